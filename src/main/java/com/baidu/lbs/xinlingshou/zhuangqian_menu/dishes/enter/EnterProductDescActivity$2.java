/*
 * Right title-bar click handler for EnterProductDescActivity. It only forwards to onRightClick,
 * which checks the text length, returns the text as the result and closes the screen.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductDescActivity$2 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductDescActivity activity;

	EnterProductDescActivity$2(EnterProductDescActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 8937,
				new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 8937,
					new Class[] { View.class }, Void.TYPE);
			return;
		}
		this.activity.onRightClick();
	}
}
