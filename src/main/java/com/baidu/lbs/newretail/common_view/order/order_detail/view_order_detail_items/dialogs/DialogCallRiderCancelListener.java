/*
 * Closes the call-rider dialog when its cancel button is clicked, without touching the presenter
 * or any order state.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.DialogInterface;

public class DialogCallRiderCancelListener implements DialogInterface.OnClickListener {
    final DialogCallRider dialog;

    DialogCallRiderCancelListener(DialogCallRider dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.mUtil.dismiss();
    }
}
