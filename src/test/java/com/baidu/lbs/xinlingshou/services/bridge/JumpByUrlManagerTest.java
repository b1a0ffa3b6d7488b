package com.baidu.lbs.xinlingshou.services.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.ShopInfo;
import com.valravel.ebai.data.SettingsManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JumpByUrlManagerTest {

    @Test
    public void aValueKeepsItsOwnEqualsSignsAndAPairWithoutValueIsLeftOut() {
        HashMap<String, String> args = JumpByUrlManager.parseUrlToMap("pageName=webview&url=https://a.b/c?d=e&empty=");
        assertEquals("webview", args.get("pageName"));
        assertEquals("https://a.b/c?d=e", args.get("url"));
        assertFalse(args.containsKey("empty"));
        assertEquals(2, args.size());
    }

    @Test
    public void theClaimCenterGoesToWeexOnlyForAShopInItsGrayRelease() {
        assertTrue(JumpByUrlManager.judgeGoWeexByPageName("OrderDetail"));
        assertFalse(JumpByUrlManager.judgeGoWeexByPageName("search"));
        ShopInfo shop = new ShopInfo();
        shop.eleId = "e1";
        shop.shopId = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            assertFalse(JumpByUrlManager.judgeGoWeexByPageName("claimCenter"));
            SettingsManager.getInstance().putInt("appealCompensationOptGray" + "e1", 1);
            assertTrue(JumpByUrlManager.judgeGoWeexByPageName("claimCenter"));
        } finally {
            LoginManager.getInstance().setShopInfo(null);
        }
    }

    @Test
    public void aPhoneEndingWithItsSeparatorDialsAndTextsTheNumber() {
        HashMap<String, String> args = new HashMap<>();
        args.put("phone", "4001234567-");
        JumpByUrlManager.makePhoneCall(args);
        assertEquals("tel:4001234567", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        JumpByUrlManager.sendTextMessage(args);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("smsto:4001234567", sms.getDataString());
        assertEquals("", sms.getStringExtra("sms_body"));
    }
}
