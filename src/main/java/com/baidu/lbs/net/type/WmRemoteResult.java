package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.WmRemoteResultMo;

/**
 * The platform's remote result envelope: errno "0" means success, data holds the payload.
 */
public class WmRemoteResult extends WmRemoteResultMo {
}
