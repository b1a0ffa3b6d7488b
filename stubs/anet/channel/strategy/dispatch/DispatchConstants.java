// Stand-in for the network channel kit's dispatch settings: the hosts (and fixed addresses) of its address
// server, kept for the kit; this build resolves no address through them.
package anet.channel.strategy.dispatch;

import java.util.Arrays;

public class DispatchConstants {
    private static String[] amdcServerDomain = new String[0];
    private static String[][] amdcServerFixIp = new String[0][];

    public static String getAmdcServerDomain() {
        return Arrays.toString(amdcServerDomain);
    }

    public static void setAmdcServerDomain(String[] domains) {
        amdcServerDomain = domains == null ? new String[0] : domains.clone();
    }

    public static void setAmdcServerFixIp(String[][] ips) {
        amdcServerFixIp = ips == null ? new String[0][] : ips.clone();
    }
}
