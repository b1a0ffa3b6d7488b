/*
 * Handles confirmation in the notice-time dialog. It dismisses the dialog and, only when the
 * picked value differs from the one the dialog opened with, saves it through the activity's
 * presenter under the row's tag.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil.OnClickListener;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选择预约提醒时间对话框点击处理
 */

public class NoticeTimeClickListener implements DialogUtil.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookingOrderSettingActivity activity;
    /**
     * The values array from updateNoticeTimeView; only entry 1, the value shown when the dialog
     * opened, is read.
     */
    final Object[] times;
    /**
     * Row index used for both the save call and the tag lookup.
     */
    final int position;

    NoticeTimeClickListener(BookingOrderSettingActivity bookingOrderSettingActivity, Object[] times, int position) {
        this.activity = bookingOrderSettingActivity;
        this.times = times;
        this.position = position;
    }

    @Override
    public void onClick(CustomDialog2 customDialog2, Object... picks) {
        if (PatchProxy.isSupport(new Object[]{customDialog2, picks}, this, changeQuickRedirect, false, 4653, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{customDialog2, picks}, this, changeQuickRedirect, false, 4653, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
            return;
        }
        // Dismissal comes first, so an unchanged pick still closes the dialog.
        customDialog2.dismiss();
        // Only a pick that differs from the current value is saved. picks[0] must not be null.
        if (!picks[0].equals(this.times[1])) {
            // The tag is read from the adapter at click time, so it reflects the list as it is
            // now, not as it was when the dialog opened. The pick is cast to String, which selects
            // the String overload of saveNoticeTime.
            this.activity.presenter.saveNoticeTime(this.position, (String) ((CustomItem) this.activity.adapter.getItems().get(this.position)).getTag(), (String) picks[0]);
        }
    }
}
