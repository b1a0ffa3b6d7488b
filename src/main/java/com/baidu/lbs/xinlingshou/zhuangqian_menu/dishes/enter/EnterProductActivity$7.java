/*
 * Text-tap listener for the spec list. It passes the position of the tapped item to
 * startEditSpecActivity, so the editor opens on that existing row rather than with the -1 that the
 * add button in EnterProductActivity$5 sends.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import com.baidu.lbs.widget.enter.EnterMultyView$OnItemTxtClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductActivity$7 implements EnterMultyView$OnItemTxtClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductActivity activity;

	EnterProductActivity$7(EnterProductActivity paramEnterProductActivity) {
		this.activity = paramEnterProductActivity;
	}

	public void onItemTxtClick(int paramInt) {
		if (PatchProxy.isSupport(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false, 8890,
				new Class[] { Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { Integer.valueOf(paramInt) }, this, changeQuickRedirect, false,
					8890, new Class[] { Integer.TYPE }, Void.TYPE);
			return;
		}
		this.activity.startEditSpecActivity(paramInt);
	}
}
