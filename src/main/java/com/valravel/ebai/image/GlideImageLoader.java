/*
 * Loads images into views and targets through Glide, and clears Glide's caches. Each static load
 * helper builds one Glide request from a context and a url, resource id or file path. It chooses
 * the placeholder, error image, caching, scaling and transform, starts the request into an
 * ImageView or target, and catches exceptions raised while doing so. The two instance methods
 * fulfil the ImageLoader contract for gallery views, and glideLoaderWithCircleCorner passes each
 * loaded bitmap through BitmapCircleUtil. Cache clearing is split by thread: disk clearing runs
 * off the main thread, and memory clearing runs only on it.
 */
package com.valravel.ebai.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.signature.StringSignature;
import com.valravel.ebai.galleryfinal.ImageLoader;
import com.valravel.ebai.galleryfinal.widget.GFImageView;

public class GlideImageLoader implements ImageLoader {
    private static transient IpChange $ipChange;

    /**
     * glide加载图片
     */
    protected static void displayImge(Context context, String url, ImageView ivShow, Drawable defaultImg, int width, int height) {
        // Both memory and disk caches are bypassed, so every call decodes from the url again. The
        // result is resized to width by height, and defaultImg serves as both placeholder and
        // error image.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-123788666")) {
            ipChange.ipc$dispatch("-123788666", new Object[]{context, url, ivShow, defaultImg, width, height});
            return;
        }
        try {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).error(defaultImg).placeholder(defaultImg)
                    .override(width, height).into(ivShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bypasses both caches and uses centerCrop, so the image fills the view and any overflow is
     * cropped; a bundled default icon is the placeholder and error image.
     */
    protected static void displayImage(Context context, String url, ImageView ivShow) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1532502505")) {
            ipChange.ipc$dispatch("1532502505", new Object[]{context, url, ivShow});
            return;
        }
        try {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).error(R.drawable.photo_icon_defult).placeholder(R
                    .drawable.photo_icon_defult).centerCrop().into(ivShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * asBitmap delivers a decoded Bitmap to the target, and dontTransform skips any scaling
     * transformation. Disk caching is off, but the memory cache keeps Glide's default. The
     * placeholder and error images go to the target's own load-started and load-failed callbacks.
     */
    protected static void getBitmap(Context context, String url, BaseTarget<Bitmap> baseTarget) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1144768727")) {
            ipChange.ipc$dispatch("1144768727", new Object[]{context, url, baseTarget});
            return;
        }
        try {
            Glide.with(context).load(url).asBitmap().error(R.drawable.photo_icon_defult_big).placeholder(R
                    .drawable.photo_icon_defult_big).dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(baseTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context   上下文
     * @param url       uri
     * @param error     加载错误等待界面
     * @param view      控件
     */
    protected static void glideLoader(Context context, String url, final int error, ImageView
            view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "788607873")) {
            ipChange.ipc$dispatch("788607873", new Object[]{context, url, error, view});
            return;
        }
        try {
            // dontAnimate drops the default cross-fade, so the result replaces the view content at
            // once; caching keeps Glide's defaults, and exceptions are discarded without logging.
            Glide.with(context).load(url).error(error).dontAnimate().into(view);
        } catch (Exception e) {

        }
    }

