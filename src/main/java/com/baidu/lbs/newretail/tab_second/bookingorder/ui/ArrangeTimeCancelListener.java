/*
 * Dismisses the arrange-time dialog and saves nothing. The activity passes it to
 * DialogUtil.showBookingOrderArrangeTime as the second listener, beside ArrangeTimeClickListener.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil.OnClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选择接单时间段对话框取消处理
 */

public class ArrangeTimeCancelListener implements DialogUtil.OnClickListener {
    /**
     * Robust hot-patch slot; when a patch is registered here, onClick calls are routed to it
     * instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookingOrderSettingActivity activity;

    ArrangeTimeCancelListener(BookingOrderSettingActivity bookingOrderSettingActivity) {
        this.activity = bookingOrderSettingActivity;
    }

    @Override
    public void onClick(CustomDialog2 customDialog2, Object... picks) {
        // A matching patch runs instead of the dismiss below.
        if (PatchProxy.isSupport(new Object[]{customDialog2, picks}, this, changeQuickRedirect, false, 4652, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{customDialog2, picks}, this, changeQuickRedirect, false, 4652, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
        } else {
            // The picks are ignored, so the row's stored time range stays as it was.
            customDialog2.dismiss();
        }
    }
}
