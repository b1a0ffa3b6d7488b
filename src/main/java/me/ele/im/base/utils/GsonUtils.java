/*
 * Lazily creates one shared Gson, locking on the class so concurrent first calls get the same
 * instance.
 */
package me.ele.im.base.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private GsonUtils() {
    }

    private static Gson gson;

    public synchronized static Gson singleton() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
