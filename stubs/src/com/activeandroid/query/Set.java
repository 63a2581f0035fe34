// Stand-in for ActiveAndroid (com.activeandroid), written from this project's callers: UPDATE <table> SET ...
// WHERE ...; every "?" takes its value as a parameter.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Set {
    private final Class<? extends Model> table;
    private final String set;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    Set(Class<? extends Model> table, String set, Object... values) {
        this.table = table;
        this.set = set;
        args.addAll(Arrays.asList(values));
    }

    /**
     * Each call here ANDs its clause onto the earlier ones and keeps their values, while
     * ActiveAndroid's Set.where replaces the earlier clause and values.
     */
    public Set where(String clause, Object... values) {
        if (where.length() > 0) where.append(" AND ");
        where.append('(').append(clause).append(')');
        args.addAll(Arrays.asList(values));
        return this;
    }

    public void execute() {
        String sql = "UPDATE " + TableInfo.of(table).getTableName() + " SET " + set + (where.length() > 0 ? " WHERE " + where : "");
        ActiveAndroid.getDatabase().execSQL(sql, args.toArray());
    }
}
