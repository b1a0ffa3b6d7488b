/*
 * Handles confirmation in the arrange-time dialog. It dismisses the dialog, then asks the
 * activity's presenter to save the new start and end for the row at position, but only when either
 * pick differs from the value the dialog opened with. The row's key is read from the adapter
 * item's tag at click time.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil.OnClickListener;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 选择接单时间段对话框点击处理
 */

public class ArrangeTimeClickListener implements DialogUtil.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BookingOrderSettingActivity activity;
    /**
     * Only entries 1 and 3 are read, as the start and end the dialog opened with.
     */
    final Object[] times;
    /**
     * Row index used for both the save call and the tag lookup; it must still be in range when the
     * user confirms.
     */
    final int position;

    ArrangeTimeClickListener(BookingOrderSettingActivity bookingOrderSettingActivity, Object[] times, int position) {
        this.activity = bookingOrderSettingActivity;
        this.times = times;
        this.position = position;
    }

    @Override
    public void onClick(CustomDialog2 customDialog2, Object... picks) {
        if (PatchProxy.isSupport(new Object[]{customDialog2, picks}, this, changeQuickRedirect, false, 4651, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{customDialog2, picks}, this, changeQuickRedirect, false, 4651, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
            return;
        }
        // Dismissal comes first, so an unchanged pick still closes the dialog.
        customDialog2.dismiss();
        // Saves if either pick differs, e.g. current "09:00"/"18:00" and picked "09:00"/"20:00".
        // picks[0] must not be null.
        if (!picks[0].equals(this.times[1]) || !picks[1].equals(this.times[3])) {
            // The picks are cast to String, which selects the String overload of saveArrangeTime
            // rather than the int one used by the activity's ACTION2 path.
            this.activity.presenter.saveArrangeTime(this.position, (String) ((CustomItem) this.activity.adapter.getItems().get(this.position)).getTag(), (String) picks[0], (String) picks[1]);
        }
    }
}
