/* Part of the ActiveAndroid stand-in (see com.activeandroid.ActiveAndroid): SELECT * FROM a model's table. */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
