/*
 * DBFlow row of criteria_val: an id and the catalog it belongs to.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of criteria_val.
 */
public class CriteriaVal extends BaseModel {
    private long id;
    private String catalog;
}
