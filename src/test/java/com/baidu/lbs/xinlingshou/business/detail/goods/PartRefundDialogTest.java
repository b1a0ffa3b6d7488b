package com.baidu.lbs.xinlingshou.business.detail.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;
import com.valravel.ebai.baselib.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The refund goods sheet that a refund log row's "see goods" opens (nothing in the app builds that log yet). */
@RunWith(RobolectricTestRunner.class)
public class PartRefundDialogTest {

    @Test
    public void theSheetListsTheGoodsExplainsTheDiscountAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderInfo.OrderBasic.RefundReqInfo refund = new Gson().fromJson("{\"refundOrderType\":\"AFTER_SALE_PART_REFUND\",\"refundNum\":\"3\","
                + "\"refundPrice\":\"¥25.00\",\"originTotalPrice\":\"30.00\",\"refundDiscountPrice\":\"-5.00\",\"text\":\"满减分摊\","
                + "\"refundProductInfoList\":[{\"name\":\"可乐\",\"number\":\"2\",\"current_price\":\"10.00\"}]}",
                OrderInfo.OrderBasic.RefundReqInfo.class);
        new PartRefundDialog().showRefundDetail(activity, refund);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("退款商品", ((TextView) sheet.findViewById(R.id.tv_dialog_title)).getText().toString());
        View row = ((ViewGroup) sheet.findViewById(R.id.rv_refund_goods)).getChildAt(0);
        assertTrue(row.getHeight() > 0);
        assertEquals("可乐", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        sheet.findViewById(R.id.view_other_discount).findViewById(R.id.iv_icon_tips).performClick();
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("满减分摊", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.btn_confirm).performClick();
        View close = sheet.findViewById(R.id.tv_close);
        assertTrue(close.isShown() && close.getWidth() > 0);
        close.performClick();
        assertFalse(sheet.isShowing());
    }
}
