/*
 * Row model for request_text_value, with a long id as its only field.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of request_text_value.
 */
public class RequestTextValue extends BaseModel {
    private long id;
}
