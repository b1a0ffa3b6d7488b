/*
 * Checks run before a seller accepts or rejects a prescription-drug order. Both checks return
 * false when the order is not a prescription order, when its accept or reject button state is
 * nonzero, or when no audit case matches. When an audit is still pending, the accept check shows a
 * dialog that routes to the pharmacist review page, or shows processMsg. The reject check only
 * shows processMsg. In each of those cases it returns true. Missing context or order data also
 * returns true.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

import java.net.URLEncoder;

public class ButtonActionUtil {

    public static boolean preAcceptPrescriptionOrder(Context mContext, OrderInfo orderInfo) {
        if (mContext == null || orderInfo == null || orderInfo.prescriptionDrugsInfo == null
            || orderInfo.order_basic == null) {
            // Missing data returns true, the same value as a blocked case, even though no message
            // is shown.
            return true;
        }

        if (!orderInfo.prescriptionDrugsInfo.prescriptionOrder) { // 是否为处方单
            return false;
        }

        // The check applies only when confirmButton is 0; any other value returns false.
        if (0 != orderInfo.order_basic.confirmButton) {
            return false;
        }

        // An auditButton of 1 offers review: "go to review" routes to the pharmacist page, and
        // cancel does nothing extra.
        if (1 == orderInfo.prescriptionDrugsInfo.auditButton) {
            DialogSimpleContentView dialogView = new DialogSimpleContentView(mContext);
            dialogView.setData("需审核后接单", "该订单为处方单，需要审核处方后才能接单哦");
            ViewHolder holder = new ViewHolder(dialogView);
            NiceDialog dialog = NiceDialog.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {

                    }
                })
                .setOnOkClickListener("去审核", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        // 药师审方页
                        String url = "shopkeeper://native?pageName=webview.com&title=药师审方&url="
                            + URLEncoder.encode(H5UrlManager.getInstance().getMedicineUrlByEnv(orderInfo.order_basic.order_id));
                        ERouter.route(mContext, url);
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER)
                .create();
            dialog.show();
            return true;
        } else if (0 == orderInfo.prescriptionDrugsInfo.auditButton) {
            // An auditButton of 0 shows the server's processMsg instead of a dialog.
            AlertMessage.show(orderInfo.prescriptionDrugsInfo.processMsg);
            return true;
        }
        // Any other auditButton value, such as 2, returns false.
        return false;
    }

    /**
     * Mirrors preAcceptPrescriptionOrder for rejection but takes no Context and shows no dialog.
     * Here an auditButton of 1 returns false, while only 0 shows processMsg and returns true.
     */
    public static boolean preRejectPrescriptionOrder(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.prescriptionDrugsInfo == null || orderInfo.order_basic == null) {
            return true;
        }

        if (!orderInfo.prescriptionDrugsInfo.prescriptionOrder) { // 是否为处方单
            return false;
        }

        // Gated on refuseButton being 0, just as the accept check is gated on confirmButton.
        if (0 != orderInfo.order_basic.refuseButton) {
            return false;
        }

        if (0 == orderInfo.prescriptionDrugsInfo.auditButton) {
            AlertMessage.show(orderInfo.prescriptionDrugsInfo.processMsg);
            return true;
        }
        return false;
    }
}
