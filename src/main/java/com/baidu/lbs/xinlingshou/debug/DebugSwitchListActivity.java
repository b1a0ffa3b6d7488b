/*
 * Debug screen that only inflates debug_switch_layout under a fixed title. It wires no listeners
 * and keeps no state of its own.
 */
package com.baidu.lbs.xinlingshou.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;

public class DebugSwitchListActivity extends BaseTitleActivity {
    private static transient IpChange $ipChange;

    public static void start(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "304052254")) {
            ipChange.ipc$dispatch("304052254", new Object[]{activity});
            return;
        }
        // Launched from the caller's activity, so no new-task flag is set.
        activity.startActivity(new Intent(activity, DebugSwitchListActivity.class));
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        // The same dispatch check written as a ternary: the dispatched view when the key is
        // supported, otherwise a fresh inflation with no parent.
        return AndroidInstantRuntime.support(ipChange, "1808915918") ? (View) ipChange.ipc$dispatch("1808915918", new Object[]{this}) : View.inflate(this, R.layout.debug_switch_layout, null);
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-137826077") ? (String) ipChange.ipc$dispatch("-137826077", new Object[]{this}) : "开关页面";
    }
}
