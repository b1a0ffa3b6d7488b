package com.baidu.lbs.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

/** Loads pictures from URLs into views with Glide. */
public class GlideUtils {

    public static void glideLoader(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** Loads the picture with placeholder and error images. */
    public static void glideLoader(Context context, String url, int placeholder, int error, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(view);
    }

    /** Loads the picture afresh each time (the cached copy is not reused), with placeholder and error images. */
    public static void glideLoaderWithSignature(Context context, String url, int placeholder, int error, ImageView view) {
        Glide.with(context).load(url).signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .placeholder(placeholder).error(error).into(view);
    }
}
