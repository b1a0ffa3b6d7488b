/*
 * Click handler for adding a spec entry. With five or more entries already in mEnterSpecView it
 * shows a message and stops; otherwise it opens the spec editor.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$5 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$5(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onClick(View paramView) {
		if (PatchProxy.isSupport(new Object[] { paramView }, this, changeQuickRedirect, false, 8888,
				new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { paramView }, this, changeQuickRedirect, false, 8888,
					new Class[] { View.class }, Void.TYPE);
			return;
		}
		// With 5 items, 5 >= 5 holds, so a sixth entry is refused before the editor opens.
		if (this.activity.mEnterSpecView.getItemCount() >= 5) {
			AlertMessage.show(2131231213);
			return;
		}
		// -1 is passed instead of a row index, while EnterProductActivity$7 passes the index of
		// the row that was tapped.
		this.activity.startEditSpecActivity(-1);
	}
}
