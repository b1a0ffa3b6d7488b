/*
 * Adds an elastic horizontal drag to a view by acting as its touch listener. At a scroll edge,
 * moves shift the view through translationX at a damped rate, a reverse move pulls it back
 * one-for-one, and on release it animates back to zero. Move events write a shared velocity field
 * that the release branch turns into an animation duration. setUp attaches the listener and hands
 * back the same TabLayout.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.android.material.tabs.TabLayout;

public class SlipDecoratorView implements View.OnTouchListener {

  private static transient /* synthetic */ IpChange $ipChange;
  private static final int STATE_CLOSED = 0;
  private static final int STATE_OPEN = 1;

  /**
   * Once the offset passes 50 px, moves are no longer consumed, so the offset stops growing at
   * about this point.
   */
  private static final float SWIPE_THRESHOLD = 50;
  private static final float DRAG_FACTOR = 0.15f;
  private static final float FLING_DIVISOR = 2.5f;

  private View target;
  private int mode;

  /**
   * Speed of the last handled move in pixels per millisecond, negative when moving left; read on
   * release to size the return animation.
   */
  private float velocity;

  private SlipDecoratorView(View target, int mode) {
    this.target = target;
    this.mode = mode;
    this.target.setOnTouchListener(this);
    // Turns off the platform edge effect, since the edge pull is shown through translation
    // instead.
    this.target.setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  public static TabLayout setUp(TabLayout target) {
    if (AndroidInstantRuntime.support($ipChange, "1559725159")) {
      return (TabLayout) $ipChange.ipc$dispatch("1559725159", new Object[] {target});
    }

    // The view holds the listener, so the decorator needs no other reference to stay alive.
    return (TabLayout) new SlipDecoratorView(target, SlipDecoratorView.STATE_OPEN).target;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (AndroidInstantRuntime.support($ipChange, "-369170529")) {

      return (Boolean) $ipChange.ipc$dispatch(
          "-369170529", new Object[] {this, v, event});
    }

    final int action = event.getAction();

    switch (action) {
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        switch (mode) {
          case STATE_CLOSED:
            break;
          case STATE_OPEN:

            if (Math.abs(target.getTranslationX()) > 0) {

              final ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(
                  target, View.TRANSLATION_X, 0);

              // Example: dx 40 px over dt 16 ms gives velocity 2.5, and 2.5 / 2.5 is 1 ms, so the
              // 150 ms floor sets the duration.
              closeAnimator.setDuration(Math.max((long) Math.abs(velocity / FLING_DIVISOR), 150L));
              closeAnimator.setInterpolator(new DecelerateInterpolator());
              closeAnimator.start();
            }
            break;
        }
        break;

      case MotionEvent.ACTION_MOVE:

        // Deltas are measured against the first batched sample; with no history there is nothing
        // to compare, so the event is left to the view.
        if (event.getHistorySize() == 0) {
          return false;
        }

        final float dx = event.getX() - event.getHistoricalX(0);
        final float dy = event.getY() - event.getHistoricalY(0);
        final long dt = event.getEventTime() -
                event.getHistoricalEventTime(0);

        switch (mode) {
          case STATE_CLOSED:

            return false;

          case STATE_OPEN: {
            final float tX = target.getTranslationX();
            if (Math.abs(tX) > SWIPE_THRESHOLD) {
              return false;
            }
            // Already pulled right and now moving left: follow the finger fully back toward zero.
            if (dx < 0 && tX > 0) {

              velocity = dt > 0 ? (dx / dt) : 0;
              target.setTranslationX(tX + dx);
            } else if (!target.canScrollHorizontally(-1) && dx > 0) {

              velocity = dt > 0 ? (dx / dt) : 0;
              target.setTranslationX(tX + dx * DRAG_FACTOR);
            } else if (!target.canScrollHorizontally(1) && dx < 0) {

              velocity = dt > 0 ? (dx / dt) : 0;
              target.setTranslationX(tX + dx * DRAG_FACTOR);
            } else if (dx > 0 && tX < 0) {

              velocity = dt > 0 ? (dx / dt) : 0;
              target.setTranslationX(tX + dx);
            } else {
              return false;
            }
          }
          break;

          default:
            return false;
        }
        // Returning true consumes the move so the view does not also scroll by it.
        return true;
    }
    // Up and cancel also reach here, so the view still receives them after the snap-back starts.
    return false;
  }
}
