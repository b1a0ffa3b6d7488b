package com.baidu.lbs.xinlingshou.mtop;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After sign-in the session cookies reach the web pages of both the gateway's and the shop's domain. */
@RunWith(RobolectricTestRunner.class)
public class MtopNetUtilTest {

    @Test
    public void theChosenShopReachesWebPagesOfBothDomains() {
        SettingsManager.getInstance().putString("cookies_supplier_to_shop", "shop-9");

        MtopNetUtil.updateCookies();

        String ele = CookieManager.getInstance().getCookie(MtopNetUtil.DOMAIN_ELE);
        String mtop = CookieManager.getInstance().getCookie(MtopNetUtil.DOMAIN_MTOP);
        assertTrue(ele, ele.contains("SWITCH_SHOP=shop-9"));
        assertTrue(mtop, mtop.contains("SWITCH_SHOP=shop-9"));
        assertTrue(MtopNetUtil.isCookieExists("SWITCH_SHOP"));
    }
}
