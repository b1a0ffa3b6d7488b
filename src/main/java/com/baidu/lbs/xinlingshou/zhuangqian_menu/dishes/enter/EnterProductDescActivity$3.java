/*
 * Text watcher on the description field. After each edit it calls refreshCountView, so the counter
 * of remaining characters follows the current text.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductDescActivity$3 implements TextWatcher {
	public static ChangeQuickRedirect changeQuickRedirect;
	final EnterProductDescActivity activity;

	EnterProductDescActivity$3(EnterProductDescActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		if (PatchProxy.isSupport(new Object[] { s }, this, changeQuickRedirect, false, 8938,
				new Class[] { Editable.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { s }, this, changeQuickRedirect, false, 8938,
					new Class[] { Editable.class }, Void.TYPE);
			return;
		}
		this.activity.refreshCountView();
	}

	/**
	 * The before and during callbacks stay empty, because the count only needs the final text
	 * after an edit.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
