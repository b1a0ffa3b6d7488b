package me.ele.privacycheck;

import java.util.HashMap;

/**
 * What the app tells the privacy checker about its state when an event is reported.
 */
public interface PrivacyDataCallback {
    boolean isAgreePrivacy();

    boolean isAppBackground();

    String getCurrentPageName();

    String getCurrentWebUrl();

    long getLaunchTimestamp();

    long getBackgroundTimestamp();

    void addCustomData(PrivacyEvent event, HashMap<String, Object> hashMap);
}
