package me.ele.pay.util;

public class Version {

    private static final String version = "2.2.2";

    public static String getVersion() {
        // take the version string before any '-' suffix
        String[] splited = version.split("-");
        return splited[0];
    }

}
