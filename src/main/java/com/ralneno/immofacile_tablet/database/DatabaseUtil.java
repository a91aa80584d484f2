/*
 * Overloads that bind a possibly null String, Integer, Float or Boolean to a numbered statement
 * parameter. Each uses bindNull for null and the matching typed bind otherwise, so callers never
 * unbox a null.
 */
package com.ralneno.immofacile_tablet.database;

import android.support.annotation.Nullable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Binds nullable values to a statement: null binds NULL.
 */
public final class DatabaseUtil {

    private DatabaseUtil() {
    }

    public static void bindStatement(DatabaseStatement statement, int index, @Nullable String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public static void bindStatement(DatabaseStatement statement, int index, @Nullable Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            // Unboxed and widened to long. index is the 1-based SQL parameter position.
            statement.bindLong(index, value);
        }
    }

    public static void bindStatement(DatabaseStatement statement, int index, @Nullable Float value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            // The float is widened to double, so 0.1f binds as 0.10000000149011612.
            statement.bindDouble(index, value);
        }
    }

    /**
     * true binds 1, false 0.
     */
    public static void bindStatement(DatabaseStatement statement, int index, @Nullable Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1 : 0);
        }
    }
}
