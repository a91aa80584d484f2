/*
 * Declares the CustomerDatabase to DBFlow with fifteen table adapters, three of them from the
 * cache subpackage, and no migrations. Each adapter is added both to this definition and to the
 * shared holder, which is how a model class is later resolved to this database. Foreign key
 * support is switched on, while the remaining flags keep the database on disk with no backup copy
 * and no consistency check.
 */
package com.raizlabs.android.dbflow.config;

import com.ralneno.immofacile_tablet.database.customer.CustomerDatabase;
import com.ralneno.immofacile_tablet.database.customer.entity.ActionHistory_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.AddressBook_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.Compromise_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerAssociation_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerBasket_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerInfo_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerOpenEvent_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.CustomerSearch_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.Project_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestNumberValue_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.RequestTextValue_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerLightSearchCache_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache_Table;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerTypeCache_Table;

/**
 * This is generated code. Please do not modify
 */
public final class CustomerDatabaseCustomerDatabase_Database extends DatabaseDefinition {
  /**
   * Adapters are added in alphabetical order of adapter class name; nine of the fifteen also take
   * the holder as a constructor argument.
   */
  public CustomerDatabaseCustomerDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new ActionHistory_Table(holder, this), holder);
    addModelAdapter(new AddressBook_Table(this), holder);
    addModelAdapter(new Compromise_Table(holder, this), holder);
    addModelAdapter(new CustomerAssociation_Table(holder, this), holder);
    addModelAdapter(new CustomerBasket_Table(holder, this), holder);
    addModelAdapter(new CustomerInfo_Table(holder, this), holder);
    addModelAdapter(new CustomerLightSearchCache_Table(this), holder);
    addModelAdapter(new CustomerOpenEvent_Table(holder, this), holder);
    addModelAdapter(new CustomerSearchCache_Table(holder, this), holder);
    addModelAdapter(new CustomerSearch_Table(this), holder);
    addModelAdapter(new CustomerTypeCache_Table(this), holder);
    addModelAdapter(new Customer_Table(holder, this), holder);
    addModelAdapter(new Project_Table(holder, this), holder);
    addModelAdapter(new RequestNumberValue_Table(this), holder);
    addModelAdapter(new RequestTextValue_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CustomerDatabase.class;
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
    return "CustomerDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    // No migrations are registered, so any schema change to these fifteen tables needs both a
    // higher number here and a migration added in the constructor under that number.
    return 1;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // True makes DBFlow turn on SQLite foreign key enforcement for each connection, so inserts,
    // updates or deletes that break a declared foreign key constraint fail instead of being
    // stored.
    return true;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }
}
