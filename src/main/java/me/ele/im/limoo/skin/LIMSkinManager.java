/*
 * Holds one process-wide skin setting, the message list background color, in a lazily created
 * singleton; the color stays 0 until a caller sets it.
 */
package me.ele.im.limoo.skin;

public class LIMSkinManager {

    private int messageListBgColor = 0;

    public static class Holder {
        private static final LIMSkinManager INSTANCE = new LIMSkinManager();
    }

    public static LIMSkinManager getInstance() {
        return Holder.INSTANCE;
    }

    public int getMessageListBgColor() {
        return messageListBgColor;
    }

    public void setMessageListBgColor(int messageListBgColor) {
        this.messageListBgColor = messageListBgColor;
    }
}
