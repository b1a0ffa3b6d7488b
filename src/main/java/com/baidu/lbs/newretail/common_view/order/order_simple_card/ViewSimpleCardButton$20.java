/*
 * Click listener that adapts a Runnable to a View: each click on the view runs the Runnable given
 * at construction, unless a patch for id 2702 handles the click instead.
 */
package com.baidu.lbs.newretail.common_view.order.order_simple_card;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewSimpleCardButton$20 implements View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final ViewSimpleCardButton button;
	final Runnable runnable;

	ViewSimpleCardButton$20(ViewSimpleCardButton button, Runnable runnable) {
		this.button = button;
		this.runnable = runnable;
	}

	public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2702, new Class[]{View.class}, Void.TYPE)) {
			// The clicked view is passed only to a patch; the runnable takes no arguments and
			// never sees which view was clicked.
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2702, new Class[]{View.class}, Void.TYPE);
		} else {
			this.runnable.run();
		}
	}
}
