package com.baidu.lbs.waimai.woodylibrary;

import android.content.Context;

import com.valravel.ebai.util.AppUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log files: one file of log lines and one of statistics lines per day, named by the date
 * (yyyyMMdd), under the app's files folder "woody". A day's log file is what gets uploaded.
 */
public class WoodyLogFileHelper {
    public static final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    private static WoodyLogFileHelper sInstance;

    public static synchronized WoodyLogFileHelper getInstance() {
        if (sInstance == null) {
            sInstance = new WoodyLogFileHelper();
        }
        return sInstance;
    }

    public void saveLogFile(String line) {
        append("log_", line);
    }

    public void saveStatics(String line) {
        append("stat_", line);
    }

    /** The log file of the given day, or null when none was written. */
    public File getProcessLogFile(String date) {
        File dir = dir();
        File file = dir == null ? null : new File(dir, "log_" + date + ".txt");
        return file != null && file.isFile() ? file : null;
    }

    public void deleteProcessLogFile(File file) {
        if (file != null) {
            file.delete();
        }
    }

    private synchronized void append(String prefix, String line) {
        File dir = dir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        String date;
        synchronized (mSimpleDateFormat) {
            date = mSimpleDateFormat.format(new Date());
        }
        try (FileWriter writer = new FileWriter(new File(dir, prefix + date + ".txt"), true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File dir() {
        Context context = AppUtils.getApplicationContext();
        return context == null ? null : new File(context.getFilesDir(), "woody");
    }
}
