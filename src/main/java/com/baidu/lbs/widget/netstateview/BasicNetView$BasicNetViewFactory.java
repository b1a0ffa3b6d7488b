/*
 * Static shortcuts that each build a fixed-mode BasicNetView from a preset resource image and, for
 * the error case, preset strings. Each call goes through BasicNetView$Builder's no-argument
 * constructor, so the mode is FIXED. Each call returns a new view that the caller still has to add
 * to a layout.
 */
package com.baidu.lbs.widget.netstateview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicNetView$BasicNetViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BasicNetView getCommonEmptyNetView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7013, new Class[]{Context.class}, BasicNetView.class)) {
            return (BasicNetView) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7013, new Class[]{Context.class}, BasicNetView.class);
        }
        // Only the picture is set; tip, sub-tip and button text stay null, so BasicNetView's
        // setters leave those children as the layout inflated them.
        return new BasicNetView$Builder().setDrawable(ContextCompat.getDrawable(context, R.drawable.illust_no_data)).build(context);
    }

    public static BasicNetView getCommonErrorNetView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7014, new Class[]{Context.class}, BasicNetView.class)) {
            return (BasicNetView) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7014, new Class[]{Context.class}, BasicNetView.class);
        }
        // Sets the reload button text and the failure tip but attaches no click listener; callers
        // wire the retry action through setRetryOnclickListener on the returned view.
        return new BasicNetView$Builder().setButtonText(context.getResources().getString(R.string.common_base_ui_refresh_try_reload)).setTipText
                (context.getResources().getString(R.string.common_base_ui_refresh_reload_failure)).setDrawable(ContextCompat.getDrawable(context, R.drawable.illust_net_error)).build
                (context);
    }

    public static BasicNetView getFragementorderRecordEmptyView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7015, new Class[]{Context.class}, BasicNetView.class)) {
            return (BasicNetView) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7015, new Class[]{Context.class}, BasicNetView.class);
        }
        return new BasicNetView$Builder().setDrawable(ContextCompat.getDrawable(context, R.drawable.illust_empty_order)).build(context);
    }

}
