/*
 * Converts the change in network activity between two collector readings into estimated charge use
 * and copies the traffic figures into a slipper. Currents are read from the power profile once, at
 * construction; a controller current of zero falls back to the radio-active or wifi-active
 * current. Each calculatorPower call diffs the newest reading against the last stored one, so
 * calls must come in time order, and every successful call moves that baseline forward.
 */
package me.ele.supply.battery.metrics.network;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

public class NetworkMetricsCalculator extends SystemMetricsCalculator<NetworkMetricsCollector, NetworkMetrics> {

    //Current (mA) while the modem radio is active
    private double powerRadioActive = NPowerProfileProxy.getRadioActive();
    //Current (mA) while the wifi is active
    private double powerWifiActive = NPowerProfileProxy.getWifiActive();

    // Estimated power (mAh) per packet, applied to the system packet counts
    private double mobilePowerPerPacket = calcMobilePowerPerPacket();
    /**
     * Both per-packet values come from static helpers that query the profile directly, so they do
     * not see the constructor's fallbacks.
     */
    private double wifiPowerPerPacket = calcWifiPowerPerPacket();


    /**
     * Current (mA) while receiving data via the modem
     */
    private double modemControllerRx = NPowerProfileProxy.getModemControllerRx();

    /**
     * These are set in the constructor, which runs after the field initializers, so each fallback
     * can use the active currents that are already loaded.
     */
    private double modemControllerTx;
    private double wifiControllerRx;
    private double wifiControllerTx;

    public NetworkMetricsCalculator() {
        //Fall back to powerRadioActive
        if (modemControllerRx == 0.0) {
            modemControllerRx = powerRadioActive;
        }
        modemControllerTx = NPowerProfileProxy.getModemControllerTx();
        if (modemControllerTx == 0.0) {
            modemControllerTx = powerRadioActive;
        }
        wifiControllerRx = NPowerProfileProxy.getWifiControllerRx();
        if (wifiControllerRx == 0.0) {
            wifiControllerRx = powerWifiActive;
        }
        wifiControllerTx = NPowerProfileProxy.getWifiControllerTx();
        if (wifiControllerTx == 0.0) {
            wifiControllerTx = powerWifiActive;
        }
        NBatteryLog.d("NetworkMetrics", "mMobilePowerPerPacket=" + mobilePowerPerPacket
                + ",mWifiPowerPerPacket=" + wifiPowerPerPacket
                + ",mPowerRadioActiveMa=" + powerRadioActive
                + ",mPowerWifiActiveMa=" + powerWifiActive
                + ",mModemControllerRxMa=" + modemControllerRx
                + ",mModemControllerTxMa=" + modemControllerTx
                + ",mWifiControllerRxMa=" + wifiControllerRx
                + ",mWifiControllerTxMa=" + wifiControllerTx);
    }

    @Override
    public void calculatorPower(NBatterySlipper slipper, NetworkMetricsCollector collector) {
        // When switched off or given no collector, nothing is written and lastSnapshot is kept, so
        // the next successful call covers the skipped time.
        if (!mTurnOn || collector == null) {
            return;
        }
        NetworkMetrics currentSnapshot = collector.getSnapshot();
        // A null reading, which the collector returns while turned off, is handled the same way.
        if (currentSnapshot == null) {
            return;
        }
        // When lastSnapshot is null or the reading is flagged as reset, diff returns the reading
        // itself. In the charge formulas below, 2000 ms receiving at 100 mA plus 1000 ms sending
        // at 200 mA gives 400000 / 3.6E06, about 0.111 mAh.
        NetworkMetrics snapshot = currentSnapshot.diff(lastSnapshot);

        // time (ms) * current (mA) / ms per hour = mAh
        slipper.mobileNetworkPowerMah = (snapshot.mobileRxDataTime *
                modemControllerRx + snapshot.mobileTxDataTime *
                modemControllerTx) / 3.6E06;
        // The raw times and the request count are stored alongside the estimate.
        slipper.mobileRxDataTimeMs = snapshot.mobileRxDataTime;
        slipper.mobileTxDataTimeMs = snapshot.mobileTxDataTime;
        slipper.mobileNetworkCount = snapshot.mobileCount;

        slipper.wifiNetworkPowerMah = (snapshot.wifiRxDataTime *
                wifiControllerRx + snapshot.wifiTxDataTime *
                wifiControllerTx) / 3.6E06;
        slipper.wifiRxDataTimeMs = snapshot.wifiRxDataTime;
        slipper.wifiTxDataTimeMs = snapshot.wifiTxDataTime;
        slipper.wifiNetworkCount = snapshot.wifiCount;

        NBatteryLog.d(collector.getTag(), "mobileNetworkPowerMah："
                + slipper.mobileNetworkPowerMah
                + ",wifiNetworkPowerMah："
                + slipper.wifiNetworkPowerMah
                + ",mobileRxDataTime:" + snapshot.mobileRxDataTime
                + ",mobileTxDataTime:" + snapshot.mobileTxDataTime
                + ",wifiRxDataTime:" + snapshot.wifiRxDataTime
                + ",wifiTxDataTime:" + snapshot.wifiTxDataTime
                + ",wifiCount："
                + snapshot.wifiCount
                + ",mobileCount："
                + snapshot.mobileCount);
        updateSlipper(slipper, snapshot);
        slipper.addCallStack("network", snapshot.stackList);

        // The raw cumulative reading becomes the next baseline, while the computed change is kept
        // in diffSnapshot.
        lastSnapshot = currentSnapshot;
        diffSnapshot = snapshot;
    }

