package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.app.Constant;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Typing or generating a goods bar code before entering a new goods item. */
@RunWith(RobolectricTestRunner.class)
public class AddCommodityActivityTest {

    @Test
    public void theGenerateButtonShowsBesideTheFieldAndFillsItWithTheServersCode() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("crm", "{\"errno\":0,\"data\":{\"upc\":\"6901234567890\"}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommodityActivity.class);
            AddCommodityActivity screen = Robolectric.buildActivity(AddCommodityActivity.class, intent).setup().visible().get();
            EditText code = screen.findViewById(R.id.et_upc_enter_upc);
            View generate = screen.findViewById(R.id.iv_generate_enter_upc);
            assertTrue(generate.getWidth() > 0 && generate.getHeight() > 0
                    && generate.getParent() == code.getParent());
            generate.performClick();
            MainLooper.await(() -> code.getText().length() > 0);
            assertEquals("6901234567890", code.getText().toString());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_del_upc_enter_upc).getVisibility());
        }
    }

    @Test
    public void aCodeInUseAsksWithTwoWordedButtonsAndItsEditOpensTheGoods() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("commodity/na/checkupcv1", "{\"errno\":0,\"data\":{\"is_use\":\"1\",\"sku_id\":\"501\"}}");
            AddCommodityActivity screen = Robolectric.buildActivity(AddCommodityActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AddCommodityActivity.class)).setup().visible().get();
            ((EditText) screen.findViewById(R.id.et_upc_enter_upc)).setText("6901234");
            TitleTopView title = screen.findViewById(R.id.titletop_enter_upc_view);
            title.getRightView().performClick();
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // The shared dialog's buttons were bare lines, its cancel without a word.
            TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.cancel);
            TextView edit = ShadowDialog.getLatestDialog().findViewById(R.id.ok);
            MainLooper.await(() -> cancel.getHeight() > 0);
            assertEquals("取消", cancel.getText().toString());
            assertEquals("去编辑", edit.getText().toString());
            assertTrue(cancel.getHeight() >= edit.getHeight() && edit.getHeight() > 40);
            cancel.performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            title.getRightView().performClick();
            MainLooper.await(() -> ShadowDialog.getLatestDialog().isShowing());
            edit.performClick();
            assertEquals("501", MainLooper.started(EnterCommodityActivity.class).getStringExtra(Constant.KEY_SKU_ID));
        }
    }
}
