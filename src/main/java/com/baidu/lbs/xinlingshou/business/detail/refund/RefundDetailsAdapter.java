/*
 * Supplies the horizontal refund tabs. Each tab is labelled with its 1-based number and a status
 * label. The highlighted tab comes from the static currentPosition, which the hosting activity
 * writes, not from clicks handled here. A click only reports the adapter position to the
 * registered listener.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

public class RefundDetailsAdapter extends RecyclerView.Adapter<RefundDetailsAdapter.MyHolder> {
    private List<RefundOrderInfo> refundOrderInfoLists;
    private Context context;
    /**
     * Static, so it is shared by every instance. It starts at 0, so the first tab is highlighted
     * before any page is selected.
     */
    public static int currentPosition;
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged afterwards.
     */
    public void setdata(List<RefundOrderInfo> refundOrderInfoLists) {
        this.refundOrderInfoLists = refundOrderInfoLists;
    }

    public RefundDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_refund_details, null);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.bind(position, refundOrderInfoLists);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so bind never runs without data.
        return refundOrderInfoLists == null ? 0 : refundOrderInfoLists.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_num;
        private TextView tv_type;
        private ImageView iv_num;
        private LinearLayout ll_item_refund_detail;

        public MyHolder(View view) {
            super(view);
            tv_num = view.findViewById(R.id.tv_num);
            tv_type = view.findViewById(R.id.tv_type);
            iv_num = view.findViewById(R.id.iv_num);
            ll_item_refund_detail = view.findViewById(R.id.ll_item_refund_detail);
            view.setOnClickListener(this);
        }

        public void bind(int position, List<RefundOrderInfo> refundOrderInfoLists) {
            // Position 0 shows "#1".
            tv_num.setText("退款#" + (position + 1));

            // Holders are recycled, so visibility is reset on every bind. Status 0 and unlisted
            // statuses hide the label.
            tv_type.setVisibility(View.VISIBLE);
            // Status 2, 3 and 4 show "refunding", 5 shows "refund failed" and 6 shows "refund
            // succeeded".
            switch (refundOrderInfoLists.get(position).getRefundStatus()) {
                case 0:
                    tv_type.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                case 4:
                    //退款中
                    tv_type.setText("退款中");
                    break;
                case 5:
                    //退款失败
                    tv_type.setText("退款失败");
                    break;
                case 6:
                    //退款成功
                    tv_type.setText("退款成功");
                    break;
                default:
                    tv_type.setVisibility(View.GONE);
            }

            // The selected tab shows its marker image, blue number text and the selected
            // backgrounds. Other tabs get black text and the unselected backgrounds.
            if (currentPosition == position) {
                iv_num.setVisibility(View.VISIBLE);
                tv_num.setTextColor(Color.parseColor("#006BE6"));
                tv_type.setTextColor(Color.parseColor("#585d64"));
                tv_type.setBackgroundResource(R.drawable.shape_refund_item_text);
                ll_item_refund_detail.setBackgroundResource(R.drawable.shape_refund_item);
            } else {
                iv_num.setVisibility(View.GONE);
                tv_num.setTextColor(Color.parseColor("#000000"));
                tv_type.setTextColor(Color.parseColor("#585d64"));
                tv_type.setBackgroundResource(R.drawable.shape_refund_item_text_noselect);
                ll_item_refund_detail.setBackgroundResource(R.drawable.shape_refund_item_noselect);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The adapter position equals the page index in the activity, which uses it to
                // move the pager.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
