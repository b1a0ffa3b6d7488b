// Stand-in for the LMagex page engine's entry point: keeps the native APIs that pages may call and the
// app's adapters (the app registers none, so none is found).
package me.ele.android.lmagex;

import me.ele.android.lmagex.api.ApiCenter;

public final class LMagex {

    private static final ApiCenter API_CENTER = new ApiCenter();

    private LMagex() {
    }

    public static ApiCenter getApiCenter() {
        return API_CENTER;
    }

    public static <T> T findAdapter(Class<T> type) {
        return null;
    }
}
