/* Stand-in for DBFlow's Select: starts a query of a model's rows. */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
