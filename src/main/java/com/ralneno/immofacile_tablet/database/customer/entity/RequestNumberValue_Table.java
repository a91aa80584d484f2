/*
 * Passes ModelAdapter the definition, the RequestNumberValue class and the table name
 * request_number_value.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the request_number_value table.
 */
public final class RequestNumberValue_Table extends ModelAdapter<RequestNumberValue> {
    public RequestNumberValue_Table(DatabaseDefinition databaseDefinition) {
        // One column: an INTEGER key that SQLite auto-increments without reuse.
        super(databaseDefinition, RequestNumberValue.class, "request_number_value",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
