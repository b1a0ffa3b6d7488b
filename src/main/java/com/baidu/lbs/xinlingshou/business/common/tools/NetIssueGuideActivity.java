/*
 * Guide screen that inflates activity_net_issue_guide under the base title bar, fixes the bar's
 * height, and titles it with the network_not_available string. onCreate runs the base setup and
 * then calls initView and initData, in that order. The lifecycle overrides pass straight through
 * to the base class.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.util.DisplayUtils;

public class NetIssueGuideActivity extends BaseTitleActivity {
    /**
     * Each method first checks this field with AndroidInstantRuntime.support and its own key; when
     * that returns true, the call is handed to ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1886707041")) {
            ipChange.ipc$dispatch("1886707041", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1808444612")) {
            return (View) ipChange.ipc$dispatch("-1808444612", new Object[]{this});
        }
        View inflate = View.inflate(this, R.layout.activity_net_issue_guide, null);
        // The height is fixed at 44dp and converted to pixels for the screen density. mTitle must
        // already exist when createContentView runs.
        mTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(44.0f)));
        return inflate;
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "276914114")) {
            ipChange.ipc$dispatch("276914114", new Object[]{this});
        } else {
            // After the forwarding check, this only calls the base onResume and adds no behaviour
            // of its own.
            super.onResume();
        }
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        // The string resource is read on every call, so the title follows the current
        // configuration's resources.
        return AndroidInstantRuntime.support(ipChange, "-1741179823") ? (String) ipChange.ipc$dispatch("-1741179823", new Object[]{this}) : getResources().getString(R.string.network_not_available);
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1152600347")) {
            ipChange.ipc$dispatch("-1152600347", new Object[]{this});
        } else {
            super.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-705746976")) {
            ipChange.ipc$dispatch("-705746976", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        } else {
            // Results are passed unchanged to the base class; this screen handles no request codes
            // itself.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2012880097")) {
            ipChange.ipc$dispatch("2012880097", new Object[]{this});
        } else {
            // Only base cleanup runs on destroy; this screen holds no fields of its own to
            // release.
            super.onDestroy();
        }
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-393912775")) {
            ipChange.ipc$dispatch("-393912775", new Object[]{this});
        }
    }

    private void initData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1922529610")) {
            ipChange.ipc$dispatch("1922529610", new Object[]{this});
        }
    }
}
