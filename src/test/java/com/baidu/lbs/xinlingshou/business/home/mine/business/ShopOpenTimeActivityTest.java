package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shop's order-taking hours: shown from the value given, edited, and saved. */
@RunWith(RobolectricTestRunner.class)
public class ShopOpenTimeActivityTest {

    private static ShopOpenTimeActivity open(Integer isGlobal, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOpenTimeActivity.class);
        if (isGlobal != null) {
            intent.putExtra("isGlobal", isGlobal);
        }
        intent.putExtra("value", value);
        return Robolectric.buildActivity(ShopOpenTimeActivity.class, intent).setup().get();
    }

    /** The ranges as the list shows them, "start-end" each. */
    private static List<String> ranges(ShopOpenTimeActivity activity) {
        ListView list = activity.findViewById(R.id.item_shop_order_listview);
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, new FrameLayout(activity));
            shown.add(((TextView) row.findViewById(R.id.tv_send_time_from)).getText() + "-"
                    + ((TextView) row.findViewById(R.id.tv_send_time_to)).getText());
        }
        return shown;
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void theGivenHoursAreListedAndARangeIsAddedUpToThree() {
        ShopOpenTimeActivity activity = open(0, "10:00-16:00,18:00-20:00");
        List<String> expected = new ArrayList<>();
        expected.add("10:00-16:00");
        expected.add("18:00-20:00");
        assertEquals(expected, ranges(activity));

        View add = activity.findViewById(R.id.common_btn_add);
        add.performClick();
        expected.add("08:00-20:00");
        assertEquals(expected, ranges(activity));
        assertFalse(add.isEnabled());
        add.performClick();
        assertEquals(3, ranges(activity).size());
    }

    @Test
    public void aRangeWithoutItsEndIsLeftOutAndTheScreenOpens() {
        ShopOpenTimeActivity activity = open(0, "10:00-16:00,18:00");
        List<String> expected = new ArrayList<>();
        expected.add("10:00-16:00");
        assertEquals(expected, ranges(activity));
    }

    @Test
    public void savingUnchangedHoursSendsNothing() {
        ShopOpenTimeActivity activity = open(0, "10:00-16:00");
        activity.findViewById(R.id.shop_open_btn_save).performClick();
        assertEquals("您还未修改接单时间信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSaveTheServerDoesNotTakeIsReportedAndTheScreenStays() throws Exception {
        ShopOpenTimeActivity activity = open(0, "10:00-16:00");
        activity.findViewById(R.id.common_btn_add).performClick();
        activity.findViewById(R.id.shop_open_btn_save).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 1500 && dialog == null; i++) {
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("保存失败"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutLeaveToEditTheHoursAreReadOnly() {
        ShopOpenTimeActivity activity = open(null, "00:00-24:00");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_head_notice).getVisibility());
        assertFalse(activity.findViewById(R.id.shop_open_btn_save).isEnabled());
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.cb_24_hours_open)).isChecked());
    }

    @Test
    public void tappingARangeOpensTheWheelsAndConfirmWritesTheChosenRange() {
        ShopOpenTimeActivity activity = open(0, "10:00-16:00");
        ListView list = activity.findViewById(R.id.item_shop_order_listview);
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        View ok = content.findViewById(R.id.ok);
        android.widget.NumberPicker toHour = content.findViewById(R.id.to_hour);
        assertTrue(ok.getMeasuredHeight() > 0 && toHour.getMeasuredHeight() > 0);
        toHour.setValue(18);
        ok.performClick();
        assertEquals("10:00-18:00", ranges(activity).get(0));
    }

    @Test
    public void eachRangeRowShowsStartEndAndDeleteOnOneLine() {
        ShopOpenTimeActivity activity = open(0, "10:00-16:00,18:00-20:00");
        ShadowLooper.idleMainLooper();
        ViewGroup row = (ViewGroup) ((ListView) activity.findViewById(R.id.item_shop_order_listview)).getChildAt(1);
        View delete = row.findViewById(R.id.img_delete);
        assertEquals(row.findViewById(R.id.tv_send_time_from).getTop(), row.findViewById(R.id.tv_send_time_to).getTop());
        assertTrue(delete.isShown() && delete.getWidth() > 0);
        delete.performClick();
        assertEquals(1, ranges(activity).size());
    }
}
