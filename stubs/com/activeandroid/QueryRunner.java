/* Part of the ActiveAndroid stand-in (see com.activeandroid.ActiveAndroid): runs a query and builds the model. */
package com.activeandroid;

import android.database.Cursor;

public final class QueryRunner {
    private QueryRunner() {
    }

    public static <T extends Model> T first(Class<T> type, String where, String[] args) {
        TableInfo table = TableInfo.of(type);
        Cursor cursor = ActiveAndroid.getDatabase(table).query(table.name, null, where, args, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? table.fromCursor(type, cursor) : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }
}
