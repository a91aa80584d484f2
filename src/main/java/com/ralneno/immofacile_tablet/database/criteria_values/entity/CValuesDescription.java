/*
 * DBFlow row of c_values_description, holding only its id.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of c_values_description.
 */
public class CValuesDescription extends BaseModel {
    private long id;
}
