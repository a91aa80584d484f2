package com.ralneno.immofacile_tablet.database.product;

/**
 * The database of products: file ProductDatabase.db, version 1 (definition ProductDatabaseProductDatabase_Database).
 */
public final class ProductDatabase {
}
