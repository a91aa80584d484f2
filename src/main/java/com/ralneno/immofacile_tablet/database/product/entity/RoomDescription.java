/*
 * Row model for room_description, holding only a long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of room_description.
 */
public class RoomDescription extends BaseModel {
    private long id;
}
