/*
 * Confirms an order action: when the dialog's OK button is pressed, it closes the dialog and calls
 * the ViewSimpleCardButton method that matches the DialogType captured when the listener was
 * built. Only five types are matched: full refund, partial refund after order, pack, no_send and
 * self_send.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.view.View;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$34 implements OnOkClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ViewSimpleCardButton this$0;
    /**
     * Set once in the constructor, so a given listener always runs the same action.
     */
    final ViewSimpleCardButton$DialogType val$type;

    ViewSimpleCardButton$34(ViewSimpleCardButton this$0, ViewSimpleCardButton$DialogType dialogType) {
        this.this$0 = this$0;
        this.val$type = dialogType;
    }

    @Override
    public void onOkClick(CustomDialog2 dialog, View v) {
        if (PatchProxy.isSupport(new Object[]{dialog, v}, this, changeQuickRedirect, false, 2736, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, v}, this, changeQuickRedirect, false, 2736, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
        } else {
            // The dialog is closed first for every type, including a type that no branch below
            // matches, which then leads to no further call.
            dialog.dismiss();
            if (ViewSimpleCardButton$DialogType.Agree_AllRefund == this.val$type) {
                this.this$0.agreeRefundOrderToServer();
            } else if (ViewSimpleCardButton$DialogType.Agree_PartRefund_AfterOrder == this.val$type) {
                this.this$0.agreeUerPartRefund();
            } else if (ViewSimpleCardButton$DialogType.Pack == this.val$type) {
                this.this$0.pack();
            } else if (ViewSimpleCardButton$DialogType.no_send == this.val$type) {
                this.this$0.exceptionOrderIKnow();
            } else if (ViewSimpleCardButton$DialogType.self_send == this.val$type) {
                this.this$0.sendSelf();
            }
        }
    }
}
