package com.ralrolia.android.ltracker.ext;

/**
 * A page that can turn its own page tracking, or the exposure tracking of its views, off.
 */
public interface ITrackSwitch {
    boolean isPageTrackEnable();

    boolean isViewExpoTrackEnable();
}
