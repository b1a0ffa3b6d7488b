package com.ralbevo.jinyuaniwm.lqlibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.valravel.ebai.image.ImageLoader;

/** Loads a picture, from a URL or a drawable resource, into an image view (the app's image loader). */
public class ImageLoadUtils {
    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        ImageLoader.loadImage(context, resId, imageView);
    }
}
