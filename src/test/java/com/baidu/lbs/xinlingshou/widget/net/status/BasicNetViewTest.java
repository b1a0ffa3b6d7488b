package com.baidu.lbs.xinlingshou.widget.net.status;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.neworder.OrderNewListView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The new-order list shows its empty and its network-error state through the net-status view. */
@RunWith(RobolectricTestRunner.class)
public class BasicNetViewTest {

    @Test
    public void anEmptyListSaysSoAndAFailedOneTellsOfTheNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderNewListView list = new OrderNewListView(activity);

        list.refreshUISuccess(Collections.emptyList(), false);
        BasicNetView empty = (BasicNetView) list.getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无新订单", empty.getTextView().getText().toString());
        assertEquals(View.VISIBLE, empty.getImageView().getVisibility());

        list.refreshUINet();
        BasicNetView error = (BasicNetView) list.getChildAt(2);
        assertEquals(View.INVISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络异常", ((TextView) error.findViewById(R.id.net_status_tip)).getText().toString());
        assertEquals("请检查网络设置", error.getSubTextview().getText().toString());
    }

    @Test
    public void anUnfixedBuilderBuildsTheLayoutThatFollowsItsContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasicNetView view = new BasicNetView.Builder(BasicNetView.MODE.UNFIXED).setTipText("暂无数据").build(activity);
        // The unfixed layout is as high as its content; the fixed one fills its parent.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getChildAt(0).getLayoutParams().height);
    }
}
