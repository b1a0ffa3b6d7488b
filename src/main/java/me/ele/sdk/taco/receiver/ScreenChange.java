/*
 * Runs a callback each time the screen turns on or off, through a receiver registered on the
 * application context. The registered flag makes repeated register calls no-ops and lets
 * unregister skip when nothing was registered.
 */
package me.ele.sdk.taco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import me.ele.foundation.Application;

public class ScreenChange extends BroadcastReceiver {
    private boolean registered;
    private Runnable callback;
    private IntentFilter filter;

    public ScreenChange(Runnable callback) {
        this.registered = false;
        this.filter = new IntentFilter();
        this.callback = callback;

        this.filter.addAction(Intent.ACTION_SCREEN_OFF);
        this.filter.addAction(Intent.ACTION_SCREEN_ON);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The field is copied to a local before the null check and the call.
        Runnable callback = this.callback;
        if (callback != null) {
            callback.run();
        }
    }

    public void register() {
        if (this.registered) {
            return;
        }

        // The flag is set before registering, so a swallowed registration failure still counts as
        // registered until unregister resets it.
        this.registered = true;
        try {
            Application.getApplicationContext().registerReceiver(this, this.filter);
        } catch (Throwable e) {
        }
    }

    public void unregister() {
        if (this.registered) {
            try {
                Application.getApplicationContext().unregisterReceiver(this);
            } catch (Exception e) {
            }
        }

        // Reset whether or not unregistering succeeded.
        this.registered = false;
    }
}
