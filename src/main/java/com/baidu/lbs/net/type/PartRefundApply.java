/*
 * Holds a partial refund request: the order and refund details, the products being refunded and
 * those remaining. Totals for each product group are summed from each product's number.
 */
package com.baidu.lbs.net.type;

import com.baidu.lbs.util.TypeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PartRefundApply {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PartRefundOrder order_info;
    public PartRefundInfo refund_info;
    public List<PartRefundProduct> refund_products;
    public List<PartRefundProduct> remain_products;
    public String user_phone;

    /**
     * Sums each remaining product's number as parsed by TypeUtil.parseInt. A null list gives 0 and
     * null entries are skipped. For two numbers that parse to 2 and 3, the result is 5.
     */
    public int getTotalRemainCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1669, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1669, new Class[0], Integer.TYPE)).intValue();
        }
        int result = 0;
        if (this.remain_products != null) {
            for (PartRefundProduct partProduct : this.remain_products) {
                if (partProduct != null) {
                    result += TypeUtil.parseInt(partProduct.number);
                }
            }
        }
        return result;
    }

    /**
     * Applies the same summation to refund_products, so a null list here also yields 0.
     */
    public int getTotalRefundCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1670, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1670, new Class[0], Integer.TYPE)).intValue();
        }
        int result = 0;
        if (this.refund_products != null) {
            for (PartRefundProduct partProduct : this.refund_products) {
                if (partProduct != null) {
                    result += TypeUtil.parseInt(partProduct.number);
                }
            }
        }
        return result;
    }
}
