package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.AppealPicMo;

/**
 * The pictures of a comment appeal, as the earlier screens name it: the same answer as AppealPicMo.
 */
public class AppealPicBean extends AppealPicMo {
}
