package com.raizlabs.android.dbflow.config;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  /**
   * Each definition registers itself and its tables with this holder.
   */
  public GeneratedDatabaseHolder() {
    new CityDatabaseCityDatabase_Database(this);
    new CriteriaValDatabaseCriteriaValuesDatabase_Database(this);
    new CustomerDatabaseCustomerDatabase_Database(this);
    new DraftDatabaseDraftDatabase_Database(this);
    new NotificationDatabaseNotificationDatabase_Database(this);
    new PdfDatabasePdfDatabase_Database(this);
    new ProductDatabaseProductDatabase_Database(this);
    new ProspectDatabaseProspectDatabase_Database(this);
  }
}
