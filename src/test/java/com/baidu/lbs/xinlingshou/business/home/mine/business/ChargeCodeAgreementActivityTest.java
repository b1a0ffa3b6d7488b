package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pick-up code agreement as the shop settings open it: the switch shows, on, 同意并开启. */
@RunWith(RobolectricTestRunner.class)
public class ChargeCodeAgreementActivityTest {
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.common.modifyShopAttribute";

    @Test
    public void agreeingWithTheSwitchOnRecordsItAndOpensTheGuarantee() throws Exception {
        try (AppServers gateway = new AppServers().answer(SAVE, "{}")) {
            // As ShopBusinessNewActivity opens it: the product as a JSON string.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeCodeAgreementActivity.class)
                    .putExtra("ExpensiveProduct", "{\"readContract\":\"0\",\"codeModule\":\"2\"}");
            ChargeCodeAgreementActivity activity = Robolectric.buildActivity(ChargeCodeAgreementActivity.class, intent).setup().get();
            ImageView agree = activity.findViewById(R.id.iv_charge_code);
            assertNotNull(agree.getDrawable());

            agree.performClick();
            activity.findViewById(R.id.tv_charge_code).performClick();
            Intent guarantee = MainLooper.started(DistributionGuaranteeActivity.class);
            assertEquals("2", new JSONObject(guarantee.getStringExtra("ExpensiveProduct")).getString("codeModule"));
            assertEquals("1", new JSONObject(new JSONObject(gateway.received.get(SAVE)).getString("shopAttributeModifyMap"))
                    .getJSONObject("expensiveProduct").getString("readContract"));
        }
    }
}
