package com.baidu.lbs.xinlingshou.business.common.print;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.Gson;
import com.valravel.ebai.baselib.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrintReceiptUtilTest {

    @Test
    public void withoutAConnectedPrinterTheMerchantIsAskedToConnectOne() {
        OrderInfo order = new Gson().fromJson("{\"order_basic\":{\"order_id\":\"9001\",\"order_index\":\"12\"}}", OrderInfo.class);
        PrintReceiptUtil.printAllReceipt(order);
        ShadowLooper.idleMainLooper();
        assertEquals("请连接打印机后再试", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
