/*
 * Click handler that opens an in-app web page from EnterProductActivity. It builds an Intent with
 * a title read from the activity's string resources and the URL returned by
 * NetInterface.getLOW_DEFINITION_IMAGE_HELP(), then starts BaseBridgeWebActivity with it.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$3 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$3(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onClick(View paramView) {
		if (PatchProxy.isSupport(new Object[] { paramView }, this, changeQuickRedirect, false, 8886,
				new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { paramView }, this, changeQuickRedirect, false, 8886,
					new Class[] { View.class }, Void.TYPE);
			return;
		}
		String str = this.activity.getString(2131231298);
		Intent localIntent = new Intent();
		// The title and URL travel as the extras key_title and key_url, and the started activity
		// reads them under those names.
		localIntent.putExtra("key_title", str);
		localIntent.putExtra("key_url", NetInterface.getLOW_DEFINITION_IMAGE_HELP());
		localIntent.setClass(this.activity, BaseBridgeWebActivity.class);
		this.activity.startActivity(localIntent);
	}
}
