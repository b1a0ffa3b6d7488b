/*
 * Wraps Android and Java calls that reach privacy-sensitive data, such as the clipboard, running
 * tasks, sensors, SMS, phone and Wi-Fi state, accounts, installed packages, network addresses and
 * device identifiers. Each static method takes the real receiver first, then the real method's
 * arguments. Each method first offers the call to the IpChange dispatch hook. Otherwise it reports
 * a PrivacyEvent to the shared PrivacyManager and then forwards to the real API. Most report on
 * every call, some only when privacy is not agreed or for specific packages, hosts or URIs. invoke
 * routes reflective telephony and serial lookups to PrivacyDevice.
 */
package p.r.o.x.y;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import me.ele.privacy.error.InvokeOriginalMethodException;
import me.ele.privacycheck.PrivacyConfig;
import me.ele.privacycheck.PrivacyDataCallback;
import me.ele.privacycheck.PrivacyEvent;
import me.ele.privacycheck.PrivacyManager;
import me.ele.privacycheck.PrivacySettings;

/**
 * 涉及到隐私数据的方法切面
 */
public class PrivacyApi {

    /**
     * Every method copies this into a local once and passes it to AndroidInstantRuntime.support
     * with a method-specific string key; when support accepts it, that method's body is skipped
     * entirely.
     */
    private transient static IpChange $ipChange;
    /**
     * Captured once at class initialisation and shared by every method, so all events, settings,
     * config and the data callback come from this single instance.
     */
    private final static PrivacyManager privacyManager = PrivacyManager.getInstance();

    // clipboard

