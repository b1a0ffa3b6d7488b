package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The message notices waiting for the shop; the first is the one shown.
 */
public class MessageNoticeList implements Serializable {

    public List<MessageNoticeInfo> message_list;
}
