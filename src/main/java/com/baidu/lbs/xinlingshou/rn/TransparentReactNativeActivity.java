/*
 * Shows a React Native page, chosen by the intent's "appName" extra, in a see-through activity
 * that can be closed by tapping its root view and exits with a slide-down animation. onCreate
 * reads both extras before handing over to the base class, then arms the tap-to-close listener two
 * seconds later.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * Render the React Native in a transparent activity.
 */
public class TransparentReactNativeActivity extends BaseReactNativeActivity {
	private transient static IpChange $ipChange;
    /**
     * This fallback is used when the intent has no non-empty "appName".
     */
    String mAppName = "NotFound";
	/**
	 * Set from the "maskDismiss" extra, default false, and checked on every tap.
	 */
	boolean mMaskDismiss = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1635524959")) {
			ipChange.ipc$dispatch("1635524959", new Object[]{this, savedInstanceState});
			return;
		}

		Intent intent = getIntent();
        String pageName = intent.getStringExtra("appName");
		mMaskDismiss = intent.getBooleanExtra("maskDismiss", false);

		// A null or empty extra keeps "NotFound".
		if(!TextUtils.isEmpty(pageName)) {
            mAppName = pageName;
        }

		// Runs after mAppName is set, so any getAppName call made during base creation sees the
		// intent's value.
		super.onCreate(savedInstanceState);

		// 延迟 2 秒后再设置点击遮罩关闭页面
		mReactRootView.postDelayed(new Runnable() {
			@Override
			public void run() {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "1542557500")) {
					ipChange.ipc$dispatch("1542557500", new Object[]{this});
					return;
				}

				mReactRootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "1790178567")) {
							ipChange.ipc$dispatch("1790178567", new Object[]{this, v});
							return;
						}

						if (mMaskDismiss) {
							finish();
						}
					}
				});
			}
		}, 2000);
	}

	@Override
	public String getAppName() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2094929018")) {
			return (String) ipChange.ipc$dispatch("-2094929018", new Object[]{this});
		}

		return mAppName;
	}

	@Override
    public void finish() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1415909437")) {
			ipChange.ipc$dispatch("1415909437", new Object[]{this});
			return;
		}

		super.finish();
		// Called right after super.finish, so this pair replaces the default exit transition.
		overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
	}
}
