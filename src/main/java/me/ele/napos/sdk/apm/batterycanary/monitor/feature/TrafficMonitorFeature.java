package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.os.Process;

import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * This app's network bytes from TrafficStats, split into Wi-Fi and mobile by the network that is
 * active when each reading is taken: the bytes since the previous reading count for that network.
 */
public class TrafficMonitorFeature extends AbsMonitorFeature {
    private static final String TAG = "TrafficMonitorFeature";

    private long lastRx = -1;
    private long lastTx = -1;
    private long wifiRx, wifiTx, mobileRx, mobileTx;

    /**
     * Null when TrafficStats has no figures for this app.
     */
    public synchronized RadioStatSnapshot currentRadioSnapshot(Context context) {
        long rx;
        long tx;
        try {
            rx = TrafficStats.getUidRxBytes(Process.myUid());
            tx = TrafficStats.getUidTxBytes(Process.myUid());
        } catch (Throwable e) {
            MatrixLog.w(TAG, "traffic stats unavailable: " + e);
            return null;
        }
        if (rx < 0 || tx < 0) {
            return null;
        }
        if (lastRx >= 0 && rx >= lastRx && tx >= lastTx) {
            if (isWifi(context)) {
                wifiRx += rx - lastRx;
                wifiTx += tx - lastTx;
            } else {
                mobileRx += rx - lastRx;
                mobileTx += tx - lastTx;
            }
        }
        lastRx = rx;
        lastTx = tx;
        return new RadioStatSnapshot(wifiRx, wifiTx, mobileRx, mobileTx);
    }

    private static boolean isWifi(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        } catch (Throwable e) {
            return true;
        }
    }

    public static class RadioStatSnapshot extends Snapshot<RadioStatSnapshot> {
        public final DigitEntry<Long> wifiRxBytes;
        public final DigitEntry<Long> wifiTxBytes;
        public final DigitEntry<Long> mobileRxBytes;
        public final DigitEntry<Long> mobileTxBytes;

        RadioStatSnapshot(long wifiRx, long wifiTx, long mobileRx, long mobileTx) {
            this.wifiRxBytes = new DigitEntry<>(wifiRx);
            this.wifiTxBytes = new DigitEntry<>(wifiTx);
            this.mobileRxBytes = new DigitEntry<>(mobileRx);
            this.mobileTxBytes = new DigitEntry<>(mobileTx);
        }

        @Override
        public Delta<RadioStatSnapshot> diff(RadioStatSnapshot bgn) {
            return new Delta<RadioStatSnapshot>(bgn, this) {
                @Override
                protected RadioStatSnapshot computeDelta() {
                    return new RadioStatSnapshot(end.wifiRxBytes.get() - bgn.wifiRxBytes.get(),
                            end.wifiTxBytes.get() - bgn.wifiTxBytes.get(),
                            end.mobileRxBytes.get() - bgn.mobileRxBytes.get(),
                            end.mobileTxBytes.get() - bgn.mobileTxBytes.get());
                }
            };
        }
    }
}
