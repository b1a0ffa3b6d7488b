/*
 * Binds a list of compensation feed entries into the rows of a vertical timeline, each row showing
 * a title, a time and an optional reason. The caller hands the list in through setData, which
 * replaces the whole data set and asks RecyclerView to redraw every row. onBindViewHolder then
 * picks the connector lines, the circle drawable and the padding from the row's position, so the
 * first entry is marked apart from the rest and the last one closes the line.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class ClaimLogPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, and null until setData runs, so setData must be called before
     * the RecyclerView asks for the item count.
     */
    private List<OrderInfo.OrderBasic.CompensationFeed.FeedList> list;

    public ClaimLogPopAdapter(Context mContext) {
        context = mContext;
    }

    public void setData(List<OrderInfo.OrderBasic.CompensationFeed.FeedList> data) {
        list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_log, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTvtitle.setText(DataUtils.safe(list.get(position).compensation_title));
        holder.mTvtime.setText(DataUtils.safe(list.get(position).compensation_time));
        // Both branches are needed because holders are recycled: a row that hid its reason would
        // otherwise stay hidden when rebound to an entry that has one.
        if (TextUtils.isEmpty(list.get(position).compensation_content)) {
            ViewUtils.hideView(holder.mTvReason);
        } else {
            ViewUtils.showView(holder.mTvReason);
            holder.mTvReason.setText(DataUtils.safe(list.get(position).compensation_content));
        }
        // Position decides the timeline shape. With three entries, row 0 has only a down line and
        // the "during" circle, row 1 has both lines, and row 2 has only an up line, the "expired"
        // circle and 25dp of bottom padding. A single entry takes this first branch, so it shows
        // no lines at all and gets no bottom padding.
        if (position == 0) {
            if (list.size() > 1) {
                ViewUtils.showView(holder.mViewDownFlowLine);
            } else {
                ViewUtils.hideView(holder.mViewDownFlowLine);
            }
            ViewUtils.hideView(holder.mViewUpFlowLine);
            holder.mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_during);
            holder.itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
        } else if (position == list.size() - 1) {
            ViewUtils.showView(holder.mViewUpFlowLine);
            ViewUtils.hideView(holder.mViewDownFlowLine);
            holder.mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
            holder.itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), DisplayUtils.dip2px(25));
        } else {
            ViewUtils.showView(holder.mViewUpFlowLine);
            ViewUtils.showView(holder.mViewDownFlowLine);
            holder.mIvCircle.setBackgroundResource(R.drawable.apply_cancel_state_expired);
            holder.itemView.setPadding(DisplayUtils.dip2px(15), 0, DisplayUtils.dip2px(15), 0);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the views of one inflated item_feed_log row so that binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvtitle;
        TextView mTvtime;
        TextView mTvReason;
        View mViewUpFlowLine;
        View mViewDownFlowLine;
        ImageView mIvCircle;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvtitle = itemView.findViewById(R.id.tv_title);
            mTvtime = itemView.findViewById(R.id.tv_time);
            mTvReason = itemView.findViewById(R.id.tv_reason);
            mViewUpFlowLine = itemView.findViewById(R.id.up_flow_line);
            mViewDownFlowLine = itemView.findViewById(R.id.down_flow_line);
            mIvCircle = itemView.findViewById(R.id.iv_circle);
        }
    }
}
