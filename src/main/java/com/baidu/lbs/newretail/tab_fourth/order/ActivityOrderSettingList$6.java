/*
 * Network callback for the request that saves the shop's IVR phone number, which
 * ActivityOrderSettingList.finish sends when the trimmed field differs from phoneNumberInit. On
 * success it stores the field's number as the new baseline on the activity and in
 * ShopInfoDetailManager, shows a confirmation and calls finish again. Because the baseline now
 * equals the field, that second finish closes the page instead of sending another request.
 * Failures are passed to NetCallback's own handling, and nothing here finishes the page.
 */
package com.baidu.lbs.newretail.tab_fourth.order;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class ActivityOrderSettingList$6 extends NetCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ActivityOrderSettingList activity;

    ActivityOrderSettingList$6(ActivityOrderSettingList activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(int errorCode, String errorTips, Void data) {
        // If a Robust patch is registered, the patched success handler runs and the page is
        // neither updated nor closed here.
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorTips, data}, this, changeQuickRedirect, false, 3134, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorTips, data}, this, changeQuickRedirect, false, 3134, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
            return;
        }
        // The field is read again rather than reusing the sent value. The two match unless the
        // text was edited while the request was running.
        activity.phoneNumberInit = activity.etPhone.getText().toString().trim();
        ShopInfoDetailManager.getInstance().setShopInfoIvrPhone(activity.phoneNumberInit);
        String tips = activity.getResources().getString(R.string.phone_number_contact_modify_succeed);
        AlertMessage.show(tips);
        // This re-enters the activity's finish, which now finds no difference and calls
        // super.finish.
        activity.finish();
    }

    @Override
    public void onRequestFailure(int errorCode, String errorTips, Void data) {
        // Server-side failures go to the patch if one is loaded, otherwise to the base class.
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorTips, data}, this, changeQuickRedirect, false, 3135, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorTips, data}, this, changeQuickRedirect, false, 3135, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
        } else {
            super.onRequestFailure(errorCode, errorTips, data);
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        // Failures of the call itself, such as I/O errors, are handled the same way.
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 3136, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 3136, new Class[]{Call.class, IOException.class}, Void.TYPE);
        } else {
            super.onCallFailure(call, e);
        }
    }
}
