/*
 * DBFlow row of c_values_to_criteria, holding only its id.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of c_values_to_criteria.
 */
public class CValuesToCriteria extends BaseModel {
    private long id;
}
