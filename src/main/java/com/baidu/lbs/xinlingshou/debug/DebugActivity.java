/*
 * Debug hub screen with three buttons, each of which opens another debug screen: the React Native
 * debug page, the manifest header editor and the switch list. start needs no activity, so code
 * without one, such as a sensor callback, can open this screen.
 */
package com.baidu.lbs.xinlingshou.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.reactnative.debug.RnDebugActivity;
import com.valravel.ebai.util.AppUtils;

public class DebugActivity extends BaseTitleActivity {
    private static transient IpChange $ipChange;

    public static void start() {
        IpChange ipChange = $ipChange;
        // The condition is inverted compared with the other methods: the normal launch runs when
        // the key is not supported.
        if (!AndroidInstantRuntime.support(ipChange, "804806906")) {
            Context applicationContext = AppUtils.getApplicationContext();
            Intent intent = new Intent(applicationContext, DebugActivity.class);
            // The launch uses the application context rather than an activity, which requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
            return;
        }
        // Replacement path, taken only when the key is supported.
        ipChange.ipc$dispatch("804806906", new Object[0]);
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "534665340")) {
            return (View) ipChange.ipc$dispatch("534665340", new Object[]{this});
        }
        View inflate = View.inflate(this, R.layout.debug_layout, null);
        // Each listener ignores the clicked view and launches from this activity.
        inflate.findViewById(R.id.reactnative_module_debug_page).setOnClickListener(view -> openRnDebugPage(view));
        inflate.findViewById(R.id.config_request_header).setOnClickListener(view -> openConfigManifestHeader(view));
        inflate.findViewById(R.id.config_switch).setOnClickListener(view -> openSwitchList(view));
        return inflate;
    }

    private void openRnDebugPage(View view) {
        RnDebugActivity.start(this);
    }

    private void openConfigManifestHeader(View view) {
        ConfigManifestRequestHeaderActivity.start(this);
    }

    private void openSwitchList(View view) {
        DebugSwitchListActivity.start(this);
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1658452369")) {
            return (String) ipChange.ipc$dispatch("1658452369", new Object[]{this});
        }
        return "Debug页面";
    }
}
