/*
 * Turns a list of strings into text rows with a divider view in each row, hiding the divider on
 * the last row. getView reuses recycled rows through a ViewHolder stored as the row's tag, reads
 * the string from BaseGroupAdapter's getItem and compares position with getCount to set the
 * divider.
 */
package com.baidu.lbs.uilib.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopStrAdapter extends BaseGroupAdapter<String> {
    public PopStrAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 230, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 230, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;
        // A new row is inflated and its children are looked up once and kept in the tag; a
        // recycled row reuses the holder it already has.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.pop_item_str_array, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String str = getItem(position);
        holder.textView.setText(str);
        // Example: with 3 items, rows 0 and 1 show the divider and row 2 hides it. Both branches
        // must set visibility because recycled rows keep their old state. INVISIBLE keeps the
        // divider's space, so every row stays the same height.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so that a recycled row needs no further lookups.
     */
    static class ViewHolder {
        TextView textView;
        View dividerView;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
