/*
 * Maps CustomerTypeCache onto table customer_type_cache with ModelAdapter, from the database
 * definition.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_type_cache table.
 */
public final class CustomerTypeCache_Table extends ModelAdapter<CustomerTypeCache> {
    public CustomerTypeCache_Table(DatabaseDefinition databaseDefinition) {
        // The only column is an AUTOINCREMENT key whose ids never repeat.
        super(databaseDefinition, CustomerTypeCache.class, "customer_type_cache",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
