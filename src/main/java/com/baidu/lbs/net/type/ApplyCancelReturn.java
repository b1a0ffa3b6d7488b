package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.ApplyCancelReturnMo;

/**
 * The answer to a cancel request, as the earlier screens name it: the same answer as ApplyCancelReturnMo.
 */
public class ApplyCancelReturn extends ApplyCancelReturnMo {
}
