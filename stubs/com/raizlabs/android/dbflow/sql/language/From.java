/* Stand-in for DBFlow's From: the table of a Select. */
package com.raizlabs.android.dbflow.sql.language;

public class From<T> {

    private final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    /**
     * Rows matching every condition.
     */
    public Where<T> where(Operator<?>... conditions) {
        return new Where<>(table, conditions);
    }
}
