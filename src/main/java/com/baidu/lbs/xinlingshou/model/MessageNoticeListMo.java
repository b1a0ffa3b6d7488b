/*
 * Wraps the message_list array of notice entries in one serializable object.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息信息列表数据
 */
public class MessageNoticeListMo implements Serializable {

    public List<MessageNoticeMo> message_list;

}
