/*
 * Row model for customer_type_cache, persisting just a long id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer_type_cache.
 */
public class CustomerTypeCache extends BaseModel {
    private long id;
}
