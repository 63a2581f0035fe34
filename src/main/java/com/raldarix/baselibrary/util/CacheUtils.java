/*
 * Persists values in one private SharedPreferences file named "cache". Objects are turned into
 * Java-serialized bytes and then Base64 text; ints, booleans and strings are stored directly.
 * Every write uses commit, so the value is on disk before the call returns. The alias methods
 * forward to saveObject, readObject or the typed calls, so all of them share the same keys and
 * storage format.
 */
package com.raldarix.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's one persistent cache: values in SharedPreferences, objects serialized (java.io) into it.
 * The several names of each call are the ones the callers use.
 */
public class CacheUtils {
    private static final String PREFS = "cache";

    private static SharedPreferences prefs(Context context) {
        // Always goes through the application context, so any context, including a short-lived
        // activity, reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores a Serializable object; null removes the key. */
    public static void saveObject(Context context, String key, Object value) {
        if (value == null) {
            // commit writes synchronously and blocks the calling thread until the disk write ends.
            prefs(context).edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // The stream is closed before toByteArray so that all buffered serialized bytes are
            // flushed into the array.
            out.close();
            // NO_WRAP keeps the text on one line, and readObject decodes with the same flag.
            prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            // On failure, for example when the object graph holds something not Serializable,
            // nothing is written and the previous value under the key stays.
            e.printStackTrace();
        }
    }

    /** The stored object, or null when there is none or it cannot be read. */
    public static Object readObject(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Text that is not valid Base64, or bytes that are not a serialized object, throw here
            // and end in null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // A class change that makes the stored bytes unreadable also returns null here, so
            // callers see it as a missing entry.
            e.printStackTrace();
            return null;
        }
    }

    public static void save(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static void put(Context context, String key, Object value) {
        saveObject(context, key, value);
    }

    public static Object read(Context context, String key) {
        return readObject(context, key);
    }

    public static Object getObject(Context context, String key) {
        return readObject(context, key);
    }

    public static Object get(Context context, String key) {
        return readObject(context, key);
    }

    /**
     * Reads string values only; for a key written by saveObject it returns the Base64 text, not
     * the object.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static int getInt(Context context, String key) {
        // Gives 0 when the key is missing, so a stored 0 and a missing key look the same.
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /** True when the key was never written (first run). */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
