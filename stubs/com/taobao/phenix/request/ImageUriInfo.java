// Stand-in for the image loading kit (phenix): the parts of a picture's address.
package com.taobao.phenix.request;

import android.net.Uri;

public class ImageUriInfo {
    private final String path;

    public ImageUriInfo(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        this.path = uri == null ? null : uri.getPath();
    }

    public String getPath() {
        return path;
    }
}
