/*
 * Declares the single-table DraftDatabase to DBFlow, registering the ProductDraft adapter with the
 * holder and two migrations, one of them from its own migration_3 subpackage; the other overrides
 * return fixed flags.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.draft.DraftDatabase;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft_Table;
import com.ralneno.immofacile_tablet.database.draft.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.draft.migration.migration_3.Migration_3;

/**
 * This is generated code. Please do not modify
 */
public final class DraftDatabaseDraftDatabase_Database extends DatabaseDefinition {
  public DraftDatabaseDraftDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new ProductDraft_Table(holder, this), holder);
    // A file at version 1 gets Migration_2 then Migration_3 on open; one already at 2 gets only
    // Migration_3.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DraftDatabase.class;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "DraftDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Kept equal to the highest migration key.
    return 3;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
