package me.ele.im.uikit.message.window;

/**
 * The actions of a message's long-press window. The host switches each on or off after the chat
 * starts; an action it never switches stays off.
 */
public enum EIMAPI {
    RECALL,
    COPY,
    TRANSMIT,
    SPEECH_RECOGNITION,
    CUSTOM,
    REPORT;

    private volatile boolean on;

    public void switchOn(boolean on) {
        this.on = on;
    }

    public boolean isOn() {
        return on;
    }
}
