/*
 * Declares the pdf_entity schema and exposes id, owner and state as query properties. PdfDBHelper
 * combines owner and state in its where clauses.
 */
package com.ralneno.immofacile_tablet.database.pdf.entity;

import com.ralneno.immofacile_tablet.model.SignatureState;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the pdf_entity table.
 */
public final class PdfEntity_Table extends ModelAdapter<PdfEntity> {
    public static final Property<Long> id = new Property<>("id");
    public static final Property<String> owner = new Property<>("owner");
    public static final Property<SignatureState> state = new Property<>("state");

    public PdfEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // id has no AUTOINCREMENT, so a row keeps the id it is given. A null state makes the write
        // fail under ON CONFLICT FAIL, while changes already made by the same statement stay in
        // place.
        super(databaseDefinition, PdfEntity.class, "pdf_entity",
                "id INTEGER PRIMARY KEY",
                "name TEXT",
                "url TEXT",
                "uriLocal TEXT",
                "customerId INTEGER",
                "customerName TEXT",
                "customerEmail TEXT",
                "acceptEmail INTEGER",
                "state TEXT NOT NULL ON CONFLICT FAIL",
                "signed_at INTEGER",
                "owner TEXT");
    }
}
