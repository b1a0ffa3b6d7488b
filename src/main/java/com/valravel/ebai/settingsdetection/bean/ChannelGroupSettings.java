/*
 * Holds one channel group's id, name, blocked flag and member channels.
 */
package com.valravel.ebai.settingsdetection.bean;

import java.util.List;

public class ChannelGroupSettings {
    public String id;
    public CharSequence name;
    public boolean isBlocked;

    public List<ChannelSettings> channels;
}
