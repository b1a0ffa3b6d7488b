package com.baidu.lbs.xinlingshou.business.common.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The call-rider confirmation: each fee's name and amount share one row, the amount at its right. */
@RunWith(RobolectricTestRunner.class)
public class CallRiderActivityTest {

    @Test
    public void eachFeeShowsItsAmountBesideItsName() {
        PreCallCallBackModel model = new PreCallCallBackModel();
        model.deliveryFee = "10";
        model.detail = new PreCallCallBackModel.DetailBean();
        model.detail.distanceFee = "3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallRiderActivity.class);
        intent.putExtra("price", model);
        CallRiderActivity activity = Robolectric.buildActivity(CallRiderActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View row = ((LinearLayout) activity.findViewById(R.id.ll_item_wrapper)).getChildAt(0);
        TextView name = row.findViewById(R.id.tv_discount_name);
        TextView price = row.findViewById(R.id.tv_discount_price);
        assertEquals("距离加价", name.getText().toString());
        assertEquals(name.getTop(), price.getTop());
        assertTrue(price.getLeft() > name.getRight() - 1 && price.getWidth() > 0);
    }
}
