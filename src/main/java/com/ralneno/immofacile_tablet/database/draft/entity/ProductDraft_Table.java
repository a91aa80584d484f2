/*
 * Declares the draft_product schema for ProductDraft: nine columns, one for each field, named in
 * snake_case.
 */
package com.ralneno.immofacile_tablet.database.draft.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the draft_product table.
 */
public final class ProductDraft_Table extends ModelAdapter<ProductDraft> {
    public ProductDraft_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // draft_type and owner are NOT NULL, so SQLite rejects a save with either one null. The
        // dates and the Boolean flags go into INTEGER columns, and the other nullable fields may
        // stay null.
        super(databaseDefinition, ProductDraft.class, "draft_product",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "bien TEXT",
                "draft_type TEXT NOT NULL",
                "owner TEXT NOT NULL",
                "last_update INTEGER",
                "sent_date INTEGER",
                "sent_with_image_error INTEGER",
                "sent_with_lot_error INTEGER",
                "remote_id INTEGER");
    }
}
