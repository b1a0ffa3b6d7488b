/*
 * Carries an id, a name and, optionally, a description and a sound Uri. The two-argument
 * constructor leaves description and sound null, so readers must allow for both being absent.
 */
package com.valravel.ebai.baselib.model;

import android.net.Uri;

public class ChannelModel {
    public String channelId;
    public String channelName;
    public String description;
    public Uri sound;

    public ChannelModel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public ChannelModel(String channelId, String channelName, String description, Uri sound) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.description = description;
        this.sound = sound;
    }
}
