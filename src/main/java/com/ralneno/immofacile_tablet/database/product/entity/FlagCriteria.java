/*
 * Row model for flag_criteria, persisting only a long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of flag_criteria.
 */
public class FlagCriteria extends BaseModel {
    private long id;
}
