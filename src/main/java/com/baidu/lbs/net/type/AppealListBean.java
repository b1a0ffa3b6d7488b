package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.AppealListMo;

/**
 * A page of comment appeals with the counts of appeals in progress, returned and passed.
 */
public class AppealListBean extends AppealListMo {
}
