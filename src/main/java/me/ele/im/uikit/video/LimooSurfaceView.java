/*
 * A SurfaceView that, once a video size is set, replaces its measured size with one derived from
 * the video's width-to-height ratio. Until both dimensions are nonzero, it keeps the normal
 * measurement from super.onMeasure.
 */
package me.ele.im.uikit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class LimooSurfaceView extends SurfaceView {
    private int videoHeight;
    private int videoWidth;

    public LimooSurfaceView(Context context) {
        super(context);
    }

    public LimooSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimooSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoHeight != 0 && videoWidth != 0) {
            adjust(videoWidth, videoHeight);
        }
    }

    public void setVideoHeightWidth(int videoHeight, int videoWidth) {
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        invalidate();
    }

    private void adjust(int mVideoWidth, int mVideoHeight) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: a 200x100 video gives a ratio of 2.0. A measured 300x800 gives h = 600; the
        // height of 800 is larger, so the result is 400x800. A measured 300x500 keeps h at 600,
        // giving 300x600.
        double aspectRatio = (double) mVideoWidth / mVideoHeight;
        int h = (int) (width * aspectRatio);

        if (height > h) {
            // 测量高度更大时按高度重新计算宽度
            width = (int) (height / aspectRatio);
            h = height;
        }

        setMeasuredDimension(width, h);
    }
}
