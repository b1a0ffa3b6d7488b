package com.alibaba.wireless.aliprivacy.util;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor's system the device runs, from its manufacturer, since each vendor keeps the
 * permission settings page in its own place.
 */
public final class OSUtils {
    public enum ROM {
        MIUI("xiaomi"), EMUI("huawei"), HONOR("honor"), OPPO("oppo"), VIVO("vivo"), FLYME("meizu"), SAMSUNG("samsung"),
        ONEPLUS("oneplus"), OTHER("other");

        private final String name;

        ROM(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private OSUtils() {
    }

    public static ROM getRomType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (ROM rom : ROM.values()) {
            if (rom != ROM.OTHER && manufacturer.contains(rom.getName())) {
                return rom;
            }
        }
        if (manufacturer.contains("redmi")) {
            return ROM.MIUI;
        }
        return ROM.OTHER;
    }
}
