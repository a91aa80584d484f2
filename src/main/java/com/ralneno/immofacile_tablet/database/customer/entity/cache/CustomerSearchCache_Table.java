/*
 * Hands ModelAdapter the CustomerSearchCache class, the name customer_search_cache and a schema of
 * just the id column.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_search_cache table.
 */
public final class CustomerSearchCache_Table extends ModelAdapter<CustomerSearchCache> {
    public CustomerSearchCache_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // SQLite assigns ids via AUTOINCREMENT, so each new one exceeds all earlier ids.
        super(databaseDefinition, CustomerSearchCache.class, "customer_search_cache",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
