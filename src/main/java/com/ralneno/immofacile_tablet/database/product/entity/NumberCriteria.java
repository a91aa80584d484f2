/*
 * Row model for number_criteria with a long id as its sole field.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of number_criteria.
 */
public class NumberCriteria extends BaseModel {
    private long id;
}
