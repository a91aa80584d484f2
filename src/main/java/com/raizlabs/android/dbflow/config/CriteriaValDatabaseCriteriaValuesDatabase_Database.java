/*
 * Declares the CriteriaValuesDatabase to DBFlow: eight table adapters registered with both this
 * definition and the shared holder, plus four schema migrations keyed by version. The holder uses
 * those registrations to route each model class to this database, and the library compares the
 * stored version with getDatabaseVersion to decide which migrations to run on open. The other
 * overrides return fixed flags for a file-backed database with no backup, no consistency check and
 * no foreign key enforcement.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDatabase;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesDescription_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValuesToCriteria_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaNotFound_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.GlobalCValues_Table;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_3;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_4;
import com.ralneno.immofacile_tablet.database.criteria_values.migration.Migration_5;

/**
 * This is generated code. Please do not modify
 */
public final class CriteriaValDatabaseCriteriaValuesDatabase_Database extends DatabaseDefinition {
  public CriteriaValDatabaseCriteriaValuesDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new CValue_Table(this), holder);
    addModelAdapter(new CValuesDescription_Table(this), holder);
    addModelAdapter(new CValuesToCriteria_Table(this), holder);
    addModelAdapter(new CriteriaDescription_Table(this), holder);
    // This adapter and Criteria_Table also receive the holder in their constructor, not only at
    // registration.
    addModelAdapter(new CriteriaNotFound_Table(holder, this), holder);
    addModelAdapter(new CriteriaVal_Table(this), holder);
    addModelAdapter(new Criteria_Table(holder, this), holder);
    addModelAdapter(new GlobalCValues_Table(this), holder);
    // Migrations run in ascending version order for each key above the stored version up to the
    // current one, so a file at version 3 gets Migration_4 then Migration_5.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
    addMigration(4, new Migration_4());
    addMigration(5, new Migration_5());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CriteriaValDatabase.class;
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
    return "CriteriaValuesDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must equal the highest migration key above; a new migration needs this raised to its number.
    return 5;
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
