/*
 * Builds one zoomable page of a photo viewer from an image file path. setData stores the path and
 * the click callback, then createView wraps a PhotoView in a PhotoViewAttacher, wires the tap and
 * double-tap handlers, and adds the image either directly or inside a ScrollView, depending on
 * what fit returns. fit decodes the file into the view and asks ImageUtils whether the image
 * should be laid out by width. A tap inside the displayed photo and a click on the layout both
 * reach callback.onClick, so setData must supply the callback before any touch arrives.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoView;
import com.valravel.ebai.galleryfinal.widget.zoonview.PhotoViewAttacher;
import com.valravel.ebai.image.ImageUtils;

/**
 * 图片项
 **/

public class PhotoPagerItemView extends RelativeLayout {

    /**
     * Created in createView. fit dereferences it to set the scale type and bitmap, so fit must not
     * run before the view exists.
     */
    private PhotoView imageView;
    private String path;
    /**
     * Adds pinch-zoom and tap detection to imageView. The double-tap listener below reads and
     * changes its scale.
     */
    private PhotoViewAttacher attacher;

    private PhotoItemViewCallback callback;
    private Context context;
    private MyOnDoubleTapListener onDoubleTapListener;

    public PhotoPagerItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each call runs createView, which builds a new PhotoView and attacher and adds a new child to
     * this layout.
     */
    public void setData(String path, PhotoItemViewCallback callback) {
        this.callback = callback;
        this.path = path;
        createView();
    }

    private void createView() {
        RelativeLayout.LayoutParams relativeLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayoutParams.addRule(RelativeLayout.END_OF);

        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageView = new PhotoView(context);
        // The attacher is created and its listeners are set before fit loads the bitmap, so they
        // are in place by the time the image is shown.
        attacher = new PhotoViewAttacher(imageView);
        attacher.setOnPhotoTapListener(onPhotoTapListener);

        // Replaces the attacher's own double-tap handling with the zoom cycle and single-tap
        // routing defined in MyOnDoubleTapListener.
        onDoubleTapListener = new MyOnDoubleTapListener(attacher);
        attacher.setOnDoubleTapListener(onDoubleTapListener);

        attacher.update();

        imageView.setLayoutParams(relativeLayoutParams);

        // fit both loads the bitmap and picks the container. A null path returns false, so an
        // empty image is added directly.
        if (!fit(path)) {
            addView(imageView);
        } else {
            // 按宽度适配的长图放进可滚动容器
            ScrollView scrollView = new ScrollView(getContext());
            addView(scrollView);
            scrollView.addView(imageView);
        }

        //点击事件
        setOnClickListener(mOnClickListener);
    }


    /**
     * Inflates the item layout instead of building views in code, then wires the same attacher and
     * listeners as createView. Unlike createView, it ignores fit's result, so no ScrollView is
     * ever added on this path.
     */
    private void init() {
        View rootView = View.inflate(getContext(), R.layout.photo_pager_item_view, this);
        imageView = (PhotoView) rootView.findViewById(R.id.ivPhotoItem);

        attacher = new PhotoViewAttacher(imageView);
        attacher.setOnPhotoTapListener(onPhotoTapListener);

        onDoubleTapListener = new MyOnDoubleTapListener(attacher);
        attacher.setOnDoubleTapListener(onDoubleTapListener);

        attacher.update();

        fit(path);

        setOnClickListener(mOnClickListener);
    }

    /**
     * Returns true only when ImageUtils.adjustImgSizeByWidth reports the image as width-fitted.
     * For a null path it returns false before touching imageView.
     */
    public boolean fit(String photoPath) {
        if (photoPath == null) {
            return false;
        }
        final boolean isSpecial = ImageUtils.adjustImgSizeByWidth(photoPath);
        // Width-fitted images keep the view's current scale type. All others are centred and
        // scaled down to fit inside the view.
        if (!isSpecial) {
            //需要进行布置进行调整
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the view
        // without an image.
        final Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
        imageView.setImageBitmap(bitmap);
        return isSpecial;
    }

    public class MyOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

        private PhotoViewAttacher photoViewAttacher;

        public MyOnDoubleTapListener(PhotoViewAttacher photoViewAttacher) {
            setPhotoViewAttacher(photoViewAttacher);
        }

        public void setPhotoViewAttacher(PhotoViewAttacher newPhotoViewAttacher) {
            this.photoViewAttacher = newPhotoViewAttacher;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // With no attacher the tap is not consumed.
            if (photoViewAttacher == null) {
                return false;
            }
            ImageView imageView = photoViewAttacher.getImageView();

            if (null != photoViewAttacher.getOnPhotoTapListener()) {
                final RectF displayRect = photoViewAttacher.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {

                        // Converts the tap into a fraction of the displayed photo. For example,
                        // with left 100 and width 400, a tap at x 300 gives (300 - 100) / 400 =
                        // 0.5, so both results lie between 0 and 1.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        photoViewAttacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                        return true;
                    }
                }
            }
            // A tap outside the photo, or when no display rect is known, is reported with raw view
            // coordinates and left unconsumed.
            if (null != photoViewAttacher.getOnViewTapListener()) {
                photoViewAttacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            if (photoViewAttacher == null) {
                return false;
            }
            // The scale cycle jumps to the maximum from anything below it, and returns to the
            // minimum from the maximum or above. For example, with minimum 1, medium 2 and maximum
            // 3, a scale of 1.5 or 2.5 goes to 3, and 3 goes to 1, each zoom centred on the tap
            // point.
            try {
                float scale = photoViewAttacher.getScale();
                float x = ev.getX();
                float y = ev.getY();
                if (scale < photoViewAttacher.getMediumScale()) {
                    photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
                } else if (scale >= photoViewAttacher.getMediumScale()
                        && scale < photoViewAttacher.getMaximumScale()) {
                    photoViewAttacher.setScale(photoViewAttacher.getMaximumScale(), x, y, true);
                } else {
                    photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
            }
            // An ArrayIndexOutOfBoundsException from the scale calls is swallowed, and the double
            // tap still counts as consumed.
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    public interface PhotoItemViewCallback {
        public void onClick();
    }

    /**
     * Calls callback without a null check, so setData must have supplied a non-null callback.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            callback.onClick();
        }
    };

    /**
     * Taps that land on the photo go to the same callback as clicks on the layout.
     */
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            callback.onClick();
        }
    };

}
