package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

/** Packing charges: the merchant picks how packing is charged, enters the price and saves. */
@RunWith(RobolectricTestRunner.class)
public class PackingChargesActivityTest {
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout";
    private AppServers gateway;
    private PackingChargesActivity activity;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        activity = Robolectric.buildActivity(PackingChargesActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView()).getText().toString());
        }
        return texts;
    }

    @Test
    public void aPerOrderChargeIsSaved() throws Exception {
        gateway.answer(SAVE, "{}");
        activity.findViewById(R.id.tv_order_charge).performClick();
        ((EditText) activity.findViewById(R.id.edit_order_charge)).setText("1.5");
        activity.findViewById(R.id.bt_save).performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JSONObject sent = new JSONObject(gateway.received.get(SAVE));
        assertEquals("0", sent.getString("takeoutBoxType"));
        assertEquals("1.5", sent.getString("takeoutBoxPrice"));
    }

    @Test
    public void aPerOrderChargeWithoutPriceIsAskedFor() {
        activity.findViewById(R.id.tv_order_charge).performClick();
        activity.findViewById(R.id.bt_save).performClick();
        assertTrue(toasts().contains("请输入包装费"));
        assertFalse(activity.isFinishing());
        assertNull(gateway.received.get(SAVE));
    }

    @Test
    public void theOrderPlusGoodsBoxAsksForTheOrderPartAndSavesIt() throws Exception {
        gateway.answer(SAVE, "{}");
        activity.findViewById(R.id.tv_order_shop_charge).performClick();
        EditText box = activity.findViewById(R.id.edit_order_shop_charge);
        assertEquals("订单包装费(元)，另加商品包装费", box.getHint().toString());
        box.setText("2");
        activity.findViewById(R.id.bt_save).performClick();
        MainLooper.await(activity::isFinishing);
        JSONObject sent = new JSONObject(gateway.received.get(SAVE));
        assertEquals("2", sent.getString("takeoutBoxType"));
        assertEquals("2", sent.getString("takeoutBoxPrice"));
    }
}
