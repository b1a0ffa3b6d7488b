package com.baidu.lbs.xinlingshou.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.ManualLoginActivity;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.http.RegisterCallback;
import com.baidu.waimai.pass.model.PassAccount;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier sign-in of a shop not yet online (check answers 1111) opens the open-shop steps. */
@RunWith(RobolectricTestRunner.class)
public class OnlineShopActivityTest {

    @Test
    public void signingInAShopNotYetOnlineShowsItsStepsAndOpenButton() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("crm/mobile/account/checkloginv1", "{\"errno\":1111,\"errmsg\":\"店铺未上线\"}");
            servers.answer("crm/getselfcheckinfeed", "{\"errno\":0,\"data\":{\"is_can_onlineshop\":\"1\",\"onlineshop_tips\":\"立即上线\",\"feed_list\":["
                    + "{\"status\":2,\"tips\":\"填写店铺信息\"},{\"status\":1,\"tips\":\"上传资质\"},{\"status\":0,\"tips\":\"等待审核\"},{\"status\":0,\"tips\":\"开店成功\"}]}}");
            PassManager.getInstance().getService().register("earlier01", "secret", "1", new RegisterCallback() {
                public void onRegister(PassAccount account) {
                }

                public void onFail(int status, String errmsg) {
                }
            });
            ManualLoginActivity signIn = Robolectric.buildActivity(ManualLoginActivity.class).setup().get();
            ArrayList<View> found = new ArrayList<>();
            signIn.getWindow().getDecorView().findViewsWithText(found, "Sign in", View.FIND_VIEWS_WITH_TEXT);
            ViewGroup form = (ViewGroup) found.get(0).getParent();
            ((EditText) form.getChildAt(0)).setText("earlier01");
            ((EditText) form.getChildAt(1)).setText("secret");
            found.get(0).performClick();
            Intent opened = MainLooper.started(OnlineShopActivity.class);
            assertNotNull(opened);

            OnlineShopActivity shop = Robolectric.buildActivity(OnlineShopActivity.class, opened).setup().get();
            ViewGroup steps = shop.findViewById(R.id.online_feed_list_container);
            TextView open = shop.findViewById(R.id.online_open_shop);
            MainLooper.await(() -> steps.getChildCount() == 4 && open.isShown());
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            TextView last = steps.getChildAt(3).findViewById(R.id.online_feed_tips);
            assertEquals("开店成功", last.getText().toString());
            assertTrue(last.getGlobalVisibleRect(new Rect()));
            // The step under way writes white on its tip's background, which was a pale placeholder.
            TextView going = steps.getChildAt(1).findViewById(R.id.online_feed_tips);
            assertEquals(shop.getResources().getColor(R.color.brand_orange),
                    ((android.graphics.drawable.GradientDrawable) going.getBackground()).getColor().getDefaultColor());
            assertTrue(shop.findViewById(R.id.logout_tv).getGlobalVisibleRect(new Rect()));
            assertEquals("立即上线", open.getText().toString());
            open.performClick();
            MainLooper.await(() -> servers.received.containsKey("/crm/selfonlineshop"));
            assertTrue(servers.received.containsKey("/crm/selfonlineshop"));
        }
    }
}
