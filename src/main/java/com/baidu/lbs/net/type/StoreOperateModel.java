package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.StoreOperateMo;

/**
 * One entry of the shop-operation menu as the earlier screens build it: a StoreOperateMo plus
 * whether its "new" mark shows, whether its url is a third party's page, and that party's notice.
 */
public class StoreOperateModel extends StoreOperateMo {
    public boolean isNewIcon;
    public boolean isTpUrl;
    public String tpDeclare;
}
