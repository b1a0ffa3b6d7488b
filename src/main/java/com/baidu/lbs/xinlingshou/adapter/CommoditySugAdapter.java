/*
 * Shows suggestion strings one per row using the suggestion item layout. A row is inflated only
 * when no view is passed in for reuse, and its text view is kept in a holder stored in the view's
 * tag.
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

public class CommoditySugAdapter extends BaseGroupAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommoditySugAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // If a redirect is registered for this method in changeQuickRedirect, its view is returned
        // and the code below is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 7511, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 7511, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        CommoditySugAdapter$ViewHolder ch;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_commodity_sug, null);
            ch = new CommoditySugAdapter$ViewHolder(this);
            ch.textView = (TextView) view.findViewById(R.id.commodity_sug_item_textView);
            view.setTag(ch);
        } else {
            // A non-null view is taken to have come from this method, so its tag is cast to the
            // holder without a check.
            ch = (CommoditySugAdapter$ViewHolder) view.getTag();
        }
        // Position must be valid for the base adapter's item list.
        String content = getItem(position);
        ch.textView.setText(content);
        return view;
    }
}
