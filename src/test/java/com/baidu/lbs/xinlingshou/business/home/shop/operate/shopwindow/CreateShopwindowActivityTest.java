package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct.AddCommodityActivity;

import java.util.ArrayList;
import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Creating a recommended-goods window: name it, pick goods, then save. */
@RunWith(RobolectricTestRunner.class)
public class CreateShopwindowActivityTest {

    private static View addTile(Activity activity) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v.getId() == R.id.item_add_container) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void goodsPickedAreShownAndASaveWithoutEndDateIsRefused() throws Exception {
        CreateShopwindowActivity activity = Robolectric.buildActivity(CreateShopwindowActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_shopwindow_name)).setText("夏日推荐");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("最少添加3个商品", ShopwindowActivityTest.toast());

        addTile(activity).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCommodityActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("[]", picker.getStringExtra("keyshopwindow_products"));

        String picked = "[{\"itemId\":11,\"title\":\"西瓜\"},{\"itemId\":12,\"title\":\"桃子\"},{\"itemId\":13,\"title\":\"荔枝\"}]";
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("keyshopwindow_products", picked));
        MainLooper.await(() -> ShopwindowActivityTest.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("荔枝"), 20);
        assertTrue(ShopwindowActivityTest.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("西瓜"));

        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择结束日期", ShopwindowActivityTest.toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFormsFieldsAndAddTileAreShownAndSaveSitsOnScreen() {
        CreateShopwindowActivity activity = Robolectric.buildActivity(CreateShopwindowActivity.class).setup().get();
        View save = activity.findViewById(R.id.btn_save);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertTrue(addTile(activity).getHeight() > 0 && activity.findViewById(R.id.et_end_date_value).getHeight() > 0);
        assertTrue(save.getHeight() > 0 && at[1] + save.getHeight() <= activity.getWindow().getDecorView().getHeight());
        assertFalse(activity.findViewById(R.id.et_end_date_value).isFocusable());
    }

    @Test
    public void theWeekdayPickerOpensWithItsHeaderAndHandsBackTheDaysLeftPicked() throws Exception {
        CreateShopwindowActivity activity = Robolectric.buildActivity(CreateShopwindowActivity.class).setup().get();
        EditText days = activity.findViewById(R.id.et_effect_date_value);
        days.performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("请选择生效周天", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView grid = picker.findViewById(R.id.rv_days);
        MainLooper.await(() -> grid.getChildCount() == 7, 20);
        grid.getChildAt(2).findViewById(R.id.rl_container).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("周一、周二、周四、周五、周六、周日", days.getText().toString());
    }

    @Test
    public void theHoursPickerOpensAndHandsBackTheHoursChosen() {
        CreateShopwindowActivity activity = Robolectric.buildActivity(CreateShopwindowActivity.class).setup().get();
        EditText hours = activity.findViewById(R.id.et_effect_time_value);
        hours.performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("选择生效时段", ((TextView) picker.findViewById(R.id.title_tv)).getText().toString());

        ((WheelView) picker.findViewById(R.id.from_time_wheel)).setCurrentItem(9);
        ((WheelView) picker.findViewById(R.id.to_time_wheel)).setCurrentItem(18);
        picker.findViewById(R.id.ok_btn).performClick();
        assertEquals("09:00至18:00", hours.getText().toString());
    }
}
