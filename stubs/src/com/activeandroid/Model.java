// Stand-in for ActiveAndroid (com.activeandroid), written from this project's callers: a row of the table its
// subclass names with @Table; save inserts or updates it by id, delete removes it.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    Long id;

    public Model() {
    }

    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (id == null) {
            id = db.insert(table.getTableName(), null, table.toValues(this));
        } else {
            db.update(table.getTableName(), table.toValues(this), table.getIdName() + "=?", new String[]{id.toString()});
        }
        return id;
    }

    public final void delete() {
        TableInfo table = TableInfo.of(getClass());
        ActiveAndroid.getDatabase().delete(table.getTableName(), table.getIdName() + "=?", new String[]{String.valueOf(id)});
    }
}
