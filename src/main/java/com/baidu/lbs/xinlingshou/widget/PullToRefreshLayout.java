package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.widget.pullable.Pullable;

/**
 * A layout whose content (its first Pullable child) can be pulled down to refresh and pulled up to
 * load more. A pull longer than the trigger distance calls the listener; refreshFinish brings the
 * content back and ends the refresh or load.
 */
public class PullToRefreshLayout extends RelativeLayout {
    public static final int INIT = 0;
    public static final int REFRESHING = 2;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    /** Result codes passed to refreshFinish. */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener mListener;
    private boolean mAllowRefresh = true;
    private boolean mAllowLoad = true;
    private int mState = INIT;
    private int mLastResult = SUCCEED;
    private float mDownY;
    private float mOffset;
    private final int mTouchSlop;
    private float mTriggerDistance;
    private Animation mHeaderAnimation;
    private View mHeaderAnimView;
    private Animation mFooterAnimation;
    private View mFooterAnimView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setAllowRefresh(boolean allowRefresh) {
        mAllowRefresh = allowRefresh;
    }

    public void setAllowLoad(boolean allowLoad) {
        mAllowLoad = allowLoad;
    }

    public boolean isAllowRefresh() {
        return mAllowRefresh;
    }

    public boolean isAllowLoad() {
        return mAllowLoad;
    }

    /** The animation that runs on the given view while refreshing. */
    public void setHeaderAnimation(Animation animation, View view) {
        mHeaderAnimation = animation;
        mHeaderAnimView = view;
    }

    /** The animation that runs on the given view while loading more. */
    public void setFooterAnimation(Animation animation, View view) {
        mFooterAnimation = animation;
        mFooterAnimView = view;
    }

    public int getState() {
        return mState;
    }

    public int getLastResult() {
        return mLastResult;
    }

    /**
     * Ends the refresh or load under way with the given result and brings the content back.
     */
    public void refreshFinish(int result) {
        mLastResult = result;
        stopAnimation(mHeaderAnimView);
        stopAnimation(mFooterAnimView);
        mState = DONE;
        moveContent(0);
        mState = INIT;
    }

    /** Same as refreshFinish, for the end of a load. */
    public void loadmoreFinish(int result) {
        refreshFinish(result);
    }

    protected Pullable getPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    private View getPullableView() {
        Pullable pullable = getPullable();
        return pullable instanceof View ? (View) pullable : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable pullable = getPullable();
        if (pullable == null || mState == REFRESHING || mState == LOADING) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mOffset == 0 && Math.abs(dy) < mTouchSlop) {
                    break;
                }
                if ((dy > 0 && mAllowRefresh && pullable.canPullDown()) || (dy < 0 && mAllowLoad && pullable.canPullUp())) {
                    if (mOffset == 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Half of the finger's way, so the pull feels heavy.
                    moveContent(dy / 2);
                    return true;
                }
                if (mOffset != 0) {
                    moveContent(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset != 0) {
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
        if (mOffset >= mTriggerDistance) {
            mState = REFRESHING;
            moveContent(mTriggerDistance);
            startAnimation(mHeaderAnimView, mHeaderAnimation);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (-mOffset >= mTriggerDistance) {
            mState = LOADING;
            moveContent(-mTriggerDistance);
            startAnimation(mFooterAnimView, mFooterAnimation);
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            moveContent(0);
        }
    }

    private void moveContent(float offset) {
        mOffset = offset;
        View content = getPullableView();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private static void startAnimation(View view, Animation animation) {
        if (view != null && animation != null) {
            view.startAnimation(animation);
        }
    }

    private static void stopAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }
}
