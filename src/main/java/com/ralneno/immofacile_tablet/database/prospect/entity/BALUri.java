package com.ralneno.immofacile_tablet.database.prospect.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of bal_uri.
 */
public class BALUri extends BaseModel {
    private long id;
}
