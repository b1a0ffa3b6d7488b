package com.baidu.lbs.xinlingshou.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {
    private Activity activity;
    private PullToRefreshRecyclerView view;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshRecyclerView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                loads++;
            }
        });
    }

    @Test
    public void netStateCodesPickLoadingEmptyListAndErrorWithRetry() {
        PullableRecyclerView list = view.getPullableRecyclerView();
        list.notifyNetState(-1);
        assertEquals(View.GONE, list.getRecyclerView().getVisibility());
        assertEquals(View.VISIBLE, list.getmNetStateView().getVisibility());

        TextView empty = new TextView(activity);
        view.customizeEmptyView(empty);
        list.notifyNetState(0);
        assertEquals(empty, list.getmNetStateView().getChildAt(0));

        list.notifyNetState(1);
        assertEquals(View.VISIBLE, list.getRecyclerView().getVisibility());
        assertEquals(View.GONE, list.getmNetStateView().getVisibility());

        int[] retries = {0};
        list.setDefaultRetryClickListener(v -> retries[0]++);
        list.notifyNetState(2);
        list.getmNetStateView().getChildAt(0).performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void longPullDownRefreshesShortOneAndDisabledRefreshDoNot() {
        view.getPullableRecyclerView().notifyNetState(1);
        pull(40);
        assertEquals(0, refreshes);

        pull(600);
        assertEquals(1, refreshes);
        assertEquals(PullToRefreshLayout.REFRESHING, view.getState());
        // A pull while refreshing is ignored until refreshFinish.
        pull(600);
        assertEquals(1, refreshes);
        view.refreshFinish(PullToRefreshLayout.SUCCEED);
        assertEquals(PullToRefreshLayout.INIT, view.getState());
        assertEquals(0f, view.getPullableRecyclerView().getTranslationY(), 0f);

        view.setAllowRefresh(false);
        pull(600);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
    }

    @Test
    public void emptyListCannotLoadMore() {
        PullableRecyclerView list = view.getPullableRecyclerView();
        assertFalse(list.canPullUp());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        list.notifyNetState(1);
        assertTrue(list.canPullUp());
        list.setAllowLoad(false);
        assertFalse(list.canPullUp());
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 240, 100 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 240, 100 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 240, 100 + distance, 0));
    }
}
