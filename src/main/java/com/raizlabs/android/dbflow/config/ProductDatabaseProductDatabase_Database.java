/*
 * Declares the ProductDatabase to DBFlow with fourteen table adapters and no migrations. Each
 * adapter is registered with this definition and with the shared holder, which later maps each of
 * these model classes to this database. Foreign key enforcement is on, and the database lives in a
 * file with no backup copy and no consistency check.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.product.ProductDatabase;
import com.ralneno.immofacile_tablet.database.product.entity.FlagCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.FullTextCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.LocalProductInfo_Table;
import com.ralneno.immofacile_tablet.database.product.entity.NumberCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductCache_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductCategory_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductDescription_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductOpenEvent_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductPhoto_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache_Table;
import com.ralneno.immofacile_tablet.database.product.entity.Product_Table;
import com.ralneno.immofacile_tablet.database.product.entity.RoomDescription_Table;
import com.ralneno.immofacile_tablet.database.product.entity.TextCriteria_Table;
import com.ralneno.immofacile_tablet.database.product.entity.ThemeCriteria_Table;

/**
 * This is generated code. Please do not modify
 */
public final class ProductDatabaseProductDatabase_Database extends DatabaseDefinition {
  /**
   * Adapters are added in alphabetical order of adapter class name; four of them,
   * ProductOpenEvent, ProductPhoto, ProductSearchCache and Product, also receive the holder when
   * constructed.
   */
  public ProductDatabaseProductDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new FlagCriteria_Table(this), holder);
    addModelAdapter(new FullTextCriteria_Table(this), holder);
    addModelAdapter(new LocalProductInfo_Table(this), holder);
    addModelAdapter(new NumberCriteria_Table(this), holder);
    addModelAdapter(new ProductCache_Table(this), holder);
    addModelAdapter(new ProductCategory_Table(this), holder);
    addModelAdapter(new ProductDescription_Table(this), holder);
    addModelAdapter(new ProductOpenEvent_Table(holder, this), holder);
    addModelAdapter(new ProductPhoto_Table(holder, this), holder);
    addModelAdapter(new ProductSearchCache_Table(holder, this), holder);
    addModelAdapter(new Product_Table(holder, this), holder);
    addModelAdapter(new RoomDescription_Table(this), holder);
    addModelAdapter(new TextCriteria_Table(this), holder);
    addModelAdapter(new ThemeCriteria_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return ProductDatabase.class;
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
    return "ProductDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // No migrations are registered, so changing the schema of any of these tables needs this
    // number raised and a migration added in the constructor under the new value.
    return 1;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // True makes DBFlow enable SQLite foreign key enforcement on each connection, so writes that
    // violate a declared foreign key fail.
    return true;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
