package com.valravel.ebai.login.behavior;

/** Told when the user taps the user agreement. */
public interface OnProtocolClickListener {
    void onProtocolClick();
}
