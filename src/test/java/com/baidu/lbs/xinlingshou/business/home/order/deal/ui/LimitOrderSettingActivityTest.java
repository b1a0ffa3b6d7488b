package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.OrderSettingListActivity;
import com.baidu.lbs.xinlingshou.model.LimitOrderSettingMo;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The order-limit periods the order settings open: listed, added to, and saved to the gateway. */
@RunWith(RobolectricTestRunner.class)
public class LimitOrderSettingActivityTest {

    private static final String API = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopPromise";

    private static LimitOrderSettingActivity open(String start, String end, int limit) {
        LimitOrderSettingMo mo = new LimitOrderSettingMo();
        mo.orderLimitData = new ArrayList<>();
        LimitOrderSettingMo.OrderLimitdataBean bean = new LimitOrderSettingMo.OrderLimitdataBean();
        bean.startTime = start;
        bean.endTime = end;
        bean.orderLimitNum = limit;
        mo.orderLimitData.add(bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LimitOrderSettingActivity.class);
        intent.putExtra(OrderSettingListActivity.LIMIT_ORDER_DATA, mo);
        LimitOrderSettingActivity activity = Robolectric.buildActivity(LimitOrderSettingActivity.class, intent).setup().get();
        lay(activity.findViewById(R.id.rv));
        return activity;
    }

    private static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static RecyclerView.ViewHolder row(LimitOrderSettingActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aPeriodIsShownAndItsNewLimitIsSaved() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{}");
            LimitOrderSettingActivity activity = open("08:00", "12:30", 20);
            RecyclerView.ViewHolder first = row(activity, 0);
            assertEquals("时段1", ((TextView) first.itemView.findViewById(R.id.tv1)).getText().toString());
            assertEquals("08:00-12:30", ((TextView) first.itemView.findViewById(R.id.tv_time_period)).getText().toString());
            ((EditText) first.itemView.findViewById(R.id.edit_count)).setText("35");

            activity.findViewById(R.id.bt_save).performClick();
            MainLooper.await(() -> "保存成功".equals(toast()));
            assertEquals("保存成功", toast());
            assertTrue(gateway.received.get(API), gateway.received.get(API).contains("08:00-12:30-35"));
        }
    }

    @Test
    public void aPeriodWithoutALimitIsNotSent() throws Exception {
        try (AppServers gateway = new AppServers()) {
            LimitOrderSettingActivity activity = open("08:00", "12:30", 0);
            activity.findViewById(R.id.bt_save).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("存在未填项，请填写", toast());
            assertFalse(gateway.received.containsKey(API));
        }
    }

    @Test
    public void theFooterAddsPeriodsUpToThree() {
        LimitOrderSettingActivity activity = open("08:00", "12:30", 20);
        RecyclerView list = activity.findViewById(R.id.rv);
        assertEquals("添加限单时段(1/3)", ((TextView) row(activity, 1).itemView.findViewById(R.id.bt_add)).getText().toString());
        assertTrue(row(activity, 1).itemView.findViewById(R.id.ll_add).getHeight() > 0);
        for (int i = 0; i < 3; i++) {
            row(activity, list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.ll_add).performClick();
            lay(list);
        }
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("时段3", ((TextView) row(activity, 2).itemView.findViewById(R.id.tv1)).getText().toString());
    }
}
