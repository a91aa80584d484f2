/*
 * DBFlow adapter for address_book, a table whose only column is an autoincrement primary key id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the address_book table.
 */
public final class AddressBook_Table extends ModelAdapter<AddressBook> {
    public AddressBook_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, AddressBook.class, "address_book",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
