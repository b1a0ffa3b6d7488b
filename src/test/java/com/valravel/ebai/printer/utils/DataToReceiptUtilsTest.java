package com.valravel.ebai.printer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.printer.model.ReceiptContents;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataToReceiptUtilsTest {

    @Test
    public void aPickupCodeWithoutRemarksStillPrints() {
        OrderModel order = new OrderModel();
        order.orderDetailBizDTO = new OrderModel.OrderDetailBizDTOBean();
        order.orderDetailBizDTO.orderRemarkList = new ArrayList<>();
        order.orderDetailBizDTO.expensiveProductInfo = new OrderModel.OrderDetailBizDTOBean.ExpensiveProductInfoBean();
        order.orderDetailBizDTO.expensiveProductInfo.pickupCode = "8866";
        ReceiptContents contents = new ReceiptContents();
        contents.orderModel = order;

        DataToReceiptUtils.getOrderRemarks(contents, 0);

        assertTrue(contents.hasPickupCode);
        assertFalse(contents.hasRemind);
    }
}
