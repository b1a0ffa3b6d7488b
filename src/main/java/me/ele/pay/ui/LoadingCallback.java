/*
 * Lets a host show and hide a loading dialog on request.
 */
package me.ele.pay.ui;

public interface LoadingCallback {

    void showLoadingDialog();

    void hideLoadingDialog();
}
