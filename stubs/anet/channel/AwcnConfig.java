// Stand-in for the network channel kit (anet.channel): its global switches, kept for the code that sets them.
package anet.channel;

public class AwcnConfig {
    private static volatile boolean accsSessionCreateForbiddenInBg = true;

    public static void setAccsSessionCreateForbiddenInBg(boolean forbidden) {
        accsSessionCreateForbiddenInBg = forbidden;
    }
}
