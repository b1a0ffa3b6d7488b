/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager taken from the
 * application context. Both methods first offer the call to PatchProxy through the shared
 * changeQuickRedirect and return if it takes it. Any exception inside their try blocks is printed
 * instead of thrown, so a failure leaves the keyboard as it was.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 输入法操作
 */
public final class WindowInputUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showSoftInput(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 4362, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 4362, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A null view returns here, before any service lookup.
        if (view == null) return;

        try {
            InputMethodManager imm = (InputMethodManager) DuApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput acts for the view that holds input focus, so focus is requested first.
            // Flag 0 asks for neither SHOW_IMPLICIT nor SHOW_FORCED behaviour.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the input method shown for the view's window; when none is shown, nothing changes. The
     * view must still be attached, because its window token names the window.
     */
    public static void hideSoftInput(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 4363, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 4363, new Class[]{View.class}, Void.TYPE);
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) DuApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing checks for null before this call. A null view throws here, and the catch
            // below prints the exception.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
