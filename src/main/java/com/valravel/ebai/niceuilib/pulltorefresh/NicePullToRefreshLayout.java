package com.valravel.ebai.niceuilib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * A layout whose content (pullableViewnew, a NicePullable) can be pulled down to refresh and pulled
 * up to load more. A pull longer than the trigger distance calls the listener and runs the header's
 * or footer's animation; refreshFinish and loadmoreFinish bring the content back.
 */
public class NicePullToRefreshLayout extends RelativeLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(NicePullToRefreshLayout layout);

        void onLoadMore(NicePullToRefreshLayout layout);
    }

    protected View pullableViewnew;
    private OnRefreshListener listener;
    private boolean busy;
    private float downY;
    private float offset;
    private final int touchSlop;
    private final float triggerDistance;
    private Animation headerAnimation;
    private View headerAnimView;
    private Animation footerAnimation;
    private View footerAnimView;

    public NicePullToRefreshLayout(Context context) {
        this(context, null);
    }

    public NicePullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NicePullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** The animation that runs on the given view while refreshing. */
    public void setHeaderAnimation(Animation animation, View view) {
        headerAnimation = animation;
        headerAnimView = view;
    }

    /** The animation that runs on the given view while loading more. */
    public void setFooterAnimation(Animation animation, View view) {
        footerAnimation = animation;
        footerAnimView = view;
    }

    /** Ends the refresh under way (result SUCCEED or FAIL) and brings the content back. */
    public void refreshFinish(int result) {
        busy = false;
        if (headerAnimView != null) {
            headerAnimView.clearAnimation();
        }
        if (footerAnimView != null) {
            footerAnimView.clearAnimation();
        }
        moveContent(0);
    }

    public void loadmoreFinish(int result) {
        refreshFinish(result);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!(pullableViewnew instanceof NicePullable) || busy) {
            return super.dispatchTouchEvent(ev);
        }
        NicePullable pullable = (NicePullable) pullableViewnew;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                offset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (offset == 0 && Math.abs(dy) < touchSlop) {
                    break;
                }
                if ((dy > 0 && pullable.canPullDown()) || (dy < 0 && pullable.canPullUp())) {
                    // Half of the finger's way, so the pull feels heavy.
                    moveContent(dy / 2);
                    return true;
                }
                if (offset != 0) {
                    moveContent(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset != 0) {
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (offset >= triggerDistance) {
            busy = true;
            moveContent(triggerDistance);
            start(headerAnimView, headerAnimation);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (-offset >= triggerDistance) {
            busy = true;
            moveContent(-triggerDistance);
            start(footerAnimView, footerAnimation);
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            moveContent(0);
        }
    }

    private void moveContent(float to) {
        offset = to;
        if (pullableViewnew != null) {
            pullableViewnew.setTranslationY(to);
        }
    }

    private static void start(View view, Animation animation) {
        if (view != null && animation != null) {
            view.startAnimation(animation);
        }
    }
}
