/*
 * Feeds a RecyclerView a list of risk strings, one TextView row per entry, each labelled with its
 * 1-based position and a middle dot. The list is held by reference. setData swaps the list and
 * redraws every row. A null or empty list shows no rows.
 */
package com.baidu.lbs.xinlingshou.manager.dialog;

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

public class CheckRiskAdapter extends RecyclerView.Adapter<CheckRiskAdapter.MyViewHolder> {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id string, that method
     * passes its arguments to ipc$dispatch on this field and returns that result instead of
     * running its own body.
     */
    private static transient IpChange $ipChange;
    private Context context;
    private LayoutInflater inflater;
    private List<String> risks;

    public CheckRiskAdapter(Context context, List<String> risks) {
        this.context = context;
        this.risks = risks;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<String> risks) {
        if (AndroidInstantRuntime.support($ipChange, "-1119813705")) {
            $ipChange.ipc$dispatch("-1119813705", new Object[]{this, risks});
            return;
        }
        this.risks = risks;
        // A whole new list gives no finer change to report, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "417808069")) {
            return ((Integer) $ipChange.ipc$dispatch("417808069", new Object[]{this})).intValue();
        }
        // Treating a null list as zero rows means RecyclerView never asks onBindViewHolder for a
        // row of a null list.
        if (risks == null || risks.isEmpty()) {
            return 0;
        }
        return risks.size();
    }

    @Override
    public CheckRiskAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "-605665804")) {
            return (CheckRiskAdapter.MyViewHolder) $ipChange.ipc$dispatch("-605665804", new Object[]{this, parent, Integer.valueOf(viewType)});
        }
        // attachToRoot is false so the row takes the parent's layout params while RecyclerView
        // does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_risk_tv, parent, false);
        CheckRiskAdapter.MyViewHolder holder = new CheckRiskAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CheckRiskAdapter.MyViewHolder holder, int position) {
        if (AndroidInstantRuntime.support($ipChange, "2011192130")) {
            $ipChange.ipc$dispatch("2011192130", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }
        // position is zero-based, so an entry "A" at index 0 shows as "1·A".
        holder.mTvRisk.setText((position + 1) + "·" + risks.get(position));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvRisk;

        MyViewHolder(View itemView) {
            super(itemView);
            mTvRisk = (TextView) itemView.findViewById(R.id.risk_tv);
        }
    }

}
