package com.ralneno.immofacile_tablet.database.notification;

/**
 * The notifications of one owner.
 */
public class NotificationDBHelper {
    private final String owner;

    public NotificationDBHelper(String owner) {
        this.owner = owner;
    }
}
