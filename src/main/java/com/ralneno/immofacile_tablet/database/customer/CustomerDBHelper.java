package com.ralneno.immofacile_tablet.database.customer;

/**
 * The customers of one owner.
 */
public class CustomerDBHelper {
    private final String owner;

    public CustomerDBHelper(String owner) {
        this.owner = owner;
    }
}
