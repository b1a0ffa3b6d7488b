/*
 * Holds the IM status string and four boolean switches, two documented as sound switches.
 */
package com.valravel.ebai.settingsdetection.bean;

public class IMSettings {
    public String imStatus;

    /**
     * 重要通道声音总开关是否打开
     */
    public boolean importantEnabled;

    public boolean normalEnabled;
    public boolean expiredEnabled;
    /**
     * AI通知声音是否打开
     */
    public boolean aiEnabled;

}
