/*
 * Supplies list rows that each show one string from the adapter's group, using the view-holder
 * pattern. A new row is inflated from item_appeal with its TextView held in a holder stored as the
 * row's tag, and a recycled row reuses that tag.
 */
package com.baidu.lbs.xinlingshou.business.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class AppealAdapter extends BaseGroupAdapter<String> {
    private static transient IpChange $ipChange;

    public AppealAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-1967482122")) {
            return (View) $ipChange.ipc$dispatch("-1967482122", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent the inflated row gets no parent layout params. The holder saved
            // as the tag lets recycled rows skip the view lookup.
            convertView = View.inflate(this.mContext, R.layout.item_appeal, null);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(2131364045);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call because a recycled row still shows the string of the
        // position it last displayed.
        holder.content.setText((String) getGroup().get(position));
        return convertView;
    }

    class ViewHolder {
        TextView content;

        ViewHolder() {
        }
    }
}
