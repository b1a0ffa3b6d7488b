/*
 * Delete listener for the spec list. It removes the item at the reported position from
 * mEnterSpecView and then calls the activity's refreshJiageInventoryView.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import com.baidu.lbs.widget.enter.EnterMultyView$OnItemDelListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$6 implements EnterMultyView$OnItemDelListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$6(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onItemDel(int paramInt) {
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 8889,
				new Class[] { Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false,
					8889, new Class[] { Integer.TYPE }, Void.TYPE);
			return;
		}
		this.activity.mEnterSpecView.remove(paramInt);
		// Runs after the removal, so the refresh already sees the list without the deleted spec.
		this.activity.refreshJiageInventoryView();
	}
}
