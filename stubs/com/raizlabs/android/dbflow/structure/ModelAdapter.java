/* Stand-in for DBFlow's ModelAdapter: a table's name and columns; moves a model's fields to and from its rows. */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each column maps to the model field of the same name, underscores and case aside (postal_code to
 * postalCode). Every table's key is its "id" column; a zero id is given by the database on insert.
 */
public abstract class ModelAdapter<T> {

    private static final String ID = "id";

    private final DatabaseDefinition databaseDefinition;
    private final Class<T> modelClass;
    private final String tableName;
    private final String[] columns;
    private Map<String, Field> fields;

    /**
     * @param columns column definitions, name first, e.g. "postal_code TEXT"
     */
    protected ModelAdapter(DatabaseDefinition databaseDefinition, Class<T> modelClass, String tableName, String... columns) {
        this.databaseDefinition = databaseDefinition;
        this.modelClass = modelClass;
        this.tableName = tableName;
        this.columns = columns;
    }

    public Class<T> getModelClass() {
        return modelClass;
    }

    public String getCreationQuery() {
        StringBuilder query = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(tableName).append("`(");
        for (int i = 0; i < columns.length; i++) {
            int space = columns[i].indexOf(' ');
            query.append(i == 0 ? "`" : ", `").append(columns[i], 0, space).append('`').append(columns[i].substring(space));
        }
        return query.append(')').toString();
    }

    private synchronized Map<String, Field> getFields() {
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (String column : columns) {
                String name = column.substring(0, column.indexOf(' '));
                String key = name.replace("_", "");
                // Fields are found by name among the model class's own declared fields, unlike
                // DBFlow, whose generated adapter binds each annotated column field; a column that
                // no field matches is skipped in every write and read.
                for (Field field : modelClass.getDeclaredFields()) {
                    if (field.getName().equalsIgnoreCase(key)) {
                        field.setAccessible(true);
                        fields.put(name, field);
                    }
                }
            }
        }
        return fields;
    }

    private DatabaseWrapper getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    private ContentValues toContentValues(T model) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> entry : getFields().entrySet()) {
            Object value = toDatabaseValue(get(entry.getValue(), model));
            if (value == null) {
                values.putNull(entry.getKey());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(entry.getKey(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(entry.getKey(), ((Number) value).longValue());
            } else {
                values.put(entry.getKey(), value.toString());
            }
        }
        return values;
    }

    /**
     * The value stored for a field's value: enums by name, Uri as text, dates in epoch
     * milliseconds, booleans as 1/0.
     */
    public static Object toDatabaseValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        } else if (value instanceof Uri) {
            return value.toString();
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value;
    }

    public long insert(T model) {
        ContentValues values = toContentValues(model);
        Field idField = getFields().get(ID);
        Long id = values.getAsLong(ID);
        boolean generated = idField != null && (id == null || id == 0L);
        if (generated) {
            values.remove(ID);
        }
        long rowId = getDatabase().insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_NONE);
        if (generated) {
            set(idField, model, rowId);
        }
        return rowId;
    }

    public boolean update(T model) {
        return getDatabase().updateWithOnConflict(tableName, toContentValues(model), ID + " = ?", idArgs(model), SQLiteDatabase.CONFLICT_NONE) > 0;
    }

    /**
     * Updates the row of the model's id, or inserts it when there is none.
     */
    public boolean save(T model) {
        // Runs the UPDATE by id first and inserts only when it changed no row, where DBFlow's save
        // asks exists() first and then updates or inserts.
        return update(model) || insert(model) != -1;
    }

    public boolean delete(T model) {
        return getDatabase().delete(tableName, ID + " = ?", idArgs(model)) > 0;
    }

    private String[] idArgs(T model) {
        return new String[]{String.valueOf(get(getFields().get(ID), model))};
    }

    /**
     * The rows matching the selection, as models.
     */
    public List<T> query(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(tableName, null, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(loadFromCursor(cursor));
            }
        }
        return list;
    }

    public T loadFromCursor(Cursor cursor) {
        T model;
        try {
            model = modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, Field> entry : getFields().entrySet()) {
            int index = cursor.getColumnIndex(entry.getKey());
            if (index != -1 && !cursor.isNull(index)) {
                set(entry.getValue(), model, fromCursor(cursor, index, entry.getValue().getType()));
            }
        }
        return model;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object fromCursor(Cursor cursor, int index, Class<?> type) {
        // Only these field types are read back, and any other throws; DBFlow instead handles
        // further types through registered TypeConverters.
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == Uri.class) {
            return Uri.parse(cursor.getString(index));
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, cursor.getString(index));
        }
        throw new IllegalArgumentException("No column type for " + type);
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
