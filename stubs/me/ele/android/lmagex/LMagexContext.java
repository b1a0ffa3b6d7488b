// Stand-in for the LMagex page engine's page context: the Android context the page runs in.
package me.ele.android.lmagex;

import android.content.Context;

public class LMagexContext {

    private final Context context;

    public LMagexContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
