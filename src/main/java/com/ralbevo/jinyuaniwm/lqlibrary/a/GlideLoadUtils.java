package com.ralbevo.jinyuaniwm.lqlibrary.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image from a URL into a view, with a placeholder while loading and on failure. */
public class GlideLoadUtils {
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        loadImage(context, url, placeholder, placeholder, view);
    }

    public static void loadImage(Context context, String url, int placeholder, int error, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(view);
    }
}
