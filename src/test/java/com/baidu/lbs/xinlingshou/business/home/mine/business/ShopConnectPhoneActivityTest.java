package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's contact phones ("/mine/phoneconn"): a phone is added, saved and handed back to the shop page. */
@RunWith(RobolectricTestRunner.class)
public class ShopConnectPhoneActivityTest {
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
    public void anAddedPhoneIsSavedAndReturned() throws Exception {
        gateway.answer(SAVE, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopConnectPhoneActivity.class)
                .putExtra("alternatePhoneInfo", "{\"isglobal\":0,\"value\":[\"13800000001\"]}");
        ShopConnectPhoneActivity activity = Robolectric.buildActivity(ShopConnectPhoneActivity.class, intent).setup().get();
        ViewGroup phones = activity.findViewById(R.id.container_phone);
        assertEquals(1, phones.getChildCount());

        activity.findViewById(R.id.add_tv).performClick();
        assertEquals(2, phones.getChildCount());
        ((EditText) phones.getChildAt(1).findViewById(R.id.phone)).setText("13800000002");
        activity.findViewById(R.id.img_search).performClick();
        MainLooper.await(activity::isFinishing);

        assertEquals("[\"13800000001\",\"13800000002\"]",
                new JSONObject(gateway.received.get(SAVE)).getString("takeoutAlternatePhone"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("13800000001", "13800000002"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("result"));
    }
}
