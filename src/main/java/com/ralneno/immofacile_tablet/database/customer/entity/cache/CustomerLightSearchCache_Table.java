/*
 * Registers CustomerLightSearchCache with ModelAdapter under table customer_light_search_cache and
 * a one-column schema.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_light_search_cache table.
 */
public final class CustomerLightSearchCache_Table extends ModelAdapter<CustomerLightSearchCache> {
    public CustomerLightSearchCache_Table(DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT keeps ids rising, so a deleted row's id is not reused.
        super(databaseDefinition, CustomerLightSearchCache.class, "customer_light_search_cache",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
