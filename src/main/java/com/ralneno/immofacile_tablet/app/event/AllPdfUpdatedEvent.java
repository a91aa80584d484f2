package com.ralneno.immofacile_tablet.app.event;

/**
 * Posted at the end of each documents sync, so screens reload their documents.
 */
public class AllPdfUpdatedEvent {
}
