package me.ele.im.uikit.message.window;

import me.ele.im.uikit.EIMServiceProvider;

/**
 * The actions of a message's long-press window. Each has a config switch, "im_msg_api_" and its
 * lower-case name, that is on only when the host's config gives it "1".
 */
public enum EIMAPI {
    RECALL,
    COPY,
    TRANSMIT,
    SPEECH_RECOGNITION,
    CUSTOM,
    REPORT;

    private static final String KEY_PREFIX = "im_msg_api_";
    private static final String STATE_ON = "1";

    public boolean isOn() {
        EIMServiceProvider provider = EIMServiceProvider.getInstance();
        if (provider == null || provider.getBizParamsProvider() == null) {
            return false;
        }
        return STATE_ON.equals(provider.getBizParamsProvider().getConfig(KEY_PREFIX + name().toLowerCase()));
    }
}
