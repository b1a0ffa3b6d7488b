/*
 * Shows a list of plain strings, one per row, using the appeal item layout. A new row is inflated
 * only when no view is passed in for reuse, and the row's text view is kept in a holder stored in
 * the view's tag.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppealAdapter extends BaseGroupAdapter<String> {
	public static ChangeQuickRedirect changeQuickRedirect;

	public AppealAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// If a redirect is registered for this method, its view is returned and the code below is
		// skipped.
		if (PatchProxy.isSupport(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 7495, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 7495, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		}
		AppealAdapter$ViewHolder ch;
		if (view != null) {
			// A non-null view is taken to have come from this method, so its tag is cast to the
			// holder without a check.
			ch = (AppealAdapter$ViewHolder) view.getTag();
		} else {
			view = View.inflate(mContext, R.layout.item_appeal_container, null);
			ch = new AppealAdapter$ViewHolder(this);
			ch.content = (TextView) view.findViewById(R.id.appeal_item_textView);
			view.setTag(ch);
		}
		// Position must be a valid index into the list getGroup returns.
		String content = getGroup().get(position);
		ch.content.setText(content);
		return view;
	}

}
