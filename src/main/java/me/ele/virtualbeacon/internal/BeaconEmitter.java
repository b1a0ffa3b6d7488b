/*
 * Broadcasts a Bluetooth LE beacon advertisement whose payload carries a UUID, major, minor and
 * measured power, and serves as its own AdvertiseCallback. The package-level start, refresh and
 * stop methods only post work to one HandlerThread, so advertiser changes run in order on that
 * background thread. _start must run first because it fetches the advertiser that _refresh and
 * _stop share. _stop clears it, so later refreshes do nothing until the next start. running
 * follows the platform callbacks, not the calls.
 */
package me.ele.virtualbeacon.internal;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class BeaconEmitter extends AdvertiseCallback {

    private Context context;
    private BluetoothAdapter adapter;
    /**
     * Set by _start and cleared by _stop; null makes _refresh return false and _stop return at
     * once.
     */
    private BluetoothLeAdvertiser advertiser;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Reflects the last advertising callback received, not which method was last called.
     */
    private boolean running;

    /**
     * Leaves adapter null when the Bluetooth service is unavailable. It starts the handler thread
     * whose looper serializes all later start, refresh and stop work.
     */
    BeaconEmitter(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) adapter = manager.getAdapter();
        if (handlerThread == null) {
            handlerThread = new HandlerThread("virtualbeacon");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

    }

    /**
     * 1: error / no permission, 2: bluetooth on, 3: bluetooth off
     */
    int getBluetoothState() {
        try {
            if (adapter == null) return 1;
            // checkSelfPermission exists from API 23 onward, which _start ensures before calling
            // this; a null context or denied permission reports 1, just like a missing adapter.
            if (context == null || context.checkSelfPermission(Manifest.permission.BLUETOOTH)
                    != PackageManager.PERMISSION_GRANTED)
                return 1;
            if (adapter.isEnabled()) {
                return 2;
            } else {
                return 3;
            }
        } catch (Exception e) {
            LogCollector.error("BeaconEmitter", "getBluetoothState exception: " + e.toString());
            return 1;
        }
    }

    /**
     * 开始广播
     */
    void start(final String uuidString, final int major, final int minor, final int advertiseMode, final int txPowerLevel) {
        // Returns before advertising begins; the outcome appears only in logs and later in
        // isRunning.
        handler.post(new Runnable() {
            @Override
            public void run() {
                _start(uuidString, major, minor, advertiseMode, txPowerLevel);
            }
        });


    }

    private void _start(final String uuidString, final int major, final int minor, final int advertiseMode, final int txPowerLevel) {
        // Work proceeds only on API 23 or above; older systems get a log line and nothing else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only state 2, meaning adapter enabled and permission granted, continues; other
            // states return without logging.
            if (getBluetoothState() != 2) return;
            // Fetched again on every start, replacing any advertiser reference left from before.
            advertiser = adapter.getBluetoothLeAdvertiser();
            if (advertiser == null) {
                LogCollector.error("BeaconEmitter", "advertiser is null");
                return;
            }
            boolean ok = _refresh(uuidString, major, minor, advertiseMode, txPowerLevel);
            if (ok) {
                LogCollector.error("BeaconEmitter", "beacon_start");
            }
        } else {
            LogCollector.error("BeaconEmitter", "system sdk int < 23");
        }
    }

    /**
     * 刷新广播
     *
     * @param uuidString
     * @param major
     * @param minor
     */
    void refresh(final String uuidString, final int major, final int minor, final int advertiseMode, final int txPowerLevel) {
        // If stop already ran or start never obtained an advertiser, the posted _refresh returns
        // false without advertising.
        handler.post(new Runnable() {
            @Override
            public void run() {
                _refresh(uuidString, major, minor, advertiseMode, txPowerLevel);
            }
        });


    }

    private boolean _refresh(final String uuidString, final int major, final int minor, final int advertiseMode, final int txPowerLevel) {

        // UUID.fromString needs the dashed form, e.g. 12345678-1234-1234-1234-123456789abc; a null
        // string throws too, and the catch below handles both cases.
        UUID uuid = null;
        try {
            uuid = UUID.fromString(uuidString);
        } catch (Exception e) {
            LogCollector.error("VirtualBeacon", "invalid uuid uuid = " + uuidString + " exception: " + e.toString());
        }

        if (uuid == null) {
            LogCollector.error("invalid uuid", "uuid = " + uuidString);
            return false;
        }

        if (advertiser == null) return false;
        try {
            // Stops any advertisement tied to this callback before starting again with the same
            // callback, so a refresh replaces the broadcast instead of adding a second one.
            advertiser.stopAdvertising(this);

            advertiser.startAdvertising(
                    createAdvertiseSettings(advertiseMode, txPowerLevel),
                    createAdvertiseData(
                            uuid,
                            major,
                            minor,
                            (byte) -59),
                    this);
            LogCollector.error("VirtualBeacon", String.format("start advertising %s %s %s", uuidString, major, minor));
            // True means the request was handed to the stack, not that advertising started; the
            // real result arrives in onStartSuccess or onStartFailure.
            return true;
        } catch (Exception e) {
            LogCollector.error("startAdvertising failed", e.toString());
            return false;
        }
    }

    /**
     * 停止广播
     */
    void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                _stop();
            }
        });
    }

    /**
     * Returns early when no advertiser exists, so stopping twice is harmless.
     */
    private void _stop() {
        if (advertiser == null) return;
        LogCollector.error("BeaconEmitter", "beacon_stop");
        try {
            // If stopAdvertising throws, advertiser stays set, so a later stop can try again.
            advertiser.stopAdvertising(this);
            // 设定为空，方便进行判断
            advertiser = null;
        } catch (Exception e) {
            LogCollector.error("stopAdvertising failed", e.toString());
        }
    }

    private AdvertiseSettings createAdvertiseSettings(int advertiseMode, int txPowerLevel) {
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(advertiseMode);
        builder.setConnectable(true);
        // A timeout of 0 keeps advertising until stopped. Mode and power come straight from the
        // caller, and values outside the AdvertiseSettings constants make the builder throw
        // IllegalArgumentException, which _refresh catches as a failure.
        builder.setTimeout(0);
        builder.setTxPowerLevel(txPowerLevel);
        return builder.build();
    }

    private AdvertiseData createAdvertiseData(UUID uuid, int major, int minor, byte measuredPower) {

        // 23 bytes: 2 header bytes, 16 UUID bytes, 2 for major, 2 for minor and 1 for measured
        // power; 0x15 is 21, counting everything after the header.
        byte[] data = new byte[23];
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.BIG_ENDIAN);

        // fill beacon type
        bb.put((byte) 0x02);
        // fill length
        bb.put((byte) 0x15);

        // fill uuid
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());

        // fill major
        bb.putShort((short) major);

        // fill minor
        bb.putShort((short) minor);

        // fill measured power
        bb.put(measuredPower);

        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        // Attached as manufacturer-specific data under identifier 0x4C; the builder adds the
        // record type and identifier bytes in front of data.
        builder.addManufacturerData(0x4C, data);
        return builder.build();
    }


    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        // Marks the advertisement as live once the stack confirms it; isRunning reads this flag.
        LogCollector.error("startAdvirtising failure callback", "onStartSuccess");
        running = true;
    }

    @Override
    public void onStartFailure(int errorCode) {
        // errorCode is one of the AdvertiseCallback ADVERTISE_FAILED constants; running goes false
        // so isRunning reports the failure.
        running = false;
        LogCollector.error("startAdvirtising failure callback", "errorCode = " + errorCode);
    }

    /**
     * True only after a successful start callback and until a failure callback arrives.
     */
    public boolean isRunning() {
        return running;
    }
}
