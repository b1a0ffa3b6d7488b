// Stand-in for the risk-control SDK's settings (the SDK's server can't be had): keeps the chosen
// environment, 0 online, 1 daily, 2 test.
package me.ele.paganini;

public class PaganiniConfig {
    private static volatile int env;

    private PaganiniConfig() {
    }

    public static void setEnv(int env) {
        PaganiniConfig.env = env;
    }

    public static int getEnv() {
        return env;
    }
}
