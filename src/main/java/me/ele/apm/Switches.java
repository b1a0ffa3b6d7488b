package me.ele.apm;

import android.os.Environment;

import java.io.File;

/**
 * Debug switches turned on by placing a file of the switch's name, such as ".apm_dynamic_log", in
 * the root of external storage.
 */
final class Switches {

    private Switches() {
    }

    static boolean isSwitchOn(String name) {
        try {
            File dir = Environment.getExternalStorageDirectory();
            return dir != null && new File(dir, name).exists();
        } catch (Exception e) {
            return false;
        }
    }
}
