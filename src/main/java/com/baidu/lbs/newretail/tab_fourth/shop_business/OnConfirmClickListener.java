/*
 * Confirm handler for the wheel popup: it closes the popup, writes the picked from and to times as
 * "HH:mm" strings into the slot it was built with, and then refreshes the delivery-slot list.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;

import android.view.View;

import com.baidu.lbs.model.ShopBusinessTime;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnConfirmClickListener implements View.OnClickListener {
    final ActivityBaiduSend activity;

    private ShopBusinessTime mTime;

    public OnConfirmClickListener(ActivityBaiduSend activity, ShopBusinessTime time) {
        this.activity = activity;
        mTime = time;
    }

    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,3480,new Class[]{View.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,3480,new Class[]{View.class},Void.TYPE);
        }else {
            if (activity.mTimePopWindow != null) {
                activity.mTimePopWindow.dismiss();
                //更新时间
                if (mTime != null) {
                    // Util.formatTime is applied to each hour and minute value before they are
                    // joined with ":", giving the start and end strings.
                    String fromHour = Util.formatTime(activity.mTimePopWindow.getFromHour());
                    String fromMinute = Util.formatTime(activity.mTimePopWindow.getFromMinute());
                    mTime.start = fromHour + ":" + fromMinute;
                    String toHour = Util.formatTime(activity.mTimePopWindow.getToHour());
                    String toMinute = Util.formatTime(activity.mTimePopWindow.getToMinute());
                    mTime.end = toHour + ":" + toMinute;
                }
                // The slot was changed in place, so notifyDataSetChanged is enough to redraw it.
                if (activity.mSendTimeAdapter != null)
                    activity.mSendTimeAdapter.notifyDataSetChanged();
            }
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
