package com.valravel.ebai.scan.compatible;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Device models whose camera misbehaves with some scan features.
 */
public class CompatibleConfig {
    /** Models (manufacturer/model, lower case) that must not zoom by themselves. */
    private final Set<String> noAutoZoomModels;

    public CompatibleConfig() {
        this(new String[0]);
    }

    public CompatibleConfig(String[] noAutoZoomModels) {
        this.noAutoZoomModels = new HashSet<>(Arrays.asList(noAutoZoomModels));
    }

    public boolean checkSupportAutoZoom() {
        String device = (Build.MANUFACTURER + "/" + Build.MODEL).toLowerCase(Locale.ROOT);
        return !noAutoZoomModels.contains(device);
    }
}
