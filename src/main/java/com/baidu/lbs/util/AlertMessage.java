/*
 * Shows text messages as long-duration toasts on the application context and keeps at most one of
 * them on screen. Both public overloads end in the private show(Context, String). That method
 * cancels the toast held in the shared static mCurToast before it creates the next one, so rapid
 * calls replace each other rather than queue. Each method first hands the call to an installed
 * Robust patch in changeQuickRedirect when one applies.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AlertMessage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last toast created; shared by all callers and only written inside show(Context, String).
     */
    private static Toast mCurToast = null;

    public static void show(int strId) {
        if (PatchProxy.isSupport(new Object[]{strId}, null, changeQuickRedirect, true, 6235, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{strId}, null, changeQuickRedirect, true, 6235, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Resolves the id through the app resources; an unknown id throws from getString, before
        // the try block further down is reached.
        show(DuApp.getAppContext().getResources().getString(strId));
    }

    /**
     * 显示toast提示
     *
     * @param content
     */
    public static void show(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 6236, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 6236, new Class[]{String.class}, Void.TYPE);
            return;
        }
        show(DuApp.getAppContext(), content);
    }

    /**
     * 显示toast提示
     *
     * @param context
     * @param content
     */
    private static void show(Context context, String content) {
        if (PatchProxy.isSupport(new Object[]{context, content}, null, changeQuickRedirect, true, 6237, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, content}, null, changeQuickRedirect, true, 6237, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        // The previous toast is cancelled even when the new content is empty, so a call with an
        // empty or null string just clears what is showing and leaves mCurToast pointing at the
        // cancelled toast.
        if (mCurToast != null) {
            mCurToast.cancel();
        }
        // Any exception from creating or showing the toast, such as a call from a thread without a
        // Looper, is swallowed.
        try {
            if (!TextUtils.isEmpty(content)) {
                mCurToast = Toast.makeText(context, content, Toast.LENGTH_LONG);
                mCurToast.show();
            }
        } catch (Exception e) {
        }
    }
}
