package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.bargain_goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earlier bargain detail, as a bargain card of the earlier marketing list opens it: it threw on open (its figures line and goods rows). */
@RunWith(RobolectricTestRunner.class)
public class ActivityBargainGoodsTest {

    @Test
    public void theDetailListsItsRulesAndGoods() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("marketing/getupcactdetail", "{\"errno\":0,\"data\":{\"activity_state\":\"1\",\"sell_total\":\"12\","
                    + "\"base_rule\":{\"is_conflict\":\"1\",\"day_limit_num\":\"3\"},"
                    + "\"upc_list\":[{\"upc_name\":\"可乐\",\"sale_price\":\"5\",\"rule_price\":\"3\",\"stock\":\"30\",\"activity_state\":\"0\"}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityBargainGoods.class)
                    .putExtra("id", "77").putExtra("activity_name", "特价可乐");
            ActivityBargainGoods screen = Robolectric.buildActivity(ActivityBargainGoods.class, intent).setup().visible().get();
            MainLooper.await(() -> {
                TextView row = screen.findViewById(R.id.tv_goodItem_name);
                return row != null && "可乐".contentEquals(row.getText()) && row.getWidth() > 0;
            });
            TextView name = screen.findViewById(R.id.tv_goodItem_name);
            View item = screen.findViewById(R.id.item_every_limit);
            assertEquals("3单", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
            CheckBox joined = screen.findViewById(R.id.checkbox_right);
            assertTrue(joined.isShown() && joined.isChecked() && name.isShown());
        }
    }
}
