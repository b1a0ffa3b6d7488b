/*
 * Shows a centered native confirmation dialog requested from Flutter and answers the pending
 * method call with the button the user pressed. The title and content strings become two TextViews
 * placed as header and footer around a shared layout, and the two button labels come from the call
 * arguments.
 */
package com.baidu.lbs.xinlingshou.flutter.channel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 弹框方法通道
 *
 */

public class ChannelDialog {
    /**
     * The Flutter caller's result is completed only from the two button listeners. The cancel
     * button replies "cancelPress" and the other button replies "otherPress", so no answer reaches
     * Flutter until one is tapped.
     */
    public static void showDialog(Context context, MethodCall methodCall, final MethodChannel.Result result) {
        String title = methodCall.argument("title");
        String content = methodCall.argument("content");
        String cancelText = methodCall.argument("cancelText");
        String otherText = methodCall.argument("otherText");
        String priority = methodCall.argument("priority");

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        TextView tv_content = new TextView(context);
        tv_content.setText(content);
        NiceDialog.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_common))
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setHeader(tvTitle)
                .setFooter(tv_content) // 添加尾布局(自定义布局)
                .setOnCancelClickListener(cancelText, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        // Dismissing first closes the dialog before the Flutter caller receives
                        // its answer.
                        dialog.dismiss();
                        result.success("cancelPress");
                    }
                })
                .setOnOkClickListener(otherText, R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                        result.success("otherPress");
                    }
                })
                .create()
                .show();
    }
}
