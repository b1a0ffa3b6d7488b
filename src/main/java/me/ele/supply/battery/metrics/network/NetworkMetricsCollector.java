/*
 * Accumulates per-request byte counts, transfer times and request counts for wifi and mobile from
 * the statistics passed to commitFlow, and builds readings of those totals together with
 * device-wide traffic. init must run first: it sets up the device traffic reader and records the
 * device totals at that moment, so later readings report device traffic since init. getSnapshot
 * copies the running totals into a new reading. The totals keep accumulating until a failure
 * inside commitFlow zeroes them and flags the next reading as reset.
 */
package me.ele.supply.battery.metrics.network;

import android.content.Context;
import android.text.TextUtils;

import anet.channel.statist.RequestStatistic;

import me.ele.supply.battery.metrics.core.SystemMetricsCollector;
import me.ele.supply.battery.metrics.network.system.NetworkBytesCollector;
import me.ele.supply.battery.util.NBatteryLog;

@SuppressWarnings("unused")
public class NetworkMetricsCollector extends SystemMetricsCollector<NetworkMetrics> {

    private static final long MIN_VALID_TIME_MS = 0;
    /**
     * Accepted durations lie in (0, 36000]; anything outside that range is left out of the time
     * totals.
     */
    private static final long MAX_VALID_TIME_MS = 10 * 60 * 60;

    private static final int TCP_MSS = 1460;

    public long mobileRxDataByte = 0;
    public long mobileTxDataByte = 0;

    public long wifiRxDataByte = 0;
    public long wifiTxDataByte = 0;

    public long wifiRxDataTime = 0;
    public long wifiTxDataTime = 0;
    public long mobileRxDataTime = 0;
    public long mobileTxDataTime = 0;

    private int mobileCount = 0;
    private int wifiCount = 0;

    private NetworkBytesCollector byteCollector;
    private boolean needReset;
    /**
     * Buffers reused on every read of device traffic, created by NetworkBytesCollector in init.
     */
    private long[] totalBytes;
    private long[] totalPackets;
    /**
     * Device totals captured in init and subtracted from every later reading.
     */
    private NetworkMetrics baselineMetrics;

    public NetworkMetricsCollector(Context context) {
    }

    @Override
    public void init(Context context) {
        super.init(context);
        byteCollector = NetworkBytesCollector.create(context);
        totalBytes = NetworkBytesCollector.createByteArray();
        totalPackets = NetworkBytesCollector.createPacketArray();

        NetworkMetrics initializeMetrics = new NetworkMetrics();
        // baselineMetrics is still null at this point, so this reading keeps the absolute device
        // totals and becomes the baseline.
        fillSystemTraffic(initializeMetrics);
        baselineMetrics = initializeMetrics;
    }

    @Override
    public NetworkMetrics getSnapshot() {
        // Returns null while turned off; the calculator skips the interval when it gets null.
        if (!isTurnOn()) {
            return null;
        }
        NetworkMetrics networkMetrics = new NetworkMetrics();

        networkMetrics.isReset = needReset;

        networkMetrics.mobileRxDataByte = mobileRxDataByte;
        networkMetrics.mobileTxDataByte = mobileTxDataByte;

        networkMetrics.wifiRxDataByte = wifiRxDataByte;
        networkMetrics.wifiTxDataByte = wifiTxDataByte;

        networkMetrics.wifiRxDataTime = wifiRxDataTime;
        networkMetrics.wifiTxDataTime = wifiTxDataTime;
        networkMetrics.mobileRxDataTime = mobileRxDataTime;
        networkMetrics.mobileTxDataTime = mobileTxDataTime;

        networkMetrics.mobileCount = mobileCount;
        networkMetrics.wifiCount = wifiCount;

        fillSystemTraffic(networkMetrics);
        recordStack(networkMetrics);
        // The reset flag applies to exactly one reading, the first one taken after the counters
        // were zeroed.
        needReset = false;
        return networkMetrics;

    }

    private void fillSystemTraffic(NetworkMetrics metrics) {
        // Before init there is no reader, and the device-wide fields stay zero.
        if (byteCollector == null) {
            return;
        }

        // Fills the shared arrays. The code reads indices 0 to 7, sums even indices as received
        // and odd ones as sent, and counts 0, 1, 4 and 5 as wifi and 2, 3, 6 and 7 as mobile.
        byteCollector.getTotalBytes(totalBytes, totalPackets);
        metrics.sysMobileRxDataByte = totalBytes[2] + totalBytes[6];
        metrics.sysMobileTxDataByte = totalBytes[3] + totalBytes[7];

        metrics.sysWifiRxDataByte = totalBytes[0] + totalBytes[4];
        metrics.sysWifiTxDataByte = totalBytes[1] + totalBytes[5];


        metrics.sysMobileRxDataPacket = totalPackets[2] + totalPackets[6];
        metrics.sysMobileTxDataPacket = totalPackets[3] + totalPackets[7];

        metrics.sysWifiRxDataPacket = totalPackets[0] + totalPackets[4];
        metrics.sysWifiTxDataPacket = totalPackets[1] + totalPackets[5];

        if (null != baselineMetrics)
            metrics.diffSystemNetwork(metrics, baselineMetrics);
    }

