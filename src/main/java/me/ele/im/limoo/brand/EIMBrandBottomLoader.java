package me.ele.im.limoo.brand;

import me.ele.im.base.material.EIMCommonCallBack;
import me.ele.im.base.material.RequestCommonBody;


/**
 * Supplied by the host app: fetches the brand bottom data from its server and hands the answer on.
 */
public interface EIMBrandBottomLoader {
    void load(RequestCommonBody body, EIMCommonCallBack callBack);
}
