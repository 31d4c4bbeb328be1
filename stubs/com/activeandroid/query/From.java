/* Part of the ActiveAndroid stand-in (see com.activeandroid.ActiveAndroid): a query's table and WHERE clause. */
package com.activeandroid.query;


import com.activeandroid.Model;
import com.activeandroid.QueryRunner;

public final class From<T extends Model> {
    private final Class<T> type;
    private String where;
    private String[] args = new String[0];

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> where(String clause, Object... whereArgs) {
        where = clause;
        args = new String[whereArgs.length];
        for (int i = 0; i < whereArgs.length; i++) {
            // Booleans become true or false here, whereas ActiveAndroid passes 1 or 0.
            args[i] = String.valueOf(whereArgs[i]);
        }
        return this;
    }

    public T executeSingle() {
        return QueryRunner.first(type, where, args);
    }
}
