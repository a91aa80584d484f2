/*
 * Declares the single-table NotificationDatabase to DBFlow: the constructor registers the
 * StandaloneNotification adapter with the holder and one migration, and the overrides return fixed
 * settings for a file-backed database without backup, consistency checks or foreign key
 * enforcement.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.notification.NotificationDatabase;
import com.ralneno.immofacile_tablet.database.notification.entity.StandaloneNotification_Table;
import com.ralneno.immofacile_tablet.database.notification.migration.Migration_2;

/**
 * This is generated code. Please do not modify
 */
public final class NotificationDatabaseNotificationDatabase_Database extends DatabaseDefinition {
  public NotificationDatabaseNotificationDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new StandaloneNotification_Table(holder, this), holder);
    // Runs only when a stored database below version 2 is opened, upgrading it to the version
    // reported below.
    addMigration(2, new Migration_2());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return NotificationDatabase.class;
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
    return "NotificationDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 2;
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
