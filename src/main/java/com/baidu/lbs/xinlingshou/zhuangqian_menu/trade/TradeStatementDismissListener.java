/*
 * Called when the statement calendar pop-up closes. It returns the title's right button to its
 * calendar icon and current day string.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeStatementDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TradeStatementActivity activity;

    TradeStatementDismissListener(TradeStatementActivity tradeStatementActivity) {
        this.activity = tradeStatementActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9854, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9854, new Class[0], Void.TYPE);
        } else {
            // This reads mCalendarInfo as it is at that moment. A day picked in the same step is
            // shown afterwards by refreshUI.
            this.activity.setTitleTopSearch();
        }
    }
}
