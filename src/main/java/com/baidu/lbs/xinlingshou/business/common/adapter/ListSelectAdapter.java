/*
 * Shows a list of strings, each in its own row inflated from item_home, and reports taps to an
 * optional listener with the tapped text. getView reuses rows through a view holder kept as the
 * row's tag and makes this adapter the click handler of each row's TextView. onClick reads the
 * text back from the tapped view and passes it to onSelect.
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

public class ListSelectAdapter extends BaseGroupAdapter<String> implements View.OnClickListener {
    private static transient IpChange $ipChange;
    /**
     * The listener is read at click time, so one set after the rows are built still receives later
     * taps; while it is null, taps are ignored.
     */
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onSelect(String text);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "-2050714973")) {
            $ipChange.ipc$dispatch("-2050714973", new Object[]{this, itemClickListener});
            return;
        }
        this.itemClickListener = itemClickListener;
    }

    public ListSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-1499053269")) {
            return (View) $ipChange.ipc$dispatch("-1499053269", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.item_home, null);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(2131364045);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText((String) getGroup().get(position));
        // One handler serves all rows, and the tapped row is known only from the view's text, not
        // from its position.
        holder.content.setOnClickListener(this);
        return convertView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "-480900411")) {
            $ipChange.ipc$dispatch("-480900411", new Object[]{this, v});
            return;
        }
        // The callback gets the displayed string rather than a position, so two rows with the same
        // text cannot be told apart.
        if ((v instanceof TextView) && this.itemClickListener != null) {
            this.itemClickListener.onSelect(((TextView) v).getText().toString());
        }
    }

    class ViewHolder {
        TextView content;

        ViewHolder() {
        }
    }
}
