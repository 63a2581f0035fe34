/*
 * Finds the current process's name by matching its pid against ActivityManager's list of running
 * processes, and treats the process as the main one when that name equals the package name. An
 * empty string means not found, whether the context is null, the list is null or no entry matches.
 */
package com.raldarix.cloudenergy.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    private static String currentProcessName = null;
    private static int pid = 0;

    public static String getProcessName(Context context) {
        // This local pid hides the static field of the same name.
        int pid = android.os.Process.myPid();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.
                    getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                    am.getRunningAppProcesses();

            if (runningAppProcesses != null) {
                Iterator<ActivityManager.RunningAppProcessInfo> i =
                        runningAppProcesses.iterator();

                while (i.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) i.next();
                    // Returns the name of the first entry whose pid matches.
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            }
        }

        return "";
    }

    public static boolean isMainProcess(Application application) {
        String processName = getProcessName(application);
        // A process started with a colon-prefixed android:process name is reported as
        // package:name, so it fails this equality check.
        return !TextUtils.isEmpty(processName) && processName.equals(application.getPackageName());
    }
}
