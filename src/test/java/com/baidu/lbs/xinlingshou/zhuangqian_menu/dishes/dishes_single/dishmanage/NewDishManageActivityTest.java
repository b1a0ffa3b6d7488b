package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.dishmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import appservers.AppServers;

import java.lang.reflect.Field;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class NewDishManageActivityTest {

    @Test
    public void aDraggedDishIsSentInItsNewPlace() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/dish/getsinglecategoryv1", "{\"errno\":0,\"data\":{\"menu_list\":["
                + "{\"dish_id\":\"d1\",\"dish_category_id\":\"c1\",\"name\":\"Tea\"},"
                + "{\"dish_id\":\"d2\",\"dish_category_id\":\"c1\",\"name\":\"Rice\"},"
                + "{\"dish_id\":\"d3\",\"dish_category_id\":\"c1\",\"name\":\"Soup\"}]}}");
        servers.answer("crm/mobile/dish/rankdishv1", "{\"errno\":0}");
        try {
            DishCategoryInfo category = new DishCategoryInfo();
            category.dish_category_id = "c1";
            category.name = "Drinks";
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            NewDishManageActivity.startNewDishManageActivityForResult(caller, category, null, 1);
            NewDishManageActivity page = Robolectric.buildActivity(NewDishManageActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().visible().get();
            RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.pull_to_refresh_dish_manage))
                    .getPullableRecyclerView().getRecyclerView();
            MainLooper.await(() -> list.findViewHolderForAdapterPosition(1) != null, 20);
            Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
            field.setAccessible(true);
            ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(0));
            drag.onSelectedChanged(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.ACTION_STATE_DRAG);
            drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
            drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
            MainLooper.await(() -> servers.received.containsKey("/crm/mobile/dish/rankdishv1"));
            String sent = URLDecoder.decode(servers.received.get("/crm/mobile/dish/rankdishv1"), "UTF-8");
            assertEquals("[{\"dish_id\":\"d2\",\"dish_category_id\":\"c1\",\"rank\":\"3\"},"
                    + "{\"dish_id\":\"d1\",\"dish_category_id\":\"c1\",\"rank\":\"2\"},"
                    + "{\"dish_id\":\"d3\",\"dish_category_id\":\"c1\",\"rank\":\"1\"}]",
                    sent.replaceAll(".*ranks=([^&]*).*", "$1"));
        } finally {
            servers.close();
        }
    }
}
