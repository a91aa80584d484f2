/*
 * Row model for text_criteria; it persists a long id and nothing else.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of text_criteria.
 */
public class TextCriteria extends BaseModel {
    private long id;
}
