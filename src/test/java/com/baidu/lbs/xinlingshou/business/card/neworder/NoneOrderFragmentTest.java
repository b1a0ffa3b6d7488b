package com.baidu.lbs.xinlingshou.business.card.neworder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The new-order tab with no orders shows its empty page with the auto-accept switch, which asks before turning auto-accept on. */
@RunWith(RobolectricTestRunner.class)
public class NoneOrderFragmentTest {

    @Test
    public void theEmptyNewOrderPageShowsItsTextAndAutoAcceptSwitch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NoneOrderFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals("暂无新订单", ((TextView) activity.findViewById(R.id.tv_none_order)).getText().toString());
        View autoAccept = activity.findViewById(R.id.item_front_button);
        assertTrue(autoAccept.isShown() && autoAccept.getWidth() > 0);

        activity.findViewById(R.id.cb_auto_accept).performClick();
        ShadowLooper.idleMainLooper();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(message.getText().toString().startsWith("确认您是接单的主设备") && message.getWidth() > 0);
    }
}
