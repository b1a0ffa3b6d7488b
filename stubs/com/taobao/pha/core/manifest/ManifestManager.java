// Stand-in for the PHA web-app container (a container, not rebuilt): fetches web app manifests; each request gets a number. The container parses no manifest.
package com.taobao.pha.core.manifest;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

public class ManifestManager {
    private static final ManifestManager INSTANCE = new ManifestManager();

    private final AtomicInteger nextId = new AtomicInteger(1);

    public static ManifestManager instance() {
        return INSTANCE;
    }

    public int startRequestManifest(Uri manifestUri) {
        return nextId.getAndIncrement();
    }
}
