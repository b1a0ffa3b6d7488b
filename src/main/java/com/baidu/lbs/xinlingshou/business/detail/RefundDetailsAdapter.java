/*
 * Shows one row per refund record, labelled by its 1-based position, with a status text taken from
 * the record's refund status and a highlighted style for the row whose index equals the shared
 * static currentPosition. The list is set by reference through setdata, which does not notify the
 * RecyclerView, so the caller has to trigger a refresh afterwards. Each row's click reports its
 * adapter position to the registered listener. Nothing here changes currentPosition, so the
 * highlight only moves when outside code updates it and rebinds.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

public class RefundDetailsAdapter extends RecyclerView.Adapter<RefundDetailsAdapter.MyHolder> {

    private onItemClickListener listener;
    private List<RefundOrderInfo> refundOrderInfoLists;
    private Context context;
    /**
     * Static, so every instance of this adapter shares the same highlighted index; its default of
     * 0 highlights the first row until it is changed.
     */
    public static int currentPosition;

    public void setdata(List<RefundOrderInfo> refundOrderInfos) {
        refundOrderInfoLists = refundOrderInfos;
    }

    public RefundDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_refund_details, null);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.bind(position, refundOrderInfoLists);
    }

    @Override
    public int getItemCount() {
        //数据个数
        return refundOrderInfoLists == null ? 0 : refundOrderInfoLists.size();
    }

    //点击接口暴露
    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    //点击接口
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    //ViewHolder
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_num, tv_type;
        private ImageView iv_num;
        private LinearLayout ll_item_refund_detail;

        public MyHolder(View itemView) {
            super(itemView);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_num = itemView.findViewById(R.id.iv_num);
            ll_item_refund_detail = itemView.findViewById(R.id.ll_item_refund_detail);
            itemView.setOnClickListener(this);
        }

        /**
         * Each bind resets visibility, text, colours and backgrounds in every branch because
         * holders are recycled and would otherwise keep the look of an earlier row; for position 0
         * the number reads "退款#1".
         */
        public void bind(int position, List<RefundOrderInfo> refundOrderInfoLists) {
            //将对应下标对应数据对象中具体实例赋值给item
            tv_num.setText("退款#" + (position + 1));
            // Statuses 2, 3 and 4 share the in-progress label. Status 0 and unlisted statuses hide
            // the status text.
            tv_type.setVisibility(View.VISIBLE);
            switch (refundOrderInfoLists.get(position).getRefundStatus()) {
                case 0:
                    tv_type.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                case 4:
                    tv_type.setText("退款中");
                    break;
                case 5:
                    tv_type.setText("退款失败");
                    break;
                case 6:
                    tv_type.setText("退款成功");
                    break;
                default:
                    tv_type.setVisibility(View.GONE);
            }
            // Compared against the static field at bind time, so changing currentPosition has no
            // visible effect until the affected rows are rebound.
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
        public void onClick(View item) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed or not yet laid out; it is passed on unchanged.
            if (null != listener) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
