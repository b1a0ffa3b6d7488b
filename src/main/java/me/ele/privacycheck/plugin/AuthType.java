package me.ele.privacycheck.plugin;

/**
 * The kinds of permission a page may ask the privacy center about.
 */
public enum AuthType {
    STORAGE, ALBUM, LOCATION, MICROPHONE, CALENDAR, CAMERA, CONTACTS, PHONE, SENSORS, SMS
}
