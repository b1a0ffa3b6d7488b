/*
 * RecyclerView adapter that shows one row per model, inflated from a single daily-item layout. The
 * list starts out null. addData creates it on first use and then appends to it, and getItemCount
 * reads its size.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMGetGroupAnnoModel;

import java.util.ArrayList;
import java.util.List;

public class ShopBusinessDayItemAdapter extends RecyclerView.Adapter<ShopBusinessDayItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Stays null until the first addData call, and getItemCount counts a null list as zero rows.
     */
    private List<IMGetGroupAnnoModel> businessDays;

    public ShopBusinessDayItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_shoptime_daily_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMGetGroupAnnoModel businessDay = businessDays.get(position);

    }

    @Override
    public int getItemCount() {
        // A null list means no rows, so RecyclerView can ask for the count before any data has
        // arrived.
        if (businessDays != null) {
            return businessDays.size();
        } else {
            return 0;
        }

    }

    /**
     * Appends instead of replacing, so passing the same items twice shows them twice. A null
     * argument makes ArrayList.addAll throw a NullPointerException.
     */
    public void addData(List<IMGetGroupAnnoModel> bd) {
        if (businessDays == null) {
            businessDays = new ArrayList<>();
        }
        businessDays.addAll(bd);
        // A full refresh rebinds every row, including the rows that were already shown.
        notifyDataSetChanged();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dayLabel;
        private TextView timeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
