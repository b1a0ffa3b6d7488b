/*
 * Shows a safe-mode warning screen and, when the launching intent carries a "throwable" string
 * extra, puts that text in tv_throwable; without the extra the view is hidden. onCreate first asks
 * AndroidInstantRuntime whether a patch covers its id and, if so, hands the call to $ipChange and
 * returns without running its own body.
 */
package com.baidu.lbs.xinlingshou.business.common.mock.crashTest;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class CrashSafeModeTipActivity extends AppCompatActivity {
    private static transient IpChange $ipChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-136570063")) {
            $ipChange.ipc$dispatch("-136570063", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_safe_mode_warning);
        String throwable = getIntent().getStringExtra("throwable");
        TextView tvThrowable = (TextView) findViewById(R.id.tv_throwable);
        // A layout without tv_throwable is tolerated in both branches.
        if (throwable == null) {
            if (tvThrowable != null) {
                tvThrowable.setVisibility(View.GONE);
            }
        } else if (tvThrowable != null) {
            tvThrowable.setVisibility(View.VISIBLE);
            tvThrowable.setText(throwable);
        }
    }
}
