package me.ele.gandalf;

import java.util.EnumSet;
import java.util.Set;

/**
 * The "type" of an Event. In primary mode only the primary types are sent.
 */
public enum EventType {
    UNKNOWN("unknown", false),
    DEVICE_INFO("device_info", true),
    DEBUG("debug", false),
    REQUEST("http", false),
    RESPONSE("response", false),
    PAGE("page", true),
    EVENT("event", true),
    ERROR("error", true),
    WEB_URL("web_url", false),
    FRAMEWORK("framework", true);

    private final String type;
    private final boolean primary;

    EventType(String type, boolean primary) {
        this.type = type;
        this.primary = primary;
    }

    public String getType() {
        return type;
    }

    static Set<EventType> permittedTypes(boolean primaryOnly) {
        Set<EventType> types = EnumSet.noneOf(EventType.class);
        for (EventType t : values()) {
            if (!primaryOnly || t.primary) types.add(t);
        }
        return types;
    }
}
