package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.view.View;
import android.widget.ImageView;

import com.valravel.ebai.niceuilib.photo.image_to_see.PhotoViewAttacher;

/**
 * Makes a full-size picture zoomable (the ui library's attacher); a long press on the picture goes
 * to the listener that setImageClickListener gives.
 */
public class ImageViewHolder extends PhotoViewAttacher {
    public ImageViewHolder(ImageView imageView) {
        super(imageView);
    }

    public void setImageClickListener(View.OnLongClickListener listener) {
        setOnLongClickListener(listener);
    }
}
