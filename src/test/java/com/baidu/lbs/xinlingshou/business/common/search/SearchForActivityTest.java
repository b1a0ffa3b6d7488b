package com.baidu.lbs.xinlingshou.business.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order search under its title: the field shows with its hint, and its search key asks for the typed order. */
@RunWith(RobolectricTestRunner.class)
public class SearchForActivityTest {

    private static final String API = "mtop.ele.newretail.order.seller.QueryAppService.getHisOrderList";

    @Test
    public void theFieldShowsAndItsSearchKeySendsTheKeyword() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{\"code\":\"0\",\"data\":{\"order_count\":0}}");
            SearchForActivity activity = Robolectric.buildActivity(SearchForActivity.class).setup().get();
            EditText field = activity.findViewById(R.id.title_top_com_et);
            assertTrue(field.getWidth() > 0 && field.getHeight() > 0);
            assertEquals("序号/订单编号/手机号/手机号后4位/取货码", field.getHint().toString());

            field.setText("1234");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            MainLooper.await(() -> gateway.received.containsKey(API));
            assertTrue(String.valueOf(gateway.received.get(API)).contains("\"keyword\":\"1234\""));
        }
    }
}
