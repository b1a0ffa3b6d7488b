package com.baidu.lbs.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.valravel.ebai.galleryfinal.ImageLoader;
import com.valravel.ebai.galleryfinal.widget.GFImageView;

import com.baidu.lbs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GlideImageLoader implements ImageLoader {
    /**
     * Each patched method starts with the same guard. When PatchProxy.isSupport returns true for
     * that method's id, the call and its arguments go to PatchProxy.accessDispatch, and the local
     * body is skipped. changeQuickRedirect is the static hook that these calls read.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{activity, path, imageView, defaultDrawable, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 6325, new Class[]{Activity.class, String.class, GFImageView.class, Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, path, imageView, defaultDrawable, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 6325, new Class[]{Activity.class, String.class, GFImageView.class, Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(new ImageViewTarget<GlideDrawable>(imageView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 6322, new Class[]{GlideDrawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 6322, new Class[]{GlideDrawable.class}, Void.TYPE);
                        } else {
                            // Because of dontAnimate above, the drawable is set directly, with no
                            // crossfade from the placeholder.
                            imageView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void setRequest(Request request) {
                        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 6323, new Class[]{Request.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 6323, new Class[]{Request.class}, Void.TYPE);
                        } else {
                            // Glide reads the request back through getRequest to cancel an earlier
                            // load into the same view, so setRequest and getRequest must use the
                            // same R.id.gf_imageloader_request key.
                            imageView.setTag(R.id.gf_imageloader_request, request);
                        }
                    }

                    @Override
                    public Request getRequest() {
                        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6324, new Class[0], Request.class) ? (Request) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6324, new Class[0], Request.class) : (Request) imageView.getTag(R.id.gf_imageloader_request);
                    }
                });
    }


    /** Shows the picture at path as given (a URL or a file:// address), with no disk cache. */
    @Override
    public void displayImg(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity).load(path).placeholder(defaultDrawable).error(defaultDrawable)
                .override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
