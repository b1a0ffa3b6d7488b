package com.baidu.lbs.xinlingshou.business.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.baidu.lbs.xinlingshou.R;

/**
 * Explains the total weight shown above an order's goods list (tapped in DetailGoodListView).
 * Built once and shown again on later taps.
 */
public class TotalWeightDialog {

    private final AlertDialog dialog;

    public TotalWeightDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.total_weight_dialog_title)
                .setMessage(R.string.total_weight_dialog_message)
                .setPositiveButton(R.string.total_weight_dialog_ok, null)
                .create();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
