/*
 * Wraps a RecyclerView and a SwipeRefreshLayout, both inflated from one layout, and turns their
 * gestures into two callbacks: a swipe down calls PullDownListener, and a scroll that settles with
 * the last item completely visible calls PullUpListener. During scrolling, onScrolled keeps
 * lastVisiblePosition current by asking the stored layout manager. When scrolling stops,
 * onScrollStateChanged compares that position with the item count. isPullUpTriggered reads
 * layoutManager without a null check, so setLayoutManager must be called before the list can be
 * scrolled. The caller uses hideLoading to stop the refresh spinner after its load finishes.
 */
package me.ele.kiwimobile.components.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.lbs.xinlingshou.R;

/**
 * 下拉刷新
 * 上拉加载
 *
 */

public class PullUpAndDownRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;

    /**
     * The same manager that was handed to the RecyclerView; its type decides how
     * updateLastVisiblePosition reads the position.
     */
    RecyclerView.LayoutManager layoutManager;

    PullDownListener pullDownListener;

    PullUpListener pullUpListener;

    /**
     * Adapter position of the last completely visible item; for staggered grids it is the largest
     * value across all spans.
     */
    private int lastVisiblePosition;

    /**
     * A per-span buffer that is reused across scroll events to avoid allocating on each one.
     */
    private int[] lastVisiblePositions;

    public PullUpAndDownRecyclerView(Context context) {
        super(context);
        initView();
    }

    public PullUpAndDownRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullUpAndDownRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {

        /**
         * 初始化视图
         */
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kiwi_pull_up_and_down_recycler_view, this);
        swipeRefreshLayout = view.findViewById(R.id.container);
        recyclerView = view.findViewById(R.id.recycler);

        /**
         * 设置刷新监听
         */
        swipeRefreshLayout.setOnRefreshListener(this);

        /**
         * 设置滚动监听
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when the scroll state changes, so it fires once each time
                // the list comes to rest at the bottom, not on every scroll step.
                if (isPullUpTriggered(newState)) {
                    if (pullUpListener != null) {
                        pullUpListener.onPullUp();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This runs on every scroll step, so lastVisiblePosition is already up to date
                // when the state turns idle.
                updateLastVisiblePosition();

            }
        });
    }


    private void updateLastVisiblePosition() {
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // The array is reallocated whenever its size no longer matches the span count.
            if (lastVisiblePositions == null
                    || lastVisiblePositions.length != staggeredGridLayoutManager.getSpanCount()) {
                lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
            }
            // Spans that show no completely visible item report a negative position, so taking the
            // maximum ignores them; spans reporting 7 and 8 give 8.
            staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
            lastVisiblePosition = findMaxValue(lastVisiblePositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            lastVisiblePosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        } else {
            // The exception is thrown from inside onScrolled, on the first scroll.
            throw new RuntimeException("Unsupported LayoutManager.");
        }
    }

    /**
     * With 20 items, an idle state and lastVisiblePosition 19, the test 19 >= 19 is true. The
     * child-count test keeps an empty list from firing, because there totalItemCount - 1 is -1.
     */
    private boolean isPullUpTriggered(int newState) {
        boolean triggle = false;
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount > 0
                && lastVisiblePosition >= totalItemCount - 1) {
            triggle = true;
        }
        return triggle;
    }

    /**
     * 设置adapter
     *
     * @param adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置LayoutManager
     *
     * @param layout
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layout);
            // The manager is kept only when the RecyclerView exists, so the field and the view
            // always agree.
            this.layoutManager = layout;

        }
    }

    @Override
    public void onRefresh() {
        if (pullDownListener != null) {
            pullDownListener.onPullDown();
        }
    }

    public void hideLoading() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Disabling stops the swipe gesture, so onRefresh is no longer reached.
     */
    public void setEnabledOfSwipeRefreshLayout(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setPullUpListener(PullUpListener listener) {
        pullUpListener = listener;
    }

    public void setPullDownListener(PullDownListener listener) {
        pullDownListener = listener;
    }

    /**
     * Reads index 0 first, so the array must not be empty.
     */
    private int findMaxValue(int[] lastVisiblePositions) {
        int max = lastVisiblePositions[0];
        for (int i = 1; i < lastVisiblePositions.length; i++) {
            if (lastVisiblePositions[i] > max) {
                max = lastVisiblePositions[i];
            }
        }
        return max;
    }


    public interface PullDownListener {
        void onPullDown();
    }

    /**
     * Fires again each time scrolling stops at the bottom, so repeated loads have to be handled by
     * the implementer.
     */
    public interface PullUpListener {
        void onPullUp();
    }


}
