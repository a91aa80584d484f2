/* Stand-in for DBFlow's Where: runs a Select on the rows of its table. */
package com.raizlabs.android.dbflow.sql.language;

import android.support.annotation.Nullable;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final Class<T> table;
    private final Operator<?>[] conditions;

    Where(Class<T> table, Operator<?>[] conditions) {
        this.table = table;
        this.conditions = conditions;
    }

    public List<T> queryList() {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (Operator<?> condition : conditions) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append(condition.getQuery());
            if (condition.getArgument() != null) {
                args.add(condition.getArgument());
            }
        }
        return FlowManager.getModelAdapter(table).query(selection.toString(), args.toArray(new String[0]));
    }

    /**
     * The first matching row, or null.
     */
    @Nullable
    public T querySingle() {
        // Reads every matching row and keeps the first, where DBFlow's querySingle adds LIMIT 1 to
        // the query.
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }
}
