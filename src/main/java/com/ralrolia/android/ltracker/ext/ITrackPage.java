package com.ralrolia.android.ltracker.ext;

/**
 * A view or wrapper that names the object tracked as its page.
 */
public interface ITrackPage {
    Object trackContext();
}
