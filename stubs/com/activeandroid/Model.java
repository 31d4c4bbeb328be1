/* Part of the ActiveAndroid stand-in (see com.activeandroid.ActiveAndroid): a row of a model's table. */
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Saves a row by id; unlike ActiveAndroid, save() notifies no content observers.
 */
public abstract class Model {
    Long id;

    public Long getId() {
        return id;
    }

    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        ContentValues values;
        try {
            values = table.toValues(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == null) {
            id = db.insert(table.name, null, values);
        } else {
            db.update(table.name, values, "Id = ?", new String[]{String.valueOf(id)});
        }
        return id;
    }
}
