/*
 * Handles a tap on a mode row. It only ever turns the row's check on, and reports that to the
 * row's listener. Tapping a row that is already checked does nothing, so unchecking has to happen
 * elsewhere.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewShopWindowAiOrPerson$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewShopWindowAiOrPerson modeView;

    ViewShopWindowAiOrPerson$1(ViewShopWindowAiOrPerson viewShopWindowAiOrPerson) {
        this.modeView = viewShopWindowAiOrPerson;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5165, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5165, new Class[]{View.class}, Void.TYPE);
        } else if (!this.modeView.itemCheck.isChecked()) {
            this.modeView.itemCheck.setChecked(true);
            // The listener must be set with addListener before the row can be tapped, since it is
            // read here without a check.
            this.modeView.listener.onChecked(true);
        }
    }
}
