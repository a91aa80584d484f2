/*
 * DBFlow row of criteria_description, holding only its id.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of criteria_description.
 */
public class CriteriaDescription extends BaseModel {
    private long id;
}
