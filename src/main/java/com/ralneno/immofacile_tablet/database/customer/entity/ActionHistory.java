/*
 * DBFlow row of action_history, holding only its id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of action_history.
 */
public class ActionHistory extends BaseModel {
    private long id;
}
