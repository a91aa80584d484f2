package com.ralneno.immofacile_tablet.database.criteria_values;

/**
 * The database of search criteria values: file CriteriaValuesDatabase.db, version 5 (definition CriteriaValDatabaseCriteriaValuesDatabase_Database).
 */
public final class CriteriaValDatabase {
}
