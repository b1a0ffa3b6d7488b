/*
 * Adds UI tracking on top of ILogCommon's count, timing and custom reports. Subclasses implement
 * generic events with an explicit event type, fixed-type events in a short and a long form, and
 * clicks and exposures, each either tied to an Android View or identified only by a string. Every
 * method takes a string map that carries the event's parameters.
 */
package me.ele.alsc.log.api;

import android.view.View;

import java.util.Map;

public abstract class ILogLTracker extends ILogCommon {

    public abstract void track19997Event(String eventId,
                                         String logKey,
                                         String gmKey,
                                         String goKey,
                                         Map<String, String> logMap);

    public abstract void track19997Event(String eventId, Map<String, String> logMap);

    public abstract void trackEvent(String eventType,
                                    String eventId,
                                    String logKey,
                                    String gmKey,
                                    String goKey,
                                    Map<String, String> logMap);

    public abstract void trackClick(View view, String pageName, Map<String, String> logMap);

    public abstract void trackClick(String eventId, Map<String, String> logMap);

    public abstract void trackClickWithPageName(String pageName, String eventId, Map<String, String> logMap);

    public abstract void trackExposure(View view, String pageName, Map<String, String> logMap);

    public abstract void trackExposure(String eventId, Map<String, String> logMap);
}