    public static ClipData getPrimaryClip(final ClipboardManager clipboard) {
        IpChange ipChange = $ipChange;
        // When the runtime accepts this key, the arguments are boxed into an Object array in
        // parameter order and the dispatch result is cast to the return type. No event is sent and
        // the real clipboard is not touched on this path.
        if (AndroidInstantRuntime.support(ipChange, "-395348383")) {
            return (ClipData) ipChange.ipc$dispatch("-395348383", new Object[]{clipboard});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("clipboard")
                .method("android.content.ClipData android.content.ClipboardManager.getPrimaryClip()")
                .build());
        // Settings are read after the event is sent, so the access is reported even when it is
        // then intercepted; a null settings object means no interception.
        PrivacySettings settings = privacyManager.getSettings();
        if (settings != null && settings.shouldInterceptClipboard()) {
            // Returns a fresh plain-text placeholder clip labelled "privacy", so the system
            // clipboard is not read at all in this branch.
            return ClipData.newPlainText("privacy", "");
        }
        // Reached when settings are null or interception is off; the real clip is returned
        // unchanged.
        return clipboard.getPrimaryClip();
    }

    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(final ActivityManager activityManager, int num) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2134079198")) {
            // The int argument is boxed with Integer.valueOf so it fits the Object array handed to
            // the dispatch.
            return (List) ipChange.ipc$dispatch("2134079198", new Object[]{activityManager, Integer.valueOf(num)});
        }
        // 仅在未同意隐私时回调
        PrivacyDataCallback callback = privacyManager.getDataCallback();
        // A missing callback suppresses the event, as does an agreed state; in both cases the real
        // call below still runs, so reporting never blocks the lookup.
        if (callback != null && !callback.isAgreePrivacy()) {
            privacyManager.notifyListener(new PrivacyEvent.Builder("running_tasks")
                    .method("java.util.List android.app.ActivityManager.getRunningTasks(int)")
                    .build());
        }
        // The num argument is forwarded as given and is not recorded in the event.
        return activityManager.getRunningTasks(num);
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(final ActivityManager activityManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1217645185")) {
            return (List) ipChange.ipc$dispatch("-1217645185", new Object[]{activityManager});
        }
        // 仅在未同意隐私时回调
        PrivacyDataCallback callback = privacyManager.getDataCallback();
        // Same gate as getRunningTasks: an event only while a callback exists and reports privacy
        // as not agreed.
        if (callback != null && !callback.isAgreePrivacy()) {
            privacyManager.notifyListener(new PrivacyEvent.Builder("running_processes")
                    .method("java.util.List android.app.ActivityManager.getRunningAppProcesses()")
                    .build());
        }
        // The real process list is returned whether or not an event was sent.
        return activityManager.getRunningAppProcesses();
    }

    public static List<Sensor> getSensorList(final SensorManager sensorManager, int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-953417003")) {
            return (List) ipChange.ipc$dispatch("-953417003", new Object[]{sensorManager, Integer.valueOf(type)});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("sensor")
                .method("java.util.List android.hardware.SensorManager.getSensorList(int)")
                .build());
        // The sensor type is forwarded but not recorded in this event, unlike the getDefaultSensor
        // overloads.
        return sensorManager.getSensorList(type);
    }

    public static Sensor getDefaultSensor(final SensorManager sensorManager, int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "646304231")) {
            return (Sensor) ipChange.ipc$dispatch("646304231", new Object[]{sensorManager, Integer.valueOf(type)});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("sensor")
                .method("android.hardware.Sensor android.hardware.SensorManager.getDefaultSensor(int)")
                .params(type)
                .build());
        return sensorManager.getDefaultSensor(type);
    }

    public static Sensor getDefaultSensor(final SensorManager sensorManager, int type, boolean wakeUp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2022115347")) {
            // Both the int and the boolean are boxed for the dispatch array; the boolean wakeUp is
            // forwarded below but not recorded in the event.
            return (Sensor) ipChange.ipc$dispatch("-2022115347", new Object[]{sensorManager, Integer.valueOf(type), Boolean.valueOf(wakeUp)});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("sensor")
                .method("android.hardware.Sensor android.hardware.SensorManager.getDefaultSensor(int, boolean)")
                .params(String.valueOf(type))
                .build());
        // The two-argument overload of the real method is used, so the wake-up preference reaches
        // the system unchanged.
        return sensorManager.getDefaultSensor(type, wakeUp);
    }

    public static void requestPermissions(final Object target, String[] permissions, int requestCode) throws InvokeOriginalMethodException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1982480263")) {
            // This method returns void, so the dispatch result is discarded and the early return
            // skips both the event and the permission request.
            ipChange.ipc$dispatch("-1982480263", new Object[]{target, permissions, Integer.valueOf(requestCode)});
            return;
        }
        // Activity is tested before Fragment; a null target fails both instanceof tests and falls
        // through to the exception branch.
        if (target instanceof Activity) {
            // Config is read per call and not null-checked here. Both the upload flag and the
            // stack flag follow isPermissionEnable, so they are always equal for this event.
            PrivacyConfig config = privacyManager.getConfig();
            privacyManager.notifyListener(new PrivacyEvent.Builder("request_permissions")
                    .method("void android.app.Activity.requestPermissions(java.lang.String[], int requestCode)")
                    .permission(permissions)
                    .upload(config.isPermissionEnable())
                    .stack(config.isPermissionEnable())
                    .build());
            ((Activity) target).requestPermissions(permissions, requestCode);
        } else if (target instanceof Fragment) {
            // This branch handles android.app.Fragment only; the event differs from the Activity
            // branch only in the recorded method signature.
            PrivacyConfig config = privacyManager.getConfig();
            privacyManager.notifyListener(new PrivacyEvent.Builder("request_permissions")
                    .method("void android.app.Fragment.requestPermissions(java.lang.String[], int requestCode)")
                    .permission(permissions)
                    .upload(config.isPermissionEnable())
                    .stack(config.isPermissionEnable())
                    .build());
            ((Fragment) target).requestPermissions(permissions, requestCode);
        } else {
            // Any other target type, including null, gets no event and no permission request; the
            // exception goes to the caller instead.
            throw new InvokeOriginalMethodException();
        }
    }

    public static boolean bindService(final Context context, final Intent intent, ServiceConnection serviceConnection, int flags) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1123012060")) {
            // The boxed Boolean from the dispatch is unboxed; the dispatch must return a non-null
            // Boolean here.
            return ((Boolean) ipChange.ipc$dispatch("-1123012060", new Object[]{context, intent, serviceConnection, Integer.valueOf(flags)})).booleanValue();
        }
        // A null intent skips every check and is still passed to the real bindService below.
        if (intent != null) {
            String targePkg = intent.getPackage();
            // Switching on a null String throws NullPointerException, so intents without an
            // explicit package are excluded before the switch.
            if (targePkg != null) {
                switch (targePkg) {
                    case "com.huawei.hwid":  // 华为 oaid服务
                        // For the first package, both the package and this exact action are
                        // required; a matching package with any other action sends nothing.
                        if ("com.uodis.opendevice.OPENIDS_SERVICE".equals(intent.getAction())) {
                            privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                                    .method("boolean android.content.Context.bindService(android.content.Intent, android.content.ServiceConnection, int)")
                                    .upload(true)
                                    .build());
                        }
                        break;
                    case "com.heytap.openid":  // OPPO
                        // For this package the component class name and the action must both
                        // match; a null component means no event.
                        ComponentName name = intent.getComponent();
                        if (name != null && "com.heytap.openid.IdentifyService".equals(name.getClassName())
                                && "action.com.heytap.openid.OPEN_ID_SERVICE".equals(intent.getAction())) {
                            privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                                    .method("boolean android.content.Context.bindService(android.content.Intent, android.content.ServiceConnection, int)")
                                    .upload(true)
                                    .build());
                        }
                        break;
                    // The three labels share one block, in which three independent checks run in
                    // turn. The first check applies only to the second label, the second check to
                    // the first two labels, and the third check to all three.
                    case "com.zui.deviceidservice": // Lenovo
                    case "com.samsung.android.deviceidservice":  // 三星
                    case "com.google.android.gms":  // google
                        // Only the second package reaches this check, which also requires its
                        // specific component class name.
                        if ("com.samsung.android.deviceidservice".equals(targePkg)) {
                            ComponentName samsungComponent = intent.getComponent();
                            if (samsungComponent != null && "com.samsung.android.deviceidservice.DeviceIdService".equals(samsungComponent.getClassName())) {
                                privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                                        .method("boolean android.content.Context.bindService(android.content.Intent, android.content.ServiceConnection, int)")
                                        .upload(true)
                                        .build());
                            }
                        }
                        // google 只检查 gaid
                        if (!"com.google.android.gms".equals(targePkg)) {
                            // Runs for the first two labels and always looks for the first label's
                            // service class name, whichever of the two packages matched.
                            ComponentName zuiComponent = intent.getComponent();
                            if (zuiComponent != null && "com.zui.deviceidservice.DeviceidService".equals(zuiComponent.getClassName())) {
                                privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                                        .method("boolean android.content.Context.bindService(android.content.Intent, android.content.ServiceConnection, int)")
                                        .upload(true)
                                        .build());
                            }
                        }
                        // Applies to all three labels, so an intent can yield a "gaid" event as
                        // well as an "oaid" event. For example, the third package with this action
                        // skips both earlier checks and sends only "gaid".
                        if ("com.google.android.gms.ads.identifier.service.START".equals(intent.getAction())) {
                            privacyManager.notifyListener(new PrivacyEvent.Builder("gaid")
                                    .method("boolean android.content.Context.bindService(android.content.Intent, android.content.ServiceConnection, int)")
                                    .upload(true)
                                    .build());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // The real bind runs on every path once the dispatch hook has declined; the events above
        // only report and never block the call.
        return context.bindService(intent, serviceConnection, flags);
    }

    public static Cursor query(final ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1883595222")) {
            // All six arguments go into the dispatch array in parameter order, including the nulls
            // a caller may pass.
            return (Cursor) ipChange.ipc$dispatch("-1883595222", new Object[]{resolver, uri, projection, selection, selectionArgs, sortOrder});
        }

        // The host is derived only when a URI exists; the non-null host check then protects the
        // String switch from a NullPointerException.
        String host = uri != null ? uri.getHost() : null;
        if (uri != null && host != null) {
            switch (host) {
                case "com.vivo.vms.IdProvider":   // vivo
                    // The test is a substring match on the whole URI string, so paths that extend
                    // this prefix also match. Identifier events in this switch set upload to true;
                    // the call log and media events do not.
                    if (uri.toString().contains("content://com.vivo.vms.IdProvider/IdentifierId/OAID")) {
                        privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                                .method("android.database.Cursor android.content.ContentResolver.query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)")
                                .params(uri)
                                .upload(true)
                                .build());
                    }
                    break;
                case "cn.nubia.provider.deviceid.dataid":  // nubia
                    // Same prefix rule as above: any URI whose string contains this path triggers
                    // the event, which carries the URI as its parameter.
                    if (uri.toString().contains("content://cn.nubia.provider.deviceid.dataid/oaid")) {
                        privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                                .method("android.database.Cursor android.content.ContentResolver.query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)")
                                .params(uri)
                                .upload(true)
                                .build());
                    }
                    break;
                case "com.meizu.flyme.openidsdk":
                    // This host is matched by selection arguments rather than by URI path; null
                    // arguments mean no event.
                    if (null != selectionArgs) {
                        for (String selectionArg : selectionArgs) {
                            if ("oaid".equals(selectionArg)) {
                                privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                                        .method("android.database.Cursor android.content.ContentResolver.query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)")
                                        .params(uri)
                                        .upload(true)
                                        .build());
                                // This break leaves only the for loop, so "oaid" appearing twice
                                // still yields one event. The break that follows then leaves the
                                // switch.
                                break;
                            }
                        }
                    }
                    break;
                case "call_log":
                    if (uri.toString().contains("content://call_log/calls")) {
                        privacyManager.notifyListener(new PrivacyEvent.Builder("call_log")
                                .method("android.database.Cursor android.content.ContentResolver.query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)")
                                .params(uri)
                                .build());
                    }
                    break;
                case "media":
                    if (uri.toString().contains("content://media/external")) {
                        privacyManager.notifyListener(new PrivacyEvent.Builder("external_storage")
                                .method("android.database.Cursor android.content.ContentResolver.query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)")
                                .params(uri)
                                .build());
                    }
                    break;
                default:
                    break;
            }
        }

        // The real query always runs with the caller's arguments unchanged; nothing in this method
        // alters the returned cursor.
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static Object invoke(final Method method, final Object obj, final Object... args) throws InvocationTargetException, IllegalAccessException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-595319973")) {
            // The dispatch result is returned as a plain Object with no cast, matching invoke's
            // own return type.
            return ipChange.ipc$dispatch("-595319973", new Object[]{method, obj, args});
        }
        // The dispatch is on the declaring class of the Method, not on the runtime class of obj,
        // so subclasses that inherit these methods still match.
        String className = method.getDeclaringClass().getName();
        switch (className) {
            case "android.telephony.TelephonyManager":
                // A null or foreign receiver fails this test, so the reflective call then runs
                // unchanged at the end of the method.
                if (obj instanceof TelephonyManager) {
                    switch (method.getName()) {
                        case "getSimSerialNumber":
                            // In these cases the value comes from PrivacyDevice and the reflective
                            // call itself is never made here.
                            return PrivacyDevice.getSimSerialNumber((TelephonyManager) obj);
                        case "getSubscriberId":
                            return PrivacyDevice.getSubscriberId((TelephonyManager) obj);
                        case "getDeviceId":
                            // Exactly one Integer argument selects the slot overload: getDeviceId
                            // invoked with args [0] calls PrivacyDevice.getDeviceId(tm, 0). Zero
                            // arguments, or any other shape, use the no-argument variant.
                            if (args.length == 1 && args[0] instanceof Integer) {
                                return PrivacyDevice.getDeviceId((TelephonyManager) obj, (Integer) args[0]);
                            } else {
                                return PrivacyDevice.getDeviceId((TelephonyManager) obj);
                            }
                        case "getMeid":
                            // Same argument rule as getDeviceId: one Integer means the slot
                            // overload, anything else means the no-argument variant.
                            if (args.length == 1 && args[0] instanceof Integer) {
                                return PrivacyDevice.getMeid((TelephonyManager) obj, (Integer) args[0]);
                            } else {
                                return PrivacyDevice.getMeid((TelephonyManager) obj);
                            }
                        case "getImei":
                            // Same argument rule again; the boxed Integer is unboxed when passed
                            // on.
                            if (args.length == 1 && args[0] instanceof Integer) {
                                return PrivacyDevice.getImei((TelephonyManager) obj, (Integer) args[0]);
                            } else {
                                return PrivacyDevice.getImei((TelephonyManager) obj);
                            }
                    }
                }
                // Reached for method names not listed above, or when obj is not a
                // TelephonyManager; control then falls to the plain reflective call.
                break;
            case "android.os.SystemProperties":
                // Matches only a "get" call whose first argument equals this key; the length check
                // allows two-argument get calls with a default value to match as well.
                if ("get".equals(method.getName()) && args.length >= 1 && "ro.serialno".equals(args[0])) {
                    // The builder is created before the lookup, so the event can still be sent if
                    // the reflective call throws.
                    PrivacyEvent.Builder builder = new PrivacyEvent.Builder("serialno").method(method).params(args[0]).upload(true);
                    try {
                        Object serialno = method.invoke(obj, args);
                        // The return value is recorded only on success; if invoke throws, the
                        // event is sent without it and the exception propagates.
                        builder.returns(serialno);
                        return serialno;
                    } finally {
                        // Runs on both the normal return and a thrown exception, so exactly one
                        // event is sent per matching call.
                        privacyManager.notifyListener(builder.build());
                    }
                }
                break;
            case "android.os.Build":
                if ("getSerial".equals(method.getName())) {
                    // Routed to PrivacyDevice regardless of obj and args, since the Method is
                    // identified only by declaring class and name.
                    return PrivacyDevice.getSerial();
                }
                break;
            case "com.android.id.impl.IdProviderImpl":
                if ("getOAID".equals(method.getName())) {
                    // This event is only a report: control leaves the switch and the real getOAID
                    // runs through the reflective call below.
                    privacyManager.notifyListener(new PrivacyEvent.Builder("oaid")
                            .method(method)
                            .build());
                }
                break;
            default:
                break;
        }
        // Every case not returned above ends here, including the default case, so unmatched
        // reflective calls behave as if the wrapper were absent.
        return method.invoke(obj, args);
    }

    // short message

    public static String getOriginatingAddress(final SmsMessage smsMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1528405893")) {
            return (String) ipChange.ipc$dispatch("-1528405893", new Object[]{smsMessage});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("short_message")
                .method("java.lang.String android.telephony.SmsMessage.getOriginatingAddress()")
                .build());
        // The event records neither the message nor its address; only the fact of the access is
        // reported.
        return smsMessage.getOriginatingAddress();
    }

    public static String getDisplayOriginatingAddress(final SmsMessage smsMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2014765983")) {
            return (String) ipChange.ipc$dispatch("2014765983", new Object[]{smsMessage});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("short_message")
                .method("java.lang.String android.telephony.SmsMessage.getDisplayOriginatingAddress()")
                .build());
        // Reported as "short_message" like the other three SMS wrappers, so a listener cannot tell
        // them apart by event name, only by the method string.
        return smsMessage.getDisplayOriginatingAddress();
    }

    public static String getMessageBody(final SmsMessage smsMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1827749883")) {
            return (String) ipChange.ipc$dispatch("1827749883", new Object[]{smsMessage});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("short_message")
                .method("java.lang.String android.telephony.SmsMessage.getMessageBody()")
                .build());
        // The body is returned exactly as the system provides it.
        return smsMessage.getMessageBody();
    }

    public static String getDisplayMessageBody(final SmsMessage smsMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-377078441")) {
            return (String) ipChange.ipc$dispatch("-377078441", new Object[]{smsMessage});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("short_message")
                .method("java.lang.String android.telephony.SmsMessage.getDisplayMessageBody()")
                .build());
        // The same unconditional pattern as the other SMS wrappers: one event per call, then the
        // real value.
        return smsMessage.getDisplayMessageBody();
    }

    // phone number

    public static String getLine1Number(final TelecomManager telecomManager, PhoneAccountHandle phoneAccountHandle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1701454799")) {
            return (String) ipChange.ipc$dispatch("-1701454799", new Object[]{telecomManager, phoneAccountHandle});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("phone_number")
                .method("void android.telecom.TelecomManager.getLine1Number(android.telecom.PhoneAccountHandle)")
                .build());
        // The phone account handle is forwarded but is not recorded in the event.
        return telecomManager.getLine1Number(phoneAccountHandle);
    }

    // wifi rssi

    public static int getRssi(final WifiInfo wifiInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "244031514")) {
            // The boxed Integer from the dispatch is unboxed; it must not be null on this path.
            return ((Integer) ipChange.ipc$dispatch("244031514", new Object[]{wifiInfo})).intValue();
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("wifi_rssi")
                .method("int android.net.wifi.WifiInfo.getRssi()")
                .build());
        // Each call sends its own event, so polling the signal strength in a loop yields one event
        // per poll.
        return wifiInfo.getRssi();
    }

    // wifi ip

    public static int getIpAddress(final WifiInfo wifiInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-373470702")) {
            // The dispatch result is unboxed to the int return type, as in getRssi.
            return ((Integer) ipChange.ipc$dispatch("-373470702", new Object[]{wifiInfo})).intValue();
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("wifi_ip")
                .method("int android.net.wifi.WifiInfo.getIpAddress()")
                .build());
        // The address is returned as the raw int the system provides; the event does not carry it.
        return wifiInfo.getIpAddress();
    }

    // wifi dhcp

    public static DhcpInfo getDhcpInfo(final WifiManager wifiManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1540165874")) {
            return (DhcpInfo) ipChange.ipc$dispatch("-1540165874", new Object[]{wifiManager});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("wifi_dhcp")
                .method("android.net.DhcpInfo android.net.wifi.WifiManager.getDhcpInfo()")
                .build());
        // The whole DHCP record is returned unchanged after a single "wifi_dhcp" event.
        return wifiManager.getDhcpInfo();
    }

    // call state

    public static int getCallState(final TelephonyManager telephonyManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-241509497")) {
            // The boxed Integer from the dispatch is unboxed to the int call state.
            return ((Integer) ipChange.ipc$dispatch("-241509497", new Object[]{telephonyManager})).intValue();
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("call_state")
                .method("int android.telecom.TelecomManager.getCallState()")
                .build());
        // The value comes from the TelephonyManager receiver; the event name is "call_state".
        return telephonyManager.getCallState();
    }

    public static String getNai(final TelephonyManager telephonyManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-918504561")) {
            return (String) ipChange.ipc$dispatch("-918504561", new Object[]{telephonyManager});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("nai")
                .method("java.lang.String android.telephony.TelephonyManager.getNai()")
                .build());
        // The identifier value is not attached to the event; only the access is reported.
        return telephonyManager.getNai();
    }

    public static String getNetworkCountryIso(final TelephonyManager telephonyManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-822159978")) {
            return (String) ipChange.ipc$dispatch("-822159978", new Object[]{telephonyManager});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("country_iso")
                .method("java.lang.String android.telephony.TelephonyManager.getNetworkCountryIso()")
                .build());
        // The country code is returned unchanged after one "country_iso" event.
        return telephonyManager.getNetworkCountryIso();
    }

    public static String getNetworkOperator(final TelephonyManager telephonyManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-807279125")) {
            return (String) ipChange.ipc$dispatch("-807279125", new Object[]{telephonyManager});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("mcc_mnc")
                .method("java.lang.String android.telephony.TelephonyManager.getNetworkOperator()")
                .build());
        // The operator string is returned unchanged after one "mcc_mnc" event.
        return telephonyManager.getNetworkOperator();
    }

    // account list

    public static Account[] getAccounts(final AccountManager accountManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-656624696")) {
            return (Account[]) ipChange.ipc$dispatch("-656624696", new Object[]{accountManager});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("account_list")
                .method("android.accounts.Account[] android.accounts.AccountManager.getAccounts()")
                .build());
        // Each account-list wrapper reports under the same event name, "account_list", so a
        // listener tells them apart only by the recorded method string.
        return accountManager.getAccounts();
    }

    public static AccountManagerFuture<Account[]> getAccountsByTypeAndFeatures(final AccountManager accountManager, String type, String[] features, AccountManagerCallback<Account[]> callbacks, Handler handler) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1019471620")) {
            // All five arguments, including a possibly null callback and handler, go into the
            // dispatch array in parameter order.
            return (AccountManagerFuture) ipChange.ipc$dispatch("1019471620", new Object[]{accountManager, type, features, callbacks, handler});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("account_list")
                .method("android.accounts.AccountManagerFuture<Account[]>[] android.accounts.AccountManager.getAccountsByTypeAndFeatures(java.lang.String, java.lang.String[], android.accounts.AccountManagerCallback<Account[]>, android.os.Handler)")
                .build());
        // The event is sent before the asynchronous lookup starts, so it does not reflect whether
        // the future later succeeds.
        return accountManager.getAccountsByTypeAndFeatures(type, features, callbacks, handler);
    }

    public static Account[] getAccountsByType(final AccountManager accountManager, String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "567179683")) {
            return (Account[]) ipChange.ipc$dispatch("567179683", new Object[]{accountManager, type});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("account_list")
                .method("android.accounts.Account[] android.accounts.AccountManager.getAccountsByType(java.lang.String)")
                .build());
        // The type argument is forwarded but not recorded in the event.
        return accountManager.getAccountsByType(type);
    }

    public static Account[] getAccountsByTypeForPackage(final AccountManager accountManager, String type, String packageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1670409014")) {
            return (Account[]) ipChange.ipc$dispatch("-1670409014", new Object[]{accountManager, type, packageName});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("account_list")
                .method("android.accounts.Account[] android.accounts.AccountManager.getAccountsByTypeForPackage(java.lang.String, java.lang.String)")
                .build());
        // Neither the account type nor the package name is recorded; both are forwarded as given.
        return accountManager.getAccountsByTypeForPackage(type, packageName);
    }

    // app list

    public static List<PackageInfo> getInstalledPackages(final PackageManager packageManager, int flags) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "789255333")) {
            return (List) ipChange.ipc$dispatch("789255333", new Object[]{packageManager, Integer.valueOf(flags)});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("app_list")
                .method("java.util.List android.content.pm.PackageManager.getInstalledPackages(int)")
                .build());
        // The flags are forwarded as given and are not recorded in the event.
        return packageManager.getInstalledPackages(flags);
    }

    public static List<ApplicationInfo> getInstalledApplications(final PackageManager packageManager, int flags) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-364576037")) {
            return (List) ipChange.ipc$dispatch("-364576037", new Object[]{packageManager, Integer.valueOf(flags)});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("app_list")
                .method("java.util.List android.content.pm.PackageManager.getInstalledApplications(int)")
                .build());
        // Reported under the same "app_list" name as getInstalledPackages, with only the method
        // string distinguishing them.
        return packageManager.getInstalledApplications(flags);
    }

    public static ChangedPackages getChangedPackages(final PackageManager packageManager, int sequenceNumber) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1151767304")) {
            return (ChangedPackages) ipChange.ipc$dispatch("-1151767304", new Object[]{packageManager, Integer.valueOf(sequenceNumber)});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("app_list")
                .method("android.content.pm.ChangedPackages android.content.pm.PackageManager.getChangedPackages(int)")
                .build());
        // The sequence number is forwarded as given; the event does not record it.
        return packageManager.getChangedPackages(sequenceNumber);
    }

    // internet protocol

    public static Enumeration<InetAddress> getInetAddresses(final NetworkInterface networkInterface) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1151433749")) {
            return (Enumeration) ipChange.ipc$dispatch("-1151433749", new Object[]{networkInterface});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("ip")
                .method("java.util.Enumeration java.net.NetworkInterface.getInetAddresses()")
                .build());
        // The event is sent when the enumeration is obtained, before any address is read from it;
        // the enumeration is returned as the interface provides it.
        return networkInterface.getInetAddresses();
    }

    public static List<InterfaceAddress> getInterfaceAddresses(final NetworkInterface networkInterface) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-234176755")) {
            return (List) ipChange.ipc$dispatch("-234176755", new Object[]{networkInterface});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("ip")
                .method("java.util.List java.net.NetworkInterface.getInterfaceAddresses()")
                .build());
        // Reported under the same "ip" name as the other network address wrappers.
        return networkInterface.getInterfaceAddresses();
    }

    public static String getHostAddress(final InetAddress inetAddress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1546522150")) {
            return (String) ipChange.ipc$dispatch("-1546522150", new Object[]{inetAddress});
        }
        // 无条件回调
        privacyManager.notifyListener(new PrivacyEvent.Builder("ip")
                .method("java.lang.String java.net.InetAddress.getHostAddress()")
                .build());
        // Each call reports separately, so formatting several addresses in a loop sends one event
        // per address.
        return inetAddress.getHostAddress();
    }

}
