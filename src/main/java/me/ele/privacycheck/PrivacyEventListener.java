package me.ele.privacycheck;

/**
 * Receives every privacy event that PrivacyManager reports.
 */
public interface PrivacyEventListener {
    void listen(PrivacyEvent event);
}
