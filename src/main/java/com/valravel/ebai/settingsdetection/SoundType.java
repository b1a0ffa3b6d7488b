/*
 * Fixed labels that getSoundType returns to describe where a notification channel's sound comes
 * from.
 */
package com.valravel.ebai.settingsdetection;

public class SoundType {
    public static final String TYPE_USER = "user";
    public static final String TYPE_SYSTEM = "system";
    public static final String TYPE_NONE = "none";
    public static final String TYPE_DISABLED = "disabled";
    public static final String TYPE_UNKNOWN = "unknown";
    public static final String TYPE_ELEME = "eleme";
}
