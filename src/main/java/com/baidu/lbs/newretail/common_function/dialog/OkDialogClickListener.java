/*
 * Default OK action for DialogContentCom: it dismisses the owning dialog and ignores the dialog
 * and which arguments. It is installed as mOnOkClickListener at construction and stays in use
 * until setOkClickListener gets a non-null replacement. OkViewClickListener calls it from the
 * right button.
 */
package com.baidu.lbs.newretail.common_function.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OkDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DialogContentCom owner;

    OkDialogClickListener(DialogContentCom dialogContentCom) {
        this.owner = dialogContentCom;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1793, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1793, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.owner.dismiss();
        }
    }
}
