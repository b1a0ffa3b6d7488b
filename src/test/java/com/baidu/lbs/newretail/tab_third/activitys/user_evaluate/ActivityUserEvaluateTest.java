package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import static org.junit.Assert.assertEquals;

import com.baidu.lbs.comwmlib.net.BaseOkHttpClient;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfo;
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
public class ActivityUserEvaluateTest {

    @Test
    public void theBaiduTabShowsItsCommentsOnceALoadAfterAFailedOneComesIn() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        Field http = BaseOkHttpClient.class.getDeclaredField("mHttpClient");
        http.setAccessible(true);
        OkHttpClient client = (OkHttpClient) http.get(NetInterface.mOkHttpClient);
        try (AppServers servers = new AppServers()) {
            servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"total\":1,\"comment_list\":[{\"comment_id\":\"c1\",\"user_name\":\"Wang\"}]}}");
            ActivityUserEvaluate page = Robolectric.buildActivity(ActivityUserEvaluate.class).setup().visible().get();
            MainLooper.await(() -> servers.received.containsKey("/crm/getelecommentlist") && client.dispatcher().runningCallsCount() == 0);
            // The Baidu tab's first load fails: the server has no answer for it yet.
            page.mViewTitleTab.getChildAt(1).performClick();
            MainLooper.await(() -> servers.received.containsKey("/crm/getcommentlist") && client.dispatcher().runningCallsCount() == 0);
            servers.answer("crm/getcommentlist", "{\"errno\":0,\"data\":{\"total\":\"2\",\"comment_list\":[{\"comment_id\":\"b1\",\"permission\":{\"is_replyed\":\"0\",\"can_coupon\":\"0\"}},{\"comment_id\":\"b2\",\"permission\":{\"is_replyed\":\"0\",\"can_coupon\":\"0\"}}]}}");
            servers.received.clear();
            page.mPresenter.refresh();
            // The header row and the two Baidu comments.
            MainLooper.await(() -> servers.received.containsKey("/crm/getcommentlist") && client.dispatcher().runningCallsCount() == 0
                    && page.mViewEvaluateList.getAdapter().getItemCount() == 3);
            assertEquals(3, page.mViewEvaluateList.getAdapter().getItemCount());
        } finally {
            LoginManager.getInstance().setShopInfo(null);
        }
    }
}
