/*
 * Receives an EleZhongBaoPrice and opens the call-rider dialog on the button. The dialog lives in
 * the button's mDialogCallRiderSimple field, is created once with mContext and is then reused;
 * each response is set as its data, and a new listener holding that response is registered before
 * the dialog is shown.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.EleZhongBaoPrice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$31 extends NetCallback<EleZhongBaoPrice> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton viewSimpleCardButton;

    ViewSimpleCardButton$31(ViewSimpleCardButton button) {
        this.viewSimpleCardButton = button;
    }

    @Override
    public void onRequestSuccess(int status, String message, EleZhongBaoPrice response) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2733, new Class[]{Integer.TYPE, String.class, EleZhongBaoPrice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status), message, response}, this, changeQuickRedirect, false, 2733, new Class[]{Integer.TYPE, String.class, EleZhongBaoPrice.class}, Void.TYPE);
            return;
        }
        // On the first response the dialog is built and gets a $31$1 listener; later responses
        // reuse it, update its data and register a $31$2 listener built from the new response.
        if (this.viewSimpleCardButton.mDialogCallRiderSimple == null) {
            this.viewSimpleCardButton.mDialogCallRiderSimple = new DialogCallRiderSimple(this.viewSimpleCardButton.mContext);
            this.viewSimpleCardButton.mDialogCallRiderSimple.setData(response);
            this.viewSimpleCardButton.mDialogCallRiderSimple.register(new ViewSimpleCardButton$31$1(this, response));
        } else {
            this.viewSimpleCardButton.mDialogCallRiderSimple.setData(response);
            this.viewSimpleCardButton.mDialogCallRiderSimple.register(new ViewSimpleCardButton$31$2(this, response));
        }
        // show is called on both branches, after the data and the listener are set.
        this.viewSimpleCardButton.mDialogCallRiderSimple.show();
    }
}
