// Stand-in for the picker kit's bottom panel of chosen media: a row of the chosen pictures in the
// order they were chosen (at most maxSelectNum), each with a mark that takes it out again.
package com.altezo.sdk.picker.widget.dragrecycler;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.tools.PictureFileUtils;
import com.altezo.sdk.picker.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomPanelImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemRemoveListener {
        /** count: how many stay chosen. */
        void onItemRemoved(LocalMedia removedItem, int count);
    }

    private final Context context;
    private final int maxSelectNum;
    private final List<LocalMedia> data = new ArrayList<>();
    private OnItemRemoveListener itemRemoveListener;

    public BottomPanelImageAdapter(Context context, int maxSelectNum) {
        this.context = context;
        this.maxSelectNum = maxSelectNum;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setItemRemoveListener(OnItemRemoveListener itemRemoveListener) {
        this.itemRemoveListener = itemRemoveListener;
    }

    public void setGalleryData(boolean isSelected, LocalMedia media) {
        if (!isSelected) {
            data.remove(media);
        } else if (!data.contains(media) && data.size() < maxSelectNum) {
            data.add(media);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = ScreenUtils.dip2px(context, 64);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setBackgroundColor(Color.LTGRAY);
        cell.addView(picture, new FrameLayout.LayoutParams(size, size));
        TextView remove = new TextView(context);
        remove.setText("×");
        remove.setGravity(Gravity.CENTER);
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(0x99000000);
        int mark = ScreenUtils.dip2px(context, 20);
        cell.addView(remove, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        LocalMedia media = data.get(position);
        if (PictureSelectionConfig.imageEngine != null) {
            PictureSelectionConfig.imageEngine.loadFolderImage(context, PictureFileUtils.parUri(media.getPath()), (ImageView) cell.getChildAt(0));
        }
        cell.getChildAt(1).setOnClickListener(v -> {
            data.remove(media);
            notifyDataSetChanged();
            if (itemRemoveListener != null) {
                itemRemoveListener.onItemRemoved(media, data.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
