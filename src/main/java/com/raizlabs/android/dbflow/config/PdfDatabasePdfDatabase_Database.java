/*
 * Declares the single-table PdfDatabase to DBFlow: the PdfEntity adapter is registered with the
 * holder, three migrations are keyed to versions 2 to 4, and every other override returns a fixed
 * flag.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.pdf.PdfDatabase;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.database.pdf.migration.Migration_2;
import com.ralneno.immofacile_tablet.database.pdf.migration.Migration_3;
import com.ralneno.immofacile_tablet.database.pdf.migration.Migration_4;

/**
 * This is generated code. Please do not modify
 */
public final class PdfDatabasePdfDatabase_Database extends DatabaseDefinition {
  public PdfDatabasePdfDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new PdfEntity_Table(holder, this), holder);
    // On open, each migration keyed above the stored version runs in ascending order, so a version
    // 2 file gets Migration_3 then Migration_4.
    addMigration(2, new Migration_2());
    addMigration(3, new Migration_3());
    addMigration(4, new Migration_4());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return PdfDatabase.class;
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
    return "PdfDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Matches the highest migration key.
    return 4;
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
