package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The parcels of an order, which the detail's delivery line opens when there are several. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticsActivityTest {

    private static void find(View view, int id, List<TextView> into) {
        if (view instanceof TextView && view.getId() == id) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    @Test
    public void eachParcelIsListedAndItsWaybillNumberCanBeCopied() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticsActivity.class);
        intent.putExtra("logisticsInfoList", "[{\"packageName\":\"Parcel 1\",\"expressCompanyName\":\"SF\","
                + "\"expressOrderId\":\"SF1001\",\"remark\":\"Left the depot\"},{\"packageName\":\"Parcel 2\"}]");
        OrderLogisticsActivity activity = Robolectric.buildActivity(OrderLogisticsActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.rv_announcement);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);

        List<TextView> names = new ArrayList<>();
        find(list, R.id.tv_logistics_orderid, names);
        List<TextView> remarks = new ArrayList<>();
        find(list, R.id.tv_logistics_content, remarks);
        List<TextView> waybills = new ArrayList<>();
        find(list, R.id.tv_logistics_awb, waybills);
        assertEquals(2, names.size());
        assertEquals("Parcel 1", names.get(0).getText().toString());
        assertEquals("Parcel 2", names.get(1).getText().toString());
        assertEquals("Left the depot", remarks.get(0).getText().toString());
        assertEquals("暂无物流信息", remarks.get(1).getText().toString());
        assertEquals("SF:SF1001", waybills.get(0).getText().toString());
        assertEquals(View.GONE, waybills.get(1).getVisibility());

        List<TextView> copies = new ArrayList<>();
        find(list, R.id.tv_logistics_copy, copies);
        // The copy link sits on its waybill's line (it had fallen below the remark).
        assertEquals(waybills.get(0).getParent(), copies.get(0).getParent());
        copies.get(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
