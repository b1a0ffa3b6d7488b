// Stands in for the WM pass sign-in kit's MultiModeLoginView: the sign-in screen with a logo, the app name and two sign-in tabs.
package com.baidu.waimai.pass.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.pass.enums.LoginPassMode;
import com.baidu.waimai.pass.ui.LoginSetting;

public class MultiModeLoginView extends LinearLayout {
    private final ImageView logoView;
    private final TextView appNameTv;
    private final TextView versionTv;
    private final MixLoginView firstModeLoginView;
    private final MixLoginView secondModeLoginView;
    private Class<?> forgetPwdActivity;

    public MultiModeLoginView(Context context, LoginSetting firstSetting, LoginSetting secondSetting,
            LoginPassMode loginPassMode) {
        super(context);
        setOrientation(VERTICAL);
        logoView = new ImageView(context);
        addView(logoView);
        appNameTv = PassForm.text(this, "");
        LinearLayout tabs = new LinearLayout(context);
        addView(tabs);
        TextView firstTab = PassForm.text(tabs, firstSetting.getTabTitle());
        firstTab.setPadding(0, 0, 48, 0);
        TextView secondTab = PassForm.text(tabs, secondSetting.getTabTitle());
        firstModeLoginView = new MixLoginView(context, firstSetting, LoginPassMode.FIRST_MODE);
        secondModeLoginView = new MixLoginView(context, secondSetting, LoginPassMode.SECOND_MODE);
        addView(firstModeLoginView);
        addView(secondModeLoginView);
        showMode(loginPassMode);
        firstTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMode(LoginPassMode.FIRST_MODE);
            }
        });
        secondTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMode(LoginPassMode.SECOND_MODE);
            }
        });
        PassForm.text(this, "Forgot password").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forgetPwdActivity != null && getContext() instanceof Activity) {
                    getContext().startActivity(new Intent(getContext(), forgetPwdActivity));
                }
            }
        });
        versionTv = PassForm.text(this, "");
    }

    private void showMode(LoginPassMode mode) {
        firstModeLoginView.setVisibility(mode == LoginPassMode.FIRST_MODE ? VISIBLE : GONE);
        secondModeLoginView.setVisibility(mode == LoginPassMode.SECOND_MODE ? VISIBLE : GONE);
    }

    public void setLogo(int resId) {
        logoView.setImageResource(resId);
    }

    public void setAppName(String name) {
        appNameTv.setText(name);
    }

    public void setAppNameColor(int color) {
        appNameTv.setTextColor(color);
    }

    public void setVersionText(String text) {
        versionTv.setText(text);
    }

    public void setForgetPwdActivity(Class<?> activity) {
        forgetPwdActivity = activity;
    }

    public TextView getAppNameTv() {
        return appNameTv;
    }

    public MixLoginView getFirstModeLoginView() {
        return firstModeLoginView;
    }

    public MixLoginView getSecondModeLoginView() {
        return secondModeLoginView;
    }

    public void setOnNormalLoginSuccessListener(MixLoginView.OnMultiModeLoginSuccessListener listener) {
        firstModeLoginView.setOnLoginSuccessListener(listener);
        secondModeLoginView.setOnLoginSuccessListener(listener);
    }

    public void setOnWeakPwdListener(MixLoginView.OnWeakPwdListener listener) {
        firstModeLoginView.setOnWeakPwdListener(listener);
        secondModeLoginView.setOnWeakPwdListener(listener);
    }

    public void setOnWeakPwdWithPhoneListener(MixLoginView.OnWeakPwdWithPhoneListener listener) {
        firstModeLoginView.setOnWeakPwdWithPhoneListener(listener);
        secondModeLoginView.setOnWeakPwdWithPhoneListener(listener);
    }

    public void onPause() {
        firstModeLoginView.onPause();
        secondModeLoginView.onPause();
    }

    public void onResume() {
        firstModeLoginView.onResume();
        secondModeLoginView.onResume();
    }
}
