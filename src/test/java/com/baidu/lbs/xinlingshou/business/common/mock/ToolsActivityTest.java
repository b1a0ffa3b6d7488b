package com.baidu.lbs.xinlingshou.business.common.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.AppStartTest;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The debug tools page the mine tab opens: its rows, and the gateway test row at work. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsActivityTest {
    private static final String AUTO_REPLY = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTAll";

    @Test
    public void theGatewayTestRowCallsTheGatewayAndShowsTheFirstTemplate() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(AUTO_REPLY, "{\"data\":{\"badAutoReplyTemplates\":[{\"content\":\"抱歉让您久等了\"}]}}");
            ActivityController<ToolsActivity> screen = Robolectric.buildActivity(ToolsActivity.class).setup();
            View root = screen.get().getWindow().getDecorView();
            TextView row = screen.get().findViewById(R.id.tv_mtop_interface_test);
            assertEquals("测试mtop接口", row.getText().toString());
            assertTrue(row.isShown() && row.getHeight() > 0);
            AppStartTest.save(root, new File("target/tools.png"));

            row.performClick();
            MainLooper.await(() -> "抱歉让您久等了".equals(row.getText().toString()));
            screen.destroy();
            assertEquals("抱歉让您久等了", row.getText().toString());
            assertEquals(123L, new JSONObject(gateway.received.get(AUTO_REPLY)).getLong("shopId"));
        }
    }
}
