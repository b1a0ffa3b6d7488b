/*
 * Glide bitmap target that generateBarBtn creates for each menu row with an icon URL. When Glide
 * finishes decoding, the bitmap is placed on the ImageButton captured at construction. Only the
 * success callback is overridden.
 */
package com.baidu.lbs.services.bridge;

import android.graphics.Bitmap;
import android.widget.ImageButton;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBridgeWebActivity$4 extends SimpleTarget<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseBridgeWebActivity activity;
    final ImageButton icon;

    BaseBridgeWebActivity$4(BaseBridgeWebActivity activity, ImageButton imageButton) {
        this.activity = activity;
        this.icon = imageButton;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
        // If PatchProxy has a patch for this method, the patch receives the bitmap instead.
        if (PatchProxy.isSupport(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 5509, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 5509, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
        } else {
            // Runs only after the asynchronous load completes, so the row is shown without an icon
            // until then.
            this.icon.setImageBitmap(bitmap);
        }
    }
}
