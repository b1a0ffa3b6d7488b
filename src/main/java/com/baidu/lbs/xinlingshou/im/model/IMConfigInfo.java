/*
 * Serializable config: an important-message switch and text, plus a list of reply entries.
 */
package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;
import java.util.List;

public class IMConfigInfo implements Serializable {
    /**
     * A boxed Boolean may be null, and unboxing it in a condition throws NullPointerException.
     */
    public Boolean importantMsgSwitch;
    public String importantMsgDesc;
    public List<ReplyContentsBean> replyContents;

    public static class ReplyContentsBean implements Serializable {
        public Boolean current;
        public String content;
        public Integer id;
    }
}
