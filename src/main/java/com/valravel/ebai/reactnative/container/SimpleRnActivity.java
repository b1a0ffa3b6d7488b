/*
 * Hosts one React Native screen. start() launches this activity with a router string as the
 * "router" extra, and onCreate inflates rn_activity_layout and adds a SimpleRnFragment built from
 * that router into fragment_container. The activity also implements DefaultHardwareBackBtnHandler,
 * so the fragment can hand it to its React view as the fallback for back presses.
 */
package com.valravel.ebai.reactnative.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class SimpleRnActivity extends FragmentActivity implements DefaultHardwareBackBtnHandler {
    private static transient /* synthetic */ IpChange $ipChange;

    public static void start(Context context, String router) {
        // When AndroidInstantRuntime reports support for this method's key, the whole call goes to
        // $ipChange.ipc$dispatch and the body below is skipped. Every method in these files starts
        // with the same check.
        if (AndroidInstantRuntime.support($ipChange, "769699648")) {
            $ipChange.ipc$dispatch("769699648", new Object[]{context, router});
            return;
        }
        context.startActivity(new Intent(context, SimpleRnActivity.class).putExtra("router", router));
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-77329223")) {
            $ipChange.ipc$dispatch("-77329223", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rn_activity_layout);
        // The fragment is added only on first creation. On re-creation the fragment manager
        // restores the fragment that was already added, and adding another would stack a second
        // React view.
        if (savedInstanceState == null) {
            Fragment fragment = SimpleRnFragment.newInstance(getIntent().getExtras().getString("router"));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
            fragment.setUserVisibleHint(true);
        }
    }

    @Override // com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
    public void invokeDefaultOnBackPressed() {
        if (AndroidInstantRuntime.support($ipChange, "-183910141")) {
            $ipChange.ipc$dispatch("-183910141", new Object[]{this});
        } else {
            // React calls this when the back press is not handled on the JS side, so the activity
            // falls back to the platform back behaviour.
            super.onBackPressed();
        }
    }
}
