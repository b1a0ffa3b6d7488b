/*
 * Compression settings with a fluent builder: Builder writes the target width, height and pixel
 * config into one helper instance, and compress passes the width and config to
 * BitmapUtil.getScaledBitmap. The result is a new bitmap scaled to maxWidth with its aspect ratio
 * kept, and the input bitmap is recycled along the way.
 */
package com.ralrolia.android.ltracker.logtools.utils.compressor;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Using this class to fully utilize the {@link Builder} class to compress a bitmap
 */
public class CompressHelper {
    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's key, the call is
     * forwarded to ipc$dispatch.
     */
    private static transient IpChange $ipChange;
    private Context context;
    /**
     * Default target width in pixels, used unless setMaxWidth overrides it.
     */
    private float maxWidth = 360.0f;
    private float maxHeight = 640.0f;
    /**
     * RGB_565 stores two bytes per pixel and no alpha channel, so transparency is lost in the
     * output.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    /**
     * Private, so instances are created only through Builder.
     */
    private CompressHelper(Context context) {
        this.context = context;
    }

    /**
     * The input bitmap is recycled by getScaledBitmap, so it must not be used once this returns.
     */
    public Bitmap compress(Bitmap bitmap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "503865804")) {
            return (Bitmap) change.ipc$dispatch("503865804", new Object[]{this, bitmap});
        } else {
            return BitmapUtil.getScaledBitmap(bitmap, bitmapConfig, maxWidth);
        }
    }

    /**
     * Every setter changes the one helper created in the constructor, and build returns that same
     * object. Repeated builds therefore share one instance, and setters called after build still
     * change it.
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        private CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1848105944")) {
                return (Builder) change.ipc$dispatch("-1848105944", new Object[]{this, maxWidth});
            } else {
                helper.maxWidth = maxWidth;
                return this;
            }
        }

        public Builder setMaxHeight(float maxHeight) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "714598927")) {
                return (Builder) change.ipc$dispatch("714598927", new Object[]{this, maxHeight});
            } else {
                helper.maxHeight = maxHeight;
                return this;
            }
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-39739387")) {
                return (Builder) change.ipc$dispatch("-39739387", new Object[]{this, bitmapConfig});
            } else {
                helper.bitmapConfig = bitmapConfig;
                return this;
            }
        }

        public CompressHelper build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1002317901")) {
                return (CompressHelper) change.ipc$dispatch("-1002317901", new Object[]{this});
            } else {
                return helper;
            }
        }
    }
}
