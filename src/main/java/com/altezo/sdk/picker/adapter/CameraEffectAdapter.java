/*
 * Feeds a RecyclerView with one leading camera cell followed by one cell per effect entry, all
 * inflated from the same layout. Position 0 gets view type 4 and always shows the fixed take-photo
 * icon, while every later position maps to effects.get(position - 1). Clicks on either kind go to
 * the single registered listener with the adapter position, which is one more than the entry's
 * index in getData(). bindData swaps in a new list and redraws every cell.
 */
package com.altezo.sdk.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.entity.CameraEffectEntity;
import com.altezo.sdk.picker.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 特效差分面-场景特效列表适配器
 */
public class CameraEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held as passed in rather than copied, and never null because bindData replaces null with an
     * empty list.
     */
    private List<CameraEffectEntity> effects = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public CameraEffectAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<CameraEffectEntity> list) {
        effects = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.mps_picture_camera_effect, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 4 is returned only for position 0, so this branch is the camera cell and never
        // touches the effects list.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 4) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.ivPicture.setImageResource(R.drawable.mps_ic_camera_take_photo);
            // The position is captured at bind time and passed through unchanged, so the listener
            // receives 0 for the camera cell.
            viewHolder.itemView.setOnClickListener(v -> dispatchCameraClick(position, v));
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The camera cell takes slot 0, so adapter position 1 reads effects.get(0) and
            // position n reads effects.get(n - 1).
            CameraEffectEntity cameraEffectEntity = effects.get(position - 1);
            // A resource id of 0 means no image; the image view is then left with whatever
            // drawable it already had.
            if (cameraEffectEntity.effectResId != 0) {
                viewHolder.ivPicture.setImageResource(cameraEffectEntity.effectResId);
            }
            viewHolder.itemView.setOnClickListener(v -> dispatchEffectClick(position, v));
        }
    }

    private void dispatchCameraClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    private void dispatchEffectClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the camera cell, so an empty or null list still yields a count of 1.
        return effects.size() + 1;
    }

    public List<CameraEffectEntity> getData() {
        return effects;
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

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivPicture = itemView.findViewById(R.id.ivPicture);
        }
    }
}
