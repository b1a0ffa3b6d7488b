/*
 * Process-wide singleton that turns beacon configuration into running state: it decides whether a
 * BeaconEmitter advertises and whether BeaconReceiver runs. Configuration arrives as push messages
 * (a string, a JSON tree or a map, parsed with Gson), as direct config responses, as failures, or
 * as explicit start, stop and option calls. Each path builds or changes a BeaconOption and then
 * calls _updateServiceState, which brings the emitter and receiver in line with that option. A
 * config response that keeps emitting may also set an RTC alarm that broadcasts the next
 * major/minor option as JSON. Bluetooth turning on and activity resumes run the same
 * reconciliation again.
 */
package me.ele.virtualbeacon.internal;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.ut.device.UTDevice;

import java.util.Map;
import java.util.Random;

import me.ele.virtualbeacon.BeaconOption;
import me.ele.virtualbeacon.ClientInfo;
import me.ele.virtualbeacon.ClientInfoGenerator;
import me.ele.virtualbeacon.OnOptionChangeListener;
import me.ele.virtualbeacon.VirtualBeaconEnv;

@SuppressWarnings("FieldCanBeLocal")
public class VirtualBeaconInternal {

    /**
     * Preference key written as true by every handled group message and config update;
     * isDefaultUploadOn reads it with a default of true when it was never written.
     */
    private static final String DEFAULT_UPLOAD_ON_KEY = "defaultUploadOn";

    /**
     * Created once by init; most static entry points do nothing, or return null/false/0, while it
     * is still null.
     */
    private static VirtualBeaconInternal instance;

    /**
     * Lets NaN and Infinity be written instead of rejected; the same instance parses pushes and
     * serializes the scheduled next option.
     */
    private static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    /**
     * Pending alarm intent for the next option; _setOption cancels it, so any newer option drops a
     * previously scheduled one.
     */
    private PendingIntent nextConfigUdate;

    private VirtualBeaconEnv env = VirtualBeaconEnv.PRODUCTION;

    private BeaconEmitter emitter;

    private Application context;

    private AlarmManager alarmManager;

    private SharedPreferences preferences;

    private ClientInfoGenerator generator;

    private String deviceId;

    /**
     * Current option; _setOption replaces it as a whole, while start, stop and failure handling
     * change this object in place.
     */
    private BeaconOption option = new BeaconOption();

    private OnOptionChangeListener listener;

    private Handler handler;

    /**
     * Last delayed start posted by _start, kept so a later start or stop can remove it from the
     * handler.
     */
    private Runnable pendingStart;

    private Random random = new Random();

    /**
     * Listens for Bluetooth adapter state changes; only STATE_ON triggers reconciliation, so
     * turning Bluetooth off or a missing extra (read as 0) does nothing here.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    LogCollector.error("VirtualBeacon", "VirtualBeaconInternal STATE_ON");
                    _updateServiceState();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A second init does not rebuild anything: it swaps in the generator if it is non-null and
     * starts the receiver again.
     */
    public static void init(Application app, ClientInfoGenerator generator) {
        if (instance == null) {
            instance = new VirtualBeaconInternal(app, generator);
        } else {
            updateClientInfo(generator);
        }
    }

    public static void setEnv(VirtualBeaconEnv env) {
        if (instance != null) {
            instance._setEnv(env);
        }
    }

    public static VirtualBeaconEnv getEnv() {
        if (instance != null) {
            return instance.env;
        }

        return null;
    }

    public static void start() {
        LogCollector.error("VirtualBeacon", "start instance is " + ((instance == null) ? "null" : "not null"));
        if (instance != null) {
            instance._start();
        }
    }

    public static void stop() {
        LogCollector.error("VirtualBeacon", "stop instance is " + ((instance == null) ? "null" : "not null"));
        if (instance != null) {
            instance._stop();
        }
    }

    public static void notifyClientInfoChanged() {
        if (instance != null) {
            instance._nofityClientInfoChanged();
        }
    }

