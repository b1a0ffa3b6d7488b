package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.mtop.model.setting.AttributeMo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop's return address, opened from the shop settings list as ShopBusinessPresenter opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReturnAddressActivityTest {
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.common.modifyShopAttribute";

    private static ReturnAddressActivity open() {
        AttributeMo.ShopGroupAttributeList.ReturnAddress address = new AttributeMo.ShopGroupAttributeList.ReturnAddress();
        address.setReturnAddressProvinceName("浙江");
        address.setReturnAddressCityName("杭州");
        address.setReturnAddressDistrictName("西湖");
        address.setReturnAddressDetailAddress("文三路1号");
        AttributeMo.ShopGroupAttributeList list = new AttributeMo.ShopGroupAttributeList();
        list.setReturnAddress(address);
        AttributeMo model = new AttributeMo();
        model.setShopGroupAttributeList(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnAddressActivity.class);
        intent.putExtra("addressModel", model);
        return Robolectric.buildActivity(ReturnAddressActivity.class, intent).setup().get();
    }

    @Test
    public void anEditedAddressIsSentWithTheContactAndTheScreenCloses() throws Exception {
        try (AppServers gateway = new AppServers().answer(SAVE, "{}")) {
            ReturnAddressActivity activity = open();
            assertEquals("浙江杭州西湖", ((TextView) activity.findViewById(R.id.areaDetail)).getText().toString());
            EditText detail = activity.findViewById(R.id.ed_content);
            assertEquals("文三路1号", detail.getText().toString());
            detail.setText("文三路2号");
            ((EditText) activity.findViewById(R.id.ed_contract)).setText("张三");
            ((EditText) activity.findViewById(R.id.ed_contract_phone)).setText("13800000000");
            activity.findViewById(R.id.bn_save).performClick();
            MainLooper.await(activity::isFinishing);

            JSONObject sent = new JSONObject(new JSONObject(gateway.received.get(SAVE)).getString("shopAttributeModifyMap"));
            assertEquals("文三路2号", sent.getJSONObject("returnAddress").getString("returnAddressDetailAddress"));
            assertEquals("张三", sent.getJSONObject("returnAddressContractInfo").getString("returnAddressContractPeople"));
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void aShopWithoutAReturnAddressEntersOneAndSavesIt() throws Exception {
        try (AppServers gateway = new AppServers().answer(SAVE, "{}")) {
            AttributeMo model = new AttributeMo();
            model.setShopGroupAttributeList(new AttributeMo.ShopGroupAttributeList());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReturnAddressActivity.class);
            intent.putExtra("addressModel", model);
            ReturnAddressActivity activity = Robolectric.buildActivity(ReturnAddressActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.ed_content)).setText("文三路2号");
            ((EditText) activity.findViewById(R.id.ed_contract)).setText("张三");
            ((EditText) activity.findViewById(R.id.ed_contract_phone)).setText("13800000000");
            activity.findViewById(R.id.bn_save).performClick();
            MainLooper.await(activity::isFinishing);

            JSONObject sent = new JSONObject(new JSONObject(gateway.received.get(SAVE)).getString("shopAttributeModifyMap"));
            assertEquals("文三路2号", sent.getJSONObject("returnAddress").getString("returnAddressDetailAddress"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void withoutAContactNameNothingIsSent() throws Exception {
        try (AppServers gateway = new AppServers().answer(SAVE, "{}")) {
            ReturnAddressActivity activity = open();
            ((EditText) activity.findViewById(R.id.ed_contract_phone)).setText("13800000000");
            activity.findViewById(R.id.bn_save).performClick();
            MainLooper.await(() -> gateway.received.containsKey(SAVE));
            assertNull(gateway.received.get(SAVE));
            assertFalse(activity.isFinishing());
        }
    }
}
