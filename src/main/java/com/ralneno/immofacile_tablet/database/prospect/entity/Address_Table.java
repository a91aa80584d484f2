/*
 * Describes the address table for Address rows: an autoincrementing id key plus owner,
 * modification time, remote and street ids, address parts, bal code and picture.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the address table.
 */
public final class Address_Table extends ModelAdapter<Address> {
    public Address_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Column names are the snake_case forms of the Address field names; the id, date and other
        // ids are INTEGER, all the rest TEXT.
        super(databaseDefinition, Address.class, "address",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "owner TEXT",
                "last_modified INTEGER",
                "remote_id INTEGER",
                "numero TEXT",
                "name TEXT",
                "postal_code TEXT",
                "city TEXT",
                "street_id INTEGER",
                "bal_code TEXT",
                "picture TEXT");
    }
}
