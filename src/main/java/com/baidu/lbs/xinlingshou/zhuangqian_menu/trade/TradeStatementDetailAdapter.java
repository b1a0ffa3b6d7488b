package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.TradeStatementDetailList;

/**
 * List adapter for the lines of one statement (TradeStatementDetailListView). Each row shows the
 * line's title and time on the left and its amount on the right.
 */
public class TradeStatementDetailAdapter extends BaseGroupAdapter<TradeStatementDetailList.TradeStatementDetail> {

    public TradeStatementDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder(mContext);
            view = holder.row;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TradeStatementDetailList.TradeStatementDetail detail = getItem(position);
        // A null item leaves the row as it was, like the other statement adapters.
        if (detail != null) {
            holder.title.setText(detail.title);
            holder.time.setText(detail.time);
            holder.amount.setText(detail.amount);
        }
        return view;
    }

    static class ViewHolder {
        final LinearLayout row;
        final TextView title;
        final TextView time;
        final TextView amount;

        ViewHolder(Context context) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout left = new LinearLayout(context);
            left.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(14);
            time = new TextView(context);
            time.setTextColor(Color.parseColor("#999999"));
            time.setTextSize(12);
            left.addView(title);
            left.addView(time);
            row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            amount = new TextView(context);
            amount.setTextColor(Color.parseColor("#333333"));
            amount.setTextSize(15);
            row.addView(amount);
        }
    }
}
