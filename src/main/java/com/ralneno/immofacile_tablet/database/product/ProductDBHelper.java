package com.ralneno.immofacile_tablet.database.product;

/**
 * The products of one owner.
 */
public class ProductDBHelper {
    private final String owner;

    public ProductDBHelper(String owner) {
        this.owner = owner;
    }
}