    /**
     * Zeroes every per-request total and makes the next reading skip differencing, so the
     * calculator does not see negative changes.
     */
    private void ensureStackCounts() {
        mobileRxDataByte = 0;
        mobileTxDataByte = 0;
        wifiRxDataByte = 0;
        wifiTxDataByte = 0;
        wifiRxDataTime = 0;
        wifiTxDataTime = 0;
        mobileRxDataTime = 0;
        mobileTxDataTime = 0;
        mobileCount = 0;
        wifiCount = 0;

        needReset = true;
    }

    @Override
    public String getTag() {
        return "NetworkMetrics";
    }

    public void commitFlow(RequestStatistic requestStatistic) {
        if (!isEnable()) {
            return;
        }
        try {
            if (requestStatistic == null)
                return;

            addRecordStack(requestStatistic.url);

            NBatteryLog.e(getTag(), requestStatistic.url + ",sendDataSize："
                    + requestStatistic.sendDataSize + ",recDataSize:" + requestStatistic.recDataSize);

            //  根据经验值去掉错误数据
            boolean txDataTimeValid;
            boolean rxDataTimeValid;
            // Send time is firstDataTime. Receive time is recDataTime when oneWayTime is 0;
            // otherwise it is oneWayTime minus firstDataTime, which requires all three values to
            // be in range.
            txDataTimeValid = isValidDuration(requestStatistic.firstDataTime);
            if (requestStatistic.oneWayTime == 0L) {
                rxDataTimeValid = isValidDuration(requestStatistic.recDataTime);
            } else {
                rxDataTimeValid = isValidDuration(requestStatistic.oneWayTime)
                        && isValidDuration(requestStatistic.firstDataTime)
                        && isValidDuration(requestStatistic.oneWayTime - requestStatistic.firstDataTime);
            }
            // Invalid times are only logged; the bytes and the request count below are still
            // added.
            if (!txDataTimeValid || !rxDataTimeValid) {
                NBatteryLog.e(getTag(), requestStatistic.url + " 异常数据:"
                        + "txDataTimeValid:" + txDataTimeValid
                        + ",rxDataTimeValid:" + rxDataTimeValid);
            }

            // Only an exact "wifi" network type counts as wifi; any other value, null included,
            // goes to the mobile totals.
            if (TextUtils.equals("wifi", requestStatistic.netType)) {
                wifiTxDataByte += requestStatistic.sendDataSize;
                wifiRxDataByte += requestStatistic.recDataSize;

                if (txDataTimeValid) {
                    wifiTxDataTime += requestStatistic.firstDataTime;
                }
                if (rxDataTimeValid) {
                    if (requestStatistic.oneWayTime == 0L) {
                        wifiRxDataTime += requestStatistic.recDataTime;
                    } else {
                        // For example, a oneWayTime of 500 and a firstDataTime of 120 add 380 to
                        // the receive time.
                        wifiRxDataTime += requestStatistic.oneWayTime - requestStatistic.firstDataTime;
                    }
                }
                wifiCount++;
            } else {
                mobileTxDataByte += requestStatistic.sendDataSize;
                mobileRxDataByte += requestStatistic.recDataSize;

                if (txDataTimeValid) {
                    mobileTxDataTime += requestStatistic.firstDataTime;
                }
                if (rxDataTimeValid) {
                    if (requestStatistic.oneWayTime == 0L) {
                        mobileRxDataTime += requestStatistic.recDataTime;
                    } else {
                        mobileRxDataTime += requestStatistic.oneWayTime - requestStatistic.firstDataTime;
                    }
                }
                mobileCount++;

            }

        } catch (Exception e) {
            e.printStackTrace();
            NBatteryLog.e(getTag(), "commitFlow exception:", e);
            // On any failure the running totals are discarded rather than left half-updated.
            ensureStackCounts();
        }
    }


    private boolean isValidDuration(long duration) {
        return duration > MIN_VALID_TIME_MS && duration <= MAX_VALID_TIME_MS;
    }

}
