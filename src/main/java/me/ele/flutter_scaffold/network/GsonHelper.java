/*
 * Lazily builds one default Gson instance on first request and hands that same shared instance to
 * every later caller.
 */
package me.ele.flutter_scaffold.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    private static Gson sGson;

    public static Gson getGson() {
        if (sGson == null) {
            buildGson();
        }
        return sGson;
    }

    private static void buildGson() {
        GsonBuilder builder = new GsonBuilder();
        sGson = builder.create();
    }
}
