package me.ele.trojan.file;

import android.content.Context;

import java.io.File;

import me.ele.foundation.Application;

/**
 * Where this process keeps its log files: files/trojan/&lt;module&gt;/&lt;date&gt;.log.
 */
public class TrojanRegistry {
    private static final TrojanRegistry INSTANCE = new TrojanRegistry();

    public static TrojanRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The module's log file for the date, or null before the app context is known.
     */
    public File getLogFile(String moduleName, String logDate) {
        Context context = Application.getApplicationContext();
        if (context == null) {
            return null;
        }
        return new File(new File(new File(context.getFilesDir(), "trojan"), moduleName), logDate + ".log");
    }
}
