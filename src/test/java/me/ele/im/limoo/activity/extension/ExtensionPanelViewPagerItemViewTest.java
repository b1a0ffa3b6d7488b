package me.ele.im.limoo.activity.extension;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page of the chat screen's extension panel: a tap on a cell runs that cell's button. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionPanelViewPagerItemViewTest {

    private final List<String> tapped = new ArrayList<>();
    private GridView grid;
    private ListAdapter adapter;

    @Before
    public void showPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtensionPanelViewPagerItemView page = new ExtensionPanelViewPagerItemView(host);
        page.setOnClickListener((position, v, item) -> tapped.add(item.action));
        page.initData(new ArrayList<>(Arrays.asList(
                new PanelBtnItem("Photo", "", "photo"),
                new PanelBtnItem("Coupon", "", "coupon"))), 0, 8);
        grid = page.findViewById(R.id.gridView);
        adapter = grid.getAdapter();
    }

    private static void touch(View cell, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        cell.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aTouchThatTheSwipeCancelsRunsNoButton() {
        View cell = adapter.getView(0, null, grid);

        touch(cell, MotionEvent.ACTION_DOWN);
        touch(cell, MotionEvent.ACTION_CANCEL);

        assertEquals(new ArrayList<String>(), tapped);
    }

    @Test
    public void aReusedCellRunsTheButtonItNowShows() {
        View cell = adapter.getView(0, null, grid);
        View reused = adapter.getView(1, cell, grid);

        touch(reused, MotionEvent.ACTION_DOWN);
        touch(reused, MotionEvent.ACTION_UP);

        assertEquals(Arrays.asList("coupon"), tapped);
    }
}
