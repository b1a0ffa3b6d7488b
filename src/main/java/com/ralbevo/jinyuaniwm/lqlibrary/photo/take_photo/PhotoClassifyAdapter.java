package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.recyclerviewlib.R;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqViewHolder;

import java.io.File;

/** One row per album: its name, its picture count and its first picture. */
public class PhotoClassifyAdapter extends BqAdapter<ImageBucket, BqViewHolder> {

    public PhotoClassifyAdapter() {
        super(R.layout.photo_item_photo_adapter);
    }

    @Override
    protected void convert(BqViewHolder holder, ImageBucket item) {
        holder.setText(R.id.tv_title, item.getBucketName());
        holder.setText(R.id.tv_count, item.getCount() + " 张");
        ImageView thumbnail = holder.getView(R.id.iv_thumbnail);
        if (item.getImageList() == null || item.getImageList().isEmpty() || item.getImageList().get(0).getImagePath() == null) {
            // rows are recycled, so an empty album clears the picture of the row before
            thumbnail.setImageBitmap(null);
        } else {
            Glide.with(mContext).load(Uri.fromFile(new File(item.getImageList().get(0).getImagePath()))).into(thumbnail);
        }
    }
}
