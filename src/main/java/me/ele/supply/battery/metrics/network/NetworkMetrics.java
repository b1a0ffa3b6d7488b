/*
 * Holds one reading of network activity: per-network byte, time and request totals gathered from
 * intercepted requests, plus device-wide byte and packet totals. diff turns two cumulative
 * readings into the change between them, which the calculator uses per interval. diffSystemNetwork
 * subtracts only the device-wide fields.
 */
package me.ele.supply.battery.metrics.network;

import me.ele.supply.battery.metrics.core.SystemMetrics;

public class NetworkMetrics extends SystemMetrics<NetworkMetrics> {

    /**
     * Set on the reading taken right after the collector zeroed its counters; diff then returns
     * that reading as it is, because subtracting an older, larger baseline would give negative
     * values.
     */
    public boolean isReset;

    public long mobileRxDataByte = 0;
    public long mobileTxDataByte = 0;

    public long wifiRxDataByte = 0;
    public long wifiTxDataByte = 0;

    public long wifiRxDataTime = 0;
    public long wifiTxDataTime = 0;
    public long mobileRxDataTime = 0;
    public long mobileTxDataTime = 0;

    /**
     * Number of requests seen for each network type.
     */
    public long mobileCount = 0;
    public long wifiCount = 0;


    //全局字节数大小
    public long sysMobileRxDataByte = 0;
    public long sysMobileTxDataByte = 0;
    public long sysWifiRxDataByte = 0;
    public long sysWifiTxDataByte = 0;

    //全局包数量
    public long sysMobileRxDataPacket = 0;
    public long sysMobileTxDataPacket = 0;
    public long sysWifiRxDataPacket = 0;
    public long sysWifiTxDataPacket = 0;


    @Override
    public NetworkMetrics diff(NetworkMetrics baseline) {
        // With no baseline, the whole reading counts as the change; a reset reading is also
        // returned unchanged rather than as a new object.
        if (baseline == null || isReset) {
            return this;
        }
        NetworkMetrics ret = new NetworkMetrics();

        // Each field is the current value minus the baseline; for example, mobileRxDataByte 5000
        // against a baseline of 3000 yields 2000.
        ret.mobileRxDataByte = mobileRxDataByte - baseline.mobileRxDataByte;
        ret.mobileTxDataByte = mobileTxDataByte - baseline.mobileTxDataByte;

        ret.wifiRxDataByte = wifiRxDataByte - baseline.wifiRxDataByte;
        ret.wifiTxDataByte = wifiTxDataByte - baseline.wifiTxDataByte;

        ret.wifiRxDataTime = wifiRxDataTime - baseline.wifiRxDataTime;
        ret.wifiTxDataTime = wifiTxDataTime - baseline.wifiTxDataTime;

        ret.mobileRxDataTime = mobileRxDataTime - baseline.mobileRxDataTime;
        ret.mobileTxDataTime = mobileTxDataTime - baseline.mobileTxDataTime;

        ret.mobileCount = mobileCount - baseline.mobileCount;
        ret.wifiCount = wifiCount - baseline.wifiCount;


        ret.sysMobileRxDataByte = sysMobileRxDataByte - baseline.sysMobileRxDataByte;
        ret.sysMobileTxDataByte = sysMobileTxDataByte - baseline.sysMobileTxDataByte;

        ret.sysWifiRxDataByte = sysWifiRxDataByte - baseline.sysWifiRxDataByte;
        ret.sysWifiTxDataByte = sysWifiTxDataByte - baseline.sysWifiTxDataByte;


        ret.sysMobileRxDataPacket = sysMobileRxDataPacket - baseline.sysMobileRxDataPacket;
        ret.sysMobileTxDataPacket = sysMobileTxDataPacket - baseline.sysMobileTxDataPacket;

        ret.sysWifiRxDataPacket = sysWifiRxDataPacket - baseline.sysWifiRxDataPacket;
        ret.sysWifiTxDataPacket = sysWifiTxDataPacket - baseline.sysWifiTxDataPacket;

        // The recorded call stacks are passed to the result by reference, not subtracted.
        ret.stackList = stackList;
        return ret;
    }

    /**
     * Writes into ret the device-wide fields of this reading minus baseline and leaves the other
     * fields of ret untouched. The collector passes the same object as both this and ret, which
     * works because each field is read before it is overwritten.
     */
    public void diffSystemNetwork(NetworkMetrics ret, NetworkMetrics baseline) {
        ret.sysMobileRxDataByte = sysMobileRxDataByte - baseline.sysMobileRxDataByte;
        ret.sysMobileTxDataByte = sysMobileTxDataByte - baseline.sysMobileTxDataByte;

        ret.sysWifiRxDataByte = sysWifiRxDataByte - baseline.sysWifiRxDataByte;
        ret.sysWifiTxDataByte = sysWifiTxDataByte - baseline.sysWifiTxDataByte;


        ret.sysMobileRxDataPacket = sysMobileRxDataPacket - baseline.sysMobileRxDataPacket;
        ret.sysMobileTxDataPacket = sysMobileTxDataPacket - baseline.sysMobileTxDataPacket;

        ret.sysWifiRxDataPacket = sysWifiRxDataPacket - baseline.sysWifiRxDataPacket;
        ret.sysWifiTxDataPacket = sysWifiTxDataPacket - baseline.sysWifiTxDataPacket;
    }
}
