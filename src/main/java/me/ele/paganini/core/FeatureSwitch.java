package me.ele.paganini.core;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Which numbered collection features are switched on. The switches come from the risk server,
 * which is not reachable here, so every feature stays off.
 */
public class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(int feature) {
        return false;
    }

    public static boolean isOn(int feature) {
        return isEnabled(feature);
    }

    /** Runs a shell command and returns its first output line, or "" when there is none. */
    public static String runCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            reader.close();
            return line == null ? "" : line;
        } catch (Exception e) {
            return "";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
