package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.recyclerviewlib.R;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqViewHolder;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.OnItemClickListener;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The pictures of one album in a grid, each with a check box showing whether it is picked; the
 * picked ones are kept by id in the map the page hands in. A tap goes to the page's listener.
 */
public class ImageItemAdapter extends BqAdapter<ImageItem, BqViewHolder> {

    /** Told when a picture is tapped; item holds the state before the tap. */
    public interface OnImageSelectListener {
        void onImageSelect(int position, ImageItem item);
    }

    private final Map<String, ImageItem> selectedById;

    public ImageItemAdapter(Map<String, ImageItem> selectedById) {
        super(R.layout.photo_item_image_thumbnail);
        this.selectedById = selectedById;
    }

    public void setOnImageSelectListener(final OnImageSelectListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BqAdapter adapter, View view, int position) {
                listener.onImageSelect(position, getItem(position));
            }
        });
    }

    public void setItemClickListener(OnImageSelectListener listener) {
        setOnImageSelectListener(listener);
    }

    /** Picks or drops the picture and shows it. */
    public void setSelected(ImageItem item, boolean selected) {
        item.setSelect(selected);
        if (selected) {
            selectedById.put(item.getImageId(), item);
        } else {
            selectedById.remove(item.getImageId());
        }
        notifyDataSetChanged();
    }

    /** The album's pictures; those picked before (by id) start out checked. */
    @Override
    public void setNewData(List<ImageItem> data) {
        if (data != null) {
            for (ImageItem item : data) {
                if (selectedById.containsKey(item.getImageId())) {
                    item.setSelect(true);
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BqViewHolder holder, ImageItem item) {
        ImageView image = holder.getView(R.id.iv_thumbnail);
        Glide.with(mContext).load(Uri.fromFile(new File(item.getImagePath() == null ? "" : item.getImagePath()))).into(image);
        CheckBox check = holder.getView(R.id.item_check);
        check.setChecked(item.isSelect());
    }
}
