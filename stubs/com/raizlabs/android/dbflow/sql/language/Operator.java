/* Stand-in for DBFlow's Operator: a condition on one column. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class Operator<T> {

    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    String getQuery() {
        // Binds values as ? arguments; DBFlow inlines them in SQL.
        return "`" + column + (value == null ? "` IS NULL" : "` = ?");
    }

    String getArgument() {
        return value == null ? null : String.valueOf(ModelAdapter.toDatabaseValue(value));
    }
}
