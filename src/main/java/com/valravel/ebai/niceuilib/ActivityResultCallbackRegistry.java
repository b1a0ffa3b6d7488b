package com.valravel.ebai.niceuilib;

import android.content.Intent;

/**
 * An activity that hands its activity results to registered callbacks: each result is offered to
 * them in turn until one handles it, and that one is then dropped.
 */
public interface ActivityResultCallbackRegistry {

    void register(CallbackOnce callback);

    interface CallbackOnce {
        /** True when this callback took the result. */
        boolean handleResult(int requestCode, int resultCode, Intent data);
    }
}
