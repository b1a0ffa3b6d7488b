/*
 * Loads images from URLs into ImageViews and keeps decoded bitmaps in a weakly keyed in-memory map
 * shared by the loader and its download tasks. setImageUrl normalizes the URL through parseUri and
 * serves a cached bitmap directly when one is present. Otherwise it starts a DownloadImageTask,
 * which fetches and decodes the image on a background thread, then sets the view and fills the
 * cache on the UI thread. The two-argument overload delegates with original quality and a fresh
 * strategy, and neither value is read further here.
 */
package com.taobao.pha.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.IImageLoader;
import com.taobao.pha.core.utils.LogUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class DefaultImageLoader implements IImageLoader {

    private static transient IpChange $ipChange;

    private static final String TAG = "DefaultImageLoader";

    /**
     * Keys are normalized URI strings; the keys are weak, so an entry can disappear once nothing
     * else holds the key string, and a hit is not guaranteed across calls.
     */
    private final WeakHashMap<String, Bitmap> bitmapCache = new WeakHashMap<>();

    @Override
    public void setImageUrl(ImageView imageView, String url, ImageQuality quality, ImageStrategy strategy) {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this id, the call and all its arguments go to
        // $ipChange and the local body is skipped; every method here opens the same way.
        if (AndroidInstantRuntime.support(ipChange, "1505812947")) {
            ipChange.ipc$dispatch("1505812947", new Object[]{this, imageView, url, quality, strategy});
            return;
        }
        if (imageView == null || url == null) {
            return;
        }

        Uri uri = parseUri(url);
        if (uri == null) {
            return;
        }

        String uriString = uri.toString();
        // The lookup uses the normalized string, which is the same form the task later stores, so
        // keys match.
        if (bitmapCache.containsKey(uriString)) {
            imageView.setImageBitmap(bitmapCache.get(uriString));
            return;
        }

        // Every miss starts a new task, so two calls for the same uncached URL download it twice.
        DownloadImageTask downloadImageTask = new DownloadImageTask(imageView, bitmapCache);
        downloadImageTask.execute(uri.toString());
    }

    @Override
    public void setImageUrl(ImageView imageView, String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-882748373")) {
            ipChange.ipc$dispatch("-882748373", new Object[]{this, imageView, url});
            return;
        }
        setImageUrl(imageView, url, ImageQuality.ORIGINAL, new ImageStrategy());
    }

    private Uri parseUri(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1127955473")) {
            return (Uri) ipChange.ipc$dispatch("-1127955473", new Object[]{this, url});
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Throwable error) {
            LogUtils.loge(TAG, "parse uri error");
            error.printStackTrace();
            return null;
        }
        // URLs without a scheme default to https
        if (uri.getScheme() == null) {
            return uri.buildUpon().scheme("https").build();
        }
        return uri;
    }

    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        private static transient IpChange $ipChange;

        ImageView imageView;

        String url;

        Map<String, Bitmap> cache;

        public DownloadImageTask(ImageView imageView, Map<String, Bitmap> cache) {
            this.imageView = imageView;
            this.cache = cache;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1696174626")) {
                return (Bitmap) ipChange.ipc$dispatch("1696174626", new Object[]{this, urls});
            }
            // Only the first argument is read; setImageUrl passes exactly one.
            this.url = urls[0];
            Bitmap bitmap = null;
            // The stream is closed automatically, and any error is logged and leaves the bitmap
            // null.
            try (InputStream input = new URL(this.url).openStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Throwable error) {
                LogUtils.loge(TAG, error.getMessage());
                error.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-969119149")) {
                ipChange.ipc$dispatch("-969119149", new Object[]{this, result});
                return;
            }
            // This runs even when result is null, which clears the view's image after a failed
            // download.
            imageView.setImageBitmap(result);
            // Failed downloads are not cached, so a later call for the same URL tries again.
            if (this.url != null && this.cache != null && result != null) {
                this.cache.put(this.url, result);
            }
            // Releases the view once it has been updated.
            imageView = null;
        }
    }
}
