package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of project.
 */
public class Project extends BaseModel {
    private long id;
}
