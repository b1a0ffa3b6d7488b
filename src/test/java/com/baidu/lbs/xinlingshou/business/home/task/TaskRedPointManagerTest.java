package com.baidu.lbs.xinlingshou.business.home.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.pager.PagerView;
import com.baidu.lbs.xinlingshou.business.common.pager.TitleItemMo;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The growth tab's badge, as the gateway tags tab 2. */
@RunWith(RobolectricTestRunner.class)
public class TaskRedPointManagerTest {
    private static final String TAG = "mtop.ele.newretail.groot.merchant.app.menu.queryCenterTag";
    private static final String CLICK = "mtop.ele.newretail.groot.merchant.app.menu.clickCenter";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
        TaskRedPointManager.getInstance().clearMenuInfo();
    }

    @Test
    public void aDotTagMarksTheGrowthTabAndATapSendsNothing() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PagerView pager = new PagerView(host);
        TitleItemMo[] titles = new TitleItemMo[5];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = new TitleItemMo();
            titles[i].title = "tab" + i;
            titles[i].count = "0";
            titles[i].iconResid = R.drawable.icon_grow_center;
        }
        pager.setTitle(titles);

        gateway.answer(TAG, "{\"code\":\"0\",\"data\":{\"isShowTag\":true,\"tagType\":\"1\"}}");
        TaskRedPointManager.getInstance().queryTaskMenuInfo(pager, titles[2]);
        MainLooper.await(() -> "-1".equals(titles[2].count));
        assertEquals("-1", titles[2].count);
        assertEquals(View.GONE, pager.findViewById(R.id.tv_red_tag).getVisibility());

        // Only a text tag is reported as seen.
        TaskRedPointManager.getInstance().setTaskMenuInfoClick(pager, titles[2]);
        MainLooper.await(() -> false);
        assertFalse(gateway.received.containsKey(CLICK));
    }

    @Test
    public void aTextTagSitsOnTheGrowthTabAndATapReportsIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        PagerView pager = new PagerView(host);
        host.setContentView(pager);
        TitleItemMo[] titles = new TitleItemMo[5];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = new TitleItemMo();
            titles[i].title = "tab" + i;
            titles[i].count = "0";
            titles[i].iconResid = R.drawable.icon_grow_center;
        }
        pager.setTitle(titles);

        gateway.answer(TAG, "{\"code\":\"0\",\"data\":{\"isShowTag\":true,\"tagType\":\"2\",\"tagDesc\":\"新任务\"}}");
        TaskRedPointManager.getInstance().queryTaskMenuInfo(pager, titles[2]);
        TextView tag = pager.findViewById(R.id.tv_red_tag);
        View bar = pager.findViewById(R.id.pager_title);
        MainLooper.await(() -> tag.isShown() && tag.getHeight() > 0);
        assertEquals("新任务", tag.getText().toString());
        int[] tagAt = new int[2];
        int[] barAt = new int[2];
        tag.getLocationInWindow(tagAt);
        bar.getLocationInWindow(barAt);
        assertEquals(barAt[1], tagAt[1]);

        gateway.answer(CLICK, "{\"code\":\"0\",\"data\":null}");
        TaskRedPointManager.getInstance().setTaskMenuInfoClick(pager, titles[2]);
        MainLooper.await(() -> tag.getVisibility() == View.GONE);
        assertTrue(gateway.received.containsKey(CLICK));
    }
}
