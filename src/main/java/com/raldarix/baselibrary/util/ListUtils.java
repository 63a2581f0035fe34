/*
 * Joins strings with commas, giving "" for a null list and "a,b" for [a, b].
 */
package com.raldarix.baselibrary.util;

import android.text.TextUtils;

import java.util.List;

public class ListUtils {

    /** The items joined with commas. */
    public static String listToString(List<String> list) {
        return list == null ? "" : TextUtils.join(",", list);
    }
}
