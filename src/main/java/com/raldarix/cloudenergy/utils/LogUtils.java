/*
 * Writes info and verbose messages only while debug is true, tagging each with the calling class's
 * simple name, method and line.
 */
package com.raldarix.cloudenergy.utils;

import android.util.Log;

import java.util.Locale;

public class LogUtils {

    public static boolean debug = false;
    @SuppressWarnings("unused")
    public static boolean verbose = false;
    public static String TAG = "LogUtils";

    private static String getCallerTag() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Index 4 skips the VM's stack call, Thread.getStackTrace, getCallerTag and logInfo or
        // logVerbose, so the tag names the real caller only for a direct call to those two.
        StackTraceElement caller = stackTraceElements[4];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        return String.format(Locale.CHINA, "%s.%s(L:%d)", className, caller.getMethodName(), caller.getLineNumber());
    }

    public static void logInfo(String message) {
        if (debug) Log.i(getCallerTag(), message);
    }

    @SuppressWarnings("unused")
    public static void logVerbose(String message) {
        if (debug) Log.v(getCallerTag(), message);
    }
}