    /**
     * Copies byte and packet changes into the slipper and estimates device-wide charge as the
     * packet count times a fixed per-packet charge, without using transfer time.
     */
    private void updateSlipper(NBatterySlipper slipper, NetworkMetrics snapshot) {
        slipper.mobileRxDataByte = snapshot.mobileRxDataByte;
        slipper.mobileTxDataByte = snapshot.mobileTxDataByte;

        slipper.wifiRxDataByte = snapshot.wifiRxDataByte;
        slipper.wifiTxDataByte = snapshot.wifiTxDataByte;

        slipper.sysMobileRxDataByte = snapshot.sysMobileRxDataByte;
        slipper.sysMobileTxDataByte = snapshot.sysMobileTxDataByte;

        slipper.sysWifiRxDataByte = snapshot.sysWifiRxDataByte;
        slipper.sysWifiTxDataByte = snapshot.sysWifiTxDataByte;

        slipper.sysMobileRxDataPacket = snapshot.sysMobileRxDataPacket;
        slipper.sysMobileTxDataPacket = snapshot.sysMobileTxDataPacket;

        slipper.sysWifiRxDataPacket = snapshot.sysWifiRxDataPacket;
        slipper.sysWifiTxDataPacket = snapshot.sysWifiTxDataPacket;

        NBatteryLog.d("NetworkByte", "mrx:" + (snapshot.mobileRxDataByte / 1f) + ",mtx:" + (snapshot.mobileTxDataByte / 1f) +
                ",wrx:" + (snapshot.wifiRxDataByte / 1f) + ",wtx:" + (snapshot.wifiTxDataByte / 1f));
        NBatteryLog.d("NetworkByte", "流量Byte mtx:" + (snapshot.sysMobileTxDataByte / 1f) + ",mrx:" + (snapshot.sysMobileRxDataByte / 1f) +
                ",wtx:" + (snapshot.sysWifiTxDataByte / 1f) + ",wrx:" + (snapshot.sysWifiRxDataByte / 1f));

        NBatteryLog.d("NetworkPacket", "流量包 mtx:" + (snapshot.sysMobileTxDataPacket) + ",mrx:" + (snapshot.sysMobileRxDataPacket) +
                ",wtx:" + (snapshot.sysWifiTxDataPacket) + ",wrx:" + (snapshot.sysWifiRxDataPacket));

        // For example, 1000 sent plus 3000 received mobile packets give 4000 times
        // mobilePowerPerPacket.
        slipper.sysMobileNetworkPowerMah = mobilePowerPerPacket * (snapshot.sysMobileTxDataPacket + snapshot.sysMobileRxDataPacket);
        slipper.sysWifiNetworkPowerMah = wifiPowerPerPacket * (snapshot.sysWifiTxDataPacket + snapshot.sysWifiRxDataPacket);
        NBatteryLog.d("NetworkMetrics", "sysMobileNetworkPowerMah:"+slipper.sysMobileNetworkPowerMah+",sysWifiNetworkPowerMah:"+slipper.sysWifiNetworkPowerMah);
    }

    private static double calcMobilePowerPerPacket() {
        // Scales the current chosen by estimateRadioActivePower down by fixed divisors; the result
        // is computed once per calculator.
        return estimateRadioActivePower() / 3600.0 / 12.20703125 / 3600.0;
    }

    /**
     * Prefers the profile's radio-active current. Only when that is zero does it use the mean of
     * the modem receive and transmit currents; for example, 100 and 200 mA give 150 mA.
     */
    private static double estimateRadioActivePower() {
        double power = NPowerProfileProxy.getRadioActive();
        //Fall back to power(TX) and power(RX)
        if (power != 0.0) {
            return power;
        }
        power = 0.0;
        power += NPowerProfileProxy.getModemControllerRx();
        power += NPowerProfileProxy.getModemControllerTx();
        // don't forget to divide this value by 2....
        power /= 2.0;
        return power;
    }

    private static double calcWifiPowerPerPacket() {
        return estimateWifiActivePower() / 3600.0 / 61.03515625;
    }

    /**
     * Same rule for wifi: the wifi-active current if it is nonzero, otherwise the mean of the wifi
     * controller receive and transmit currents.
     */
    private static double estimateWifiActivePower() {
        double power = NPowerProfileProxy.getWifiActive();
        //Fall back to the average of wifi controller RX and TX
        if (power != 0.0) {
            return power;
        }
        power = 0.0;
        power += NPowerProfileProxy.getWifiControllerRx();
        power += NPowerProfileProxy.getWifiControllerTx();
        // don't forget to divide this value by 2....
        power /= 2.0;
        return power;
    }
}
