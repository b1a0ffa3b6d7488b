/*
 * Handles the call-rider dialog's OK button by first asking the dialog's presenter to confirm the
 * call, then closing the dialog.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.DialogInterface;

public class DialogCallRiderOkListener implements DialogInterface.OnClickListener {
    final DialogCallRider dialog;

    DialogCallRiderOkListener(DialogCallRider dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.mPresenter.confirmCall();
        dialog.mUtil.dismiss();
    }
}
