/*
 * DBFlow row of address_book, holding only its id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of address_book.
 */
public class AddressBook extends BaseModel {
    private long id;
}
