/*
 * Turns a tap on a grid date into a selection: it reads the CalendarCell that the adapter stored
 * as the tapped view's tag, marks it selected when enabled, and passes it to the owning
 * CalendarPageView's listeners.
 */
package com.baidu.lbs.uilib.calendar;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CalendarPageViewDateClickListener implements android.view.View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	final CalendarPageView pageView;

	CalendarPageViewDateClickListener(CalendarPageView calendarpageview) {
		pageView = calendarpageview;
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.isSupport(new Object[] { view }, this, changeQuickRedirect, false, 232, new Class[] { View.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { view }, this, changeQuickRedirect, false, 232, new Class[] { View.class }, Void.TYPE);
			return;
		} else {
			CalendarCell tag = (CalendarCell) view.getTag();
			// Disabled cells stay unselected but are still reported, and nothing is redrawn here.
			if (tag.isEnable) {
				tag.isSelected = true;
			}
			pageView.notifySelectedCell(tag);
			return;
		}
	}
}