    public static void updateClientInfo(ClientInfoGenerator generator) {
        LogCollector.error("VirtualBeacon", "updateClientInfo instance is " + ((instance == null) ? "null" : "not null"));
        if (instance != null) {
            instance._updateClientInfo(generator);
        }
    }

    /**
     * Returns null when uninitialised, when no generator is set, or when the generator throws (the
     * exception is logged).
     */
    public static ClientInfo generateClientInfo() {
        if (instance == null || instance.generator == null) {
            return null;
        }

        try {
            return instance.generator.generateClientInfo();
        } catch (Exception e) {
            LogCollector.error("generateClientInfo: ", e.toString());
        }

        return null;
    }

    /**
     * Parsing and hand-off share one try block, so malformed JSON and a call made before init are
     * both logged and swallowed.
     */
    public static void handlePushMessage(String message) {
        try {
            final BeaconConfigResponse config = gson.fromJson(message, BeaconConfigResponse.class);
            instance.handlePushMessage(config);
        } catch (Exception e) {
            LogCollector.error("handlePushMessage", e.toString());
        }
    }

    public static void handlePushMessage(JsonElement json) {
        try {
            final BeaconConfigResponse config = gson.fromJson(json, BeaconConfigResponse.class);
            instance.handlePushMessage(config);
        } catch (Exception e) {
            LogCollector.error("handlePushMessage", e.toString());
        }
    }

    /**
     * The map is first turned into a JSON tree so it is bound to BeaconConfigResponse by the same
     * Gson field mapping as the other overloads.
     */
    public static void handlePushMessage(Map<String, Object> data) {
        try {
            final BeaconConfigResponse config = gson.fromJson(gson.toJsonTree(data), BeaconConfigResponse.class);
            instance.handlePushMessage(config);
        } catch (Exception e) {
            LogCollector.error("handlePushMessage", e.toString());
        }
    }

    public static void handleConfigUpdate(BeaconConfigResponse response) {
        if (instance != null) {
            instance._handleConfigUpdate(response);
        }
    }

    public static void handleFailure(boolean uploadOn) {
        if (instance != null) {
            instance._handleFailure(uploadOn);
        }
    }

    /**
     * True only on API 23 and later, with both Bluetooth permissions granted and the emitter
     * reporting state 2.
     */
    public static boolean isBluetoothOn() {
        return instance != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                instance.isBluetoothPermissionGranted() && instance.emitter.getBluetoothState() == 2;
    }

    public static boolean bluetoothPermissionGranted() {
        if (instance != null) {
            return instance.isBluetoothPermissionGranted();
        }

        return false;
    }

