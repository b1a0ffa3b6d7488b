package me.ele.im.uikit.constants;

/**
 * Values the chat screens share: the file scheme of local media, and the one-time hints shown
 * after the first message is sent.
 */
public class UIConstants {

    public static final String SCHEME_FILE = "file://";

    /**
     * Set until the first message of the session has been sent.
     */
    public static boolean FIRST_SEND_MSG = true;

    /**
     * Raised after the first send so the next sent message shows the read-state hint once.
     */
    public static boolean SHOULD_READ_STAUS_HINT = false;
}
