/*
 * Forwards a click on the dialog's right button to the owner's mOnOkClickListener, passing the
 * owner's Dialog and which = 0. The field is read on each click, so a listener set later through
 * setOkClickListener is the one that runs. A null field makes the click do nothing.
 */
package com.baidu.lbs.newretail.common_function.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OkViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DialogContentCom owner;

    OkViewClickListener(DialogContentCom dialogContentCom) {
        this.owner = dialogContentCom;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1791, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1791, new Class[]{View.class}, Void.TYPE);
        } else if (this.owner.mOnOkClickListener != null) {
            this.owner.mOnOkClickListener.onClick(this.owner.mDialog, 0);
        }
    }
}
