/*
 * Declares an image-loading contract for the pay module. loadImage fetches an image by URL and
 * reports the result through an ImageListener. setImageUrl binds a URL straight into an ImageView.
 * Both take an ImageStrategy, which carries a placeholder value for the implementation to read.
 */
package me.ele.pay.service;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public interface PayImageService {
    void loadImage(String url, ImageStrategy strategy, ImageListener listener);

    void setImageUrl(ImageView imageView, String url, ImageStrategy strategy);

    public static class ImageStrategy {
        private static transient IpChange $ipChange;
        /**
         * Package-private int that stays 0 until setPlaceHolder is called.
         */
        int placeHolder;

        public ImageStrategy() {
        }

        /**
         * Like the getter, this forwards the call to the registered IpChange and skips its own
         * body when support() returns true for this method's key.
         */
        public void setPlaceHolder(int placeHolder) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1653247945")) {
                change.ipc$dispatch("-1653247945", new Object[]{this, placeHolder});
                return;
            }
            this.placeHolder = placeHolder;
        }

        public int getPlaceHolder() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1579557939")) {
                return (Integer) change.ipc$dispatch("1579557939", new Object[]{this});
            }
            return this.placeHolder;
        }
    }

    /**
     * Receives the outcome of loadImage; onImageFailed carries both its error code and its message
     * as strings rather than numbers.
     */
    public interface ImageListener {
        void onImageSucceed(String url, Drawable drawable);

        void onImageFailed(String url, String errorCode, String errorMessage);
    }
}
