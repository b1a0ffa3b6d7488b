/*
 * Lists search history entries as tappable titles and reports the tapped text back through
 * OnHistoryClickListener. setData swaps the whole list reference and triggers a full rebind; no
 * other method changes the list. Null or empty entries show as blank rows that do not respond to
 * taps.
 */
package com.baidu.lbs.xinlingshou.im.groupchat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class IMGroupHistoryAdapter extends RecyclerView.Adapter<IMGroupHistoryAdapter.IMGroupHistoryAdapterViewHolder> {
    
    private Context context;
    private List<String> historyList;

    public IMGroupHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public IMGroupHistoryAdapter.IMGroupHistoryAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_im_group_history, parent, false);

        return new IMGroupHistoryAdapterViewHolder(view);

    }

    @Override
    public void onBindViewHolder(IMGroupHistoryAdapter.IMGroupHistoryAdapterViewHolder holder, int position) {

        // Final so the click listener captures this row's text at bind time.
        final String text = historyList.get(position);
        
        if(!TextUtils.isEmpty(text)) {
            holder.titleView.setText(text);
            
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so a listener registered after binding still gets the
                    // click.
                    if(listener != null) {
                        listener.onClick(text);
                    }
                }
            });
        } else {
            // Clearing both the text and the listener stops a recycled row from showing or
            // reporting an earlier entry.
            holder.titleView.setText(null);
            holder.titleView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return this.historyList != null ? this.historyList.size() : 0;
    }

    /**
     * Keeps the caller's list by reference; passing null leaves zero rows.
     */
    public void setData(List<String> list) {
        this.historyList = list;
        
        notifyDataSetChanged();
    }
    
    static class IMGroupHistoryAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        
        public IMGroupHistoryAdapterViewHolder(View itemView) {
            super(itemView);
            
            titleView = (TextView) itemView.findViewById(R.id.tv_searchHistory_title);
        }
    }

    private OnHistoryClickListener listener;
    
    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }
    
    public interface OnHistoryClickListener {
        void onClick(String text);
    }
}
