/*
 * Builds permission requests as tasks and runs them, deciding at once when nothing needs asking
 * and otherwise starting EIMPermissionActivity and waiting for its result. execute checks what is
 * already granted, stores the task in the static pendingTask slot and starts the activity. The
 * result later comes back through onRequestPermissionsResult for runtime permissions or
 * onActivityResult for the overlay permission. Either callback empties the slot and calls
 * onPermissionGranted, which runs the matching runnable and then clears the task. The slot holds
 * one task at a time, so a second execute that launches the activity replaces the first.
 * checkLocationConfigEnabled separately reports whether device location is switched on, using a
 * different check for each API level.
 */
package me.ele.im.location.widget.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import p.r.o.x.y.PrivacyApi;
import p.r.o.x.y.PrivacyDevice;

/**
 * 权限请求提议者
 */
public final class EIMPermissionProposer {
    /**
     * When this hook is set and AndroidInstantRuntime.support accepts a method's key, that method
     * hands its arguments to ipc$dispatch and skips its own body; every method below starts with
     * this check.
     */
    private static transient IpChange $ipChange;

    // task waiting for the result delivered through EIMPermissionActivity
    private static PermissionRequestTask pendingTask;

    /**
     * Throws NullPointerException for a null context and for a null or zero-length array alike.
     * The task comes back with no runnables, and setTaskOnPermissionGranted must be called before
     * execute, because execute runs grantedRunnable without a null check on several paths.
     */
    public static synchronized PermissionRequestTask buildPermissionTask(Context context, String[] permissions) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1851193177")) {
            return (PermissionRequestTask) ipChange.ipc$dispatch("-1851193177", new Object[]{context, permissions});
        }
        if (context == null) {
            throw new NullPointerException("context can not be null");
        } else if (permissions == null || permissions.length == 0) {
            throw new NullPointerException("permissions can not be null");
        } else {
            PermissionRequestTask requestTask = new PermissionRequestTask();
            requestTask.context = context;
            requestTask.permissions = permissions;
            return requestTask;
        }
    }

    /**
     * The array has exactly one entry, which is what steers execute into its canDrawOverlays
     * branch.
     */
    public static synchronized PermissionRequestTask buildSystemAlertPermissionTask(Activity context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-960419325")) {
            return (PermissionRequestTask) ipChange.ipc$dispatch("-960419325", new Object[]{context});
        }
        return buildPermissionTask(context, new String[]{"android.permission.SYSTEM_ALERT_WINDOW"});
    }

    /**
     * requestCode and permissions are ignored, and only grantResults decide the outcome. The slot
     * is cleared before the callback, so a repeated result is dropped.
     */
    static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1736573061")) {
            ipChange.ipc$dispatch("-1736573061", new Object[]{Integer.valueOf(requestCode), permissions, grantResults});
        } else if (pendingTask != null) {
            PermissionRequestTask requestTask = pendingTask;
            pendingTask = null;
            // grantResults {0, -1} gives false from isAllGranted, so the denied runnable runs; {0,
            // 0} runs the granted one.
            requestTask.onPermissionGranted(isAllGranted(grantResults));
        }
    }

    /**
     * All three arguments are ignored; the outcome is whether the overlay permission is held now.
     * The slot is emptied on every API level, but below M the taken task is dropped without any
     * callback.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2053757836")) {
            ipChange.ipc$dispatch("-2053757836", new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        PermissionRequestTask requestTask = pendingTask;
        pendingTask = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestTask != null) {
                requestTask.onPermissionGranted(Settings.canDrawOverlays(requestTask.getContext()));
            }
        }
    }

    /**
     * An empty array counts as denied, so a result with no entries never runs the granted
     * runnable.
     */
    private static boolean isAllGranted(int[] grantResults) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "679353199")) {
            return ((Boolean) ipChange.ipc$dispatch("679353199", new Object[]{grantResults})).booleanValue();
        }
        if (grantResults.length < 1) {
            return false;
        }
        for (int grantResult : grantResults) {
            // One non-granted entry denies the whole set.
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null context returns false, and any Throwable outside the inner reflective call also
     * returns false.
     */
    public static boolean checkLocationConfigEnabled(Activity context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-484624682")) {
            return ((Boolean) ipChange.ipc$dispatch("-484624682", new Object[]{context})).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            try {
                boolean locationEnabled = true;
                // On API 28+ isLocationEnabled is looked up reflectively. If that call fails, the flag
                // stays true and location counts as enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    LocationManager locationManager = (LocationManager) context.getSystemService("location");
                    try {
                        Method method = locationManager.getClass().getMethod("isLocationEnabled", new Class[0]);
                        locationEnabled = ((Boolean) PrivacyApi.invoke(method, locationManager)).booleanValue();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return locationEnabled;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // A missing location_mode setting defaults to high accuracy, so only an
                    // explicit LOCATION_MODE_OFF reports location as disabled.
                    if (Settings.Secure.getInt(context.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) == Settings.Secure.LOCATION_MODE_OFF) {
                        locationEnabled = false;
                    }
                    return locationEnabled;
                } else {
                    // Below KitKat, location counts as enabled only when at least one provider
                    // exists and the location_providers_allowed setting is non-empty.
                    List<String> providers = ((LocationManager) context.getSystemService("location")).getAllProviders();
                    if (providers != null) {
                        if (!providers.isEmpty()) {
                            return !PrivacyDevice.getSecureString(context.getContentResolver(), "location_providers_allowed").isEmpty();
                        }
                    }
                    return false;
                }
            } catch (Throwable e3) {
                e3.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Holds one request's inputs and callbacks, with setters that return this for chaining. Once a
     * proxied result arrives, reset nulls the context and both runnables, so the task is good for
     * a single run after that.
     */
    public static class PermissionRequestTask {
        private static transient IpChange $ipChange;

        private Runnable grantedRunnable;

        private Runnable deniedRunnable;

        private Context context;

        private String[] permissions;

        /**
         * Sent as the "explain" extra only on the runtime-permission path; the overlay path does
         * not pass it.
         */
        private String rationalStr;

        public Context getContext() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1968646432")) {
                return (Context) ipChange.ipc$dispatch("1968646432", new Object[]{this});
            }
            return this.context;
        }

        public PermissionRequestTask setRationalStr(String rationalStr) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1366071642")) {
                return (PermissionRequestTask) ipChange.ipc$dispatch("1366071642", new Object[]{this, rationalStr});
            }
            this.rationalStr = rationalStr;
            return this;
        }

        /**
         * A null runnable is rejected here because execute calls grantedRunnable directly, without
         * checking it.
         */
        public PermissionRequestTask setTaskOnPermissionGranted(final Runnable permissionGrantedRunnable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1719642869")) {
                return (PermissionRequestTask) ipChange.ipc$dispatch("-1719642869", new Object[]{this, permissionGrantedRunnable});
            } else if (permissionGrantedRunnable != null) {
                this.grantedRunnable = permissionGrantedRunnable;
                return this;
            } else {
                throw new NullPointerException("permissionGrantedRunnable is null");
            }
        }

        /**
         * May be null; every place that runs deniedRunnable checks it first.
         */
        public PermissionRequestTask setTaskOnPermissionDenied(Runnable permissionDeniedRunnable) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1433568653")) {
                return (PermissionRequestTask) ipChange.ipc$dispatch("1433568653", new Object[]{this, permissionDeniedRunnable});
            }
            this.deniedRunnable = permissionDeniedRunnable;
            return this;
        }

        /**
         * From M on, the decision depends on the permission kind. From JELLY_BEAN_MR2 up to M it
         * is made at once from a self-check. Below that, the granted runnable always runs.
         */
        public void execute() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-641822572")) {
                ipChange.ipc$dispatch("-641822572", new Object[]{this});
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] requestedPermissions = this.permissions;
                // Only a one-element array holding the overlay permission takes this branch; an
                // array of the overlay permission plus another permission goes through the runtime
                // path instead.
                if (requestedPermissions.length == 1 && requestedPermissions[0].equals("android.permission.SYSTEM_ALERT_WINDOW")) {
                    if (!Settings.canDrawOverlays(this.context)) {
                        Intent proxyIntent = new Intent();
                        proxyIntent.setClass(this.context, EIMPermissionActivity.class);
                        proxyIntent.putExtra("permissions", this.permissions);
                        // The slot is filled before the activity starts so that the result
                        // callback finds this task; any task already waiting there is dropped
                        // without a callback.
                        EIMPermissionProposer.pendingTask = this;
                        this.context.startActivity(proxyIntent);
                        return;
                    }
                    this.grantedRunnable.run();
                } else {
                    List<String> needRequestPermissions = new ArrayList<>();
                    for (String permission : this.permissions) {
                        // If checkSelfPermission throws, the task is treated as granted and stops
                        // at once.
                        try {
                            if (ActivityCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
                                needRequestPermissions.add(permission);
                            }
                        } catch (Throwable throwable) {
                            this.grantedRunnable.run();
                            return;
                        }
                    }
                    // When everything is already granted, the granted runnable runs synchronously,
                    // nothing is launched and pendingTask is left unchanged.
                    if (needRequestPermissions.size() == 0) {
                        this.grantedRunnable.run();
                        return;
                    }
                    Intent proxyIntent = new Intent();
                    proxyIntent.setClass(this.context, EIMPermissionActivity.class);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(this.context instanceof Activity)) {
                        proxyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The full permissions array is sent, not needRequestPermissions. With [A, B]
                    // where A is already granted, the activity still receives [A, B]; the filtered
                    // list only decides whether to launch.
                    proxyIntent.putExtra("permissions", this.permissions);
                    proxyIntent.putExtra("explain", this.rationalStr);
                    EIMPermissionProposer.pendingTask = this;
                    this.context.startActivity(proxyIntent);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Only the first permission is checked and no dialog is shown. The denied runnable
                // runs only if it was set.
                if (ActivityCompat.checkSelfPermission(this.context, this.permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    this.grantedRunnable.run();
                } else if (this.deniedRunnable != null) {
                    this.deniedRunnable.run();
                }
            } else {
                // Below JELLY_BEAN_MR2, permissions count as granted, and a Throwable from the
                // runnable is printed rather than thrown.
                try {
                    this.grantedRunnable.run();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        }

        /**
         * Runs at most one runnable, chosen by the flag, then calls reset. The granted runnable is
         * null-checked here, unlike in execute.
         */
        void onPermissionGranted(boolean granted) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1064092392")) {
                ipChange.ipc$dispatch("-1064092392", new Object[]{this, Boolean.valueOf(granted)});
                return;
            } else if (granted) {
                if (this.grantedRunnable != null) {
                    this.grantedRunnable.run();
                }
            } else if (this.deniedRunnable != null) {
                this.deniedRunnable.run();
            }
            reset();
        }

        /**
         * Leaves permissions and rationalStr in place; only the context and the callbacks are
         * released.
         */
        private void reset() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "278879727")) {
                ipChange.ipc$dispatch("278879727", new Object[]{this});
                return;
            }
            this.context = null;
            this.grantedRunnable = null;
            this.deniedRunnable = null;
        }
    }
}
