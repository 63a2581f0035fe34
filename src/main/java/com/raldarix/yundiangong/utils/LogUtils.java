/*
 * A logging wrapper that uses the caller's short class name, method and line as the Android log
 * tag. debug, info and verbose all log only when debugEnabled is true. Otherwise they return
 * without walking the stack.
 */
package com.raldarix.yundiangong.utils;

import android.util.Log;

import java.util.Locale;

/**
 * 带行号的日志打印工具类
 */
public class LogUtils
{
    public static String TAG = "LogUtils";
    public static boolean debugEnabled = false;
    public static boolean traceEnabled = false;

    /**
     * 得到调用者的 类名.方法名(行号)
     * 供打印日志使用
     */
    private static String getCallerInfo()
    {
        // Frame 4 is counted from the stack-trace call itself, through getCallerInfo and the
        // public logging method, to reach the code that asked to log. Adding another wrapper
        // method between the caller and debug/info/verbose would shift which frame gets reported.
        StackTraceElement stack = Thread.currentThread().getStackTrace()[4];
        String callerClassName = stack.getClassName();
        String shortClassName = callerClassName.substring(callerClassName
            .lastIndexOf(".") + 1);
        String methodName = stack.getMethodName();
        int lineNumber = stack.getLineNumber();
        return String.format(Locale.CHINA, "%s.%s(L:%d)", shortClassName,
            methodName, lineNumber);
    }

    public static void debug(String msg)
    {
        if (debugEnabled)
        {
            Log.d(getCallerInfo(), msg);
        }
    }

    public static void info(String msg)
    {
        if (debugEnabled)
        {
            Log.i(getCallerInfo(), msg);
        }
    }

    public static void verbose(String msg)
    {
        if (debugEnabled)
        {
            Log.v(getCallerInfo(), msg);
        }
    }
}
