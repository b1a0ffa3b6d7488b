package com.baidu.lbs.xinlingshou.business.home.mine.role.change;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching shops, as the mine tab opens it: the chain's shops are listed, searched and one is chosen. */
@RunWith(RobolectricTestRunner.class)
public class RoleSwitchActivityTest {
    private static final String LIST = "mtop.eleme.newretail.shop.admin.ebai.h5.chain.getSwitchShop";
    private static final String SWITCH = "mtop.ele.newretail.ebai.chain.AccountWriteMtopService.switchShop";
    private AppServers gateway;
    private RoleSwitchActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        gateway.answer(LIST, "{\"code\":\"0\",\"data\":{\"shopList\":["
                + "{\"wid\":\"101\",\"eleId\":\"e101\",\"name\":\"东门店\",\"cbusinessState\":\"1\"},"
                + "{\"wid\":\"102\",\"eleId\":\"e102\",\"name\":\"西门店\",\"cbusinessState\":\"9\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleSwitchActivity.class)
                .putExtra(RoleSwitchActivity.SWITCH_SHOP_STRATEGY, 1)
                .putExtra(RoleSwitchActivity.SHOW_SHOP_BUSINESS_STATUS, true);
        activity = Robolectric.buildActivity(RoleSwitchActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lv_shop);
        MainLooper.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private List<String> names() {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, new FrameLayout(activity));
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theShopsAreListedAfterTheWholeChainAndFoundByName() {
        List<String> expected = new ArrayList<>();
        expected.add("全部门店");
        expected.add("东门店");
        expected.add("西门店");
        assertEquals(expected, names());

        ((EditText) activity.findViewById(R.id.tv_search)).setText("西");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("西门店", names().get(0));
        ((EditText) activity.findViewById(R.id.tv_search)).setText("南");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_container).getVisibility());
    }

    @Test
    public void choosingAShopAsksTheGatewayToSwitch() throws Exception {
        list.performItemClick(null, 1, 1);
        MainLooper.await(() -> gateway.received.containsKey(SWITCH));
        JSONObject sent = new JSONObject(gateway.received.get(SWITCH));
        assertEquals("101", sent.getString("switchShopId"));
        assertEquals("东门店", sent.getString("switchShopName"));
    }

    @Test
    public void eachShopRowSpansTheListAndANameWithNoMatchIsSaid() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(list.getWidth(), list.getChildAt(1).getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_container).getVisibility());
        ((EditText) activity.findViewById(R.id.tv_search)).setText("南");
        TextView note = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.ll_container)).getChildAt(0);
        assertEquals("没有找到相关门店", note.getText().toString());
    }
}
