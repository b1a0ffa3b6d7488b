// Stand-in for the analytics kit's raw hit builder: page, event id, three args and fields.
package com.ut.mini.internal;

import com.ut.mini.UTHitBuilders;

import java.util.Map;

public class UTOriginalCustomHitBuilder extends UTHitBuilders.UTHitBuilder {
    public UTOriginalCustomHitBuilder(String pageName, int eventId, String arg1, String arg2, String arg3, Map<String, String> args) {
        put("PAGE", pageName);
        put("EVENTID", String.valueOf(eventId));
        put("ARG1", arg1);
        put("ARG2", arg2);
        put("ARG3", arg3);
        setProperties(args);
    }
}
