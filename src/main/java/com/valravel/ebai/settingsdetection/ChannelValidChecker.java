package com.valravel.ebai.settingsdetection;

import com.valravel.ebai.settingsdetection.bean.ChannelSettings;

/**
 * Decides whether one ChannelSettings counts as valid.
 */
public interface ChannelValidChecker {
    boolean isValid(ChannelSettings channelSettings);
}
