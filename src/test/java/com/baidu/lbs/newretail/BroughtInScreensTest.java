package com.baidu.lbs.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.baidu.lbs.newretail.demo.DemoActivity;
import com.baidu.lbs.newretail.demo.DemoRecyclerviewActivity;
import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.NicePullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Earlier-version screens brought into the build open as their own code opens them. */
@RunWith(RobolectricTestRunner.class)
public class BroughtInScreensTest {

    @Test
    public void theDemoListOpensFromTheDemoScreensList() {
        DemoActivity demos = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ListView names = (ListView) ((android.view.ViewGroup) demos.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(names).performItemClick(3));
        Intent started = shadowOf(demos).getNextStartedActivity();
        assertEquals(DemoRecyclerviewActivity.class.getName(), started.getComponent().getClassName());
        DemoRecyclerviewActivity page = Robolectric.buildActivity(DemoRecyclerviewActivity.class, started).setup().get();
        NicePullToRefreshRecyclerView rows = page.findViewById(R.id.container_rv);
        RecyclerView recycler = rows.getRefreshableView().getRecyclerView();
        assertEquals(12, recycler.getAdapter().getItemCount());
    }
}
