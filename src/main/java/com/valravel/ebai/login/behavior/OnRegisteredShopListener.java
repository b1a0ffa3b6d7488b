package com.valravel.ebai.login.behavior;

/** Told when the user asks to register a shop. */
public interface OnRegisteredShopListener {
    void onRegister();
}
