/*
 * Maps Customer onto the customer table: an auto-incremented id, first and last name as TEXT, and
 * an INTEGER type_id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer table.
 */
public final class Customer_Table extends ModelAdapter<Customer> {
    public Customer_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Column names are snake_case (first_name, last_name, type_id), and queries against this
        // table must use these spellings.
        super(databaseDefinition, Customer.class, "customer",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "first_name TEXT",
                "last_name TEXT",
                "type_id INTEGER");
    }
}
