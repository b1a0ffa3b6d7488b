/*
 * Holds static helpers that tell the user the customer can no longer be called and offer the
 * service phone number instead. The dialog message is HTML with the number in a coloured font.
 * Tapping that text calls the number and closes the dialog, while the one remaining button only
 * closes it.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;

public class ComDialogUtil {

    public static void showCallFailDialogNumFromService( final Context context,final String mServicePhone) {

        final ComDialog mCallFailDialog = new ComDialog(context);
        mCallFailDialog.setTitleText("不能拨打顾客电话了");
        //显示点击的电话
        StringBuffer contentText = new StringBuffer("订单已结束，如有需求，<br/>可联系商服").append("<font color=\"#228fea\">").append(mServicePhone).append("</font>");
        mCallFailDialog.getContentView().setText(Html.fromHtml(contentText.toString()));
        mCallFailDialog.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComDialogUtil.callUp(context, mServicePhone);
                mCallFailDialog.dismiss();
            }
        });
        mCallFailDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCallFailDialog.dismiss();
            }
        });
        // Only the OK button stays, relabelled as an acknowledgement.
        mCallFailDialog.getCancelView().setVisibility(View.GONE);
        mCallFailDialog.getOkView().setText("我知道了");
        mCallFailDialog.show();
    }


    public static void callUp(Context context, String phone) {
        // Null or empty numbers are skipped, and any exception from showing the call dialog is
        // printed and swallowed.
        if (!TextUtils.isEmpty(phone)) {
            try {
                PhoneDialogManager.showNormalOrFenJiDialog(context, phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
