package com.ralneno.immofacile_tablet.model;

import org.joda.time.DateTime;

/**
 * An action to follow up, as the server sends it: what, for whom, on which product and when.
 */
public class ActionNotification {
    private String title;
    private String name;
    private String ref;
    private DateTime date;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getRef() {
        return ref;
    }

    public DateTime getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
