/*
 * Runs a login check each time the home activity is created and counts failed checks as a re-login
 * event. The listener is registered on create and removed on destroy, so the two hooks must pair
 * up or the listener stays attached.
 */
package com.baidu.lbs.xinlingshou.init.task;

import android.app.Activity;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.baidu.lbs.xinlingshou.init.HotInitTask;
import com.valravel.ebai.baselib.answers.tracker.Trackers;

import java.util.HashMap;

public class CheckLoginTask extends BaseInitTask implements HotInitTask {

    private LoginManager loginManager;
    /**
     * There is one listener instance per task, so removeListener receives the same reference that
     * addListener did.
     */
    private LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {
        @Override
        public void onLoginSuccess(int code, String sign) {

        }

        @Override
        public void onLoginFailed(int code, String message) {
            reportReLogin();
        }
    };

    @Override
    protected int taskRemoveTiming() {
        return 2;
    }

    @Override
    public boolean onHomeActivityCreate(Activity activity) {
        // Fetched lazily on the first create. If create never ran, destroy sees null and skips
        // removal.
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }
        loginManager.addListener(loginListener);
        loginManager.checkLogin();
        return false;
    }

    @Override
    public boolean onHomeActivityDestroy(Activity activity) {
        if (loginManager != null) {
            loginManager.removeListener(loginListener);
        }
        return false;
    }

    /**
     * 重新登陆监控
     */
    private void reportReLogin() {
        HashMap<String, Object> extra = new HashMap<>();
        // The re-login sign is left empty, and the to-login sign names this task as the source of
        // the event.
        extra.put("reLogin_sign", "");
        extra.put("toLogin_sign", "CheckLoginTask");
        Trackers.countBuilder("reLogin_LoginManager")
                .module("Login")
                .extras(extra)
                .log();
    }

}
