/*
 * Click handler for adding an attribute entry. It allows at most three items in mEnterAttrView and
 * opens the attribute editor with index -1 only while fewer than three exist.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$8 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$8(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onClick(View paramView) {
		if (PatchProxy.isSupport(new Object[] { paramView }, this, changeQuickRedirect, false, 8891,
				new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { paramView }, this, changeQuickRedirect, false, 8891,
					new Class[] { View.class }, Void.TYPE);
			return;
		}
		// With 3 items, 3 >= 3 holds, so a fourth entry is refused with a message before the
		// editor opens.
		if (this.activity.mEnterAttrView.getItemCount() >= 3) {
			AlertMessage.show(2131231137);
			return;
		}
		this.activity.startEditAttrActivity(-1);
	}
}
