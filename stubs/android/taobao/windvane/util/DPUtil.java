// Stand-in for the web-view bridge kit (windvane): density-independent pixels to pixels.
package android.taobao.windvane.util;

import android.content.Context;
import android.content.res.Resources;

public final class DPUtil {
    private DPUtil() {
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }
}
