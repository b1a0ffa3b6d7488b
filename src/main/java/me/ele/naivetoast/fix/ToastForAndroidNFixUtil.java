/*
 * Uses reflection to replace a view's context with a SafeToastContext, so that window manager
 * lookups made through that view's application context go through WindowManagerWrapper. It acts
 * only when NativeToastSwitch allows it and the device runs API level 25 (N_MR1).
 */
package me.ele.naivetoast.fix;

import android.os.Build;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Field;

public class ToastForAndroidNFixUtil {
    private static transient IpChange $ipChange;

    /**
     * 在 view 创建之后 调用.
     */
    public static void setContextCompat(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2074830260")) {
            change.ipc$dispatch("2074830260", new Object[]{view});
            return;
        }
        if (!NativeToastSwitch.isFixEnable()) {
            return;
        }
        // On any other API level, including higher ones, the view is left untouched.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        Field field;
        try {
            field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            // Any reflection failure, such as a missing mContext field, is printed, and the view
            // keeps its original context.
            field.set(view, new SafeToastContext(view.getContext()));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
