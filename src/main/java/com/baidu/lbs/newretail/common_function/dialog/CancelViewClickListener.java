/*
 * Passes a click on the dialog's left button to the DialogInterface listener that DialogContentCom
 * holds as its cancel listener, with the owner's Dialog and a which value of 0. The field is read
 * on each click, so a listener set after construction is the one that runs.
 */
package com.baidu.lbs.newretail.common_function.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CancelViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DialogContentCom owner;

    CancelViewClickListener(DialogContentCom dialogContentCom) {
        this.owner = dialogContentCom;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 1790, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 1790, new Class[]{View.class}, Void.TYPE);
        } else if (this.owner.mOnCancelClickListener != null) {
            this.owner.mOnCancelClickListener.onClick(this.owner.mDialog, 0);
        }
    }
}
