// Stand-in for the EMagex engine set-up (a renderer): there is nothing to start.
package me.ele.android.emagex;

import android.content.Context;

public final class EMagex {

    private EMagex() {
    }

    public static void initEleme(Context context) {
    }
}
