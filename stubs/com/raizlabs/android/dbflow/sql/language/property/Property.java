/* Stand-in for DBFlow's Property: a column of a table, for the conditions of a Select. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> {

    private final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    public Operator<T> is(T value) {
        return new Operator<>(columnName, value);
    }
}
