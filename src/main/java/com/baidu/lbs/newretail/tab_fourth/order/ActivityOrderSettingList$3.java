/*
 * Click handler on the phone field that turns on editing: it shows the cursor, moves it to the end
 * of the text and shows or hides the delete icon depending on whether the field has text.
 */
package com.baidu.lbs.newretail.tab_fourth.order;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityOrderSettingList$3 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

   final ActivityOrderSettingList activity;

    ActivityOrderSettingList$3(ActivityOrderSettingList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When a Robust patch is loaded, the patched code handles the click instead.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3131, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3131, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The cursor is hidden until this first tap, because setIvrPhone calls
        // setCursorVisible(false) when it loads the number.
        activity.etPhone.setCursorVisible(true);
        //光标位置放到文字最后
        activity.etPhone.setSelection(activity.etPhone.length());
        //编辑框有内容才显示删除按钮
        if (activity.etPhone.length() > 0) {
            activity.ivDeleteTel.setVisibility(View.VISIBLE);
        } else {
            activity.ivDeleteTel.setVisibility(View.GONE);
        }
    }
}
