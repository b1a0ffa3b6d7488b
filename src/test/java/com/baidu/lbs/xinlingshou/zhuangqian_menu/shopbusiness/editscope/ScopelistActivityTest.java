package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The delivery-scope list as the earlier jump link opens it: an area is edited, a short time refused, then saved. */
@RunWith(RobolectricTestRunner.class)
public class ScopelistActivityTest {
    private static final String UPDATE = "/crm/mobile/shop/updatedeliverregionv1";

    @Test
    public void anAreaIsEditedInItsLabelledFieldsAndSaved() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/shop/getdeliverregionv1", "{\"errno\":0,\"data\":{\"isCanUpdateDelivery\":true,"
                + "\"distributions\":[{\"id\":\"7\",\"deliver_region_id\":\"r7\",\"name\":\"配送范围(1)\",\"takeout_cost\":\"5\","
                + "\"takeout_start_price\":\"20\",\"takeout_average_time\":\"30\",\"expect_deliver_regions\":[[{\"latitude\":\"39.9\"}]]}]}}")
                .answer(UPDATE.substring(1), "{\"errno\":0}");
        try {
            Field context = JumpByUrlManager.class.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=deliver");
            Intent started = MainLooper.started(ScopelistActivity.class);
            ScopelistActivity page = Robolectric.buildActivity(ScopelistActivity.class, started).setup().visible().get();
            ListView list = (ListView) ((ViewGroup) page.findViewById(R.id.scope_edit_container).getParent()).getChildAt(0);
            MainLooper.await(() -> list.getChildCount() > 0);
            assertTrue(list.getChildAt(0).isShown());
            list.performItemClick(list.getChildAt(0), 0, 0);

            EditText time = page.findViewById(R.id.delivery_time);
            TextView drawn = page.findViewById(R.id.draw_scope);
            MainLooper.await(() -> time.isShown() && time.getWidth() > 0);
            assertEquals("30", time.getText().toString());
            assertEquals("已绘制", drawn.getText().toString());
            assertTrue(drawn.getWidth() > 0 && drawn.getHeight() > 0);
            time.setText("15");
            page.getTitleView().getmRightView().performClick();
            assertEquals("配送时长需不小于20分钟", ShadowToast.getTextOfLatestToast());

            time.setText("45");
            ((EditText) page.findViewById(R.id.delivery_payment)).setText("6.5");
            page.getTitleView().getmRightView().performClick();
            MainLooper.await(() -> !time.isShown());
            String sent = URLDecoder.decode(servers.received.get(UPDATE), "UTF-8");
            assertTrue(sent, sent.contains("deliver_region_id=r7") && sent.contains("takeout_cost=6.5")
                    && sent.contains("takeout_average_time=45") && sent.contains("takeout_start_price=20"));
        } finally {
            servers.close();
        }
    }

    @Test
    public void theBackIconShowsAndLeavesTheEditThenTheList() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/shop/getdeliverregionv1", "{\"errno\":0,\"data\":{\"isCanUpdateDelivery\":true,"
                + "\"distributions\":[{\"id\":\"7\",\"deliver_region_id\":\"r7\",\"name\":\"配送范围(1)\",\"takeout_average_time\":\"30\"}]}}");
        try {
            Field context = JumpByUrlManager.class.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=deliver");
            ScopelistActivity page = Robolectric.buildActivity(ScopelistActivity.class, MainLooper.started(ScopelistActivity.class)).setup().visible().get();
            ListView list = (ListView) ((ViewGroup) page.findViewById(R.id.scope_edit_container).getParent()).getChildAt(0);
            MainLooper.await(() -> list.getChildCount() > 0);
            // The back control had no icon and no word: an empty 28 px cell.
            ImageView icon = page.getTitleView().getmLeftView().findViewById(R.id.bg);
            assertTrue(icon.isShown() && icon.getWidth() > 0 && icon.getDrawable() != null);
            list.performItemClick(list.getChildAt(0), 0, 0);
            EditText time = page.findViewById(R.id.delivery_time);
            MainLooper.await(() -> time.isShown());
            page.getTitleView().getmLeftView().performClick();
            MainLooper.await(() -> !time.isShown() && list.isShown());
            page.getTitleView().getmLeftView().performClick();
            assertTrue(page.isFinishing());
        } finally {
            servers.close();
        }
    }

    @Test
    public void aTimePastedLongerThanTenDigitsIsCappedAt1440() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/shop/getdeliverregionv1", "{\"errno\":0,\"data\":{\"isCanUpdateDelivery\":true,"
                + "\"distributions\":[{\"id\":\"7\",\"deliver_region_id\":\"r7\",\"name\":\"配送范围(1)\",\"takeout_average_time\":\"30\"}]}}");
        try {
            ScopelistActivity page = Robolectric.buildActivity(ScopelistActivity.class).setup().visible().get();
            ListView list = (ListView) ((ViewGroup) page.findViewById(R.id.scope_edit_container).getParent()).getChildAt(0);
            MainLooper.await(() -> list.getChildCount() > 0);
            list.performItemClick(list.getChildAt(0), 0, 0);
            EditText time = page.findViewById(R.id.delivery_time);
            MainLooper.await(() -> time.isShown());
            time.setText("12345678901");
            assertEquals("1440", time.getText().toString());
        } finally {
            servers.close();
        }
    }

    @Test
    public void aNewAreaOpensAfterTheEditorWasCleared() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/shop/getdeliverregionv1", "{\"errno\":0,\"data\":{\"isCanUpdateDelivery\":true,\"distributions\":[]}}");
        try {
            ScopelistActivity page = Robolectric.buildActivity(ScopelistActivity.class).setup().visible().get();
            TextView state = (TextView) ((ViewGroup) page.findViewById(R.id.scope_edit_container).getParent()).getChildAt(1);
            MainLooper.await(() -> "暂无配送范围".equals(state.getText().toString()));
            page.getTitleView().getmRightView().performClick();
            EditText name = page.findViewById(R.id.name);
            MainLooper.await(() -> name.isShown());
            page.onBackPressed();
            MainLooper.await(() -> !name.isShown() && "暂无配送范围".equals(state.getText().toString()));
            page.mEditFragment.clear();
            page.getTitleView().getmRightView().performClick();
            MainLooper.await(() -> name.isShown());
            assertEquals("配送范围(1)", name.getText().toString());
            page.onBackPressed();
            MainLooper.await(() -> !name.isShown() && "暂无配送范围".equals(state.getText().toString()));
            page.getTitleView().getmRightView().performClick();
            MainLooper.await(() -> name.isShown());
            assertEquals("配送范围(1)", name.getText().toString());
        } finally {
            servers.close();
        }
    }
}
