// Stand-in for ActiveAndroid (com.activeandroid), written from this project's callers: a model class's table
// (from @Table / @Column), created in the database on first use, and the field <-> column copying.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {
    private static final Map<Class<?>, TableInfo> INFOS = new HashMap<>();

    private final Class<? extends Model> type;
    private final String name;
    private final String idName;
    private final Map<String, Field> columns = new LinkedHashMap<>();
    private SQLiteDatabase createdIn;

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        idName = table != null ? table.id() : "Id";
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) chain.add(0, c);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null) continue;
                f.setAccessible(true);
                columns.put(column.name().isEmpty() ? f.getName() : column.name(), f);
            }
        }
    }

    /** The table of the model class, created in the current database if missing. */
    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        // Each model's table is created here, on its first use in each opened database, with
        // CREATE TABLE IF NOT EXISTS. ActiveAndroid itself creates all model tables when the
        // database is first created. Because of IF NOT EXISTS, an existing table keeps its old
        // columns when a model gains fields.
        if (info.createdIn != db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.name)
                    .append(" (").append(info.idName).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : info.columns.entrySet()) {
                sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
            }
            db.execSQL(sql.append(')').toString());
            info.createdIn = db;
        }
        return info;
    }

    public String getTableName() {
        return name;
    }

    public String getIdName() {
        return idName;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return "INTEGER";
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object v = e.getValue().get(model);
                String key = e.getKey();
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(key, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(key, ((Number) v).longValue());
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    /** A model filled from the cursor's current row. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T load(Cursor cursor) {
        try {
            Model model = type.newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow(idName));
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = cursor.getColumnIndex(e.getKey());
                if (i < 0) continue;
                Field f = e.getValue();
                Class<?> t = f.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) f.set(model, null);
                } else if (t == String.class) f.set(model, cursor.getString(i));
                else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
                else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
            }
            return (T) model;
        } catch (InstantiationException | IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
