package com.baidu.lbs.xinlingshou.ordermanage_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Order search: the search bar's field, clear icon and cancel sit in a row above the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theBarShowsItsControlsAndCancelCloses() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        assertTrue(activity.findViewById(R.id.loading_list_view).getHeight() > 0);
        EditText field = activity.findViewById(R.id.tv_search);
        field.setText("1001");
        View clear = activity.findViewById(R.id.iv_et_del);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        View cancel = activity.findViewById(R.id.tv_regist_back);
        assertTrue(cancel.getWidth() > 0);
        cancel.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSearchListsTheMatchingOrderAndAnEmptyFieldSaysNoMatch() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("crm/mobile/order/orderlistv1", "{\"errno\":\"0\",\"data\":{\"order_count\":1,\"order_list\":[{\"order_basic\":"
                    + "{\"order_id\":\"o1\",\"order_index\":\"7\",\"user_real_name\":\"王女士\",\"order_list_type\":{}},\"order_total\":{\"shop_price_final\":\"12.5\"}}]}}");
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
            View root = activity.getWindow().getDecorView();
            EditText field = activity.findViewById(R.id.tv_search);
            field.setText("138");
            field.onEditorAction(3);
            MainLooper.await(() -> shown(root, "王女士") != null);
            assertTrue(shown(root, "王女士") != null);
            assertTrue(servers.received.get("/crm/mobile/order/orderlistv1").contains("keyword=138"));
            field.setText("");
            field.onEditorAction(3);
            // The empty view's tip was hidden, so the code's text never showed.
            MainLooper.await(() -> shown(root, "未找到匹配的订单") != null && shown(root, "未找到匹配的订单").getWidth() > 0
                    && shown(root, "王女士") == null);
            assertTrue(shown(root, "未找到匹配的订单").getWidth() > 0 && shown(root, "王女士") == null);
        }
    }

    private static View shown(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
