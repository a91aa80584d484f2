/*
 * DBFlow row of c_value: an id, the catalog it belongs to and a display label.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of c_value.
 */
public class CValue extends BaseModel {
    private long id;
    private String catalog;
    private String label;

    public String getLabel() {
        return label;
    }
}
