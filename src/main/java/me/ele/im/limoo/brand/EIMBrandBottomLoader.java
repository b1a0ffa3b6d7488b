package me.ele.im.limoo.brand;

import me.ele.im.base.material.EIMCommonCallBack;
import me.ele.im.base.material.RequestCommonBody;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMBrandBottomLoader {
    void load(RequestCommonBody arg0, EIMCommonCallBack arg1);
}
