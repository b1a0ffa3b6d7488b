package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.UploadPicMo;

/**
 * The answer to a picture upload, as the earlier screens name it: the same answer as UploadPicMo.
 */
public class BeanCommonUploadPic extends UploadPicMo {
}
