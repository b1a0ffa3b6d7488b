/*
 * Static entry point for image work: every method forwards its arguments unchanged to the matching
 * static method of GlideImageLoader, so callers never use that class directly. The cache methods
 * take no context and pass the application context from AppUtils instead, while the load methods
 * pass on the caller's context.
 */
package com.valravel.ebai.image;

import android.content.Context;
import android.widget.ImageView;

import com.valravel.ebai.util.AppUtils;

public class ImageLoader {


    /**
     * 清除内存和本地缓存
     */
    public static void clearCache() {
        // Memory is cleared before disk, and both get the application context, so this can be
        // called without an Activity at hand.
        clearMemoryCache();
        clearDiskCache();
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache() {
        GlideImageLoader.clearDiskCache(AppUtils.getApplicationContext());
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache() {
        GlideImageLoader.clearImageMemoryCache(AppUtils.getApplicationContext());
    }

    /**
     * Takes the same arguments as the sized loadImage overload but is routed to
     * GlideImageLoader.glideLoaderWithSignature instead.
     */
    public static void loadImageWihtTimeSignature(Context context, String url,
                                                  int width, int height,
                                                  ImageView imageView) {
        GlideImageLoader.glideLoaderWithSignature(context, url, width, height, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideImageLoader.glideLoader(context, url, imageView);
    }

    public static void loadImageWithDefaultHolder(Context context, String url, ImageView imageView) {
        GlideImageLoader.displayImage(context, url, imageView);
    }

    /**
     * 加载资源图片
     */
    public static void loadImage(Context context, int url, ImageView imageView) {
        // The int here is an image resource id, not a URL, even though the parameter is named url.
        GlideImageLoader.glideLoader(context, url, imageView);
    }

    public static void loadImage(Context context, String url, int holderImgResId, ImageView imageView) {
        GlideImageLoader.glideLoader(context, url, holderImgResId, imageView);
    }

    public static void loadImage(Context context, String url, int width, int height, ImageView imageView) {
        GlideImageLoader.glideLoader(context, url, width, height, imageView);
    }
    /**
     * The extra flag string is passed through untouched, and GlideImageLoader alone decides what
     * it changes.
     */
    public static void loadImage(Context context, String url, int width, int height, ImageView imageView, String flag) {
        GlideImageLoader.glideLoader(context, url, width, height, imageView, flag);
    }
    public static void loadImageWithCircleCorner(Context context, String url,
                                                 int width, int height,
                                                 ImageView imageView, int corner,
                                                 BitmapCircleUtil.CornerType type) {
        GlideImageLoader.glideLoaderWithCircleCorner(context, url, width, height, imageView, corner, type);
    }

    /**
     * 获取图片的 Bitmap，结果通过回调返回
     */
    public static void getBitmap(Context context, String url, BitmapGenerateListener callback) {
        GlideImageLoader.getBitmap(context, url, callback);
    }
}
