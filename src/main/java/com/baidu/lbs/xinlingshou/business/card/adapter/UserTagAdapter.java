/*
 * Shows a list of user tag strings in a RecyclerView, one row per tag, each inflated from
 * item_detail_user_tag with the text put in its tv_user_tag view. Callers hand over the list
 * through setData. Counting and binding read that same list reference.
 */
package com.baidu.lbs.xinlingshou.business.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class UserTagAdapter extends RecyclerView.Adapter<UserTagAdapter.MyHolder> {
    private Context context;
    private List<String> userTagsList;
    private onItemClickListener listener;

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
     * must refresh the adapter for a new list to appear.
     */
    public void setData(List<String> userTagsList) {
        this.userTagsList = userTagsList;
    }

    public UserTagAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the item's root view are
        // not applied as layout params.
        View inflate = View.inflate(context, R.layout.item_detail_user_tag, null);
        MyHolder holder = new MyHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        String userTag = userTagsList.get(position);
        holder.tvUserTag.setText(userTag);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, counts as zero rows, so onBindViewHolder
        // never reads it.
        return userTagsList == null ? 0 : userTagsList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tvUserTag;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvUserTag = itemView.findViewById(R.id.tv_user_tag);
        }
    }

    public interface onItemClickListener{
        void onItemClick(int position);
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }
}