    /**
     * Returns 0 when uninitialised, when there is no emitter, or below API 23; otherwise it is the
     * emitter's own value.
     */
    public static int getBluetoothState() {
        if (instance == null || instance.emitter == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        return instance.emitter.getBluetoothState();
    }

    public static boolean isCollectingPhoneState() {
        return instance != null && BeaconReceiver.isRunning();
    }

    public static boolean isEmittingSignal() {
        return instance != null && instance.emitter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && instance.emitter.isRunning();
    }

    /**
     * Defaults to true when the key was never written; returns false before init, because the null
     * instance throws and the exception is caught.
     */
    public static boolean isDefaultUploadOn() {
        try {
            return instance.preferences.getBoolean(DEFAULT_UPLOAD_ON_KEY, true);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setOption(BeaconOption option) {
        if (instance != null) {
            instance._setOption(option);
        }
    }

    public static BeaconOption getOption() {
        if (instance != null) {
            return instance.option;
        }

        return null;
    }

    public static void setOnOptionChangeListener(OnOptionChangeListener listener) {
        instance.listener = listener;
    }

    public static Gson getGson() {
        return gson;
    }

    public static void refreshBeaconEmitter() {
        if (instance != null) {
            instance._refreshBeaconEmitter();
        }
    }

    public static void setBusiness(boolean isBusiness) {
        if (instance != null) {
            instance._setBusiness(isBusiness);
        }
    }

    /**
     * The Bluetooth receiver is registered outside the try block. If a SecurityException occurs,
     * the steps after the failing call are skipped, but the instance is still built and usable.
     */
    private VirtualBeaconInternal(Application app, ClientInfoGenerator generator) {
        this.context = app;
        this.generator = generator;
        this.emitter = new BeaconEmitter(app);
        this.alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        this.preferences = app.getSharedPreferences("me.ele.vb.i.vbi", Context.MODE_PRIVATE);
        LogCollector.error("VirtualBeacon", "VirtualBeaconInternal init");
        receiverBluetoothOnOff(broadcastReceiver);
        try {
            app.registerReceiver(new PowerReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            BeaconReceiver.init(app);

            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                // Starts at construction, so the first resume check can run only once five minutes
                // have passed since init.
                long lastCheckTime = System.currentTimeMillis();

                @Override
                public void onActivityResumed(Activity activity) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    LogCollector.error("VirtualBeacon", "VirtualBeaconInternal onActivityResumed");
                    // at most every five minutes, restart the receiver if it should run but has stopped
                    if ((currentTimeMillis - lastCheckTime > 5 * 60 * 1000) &&
                            BeaconReceiver.isShouldRun() && !BeaconReceiver.isRunning()) {
                        LogCollector.error("VirtualBeacon", "VirtualBeaconInternal onActivityResumed _updateServiceState");
                        _updateServiceState();
                        lastCheckTime = currentTimeMillis;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            });
        } catch (SecurityException e) {
            LogCollector.error("VirtualBeacon", "VirtualBeaconInternal init SecurityException: " + e.toString());
        }
    }

    /**
     * Setting the same env is a no-op; a real change stops both the emitter and the receiver, then
     * reconciliation restarts whatever the current option allows.
     */
    private void _setEnv(VirtualBeaconEnv env) {
        if (this.env == env) {
            return;
        }

        this.env = env;
        emitter.stop();
        BeaconReceiver.stop(context);
        _updateServiceState();
    }

    private void _start() {
        // The start runs after 500 ms; a stop() or a later start() issued before then cancels it.
        if (pendingStart != null) {
            getHandler().removeCallbacks(pendingStart);
        }
        // The runnable is stored as it is posted so _stop or the next _start can cancel it. It
        // enables the option but leaves emitSignal as it was.
        getHandler().postDelayed(pendingStart = new Runnable() {
            @Override
            public void run() {
                LogCollector.error("VirtualBeacon", "VirtualBeaconInternal _start postDelayed");
                VirtualBeaconInternal.this.option.setEnabled(true);
                _updateServiceState();
            }
        }, 500);
    }

    /**
     * Cancels any pending delayed start first; otherwise that start could re-enable the option 500
     * ms after this stop.
     */
    private void _stop() {
        if (pendingStart != null) {
            getHandler().removeCallbacks(pendingStart);
        }
        option.setEnabled(false);
        option.setEmitSignal(false);
        _updateServiceState();
    }

    /**
     * Starts the receiver whatever option.isEnabled says.
     */
    public void _nofityClientInfoChanged() {
        BeaconReceiver.start(context);
    }

    /**
     * A null generator keeps the previous one; the receiver is started either way.
     */
    public void _updateClientInfo(ClientInfoGenerator generator) {
        if (generator != null) {
            this.generator = generator;
        }

        BeaconReceiver.start(context);
    }

    /**
     * Restarts advertising with the current parameters only when permission is granted and
     * emitting is on; the enabled flag is not checked here.
     */
    public void _refreshBeaconEmitter() {
        if (isBluetoothPermissionGranted()) {
            if (option.isEmitSignal()) {
                emitter.refresh(option.getUuid(), option.getMajor(), option.getMinor(), option.getAdvertiseMode(), option.getTxPowerLevel());
            }
        }
    }

    /**
     * Turning business off stops at once. Turning it on goes through start, with its 500 ms delay,
     * and only when the receiver is not already running.
     */
    private void _setBusiness(boolean business) {
        LogCollector.error("VirtualBeacon", "isBusiness is " + business);
        BeaconReceiver.setBusiness(business);
        if (!business) {
            stop();
        } else if (!BeaconReceiver.isRunning()) {
            start();
        }
    }

    /**
     * Always false below API 23, so the emitter is never started on those versions. Only the
     * BLUETOOTH and BLUETOOTH_ADMIN permissions are checked.
     */
    private boolean isBluetoothPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
        } else {
            return false;
        }
    }

    public static void updateServiceState() {
        if (instance != null) {
            instance._updateServiceState();
        }
    }

    /**
     * Clearing emitSignal before the emitter decision ensures a disabled option never advertises.
     * The receiver is started only when it is not already running, so it is not restarted. An
     * exception is logged and swallowed, so the emitter may already have changed state while the
     * receiver has not.
     */
    private void _updateServiceState() {
        try {
            if (!option.isEnabled()) {
                option.setEmitSignal(false);
            }
            LogCollector.error("VirtualBeacon", "_updateServiceState isEnabled: " + option.isEnabled() + " isBluetoothPermissionGranted: " + isBluetoothPermissionGranted());
            if (option.isEmitSignal() && isBluetoothPermissionGranted()) {
                emitter.start(option.getUuid(), option.getMajor(), option.getMinor(), option.getAdvertiseMode(), option.getTxPowerLevel());
            } else {
                emitter.stop();
            }

            if (option.isEnabled()) {
                if (!BeaconReceiver.isRunning()) {
                    BeaconReceiver.start(context);
                }
            } else {
                BeaconReceiver.stop(context);
            }
        } catch (Exception e) {
            LogCollector.error("VirtualBeacon", "_updateServiceState Exception: " + e.toString());
        }
    }

    /**
     * Created lazily on the main looper, so delayed starts and listener callbacks always run on
     * the main thread.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        return handler;
    }

    /**
     * Cancels the scheduled alarm before storing the new option, so an update from a push or a
     * direct call overrides the scheduled major/minor. The listener gets the same object that was
     * stored, delivered on the main thread. Any exception is dropped.
     */
    private void _setOption(BeaconOption option) {
        try {
            if (nextConfigUdate != null) {
                alarmManager.cancel(nextConfigUdate);
                nextConfigUdate = null;
            }

            this.option = option;
            _updateServiceState();

            if (listener != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOptionChanged(option);
                    }
                });
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The device id is taken from the generator once and then cached. A null or empty response
     * device id makes it a group message. Otherwise it applies only if it matches the cached id or
     * the utdid, ignoring case (for example "ABC" matches a cached "abc"); any other id is
     * ignored.
     */
    private void handlePushMessage(BeaconConfigResponse response) {
        if (response == null) {
            LogCollector.error("handlePushMessage", "response == null");
            return;
        }
        LogCollector.error("VirtualBeacon", "handlePushMessage: " + gson.toJson(response));

        if (deviceId == null) {
            final ClientInfo clientInfo = generateClientInfo();
            if (clientInfo == null) {
                LogCollector.error("VirtualBeacon", "generateClientInfo returns null");
                return;
            }

            deviceId = clientInfo.getDeviceId();
        }

        if (deviceId == null) {
            return;
        }

        final String utdid = UTDevice.getUtdid(context);
        // An empty id is treated the same as a missing one, so both reach every device.
        final boolean isGroupMessage = response.getDeviceId() == null || response.getDeviceId().equals("");
        final boolean uuidMatched = deviceId.equalsIgnoreCase(response.getDeviceId()) ||
                utdid.equalsIgnoreCase(response.getDeviceId());

        if (isGroupMessage) {
            handleGroupMessage(response);
        } else if (uuidMatched) {
            _handleConfigUpdate(response);
        }
    }

    /**
     * Copies the current option and changes only the enabled flag, keeping the uuid, major/minor
     * and emitting state. The resulting _setOption still cancels any scheduled next-option alarm.
     */
    private void handleGroupMessage(BeaconConfigResponse response) {
        final BeaconOption newOption = option.clone();
        newOption.setEnabled(response.isUploadOn());
        _setOption(newOption);
        preferences.edit().putBoolean(DEFAULT_UPLOAD_ON_KEY, true).apply();

    }

    /**
     * An invalid uuid or a negative current major/minor turns off beaconOn but keeps uploadOn. The
     * negative-value case is logged only when the server asked to emit.
     */
    private void _handleConfigUpdate(final BeaconConfigResponse response) {

        if (response.getUuid() == null || response.getUuid().isEmpty()) {
            LogCollector.error("invalid beacon config", "uuid = null");
            response.setBeaconOn(false);
        }

        if (response.getCurrentMajor() < 0 || response.getCurrentMinor() < 0) {
            if (response.isBeaconOn()) {
                LogCollector.error("invalid beacon config", String.format("uuid = %s, current major = %s, current minor = %s",
                        response.getUuid(), response.getCurrentMajorHex(), response.getCurrentMinorHex()));
            }
            response.setBeaconOn(false);
        }
        preferences.edit().putBoolean(DEFAULT_UPLOAD_ON_KEY, true).apply();

        // The new option is built fresh from the response, so nothing from the previous option
        // carries over.
        final BeaconOption current = new BeaconOption();
        current.setEmitSignal(response.isBeaconOn());
        current.setEnabled(response.isUploadOn());
        current.setUuid(response.getUuid());
        current.setMajor(response.getCurrentMajor());
        current.setMinor(response.getCurrentMinor());
        current.setAdvertiseMode(response.getAdvertiseMode());
        current.setTxPowerLevel(response.getTxPowerLevel());

        _setOption(current);

        // A next-option alarm is scheduled only when this config keeps emitting; a negative next
        // major/minor also cancels scheduling after logging.
        if (alarmManager == null || !current.isEmitSignal()) {
            return;
        }

        if (response.getNextMajor() < 0 || response.getNextMinor() < 0) {
            LogCollector.error("invalid beacon config", String.format("next major = %s, next minor = %s",
                    response.getNextMajorHex(), response.getNextMinorHex()));
            return;
        }

        // Turns a server-relative delay into local wall-clock time, matching RTC_WAKEUP. For
        // example, server time 1000 and next start 1300 (in seconds) give now + 300000 ms,
        // whatever the offset between the local and server clocks.
        final long currentElapsed = System.currentTimeMillis();
        final long timeDiffByServer = (response.getNextStartTime() - response.getBeaconServerTime()) * 1000L;
        final long nextConfigUpdateAt = currentElapsed + timeDiffByServer;

        // Skipped only when the sum is not positive. A smaller negative difference still gives a
        // past time, which AlarmManager triggers right away.
        if (nextConfigUpdateAt <= 0) {
            return;
        }

        // Mirrors the current option except for major and minor, which come from the response's
        // next values.
        final BeaconOption next = new BeaconOption();
        next.setEmitSignal(response.isBeaconOn());
        next.setEnabled(response.isUploadOn());
        next.setUuid(response.getUuid());
        next.setMajor(response.getNextMajor());
        next.setMinor(response.getNextMinor());
        next.setAdvertiseMode(response.getAdvertiseMode());
        next.setTxPowerLevel(response.getTxPowerLevel());
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending broadcast with this
        // action, so only one next-option alarm exists at a time.
        Intent intent = new Intent("me.ele.virtualbeacon.config").putExtra("option", gson.toJson(next));
        nextConfigUdate = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            // up to one minute of random delay on top of the scheduled time
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextConfigUpdateAt + random.nextInt(1 * 60 * 1000), nextConfigUdate);
        } catch (Exception e) {
            LogCollector.error("alarmmanager", e.getMessage());
        }
    }


    /**
     * Changes the current option in place: emitting always stops and receiving follows uploadOn.
     * Unlike _setOption, it does not notify the listener or cancel a scheduled alarm.
     */
    private void _handleFailure(boolean uploadOn) {
        option.setEmitSignal(false);
        option.setEnabled(uploadOn);
        _updateServiceState();
    }

    /**
     * Does nothing if the receiver or context is null. Otherwise it registers for adapter state
     * changes and keeps the receiver in the field; the constructor passes that same field in.
     */
    protected void receiverBluetoothOnOff(BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver == null || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(broadcastReceiver, filter);
        this.broadcastReceiver = broadcastReceiver;
    }

}
