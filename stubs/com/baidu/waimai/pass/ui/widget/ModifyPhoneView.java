// Stands in for the WM pass sign-in kit's ModifyPhoneView: a change of the bound phone, which this stand-in service does not offer; it asks to sign in again.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;

public class ModifyPhoneView extends LinearLayout {
    private OnModifyPhoneSuccessListener onModifyPhoneSuccessListener;
    private OnWMussExpireListener onWMussExpireListener;

    public interface OnModifyPhoneSuccessListener {
        void onModifyPhoneSuccess();
    }

    public interface OnWMussExpireListener {
        void onWMussExpire();
    }

    public ModifyPhoneView(Context context) {
        super(context);
        init();
    }

    public ModifyPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        PassForm.field(this, "New phone", false);
        PassForm.button(this, "Save").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PassManager.getInstance().getWMUss() == null && onWMussExpireListener != null) {
                    onWMussExpireListener.onWMussExpire();
                } else {
                    PassForm.toast(getContext(), "Changing the phone is not available");
                }
            }
        });
    }

    public void setOnModifyPhoneSuccessListener(OnModifyPhoneSuccessListener listener) {
        onModifyPhoneSuccessListener = listener;
    }

    public void setOnWMussExpireListener(OnWMussExpireListener listener) {
        onWMussExpireListener = listener;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
