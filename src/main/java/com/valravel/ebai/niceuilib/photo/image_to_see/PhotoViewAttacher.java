package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The zoom and pan attacher of the picture viewers, which also tells a long press on the picture.
 */
public class PhotoViewAttacher extends com.valravel.ebai.galleryfinal.widget.zoonview.PhotoViewAttacher {
    private final GestureDetector mLongPressDetector;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
        mLongPressDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(getImageView());
                }
            }
        });
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mLongPressDetector.onTouchEvent(event);
        return super.onTouch(v, event);
    }
}
