/*
 * Shows one card per logistics package: package name, optional status, optional courier and
 * tracking number with a copy button, and a remark line. Data starts null and grows through
 * addData, which appends to the end and refreshes all rows, while clearData empties it. Tapping
 * the copy text puts the tracking number on the clipboard through setClipboard and shows a
 * message; tapping the card routes to the waybill URL through ERouter, or shows a message when
 * there is none. Each method first asks AndroidInstantRuntime whether the IpChange object supports
 * its key, and if so forwards the call there.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OrderLogisticsInfoMo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class OrderLogisticsAdapter extends RecyclerView.Adapter<OrderLogisticsAdapter.ViewHolder> {
    private static transient IpChange $ipChange;
    private OnAnnoClickListener annoClickListener;
    private Context context;
    private List<OrderLogisticsInfoMo.LogisticsInfoResponse> data;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView awbText;
        private TextView contentText;
        private TextView copyText;
        private TextView orderIdText;
        private TextView statusText;

        public ViewHolder(View view) {
            super(view);
            this.orderIdText = (TextView) view.findViewById(R.id.tv_logistics_orderid);
            this.statusText = (TextView) view.findViewById(R.id.tv_logistics_status);
            this.awbText = (TextView) view.findViewById(R.id.tv_logistics_awb);
            this.copyText = (TextView) view.findViewById(R.id.tv_logistics_copy);
            this.contentText = (TextView) view.findViewById(R.id.tv_logistics_content);
        }
    }

    public interface OnAnnoClickListener {
        void onClick(String str);
    }

    /**
     * data stays null until the first addData, so the list starts with no rows.
     */
    public OrderLogisticsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-878899647") ? (ViewHolder) ipChange.ipc$dispatch("-878899647", new Object[]{this, viewGroup, Integer.valueOf(viewType)}) : new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_order_logistics, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1328425323")) {
            ipChange.ipc$dispatch("-1328425323", new Object[]{this, viewHolder, Integer.valueOf(position)});
            return;
        }
        // Entries are read in the order they were appended by addData.
        final OrderLogisticsInfoMo.LogisticsInfoResponse logisticsInfoResponse = this.data.get(position);
        // A null entry skips all binding below.
        if (logisticsInfoResponse != null) {
            // An empty name clears the text rather than leaving it, since a recycled row would
            // otherwise show the previous package's name.
            if (!TextUtils.isEmpty(logisticsInfoResponse.getPackageName())) {
                viewHolder.orderIdText.setText(logisticsInfoResponse.getPackageName());
            } else {
                viewHolder.orderIdText.setText("");
            }
            // The status line takes no space when there is no status.
            if (TextUtils.isEmpty(logisticsInfoResponse.getStatusDesc())) {
                viewHolder.statusText.setVisibility(View.GONE);
            } else {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(logisticsInfoResponse.getStatusDesc());
            }
            // Courier line and copy button appear only when a tracking number exists.
            if (!TextUtils.isEmpty(logisticsInfoResponse.getExpressOrderId())) {
                viewHolder.awbText.setVisibility(View.VISIBLE);
                viewHolder.copyText.setVisibility(View.VISIBLE);
                // Example: courier "SF" and number "123" show "SF:123".
                viewHolder.awbText.setText(logisticsInfoResponse.getExpressCompanyName() + ":" + logisticsInfoResponse.getExpressOrderId());
                // A new listener is set on every bind and captures this row's response, so a
                // recycled row copies its current tracking number.
                viewHolder.copyText.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1904207885")) {
                            ipChange.ipc$dispatch("1904207885", new Object[]{this, view});
                        } else {
                            OrderLogisticsAdapter.this.setClipboard(logisticsInfoResponse.getExpressOrderId());
                            AlertMessage.show("复制成功");
                        }
                    }
                });
            } else {
                // Both views are gone, so the listener from an earlier bind cannot be tapped.
                viewHolder.awbText.setVisibility(View.GONE);
                viewHolder.copyText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(logisticsInfoResponse.getRemark())) {
                viewHolder.contentText.setText(logisticsInfoResponse.getRemark());
            } else {
                // Fallback text, meaning no logistics information yet, the same message the card
                // tap shows below.
                viewHolder.contentText.setText("暂无物流信息");
            }
            // The whole card routes to the waybill URL when one is present; otherwise it only
            // shows a message.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-105895956")) {
                        ipChange.ipc$dispatch("-105895956", new Object[]{this, view});
                    } else if (!TextUtils.isEmpty(logisticsInfoResponse.getWaybillUrl())) {
                        ERouter.route(OrderLogisticsAdapter.this.context, logisticsInfoResponse.getWaybillUrl());
                    } else {
                        AlertMessage.show("暂无物流信息");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        // Null data counts as no rows.
        return AndroidInstantRuntime.support(ipChange, "-443481162") ? ((Integer) ipChange.ipc$dispatch("-443481162", new Object[]{this})).intValue() : this.data != null ? this.data.size() : 0;
    }

    public void addData(List<OrderLogisticsInfoMo.LogisticsInfoResponse> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2017482503")) {
            ipChange.ipc$dispatch("2017482503", new Object[]{this, list});
            return;
        }
        // Created on first use, so addData also works before any data exists.
        if (this.data == null) {
            this.data = new ArrayList();
        }
        // Appends after the rows already shown instead of replacing them; callers wanting fresh
        // results call clearData first.
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place and refreshes; when nothing was ever added it does nothing and
     * sends no refresh.
     */
    public void clearData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1305275414")) {
            ipChange.ipc$dispatch("-1305275414", new Object[]{this});
        } else if (this.data == null) {
        } else {
            this.data.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnAnnoClickListener(OnAnnoClickListener onAnnoClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1496154498")) {
            ipChange.ipc$dispatch("1496154498", new Object[]{this, onAnnoClickListener});
        } else {
            this.annoClickListener = onAnnoClickListener;
        }
    }

    /**
     * Puts text on the system clipboard as plain text with an empty label. Any previous clip is
     * replaced.
     */
    public void setClipboard(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2120842047")) {
            ipChange.ipc$dispatch("2120842047", new Object[]{this, text});
            return;
        }
        ((ClipboardManager) this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", text));
    }
}
