/*
 * Shows a five-page full-screen guide whose last page has a button that asks the shared
 * LoginManager to check the login state. The outcome comes back through loginListener rather than
 * a return value: success opens HomeActivity and failure hands off to the login flow, and this
 * screen finishes in both cases. The listener is added in onCreate and removed in onDestroy.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.widget.guide.GuideItem;
import com.baidu.lbs.xinlingshou.widget.guide.GuideView;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseEBaiActivity {
    private GuideView guideView;
    private LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_page);

        initView();
        // Must come after initView, because loginManager is only assigned there; swapping the two
        // would pass the listener to a null field.
        registerLoginListener();
        StatusBarCompat.translucentStatusBar((Activity) mContext, true);
        StatusBarCompat.changeToLightStatusBar((Activity) mContext);
        // If hiding the navigation bar throws, the exception is swallowed so the guide still shows
        // with the normal system bars.
        try {
            final Window window = getWindow();
            View v = window.getDecorView();
            // 隐藏导航栏（沉浸式）
            v.setSystemUiVisibility(v.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the shared manager from holding this destroyed activity's
        // listener and invoking it later.
        unregisterLoginListener();
    }

    private void initView() {
        loginManager = LoginManager.getInstance();
        guideView = findViewById(R.id.guide_view);
        // The listener field is already initialised here, since field initialisers run before
        // onCreate.
        guideView.setOnExperienceClickListener(experienceClickListener);

        GuideItem guide1 = new GuideItem();
        guide1.drawableId = R.drawable.guide_new_1;

        GuideItem guide2 = new GuideItem();
        guide2.drawableId = R.drawable.guide_new_2;

        GuideItem guide3 = new GuideItem();
        guide3.drawableId = R.drawable.guide_new_3;

        GuideItem guide4 = new GuideItem();
        guide4.drawableId = R.drawable.guide_new_4;

        // 引导最后一页
        GuideItem guide5 = new GuideItem();
        guide5.drawableId = R.drawable.guide_new_5;

        List<GuideItem> list = new ArrayList<>();
        list.add(guide1);
        list.add(guide2);
        list.add(guide3);
        list.add(guide4);
        list.add(guide5);

        // 引导最后一页显示按钮
        list.get(list.size() - 1).isBtnVisible = true;

        // Pages appear in list order, so guide5 with its visible button is the final page.
        guideView.setGuideItems(list);
    }

    // --- Click listeners ---

    private View.OnClickListener experienceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens here directly; navigation follows only when loginListener receives
            // the result.
            loginManager.checkLogin();
        }
    };

    // --- LoginListener ---

    private LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {

        @Override
        public void onLoginSuccess(int what, String msg) {
            goToHome();
        }

        @Override
        public void onLoginFailed(int what, String msg) {
            jumpToLogin();
        }
    };

    private void registerLoginListener() {
        loginManager.addListener(loginListener);
    }

    private void unregisterLoginListener() {
        loginManager.removeListener(loginListener);
    }

    private void goToHome() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing back from home does not
        // return to it.
        finish();
    }

    private void jumpToLogin() {
        LoginManager.getInstance().toLogin("", "guidePage");
        // The guide also closes on failure, leaving the login flow as the next screen.
        finish();
    }
}
