/*
 * DBFlow row of criteria: an id and the catalog it belongs to.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of criteria.
 */
public class Criteria extends BaseModel {
    private long id;
    private String catalog;
}
