/*
 * Finds the name of the running process by matching its pid against the activity manager's list of
 * running app processes. isMainProcess builds on that to tell whether the code is running in the
 * default process named after the package.
 */
package com.raldarix.yundiangong.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 获取进程信息
 */
public class ProcessUtils
{
    private static String processName = null;
    private static int pid = 0;

    /**
     * 获取当前进程名
     *
     * @return 进程名，找不到时为空字符串
     */
    public static String getCurrentProcessName(Context context)
    {
        int pid = android.os.Process.myPid();
        if (context != null)
        {
            ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
            // The first entry whose pid equals this process's pid supplies the name. A null
            // context, a null list or no match falls through to the empty string.
            List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
            if (infos != null)
            {
                for (ActivityManager.RunningAppProcessInfo processInfo : infos)
                {
                    if (processInfo.pid == pid)
                    {
                        return processInfo.processName;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 判断是否主进程
     */
    public static boolean isMainProcess(Application application)
    {
        String current = getCurrentProcessName(application);
        // The default Android process is named after the package, so only an exact match counts as
        // main. An empty lookup result returns false.
        return !TextUtils.isEmpty(current) && current.equals(application.getPackageName());
    }
}
