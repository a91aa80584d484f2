package com.ralneno.immofacile_tablet.database.city;

/**
 * The database of cities: file CityDatabase.db, version 1 (definition CityDatabaseCityDatabase_Database).
 */
public final class CityDatabase {
}
