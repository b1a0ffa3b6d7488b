/*
 * Shows up to three notice messages in a RecyclerView. Each row has a title, an abstract and two
 * actions that are reported to an optional listener. The list is shared by reference with the
 * caller: setData swaps it in without notifying, while clearData and removeData change it in place
 * and refresh the rows. getItemCount caps the visible rows at MAX_NUM, so extra messages stay in
 * the list but are not shown.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo;

import java.util.ArrayList;
import java.util.List;

public class ImportantNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The row cap used by getItemCount. Messages beyond it stay in the list but are not displayed.
     */
    private static int MAX_NUM = 3;
    private Context context;
    private List<MessageCategoryMo.MessageInfo> list = new ArrayList<>();
    private OnNoticeClickListener noticeClickListener;

    public void setData(List<MessageCategoryMo.MessageInfo> newList) {
        // Stores the caller's list object itself and does not notify, so the caller must trigger a
        // refresh. Later clearData or removeData calls change that same list.
        list = newList;
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The full refresh after the removal animation rebinds the remaining rows. bindView captures
     * each row's position when it binds, so without the rebind a cancel tap on a shifted row would
     * report its old index.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public ImportantNoticeAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_important_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        // Null yields 0. Five messages yield 3, and two yield 2.
        return list == null ? 0 : list.size() > MAX_NUM ? MAX_NUM : list.size();
    }

    public void setOnNoticeClickListener(OnNoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    public interface OnNoticeClickListener {
        void onCancel(int position, MessageCategoryMo.MessageInfo messageInfo);

        void onSee(MessageCategoryMo.MessageInfo messageInfo);
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_cancel;
        TextView tv_see;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_see = itemView.findViewById(R.id.tv_see);
        }

        /**
         * The position passed to onCancel is the one captured at bind time, not read when the tap
         * happens. It stays correct only because the data-changing methods rebind every row.
         */
        protected void bindView(final int position) {
            final MessageCategoryMo.MessageInfo messageInfo = list.get(position);
            tv_title.setText(messageInfo.getTitle());
            tv_content.setText(messageInfo.getAbstract_content());
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noticeClickListener != null) {
                        noticeClickListener.onCancel(position, messageInfo);
                    }
                }
            });
            tv_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noticeClickListener != null) {
                        noticeClickListener.onSee(messageInfo);
                    }
                }
            });
        }
    }
}
