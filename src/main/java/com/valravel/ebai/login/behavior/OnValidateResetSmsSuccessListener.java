/*
 * Callback that receives a token once a reset SMS is validated.
 */
package com.valravel.ebai.login.behavior;

public interface OnValidateResetSmsSuccessListener {
    void onValidateResetSmsSuccess(String token);
}
