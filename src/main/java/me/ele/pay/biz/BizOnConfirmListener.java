package me.ele.pay.biz;

import java.util.List;

import me.ele.pay.model.BankPromotionInfo;
import me.ele.pay.model.PaymentType;

/** The user confirmed paying with the chosen payment types. */
public interface BizOnConfirmListener {
    void onConfirm(List<PaymentType> paymentTypes, BankPromotionInfo promotionInfo);
}
