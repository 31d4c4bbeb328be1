/* Part of the ActiveAndroid stand-in (see com.activeandroid.ActiveAndroid): a model class's table and columns. */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

final class TableInfo {
    final String name;
    final Map<String, Field> columns = new LinkedHashMap<>();

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    columns.put(column.name().isEmpty() ? field.getName() : column.name(), field);
                }
            }
        }
    }

    static TableInfo of(Class<?> type) {
        return new TableInfo(type);
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Class<?> t = e.getValue().getType();
            String sqlType = t == String.class ? "TEXT"
                    : (t == float.class || t == double.class || t == Float.class || t == Double.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(e.getKey()).append(' ').append(sqlType);
        }
        return sql.append(')').toString();
    }

    ContentValues toValues(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            Object v = e.getValue().get(model);
            if (v == null) {
                values.putNull(e.getKey());
            } else if (v instanceof Boolean) {
                values.put(e.getKey(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                values.put(e.getKey(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(e.getKey(), ((Number) v).longValue());
            } else {
                // A field holding a related Model ends up here and is stored as its toString()
                // text, unlike ActiveAndroid, which stores that row's id.
                values.put(e.getKey(), v.toString());
            }
        }
        return values;
    }

    <T extends Model> T fromCursor(Class<T> type, Cursor cursor) throws Exception {
        java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T model = ctor.newInstance();
        model.id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            int i = cursor.getColumnIndexOrThrow(e.getKey());
            Field f = e.getValue();
            Class<?> t = f.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) f.set(model, null);
            } else if (t == String.class) {
                f.set(model, cursor.getString(i));
            } else if (t == int.class || t == Integer.class) {
                f.set(model, cursor.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(model, cursor.getLong(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(model, cursor.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(model, cursor.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                // Fields of any other type, such as enums or related models, stay unset on read
                // here, unlike ActiveAndroid, which reads them back.
                f.set(model, cursor.getDouble(i));
            }
        }
        return model;
    }
}
