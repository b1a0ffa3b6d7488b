/*
 * Shows one photo file as a zoomable page and reports taps on it to a callback supplied by the
 * caller. setData stores the path and callback and builds the view tree. That tree is a PhotoView
 * driven by a PhotoViewAttacher, placed directly in this layout or, when fit returns true, inside
 * a ScrollView. Taps on the photo, taps on this layout and confirmed single taps inside the drawn
 * image all end in callback.onClick. Double taps change the zoom through MyOnDoubleTapListener.
 * Each method first asks PatchProxy whether a redirect is registered under its id and, if so, runs
 * that instead of its own body.
 */
package com.baidu.lbs.widget.photo;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoView;
import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoViewAttacher;
import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoViewAttacher.OnPhotoTapListener;

import com.baidu.lbs.util.ImageUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhotoPagerItemView extends RelativeLayout {

    /**
     * Read by the PatchProxy checks in this class and in its two anonymous listeners;
     * MyOnDoubleTapListener reads its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PhotoView imageView;
    private PhotoViewAttacher attacher;
    private MyOnDoubleTapListener onDoubleTapListener;
    private String path;
    private Context context;

    /**
     * Set only by setData. Both tap listeners call it without a null check, so a tap before
     * setData, or with a null callback, throws NullPointerException.
     */
    PhotoItemViewCallback callback;

    /**
     * Attached to this layout itself, so taps that reach the layout rather than the photo also
     * reach the callback.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7108,
                    new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7108,
                        new Class[]{View.class}, Void.TYPE);
            } else {
                callback.onClick();
            }
        }
    };

    private OnPhotoTapListener onPhotoTapListener = new OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (PatchProxy.isSupport(new Object[]{view, x, y}, this, changeQuickRedirect, false, 7109,
                    new Class[]{View.class, float.class, float.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, x, y}, this, changeQuickRedirect, false, 7109,
                        new Class[]{View.class, float.class, float.class}, Void.TYPE);
            } else {
                callback.onClick();
            }
        }
    };

    public PhotoPagerItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Call this once per instance: each call runs createView, which adds a new image view without
     * removing the earlier ones.
     */
    public void setData(String path, PhotoItemViewCallback callback) {
        if (PatchProxy.isSupport(new Object[]{path, callback}, this, changeQuickRedirect, false, 7112,
                new Class[]{String.class, PhotoItemViewCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, callback}, this, changeQuickRedirect, false, 7112,
                    new Class[]{String.class, PhotoItemViewCallback.class}, Void.TYPE);
        } else {
            this.callback = callback;
            this.path = path;
            createView();
        }
    }

    private void createView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7113,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7113,
                    new Class[0], Void.TYPE);
        } else {
            RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.END_OF);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView = new PhotoView(context);
            // The attacher and the double-tap listener share one PhotoViewAttacher, so zoom
            // changes made by the listener act on this page's PhotoView.
            attacher = new PhotoViewAttacher(imageView);
            attacher.setOnPhotoTapListener(onPhotoTapListener);
            onDoubleTapListener = new MyOnDoubleTapListener(this, attacher);
            attacher.setOnDoubleTapListener(onDoubleTapListener);
            attacher.update();
            imageView.setLayoutParams(lp);
            // fit must run after imageView exists, because it sets the bitmap and scale type on
            // it. A true result puts the image inside a ScrollView so it can be scrolled
            // vertically.
            if (!fit(path)) {
                addView(imageView);
            } else {
                ScrollView view = new ScrollView(getContext());
                addView(view);
                view.addView(imageView);
            }
            setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Inflates photo_item_view into this layout and wires the PhotoView found by R.id.image the
     * same way createView does, but it ignores fit's result, so no ScrollView is added.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7114,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7114,
                    new Class[0], Void.TYPE);
        } else {
            View view = View.inflate(getContext(), R.layout.photo_item_view, this);
            imageView = (PhotoView) view.findViewById(R.id.image);
            attacher = new PhotoViewAttacher(imageView);
            attacher.setOnPhotoTapListener(onPhotoTapListener);
            onDoubleTapListener = new MyOnDoubleTapListener(this, attacher);
            attacher.setOnDoubleTapListener(onDoubleTapListener);
            attacher.update();

            fit(path);

            setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Returns ImageUtil.adjustImgSizeByWidth(path) for a non-null path, and returns false for null
     * without touching the view. On false the image is centred and shrunk only if larger than the
     * view. In both non-null cases the decoded file replaces the current bitmap, and a file that
     * decodeFile cannot read yields null, which clears the image.
     */
    public boolean fit(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 7115,
                new Class[]{String.class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 7115,
                    new Class[]{String.class}, boolean.class);
        } else if (path != null) {
            boolean flag = ImageUtil.adjustImgSizeByWidth(path);
            if (false == flag) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            return flag;
        }
        return false;
    }

    /**
     * Static, so it reaches the page and the attacher only through the references passed to its
     * constructor.
     */
    public static class MyOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        final PhotoPagerItemView view;

        private PhotoViewAttacher photoViewAttacher;

        public MyOnDoubleTapListener(PhotoPagerItemView view, PhotoViewAttacher attacher) {
            this.view = view;
            setPhotoViewAttacher(attacher);
        }

        public void setPhotoViewAttacher(PhotoViewAttacher photoViewAttacher) {
            this.photoViewAttacher = photoViewAttacher;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 7110,
                    new Class[]{MotionEvent.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 7110,
                        new Class[]{MotionEvent.class}, boolean.class);
            } else if (photoViewAttacher == null) {
                return false;
            }

            boolean flag = false;
            ImageView imageView = photoViewAttacher.getImageView();

            // A confirmed tap inside the drawn image goes to the photo-tap listener with
            // coordinates as fractions of the image. With left 100, width 400 and x 300, xResult
            // is (300 - 100) / 400 = 0.5. Such a tap returns true. Otherwise the view-tap
            // listener, if set, gets raw pixel coordinates and the method returns false.
            if (null != photoViewAttacher.getOnPhotoTapListener()) {
                final RectF displayRect = photoViewAttacher.getDisplayRect();
                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();
                    if (displayRect.contains(x, y)) {
                        float xResult = (x - displayRect.left) / displayRect
                                .width();
                        float yResult = (y - displayRect.top) / displayRect
                                .height();
                        photoViewAttacher.getOnPhotoTapListener().onPhotoTap(
                                imageView, xResult, yResult);
                        return true;
                    }
                }
            }
            if (photoViewAttacher.getOnViewTapListener() != null) {
                photoViewAttacher.getOnViewTapListener().onViewTap(imageView,
                        e.getX(), e.getY());
            }
            return flag;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 7111,
                    new Class[]{MotionEvent.class}, boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 7111,
                        new Class[]{MotionEvent.class}, boolean.class);
            } else if (photoViewAttacher == null) {
                return false;
            }
            try {
                float scale = photoViewAttacher.getScale();
                float x = ev.getX();
                float y = ev.getY();

                // Below the maximum scale, whether under or over the medium scale, a double tap
                // zooms to the maximum around the tap point; at or above the maximum it goes back
                // to the minimum. With minimum 1 and maximum 3, a tap at 1.5 goes to 3 and a tap
                // at 3 returns to 1.
                if (scale < photoViewAttacher.getMediumScale()) {
                    photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
                } else if (scale >= photoViewAttacher.getMediumScale() && scale < photoViewAttacher.getMaximumScale()) {
                    photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
                } else {
                    photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }

            // Returns true even when a zoom call threw ArrayIndexOutOfBoundsException and it was
            // swallowed, so every double tap counts as handled.
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // Intermediate events inside a double tap (down, move, up) are left unhandled.
            return false;
        }
    }
    /** Told when the page was tapped. */
    public interface PhotoItemViewCallback {
        void onClick();
    }
}
