package com.ralneno.immofacile_tablet.model;

/**
 * Orders a product list can be shown in.
 */
public enum ProductSort {
    DATE_DESC, DATE_ASC, PRICE_ASC, PRICE_DESC
}
