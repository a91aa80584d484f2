/*
 * Registers CustomerAssociation with ModelAdapter under the table name customer_association, with
 * a schema of one id column.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the customer_association table.
 */
public final class CustomerAssociation_Table extends ModelAdapter<CustomerAssociation> {
    public CustomerAssociation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        super(databaseDefinition, CustomerAssociation.class, "customer_association",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
