// Stand-in for the network channel kit's environment (anet.channel): online, pre-release or test.
package anet.channel.entity;

public enum ENV {
    ONLINE, PREPARE, TEST;

    /** The environment of the gateway client's env mode: 0 online, 1 pre-release, 2 and up test. */
    public static ENV valueOf(int envMode) {
        switch (envMode) {
            case 0:
                return ONLINE;
            case 1:
                return PREPARE;
            default:
                return TEST;
        }
    }
}
