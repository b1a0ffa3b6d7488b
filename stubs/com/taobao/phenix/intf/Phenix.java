// Stand-in for the image loading kit (phenix): loads pictures from their addresses (http(s), or a file path) for the app.
package com.taobao.phenix.intf;

import android.content.Context;

import com.taobao.phenix.request.ImageFlowMonitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Phenix {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Phenix INSTANCE = new Phenix();

    public static Phenix instance() {
        return INSTANCE;
    }

    /** The running application. */
    public Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The monitor of load steps; the app sets none. */
    public ImageFlowMonitor getImageFlowMonitor() {
        return null;
    }

    public PhenixCreator load(String url) {
        return new PhenixCreator(applicationContext(), url);
    }
}
