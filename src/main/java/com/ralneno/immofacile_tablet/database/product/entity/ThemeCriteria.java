/*
 * Row model for theme_criteria, whose only field is a long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of theme_criteria.
 */
public class ThemeCriteria extends BaseModel {
    private long id;
}
