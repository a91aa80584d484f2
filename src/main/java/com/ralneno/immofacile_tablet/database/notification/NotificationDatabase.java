package com.ralneno.immofacile_tablet.database.notification;

/**
 * The database of notifications: file NotificationDatabase.db, version 2 (definition NotificationDatabaseNotificationDatabase_Database).
 */
public final class NotificationDatabase {
}
