package me.ele.privacycheck.plugin;

/**
 * Where a permission stands: granted, asked before and refused for good or never asked, worth
 * explaining before asking again, or not known.
 */
public enum AuthStatus {
    GRANTED, FIRST_TIME_OR_NEVER_AGAIN, SHOULD_SHOW_RATIONALE, UNKNOWN
}
