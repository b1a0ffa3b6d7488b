package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter.DishEnterActivity;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A supplier's dish list of one category (nothing in the app opens it; started as its code reads its extras). */
@RunWith(RobolectricTestRunner.class)
public class DishMenuActivityTest {

    @Test
    public void theCategorysDishesShowAndTheHeaderAddsADishToIt() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/dish/getsinglecategoryv1", "{\"errno\":0,\"data\":{\"menu_list\":["
                + "{\"dish_id\":\"d1\",\"dish_category_id\":\"c1\",\"name\":\"Tea\",\"price\":\"3\"},"
                + "{\"dish_id\":\"d2\",\"dish_category_id\":\"c1\",\"name\":\"Rice\",\"price\":\"2\"}]}}");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishMenuActivity.class)
                    .putExtra("cat_id", "c1").putExtra("cat_name", "饮品");
            DishMenuActivity page = Robolectric.buildActivity(DishMenuActivity.class, intent).setup().visible().get();
            MainLooper.await(() -> page.mAdapter.getCount() == 2);
            assertEquals("dish_category_id=c1", servers.received.get("/crm/mobile/dish/getsinglecategoryv1"));
            MainLooper.await(() -> page.mdragListView.getChildCount() == 3);
            assertTrue(withText(page.mdragListView, "Tea").getHeight() > 0);
            assertTrue(withText(page.mdragListView, "Rice").isShown());

            View header = page.mdragListView.getChildAt(0);
            assertTrue(header.getHeight() > 0);
            header.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(DishEnterActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("c1", next.getStringExtra("key_category_id"));
        } finally {
            servers.close();
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
