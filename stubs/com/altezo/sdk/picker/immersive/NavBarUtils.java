// Stand-in for the picker kit's bar colouring: colours the window's navigation bar.
package com.altezo.sdk.picker.immersive;

import android.app.Activity;

public final class NavBarUtils {

    public static void setNavBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
