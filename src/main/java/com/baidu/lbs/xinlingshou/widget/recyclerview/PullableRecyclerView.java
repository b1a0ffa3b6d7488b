package com.baidu.lbs.xinlingshou.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.widget.pullable.Pullable;

/**
 * A list that can be pulled at its ends, over which a state view shows while it loads, when it is
 * empty and when loading failed. notifyNetState picks the view: -1 loading, 0 empty, 1 the list,
 * 2 error.
 */
public class PullableRecyclerView extends FrameLayout implements Pullable {
    public static final int NET_STATE_LOADING = -1;
    public static final int NET_STATE_EMPTY = 0;
    public static final int NET_STATE_CONTENT = 1;
    public static final int NET_STATE_ERROR = 2;

    private final RecyclerView mRecyclerView;
    private final NetStateLayout mNetStateView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private OnClickListener mRetryClickListener;
    private boolean mAllowRefresh = true;
    private boolean mAllowLoad = true;
    private int mNetState = NET_STATE_CONTENT;

    public PullableRecyclerView(Context context) {
        this(context, null);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNetStateView = new NetStateLayout(context);
        addView(mNetStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(context);
        mLoadingView = center(progressBar);
        mEmptyView = center(text(context, "暂无数据"));
        mErrorView = center(text(context, "网络错误，点击重试"));
        mErrorView.setOnClickListener(v -> {
            if (mRetryClickListener != null) {
                mRetryClickListener.onClick(v);
            }
        });
        notifyNetState(NET_STATE_CONTENT);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View center(View view) {
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public NetStateLayout getmNetStateView() {
        return mNetStateView;
    }

    /** The layer over the list that holds the state view now shown. */
    public class NetStateLayout extends FrameLayout {
        NetStateLayout(Context context) {
            super(context);
        }

        public View getmEmptyView() {
            return mEmptyView;
        }
    }

    public int getNetState() {
        return mNetState;
    }

    /** -1 shows the loading view, 0 the empty view, 2 the error view, anything else the list. */
    public void notifyNetState(int netState) {
        mNetState = netState;
        mNetStateView.removeAllViews();
        View shown = null;
        if (netState == NET_STATE_LOADING) {
            shown = mLoadingView;
        } else if (netState == NET_STATE_EMPTY) {
            shown = mEmptyView;
        } else if (netState == NET_STATE_ERROR) {
            shown = mErrorView;
        }
        if (shown == null) {
            mNetStateView.setVisibility(GONE);
            mRecyclerView.setVisibility(VISIBLE);
        } else {
            if (shown.getParent() instanceof FrameLayout) {
                ((FrameLayout) shown.getParent()).removeView(shown);
            }
            mNetStateView.addView(shown);
            mNetStateView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
        }
    }

    public void customizeEmptyView(View view) {
        mEmptyView = view;
        notifyNetState(mNetState);
    }

    public void customizeErrorView(View view) {
        mErrorView = view;
        mErrorView.setOnClickListener(v -> {
            if (mRetryClickListener != null) {
                mRetryClickListener.onClick(v);
            }
        });
        notifyNetState(mNetState);
    }

    public void customizeLoadingView(View view) {
        mLoadingView = view;
        notifyNetState(mNetState);
    }

    /** Runs when the error view is tapped. */
    public void setDefaultRetryClickListener(OnClickListener listener) {
        mRetryClickListener = listener;
    }

    public void setAllowRefresh(boolean allowRefresh) {
        mAllowRefresh = allowRefresh;
    }

    public void setAllowLoad(boolean allowLoad) {
        mAllowLoad = allowLoad;
    }

    /** At the top of the list (or no list shown) while refreshing is allowed. */
    @Override
    public boolean canPullDown() {
        if (!mAllowRefresh) {
            return false;
        }
        return mRecyclerView.getVisibility() != VISIBLE || !mRecyclerView.canScrollVertically(-1);
    }

    /** At the bottom of a shown list while loading more is allowed. */
    @Override
    public boolean canPullUp() {
        if (!mAllowLoad || mRecyclerView.getVisibility() != VISIBLE) {
            return false;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        return adapter != null && adapter.getItemCount() > 0 && !mRecyclerView.canScrollVertically(1);
    }
}
