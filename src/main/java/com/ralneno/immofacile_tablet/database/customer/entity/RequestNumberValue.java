/*
 * Row model for request_number_value, holding only its long id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of request_number_value.
 */
public class RequestNumberValue extends BaseModel {
    private long id;
}
