/*
 * Plain serializable record whose every field is a public String, so statuses, platform values and
 * times stay unparsed; readers must convert them themselves.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class RemindReply implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ext;
    public String order_id;
    public String status;
    public String remind_platform;
    public String remind_reply_order_status;
    public String remind_order_status;
    public String reply_type;
    public String reply;
    public String reply_platform;
    public String create_time;
    public String reply_msg;
    public String reply_time;
}
