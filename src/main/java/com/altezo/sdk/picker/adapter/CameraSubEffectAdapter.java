/*
 * Drives a RecyclerView of sub-effect thumbnails whose slot 0 is a placeholder hidden with GONE,
 * followed by one cell per entry. Later positions map to subEffects.get(position - 1), and clicks
 * reach the registered listener with the adapter position, one more than the entry's index in
 * getData(). bindData swaps in a new list, never null, and redraws all cells.
 */
package com.altezo.sdk.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.entity.CameraSubEffectEntity;
import com.altezo.sdk.picker.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 特效差分面-场景特效-各场景特效列表适配器
 */
public class CameraSubEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<CameraSubEffectEntity> subEffects = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public CameraSubEffectAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<CameraSubEffectEntity> list) {
        subEffects = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mps_picture_camera_sub_effect, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Only position 0 has type 4; it is hidden and given no click handler, so it still counts
        // as an item but takes no space.
        if (itemViewType == 4) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Shifted by one for the hidden slot: adapter position 1 reads subEffects.get(0).
            CameraSubEffectEntity cameraEffectEntity = subEffects.get(position - 1);
            // A thumbnail id of 0 means no image, and the view keeps its current drawable.
            if (cameraEffectEntity.subEffectThumbResId != 0) {
                viewHolder.ivPicture.setImageResource(cameraEffectEntity.subEffectThumbResId);
            }
            // The listener gets the adapter position, so index 0 of getData() arrives as position
            // 1.
            viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
        }
    }

    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the hidden leading slot, so an empty list still reports 1 item.
        return subEffects.size() + 1;
    }

    public List<CameraSubEffectEntity> getData() {
        return subEffects;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 4;
        } else {
            return 2;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivEffectBg;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivPicture = itemView.findViewById(R.id.ivPicture);
            this.ivEffectBg = itemView.findViewById(R.id.ivEffectBg);
        }
    }
}
