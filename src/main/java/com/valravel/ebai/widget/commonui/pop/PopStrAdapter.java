/*
 * Shows each string in the BaseGroupAdapter's group as a pop_item_str_array row, with a divider
 * under every row except the last.
 */
package com.valravel.ebai.widget.commonui.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class PopStrAdapter extends BaseGroupAdapter<String> {

    private static transient IpChange $ipChange;

    public PopStrAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "599462044")) {
            return (View) ipChange.ipc$dispatch("599462044", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        // When convertView is null, a new row is inflated and its holder is saved as the tag;
        // recycled rows take the holder back from the tag, so findViewById runs once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.pop_item_str_array, null);
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = getItem(position);
        holder.textView.setText(item);
        // Both branches set visibility because a recycled row may carry the other state. With 3
        // items, position 2 hides its divider while positions 0 and 1 show theirs. INVISIBLE keeps
        // the divider's space, so the last row stays the same height.
        if (position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's text and divider views and is stored as the row's tag.
     */
    private class ViewHolder {
        TextView textView;
        View dividerView;
    }
}
