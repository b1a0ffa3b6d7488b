/*
 * Left title-bar click handler for EnterProductDescActivity. It finishes the screen without
 * calling setResult, so the caller gets the default canceled result and the typed text is not
 * returned.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductDescActivity$1 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductDescActivity activity;

	EnterProductDescActivity$1(EnterProductDescActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 8936,
				new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 8936,
					new Class[] { View.class }, Void.TYPE);
			return;
		}
		this.activity.finish();
	}
}
