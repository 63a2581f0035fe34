/*
 * Holds the app name and a static counter that any code may change.
 */
package com.raldarix.yundiangong.config;

public class AppConstants {
    public static String appName = "运维电工";

    public static int counter = 0;
}
