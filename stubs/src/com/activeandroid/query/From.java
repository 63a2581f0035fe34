// Stand-in for ActiveAndroid (com.activeandroid), written from this project's callers: SELECT * FROM a model's
// table, with WHERE clauses whose "?" take the given values as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    From(Class<? extends Model> table) {
        this.table = table;
    }

    public From where(String clause, Object... values) {
        if (where.length() > 0) where.append(" AND ");
        where.append('(').append(clause).append(')');
        for (Object v : values) args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
        return this;
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        TableInfo info = TableInfo.of(table);
        String sql = "SELECT * FROM " + info.getTableName() + (where.length() > 0 ? " WHERE " + where : "") + " LIMIT 1";
        Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() ? info.<T>load(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
