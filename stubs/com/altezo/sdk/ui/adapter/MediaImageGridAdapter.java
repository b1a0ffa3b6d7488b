// Stand-in for the picker kit's media grid: one square cell per picture or video with its
// thumbnail from the image engine (videos marked with a play sign) and a check mark that picks it.
// It keeps the choice; once the picker is full (setEnable(false)) the other cells dim and can't be
// picked. A tap on the picture itself goes to the listener to open it.
package com.altezo.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altezo.sdk.picker.config.PictureMimeType;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.listener.OnPhotoSelectChangedListener;
import com.altezo.sdk.picker.tools.PictureFileUtils;
import com.altezo.sdk.picker.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final PictureSelectionConfig config;
    private int selectGifNum;
    private List<LocalMedia> data = new ArrayList<>();
    private final List<LocalMedia> selectedData = new ArrayList<>();
    private OnPhotoSelectChangedListener<LocalMedia> listener;
    private boolean videoMode;
    private boolean enable = true;

    public MediaImageGridAdapter(Context context, PictureSelectionConfig config, int gifSelectedSize) {
        this.context = context;
        this.config = config;
        this.selectGifNum = gifSelectedSize;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener<LocalMedia> listener) {
        this.listener = listener;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public void bindData(List<LocalMedia> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public List<LocalMedia> getSelectedData() {
        return selectedData;
    }

    public LocalMedia getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getSize() {
        return data.size();
    }

    public boolean isDataEmpty() {
        return data.isEmpty();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyDataSetChanged();
    }

    public int getSelectedGifSize() {
        return selectGifNum;
    }

    public void setSelectGifNum(int selectGifNum) {
        this.selectGifNum = selectGifNum;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setBackgroundColor(Color.LTGRAY);
        cell.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        int mark = ScreenUtils.dip2px(context, 28);
        cell.addView(check, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.END));
        TextView play = new TextView(context);
        play.setText("▶");
        play.setTextColor(Color.WHITE);
        cell.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        LocalMedia media = data.get(position);
        boolean checked = selectedData.contains(media);
        if (PictureSelectionConfig.imageEngine != null) {
            PictureSelectionConfig.imageEngine.loadFolderImage(context, PictureFileUtils.parUri(media.getPath()), (ImageView) cell.getChildAt(0));
        }
        TextView check = (TextView) cell.getChildAt(1);
        check.setText(checked ? String.valueOf(selectedData.indexOf(media) + 1) : "");
        check.setBackgroundColor(checked ? 0xFFFF3325 : 0x66000000);
        cell.getChildAt(2).setVisibility(videoMode ? View.VISIBLE : View.GONE);
        cell.setAlpha(enable || checked ? 1f : 0.5f);
        check.setOnClickListener(v -> onCheck(media));
        cell.getChildAt(0).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPictureClick(media, holder.getAdapterPosition());
            }
        });
    }

    private void onCheck(LocalMedia media) {
        boolean checked = !selectedData.contains(media);
        if (checked && (!enable || selectedData.size() >= config.maxSelectNum)) {
            return;
        }
        if (checked) {
            selectedData.add(media);
        } else {
            selectedData.remove(media);
        }
        if (PictureMimeType.isGif(media.getMimeType())) {
            selectGifNum += checked ? 1 : -1;
        }
        media.setChecked(checked);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(checked, media);
        }
    }
}
