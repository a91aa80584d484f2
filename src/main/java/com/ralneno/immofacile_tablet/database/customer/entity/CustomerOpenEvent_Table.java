/*
 * Gives ModelAdapter the CustomerOpenEvent class, the table name customer_open_event and a schema
 * whose only column is id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_open_event table.
 */
public final class CustomerOpenEvent_Table extends ModelAdapter<CustomerOpenEvent> {
    public CustomerOpenEvent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT makes SQLite pick ids that only grow, never reusing a deleted one.
        super(databaseDefinition, CustomerOpenEvent.class, "customer_open_event",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
