package com.baidu.lbs.xinlingshou.business.detail.confirm;

import java.util.List;

/**
 * What the cancel, reject and refund-refusal reason windows report back to the order detail
 * screen.
 */
public interface CancelOrRefuseOnChooseCallback {
    /** A reason was chosen. */
    void onChoose(String reasonId, String reasonText);

    /** A reason was chosen together with the goods it applies to. */
    void onChoose(String reasonId, String reasonText, List orderGoodsReqMoS);

    /** The chosen reason needs a further step, such as picking the goods. */
    void onNext(String reasonId, String reasonText);

    void onCancel();
}
