/*
 * DBFlow model adapter for the city table, declaring its single autoincrement id column as the
 * primary key.
 */
package com.ralneno.immofacile_tablet.database.city.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the city table.
 */
public final class City_Table extends ModelAdapter<City> {
    public City_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, City.class, "city",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
