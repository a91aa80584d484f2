/*
 * DBFlow row of criteria_not_found, holding only its id.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of criteria_not_found.
 */
public class CriteriaNotFound extends BaseModel {
    private long id;
}
