/*
 * Tracks the download progress of one bundle: its manifest, a status that moves through the INIT
 * to DOWNLOAD_BUNDLE_SUCCESS codes, and the callbacks waiting for the bundle to become ready.
 */
package com.valravel.ebai.reactnative.model;

import com.valravel.ebai.reactnative.manager.DownloadBundleCallback;

import java.util.HashSet;
import java.util.Set;

public class BundleResState {
    /**
     * Status codes in the order a bundle advances; setStatus does not check that order, so any
     * value can be set at any time.
     */
    public static final int INIT = 0;
    public static final int REQUESTING_MANIFEST = 1;
    public static final int REQUEST_MANIFEST_SUCCESS = 2;
    public static final int DOWNLOADING_BUNDLE = 3;
    public static final int DOWNLOAD_BUNDLE_SUCCESS = 4;

    private BundleManifestModel manifest;
    private int status = INIT;
    private Set<DownloadBundleCallback> readyCallbacks = new HashSet<>();

    public void setBundleManifestModel(BundleManifestModel manifestModel){
        manifest = manifestModel;
    }

    public BundleManifestModel getBundleManifestModel(){
        return manifest;
    }


    public synchronized void setStatus(int newStatus) {
        status = newStatus;
    }

    public synchronized int getStatus() {
        return status;
    }

    /**
     * True only at DOWNLOAD_BUNDLE_SUCCESS; every earlier status counts as not ready.
     */
    public synchronized boolean isReady(){
        return status == DOWNLOAD_BUNDLE_SUCCESS;
    }

    public void addReadyCallback(DownloadBundleCallback cb){
        readyCallbacks.add(cb);
    }

    /**
     * Returns the live set, not a copy, so calling addReadyCallback or removeReadyCallback while
     * iterating it throws ConcurrentModificationException; being a HashSet, it holds each callback
     * once.
     */
    public Set<DownloadBundleCallback> getReadyCallbacks(){
        return readyCallbacks;
    }

    public void removeReadyCallback(DownloadBundleCallback cb){
        readyCallbacks.remove(cb);
    }
}
