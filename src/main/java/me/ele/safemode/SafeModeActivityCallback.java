package me.ele.safemode;

import android.app.Activity;

/** Lets the app dress the safe-mode screen once it is created. */
public interface SafeModeActivityCallback {
    void onCreate(Activity activity);
}
