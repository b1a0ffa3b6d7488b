/*
 * Click handler on the delete icon that empties the phone field and hides the icon.
 */
package com.baidu.lbs.newretail.tab_fourth.order;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityOrderSettingList$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

   final ActivityOrderSettingList activity;

    ActivityOrderSettingList$5(ActivityOrderSettingList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A loaded Robust patch replaces this body.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3133, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3133, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // 点击时删除编辑框文字
        activity.etPhone.setText("");
        // The text watcher also hides the icon, because setText leaves the field empty. This line
        // hides it directly as well.
        activity.ivDeleteTel.setVisibility(View.GONE);
    }
}
