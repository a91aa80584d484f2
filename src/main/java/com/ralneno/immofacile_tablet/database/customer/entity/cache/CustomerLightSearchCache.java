/*
 * Row model for customer_light_search_cache whose single persisted field is the long id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer_light_search_cache.
 */
public class CustomerLightSearchCache extends BaseModel {
    private long id;
}
