/*
 * Lets the user resize a content view by dragging between minHeight and expandedHeight, handing
 * touches to a RecyclerView once the view is fully expanded. A GestureDetector sees every event
 * first: taps pass on unconsumed and scroll direction goes into scrolledDown. Moves resize the
 * view through the shared layoutParams, and a release animates the height to expandedHeight or
 * minHeight by drag direction and position, setting atFullHeight when an expand ends.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valravel.ebai.niceuilib.util.Utils;

public class ExpandTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    private final RecyclerView list;
    private final View contentView;
    private final int gravity;
    private final int expandedHeight, minHeight;
    /**
     * Cast to FrameLayout params, so the view must sit in a FrameLayout; this one object is edited
     * and re-applied on every change.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Holds -1 after a release, meaning no baseline yet.
     */
    private float lastTouchY;
    private boolean atFullHeight, scrolledDown, draggingUp;

    public static ExpandTouchListener newListener(
            Context context,
            RecyclerView content,
            View contentView,
            int dropDownGravity,
            int expandedHeight,
            int minHeight
    ) {
        return new ExpandTouchListener(
                context, content, contentView, dropDownGravity, expandedHeight, minHeight);
    }

    private ExpandTouchListener(
            Context context,
            RecyclerView list,
            View contentView,
            int gravity,
            int expandedHeight,
            int minHeight
    ) {
        this.list = list;
        this.contentView = contentView;
        this.gravity = gravity;
        this.expandedHeight = expandedHeight;
        this.minHeight = minHeight;
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is previous minus current position, so it is positive when the finger
                // moves up.
                scrolledDown = distanceY > 0;
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap makes the detector return true, so the tap is left unconsumed for the view.
        if (gestureDetector.onTouchEvent(event)) return false;

        // Once fully expanded, events go to the list while it is off its top or the finger last
        // moved up.
        if ((scrolledDown || !Utils.listIsAtTop(list)) && atFullHeight) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // At exactly full height the view shrinks by 1 px and the move is not consumed, so
                // the next move reaches dragContent.
                if (layoutParams.height == expandedHeight) {
                    layoutParams.height -= 1;
                    contentView.setLayoutParams(layoutParams);
                    return false;
                }
                dragContent(v, event);
                return true;
            case MotionEvent.ACTION_UP:
                releaseContent(v, event);
                return true;
            default:
                return true;
        }
    }

    /**
     * Drags the content to match the drag movement of the user
     * @param v - the view being touched
     * @param event - the motion event
     */
    private void dragContent(View v, MotionEvent event) {
        if (lastTouchY == -1f) {
            lastTouchY = event.getRawY();
        }

        // Positive when the finger moves up. draggingUp is taken before the TOP flip, so for a
        // top-anchored view an upward drag shrinks it. Example: bottom-anchored at 600, a 30 px
        // upward move gives 630, then clamped.
        float dragDistance = lastTouchY - event.getRawY();
        draggingUp = dragDistance > 0;

        if (gravity == Gravity.TOP) {
            dragDistance = -dragDistance;
        }
        lastTouchY = event.getRawY();
        int newHeight = layoutParams.height + (int) dragDistance;
        if (newHeight > expandedHeight) newHeight = expandedHeight;
        if (newHeight < minHeight) newHeight = minHeight;
        layoutParams.height = newHeight;
        contentView.setLayoutParams(layoutParams);

        // Only a drag that reaches the exact maximum sets atFullHeight; any lower height clears
        // it.
        atFullHeight = this.layoutParams.height == expandedHeight;
    }

    /**
     * Releases the content and sets it to the appropriate height and position based on where it
     * is at the time of the touch release.
     * @param v - the view being touched
     * @param event - the motion event
     */
    private void releaseContent(View v, MotionEvent event) {
        // The next drag then takes its first position as the baseline.
        lastTouchY = -1f;

        // Example with expandedHeight 1000 and minHeight 200: after a downward-finger move, 850
        // (above 800) snaps open, while 700 collapses via the last branch.
        if (!draggingUp && layoutParams.height < expandedHeight && layoutParams.height > (expandedHeight * 4)/5) {
            Utils.animateContent(contentView, expandedHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    atFullHeight = true;
                }
            });
        } else if (draggingUp && layoutParams.height > minHeight + 50) {
            // Moving up, more than 50 px above minHeight expands, e.g. 260 with minHeight 200; 250
            // or less collapses below.
            Utils.animateContent(contentView, expandedHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    atFullHeight = true;
                }
            });
        } else if (draggingUp && layoutParams.height <= minHeight + 50) {
            // Collapses use an empty listener, leaving atFullHeight as dragContent set it.
            Utils.animateContent(contentView, minHeight, new SimpleAnimationListener());
        } else if (!draggingUp && layoutParams.height > minHeight) {
            Utils.animateContent(contentView, minHeight, new SimpleAnimationListener());
        }
    }
}
