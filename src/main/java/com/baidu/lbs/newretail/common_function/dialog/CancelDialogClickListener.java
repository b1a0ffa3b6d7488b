/*
 * Default cancel action for a DialogContentCom: it dismisses the owning dialog and ignores the
 * dialog and which arguments it receives. DialogContentCom installs it as the initial cancel
 * listener, and setCancelClickListener can replace it with any non-null listener.
 */
package com.baidu.lbs.newretail.common_function.dialog;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DialogContentCom owner;

    CancelDialogClickListener(DialogContentCom dialogContentCom) {
        this.owner = dialogContentCom;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When PatchProxy has a redirect for this method, the call is handed over and the dismiss
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1792, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 1792, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.owner.dismiss();
    }
}
