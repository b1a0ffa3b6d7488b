package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    @Test
    public void aNumberTypedByMistakeIsDeletedFromItsRowBeforeSaving() throws Exception {
        gateway.answer(SAVE, "{}").answer("mtop.eleme.newretail.shop.admin.ebai.h5.store.queryShopSetDetail",
                "{\"code\":\"0\",\"data\":{\"wid\":\"1\",\"takeoutAlternatePhone\":{\"isglobal\":0,\"value\":[\"13800000001\"]}}}");
        ShopBusinessNewActivity page = Robolectric.buildActivity(ShopBusinessNewActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = page.findViewById(R.id.rv);
        MainLooper.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView title = rv.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "客服电话".contentEquals(title.getText())) {
                rv.getChildAt(i).findViewById(R.id.ll).performClick();
            }
        }
        ShopConnectPhoneActivity activity = Robolectric.buildActivity(ShopConnectPhoneActivity.class,
                MainLooper.started(ShopConnectPhoneActivity.class)).setup().get();
        ViewGroup phones = activity.findViewById(R.id.container_phone);
        activity.findViewById(R.id.add_tv).performClick();
        ((EditText) phones.getChildAt(1).findViewById(R.id.phone)).setText("13800000002");
        activity.findViewById(R.id.add_tv).performClick();
        ((EditText) phones.getChildAt(2).findViewById(R.id.phone)).setText("1380");
        phones.getChildAt(2).findViewById(R.id.delete_view).performClick();
        assertEquals(2, phones.getChildCount());
        activity.findViewById(R.id.img_search).performClick();
        MainLooper.await(activity::isFinishing);

        assertEquals("[\"13800000001\",\"13800000002\"]",
                new JSONObject(gateway.received.get(SAVE)).getString("takeoutAlternatePhone"));
    }

    @Test
    public void savingWithoutAPhoneListSendsNothingAndKeepsTheScreen() throws Exception {
        ShopConnectPhoneActivity activity = Robolectric.buildActivity(ShopConnectPhoneActivity.class).setup().get();
        activity.findViewById(R.id.img_search).performClick();
        assertFalse(gateway.received.containsKey(SAVE));
        assertFalse(activity.isFinishing());
    }
}
