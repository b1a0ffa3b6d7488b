// Stand-in for the PHA web-app container (a container, not rebuilt): one web app in its host. The container can't render a web app's manifest, so on creation it
// downgrades: the host opens the manifest's address as a plain web page.
package com.taobao.pha.core.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.model.ManifestModel;

public class AppController {
    private final Context context;
    private final Uri manifestUri;
    private final IFragmentHost fragmentHost;
    private final PageViewController pageViewController = new PageViewController();

    public AppController(Context context, String manifestUrl, PHAContainerType type, IFragmentHost fragmentHost,
                         int manifestRequestId) {
        this.context = context;
        this.manifestUri = Uri.parse(manifestUrl);
        this.fragmentHost = fragmentHost;
    }

    public Context getContext() {
        return context;
    }

    /** The manifest of this app; the container parses none, so there is none. */
    public ManifestModel getManifestModel() {
        return null;
    }

    public PageViewController getCurrentPageViewController() {
        return pageViewController;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (getManifestModel() == null && fragmentHost != null) {
            fragmentHost.downgrade(manifestUri, Boolean.TRUE);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
