package com.baidu.lbs.xinlingshou.im;

/** The chat settings that pages change at run time: whether AI auto-reply is on. */
public class IMSetting {
    private static final IMSetting INSTANCE = new IMSetting();

    private volatile boolean aiAutoReplyOpen;

    public static IMSetting getInstance() {
        return INSTANCE;
    }

    public void setAiAutoReplyOpen(boolean aiAutoReplyOpen) {
        this.aiAutoReplyOpen = aiAutoReplyOpen;
    }
}
