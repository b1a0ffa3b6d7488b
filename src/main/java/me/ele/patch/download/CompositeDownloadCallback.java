/*
 * Fans each download event out to a set of callbacks, iterating under a lock on that set so adds
 * and clears cannot interleave with delivery. The set keeps insertion order and rejects
 * duplicates. The open flag gates addListener: before open() and after clear(), new callbacks are
 * silently dropped. cloneSelf snapshots the current callbacks so they can still be notified after
 * clear empties this instance.
 */
package me.ele.patch.download;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 封装多个DownloadCallback，把他们当做同一个使用
 */
class CompositeDownloadCallback implements DownloadCallback {

    private final Set<DownloadCallback> callbacks;
    private boolean open = false;

    public CompositeDownloadCallback(Collection<DownloadCallback> callbacks) {
        // Copies into a LinkedHashSet, so later changes to the passed collection do not affect it.
        this.callbacks = new LinkedHashSet<>(callbacks);
    }

    public CompositeDownloadCallback() {
        this(new LinkedHashSet<DownloadCallback>());
    }

    public void addListener(DownloadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback == null");
        }
        synchronized (callbacks) {
            if (!open) {
                return;
            }
            // Adding a callback equal to one already registered throws rather than delivering
            // events twice.
            if (!callbacks.add(callback)) {
                throw new IllegalStateException("DownloadCallback is already exists.");
            }
        }
    }

    public CompositeDownloadCallback cloneSelf() {
        synchronized (callbacks) {
            // The copy starts closed, so addListener on it does nothing until open is called.
            return new CompositeDownloadCallback(callbacks);
        }
    }

    public void clear() {
        synchronized (callbacks) {
            callbacks.clear();
            open = false;
        }
    }

    public void open() {
        synchronized (callbacks) {
            open = true;
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onProgressChanged(progress);
            }
        }
    }

    @Override
    public void onSuccess(File result) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onSuccess(result);
            }
        }
    }

    @Override
    public void onCancelled() {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onCancelled();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        synchronized (callbacks) {
            for (DownloadCallback callback : callbacks) {
                callback.onFailure(t);
            }
        }
    }
}
