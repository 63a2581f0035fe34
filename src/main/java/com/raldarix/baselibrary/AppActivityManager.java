package com.raldarix.baselibrary;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps a stack of live activities with the most recently added on top. It finishes them from the
 * top down until it reaches one of a given class, or all of them when the class is null. Unwinding
 * depends on each finished activity removing itself through removeActivity.
 */
public class AppActivityManager {

    private Stack<Activity> activityStack = new Stack<Activity>();


    public Activity currentActivity() {
        Activity activity = null;
        if (!activityStack.empty())
            activity = activityStack.lastElement();
        return activity;
    }

    public void finishUntil(Class<?> clazz) {
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }

            // Only an exact class match stops the loop; a subclass of clazz does not.
            if (activity.getClass().equals(clazz)) {
                break;
            }

            activity.finish();
        }
    }


    public boolean removeActivity(Activity activity) {


        if (activity != null) {
            return activityStack.remove(activity);
        }

        return false;
    }

    public void finishAllActivities() {
        finishUntil(null);
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

}
