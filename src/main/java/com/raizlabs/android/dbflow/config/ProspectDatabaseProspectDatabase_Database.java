/*
 * Declares the ProspectDatabase to DBFlow: three table adapters, each built with and registered
 * into the shared holder, and six migrations keyed to versions 2 through 7. Foreign key
 * enforcement is on; the backup, consistency-check and in-memory flags are fixed off.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address_Table;
import com.ralneno.immofacile_tablet.database.prospect.entity.BALUri_Table;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL_Table;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_3;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_4;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_5;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_6;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_7;

/**
 * This is generated code. Please do not modify
 */
public final class ProspectDatabaseProspectDatabase_Database extends DatabaseDefinition {
  public ProspectDatabaseProspectDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new Address_Table(holder, this), holder);
    addModelAdapter(new BALUri_Table(holder, this), holder);
    addModelAdapter(new BAL_Table(holder, this), holder);
    // A stored file at version 4 is upgraded by Migration_5, Migration_6 and Migration_7 in that
    // order; a new migration needs the next key here and in getDatabaseVersion.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
    addMigration(4, new Migration_4());
    addMigration(5, new Migration_5());
    addMigration(6, new Migration_6());
    addMigration(7, new Migration_7());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ProspectDatabase.class;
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
    return "ProspectDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must stay equal to the highest migration key; a key above this value would never be reached.
    return 7;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Turns on SQLite foreign key enforcement for each connection.
    return true;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
