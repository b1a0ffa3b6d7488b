/*
 * Base for picker screens: on create it reads the shared PictureSelectionConfig, applies its
 * theme, and inflates whatever layout the subclass returns from getResourceId. It also keeps one
 * reusable loading dialog, whose show and dismiss are skipped while the activity is finishing and
 * whose exceptions are only logged.
 */
package com.altezo.sdk.picker;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.dialog.PictureLoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected PictureLoadingDialog mLoadingDialog;
    protected PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        // A themeStyleId of 0 means no theme was configured, so the default picker style is used.
        int themeId = config.themeStyleId != 0 ? config.themeStyleId : R.style.picture_default_style;
        // The theme is set before super.onCreate so the window and later views are built with it.
        setTheme(themeId);
        super.onCreate(savedInstanceState);
        int layoutResID = getResourceId();
        // A subclass that returns 0 gets no layout set here.
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
    }

    public abstract int getResourceId();

    protected void initWidgets() {
    }

    public PictureSelectionConfig getConfig() {
        return config;
    }

    public void showPermissionRationale(String[] permissionAll) {
    }

    public void hidePermissionRationale() {
    }

    public int getMaxSelectNum() {
        return config.maxSelectNum;
    }

    public void showPleaseDialog() {
        try {
            if (!isFinishing()) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new PictureLoadingDialog(getContext());
                }
                // A dialog already on screen is dismissed before show, so it is restarted rather
                // than shown twice.
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        if (!isFinishing()) {
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                // After a failed dismiss the dialog is dropped, so the next showPleaseDialog
                // builds a fresh one.
                mLoadingDialog = null;
                e.printStackTrace();
            }
        }
    }

    protected Context getContext(){
        return this;
    }

}
