/*
 * Weex container fragment used as a tab, where visibility callbacks from the parent class drive
 * page tracking. Becoming visible schedules a resume report one second later on a lazily created
 * Handler. Becoming invisible cancels any pending report and reports a pause at once. newInstance
 * packs the page URLs, app name and spm into the fragment arguments.
 */
package com.baidu.lbs.xinlingshou.weex2.core.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.services.lTracker.LtrackerUtil;

public class WeexTabFragment extends WeexContainerFragment {
    /**
     * Runtime dispatch hook: a supported method key routes the call to this object and skips the
     * method body.
     */
    private static transient IpChange $ipChange;
    /**
     * Refers to this fragment once onCreateView has run, and stays null before that; the delayed
     * resume report passes it to LtrackerUtil.
     */
    public Fragment mFragment;
    /**
     * Created on the first onVisible and reused afterwards; onInVisible checks for null because it
     * can run before that.
     */
    private Handler mResumeHandler;

    public static WeexTabFragment newInstance(String wlmUrl, String bundleUrl, String appName, String spm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "740315855")) {
            return (WeexTabFragment) ipChange.ipc$dispatch("740315855", new Object[]{wlmUrl, bundleUrl, appName, spm});
        }
        // Only these four keys are stored; the fragment is created without JSON args.
        Bundle args = new Bundle();
        args.putString("wlmUrl", wlmUrl);
        args.putString("bundleUrl", bundleUrl);
        args.putString("appName", appName);
        args.putString("spm", spm);
        WeexTabFragment pageInstanceFragment = new WeexTabFragment();
        pageInstanceFragment.setArguments(args);
        return pageInstanceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1790950130")) {
            return (View) ipChange.ipc$dispatch("-1790950130", new Object[]{this, inflater, container, savedInstanceState});
        }
        this.mFragment = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "355508291")) {
            ipChange.ipc$dispatch("355508291", new Object[]{this});
            return;
        }
        super.onInVisible();
        if (this.mResumeHandler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the delayed resume report.
            this.mResumeHandler.removeCallbacksAndMessages(null);
        }
        // The pause is reported immediately, after the pending resume has been cancelled.
        LtrackerUtil.fragmentOnPagePause(this, this.mAppName);
    }

    @Override
    protected void onVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2104869886")) {
            ipChange.ipc$dispatch("2104869886", new Object[]{this});
            return;
        }
        super.onVisible();
        // Resume is reported 1000 ms after the tab becomes visible, on the looper of the calling
        // thread. onInVisible cancels it, so leaving the tab within that second produces no
        // resume after the pause.
        if (this.mResumeHandler == null) {
            this.mResumeHandler = new Handler();
        }
        this.mResumeHandler.postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "655570387")) {
                    ipChange.ipc$dispatch("655570387", new Object[]{this});
                } else {
                    // Reads mFragment, mAppName and mSpm when it runs, not when it is posted.
                    LtrackerUtil.fragmentOnPageResume(WeexTabFragment.this.mFragment, WeexTabFragment.this.mAppName, WeexTabFragment.this.mSpm, null);
                }
            }
        }, 1000);
    }

    @Override
    public boolean isPageTrackEnable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-586146752")) {
            return ((Boolean) ipChange.ipc$dispatch("-586146752", new Object[]{this})).booleanValue();
        }
        // Returns true; the tracking for this fragment is done by the visibility callbacks above.
        return true;
    }
}
