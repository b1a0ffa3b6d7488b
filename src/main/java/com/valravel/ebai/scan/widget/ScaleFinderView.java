package com.valravel.ebai.scan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The scan frame's corners, and the zoom gestures over it: pinching zooms the camera (0 to 100),
 * a double tap zooms in all the way, and another double tap goes back.
 */
public class ScaleFinderView extends View {
    static final float MAX_ZOOM = 100f;

    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private OnZoomOperatedListener listener;
    private float zoom;

    public ScaleFinderView(Context context) {
        this(context, null);
    }

    public ScaleFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerPaint.setColor(Color.rgb(0x00, 0x8C, 0xFF));
        cornerPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(0f, Math.min(MAX_ZOOM, zoom + (detector.getScaleFactor() - 1f) * MAX_ZOOM));
                if (listener != null) {
                    listener.setZoom(zoom);
                }
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener == null) {
                    return false;
                }
                if (zoom > 0f) {
                    zoom = 0f;
                    listener.onZoomReverted();
                } else {
                    zoom = MAX_ZOOM;
                    listener.startContinuousZoom(MAX_ZOOM);
                }
                return true;
            }
        });
    }

    public void setOnZoomOperatedListener(OnZoomOperatedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float len = Math.min(w, h) / 10f;
        canvas.drawLine(0, 0, len, 0, cornerPaint);
        canvas.drawLine(0, 0, 0, len, cornerPaint);
        canvas.drawLine(w, 0, w - len, 0, cornerPaint);
        canvas.drawLine(w, 0, w, len, cornerPaint);
        canvas.drawLine(0, h, len, h, cornerPaint);
        canvas.drawLine(0, h, 0, h - len, cornerPaint);
        canvas.drawLine(w, h, w - len, h, cornerPaint);
        canvas.drawLine(w, h, w, h - len, cornerPaint);
    }

    public interface OnZoomOperatedListener {
        void onZoomReverted();

        void setZoom(float zoom);

        void startContinuousZoom(float targetZoom);
    }
}
