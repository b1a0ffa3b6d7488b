// Stand-in for the PHA web-app container (a container, not rebuilt): loads pictures into views
package com.taobao.pha.core;

import android.widget.ImageView;

public interface IImageLoader {
    void setImageUrl(ImageView imageView, String url, ImageQuality quality, ImageStrategy strategy);
    void setImageUrl(ImageView imageView, String url);
    enum ImageQuality {
        ORIGINAL, HIGH, LOW
    }
    class ImageStrategy {
    }
}
