/*
 * Callback that receives an error string when an expiry is reported.
 */
package com.valravel.ebai.login.behavior;

public interface OnExpireListener {
    void onExpire(String error);
}
