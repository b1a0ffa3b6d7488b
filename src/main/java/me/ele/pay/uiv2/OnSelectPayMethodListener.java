/*
 * Callback through which lists and rows report a chosen payment type and an optional bank
 * promotion (null for none).
 */
package me.ele.pay.uiv2;

import me.ele.pay.model.BankPromotionInfo;
import me.ele.pay.model.PaymentType;

interface OnSelectPayMethodListener {

    void onSelectPayMethod(PaymentType paymentType, BankPromotionInfo promotionInfo);
}
