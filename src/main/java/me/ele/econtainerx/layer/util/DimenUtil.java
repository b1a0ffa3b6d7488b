/*
 * Converts between dp, sp and pixel units and reports screen or window sizes from the display
 * metrics of the application context held by the layer singleton. That context is fetched through
 * a Lazy on the first call that needs it and reused afterwards, so the layer must already hold its
 * application by then. Each public method first lets the $ipChange hook take the call if it claims
 * that method's key, returning the hook's result instead of running its own body.
 */
package me.ele.econtainerx.layer.util;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.econtainerx.layer.EContainerXLayer;

public class DimenUtil {

    private static transient IpChange $ipChange;

    private static final float roundingOffset = 0.5f;

    /**
     * Resolved only when first needed; while the layer's application is still null the lookup
     * repeats on each call, because Lazy does not store a null result.
     */
    private static Lazy<Context> appContextLazy = new Lazy<>(DimenUtil::getApplicationContext);

    private static Context getApplicationContext() {
        EContainerXLayer eContainerXLayer = EContainerXLayer.getInstance();
        return eContainerXLayer.application;
    }

    private DimenUtil() {
    }

    public static int dip2px(float dpValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-960568454")) {
            return (int) change.ipc$dispatch("-960568454", new Object[]{Float.valueOf(dpValue)});
        }
        final float scale = appContextLazy.get().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to nearest: 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28. Negative results truncate toward zero instead, so -10
        // dp gives -27.
        return (int) (dpValue * scale + roundingOffset);
    }

    public static int dp2px(float dpValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1867606753")) {
            return (int) change.ipc$dispatch("-1867606753", new Object[]{Float.valueOf(dpValue)});
        }
        return dip2px(dpValue);
    }

    public static int sp2px(final float spValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1085347374")) {
            return (int) change.ipc$dispatch("1085347374", new Object[]{Float.valueOf(spValue)});
        }
        // applyDimension scales by the font-adjusted density, and the float is cast without the
        // rounding offset, so a result of 27.9 px becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, appContextLazy.get().getResources().getDisplayMetrics());
    }

    public static int px2dip(final float pxValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "171884108")) {
            return (int) change.ipc$dispatch("171884108", new Object[]{Float.valueOf(pxValue)});
        }
        final float scale = appContextLazy.get().getResources().getDisplayMetrics().density;
        // Same rounding as dip2px in the other direction: 100 px at density 2.75 is about 36.4 dp,
        // plus 0.5 gives 36.9, cast to 36.
        return (int) (pxValue / scale + roundingOffset);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1320168969")) {
            return (int) change.ipc$dispatch("-1320168969", new Object[0]);
        }
        return appContextLazy.get().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidth(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1182880973")) {
            return (int) change.ipc$dispatch("-1182880973", new Object[]{context});
        }

        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();

            // The size comes from this context's default display rather than from the application
            // DisplayMetrics that getScreenWidth reads; a null context returns 0.
            wm.getDefaultDisplay().getSize(point);
            return point.x;
        }

        return 0;

    }

    public static int getScreenWidthMinusOf(int dpValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1374048137")) {
            return (int) change.ipc$dispatch("-1374048137", new Object[]{Integer.valueOf(dpValue)});
        }
        // Pixels left after removing a dp margin: 1080 px wide at density 3 minus 16 dp is 1080 -
        // 48 = 1032. Nothing clamps the result, so a large margin gives a negative value.
        return getScreenWidth() - dip2px(dpValue);
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "462808428")) {
            return (int) change.ipc$dispatch("462808428", new Object[0]);
        }
        return appContextLazy.get().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeightMinusOf(int dpValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1239645932")) {
            return (int) change.ipc$dispatch("1239645932", new Object[]{Integer.valueOf(dpValue)});
        }
        // Same as the width variant, but subtracts from heightPixels.
        return getScreenHeight() - dip2px(dpValue);
    }

}
