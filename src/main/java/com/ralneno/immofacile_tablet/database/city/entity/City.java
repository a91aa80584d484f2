package com.ralneno.immofacile_tablet.database.city.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of city.
 */
public class City extends BaseModel {
    private long id;
}
