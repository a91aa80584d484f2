package com.ralneno.immofacile_tablet.database.prospect;

/**
 * The database of prospected addresses: file ProspectDatabase.db, version 7 (definition ProspectDatabaseProspectDatabase_Database).
 */
public final class ProspectDatabase {
}
