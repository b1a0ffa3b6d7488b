/*
 * Restores the title's right-hand button to its date look whenever the calendar pop-up of
 * TradeHisActivity closes, undoing the cancel look set when it opened.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeHisActivity$3 implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TradeHisActivity activity;

    TradeHisActivity$3(final TradeHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9824,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 9824, new Class[0], Void.TYPE);
            return;
        }
        // Both the background and the date text are redrawn from the activity's current
        // mCalendarInfo.
        this.activity.setTitleTopSearch();
    }
}
