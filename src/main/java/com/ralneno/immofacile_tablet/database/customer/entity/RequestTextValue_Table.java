/*
 * Binds RequestTextValue to table request_text_value through ModelAdapter, using only the
 * definition.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the request_text_value table.
 */
public final class RequestTextValue_Table extends ModelAdapter<RequestTextValue> {
    public RequestTextValue_Table(DatabaseDefinition databaseDefinition) {
        // Ids come from AUTOINCREMENT and only go up.
        super(databaseDefinition, RequestTextValue.class, "request_text_value",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
