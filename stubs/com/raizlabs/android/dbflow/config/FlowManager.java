/* Stand-in for DBFlow's FlowManager: loads the generated database holder and opens every database. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Opens every registered database, creating or upgrading its file. A second call closes the
     * databases opened before.
     */
    public static synchronized void init(Context context) {
        destroy();
        FlowManager.context = context.getApplicationContext();
        holder = new GeneratedDatabaseHolder();
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.getWritableDatabase();
        }
    }

    /**
     * Closes every database.
     */
    public static synchronized void destroy() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
            holder = null;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return holder.getDatabase(databaseClass);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.getDatabaseForTable(table);
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
