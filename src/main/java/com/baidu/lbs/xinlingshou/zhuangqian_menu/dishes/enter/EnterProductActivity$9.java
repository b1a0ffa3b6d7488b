/*
 * Delete listener for the attribute list. It removes the item at the reported position from
 * mEnterAttrView. Unlike the spec delete listener in EnterProductActivity$6, it calls no refresh
 * on the activity afterwards.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import com.baidu.lbs.widget.enter.EnterMultyView$OnItemDelListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$9 implements EnterMultyView$OnItemDelListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$9(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onItemDel(int paramInt) {
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 8892,
				new Class[] { Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false,
					8892, new Class[] { Integer.TYPE }, Void.TYPE);
			return;
		}
		this.activity.mEnterAttrView.remove(paramInt);
	}
}
