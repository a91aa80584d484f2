/*
 * Describes to DBFlow a single-table SQLite database tied to the CityDatabase class: the
 * constructor registers the City adapter with this definition and the shared holder, and each
 * override returns a fixed setting the library reads when opening the file.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.city.CityDatabase;
import com.ralneno.immofacile_tablet.database.city.entity.City_Table;

/**
 * This is generated code. Please do not modify
 */
public final class CityDatabaseCityDatabase_Database extends DatabaseDefinition {
  public CityDatabaseCityDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new City_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CityDatabase.class;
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
    return "CityDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // No migrations are registered, so this stays 1 until a schema change adds one keyed to a new,
    // higher number.
    return 1;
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
