/*
 * Adapts Glide's SimpleTarget so that a subclass receives a loaded bitmap through a single
 * abstract callback.
 */
package com.valravel.ebai.image;

import android.graphics.Bitmap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class BitmapGenerateListener extends SimpleTarget<Bitmap> {
    private static transient IpChange $ipChange;

    /**
     * The Glide animation argument is ignored; the bitmap is passed on as delivered.
     */
    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "942009937")) {
            ipChange.ipc$dispatch("942009937", new Object[]{this, resource, glideAnimation});
            return;
        }
        onBitmapGenerate(resource);
    }

    /**
     * Can be passed where a BaseTarget<Bitmap> is expected, for example to
     * GlideImageLoader.getBitmap.
     */
    public abstract void onBitmapGenerate(Bitmap bitmap);

}
