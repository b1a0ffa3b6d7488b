package com.baidu.lbs.widget.dialog;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ConnectPrinterActivity;

/**
 * Says the receipt printer is not connected and offers to connect one: ok opens the printer
 * screen, cancel closes the dialog.
 */
public class PrintReconnectDialog extends ComDialog {

    public PrintReconnectDialog(final Context context) {
        super(context);
        getContentView().setText("打印机未连接，是否去连接打印机？");
        getOkView().setText("去连接");
        getCancelView().setText("取消");
        setOkClickListener((dialog, which) -> {
            Intent intent = new Intent(context, ConnectPrinterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            dismiss();
        });
    }
}
