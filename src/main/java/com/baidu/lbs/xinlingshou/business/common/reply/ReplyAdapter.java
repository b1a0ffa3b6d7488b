/*
 * Shows option items as a single-choice list, drawing a checked or unchecked circle from each
 * item's isSelect flag. Row clicks are passed to the listener with the row position. The caller
 * updates the flags and refreshes the adapter.
 */
package com.baidu.lbs.xinlingshou.business.common.reply;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OrderOptionElementItemMo;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.MyHolder> {
    private List<OrderOptionElementItemMo> remindReplyMsgArray;
    private Context context;
    private onItemClickListener listener;
    /**
     * Stores the list reference without notifying the adapter, so the caller must refresh after
     * calling it.
     */
    public void setdata(List<OrderOptionElementItemMo> remindReplyMsgArray) {
        this.remindReplyMsgArray = remindReplyMsgArray;
    }
    public ReplyAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_reply, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.bind(position, remindReplyMsgArray);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, which lets the adapter be attached before any data
        // arrives.
        return remindReplyMsgArray == null ? 0 : remindReplyMsgArray.size();
    }
    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }
    public interface onItemClickListener {
        void onItemClick(int num);
    }
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView tv_content;
        private final ImageView iv_circle;

        public MyHolder(View view) {
            super(view);
            iv_circle = view.findViewById(R.id.iv_circel);
            tv_content = view.findViewById(R.id.tv_content);
            view.setOnClickListener(this);
        }
        public void bind(int position, List<OrderOptionElementItemMo> list) {
            OrderOptionElementItemMo orderOptionElementItemMo = list.get(position);
            tv_content.setText(orderOptionElementItemMo.text);
            // Both branches set the image, so a recycled holder never keeps the circle state of
            // the row it showed before.
            if (orderOptionElementItemMo.isSelect) {
                iv_circle.setImageResource(R.drawable.single_checked);
            } else {
                iv_circle.setImageResource(R.drawable.single_un_check);
            }
        }
        @Override
        public void onClick(View view) {
            // Clicks are dropped when no listener is set. The adapter leaves selection to the
            // listener.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
