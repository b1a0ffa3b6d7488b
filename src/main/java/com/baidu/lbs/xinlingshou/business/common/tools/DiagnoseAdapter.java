/*
 * Shows a list of BaseDiagnoseItem rows in a RecyclerView, with one item_diagnose row per item.
 * Each bind reads the item's status code and uses it to choose which of the loader and the status
 * icon is visible and which icon drawable is set. It then fills in the name and problem text, and
 * shows a solve button only for warning and error rows; clicking that button runs the item's
 * solve. The adapter keeps the list reference it is given, so changes to the items appear after a
 * notify call such as the one setList makes.
 */
package com.baidu.lbs.xinlingshou.business.common.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;

/**
 * Desc: 一键诊断适配器
 */
public class DiagnoseAdapter extends RecyclerView.Adapter<DiagnoseHolder> {
    private static transient IpChange $ipChange;

    /**
     * Stays null when the one-argument constructor is used; getItemCount then reports 0, so no row
     * is bound.
     */
    private List<BaseDiagnoseItem> items;
    private Context context;
    private OnItemClickLitener itemClickListener;

    public DiagnoseAdapter(Context context) {
        this.context = context;
    }

    public DiagnoseAdapter(Context context, List<BaseDiagnoseItem> items) {
        this.context = context;
        this.items = items;
    }

    public DiagnoseAdapter(Context context, List<BaseDiagnoseItem> items, OnItemClickLitener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    public void setList(List<BaseDiagnoseItem> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-305138161")) {
            ipChange.ipc$dispatch("-305138161", new Object[]{this, list});
            return;
        }
        // Stores the caller's list itself rather than a copy, then redraws every row; null is
        // accepted and empties the view.
        items = list;
        notifyDataSetChanged();
    }

    public void setmOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "457200913")) {
            ipChange.ipc$dispatch("457200913", new Object[]{this, mOnItemClickLitener});
        } else {
            this.itemClickListener = mOnItemClickLitener;
        }
    }

    @Override
    public DiagnoseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IpChange ipChange = $ipChange;
        // viewType is ignored: every row inflates item_diagnose with no parent.
        return AndroidInstantRuntime.support(ipChange, "1094664633") ? (DiagnoseHolder) ipChange.ipc$dispatch("1094664633", new Object[]{this, parent, Integer.valueOf(viewType)}) : new DiagnoseHolder(View.inflate(context, R.layout.item_diagnose, null));
    }

    @Override
    public void onBindViewHolder(final DiagnoseHolder holder, final int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "386881373")) {
            ipChange.ipc$dispatch("386881373", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }
        final BaseDiagnoseItem baseDiagnoseItem = items.get(position);
        int diagnoseStatus = baseDiagnoseItem.getDiagnoseStatus();
        // Status -1 hides the icon but keeps its space (INVISIBLE) and removes the loader; 0 shows
        // only the loader. A code outside -1..3 matches no branch and leaves both views as a
        // recycled holder last had them.
        if (diagnoseStatus == -1) {
            holder.ivDiagnoseStatus.setVisibility(View.INVISIBLE);
            holder.loading.setVisibility(View.GONE);
        } else if (diagnoseStatus == 0) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.ivDiagnoseStatus.setVisibility(View.GONE);
        } else if (diagnoseStatus == 1) {
            holder.ivDiagnoseStatus.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
            holder.ivDiagnoseStatus.setBackgroundResource(R.drawable.icon_diagnose_normal);
        } else if (diagnoseStatus == 2) {
            holder.ivDiagnoseStatus.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
            holder.ivDiagnoseStatus.setBackgroundResource(R.drawable.icon_diagnose_warn);
        } else if (diagnoseStatus == 3) {
            holder.ivDiagnoseStatus.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
            holder.ivDiagnoseStatus.setBackgroundResource(R.drawable.icon_diagnose_error);
        }
        holder.diagnoseName.setText(baseDiagnoseItem.getDiagnoseName());
        // A null or empty problem clears the text, so a recycled row never keeps the previous
        // item's problem.
        if (TextUtils.isEmpty(baseDiagnoseItem.getDiagnoseProblem())) {
            holder.problem.setText("");
        } else {
            holder.problem.setText(baseDiagnoseItem.getDiagnoseProblem());
        }
        // For example, status 2 shows the button, and a click calls solve on this position's item;
        // other codes clear the listener and hide the button, so a recycled row does not keep an
        // old item's handler.
        if (diagnoseStatus == 2 || diagnoseStatus == 3) {
            holder.toSolve.setVisibility(View.VISIBLE);
            holder.toSolve.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1353466064")) {
                        ipChange2.ipc$dispatch("1353466064", new Object[]{this, v});
                    } else {
                        baseDiagnoseItem.solve();
                    }
                }
            });
        } else {
            holder.toSolve.setOnClickListener(null);
            holder.toSolve.setVisibility(View.GONE);
        }
        // Hides the divider only on the last row: with 3 items, position 2 gets GONE and positions
        // 0 and 1 get VISIBLE.
        if (position == items.size() - 1) {
            holder.splitLine.setVisibility(View.GONE);
        } else {
            holder.splitLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1214954887") ? ((Integer) ipChange.ipc$dispatch("-1214954887", new Object[]{this})).intValue() : items != null ? items.size() : 0;
    }

    public static interface OnItemClickLitener {
        void onItemClick(int i);
    }
}
