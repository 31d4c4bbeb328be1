/*
 * Stand-in for the ActiveAndroid ORM (com.activeandroid), which no registry serves: a small replacement over
 * Android's SQLite with only what this app calls (initialize, dispose, Model.save, Select/From/where/executeSingle,
 * the Table and Column annotations).
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static final String DATABASE_NAME = "Application.db";
    private static SQLiteOpenHelper helper;
    private static final Set<String> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (helper != null) {
            return;
        }
        // Unlike ActiveAndroid, this reads no manifest settings and creates no tables here; each
        // model's table is created on its first use, through getDatabase.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        createdTables.clear();
    }

    /** The database, with the model's table created the first time the model is used. */
    static synchronized SQLiteDatabase getDatabase(TableInfo table) {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(context) was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (createdTables.add(table.name)) {
            db.execSQL(table.createSql());
        }
        return db;
    }
}
