/*
 * Receives the reply to the edit request sent by PresentShopWindowConfigure.save and tells the
 * screen to finish saving. Network failure and cancel both do nothing, so the screen gets no call
 * in those cases. On completion, save is called on the view whatever the code, message or data.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class PresentShopWindowConfigure$1 extends JsonDataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresentShopWindowConfigure presenter;

    PresentShopWindowConfigure$1(PresentShopWindowConfigure presentShopWindowConfigure) {
        this.presenter = presentShopWindowConfigure;
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
    }

    @Override
    public void onCallCancel(Call call) {
    }

    @Override
    public void onRequestComplete(int code, String msg, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 5156, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 5156, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE);
        } else {
            ((PresentShopWindowConfigure$UI) this.presenter.getView()).save();
        }
    }
}
