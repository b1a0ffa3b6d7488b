// Stand-in for the media kit: reads the device's processors from the system files.
package com.taobao.taobaoavsdk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class AndroidUtils {
    private static final Pattern CPU = Pattern.compile("cpu[0-9]+");

    /** The number of processor cores. */
    public static int getNumCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles((dir, name) -> CPU.matcher(name).matches());
        return cpus != null && cpus.length > 0 ? cpus.length : Runtime.getRuntime().availableProcessors();
    }

    /** The core's highest frequency in kHz as the system writes it, or "" when it can't be read. */
    public static String getMaxCpuFreq(int core) {
        try (BufferedReader reader = new BufferedReader(new FileReader(
                "/sys/devices/system/cpu/cpu" + core + "/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }

    /** The number, or 0 when the text is none. */
    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
