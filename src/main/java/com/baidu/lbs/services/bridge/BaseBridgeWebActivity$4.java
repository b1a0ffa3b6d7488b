package com.baidu.lbs.services.bridge;

import android.graphics.Bitmap;
import android.widget.ImageButton;

import com.bumptech.glide.request.a.d;
import com.bumptech.glide.request.b.g;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBridgeWebActivity$4 extends g<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseBridgeWebActivity activity;
    final ImageButton icon;

    BaseBridgeWebActivity$4(BaseBridgeWebActivity activity, ImageButton imageButton) {
        this.activity = activity;
        this.icon = imageButton;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, d<? super Bitmap> transition) {
        if (PatchProxy.isSupport(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 5509, new Class[]{Bitmap.class, d.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 5509, new Class[]{Bitmap.class, d.class}, Void.TYPE);
        } else {
            this.icon.setImageBitmap(bitmap);
        }
    }
}
