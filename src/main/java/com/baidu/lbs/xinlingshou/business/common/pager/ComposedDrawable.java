/*
 * Draws a tab icon that swaps in an image loaded by URL for the pressed, selected and default
 * states, falling back to a local drawable resource. Each state is backed by a HybridDrawable
 * registered both with the StateListDrawable and in mStateDrawables under the same key.
 * setUrlForState records the URL, starts a Glide load, and replace later installs the result (or
 * null) on the main thread. The StateListDrawable picks whichever HybridDrawable matches the
 * current view state, and that child draws the loaded image if present, else the resource.
 */
package com.baidu.lbs.xinlingshou.business.common.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ComposedDrawable extends StateListDrawable {

    Context mContext;

    /**
     * Key for the default state in mStateDrawables and mStateUrls; Integer.MIN_VALUE cannot
     * collide with the positive android attribute ids used for the other two keys.
     */
    public static final int STATE_EMPTY = 0x80000000;

    SparseArray<String> mStateUrls = new SparseArray<>(3);
    SparseArray<HybridDrawable> mStateDrawables = new SparseArray<>(3);
    int mResId;

    public ComposedDrawable(Context context, int resId) {
        mContext = context;
        //noinspection ResourceType
        mResId = resId;

        // Each state gets its own inflated copy of the resource, with its state already set, so
        // its look stays fixed whatever state the container is in.
        int[] states = {android.R.attr.state_pressed, android.R.attr.state_selected};
        for (final int state: states) {
            Drawable shape = context.getDrawable(resId);
            shape.setState(new int[]{state});
            HybridDrawable drawable = new HybridDrawable(null, shape);
            mStateDrawables.put(state, drawable);
            addState(new int[]{state}, drawable);
        }
        // Registered last because a StateListDrawable uses the first matching entry and an empty
        // state set matches everything; added earlier, it would hide pressed and selected.
        HybridDrawable drawable = new HybridDrawable(null, context.getDrawable(resId));
        addState(new int[0], drawable);
        mStateDrawables.put(STATE_EMPTY, drawable);
    }

    public void setUrlForState(final int state, final String url) {
        // An unchanged URL (same reference or equal string) returns early, so repeated calls from
        // updateTabStates trigger no reload.
        if (url == mStateUrls.get(state) || (url != null && url.equals(mStateUrls.get(state)))) {
            return;
        }
        // Stored before loading so the callback can tell whether its URL is still the current one.
        mStateUrls.put(state, url);

        if (TextUtils.isEmpty(url)) {
            // A null or empty URL clears the loaded image, and the state falls back to its
            // resource drawable.
            replace(state, null);
        } else if (mContext instanceof Activity && !((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // A load for a URL that has since been replaced is dropped.
                    if (url.equals(mStateUrls.get(state))) {
                        replace(state, resource);
                    }
                }
            });
        }
    }

    /**
     * Posted to the main looper so the swap and invalidate run on the UI thread even when called
     * from a load callback; keys other than the three registered states are ignored.
     */
    void replace(final int state, final Drawable drawable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HybridDrawable hybridDrawable = mStateDrawables.get(state);
                if (hybridDrawable == null) {
                    return;
                }
                hybridDrawable.mFirst = drawable;
                hybridDrawable.invalidateSelf();
            }
        });
    }

    /**
     * Draws mFirst when set, otherwise mSecond; mSecond must be non-null because the fallback and
     * setAlpha/setColorFilter use it unconditionally.
     */
    public static class HybridDrawable extends Drawable {

        Drawable mFirst, mSecond;

        public HybridDrawable(Drawable first, Drawable second) {
            mFirst = first;
            mSecond = second;
        }


        @Override
        public void draw(Canvas canvas) {
            if (mFirst != null) {
                // Bounds are copied on every draw because the inner drawables are not told about
                // bounds changes on this wrapper.
                mFirst.setBounds(getBounds());
                mFirst.draw(canvas);
            } else {
                mSecond.setBounds(getBounds());
                mSecond.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mFirst != null) {
                mFirst.setAlpha(alpha);
            }
            // Alpha goes to both layers so a later switch between them keeps the same
            // transparency.
            mSecond.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (mFirst != null) {
                mFirst.setColorFilter(colorFilter);
            }
            mSecond.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            if (mFirst != null) {
                return mFirst.getOpacity();
            } else {
                return mSecond.getOpacity();
            }
        }
    }
}
