// Stand-in for ActiveAndroid (com.activeandroid), written from this project's callers: opens the one SQLite
// database of the models. Name and version come from the manifest meta-data AA_DB_NAME / AA_DB_VERSION, else
// "Application.db" / 1. Each model's table is created on first use (see TableInfo).
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static Context opened;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null && opened == app) return;
        if (helper != null) helper.close();
        opened = app;
        String name = "Application.db";
        int version = 1;
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                if (meta.getString("AA_DB_NAME") != null) name = meta.getString("AA_DB_NAME");
                if (meta.getInt("AA_DB_VERSION") > 0) version = meta.getInt("AA_DB_VERSION");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        helper = new SQLiteOpenHelper(app, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The models' database; initialize must have run. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        return helper.getWritableDatabase();
    }
}
