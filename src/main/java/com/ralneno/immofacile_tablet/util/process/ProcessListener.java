package com.ralneno.immofacile_tablet.util.process;

/**
 * Told when a process starts and when it ends.
 */
public interface ProcessListener {

    void onAdded();

    void onProcessed();
}
