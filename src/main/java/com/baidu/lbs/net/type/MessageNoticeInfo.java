/*
 * Serializable data bean for a message pop-up: an id, a title, main and sub text, two buttons each
 * with a label and jump target, a jump target for the sub text, and two type strings. It has no
 * logic.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * @ClassName: MessageNoticeInfo
 * @Description: 消息弹框的bean
 */

public class MessageNoticeInfo implements Serializable {

    public String mid;

    public String title;

    public String content;

    public String subcontent;

    public String left_button_desc;

    public String right_button_desc;

    public String right_button_skip;

    public String left_button_skip;

    public String subcontent_skip;

    public String message_strategy_type;

    public String message_type;
}
