// Stand-in for the speed-edition switch kit: which features run in the faster app edition; no edition is set up here, so none does.
package com.taobao.android.speed;

import android.content.Context;

public final class TBSpeed {
    private TBSpeed() {
    }

    public static boolean isSpeedEdition(Context context, String feature) {
        return false;
    }
}
