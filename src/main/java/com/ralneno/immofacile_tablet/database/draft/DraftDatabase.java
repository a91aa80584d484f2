package com.ralneno.immofacile_tablet.database.draft;

/**
 * The database of product drafts: file DraftDatabase.db, version 3 (definition DraftDatabaseDraftDatabase_Database).
 */
public final class DraftDatabase {
}
