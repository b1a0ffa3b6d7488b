/*
 * Shows a list of coupon entries in a RecyclerView and tracks one selected entry by flipping each
 * item's isSelect flag when its row is tapped. setdata swaps in the list and forgets the
 * remembered index. onCreateViewHolder inflates a row whose holder registers itself as the click
 * handler, and bind paints the name, validity days, amount, spending threshold and a selected or
 * unselected circle icon. A tap reports the position to the optional listener, then updates the
 * flags and selectedPosition, and finally calls notifyDataSetChanged so every visible row is
 * rebound.
 */
package com.baidu.lbs.xinlingshou.business.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.RedEnvelopesMo;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;

public class RedEnvelopesAdapter extends RecyclerView.Adapter<RedEnvelopesAdapter.MyHolder> {
    private static transient IpChange $ipChange;
    private List<RedEnvelopesMo.CouponInfoList> couponList;
    private Context context;
    private onItemClickListener listener;
    /**
     * Index of the item whose isSelect flag this adapter last turned on, or -1 when none is
     * tracked; onClick reads it to know which flag to flip back.
     */
    private int selectedPosition = -1;

    public RedEnvelopesAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored by reference, and any isSelect flags already set on its items are kept,
     * so a preselected item is drawn selected without being tracked in selectedPosition. No
     * refresh is requested here.
     */
    public void setdata(List<RedEnvelopesMo.CouponInfoList> data) {
        // When AndroidInstantRuntime.support reports a handler for this method's id, the call and
        // its arguments go to ipc$dispatch and the body is skipped; every method in this file
        // opens with the same guard.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-793473880")) {
            ipChange.ipc$dispatch("-793473880", new Object[]{this, data});
            return;
        }
        this.couponList = data;
        this.selectedPosition = -1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "672295512")) {
            return (MyHolder) ipChange.ipc$dispatch("672295512", new Object[]{this, parent, Integer.valueOf(viewType)});
        }
        View inflate = View.inflate(this.context, R.layout.item_red_envelopes, null);
        return new MyHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MyHolder holder, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1270097954")) {
            ipChange.ipc$dispatch("-1270097954", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }
        // The holder gets the whole list and reads its own entry; couponList is non-null whenever
        // getItemCount has reported rows.
        holder.bind(position, this.couponList);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1328172396")) {
            return ((Integer) ipChange.ipc$dispatch("-1328172396", new Object[]{this})).intValue();
        }
        List<RedEnvelopesMo.CouponInfoList> list = this.couponList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static transient IpChange $ipChange;
        private final TextView count;
        private final TextView effective;
        private final TextView fullMinus;
        private final ImageView icon;
        private final LinearLayout itemLayout;
        private final TextView name;
        private final TextView price;

        public MyHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.iv_circle);
            this.name = (TextView) itemView.findViewById(R.id.tv_red_name);
            this.count = (TextView) itemView.findViewById(R.id.tv_red_count);
            this.effective = (TextView) itemView.findViewById(R.id.tv_effective);
            this.price = (TextView) itemView.findViewById(R.id.tv_red_price);
            this.fullMinus = (TextView) itemView.findViewById(R.id.tv_full_minus);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_red_item);
            itemView.setOnClickListener(this);
        }

        /**
         * The icon is the only view that depends on isSelect, so the selection becomes visible
         * only when onClick triggers a rebind.
         */
        public void bind(int position, List<RedEnvelopesMo.CouponInfoList> couponList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2028585908")) {
                ipChange.ipc$dispatch("-2028585908", new Object[]{this, Integer.valueOf(position), couponList});
                return;
            }
            RedEnvelopesMo.CouponInfoList couponInfoList = couponList.get(position);
            this.name.setText(couponList.get(position).getCouponName());
            // For 7 available days and a limit amount of 30, the rows read 发放后7天内有效 and 满30可用.
            this.effective.setText("发放后" + couponList.get(position).getAvaliableDays() + "天内有效");
            this.price.setText(couponList.get(position).getAmount());
            this.fullMinus.setText("满" + couponList.get(position).getLimitAmount() + "可用");
            if (couponInfoList.isSelect) {
                this.icon.setImageResource(R.drawable.icon_circle_red_select);
            } else {
                this.icon.setImageResource(R.drawable.icon_circle_red_envelopes);
            }
        }

        @Override
        public void onClick(View v) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-156151306")) {
                ipChange.ipc$dispatch("-156151306", new Object[]{this, v});
                return;
            }
            int position = getAdapterPosition();
            // The listener is told about every tap before the flags change, so it sees the
            // selection as it was before this tap.
            if (RedEnvelopesAdapter.this.listener != null) {
                RedEnvelopesAdapter.this.listener.onItemClick(position);
            }
            if (RedEnvelopesAdapter.this.couponList == null) {
                AlertMessage.show("数据出错，请退出重试");
                return;
            }
            // No tracked selection: flip the tapped item and remember it. For example, a first tap
            // on row 2 selects item 2 and sets selectedPosition to 2.
            if (RedEnvelopesAdapter.this.selectedPosition == -1) {
                if (!(position >= RedEnvelopesAdapter.this.couponList.size() || RedEnvelopesAdapter.this.couponList.get(position) == null)) {
                    ((RedEnvelopesMo.CouponInfoList) RedEnvelopesAdapter.this.couponList.get(position)).isSelect = !((RedEnvelopesMo.CouponInfoList) RedEnvelopesAdapter.this.couponList.get(position)).isSelect;
                    RedEnvelopesAdapter.this.selectedPosition = position;
                }
            } else {
                // Tapping the tracked row only clears the index here, and the flip below then
                // turns its flag off. Tapping another row flips the old row back and moves the
                // index. For example, with 2 selected, tapping 5 turns item 2 off, sets
                // selectedPosition to 5, and the flip below turns item 5 on.
                if (RedEnvelopesAdapter.this.selectedPosition == position) {
                    RedEnvelopesAdapter.this.selectedPosition = -1;
                } else if (!(RedEnvelopesAdapter.this.selectedPosition >= RedEnvelopesAdapter.this.couponList.size() || RedEnvelopesAdapter.this.couponList.get(RedEnvelopesAdapter.this.selectedPosition) == null)) {
                    ((RedEnvelopesMo.CouponInfoList) RedEnvelopesAdapter.this.couponList.get(RedEnvelopesAdapter.this.selectedPosition)).isSelect = !((RedEnvelopesMo.CouponInfoList) RedEnvelopesAdapter.this.couponList.get(RedEnvelopesAdapter.this.selectedPosition)).isSelect;
                    RedEnvelopesAdapter.this.selectedPosition = position;
                }
                // Runs in both cases of this branch and flips the tapped row's own flag if that
                // row is in range and not null.
                if (!(position >= RedEnvelopesAdapter.this.couponList.size() || RedEnvelopesAdapter.this.couponList.get(position) == null)) {
                    ((RedEnvelopesMo.CouponInfoList) RedEnvelopesAdapter.this.couponList.get(position)).isSelect = !((RedEnvelopesMo.CouponInfoList) RedEnvelopesAdapter.this.couponList.get(position)).isSelect;
                }
            }
            // Rebinds every row, not just the changed ones, so each icon is redrawn from its
            // item's flag.
            RedEnvelopesAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops reporting.
     */
    public void setListener(onItemClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1491992906")) {
            ipChange.ipc$dispatch("-1491992906", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
