package com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout whose content (pullableView, a Pullable2) can be pulled down to refresh and pulled up to
 * load more. A pull longer than the trigger distance shows the head or foot view and tells the
 * listener; finishRefresh and finishLoadMore bring the content back.
 */
public class NicePullToRefreshLayout extends RelativeLayout {
    protected View pullableView;
    private View headView;
    private View footView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean busy;
    private float downY;
    private float offset;
    private final int touchSlop;
    private final float triggerDistance;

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

    /** The view shown above the content while it refreshes. */
    public void setHeadView(View view) {
        headView = view;
        show(headView, false);
    }

    /** The view shown below the content while it loads more. */
    public void setFootView(View view) {
        footView = view;
        show(footView, false);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        busy = false;
        show(headView, false);
        show(footView, false);
        moveContent(0);
    }

    public void finishLoadMore() {
        finishRefresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!(pullableView instanceof Pullable2) || busy) {
            return super.dispatchTouchEvent(ev);
        }
        Pullable2 pullable = (Pullable2) pullableView;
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
                if ((dy > 0 && refreshListener != null && pullable.canPullDown())
                        || (dy < 0 && loadMoreListener != null && pullable.canPullUp())) {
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
            show(headView, true);
            refreshListener.onRefresh();
        } else if (-offset >= triggerDistance) {
            busy = true;
            moveContent(-triggerDistance);
            show(footView, true);
            loadMoreListener.onLoadMore();
        } else {
            moveContent(0);
        }
    }

    private void moveContent(float to) {
        offset = to;
        if (pullableView != null) {
            pullableView.setTranslationY(to);
        }
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : INVISIBLE);
        }
    }
}
