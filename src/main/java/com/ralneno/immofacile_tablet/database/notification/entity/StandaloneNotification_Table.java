/*
 * Declares the standalone_notification schema with one column per StandaloneNotification field;
 * notifId is stored as notif_id.
 */
package com.ralneno.immofacile_tablet.database.notification.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the standalone_notification table.
 */
public final class StandaloneNotification_Table extends ModelAdapter<StandaloneNotification> {
    public StandaloneNotification_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Only id is a key. No column has NOT NULL, so any other field can be saved as null, and
        // the when date is kept in an INTEGER column.
        super(databaseDefinition, StandaloneNotification.class, "standalone_notification",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "validity INTEGER",
                "when INTEGER",
                "owner TEXT",
                "type TEXT",
                "data TEXT",
                "notif_id INTEGER");
    }
}
