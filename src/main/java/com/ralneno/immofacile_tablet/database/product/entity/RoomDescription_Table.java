/*
 * Binds RoomDescription to table room_description via ModelAdapter, with a one-column schema.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the room_description table.
 */
public final class RoomDescription_Table extends ModelAdapter<RoomDescription> {
    public RoomDescription_Table(DatabaseDefinition databaseDefinition) {
        // The id key is AUTOINCREMENT, so it only rises.
        super(databaseDefinition, RoomDescription.class, "room_description",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
