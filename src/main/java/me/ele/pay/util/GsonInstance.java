/*
 * Holds one Gson, created at class load and handed to every caller.
 */
package me.ele.pay.util;

import com.google.gson.Gson;

public class GsonInstance {

    private static Gson gson = new Gson();

    private GsonInstance() {

    }

    public static Gson getGson() {
        return gson;
    }
}
