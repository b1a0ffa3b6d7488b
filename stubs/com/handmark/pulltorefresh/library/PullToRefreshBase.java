// Stand-in for the PullToRefresh widget kit (com.handmark.pulltorefresh): a pull at the top or bottom edge of the wrapped view starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final ImageView mLoadingView;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private boolean mShowIndicator;
    private float mDownY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        mLoadingView = new ImageView(context);
        mLoadingView.setVisibility(GONE);
        super.addView(mLoadingView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Views added from outside go into the wrapped view, as in the kit. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first content at the top edge. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last content at the bottom edge. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the refreshing state without calling the listeners, as a refresh the code started. */
    public final void setRefreshing() {
        setRefreshingState(true);
    }

    public final void setRefreshing(boolean doScroll) {
        setRefreshingState(true);
    }

    public final void onRefreshComplete() {
        setRefreshingState(false);
    }

    /** The picture shown above the content while a refresh runs. */
    public void setLoadingDrawable(Drawable drawable) {
        mLoadingView.setImageDrawable(drawable);
    }

    private void setRefreshingState(boolean refreshing) {
        mRefreshing = refreshing;
        mLoadingView.setVisibility(refreshing && mLoadingView.getDrawable() != null ? VISIBLE : GONE);
    }

    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
    }

    public boolean getShowIndicator() {
        return mShowIndicator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
            float dy = event.getY() - mDownY;
            if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                return true;
            }
            if (-dy > mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !mRefreshing) {
            float dy = event.getY() - mDownY;
            if (dy > mTouchSlop && mMode.permitsPullFromStart()) {
                startRefresh(true);
            } else if (-dy > mTouchSlop && mMode.permitsPullFromEnd()) {
                startRefresh(false);
            }
        }
        return true;
    }

    /** Starts a refresh as a pull from the top (start) or the bottom edge would. */
    final void startRefresh(boolean fromStart) {
        setRefreshingState(true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
