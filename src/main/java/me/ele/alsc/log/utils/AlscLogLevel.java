package me.ele.alsc.log.utils;

/**
 * Levels of the logs handed to AlscLogManager, from the least to the most severe; the level info
 * is the name written into a log's "level" field.
 */
public enum AlscLogLevel {
    DEBUG("debug"), INFO("info"), WARNING("warning"), ERROR("error");

    private final String levelInfo;

    AlscLogLevel(String levelInfo) {
        this.levelInfo = levelInfo;
    }

    public String getLevelInfo() {
        return levelInfo;
    }
}
