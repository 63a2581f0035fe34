/*
 * Converts to and from JSON with one shared Gson instance; Gson is thread-safe.
 */
package com.raldarix.baselibrary.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        // TypeToken.getParameterized builds List<clazz> at run time, so items come back as clazz
        // instead of Gson's default maps. A null json gives null.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
