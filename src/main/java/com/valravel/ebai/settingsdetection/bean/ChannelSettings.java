/*
 * Holds one notification channel's settings as public fields, and toString prints all ten of them
 * in one line.
 */
package com.valravel.ebai.settingsdetection.bean;

public class ChannelSettings {
    public String channelId;
    public CharSequence channelName;
    public int importance;
    public boolean enabled;
    public String sound;
    public boolean dnd;
    public boolean canShowBadge;
    public boolean enableVibrate;

    /**
     * channel group
     */
    public String group;
    public String soundType;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while channelName and the number and boolean
        // values are not, and a null field prints as the word null, so an unset sound shows as
        // sound='null'.
        return "ChannelSettings{" +
                "channelId='" + channelId + '\'' +
                ", enabled=" + enabled +
                ", channelName=" + channelName +
                ", sound='" + sound + '\'' +
                ", dnd=" + dnd +
                ", canShowBadge=" + canShowBadge +
                ", enableVibrate=" + enableVibrate +
                ", group='" + group + '\'' +
                ", importance=" + importance +
                ", soundType='" + soundType + '\'' +
                '}';
    }
}
