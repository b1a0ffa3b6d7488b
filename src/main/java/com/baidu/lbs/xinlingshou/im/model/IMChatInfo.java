/*
 * Serializable chat status data: one current-status entry plus a list of entries, both nested
 * types carrying the same five public fields and no behavior.
 */
package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;
import java.util.List;

public class IMChatInfo implements Serializable {
    public CurStatusChatInfoBean curStatusChatInfo;
    public List<ChatInfoListBean> chatInfoList;

    public static class CurStatusChatInfoBean implements Serializable {
        public String code;
        public String codeDesc;
        /**
         * Declared Object, so callers must check or cast it by its runtime type before use.
         */
        public Object content;
        public String color;
        public boolean isCurrent;
    }

    public static class ChatInfoListBean implements Serializable {
        public String code;
        public String codeDesc;
        public Object content;
        public String color;
        public boolean isCurrent;
    }
}
