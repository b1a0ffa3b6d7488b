package me.ele.im.base.utils;

import android.content.Context;

/**
 * Holds the application context that the chat SDK was started with.
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private Context context;

    public static AppContext singleton() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
