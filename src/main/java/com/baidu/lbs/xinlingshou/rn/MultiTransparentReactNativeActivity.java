/*
 * Hosts a React Native page in a see-through activity that hands a map from the page back to its
 * caller and closes with a slide-down animation. onCreate reads the mask-dismiss flag, then two
 * seconds later lets taps on the root view close the page. setResult and setError both go through
 * setAndFinish, which wraps the map in an Intent and finishes. Each method first checks
 * AndroidInstantRuntime.support with its own key; when that is true, it hands the call to
 * $ipChange and returns without running its body.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

/**
 * Render the React Native in a transparent activity.
 *
 */
public class MultiTransparentReactNativeActivity extends RallaLorReactNativeActivity{
	private transient static IpChange $ipChange;
	/**
	 * Intent extra read as a boolean; when it is true, a tap on the root view closes the page.
	 */
	public static final String BUNDLE_KEY_MASK_DISMISS = "maskDismiss";

	private boolean maskDismiss = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "881441302")) {
			ipChange.ipc$dispatch("881441302", new Object[]{this, savedInstanceState});
			return;
		}

		super.onCreate(savedInstanceState);
		// The field's own value, false, is the default, so a missing extra leaves tap-to-close
		// off.
		maskDismiss = getIntent().getBooleanExtra(BUNDLE_KEY_MASK_DISMISS, maskDismiss);
		// 延迟 2 秒后再设置点击遮罩关闭页面
		if (mReactRootView != null) {
			// maskDismiss is checked on each tap, not when the listener is attached, so only taps
			// after the 2000 ms delay can close the page.
			mReactRootView.postDelayed(new Runnable() {
				@Override
				public void run() {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "-1948087501")) {
						ipChange.ipc$dispatch("-1948087501", new Object[]{this});
						return;
					}

					mReactRootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "-437089040")) {
								ipChange.ipc$dispatch("-437089040", new Object[]{this, v});
								return;
							}

							if (maskDismiss) {
								finish();
							}
						}
					});
				}
			}, 2000);

		}

		// Color.parseColor gives an ARGB colour with alpha 0, so the value passed is fully
		// transparent.
		setStatusBar(Color.parseColor("#00000000"));
	}

	@Override
	public void finish() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "580096806")) {
			ipChange.ipc$dispatch("580096806", new Object[]{this});
			return;
		}

		super.finish();
		// Called right after super.finish so the bottom-in/bottom-out pair replaces the default
		// exit transition; every close path, including setAndFinish, passes through here.
		overridePendingTransition(R.anim.anim_dialog_bottom_in, R.anim.anim_dialog_bottom_out);
	}

	@Override
	public void setResult(ReadableMap result) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-844974978")) {
			ipChange.ipc$dispatch("-844974978", new Object[]{this, result});
			return;
		}

		// Result and error differ only in the extra key they use; both report RESULT_OK.
		setAndFinish(Activity.RESULT_OK, "result", result);
	}

	@Override
	public void setError(ReadableMap error) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-870413667")) {
			ipChange.ipc$dispatch("-870413667", new Object[]{this, error});
			return;
		}

		setAndFinish(Activity.RESULT_OK, "error", error);
	}

	@Override
	void setAndFinish(int resultCode, String key, ReadableMap objet) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1789231948")) {
			ipChange.ipc$dispatch("-1789231948", new Object[]{this, resultCode, key, objet});
			return;
		}

		// Arguments.toBundle turns the map into a Bundle stored under key; this.setResult(int,
		// Intent) is Activity's overload, not the ReadableMap one above, so it does not recurse.
		Intent intent = new Intent();
		Bundle bundle = Arguments.toBundle(objet);
		intent.putExtra(key, bundle);
		this.setResult(resultCode, intent);
		this.finish();
	}
}
