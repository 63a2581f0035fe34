// Stand-in for ActiveAndroid (com.activeandroid), written from this project's callers: start of an UPDATE query.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Update {
    private final Class<? extends Model> table;

    public Update(Class<? extends Model> table) {
        this.table = table;
    }

    public Set set(String clause, Object... values) {
        return new Set(table, clause, values);
    }
}
