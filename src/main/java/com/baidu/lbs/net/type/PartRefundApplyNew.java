package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.PartRefundApplyNewMo;

/**
 * The goods of an order that a part refund may take back, as the earlier screens name it: the same answer as PartRefundApplyNewMo.
 */
public class PartRefundApplyNew extends PartRefundApplyNewMo {
}
