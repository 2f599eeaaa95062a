// Working replacement for ActiveAndroid's Model: save() inserts a new row or updates the row it was
// loaded from; @Column fields are written to and read from their columns.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {

    private Long mId;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    /**
     * Returns nothing in this stub, unlike ActiveAndroid, where save returns the row id.
     */
    public final void save() {
        try {
            ContentValues values = new ContentValues();
            for (Field field : ActiveAndroid.getColumnFields(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(name, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    // Any other type, a Model reference included, is stored as its String.valueOf
                    // text, unlike ActiveAndroid, which stores a referenced Model as its id.
                    values.put(name, String.valueOf(value));
                }
            }
            String table = ActiveAndroid.getTableName(getClass());
            if (mId == null) {
                mId = ActiveAndroid.getDatabase(getClass()).insert(table, null, values);
            } else {
                ActiveAndroid.getDatabase(getClass()).update(table, values, "Id = ?",
                        new String[] { String.valueOf(mId) });
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills the id and the @Column fields from the cursor's current row. */
    final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        int idIndex = cursor.getColumnIndex("Id");
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            mId = cursor.getLong(idIndex);
        }
        for (Field field : ActiveAndroid.getColumnFields(getClass())) {
            int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (i < 0) {
                continue;
            }
            Class<?> t = field.getType();
            boolean isNull = cursor.isNull(i);
            if (t == int.class) {
                field.setInt(this, cursor.getInt(i));
            } else if (t == long.class) {
                field.setLong(this, cursor.getLong(i));
            } else if (t == short.class) {
                field.setShort(this, cursor.getShort(i));
            } else if (t == boolean.class) {
                field.setBoolean(this, cursor.getInt(i) != 0);
            } else if (t == double.class) {
                field.setDouble(this, cursor.getDouble(i));
            } else if (t == float.class) {
                field.setFloat(this, cursor.getFloat(i));
            } else if (isNull) {
                field.set(this, null);
            } else if (t == Integer.class) {
                field.set(this, cursor.getInt(i));
            } else if (t == Long.class) {
                field.set(this, cursor.getLong(i));
            } else if (t == Boolean.class) {
                field.set(this, cursor.getInt(i) != 0);
            } else if (t == Double.class) {
                field.set(this, cursor.getDouble(i));
            } else if (t == Float.class) {
                field.set(this, cursor.getFloat(i));
            } else if (t == String.class) {
                field.set(this, cursor.getString(i));
            }
        }
    }
}
