/*
 * Row model for full_text_criteria; its only field is a long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of full_text_criteria.
 */
public class FullTextCriteria extends BaseModel {
    private long id;
}
