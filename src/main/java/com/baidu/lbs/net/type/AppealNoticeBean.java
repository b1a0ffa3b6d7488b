package com.baidu.lbs.net.type;

import com.baidu.lbs.xinlingshou.model.AppealNoticeMo;

/**
 * The notice shown above the comment appeals; its text separates lines with ';'.
 */
public class AppealNoticeBean extends AppealNoticeMo {
}
