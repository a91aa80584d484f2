/*
 * Hands ModelAdapter the definition, the CustomerBasket class, the name customer_basket and its
 * single column.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_basket table.
 */
public final class CustomerBasket_Table extends ModelAdapter<CustomerBasket> {
    public CustomerBasket_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // With AUTOINCREMENT, each new id is larger than any id the table has held.
        super(databaseDefinition, CustomerBasket.class, "customer_basket",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
