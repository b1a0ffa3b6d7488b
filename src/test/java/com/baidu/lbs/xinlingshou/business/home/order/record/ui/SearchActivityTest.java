package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The booking-order search: its bar shows the hint and a cancel word that closes it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theSearchBarIsHintedAndCancelClosesIt() {
        SearchActivity.start(RuntimeEnvironment.getApplication(), SearchActivity.Type.BookingOrder, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText field = search.findViewById(R.id.ed);
        TextView cancel = search.findViewById(R.id.tv_cancel);
        field.setText("A12");
        ShadowLooper.idleMainLooper();

        assertEquals("预订单序号/预订单编号/手机号/取货码", field.getHint().toString());
        assertEquals("取消", cancel.getText().toString());
        assertTrue(cancel.getWidth() > 0 && cancel.getHeight() > 0);
        cancel.performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void leavingWhileSearchingClosesTheLoadingDialog() {
        SearchActivity.start(RuntimeEnvironment.getApplication(), SearchActivity.Type.BookingOrder, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        controller.get().showLoading();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        controller.pause().stop().destroy();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
