/*
 * Describes the bal table for BAL rows: an autoincrementing id key and one column per BAL field,
 * in the order the fields are declared.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the bal table.
 */
public final class BAL_Table extends ModelAdapter<BAL> {
    public BAL_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Types follow the Java fields. The Float price is REAL, and the Integer counts, the ids
        // and the date are INTEGER. The Boolean project and informateur flags are INTEGER too,
        // since SQLite has no boolean type. dateRelance is TEXT because it is a String.
        super(databaseDefinition, BAL.class, "bal",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "owner TEXT",
                "last_modified INTEGER",
                "address_id INTEGER",
                "remote_id INTEGER",
                "first_name TEXT",
                "last_name TEXT",
                "phone TEXT",
                "email TEXT",
                "comment TEXT",
                "contact_type TEXT",
                "date_relance TEXT",
                "price REAL",
                "surface TEXT",
                "room_count INTEGER",
                "product_type TEXT",
                "bedroom_count INTEGER",
                "etage TEXT",
                "porte TEXT",
                "status TEXT",
                "project INTEGER",
                "informateur INTEGER",
                "picture_address TEXT");
    }
}
