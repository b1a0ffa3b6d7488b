/*
 * Renders order timeline entries in the same timeline row layout as the claim log, adding an
 * optional link to an arbitration page. setData swaps in the whole list and triggers a full
 * redraw. Each bind sets the title, time and description, shows the link only when the entry
 * carries a URL, and then sets the connector lines, circle and padding by position. Tapping the
 * link routes to the in-app web view with that entry's URL.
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
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class OrderLogPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference and null until setData runs; getItemCount dereferences it, so setData has
     * to come first.
     */
    private List<OrderInfo.OrderBasic.OrderTimeLine> list;

    public OrderLogPopAdapter(Context mContext) {
        context = mContext;
    }

    public void setData(List<OrderInfo.OrderBasic.OrderTimeLine> data) {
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
        holder.mTvtitle.setText(DataUtils.safe(list.get(position).title));
        holder.mTvtime.setText(DataUtils.safe(list.get(position).time));
        // Only null hides the description; an empty string leaves the view visible. The claim log
        // adapter, by contrast, also hides on empty text.
        if (list.get(position).desc != null) {
            holder.mTvReason.setText(DataUtils.safe(list.get(position).desc));
            ViewUtils.showView(holder.mTvReason);
        } else {
            ViewUtils.hideView(holder.mTvReason);
        }

        if (!TextUtils.isEmpty(list.get(position).arbitrateUrl)) {
            // Copied into a local so the anonymous listener captures this entry's URL at bind time
            // instead of reading the list again on click.
            String arbitrateUrl = list.get(position).arbitrateUrl;
            holder.mTvArbitrate.setVisibility(View.VISIBLE);
            holder.mTvArbitrate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ERouter.getInstance().build("/container/webview")
                            .withCharSequence("key_url", arbitrateUrl)
                            .navigation();
                }
            });
        } else {
            // This matters on recycled rows: a holder last bound to an entry with a URL still
            // carries its old listener, so the link has to be hidden for entries that have none.
            holder.mTvArbitrate.setVisibility(View.GONE);
        }

        // Same position rules as the claim log. The first row has only a down line, or no line if
        // it is the only row, plus the "during" circle. The last row has only an up line, the
        // "expired" circle and 25dp of bottom padding. Middle rows have both lines.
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

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvtitle;
        TextView mTvtime;
        TextView mTvReason;
        View mViewUpFlowLine;
        View mViewDownFlowLine;
        ImageView mIvCircle;
        TextView mTvArbitrate;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvtitle = itemView.findViewById(R.id.tv_title);
            mTvtime = itemView.findViewById(R.id.tv_time);
            mTvReason = itemView.findViewById(R.id.tv_reason);
            mViewUpFlowLine = itemView.findViewById(R.id.up_flow_line);
            mViewDownFlowLine = itemView.findViewById(R.id.down_flow_line);
            mIvCircle = itemView.findViewById(R.id.iv_circle);
            mTvArbitrate = itemView.findViewById(R.id.tv_arbitrate_reason);
        }
    }
}
