/*
 * Singleton image loader. Local images come from the configured ResProvider's obtainLocal and are
 * cached as bitmaps in an LruCache keyed by package and name. Remote images are requested through
 * obtainRemote with an option map, and the result goes to an OnImageDownloadedCallback or an
 * ImageViewDelegate. The instance, its bitmap cache and its resProvider are shared by all callers.
 * resProvider is read from MistCore's config once, when getInstance first builds the loader, so
 * that config must be ready before then.
 */
package com.lorrezo.android.mist.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.api.Config;
import com.lorrezo.android.mist.api.Env;
import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.delegate.ImageViewDelegate;
import com.lorrezo.android.mist.delegate.ViewDelegate;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    /**
     * Private so that the only instance comes from getInstance.
     */
    private ImageLoader() {
        // Cache size is an eighth of the native heap size, but at least 1024
        int memClass = (int)Debug.getNativeHeapSize() / 8;
        // The cache limit is in bytes because sizeOf below counts bitmap bytes. A native heap of
        // 40,000,000 bytes gives a limit of 5,000,000 bytes.
        memClass = Math.max(memClass, 1024);
        KbdLog.d("ImageLoader Cache Size:" + memClass);
        this.bitmapCache = new LruCache<String, Bitmap>(memClass) {
            private transient IpChange $ipChange;

            @Override
            protected int sizeOf(final String key, final Bitmap value) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2048533504")) {
                    return (int)change.ipc$dispatch("2048533504", new Object[] { this, key, value });
                }
                // Each entry is weighed by its pixel byte count, so the limit bounds total bitmap
                // memory rather than the number of entries.
                return (value != null) ? value.getByteCount() : 0;
            }
        };
    }

    public static int[] getNearestImageSize(int width, int height) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "854500810")) {
            return (int[])$ipChange.ipc$dispatch("854500810", new Object[] { width, height });
        }
        return getNearestImageSize(new int[] { width, height });
    }

    /**
     * imageSizes must hold at least two entries, width then height. If the provider's answer is
     * null, shorter than two, or has a zero width or height, the input array itself is returned; a
     * provider answer of {750, 0} for {720, 360} returns the same {720, 360} array.
     */
    public static int[] getNearestImageSize(int[] imageSizes) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "871124188")) {
            return (int[])$ipChange.ipc$dispatch("871124188", new Object[] { imageSizes });
        }
        int[] ret = getInstance().resProvider.obtainCdnSize(imageSizes[0], imageSizes[1]);
        if (ret == null || ret.length < 2 || ret[0] == 0 || ret[1] == 0) {
            ret = imageSizes;
        }
        return ret;
    }

    /**
     * Same as loadImage with origin fixed to true.
     */
    public static void loadOriginImage(Env env, ViewDelegate delegate, String url, String defaultResource,
                                       int defaultWidth, int defaultHeight, OnImageDownloadedCallback downloadedCallback, String bizId) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1704626565")) {
            $ipChange.ipc$dispatch("1704626565", new Object[] { env, delegate, url, defaultResource, defaultWidth, defaultHeight, downloadedCallback, bizId });
            return;
        }
        getInstance().loadWithOptions(env, delegate, url, defaultResource, defaultWidth, defaultHeight, true, downloadedCallback, bizId);
    }

    public static void loadImage(Env env, ViewDelegate delegate, String url, String defaultResource,
                                 int defaultWidth, int defaultHeight, boolean origin, OnImageDownloadedCallback downloadedCallback, String bizId) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1463532271")) {
            $ipChange.ipc$dispatch("-1463532271", new Object[] { env, delegate, url, defaultResource, defaultWidth, defaultHeight, origin, downloadedCallback, bizId });
            return;
        }
        getInstance().loadWithOptions(env, delegate, url, defaultResource, defaultWidth, defaultHeight, origin, downloadedCallback, bizId);
    }

    /**
     * Uses the view's resources. A null view passes null resources, and the overload then falls
     * back to the application's resources when it wraps a cached bitmap.
     */
    public static Drawable loadLocalImage(final Env env, final ViewDelegate view, final String name,
                                          final boolean isBackground, final boolean display) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1136848698")) {
            return (Drawable)$ipChange.ipc$dispatch("-1136848698", new Object[] { env, view, name, isBackground, display });
        }
        return loadLocalImage(env, view, (view != null) ? view.getResources() : null, name, isBackground, display);
    }

    public static Drawable loadLocalImage(final Env env, final ViewDelegate view, final Resources resources,
                                          final String name, final boolean isBackground, final boolean display) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1913176743")) {
            return (Drawable)$ipChange.ipc$dispatch("-1913176743", new Object[] { env, view, resources, name, isBackground, display });
        }
        Drawable drawable = null;
        // env must be non-null, since it is read here, outside the try. The key combines package
        // and image name, so "pkg" and "icon" give "pkg$icon", and the same name in two packages
        // is cached twice.
        final String cacheKey = env.packageName + "$" + name;
        final Bitmap cacheBitmap = getInstance().bitmapCache.get(cacheKey);
        if (cacheBitmap != null) {
            // Each cache hit wraps the shared bitmap in a new BitmapDrawable. A hit only returns
            // the drawable; display and isBackground act only on the miss path through
            // loadLocalImageInternal.
            drawable = new BitmapDrawable((resources == null) ? MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext().getResources() : resources,
                    cacheBitmap);
        }
        if (drawable == null) {
            try {
                drawable = getInstance().loadLocalImageInternal(env, view, resources, name, isBackground, display);
                // Only BitmapDrawable results are cached; any other drawable type is loaded again
                // on every call.
                if (drawable instanceof BitmapDrawable) {
                    getInstance().bitmapCache.put(cacheKey, ((BitmapDrawable)drawable).getBitmap());
                }
            }
            catch (Throwable e) {
                // Any failure is logged and leaves the returned drawable null.
                KbdLog.e("Can't get drawable from resource with id=" + name + " in package '" + env.packageName + "'");
            }
        }
        return drawable;
    }

    public static ImageLoader getInstance() {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1074776037")) {
            return (ImageLoader)$ipChange.ipc$dispatch("-1074776037", new Object[0]);
        }
        // Creation is guarded by lock so concurrent first calls build only one loader.
        synchronized (ImageLoader.lock) {
            if (ImageLoader.instance == null) {
                ImageLoader.instance = new ImageLoader();
            }
        }
        return ImageLoader.instance;
    }

    public void clearLocalCache() {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1055618730")) {
            $ipChange.ipc$dispatch("1055618730", new Object[] { this });
            return;
        }
        // Clears only the local bitmap cache; remote images held by the provider are untouched.
        if (this.bitmapCache != null) {
            this.bitmapCache.evictAll();
        }
    }

    /**
     * Builds a ResParam with the name as its value plus whichever of view, env and resources are
     * given, and asks the provider for a local "image". The return value is whatever the callback
     * stored in result before obtainLocal returned; if the callback has not run by then, the
     * method returns null.
     */
    public Drawable loadLocalImageInternal(final Env env, final ViewDelegate view, final Resources resources,
                                           final String name, final boolean isBackground, final boolean display) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "332267036")) {
            return (Drawable)$ipChange.ipc$dispatch("332267036", new Object[] { this, env, view, resources, name, isBackground, display });
        }
        final Config.ResProvider.ResParam resParam = new Config.ResProvider.ResParam();
        resParam.value = name;
        if (view != null) {
            resParam.put("view", view);
        }
        resParam.put("env", env);
        if (resources != null) {
            resParam.put("resources", resources);
        }
        final Config.ResProvider.ResResult result = new Config.ResProvider.ResResult();
        MistCore.getInstance().getConfig().getResProvider().obtainLocal("image", resParam, new Config.ResProvider.Callback() {
            private transient IpChange $ipChange;

            @Override
            public void onCallback(final Config.ResProvider.ResResult innerResult) {
                final IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1505116330")) {
                    change.ipc$dispatch("-1505116330", new Object[] { this, innerResult });
                    return;
                }
                // Assumes the provider returns a Drawable; any other value type throws
                // ClassCastException here.
                result.value = (Drawable)innerResult.value;
                if (display && view != null && innerResult.value != null) {
                    // The drawable goes to the background when a background is requested or when
                    // the view cannot show an image drawable; only an ImageViewDelegate gets it as
                    // its image.
                    if (isBackground || !(view instanceof ImageViewDelegate)) {
                        view.setBackgroundDrawable((Drawable)innerResult.value);
                    }
                    else {
                        ((ImageViewDelegate)view).setImageDrawable((Drawable)innerResult.value);
                    }
                }
            }
        }, false);
        return (Drawable)result.value;
    }

    /**
     * Packs width, height, origin and bizId into the option map that travels with the remote
     * request. Returns early when there is neither a view nor a callback, since the result would
     * have nowhere to go.
     */
    private void loadWithOptions(final Env env, final ViewDelegate view, final String url,
                                 final String placeholder, final int originSizeX, final int originSizeY,
                                 final boolean origin, final OnImageDownloadedCallback downloadedCallback, final String bizId) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1359224338")) {
            $ipChange.ipc$dispatch("-1359224338", new Object[] { this, env, view, url, placeholder, originSizeX, originSizeY, origin, downloadedCallback, bizId });
            return;
        }
        if (view == null && downloadedCallback == null) {
            KbdLog.w("the delegate and downloaded callback should not be null at the same time!");
            return;
        }
        final Map<String, Object> option = new HashMap<String, Object>();
        option.put("width", originSizeX);
        option.put("height", originSizeY);
        option.put("origin", origin);
        option.put("bizId", bizId);
        this.loadImageInternal(env, (view != null) ? view.getResources() : null, view, url, placeholder, downloadedCallback, option);
    }

    /**
     * First loads the localRef placeholder synchronously through the local cache without
     * displaying it. With an empty url the placeholder is applied to the view and nothing is
     * fetched. Otherwise it starts a remote request whose callback delivers the drawable. The
     * downloadedCallback can therefore receive onSuccess twice, first for the placeholder and then
     * for the downloaded image.
     */
    public void loadImageInternal(final Env env, final Resources resources, final ViewDelegate view,
                                  final String url, final String localRef, final OnImageDownloadedCallback downloadedCallback, final Map<String, Object> option) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-28178040")) {
            $ipChange.ipc$dispatch("-28178040", new Object[] { this, env, resources, view, url, localRef, downloadedCallback, option });
            return;
        }
        if (view == null && downloadedCallback == null) {
            KbdLog.w("the delegate and downloaded callback should not be null at the same time!");
            return;
        }
        Drawable localDrawable = null;
        if (!TextUtils.isEmpty((CharSequence)localRef)) {
            localDrawable = loadLocalImage(env, view, resources, localRef, false, false);
            // onSuccess is called even when the placeholder failed to load, in which case the
            // drawable argument is null.
            if (downloadedCallback != null) {
                downloadedCallback.onSuccess(url, localDrawable);
            }
        }
        if (TextUtils.isEmpty((CharSequence)url)) {
            if (view != null) {
                if (view instanceof ImageViewDelegate) {
                    ((ImageViewDelegate)view).setImageDrawable(localDrawable);
                }
                else {
                    view.setBackgroundDrawable(localDrawable);
                }
            }
        }
        else {
            final Config.ResProvider.ResParam resParam = new Config.ResProvider.ResParam();
            resParam.value = url;
            resParam.put("env", env);
            resParam.put("defaultRes", localDrawable);
            // option entries are added after env and defaultRes, so an option with either key
            // replaces them; view is added afterwards and so always wins.
            resParam.putAll((Map)option);
            if (view != null) {
                resParam.put("view", view);
            }
            final long timestamp = System.nanoTime();
            final Config.ResProvider.Callback callback = new Config.ResProvider.Callback() {
                private transient IpChange $ipChange;
                long callbackStamp = timestamp;

                @Override
                public void onCallback(final Config.ResProvider.ResResult result) {
                    final IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1061504907")) {
                        change.ipc$dispatch("-1061504907", new Object[] { this, result });
                        return;
                    }
                    if (this.callbackStamp != timestamp) {
                        return;
                    }
                    // A result the provider marks as ignore changes nothing, neither the callback
                    // nor the view.
                    if (result.ignore) {
                        KbdLog.d("provider mark this invoke should be IGNORE.");
                        return;
                    }
                    if (result.success) {
                        KbdLog.d("ImageLoad.Success url=" + url);
                        // A successful result whose value is null or not a Drawable is dropped
                        // without notice.
                        if (result.value != null && result.value instanceof Drawable) {
                            final Drawable drawable = (Drawable)result.value;
                            // A callback that returns true takes over the drawable and the view is
                            // not updated. Otherwise only an ImageViewDelegate gets
                            // onImageDrawableLoaded; a plain ViewDelegate gets nothing.
                            if (downloadedCallback != null && downloadedCallback.onSuccess(url, drawable)) {
                                return;
                            }
                            if (view != null && view instanceof ImageViewDelegate) {
                                ((ImageViewDelegate)view).onImageDrawableLoaded(url, drawable);
                            }
                        }
                    }
                    else {
                        KbdLog.d("ImageLoad.Failure url=" + url);
                        // Failures are only reported to the callback; the view keeps whatever it
                        // showed and the return value is not used.
                        if (downloadedCallback != null && downloadedCallback.onFailure(url, result.errorMsg, result.error)) {}
                    }
                }
            };
            KbdLog.d("ImageLoad.Start url=" + url);
            // Remote loads use the resProvider captured when the singleton was built, whereas
            // local loads fetch the provider from the config on each call.
            this.resProvider.obtainRemote("image", resParam, callback, true);
        }
    }

    /**
     * Asks the provider for cache details of an image url; the keys in the map are whatever
     * queryCacheInfo returns.
     */
    public HashMap<String, Object> getImageCacheInfo(final String url) {
        final IpChange $ipChange = ImageLoader.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1822866928")) {
            return (HashMap<String, Object>)$ipChange.ipc$dispatch("-1822866928", new Object[] { this, url });
        }
        final Config.ResProvider.ResParam resParam = new Config.ResProvider.ResParam();
        resParam.value = url;
        return this.resProvider.queryCacheInfo("image", resParam);
    }

    private static ImageLoader instance;
    private static final Object lock;
    /**
     * Field initializers run before the constructor body, so this is read once per singleton and
     * later config changes do not reach it.
     */
    private Config.ResProvider resProvider = MistCore.getInstance().getConfig().getResProvider();
    /**
     * Holds bitmaps only from local loads; remote images are never put here.
     */
    private LruCache<String, Bitmap> bitmapCache;
    private static transient IpChange $ipChange;

    static {
        ImageLoader.instance = null;
        lock = new Object();
    }

    /**
     * onSuccess is called both for a loaded placeholder and for a downloaded image; returning true
     * from the download call stops the loader from passing the drawable on to an
     * ImageViewDelegate. The return value of onFailure is never read.
     */
    public interface OnImageDownloadedCallback
    {
        boolean onSuccess(final String p0, final Drawable p1);

        boolean onFailure(final String p0, final String p1, final Throwable p2);
    }
}