    /**
     * The plainest form: Glide's defaults for caching, animation and scaling, with any exception
     * discarded silently.
     */
    protected static void glideLoader(Context context, String url, ImageView view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1787521206")) {
            ipChange.ipc$dispatch("1787521206", new Object[]{context, url, view});
            return;
        }
        try {
            Glide.with(context).load(url).into(view);
        } catch (Exception e) {

        }
    }

    /**
     * The listener receives Glide's success and failure callbacks for this request; in Glide's
     * contract, returning true from one stops Glide from updating the view itself.
     */
    protected static void glideLoader(Context context, String url, ImageView view, RequestListener
            listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1062379201")) {
            ipChange.ipc$dispatch("1062379201", new Object[]{context, url, view, listener});
            return;
        }
        try {
            Glide.with(context).load(url).listener(listener).into(view);
        } catch (Exception e) {

        }
    }

    protected static void glideLoader(Context context, String url, final int placeholderImg,
                                      final int error, ImageView view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-112934378")) {
            ipChange.ipc$dispatch("-112934378", new Object[]{context, url, placeholderImg, error, view});
            return;
        }
        try {
            // Shows placeholderImg while loading and the error resource on failure; unlike the
            // other glideLoader overloads, it logs caught exceptions.
            Glide.with(context).load(url).placeholder(placeholderImg).error(error).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call gets a new signature taken from the current time, so its cache key never matches
     * an earlier call's and the image is fetched again each time. SOURCE caches only the original
     * data, not resized results.
     */
    protected static void glideLoaderWithSignature(Context context, String url, final int placeholderImg,
                                                   final int error, ImageView view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-867118230")) {
            ipChange.ipc$dispatch("-867118230", new Object[]{context, url, placeholderImg, error, view});
            return;
        }
        try {
            Glide.with(context).load(url).signature(new StringSignature(String.valueOf(System
                    .currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderImg).error(error).into(view);
        } catch (Exception e) {

        }
    }

    /**
     * Calls passing the same signature string share cached source data; passing a different string
     * forces a fresh load of the same url.
     */
    protected static void glideLoader(Context context, String url, final int placeholderImg,
                                      final int error, ImageView view, String signature) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-37629344")) {
            ipChange.ipc$dispatch("-37629344", new Object[]{context, url, placeholderImg, error, view, signature});
            return;
        }
        try {
            Glide.with(context).load(url).signature(new StringSignature(signature))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderImg)
                    .error(error).into(view);
        } catch (Exception e) {

        }
    }

    /**
     * Loads a drawable resource id; Glide treats the boxed Integer as a resource id rather than a
     * url.
     */
    protected static void glideLoader(Context context, int drawableId, ImageView view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1265324811")) {
            ipChange.ipc$dispatch("1265324811", new Object[]{context, drawableId, view});
            return;
        }
        try {
            Glide.with(context).load(Integer.valueOf(drawableId)).into(view);
        } catch (Exception e) {

        }
    }

    /**
     * fitCenter scales the bitmap to fit the view before rounding. DiskCacheStrategy.ALL keeps
     * both source and result on disk, and HIGH priority moves the request ahead of normal ones.
     * The parameters are final because the anonymous target reads them later, when the bitmap
     * arrives.
     */
    protected static void glideLoaderWithCircleCorner(final Context context, final String url,
                                                      final int placeholderImg, final int error,
                                                      final ImageView imageView, final int radius,
                                                      final BitmapCircleUtil.CornerType
                                                              cornerType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1641743874")) {
            ipChange.ipc$dispatch("-1641743874", new Object[]{context, url, placeholderImg, error, imageView, radius, cornerType});
            return;
        }
        try {
            Glide.with(context).load(url).asBitmap().placeholder(placeholderImg).error(error)
                    .fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).into(new BitmapImageViewTarget(imageView) {
                // The anonymous class has its own IpChange hook, separate from the outer static
                // one.
                private transient IpChange $ipChange;

                @Override
                protected void setResource(Bitmap resource) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "458693539")) {
                        ipChange.ipc$dispatch("458693539", new Object[]{this, resource});
                        return;
                    }
                    // The plain bitmap is set first and then replaced by the rounded copy, so the
                    // corners are cut on the fitted bitmap's size, not the source's.
                    super.setResource(resource);
                    // A new util is built for each delivered bitmap from the captured radius and
                    // corner type, and circleCrop returns a separate bitmap for the view.
                    BitmapCircleUtil util = new BitmapCircleUtil(radius, cornerType);
                    Bitmap circularBitmap = util.circleCrop(resource);
                    imageView.setImageBitmap(circularBitmap);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除磁盘缓存
     */
    protected static void clearDiskCache(final Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2135266300")) {
            ipChange.ipc$dispatch("-2135266300", new Object[]{context});
            return;
        }
        try {
            // Glide's disk clearing must run off the main thread. From the main thread it starts a
            // new thread and returns at once; from any other thread it runs inline and blocks the
            // caller until it finishes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread() {
                    private transient IpChange $ipChange;

                    public void run() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "329319441")) {
                            ipChange.ipc$dispatch("329319441", new Object[]{this});
                            return;
                        }
                        // The thread has no Runnable, so super.run() does nothing; the clearing is
                        // done by the next line.
                        super.run();
                        Glide.get(context).clearDiskCache();
                    }
                }.start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除内存缓存
     */
    protected static void clearImageMemoryCache(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2043598445")) {
            ipChange.ipc$dispatch("2043598445", new Object[]{context});
            return;
        }
        try {
            // Called from any other thread, the method returns without clearing anything.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存
     */
    protected static void clearImageCache(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "243932718")) {
            ipChange.ipc$dispatch("243932718", new Object[]{context});
            return;
        }
        // Disk clearing comes first; from the main thread it is only started, so it may still be
        // running after the memory clear returns.
        clearDiskCache(context);
        clearImageMemoryCache(context);
    }

    /**
     * Apart from forwarding to an installed IpChange, the method has no body and leaves every
     * cache unchanged.
     */
    @Override
    public void clearMemoryCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1701225816")) {
            ipChange.ipc$dispatch("-1701225816", new Object[]{this});
        }
    }

    @Override
    public void displayImage(Activity activity, String imagePath, GFImageView imageView,
                             Drawable defaultDrawable, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-320653188")) {
            ipChange.ipc$dispatch("-320653188", new Object[]{this, activity, imagePath, imageView, defaultDrawable, width, height});
            return;
        }
        Glide.with(activity)
                .load("file://" + imagePath)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    private transient IpChange $ipChange;

                    @Override
                    protected void setResource(GlideDrawable resource) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "239568523")) {
                            ipChange.ipc$dispatch("239568523", new Object[]{this, resource});
                            return;
                        }
                        // The loaded drawable is set directly on the gallery view, with no extra
                        // transform.
                        imageView.setImageDrawable(resource);
                    }

                    // Glide reads and writes the view's current request through this pair. Keeping
                    // it under adapter_item_tag_key leaves the view's plain tag free, and lets
                    // Glide find and cancel the previous load when the same view is reused. The
                    // cast expects only a Request under that key.
                    @Override
                    public Request getRequest() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1575052095")) {
                            return (Request) ipChange.ipc$dispatch("-1575052095", new Object[]{this});
                        }
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(Request request) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "732067039")) {
                            ipChange.ipc$dispatch("732067039", new Object[]{this, request});
                            return;
                        }
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }
                });
    }

    @Override
    public void displayImg(Activity activityContext, String sourcePath, GFImageView imageView,
                           Drawable defaultDrawable, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2028079956")) {
            ipChange.ipc$dispatch("2028079956", new Object[]{this, activityContext, sourcePath, imageView, defaultDrawable, width, height});
            return;
        }
        displayImge(activityContext, sourcePath, imageView, defaultDrawable, width, height);
    }
}
