/* Stand-in for DBFlow's BaseMigration: the base of the app's migrations. */
package com.raizlabs.android.dbflow.sql.migration;

public abstract class BaseMigration implements Migration {
}
