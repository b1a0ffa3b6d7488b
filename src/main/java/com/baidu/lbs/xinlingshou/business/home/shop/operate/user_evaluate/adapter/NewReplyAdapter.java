/*
 * Shows reply strings in a RecyclerView, one item_reply_type row per string, and passes the tapped
 * row's string to a registered listener. setData keeps the list reference and redraws every row.
 * getItemCount and onBindViewHolder then read that field directly. Because replies starts as null,
 * setData has to be given a non-null list before the RecyclerView first asks for the item count.
 * The click listener can be set before or after the data, because each click reads the field only
 * when it fires.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class NewReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static transient IpChange $ipChange;

    private Context context;
    /**
     * Holds the very list passed to setData. If the caller later changes that list, the rows stay
     * as they are until notifyDataSetChanged runs again.
     */
    private List<String> replies;
    /**
     * May stay null; clicks are then ignored.
     */
    private onClickListener clickListener;

    public NewReplyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> replies) {
        // If the IpChange handles this key, the call goes to ipc$dispatch instead, as in every
        // method of this adapter.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "802508832")) {
            ipChange.ipc$dispatch("802508832", new Object[]{this, replies});
            return;
        }
        this.replies = replies;
        // Rebinds every visible row, because the adapter keeps no record of which entries changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-579596007")) {
            return (RecyclerView.ViewHolder) ipChange.ipc$dispatch("-579596007", new Object[]{this, parent, viewType});
        }
        // The row is inflated against parent so it gets the RecyclerView's layout params, but
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "687251837")) {
            ipChange.ipc$dispatch("687251837", new Object[]{this, holder, position});
            return;
        }
        // This cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvType.setText(replies.get(position));
        // A new listener is set on every bind because row views are recycled. The listener keeps
        // the position from bind time, so a row bound at position 2 reports replies.get(2) when
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1505668691")) {
                    ipChange2.ipc$dispatch("1505668691", new Object[]{this, v});
                    return;
                }
                // Checked when the click happens rather than at bind time, so a listener set after
                // binding still receives clicks.
                if (clickListener != null) {
                    clickListener.OnClick(replies.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "767628796")) {
            return (Integer) ipChange.ipc$dispatch("767628796", new Object[]{this});
        }
        // Counts the list most recently given to setData.
        return replies.size();
    }

    /**
     * Looks up the tv_type TextView once per row view, so rebinding only has to set its text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvType;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * Receives the string shown in the tapped row.
     */
    public interface onClickListener {
        void OnClick(String reply);
    }

    public void setOnClickListener(onClickListener clickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1563105781")) {
            ipChange.ipc$dispatch("1563105781", new Object[]{this, clickListener});
            return;
        }
        this.clickListener = clickListener;
    }
}
