// Stand-in for the image loading kit (phenix): one picture load: its listeners, then fetch() loads it.
package com.taobao.phenix.intf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.taobao.phenix.cache.memory.PassableBitmapDrawable;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhenixCreator {
    private final Context context;
    private final String url;
    private IPhenixListener<SuccPhenixEvent> succListener;
    private IPhenixListener<FailPhenixEvent> failListener;

    PhenixCreator(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public PhenixCreator succListener(IPhenixListener<SuccPhenixEvent> listener) {
        this.succListener = listener;
        return this;
    }

    public PhenixCreator failListener(IPhenixListener<FailPhenixEvent> listener) {
        this.failListener = listener;
        return this;
    }

    /** Loads the picture on a worker thread; the listeners hear of it on the main thread. */
    public void fetch() {
        Phenix.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            String reason = null;
            try {
                bitmap = decode();
                if (bitmap == null) {
                    reason = "not a picture";
                }
            } catch (Exception e) {
                reason = String.valueOf(e);
            }
            final Bitmap loaded = bitmap;
            final String failure = reason;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaded != null) {
                    if (succListener != null) {
                        succListener.onHappen(new SuccPhenixEvent(url,
                                new PassableBitmapDrawable(context == null ? null : context.getResources(), loaded)));
                    }
                } else if (failListener != null) {
                    failListener.onHappen(new FailPhenixEvent(url, failure));
                }
            });
        });
    }

    private Bitmap decode() throws Exception {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("/")) {
            return BitmapFactory.decodeFile(url);
        }
        String address = url.startsWith("//") ? "https:" + url : url;
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try (InputStream in = conn.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            conn.disconnect();
        }
    }
}
