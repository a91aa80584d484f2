/*
 * Ties CustomerInfo to the customer_info table through ModelAdapter, passing the table name and a
 * one-column schema.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_info table.
 */
public final class CustomerInfo_Table extends ModelAdapter<CustomerInfo> {
    public CustomerInfo_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Deleted ids are not handed out again, because the key is AUTOINCREMENT.
        super(databaseDefinition, CustomerInfo.class, "customer_info",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
