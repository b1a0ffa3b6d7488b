package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.baidu.lbs.comwmlib.net.BaseOkHttpClient;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import appservers.AppServers;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserEvaluateAcTest {

    @Test
    public void theStarTabShowsItsCommentsOnceALoadAfterAFailedOneComesIn() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.service_package = new ShopInfoTradeServerPackage();
        detail.shopTrade.service_package.eleSign = "1";
        detail.shopTrade.service_package.baiduSign = "1";
        ShopInfoDetailManager.getInstance().setShopInfoDetail(detail);
        Field http = BaseOkHttpClient.class.getDeclaredField("mHttpClient");
        http.setAccessible(true);
        OkHttpClient client = (OkHttpClient) http.get(NetInterface.mOkHttpClient);
        try (AppServers servers = new AppServers()) {
            servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"total\":1,\"comment_list\":[{\"comment_id\":\"c1\",\"user_name\":\"Wang\"}]}}");
            UserEvaluateAc page = Robolectric.buildActivity(UserEvaluateAc.class).setup().visible().get();
            MainLooper.await(() -> servers.received.containsKey("/crm/getelecommentlist") && client.dispatcher().runningCallsCount() == 0);
            // The 饿了么星选 title's first load fails: the server has no answer for it yet.
            ((ViewGroup) ((ViewGroup) page.findViewById(2131690049)).getChildAt(0)).getChildAt(1).performClick();
            MainLooper.await(() -> servers.received.containsKey("/crm/getcommentlist") && client.dispatcher().runningCallsCount() == 0);
            servers.answer("crm/getcommentlist", "{\"errno\":0,\"data\":{\"total\":\"2\",\"comment_list\":["
                    + "{\"comment_id\":\"b1\",\"permission\":{\"is_replyed\":\"0\",\"can_coupon\":\"0\"}},"
                    + "{\"comment_id\":\"b2\",\"permission\":{\"is_replyed\":\"0\",\"can_coupon\":\"0\"}}]}}");
            servers.received.clear();
            page.mPresenter.refresh();
            // The header row and the two 饿了么星选 comments.
            MainLooper.await(() -> servers.received.containsKey("/crm/getcommentlist") && client.dispatcher().runningCallsCount() == 0
                    && page.mViewEvaluateList.getAdapter().getItemCount() == 3);
            assertEquals(3, page.mViewEvaluateList.getAdapter().getItemCount());
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
            LoginManager.getInstance().setShopInfo(null);
        }
    }
}
