package com.baidu.lbs.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.valravel.ebai.galleryfinal.ImageLoader;
import com.valravel.ebai.galleryfinal.widget.GFImageView;

import com.baidu.lbs.R;
import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.b.e;
import com.bumptech.glide.request.b_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GlideImageLoader implements ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // When a patch is installed, isSupport returns true and the call goes through
        // accessDispatch instead, so the body below does not run.
        if (PatchProxy.isSupport(new Object[]{activity, path, imageView, defaultDrawable, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 6325, new Class[]{Activity.class, String.class, GFImageView.class, Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, path, imageView, defaultDrawable, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 6325, new Class[]{Activity.class, String.class, GFImageView.class, Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        i.a(activity)
                .a("file://" + path)
                .c(defaultDrawable)
                .d(defaultDrawable)
                .b(width, height)
                .a(DiskCacheStrategy.NONE)
                .i()
                .a(new e<b>(imageView) {
                    @Override
                    public void setResource(b resource) {
                        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 6322, new Class[]{b.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 6322, new Class[]{b.class}, Void.TYPE);
                        } else {
                            imageView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void setRequest(b_2 request) {
                        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 6323, new Class[]{b_2.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 6323, new Class[]{b_2.class}, Void.TYPE);
                        } else {
                            // The request is stored under the keyed tag gf_imageloader_request,
                            // which leaves the view's plain tag untouched. getRequest reads the
                            // same key and returns null until a request has been set here.
                            imageView.setTag(R.id.gf_imageloader_request, request);
                        }
                    }

                    @Override
                    public b_2 getRequest() {
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6324, new Class[0], b_2.class) ? (b_2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6324, new Class[0], b_2.class) : (b_2) imageView.getTag(R.id.gf_imageloader_request);
                    }
                });
    }


    /**
     * Does nothing, so callers get no cache clearing from this loader.
     */
    @Override
    public void clearMemoryCache() {
    }
}
