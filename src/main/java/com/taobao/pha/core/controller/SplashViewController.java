/*
 * Shows a splash fragment over an activity's content view, using a page name, icons and timeout
 * read once from the app controller's manifest, and removes it when the timeout runs out. A flag
 * shared by both methods stops a second add and makes hiding do nothing unless the splash was
 * shown. The delayed main-thread task calls hideSplashView, so showSplashView must run first.
 */
package com.taobao.pha.core.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.model.ManifestModel;
import com.taobao.pha.core.model.SplashViewIconModel;
import com.taobao.pha.core.phacontainer.SplashFragment;

import java.util.ArrayList;

/**
 *
 * Splash view controller.
 */
public class SplashViewController {
    private static transient IpChange $ipChange;
    private ArrayList<SplashViewIconModel> icons = new ArrayList<>();
    private String pageName;
    private int splashTimeout;
    private AppController appController;
    /**
     * Set only after the fragment is added and cleared by hideSplashView.
     */
    private boolean splashShown = false;
    public SplashViewController(AppController appController) {
        this.appController = appController;
        ManifestModel manifestModel = this.appController.getManifestModel();
        // Without a manifest, icons stay an empty list, pageName null and the timeout 0, so
        // showSplashView returns true without adding anything.
        if (manifestModel != null) {
            icons = manifestModel.icons;
            pageName = manifestModel.pageName;
            splashTimeout = manifestModel.splashViewTimeout;
        }
    }

    /**
     * When the runtime reports support for this method's key, the call goes to the change object
     * and its result is returned instead.
     */
    public boolean showSplashView() {IpChange change = $ipChange; if (AndroidInstantRuntime.support(change,"-1118196516")){return (Boolean) change.ipc$dispatch("-1118196516",new Object[]{this});}
        Context context = appController.getContext();
        if (splashShown || !(context instanceof FragmentActivity)) {
            return false;
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

        // A missing page name or no icons returns true but leaves splashShown false, so a later
        // hide returns false.
        if (fm == null || TextUtils.isEmpty(pageName) || icons.size() <= 0) {
            return true;
        }

        // A fragment already under this tag, such as one kept across activity recreation, blocks a
        // second add.
        Fragment fragment = fm.findFragmentByTag("splash_view");
        if (fragment != null) {
            return false;
        }

        Bundle data = new Bundle();
        data.putString("pha_container_splash_view_name", pageName);
        data.putSerializable("pha_container_splash_view_icons", icons);
        fragment = Fragment.instantiate(context, SplashFragment.class.getName(), data);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        fm.beginTransaction().add(android.R.id.content, fragment, "splash_view").commitAllowingStateLoss();
        splashShown = true;

        // The delay is in milliseconds; with a timeout of 0 the hide runs on a later pass of the
        // main loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {IpChange change = $ipChange; if (AndroidInstantRuntime.support(change,"869215435")){change.ipc$dispatch("869215435",new Object[]{this});return;}
              SplashViewController.this.hideSplashView();
            }
        }, splashTimeout);
        return true;
    }

    public boolean hideSplashView() {IpChange change = $ipChange; if (AndroidInstantRuntime.support(change,"1771651767")){return (Boolean) change.ipc$dispatch("1771651767",new Object[]{this});}
        if (!splashShown) {
            return false;
        }

        Context context = appController.getContext();
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

            if (fm != null) {
                Fragment fragment = fm.findFragmentByTag("splash_view");
                if (fragment != null) {
                    fm.beginTransaction().remove(fragment).commitAllowingStateLoss();        }
            }
        }
        // The flag is cleared even when no fragment was found, so the delayed hide after a manual
        // hide returns false.
        splashShown = false;
        return true;
    }
}
