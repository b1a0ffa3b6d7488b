/*
 * Drives an image target that may be a real ImageView or another object reached through
 * reflection. onStartLoadImageDrawable tags the target with the requested source.
 * onImageDrawableLoaded applies a drawable only when its source still matches that tag, or when
 * forced, so a slow earlier load cannot overwrite a newer one. Updates made off the checked thread
 * are posted rather than applied directly.
 */
package com.lorrezo.android.mist.delegate;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.baidu.lbs.xinlingshou.R;

public class ImageViewDelegate extends ViewDelegate {

    public ImageViewDelegate(Object target) {
        super(target);
    }

    public void setImageResource(int resId) {
        if (isInstanceOfView()) {
            ((ImageView) mTarget).setImageResource(resId);
        } else {
            // A non-view target is reached through the reflected setter of the image class.
            invokeMethod(getMethod(getImageClass(), "setImageResource", Integer.TYPE), null, resId);
        }
    }

    public void setImageDrawable(final Drawable drawable) {
        if (threadCheck()) {
            if (isInstanceOfView()) {
                ((ImageView) mTarget).setImageDrawable(drawable);
            } else {
                invokeMethod(getMethod(getImageClass(), "setImageDrawable", Drawable.class), null, drawable);
            }
        }else{
            // Off the checked thread, the update is posted, and the posted code calls the
            // reflected setter.
            post(new Runnable() {
                @Override
                public void run() {
                    invokeMethod(getMethod(getImageClass(), "setImageDrawable", Drawable.class), null, drawable);
                }
            });
        }
    }

    public void onStartLoadImageDrawable(String src) {
        setTag(R.id.mist_view_delegate_set_src, src);
    }

    public void onImageDrawableLoaded(final String src, final Drawable drawable) {
        onImageDrawableLoaded(src, drawable, false);
    }

    public void onImageDrawableLoaded(final String src, final Drawable drawable, final boolean forceUpdate) {
        if (threadCheck()) {
            // Start "a" and then start "b": a late load of "a" is dropped because the tag is now
            // "b". src must be non-null, since equals is called on it.
            if (forceUpdate || src.equals(getTag(R.id.mist_view_delegate_set_src))) {
                setImageDrawable(drawable);
            }
        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    // The tag is read when the posted code runs, so a newer request made in the
                    // meantime still wins.
                    if (forceUpdate || src.equals(getTag(R.id.mist_view_delegate_set_src))) {
                        setImageDrawable(drawable);
                    }
                }
            });
        }
    }
}
