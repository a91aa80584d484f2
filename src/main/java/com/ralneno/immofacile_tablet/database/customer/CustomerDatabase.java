package com.ralneno.immofacile_tablet.database.customer;

/**
 * The database of customers: file CustomerDatabase.db, version 1 (definition CustomerDatabaseCustomerDatabase_Database).
 */
public final class CustomerDatabase {
}
