package com.ralbevo.jinyuaniwm.lqlibrary.dialog.normal;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageViewHolder;

/** Shows a loaded page picture, keeps it in the adapter for saving, and refits the zoom. */
class ImageLoadTarget extends SimpleTarget<Bitmap> {
    private final ScaleImageDialog.MyPagerAdapter adapter;
    private final ImageView image;
    private final ImageViewHolder holder;

    ImageLoadTarget(ScaleImageDialog.MyPagerAdapter adapter, ImageView image, ImageViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        adapter.bitmap = resource;
        image.setImageBitmap(resource);
        holder.update();
    }
}
