/*
 * Handles the confirm tap on the fragment's time-wheel popup. It closes the popup, reads the
 * chosen hour and minute, and writes them joined by a colon into the shared create request and
 * into the matching start or end label. Which of the two is updated depends on the fragment's
 * mCurTimeWheel, which is set just before the popup opens.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew;

import android.view.View;

import com.baidu.lbs.net.type.SpecialEventCreateInfo;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpecialEventCreateFragment$OnConfirmClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the same object as the fragment's createInfo, passed in by showTimeWheelWindow, so
     * an edit made here reaches the request sent on submit.
     */
    private SpecialEventCreateInfo mmSpecialEventCreate;
    final SpecialEventCreateFragment fragment;

    public SpecialEventCreateFragment$OnConfirmClickListener(SpecialEventCreateFragment fr, SpecialEventCreateInfo info) {
        this.fragment = fr;
        this.mmSpecialEventCreate = info;
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9446, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9446, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Nothing is read unless the popup exists. The two checks below never both match, because
        // mCurTimeWheel holds one marker at a time.
        if (fragment.mTimeWheelWindow != null) {
            fragment.mTimeWheelWindow.dismiss();


            if (mmSpecialEventCreate != null) {
                if (fragment.mCurTimeWheel.equals(fragment.TIME_START)) {
                    String hourStr = Util.formatTime(fragment.mTimeWheelWindow.getHour());
                    String minuteStr = Util.formatTime(fragment.mTimeWheelWindow.getMinute());
                    mmSpecialEventCreate.open_time = hourStr + ":" + minuteStr;
                    fragment.mRubberStartTime.setText(mmSpecialEventCreate.open_time);
                }
                if (fragment.mCurTimeWheel.equals(fragment.TIME_END)) {
                    String hourStr = Util.formatTime(fragment.mTimeWheelWindow.getHour());
                    String minuteStr = Util.formatTime(fragment.mTimeWheelWindow.getMinute());
                    mmSpecialEventCreate.close_time = hourStr + ":" + minuteStr;
                    fragment.mRubberEndTime.setText(mmSpecialEventCreate.close_time);
                }
            }

        }
    }
}
