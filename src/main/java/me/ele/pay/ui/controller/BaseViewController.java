/*
 * Gives controllers a shared context, kept as the application context rather than the one passed
 * in.
 */
package me.ele.pay.ui.controller;

import android.content.Context;

public class BaseViewController {

    private Context appContext;

    protected BaseViewController(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public Context getContext() {
        return appContext;
    }

}
