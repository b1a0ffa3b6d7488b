package com.valravel.ebai.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.valravel.ebai.galleryfinal.widget.GFImageView;

import java.io.Serializable;

/**
 * Loads the pictures that the gallery shows.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void displayImg(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
