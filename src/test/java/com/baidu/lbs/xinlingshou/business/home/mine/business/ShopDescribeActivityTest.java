package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop description ("/mine/shopdesc"): edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class ShopDescribeActivityTest {
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout";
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
    public void anEditedDescriptionIsSaved() throws Exception {
        gateway.answer(SAVE, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDescribeActivity.class)
                .putExtra("isGlobal", 0).putExtra("value", "社区便利店");
        ShopDescribeActivity activity = Robolectric.buildActivity(ShopDescribeActivity.class, intent).setup().get();
        EditText text = activity.findViewById(R.id.et);
        assertEquals("社区便利店", text.getText().toString());

        text.setText("社区便利店，24小时营业");
        activity.findViewById(R.id.title_top_right).performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("社区便利店，24小时营业", new JSONObject(gateway.received.get(SAVE)).getString("introduce"));
    }
}
