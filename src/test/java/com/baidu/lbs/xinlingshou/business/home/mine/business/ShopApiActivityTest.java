package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.business.view.ShopApiListView;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The open-platform page of the mine list: the apps the shop has authorised. */
@RunWith(RobolectricTestRunner.class)
public class ShopApiActivityTest {
    private static final String LIST = "mtop.ele.newretail.open.bos.BindShopMtopService.shopBindInfo";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    @Test
    public void theAuthorisedAppsAreListed() throws Exception {
        gateway.answer(LIST, "{\"code\":\"0\",\"data\":{\"desc\":\"以下应用已获授权\",\"total\":1,"
                + "\"list\":[{\"sourceName\":\"进销存助手\",\"sourceCorp\":\"示例科技\",\"authTime\":\"2026-01-01\"}]}}");
        ShopApiActivity activity = Robolectric.buildActivity(ShopApiActivity.class).setup().get();
        TextView desc = activity.findViewById(R.id.tv_top_desc);
        MainLooper.await(() -> "以下应用已获授权".equals(desc.getText().toString()));
        assertEquals("以下应用已获授权", desc.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.desc_image).getVisibility());

        ShopApiListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, new FrameLayout(activity));
        assertEquals("进销存助手", ((TextView) row.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals("示例科技", ((TextView) row.findViewById(R.id.tx_company_detail)).getText().toString());
        // Each value is named by the label beside it, so the developer is not read as another app.
        assertEquals("开发者", ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.tx_company_detail).getParent()).getChildAt(0)).getText().toString());
        assertEquals("授权时间", ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.tx_time_detail).getParent()).getChildAt(0)).getText().toString());
    }
}
