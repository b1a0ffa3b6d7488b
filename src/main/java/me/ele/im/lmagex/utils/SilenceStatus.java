/*
 * Pairs an enabled flag with the text held for the disabled state.
 */
package me.ele.im.lmagex.utils;

public class SilenceStatus {
    public String disableText;
    public boolean isEnable;

    public SilenceStatus(boolean isEnable, String disableText) {
        this.isEnable = isEnable;
        this.disableText = disableText;
    }
}
