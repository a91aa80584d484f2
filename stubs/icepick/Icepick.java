/*
 * Stand-in for Icepick: instead of a generated helper per class, it saves and restores the
 * target's @State fields (its class and superclasses) into the Bundle by reflection. Values are
 * Parcelable, ArrayLists of Parcelable, or Serializable (boxed primitives included).
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class Icepick {

    private Icepick() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void saveInstanceState(T target, Bundle state) {
        for (Field field : stateFields(target)) {
            Object value = get(field, target);
            String key = key(field);
            if (value instanceof Parcelable) {
                state.putParcelable(key, (Parcelable) value);
            } else if (value instanceof ArrayList) {
                state.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
            } else {
                // A value that is neither Parcelable, an ArrayList nor Serializable fails this
                // cast, where real Icepick also takes types handled by a Bundler.
                state.putSerializable(key, (Serializable) value);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Field field : stateFields(target)) {
            if (state.containsKey(key(field))) {
                try {
                    field.set(target, state.get(key(field)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> stateFields(Object target) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(State.class)) {
                    // setAccessible lets private @State fields work here, though real Icepick
                    // rejects private fields when it compiles.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
