package me.ele.napos.sdk.apm;

import android.app.Application;

/**
 * One monitor that NaposApm holds: initialised once with the application, then started.
 */
public abstract class Plugin {

    public abstract void init(Application app);

    public abstract void start();

    public abstract String getTag();
}
