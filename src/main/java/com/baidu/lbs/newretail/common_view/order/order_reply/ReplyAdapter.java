/*
 * Renders reply options as RecyclerView rows, each showing an item's text and a selected or
 * unselected circle icon. setdata only swaps the list reference and nothing here calls
 * notifyDataSetChanged, so refreshing after new data is left to the caller. Selection comes from
 * each item's isSelect flag; the adapter keeps no selection state of its own. A tap travels from
 * MyHolder.onClick through the adapter's listener field to onItemClick with the row's adapter
 * position.
 */
package com.baidu.lbs.newretail.common_view.order.order_reply;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.MyHolder> {
    private Context context;
    /**
     * Null until setdata is called; getItemCount treats null as zero rows, so no bind happens
     * before data arrives.
     */
    private List<OrderOptionElementItem> remindReplyMsgArray;

    public void setdata(List<OrderOptionElementItem> array) {
        this.remindReplyMsgArray = array;
    }

    public ReplyAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        // When PatchProxy reports a patch for this method, the dispatched result is returned in
        // place of the inflated row.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2671, new Class[]{ViewGroup.class, Integer.TYPE}, MyHolder.class)) {
            holder = (MyHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2671, new Class[]{ViewGroup.class, Integer.TYPE}, MyHolder.class);
        } else {
            // Inflated with a null parent, so the root's layout_* attributes from the XML are not
            // resolved against the RecyclerView.
            holder = new MyHolder(this, View.inflate(context, R.layout.adapter_reply_item, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2672, new Class[]{MyHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2672, new Class[]{MyHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The whole list is handed over and the holder indexes it; position stays below
        // getItemCount, so it is within the list's size.
        holder.bind(position, remindReplyMsgArray);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2673, new Class[0], Integer.TYPE)).intValue();
        }
        if (remindReplyMsgArray != null) {
            return remindReplyMsgArray.size();
        }
        return 0;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private so MyHolder can read it directly; while null, row taps do nothing.
     */
    onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public static class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView iv_circle;
        private final TextView tv_content;
        final ReplyAdapter adapter;

        public MyHolder(ReplyAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            iv_circle = (ImageView) itemView.findViewById(R.id.iv_circle);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            // The entire row is the click target, not just the circle icon.
            itemView.setOnClickListener(this);
        }

        public void bind(int position, List<OrderOptionElementItem> array) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), array}, this, changeQuickRedirect, false, 2669, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), array}, this, changeQuickRedirect, false, 2669, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
                return;
            }
            OrderOptionElementItem msg = array.get(position);
            tv_content.setText(msg.text);
            // Every bind sets one of the two drawables, so a recycled row never keeps the previous
            // item's icon.
            if (msg.isSelect) {
                iv_circle.setImageResource(R.drawable.take_order_quite_elected_logo);
            } else {
                iv_circle.setImageResource(R.drawable.take_order_quite_not_elected_logo);
            }

        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2670, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2670, new Class[]{View.class}, Void.TYPE);
            } else if (adapter.listener != null) {
                // Reports the row's current adapter position, which can differ from the position
                // it was bound with if items moved since.
                adapter.listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
