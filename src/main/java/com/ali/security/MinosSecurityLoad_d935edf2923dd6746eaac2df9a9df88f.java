package com.ali.security;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads a native library; the call is skipped while another load is in progress.
 */
public class MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f {

    private static AtomicBoolean loading = new AtomicBoolean(false);

    public static void SLoad(String libName) {
        // A call made while another load is running returns at once, before that library is
        // loaded.
        if (loading.compareAndSet(false, true)) {
            try {
                System.loadLibrary(libName);
            } finally {
                loading.set(false);
            }
        }
    }
}
