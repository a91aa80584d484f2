/*
 * DBFlow row of global_c_values, holding only its id.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of global_c_values.
 */
public class GlobalCValues extends BaseModel {
    private long id;
}
