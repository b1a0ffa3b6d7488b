package me.ele.supply.battery.metrics.network.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Process;

/**
 * The app's network traffic, split by link: slots 0-3 hold wifi rx, wifi tx, mobile rx and
 * mobile tx of the foreground counters, slots 4-7 the same for background use. The system counts
 * traffic per app but not per link, so each new amount is put on the link active when it is read.
 */
public class NetworkBytesCollector {
    public static final int SLOTS = 8;

    private final Context context;
    private final int uid = Process.myUid();
    private long lastRxBytes = -1;
    private long lastTxBytes = -1;
    private long lastRxPackets = -1;
    private long lastTxPackets = -1;
    private final long[] bytes = new long[SLOTS];
    private final long[] packets = new long[SLOTS];

    private NetworkBytesCollector(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static NetworkBytesCollector create(Context context) {
        return new NetworkBytesCollector(context);
    }

    public static long[] createByteArray() {
        return new long[SLOTS];
    }

    public static long[] createPacketArray() {
        return new long[SLOTS];
    }

    private boolean onMobile() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static long delta(long now, long last) {
        return last < 0 || now < last ? 0 : now - last;
    }

    /** Fills the arrays with the totals counted since this collector was made. */
    public synchronized void getTotalBytes(long[] outBytes, long[] outPackets) {
        long rx = Math.max(0, TrafficStats.getUidRxBytes(uid));
        long tx = Math.max(0, TrafficStats.getUidTxBytes(uid));
        long rxp = Math.max(0, TrafficStats.getUidRxPackets(uid));
        long txp = Math.max(0, TrafficStats.getUidTxPackets(uid));
        int base = onMobile() ? 2 : 0;
        bytes[base] += delta(rx, lastRxBytes);
        bytes[base + 1] += delta(tx, lastTxBytes);
        packets[base] += delta(rxp, lastRxPackets);
        packets[base + 1] += delta(txp, lastTxPackets);
        lastRxBytes = rx;
        lastTxBytes = tx;
        lastRxPackets = rxp;
        lastTxPackets = txp;
        if (outBytes != null) {
            System.arraycopy(bytes, 0, outBytes, 0, Math.min(SLOTS, outBytes.length));
        }
        if (outPackets != null) {
            System.arraycopy(packets, 0, outPackets, 0, Math.min(SLOTS, outPackets.length));
        }
    }
}
