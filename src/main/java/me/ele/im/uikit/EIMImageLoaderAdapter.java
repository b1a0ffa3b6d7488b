/*
 * Lets the host app supply image loading. loadImage gets a URL, the target view, a requested
 * Quality size and a setting key for where the image is shown: thumbnail or preview. The two
 * avatar keys are kept only for older callers.
 */
package me.ele.im.uikit;

import android.widget.ImageView;

public interface EIMImageLoaderAdapter {

    //头像开关,左
    @Deprecated //默认加载左边头像，仅供老版本使用
    public static final int AVATAR_LEFT = 10000;
    //头像开关,右
    @Deprecated //默认左加载右边头像，仅供老版本使用
    public static final int AVATAR_RIGHT = 10001;
    //图片消息
    public static final int THUMBNAIL = 10002;
    //图片预览
    public static final int PREVIEW = 10003;

    void loadImage(String url, ImageView imageView, Quality quality, int settingKey);

    class Quality {
        public final int width;
        public final int height;

        public Quality(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "Quality{" +
                   "width=" + width +
                   ", height=" + height +
                   '}';
        }
    }
}
