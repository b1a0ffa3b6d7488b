package me.ele.mt.taco.util;

import com.google.gson.Gson;

/**
 * One Gson shared by the push SDK for its stored settings.
 */
public class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
