/*
 * Hands out shared Gson instances by key, creating each one lazily on its first request and
 * caching it in sMap. The four getters differ only in configuration: default settings, HTML
 * escaping disabled, or version 1.0 or 2.0 for @Since and @Until filtering.
 */
package me.ele.napos.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class GsonFactory {
    public static final String GSON = "gson";
    public static final String UNENCONDING_GSON = "unenconding_gson";
    public static final String GSON_VERSION_1 = "gson_version_1";
    public static final String GSON_VERSION_2 = "gson_version_2";
    /**
     * Keys are the constants above; each maps to one cached instance once created.
     */
    static HashMap<String, Gson> sMap = new HashMap<String, Gson>();

    public static Gson getGson() {
        Gson gson = sMap.get(GSON);
        if (gson == null) {
            gson = new Gson();
            sMap.put(GSON, gson);
        }
        return gson;
    }

    public static Gson getUnEncondingGson() {
        Gson gson = sMap.get(UNENCONDING_GSON);
        if (gson == null) {
            // Characters such as < > & are written as-is instead of as unicode escapes.
            gson = new GsonBuilder().disableHtmlEscaping().create();
            sMap.put(UNENCONDING_GSON, gson);
        }
        return gson;
    }

    public static Gson getGsonVersion1() {
        Gson gson = sMap.get(GSON_VERSION_1);
        if (gson == null) {
            // Excludes fields with @Since above 1.0 or @Until at or below 1.0.
            gson = new GsonBuilder().setVersion(1.0).create();
            sMap.put(GSON_VERSION_1, gson);
        }
        return gson;
    }

    public static Gson getGsonVersion2() {
        Gson gson = sMap.get(GSON_VERSION_2);
        if (gson == null) {
            gson = new GsonBuilder().setVersion(2.0).create();
            sMap.put(GSON_VERSION_2, gson);
        }
        return gson;
    }
}
