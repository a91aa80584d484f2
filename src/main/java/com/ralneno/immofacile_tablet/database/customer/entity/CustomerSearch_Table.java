/*
 * Registers CustomerSearch with ModelAdapter for table customer_search, from the database
 * definition alone.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_search table.
 */
public final class CustomerSearch_Table extends ModelAdapter<CustomerSearch> {
    public CustomerSearch_Table(DatabaseDefinition databaseDefinition) {
        // The sole column is an AUTOINCREMENT key, so ids keep rising.
        super(databaseDefinition, CustomerSearch.class, "customer_search",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
