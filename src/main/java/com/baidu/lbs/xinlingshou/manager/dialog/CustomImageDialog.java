/*
 * Shows the dialog_check_risk layout in a dialog with the TranslucentNoTitle style. Tapping its
 * bell image closes it, while touches outside the dialog do not.
 */
package com.baidu.lbs.xinlingshou.manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class CustomImageDialog extends Dialog {
    private static transient IpChange $ipChange;
    private ImageView bellImage;

    public CustomImageDialog(Context context) {
        super(context, R.style.TranslucentNoTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-814980279")) {
            $ipChange.ipc$dispatch("-814980279", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_risk);
        // The lookup has to come after setContentView, which creates the views it searches.
        bellImage = (ImageView) findViewById(R.id.iv_bell_risk);
        bellImage.setOnClickListener(view -> onBellClick(view));
        // Only outside touches are ignored here; the back key still cancels, as a Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    private void onBellClick(View view) {
        dismiss();
    }

}
