/*
 * Hosts a web verification page in a full-screen window or a bottom-sheet window, taking its
 * session, sizing, timeout and download settings from the launching intent and reporting how the
 * session ends. onCreate rewrites the location URL with appendTrackingParams, which also captures
 * referer, and then loads it. The URL callback treats a navigation to that referer, or to the
 * referer plus the close suffix, as the session's outcome. Outcomes such as a URL match, the back
 * key, a timeout or being covered by another screen of the app go out as package-scoped local
 * broadcasts carrying sessionId and a code, while lifecycle and touch events pass through
 * logUiEvent and the UT report methods. The shared finishing flag stops delayed tasks from acting
 * once closing has begun. Downloads asked for by the page go to an app store, a browser or
 * DownloadManager, and a receiver on the application context reacts when the stored downloadId
 * completes.
 */
package com.alibaba.wireless.security.open.middletier.fc.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.wireless.security.framework.utils.UserTrackMethodJniBridge;
import com.alibaba.wireless.security.open.middletier.MidBridge;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import p.r.o.x.y.PrivacyApi;

public class Ext2ContainerActivity extends Activity {
    /**
     * When this static hook is set and AndroidInstantRuntime.support accepts a method's id string,
     * each method that begins with that check passes its receiver and arguments to ipc$dispatch
     * and returns that result without running its own body; the anonymous and inner classes below
     * follow the same pattern with their own hook fields.
     */
    private static transient IpChange $ipChange;
    /**
     * Chosen in onCreate between the two webview implementations; onDestroy destroys it and sets
     * it to null, so code that runs after destruction cannot assume it exists.
     */
    IBXWebview webView = null;
    Handler handler = null;
    long sessionId = 0;
    /**
     * Filled by appendTrackingParams from the http_referer query segment, raw as it appears in the
     * query; it stays empty when the location has no such segment, and the URL callback compares
     * navigations against it without regard to case.
     */
    String referer = "";
    String closeActionSuffix = "?action=close";
    /**
     * pluginVersion and bxUuid come straight from intent extras and can be null when those extras
     * are absent; they are only concatenated into log text and UT records.
     */
    String pluginVersion = "";
    String bxUuid = "";
    /**
     * Sent with every log and result broadcast, and it also turns on the touch tracking in
     * dispatchTouchEvent.
     */
    boolean isSample;
    /**
     * When true, onBackPressed does nothing; the timeout task sets it back to false after
     * finishing.
     */
    boolean hideCloseBtn;
    /**
     * Delay in milliseconds for the timeout task posted at the end of onCreate; zero or a negative
     * value posts no task.
     */
    int apiTimeout;
    /**
     * Gates most UT records; onCreate forces it to true when start-up fails, so that failure is
     * always recorded.
     */
    boolean needUt;
    /**
     * Set by finishSafely and onDestroy and read by the delayed runnables, because neither posted
     * task is removed from the handler.
     */
    boolean finishing;
    /**
     * Base time for the durations that logUiEvent computes, set in onCreate.
     */
    long startTime;
    /**
     * Bit 0 (value 1) turns off the covered-screen check in onPause and bit 1 (value 2) turns off
     * the create broadcast in onResume; for example 3 disables both and 0 keeps both.
     */
    int overlaySwitch;
    /**
     * Fraction of the display height given to the window by adjustWindowHeight; onCreate replaces
     * it with windowHeightRatioNew whenever that value makes the window small.
     */
    float windowHeightRatio = 1.0f;
    float windowHeightRatioNew = 1.0f;
    /**
     * True only when windowHeightRatioNew lies strictly between 0 and 1: 0.6 gives a bottom sheet
     * at 60 percent height, while 1.0 or 0 leave the legacy ratio in force.
     */
    boolean isSmallWindow;
    /**
     * Each is 0 or 1 and is written in dispatchTouchEvent; once touchUpState reaches 1 no further
     * events are tracked.
     */
    volatile int touchDownState, touchUpState, touchMoveState;
    /**
     * Stays 0 until an outcome is recorded: 1 page reached the referer or close URL, 2 onCreate
     * failed, 3 timeout, 4 back key, 5 covered by another screen of this app, 6 destroyed without
     * an earlier outcome in small-window mode. onDestroy sets the report flag only while it is
     * still 0.
     */
    volatile int resultCode;

    /**
     * Registered on the application context in onCreate, so it keeps receiving after this activity
     * is gone unless onDestroy unregisters it.
     */
    private DownloadCompleteReceiver downloadReceiver = null;
    /**
     * Id from the most recent DownloadManager.enqueue, or -1 when nothing has been enqueued; the
     * receiver ignores completions whose id differs.
     */
    private long downloadId = -1;
    /**
     * Set from the app's targetSdkVersion in startDownload only when wvSwitchOn is false, and left
     * at 0 otherwise; each read of it is paired with a wvSwitchOn test that makes the 0
     * irrelevant.
     */
    private int targetSdkVersion;
    /**
     * downloadUrl and contentDisposition are saved by startDownload so that
     * onRequestPermissionsResult, which is given no URL, can enqueue the same download after
     * access is granted.
     */
    String downloadUrl = null;
    String contentDisposition = null;

    /**
     * Holds the relative public directory name Environment.DIRECTORY_DOWNLOADS when the app
     * targets below 33, otherwise the absolute path of the external cache directory;
     * enqueueDownload treats these two forms differently.
     */
    private String downloadDir = null; //Download target dir.

    /**
     * Both switches are read from MidBridge once, in the constructor. wvSwitchOn picks between two
     * download paths (permission check, destination, receiver registration), and fcdfcSwitchOn
     * turns on the small-window close result in onDestroy.
     */
    private boolean wvSwitchOn;
    private boolean fcdfcSwitchOn;

    /**
     * Adds 1 before the int cast, so the result is never below the exact product: 12 dp at density
     * 2.75 gives 33 + 1 = 34 px, and at density 2.0 it gives 25 px.
     */
    private int dpToPx(int dp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1552428277")) {
            return ((Integer) ipChange.ipc$dispatch("-1552428277", new Object[]{this, Integer.valueOf(dp)})).intValue();
        }
        float density=getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 1.0f);
        return px;
    }

    public Ext2ContainerActivity() {
        wvSwitchOn = (MidBridge.getWvmlfcdmSwitch()>0);
        fcdfcSwitchOn = (MidBridge.getFcdfcSwitch()>0);
    }

    /**
     * Returns 1 when the download was enqueued, 2 when the system permission prompt was shown (the
     * download then resumes in onRequestPermissionsResult), and 3 when permission is missing and
     * asking is disabled, in which case only a failure dialog appears. With wvSwitchOn,
     * WRITE_EXTERNAL_STORAGE is checked only below Android Q; without it, only when the app
     * targets an SDK below 33.
     */
    private int startDownloadWithPermission(String url, String contentDisposition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1071609042")) {
            return ((Integer) ipChange.ipc$dispatch("1071609042", new Object[]{this, url, contentDisposition})).intValue();
        }
        int status = 1;
        if ((wvSwitchOn && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ||
            (!wvSwitchOn && targetSdkVersion < 33)) {
            int canWrite = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (canWrite != PackageManager.PERMISSION_GRANTED) {
                // canRequestPermission is the seventh downloadConfig field; request code 1139 must
                // match the check in onRequestPermissionsResult.
                if (canRequestPermission) {
                    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1139);
                    status = 2;
                } else {
                    new AlertDialog.Builder(this).setMessage(R.string.sg_permission_failed)
                        .setPositiveButton(R.string.sg_dialog_ok, null).create().show();
                    status =  3;
                }
            } else {
                enqueueDownload(url, contentDisposition);
            }
        } else {
            enqueueDownload(url, contentDisposition);
        }

        return status;
    }

    /**
     * Rebuilds the query: http_referer is stored in referer and moved to the end, native=1 in any
     * case is dropped, other segments keep their order, and tmd_nc=1 is added, plus new_ui=1 for a
     * small window. For example ?a=1&http_referer=R&native=1 becomes ?a=1&tmd_nc=1&http_referer=R.
     * A null or malformed url throws MalformedURLException, which onCreate treats as a failed
     * start.
     */
    private String appendTrackingParams(String url) throws MalformedURLException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1053782763")) {
            return (String) ipChange.ipc$dispatch("1053782763", new Object[]{this, url});
        }

        URL u = new URL(url);
        String query = u.getQuery();
        StringBuilder newQuery = new StringBuilder();
        String targetPrefix = null;
        if (!TextUtils.isEmpty(query)) {
            String[] segs = query.split("&");
            for (int i = 0; i < segs.length; i++) {
                String seg = segs[i];
                if (seg.startsWith("http_referer=")) {
                    // 13 is the length of "http_referer=", so everything after the equals sign is
                    // kept without decoding; if the segment appears twice the later one wins and
                    // only it is re-appended.
                    referer = seg.substring(13);
                    targetPrefix = seg;
                } else if (seg.equalsIgnoreCase("native=1")) {
                    //skip
                } else {
                    newQuery.append(seg);
                    newQuery.append("&");
                }
            }
            newQuery.append("tmd_nc=1");
            if (targetPrefix != null) {
                newQuery.append("&");
                newQuery.append(targetPrefix);
            }
            if (isSmallWindow) {
                newQuery.append("&");
                newQuery.append("new_ui=1");
            }
            // String.replace substitutes every occurrence of the old query text anywhere in the
            // URL, not only the part after the question mark.
            url = url.replace(query, newQuery.toString());
        } else {
            newQuery.append(url);
            if (!url.endsWith("?")) {
                newQuery.append("?");
            }
            newQuery.append("tmd_nc=1");
            if (isSmallWindow) {
                newQuery.append("&");
                newQuery.append("new_ui=1");
            }
            url = newQuery.toString();
        }

        return url;
    }

    /**
     * Sets finishing first, so pending delayed tasks see it even when the activity is already
     * finishing; the log and finish run only while isFinishing() is false, so a second call does
     * nothing more. As the task root on Lollipop or later, finishAndRemoveTask also takes the
     * emptied task out of the recent-tasks list.
     */
    private void finishSafely() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-188626613")) {
            ipChange.ipc$dispatch("-188626613", new Object[]{this});
            return;
        }
        finishing = true;
        if (!isFinishing()) {
            logUiEvent(0, "", "finishActivity", "", false, needUt, 23);

            if (isTaskRoot() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    /**
     * Makes the window a full-width panel anchored at the bottom whose height is the display
     * height times windowHeightRatio, truncated: a 2000 px display with ratio 0.6 gives 1200 px.
     * Attributes are written back only when the height differs, so a repeated call from
     * onConfigurationChanged with no change costs nothing.
     */
    private void adjustWindowHeight(Window window) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1853332348")) {
            ipChange.ipc$dispatch("1853332348", new Object[]{this, window});
            return;
        }

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        int height = (int) (d.getHeight() * windowHeightRatio);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;

        if (p.height != height) {
            p.height = height;
            window.setAttributes(p);
        }
    }

    /**
     * Builds a Wi-Fi-only request that shows in the downloads UI and notifies on completion, names
     * the file with URLUtil.guessFileName from the URL, Content-Disposition and getMIMEType, and
     * stores the returned id in downloadId for DownloadCompleteReceiver.
     */
    private long enqueueDownload(String url, String contentDisposition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1761778254")) {
            return ((Long) ipChange.ipc$dispatch("-1761778254", new Object[]{this, url, contentDisposition})).longValue();
        }

        Request request = new Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(Request.NETWORK_WIFI);
        String fname = URLUtil.guessFileName(url, contentDisposition, getMIMEType(url));
        // The destination is the public Downloads directory when wvSwitchOn, the public directory
        // named by downloadDir when targeting below 33, and otherwise a file URI inside the
        // absolute downloadDir path.
        if (wvSwitchOn || targetSdkVersion < 33) {
            request.setDestinationInExternalPublicDir(
                (wvSwitchOn ? Environment.DIRECTORY_DOWNLOADS : this.downloadDir),
                fname);
        } else {
            request.setDestinationUri(Uri.fromFile(new File(this.downloadDir, fname)));
        }
        final DownloadManager dm =
            (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // showStartToast is the fourth downloadConfig field and defaults to true.
        if (showStartToast) {
            Toast.makeText(Ext2ContainerActivity.this, "开始下载更新包", Toast.LENGTH_SHORT).show();
        }
        downloadId = dm.enqueue(request);
        return downloadId;
    }

    /**
     * Unlike finishSafely it neither sets finishing nor removes the task; only the covered-screen
     * check in onPause calls it.
     */
    private void closeActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-188596822")) {
            ipChange.ipc$dispatch("-188596822", new Object[]{this});
            return;
        } else {
            if (!isFinishing()) {
                logUiEvent(0, "", "finishCurrentActivity", "", false, needUt, 23);
                finish();
            }
        }
    }

    /**
     * Shared by all instances once obtained; if getSystemService yields null it stays null and the
     * next call tries again.
     */
    private static ActivityManager activityManager = null;

    /**
     * Returns true only when the top activity of the first running task belongs to this package,
     * runs in the process named by the application info, and is not this class, meaning another
     * screen of the same app now sits on top. Another package or process, this activity itself, an
     * empty list or any exception gives false. The task list comes through PrivacyApi, limited to
     * one entry.
     */
    private static boolean isTopActivity(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "256647522")) {
            return ((Boolean) ipChange.ipc$dispatch("256647522", new Object[]{context})).booleanValue();
        } else {
            try {
                if (activityManager == null) {
                    activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                }
                if (activityManager != null) {
                    String packageName = context.getPackageName();
                    List<ActivityManager.RunningTaskInfo> tasksInfo = PrivacyApi.getRunningTasks(activityManager,
                        1);
                    if (tasksInfo != null && tasksInfo.size() > 0) {
                        ComponentName topActivity = tasksInfo.get(0).topActivity;
                        if (packageName.equals(topActivity.getPackageName())) {
                            if (context.getPackageManager().getActivityInfo(topActivity,
                                0).processName
                                .equals(context.getApplicationInfo().processName)) {
                                if (Ext2ContainerActivity.class.getName()
                                    .equals(topActivity.getClassName())) {
                                    return false;
                                }
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return false;
        }
    }

    /**
     * Takes the file extension from the URL and looks it up in MimeTypeMap; returns null when no
     * extension is found or the map has no type for it.
     */
    public static String getMIMEType(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-375910418")) {
            return (String) ipChange.ipc$dispatch("-375910418", new Object[]{url});
        } else {
            String type = null;
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            return type;
        }
    }

    /**
     * Asks PackageManager for the app's own package info and returns its package name, or null if
     * the lookup throws; the result is passed to AppStoreUtils.toMarket.
     */
    public static String getPackageNameWrapper(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1348873140")) {
            return (String) ipChange.ipc$dispatch("-1348873140", new Object[]{context});
        } else {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Computes milliseconds since startTime, adds a primary UT record when needUtReport is set,
     * then sends a local broadcast scoped to this package. It carries a brace-delimited summary of
     * code, message, duration, category, sub-category, sessionId and bxUuid, the report flag,
     * isSample, the fixed way value 6, and evId joined to bxUuid with "&", so evId 11 and bxUuid u
     * give "11&u".
     */
    void logUiEvent(int etype, String emsg, String category, String subCategory, boolean needReport, boolean needUtReport, int evId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "185838029")) {
            ipChange.ipc$dispatch("185838029", new Object[]{this, Integer.valueOf(etype), emsg, category, subCategory, Boolean.valueOf(needReport), Boolean.valueOf(needUtReport), Integer.valueOf(evId)});
            return;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (needUtReport) {
            reportPrimaryUt(needUtReport, etype, emsg, duration, category, subCategory);
        }

        String logInfo = "{mn:" + String.valueOf(100155) + ",ec:" + etype + ",msg:" + emsg
            + ",tc:" + duration + ",cp:" + category + ",ext:" + subCategory + ",sid:" + sessionId
            + ",bxuid:" + bxUuid + "}";
        Intent intent = new Intent("com.alibaba.wireless.security.open.middletier.fc.ui.BXIntentLog4323");
        intent.setPackage(getApplicationContext().getPackageName());
        intent.putExtra("BXExtraInfoUILog4323", logInfo);
        intent.putExtra("BXExtraInfoUILogWay4323", 6);
        intent.putExtra("BXExtraInfoUILogSend4323", needReport);
        intent.putExtra("BXExtraInfoUIInfo4323", evId + "&" + bxUuid);
        intent.putExtra("BXExtraInfoUIIsSample4323", isSample);
        LocalBroadcastManager.getInstance(Ext2ContainerActivity.this).sendBroadcast(intent);
    }

    /**
     * Sends an outcome or create notice as a package-scoped local broadcast; the resultCode
     * argument is the broadcast code and can differ from the field, for example a timeout stores 3
     * in the field but sends 8.
     */
    void sendResultBroadcast(long sessionId, String action, int resultCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1704221952")) {
            ipChange.ipc$dispatch("-1704221952", new Object[]{this, Long.valueOf(sessionId), action, Integer.valueOf(resultCode)});
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(getApplicationContext().getPackageName());
        intent.putExtra("BXExtraInfoSession4323", sessionId);
        intent.putExtra("BXExtraInfoUIResult4323", resultCode);
        intent.putExtra("BXExtraInfoUIIsSample4323", isSample);
        LocalBroadcastManager.getInstance(Ext2ContainerActivity.this).sendBroadcast(intent);
    }

    /**
     * Adds a UT record under the literal module id 100155, with the fixed 7 argument,
     * pluginVersion, sessionId as text and bxUuid, and only when needReport is true.
     */
    void reportPrimaryUt(boolean needReport, int evId, String emsg, long diffTime, String cp1, String cp2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-441315372")) {
            ipChange.ipc$dispatch("-441315372", new Object[]{this, Boolean.valueOf(needReport), Integer.valueOf(evId), emsg, Long.valueOf(diffTime), cp1, cp2});
            return;
        }

        if (needReport) {
            UserTrackMethodJniBridge.addUtRecord(Integer.toString(100155), evId, 7, pluginVersion, diffTime, emsg, cp1, cp2, "" + sessionId, bxUuid);
        }
    }

    /**
     * Identical to reportPrimaryUt except for its module id literal; the window-styling failure in
     * onCreate is its only caller.
     */
    void reportSecondaryUt(boolean needReport, int evId, String emsg, long diffTime, String cp1, String cp2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1608011691")) {
            ipChange.ipc$dispatch("-1608011691", new Object[]{this, Boolean.valueOf(needReport), Integer.valueOf(evId), emsg, Long.valueOf(diffTime), cp1, cp2});
            return;
        }
        if (needReport) {
            UserTrackMethodJniBridge.addUtRecord(Integer.toString(100169), evId, 7, pluginVersion, diffTime, emsg, cp1, cp2, "" + sessionId, bxUuid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-687737903")) {
            ipChange.ipc$dispatch("-687737903", new Object[]{this, savedInstanceState});
            return;
        } else {
            super.onCreate(savedInstanceState);
            int sdkInt = Build.VERSION.SDK_INT;
            // Portrait is locked on every version except API 26, where the request is skipped.
            if (sdkInt != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Touches outside a small window do not close it; the session ends only through the
            // page, the back key, the timeout or the lifecycle paths below.
            setFinishOnTouchOutside(false);
            startTime = System.currentTimeMillis();
            finishing = false;
            String api = "Oncreate";
            String loc = "";
            int ec = 0;
            String msg = "";
            boolean isFlagExit = false;
            // Main-looper handler for the timeout task and the delayed covered-screen check;
            // nothing removes these posts, which is why both runnables test finishing.
            handler = new Handler(Looper.getMainLooper());
            try {
                // Any exception in this block, such as a missing location or downloadConfig extra
                // or a non-numeric config field, reaches the catch below, which logs event 12 with
                // code 2303 and finishes with resultCode 2.
                Intent intent = getIntent();
                needUt = intent.getBooleanExtra("needUT", false);
                isSample = intent.getBooleanExtra("isSample", false);
                sessionId = intent.getLongExtra("sessionId", 0);
                pluginVersion = intent.getStringExtra("pluginVersion");
                bxUuid = intent.getStringExtra("bxUUID");
                hideCloseBtn = intent.getBooleanExtra("hideCloseBtn", false);
                apiTimeout = intent.getIntExtra("apiTimeOut", 0);
                windowHeightRatio = intent.getFloatExtra("windowHeight", 1.0f);
                overlaySwitch = intent.getIntExtra("closeOverLaySw", 0);

                windowHeightRatioNew = intent
                    .getFloatExtra("windowHeightNew", 1.0f);
                // For example windowHeight 1.0 with windowHeightNew 0.5 yields a half-height
                // bottom sheet, while windowHeightNew 1.0 keeps the legacy windowHeight.
                isSmallWindow =
                    (windowHeightRatioNew > 0 && windowHeightRatioNew < 1);
                windowHeightRatio =
                    (isSmallWindow ? windowHeightRatioNew : windowHeightRatio);

                // Styling failures are reported under the secondary UT id only and do not stop the
                // page from loading.
                try {
                    Window w = getWindow();

                    // A small window gets the rounded-top background and 12 dp padding on every
                    // side of the decor view; other windows have the padding cleared.
                    if (isSmallWindow) {
                        int[] arrdwc = {R.drawable.sg_rounded_top};
                        Drawable[] d = new Drawable[arrdwc.length];
                        for (int i = 0; i < arrdwc.length; i++) {
                            d[i] = getResources().getDrawable(arrdwc[i]);
                        }
                        w.getDecorView().setBackgroundDrawable(d[0]);
                        int padding = dpToPx(12);
                        w.getDecorView().setPadding(padding, padding, padding, padding);
                    } else {
                        w.getDecorView().setPadding(0, 0, 0, 0);
                    }
                    adjustWindowHeight(w);
                } catch (Exception e) {
                    reportSecondaryUt(true, 2306, "", 0, e.getMessage(), "");
                }

                //downloadConfig
                String dcf = intent.getStringExtra("downloadConfig");
                // Pipe-separated flags, each true when its integer is above 0, in the order
                // useAppStore, openInBrowser, useInternalDownload, showStartToast,
                // openDownloadsUi, openDownloadedFile, canRequestPermission, then optionally
                // unregisterOnDestroy. Limit -1 keeps trailing empty fields, so "1|0|0|1|0|0|1|"
                // has eight fields and the empty eighth throws NumberFormatException; fewer than
                // seven fields leave the defaults untouched.
                String[] dcfs = dcf.split("\\|", -1);
                if (dcfs.length >= 7) {
                    useAppStore = (Integer.valueOf(dcfs[0]).intValue() > 0);
                    openInBrowser = (Integer.valueOf(dcfs[1]).intValue() > 0);
                    useInternalDownload = (Integer.valueOf(dcfs[2]).intValue() > 0);
                    showStartToast = (Integer.valueOf(dcfs[3]).intValue() > 0);
                    openDownloadsUi = (Integer.valueOf(dcfs[4]).intValue() > 0);
                    openDownloadedFile = (Integer.valueOf(dcfs[5]).intValue() > 0);
                    canRequestPermission = (Integer.valueOf(dcfs[6]).intValue() > 0);
                }
                if (dcfs.length >= 8) {
                    unregisterOnDestroy = (Integer.valueOf(dcfs[7]).intValue() > 0);
                }

                // Must run before the callback can be invoked, because it fills referer, which the
                // callback compares against.
                loc = appendTrackingParams(intent.getStringExtra("location"));

                LinearLayout v = new LinearLayout(Ext2ContainerActivity.this);
                v.setOrientation(LinearLayout.VERTICAL);
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
                setContentView(v);
                if (isSmallWindow) {
                    overridePendingTransition(R.anim.sg_bottom_slide_in, R.anim.sg_bottom_slide_out);
                }

                // Selects BXWVWebview when the named class loads, and BXWebview when Class.forName
                // throws.
                boolean hasUCWebview = false;
                try {
                    Class<?> wvClass = Class.forName("android.taobao.windvane.extra.uc.WVUCWebView");
                    hasUCWebview = (wvClass != null);
                } catch (Exception ignored) {
                }
                webView = hasUCWebview?new BXWVWebview(Ext2ContainerActivity.this, loc):
                    new BXWebview(Ext2ContainerActivity.this, loc);
                if (isSmallWindow) {
                    View wvView = (View)webView;
                    wvView.setVerticalScrollBarEnabled(false);
                }
                v.addView((View) webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //DownloadReceiver
                if (wvSwitchOn) {
                    if (useInternalDownload) {
                        downloadReceiver = new Ext2ContainerActivity.DownloadCompleteReceiver();
                        IntentFilter downloadCompleteIntentFilter = new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && MidBridge.getAndroid14Switch() > 0) {
                            getApplication().registerReceiver(downloadReceiver, downloadCompleteIntentFilter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            getApplication().registerReceiver(downloadReceiver, downloadCompleteIntentFilter);
                        }
                    }
                } else {
                    downloadReceiver = new Ext2ContainerActivity.DownloadCompleteReceiver();
                    IntentFilter downloadCompleteIntentFilter = new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && MidBridge.getAndroid14Switch() > 0) {
                        getApplication().registerReceiver(downloadReceiver, downloadCompleteIntentFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        getApplication().registerReceiver(downloadReceiver, downloadCompleteIntentFilter);
                    }
                }

                // The callback returns true and ends the session only for the referer URL
                // (broadcast code 1, event 15) or referer plus closeActionSuffix (code 4, event
                // 16), both compared without case; an empty URL or any other address logs event 17
                // and returns false so the webview loads it.
                webView.bxSetUp(Ext2ContainerActivity.this,
                    new IUrlVerifyCallback() {
                        private static transient IpChange $ipChange;

                        @Override
                        public boolean shouldOverrideUrlLoading(String url) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-143885805")) {
                                return ((Boolean) ipChange.ipc$dispatch("-143885805", new Object[]{this, url})).booleanValue();
                            } else {
                                String reportUrl = url;
                                // Only the logged copy is cut to 1000 characters; the comparison
                                // below uses the full URL.
                                if (!TextUtils.isEmpty(url) && url.length() > 1000) {
                                    reportUrl = "";
                                    try {
                                        reportUrl = url.substring(0, 1000);
                                    } catch (Exception e) {
                                    }
                                }
                                if (TextUtils.isEmpty(url) ||
                                    !(url.equalsIgnoreCase(referer) || url.equalsIgnoreCase(referer + closeActionSuffix))) {
                                    logUiEvent(0, "", "Shouldoverrideurlloading" + "|Uifail", reportUrl, false, needUt, 17);
                                    return false;
                                } else {
                                    int resultCodeTemp;
                                    int sid;
                                    String api;
                                    if (url.equalsIgnoreCase(referer)) {
                                        resultCodeTemp = 1;
                                        sid = 15;
                                        api = "Shouldoverrideurlloading" + "|Uisuccess";
                                    } else {
                                        resultCodeTemp = 4;
                                        sid = 16;
                                        api = "Shouldoverrideurlloading" + "|UICloseAction";
                                    }

                                    // The field records 1 for both matches; success and close are
                                    // told apart only by the broadcast code.
                                    resultCode = 1;
                                    // finishSafely runs before the broadcast so finishing is
                                    // already set when listeners react and when pending tasks run.
                                    finishSafely();
                                    sendResultBroadcast(sessionId, "com.alibaba.wireless.security.open.middletier.fc.ui.BXIntentResult4323",
                                        resultCodeTemp);
                                    logUiEvent(0, "", api, reportUrl, false, needUt, sid);
                                    return true;
                                }
                            }
                        }
                    },
                    new DownloadSerice());

                webView.bxLoadUrl(loc);
                api = "Oncreate" + "|Loadurl";
                // Logs event 11 with the rewritten URL after the load call returns.
                logUiEvent(0, "", api, loc, false, needUt, 11);
            } catch (Exception e) {
                ec = 2303;
                msg = "" + e.getMessage();
                api += "|Exception";
                // Forced on so the start-up failure always produces a UT record.
                needUt = true;
                logUiEvent(ec, msg, api, loc, false, needUt, 12);
                isFlagExit = true;
            }
            if (isFlagExit) {
                resultCode = 2;
                finishSafely();
                return;
            } else {
                // After apiTimeout ms, unless closing has begun, the task sets resultCode 3,
                // finishes, broadcasts code 8 and logs event 18.
                if (apiTimeout > 0) {
                    Runnable outTimeTask = new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "663826991")) {
                                ipChange.ipc$dispatch("663826991", new Object[]{this});
                                return;
                            }
                            if (finishing) {
                                return;
                            }
                            resultCode = 3;
                            finishSafely();
                            hideCloseBtn = false;
                            sendResultBroadcast(sessionId, "com.alibaba.wireless.security.open.middletier.fc.ui.BXIntentResult4323",
                                8);
                            logUiEvent(0, "", "Apitimeout", "onCreate", false, needUt, 18);
                        }
                    };
                    handler.postDelayed(outTimeTask, apiTimeout);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1264378007")) {
            ipChange.ipc$dispatch("-1264378007", new Object[]{this});
            return;
        }
        super.onStart();
        // onStart, onRestart and onStop do nothing beyond logging events 24, 25 and 26.
        logUiEvent(0, "", "onStart", "onStart", false, needUt, 24);
    }

    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-800264367")) {
            ipChange.ipc$dispatch("-800264367", new Object[]{this});
            return;
        } else {
            // Set before anything else so delayed tasks that fire after destruction return early.
            finishing = true;
            super.onDestroy();
            if (webView != null) {
                try {
                    webView.bxDestroy();
                    webView = null;
                } catch (Exception ignore) {
                }
            }
            // Exceptions such as unregistering a receiver that was never registered are ignored,
            // so teardown continues.
            try {
                if (wvSwitchOn) {
                    if (useInternalDownload && unregisterOnDestroy) {
                        if (downloadReceiver != null) {
                            getApplication().unregisterReceiver(downloadReceiver);
                        }
                    }
                } else {
                    if (unregisterOnDestroy) {
                        if (downloadReceiver != null) {
                            getApplication().unregisterReceiver(downloadReceiver);
                        }
                    }
                }
            } catch (Exception ignore) {
            }

            // In small-window mode with fcdfcSwitchOn, destruction without an earlier outcome
            // counts as a close: field 6 and broadcast code 4.
            if (isSmallWindow && fcdfcSwitchOn) {
                if (resultCode == 0) {
                    resultCode = 6;
                    sendResultBroadcast(sessionId, "com.alibaba.wireless.security.open.middletier.fc.ui.BXIntentResult4323", 4);
                }
            }
            // Always logs event 22 with UT on; the sub-category carries the final code, for
            // example "Ondestroy1", and the report flag is set only when no outcome was recorded.
            logUiEvent(0, "", "", "Ondestroy" + resultCode, resultCode == 0, true, 22);
        }
    }

    /**
     * Defaults used when downloadConfig has fewer than seven fields; unregisterOnDestroy changes
     * only when an eighth field is present.
     */
    boolean useAppStore = true;
    boolean openInBrowser = false;
    boolean useInternalDownload = false;
    boolean showStartToast = true;
    boolean openDownloadsUi = false;
    boolean canRequestPermission = true;
    boolean unregisterOnDestroy = true;
    boolean openDownloadedFile = false;

    // App event
    @Override
    protected void onRestart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "259439900")) {
            ipChange.ipc$dispatch("259439900", new Object[]{this});
            return;
        }
        super.onRestart();
        logUiEvent(0, "", "onRestart", "onRestart", false, needUt, 25);
    }

    @Override
    protected void onStop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-997820963")) {
            ipChange.ipc$dispatch("-997820963", new Object[]{this});
            return;
        }
        super.onStop();
        logUiEvent(0, "", "onStop", "onStop", false, needUt, 26);
    }

    @Override
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1307482795")) {
            ipChange.ipc$dispatch("-1307482795", new Object[]{this});
            return;
        }
        super.onPause();
        logUiEvent(0, "", "onPause", "onPause", false, needUt, 14);
        // Unless bit 0 is set, checks 1000 ms later whether another screen of this app now covers
        // this one; if so it records resultCode 5, broadcasts code 1, closes and logs event 20.
        int closeSw = (overlaySwitch & 0x1);
        if (closeSw == 1) {
            //ignore overlay windows close action
        } else {
            Runnable topTask = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1143627472")) {
                        ipChange.ipc$dispatch("-1143627472", new Object[]{this});
                        return;
                    }
                    if (finishing) {
                        return;
                    }
                    boolean isOnTop = isTopActivity(Ext2ContainerActivity.this);
                    if (isOnTop) {
                        resultCode = 5;
                        sendResultBroadcast(sessionId, "com.alibaba.wireless.security.open.middletier.fc.ui.BXIntentResult4323",
                            1);
                        closeActivity();
                        logUiEvent(0, "", "onPause", "", false, needUt, 20);
                    }
                }
            };
            handler.postDelayed(topTask, 1000);
        }
    }

    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-229474478")) {
            ipChange.ipc$dispatch("-229474478", new Object[]{this});
            return;
        }
        super.onResume();
        // Unless bit 1 is set, every resume, including a return from another screen, sends the
        // create action with code 1.
        int createSw = ((overlaySwitch >> 1) & 0x1);
        if (createSw == 1) {
            //ignore overlay windows create action
        } else {
            sendResultBroadcast(sessionId, "com.alibaba.wireless.security.open.middletier.fc.ui.BXIntentCreate4323", 1);
        }
        logUiEvent(0, "", "onResume", "onResume", false, needUt, 13);
    }

    // User event
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1581595778")) {
            return ((Boolean) ipChange.ipc$dispatch("1581595778", new Object[]{this, motionEvent})).booleanValue();
        } else {
            // Only for sampled sessions: records whether a down, move and up occurred; the first
            // up logs them as three digits, for example "111" for a drag or "101" for a tap, and
            // tracking then stops. Events always pass on to super.
            if (isSample) {
                if (touchUpState == 0) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (touchDownState == 0) {
                                touchDownState = 1;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (touchMoveState == 0) {
                                touchMoveState = 1;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (touchUpState == 0) {
                                touchUpState = 1;
                                logUiEvent(0, "", "Dispatchtouchevent", touchDownState + ""
                                    + touchMoveState + "" + touchUpState, false, true, 21);
                            }
                            break;
                    }
                }
            }
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    @Override
    public void onBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-302595216")) {
            ipChange.ipc$dispatch("-302595216", new Object[]{this});
            return;
        } else {
            // With hideCloseBtn set the back key is ignored. If super.onBackPressed has already
            // started finishing, finishSafely only sets finishing and skips its log; the field and
            // broadcast code are both 4, and event 19 is logged.
            if (!hideCloseBtn) {
                super.onBackPressed();
                resultCode = 4;
                finishSafely();
                sendResultBroadcast(sessionId, "com.alibaba.wireless.security.open.middletier.fc.ui.BXIntentResult4323",
                    4);
                logUiEvent(0, "", "Onbackpressed", "" + hideCloseBtn, false, needUt, 19);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1980996303")) {
            ipChange.ipc$dispatch("1980996303", new Object[]{this, newConfig});
        } else {
            super.onConfigurationChanged(newConfig);
            // When this callback is delivered, the display height may have changed, so a small
            // window is resized with the same ratio.
            if (isSmallWindow) {
                adjustWindowHeight(getWindow());
            }
        }
    }

    @Override
    public void finish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "141580939")) {
            ipChange.ipc$dispatch("141580939", new Object[]{this});
            return;
        } else {
            super.finish();

            // Whenever finish() runs in small-window mode the bottom slide animation is applied.
            if (isSmallWindow) {
                overridePendingTransition(R.anim.sg_bottom_slide_in, R.anim.sg_bottom_slide_out);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "34083191")) {
            ipChange.ipc$dispatch("34083191", new Object[]{this, Integer.valueOf(requestCode), permissions, grantResults});
            return;
        }
        // Handles only code 1139 from startDownloadWithPermission. Result 1 means granted and
        // enqueued from the saved downloadUrl and contentDisposition, 2 means denied with a
        // rationale allowed (dialog with a cancel button), 3 means denied otherwise (dialog with
        // OK only); an empty grantResults array counts as denied. The result is recorded only when
        // needUt is set.
        if (requestCode == 1139) {
            int result = 3;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enqueueDownload(downloadUrl, contentDisposition);
                result = 1;
            } else {
                boolean shouldShowRequestPermissionRationale = ActivityCompat
                    .shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (shouldShowRequestPermissionRationale) {

                    new AlertDialog.Builder(this)
                        .setMessage("应用更新需要授予存储权限，请到设置中开启存储权限")
                        .setPositiveButton("确定", null)
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
                    result = 2;
                } else {

                    new AlertDialog.Builder(this)
                        .setMessage("应用更新需要授予存储权限，请到设置中开启存储权限")
                        .setPositiveButton("确定", null)
                        .create()
                        .show();
                }
            }

            reportPrimaryUt(needUt, 0, "", 0, "onRequestPermissionsResult", "" + result);
        }
    }

    /**
     * Download service handed to the webview in bxSetUp; its private constructor means only this
     * activity creates it.
     */
    public class DownloadSerice implements IBXWebview.IBXDownloadService {
        private static transient IpChange $ipChange;

        private DownloadSerice() {
        }

        /**
         * Takes one route in priority order: app store when useAppStore, else browser when
         * openInBrowser, else internal download when useInternalDownload; with none set nothing
         * happens. Returns downloadId, which stays -1 unless an internal download was enqueued in
         * this or an earlier call, and is still -1 after a permission prompt.
         */
        @Override
        public long startDownload(String url, String contentDisposition) {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "2117769301");
            final AlertDialog.Builder builder;
            final HashMap<String, String> markets;
            int resultLog1 = 0;
            int resultLog3 = 0;
            if (isSupport) {
                return ((Long) ipChange.ipc$dispatch("2117769301", new Object[]{this, url, contentDisposition})).longValue();
            } else {
                try {
                    Context appContext = getApplicationContext();
                    downloadUrl = url;
                    Ext2ContainerActivity.this.contentDisposition = contentDisposition;

                    if (!wvSwitchOn) {
                        // getExternalCacheDir can return null when external storage is
                        // unavailable; the resulting exception lands in the catch and is reported
                        // as 2304.
                        targetSdkVersion = appContext.getApplicationInfo().targetSdkVersion;
                        if ( targetSdkVersion < 33) {
                            downloadDir = Environment.DIRECTORY_DOWNLOADS;
                        } else {
                            downloadDir = appContext.getExternalCacheDir().getAbsolutePath();
                        }
                    }

                    if (useAppStore) {
                        markets = AppStoreUtils.getInstalledMarketPackageName(Ext2ContainerActivity.this);
                        // Keys are shown in the chooser and the matching values passed to
                        // toMarket; with several stores the user picks, with one it opens
                        // directly, and with none it falls back to an internal download if
                        // allowed, else a dialog.
                        resultLog3 = markets.size();
                        if (markets.size() > 1) {
                            final String[] names = new String[markets.size()];
                            // Names follow the HashMap's key iteration, so chooser order is not
                            // fixed; the clicked index maps back through names.
                            Iterator<String> iter = markets.keySet().iterator();
                            for (int i = 0; i < names.length; i++) {
                                names[i] = iter.next();
                            }
                            builder = new AlertDialog.Builder(Ext2ContainerActivity.this)
                                .setTitle(R.string.sg_app_store_select)
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "1139515000")) {
                                            ipChange.ipc$dispatch("1139515000", new Object[]{this, dialog, Integer.valueOf(which)});
                                            return;
                                        }
                                        AppStoreUtils.toMarket(Ext2ContainerActivity.this,
                                            getPackageNameWrapper(Ext2ContainerActivity.this),
                                            markets.get(names[which]));
                                    }
                                });
                            builder.create().show();
                        } else if (markets.size() == 1) {

                            AppStoreUtils
                                .toMarket(Ext2ContainerActivity.this, getPackageNameWrapper(Ext2ContainerActivity.this),
                                    markets.get(markets.keySet().iterator().next()));
                        } else {
                            if (useInternalDownload) {
                                resultLog1 = startDownloadWithPermission(url, contentDisposition);
                            } else {

                                builder = new AlertDialog.Builder(Ext2ContainerActivity.this)
                                    .setMessage(R.string.sg_app_store_not_exist)
                                    .setPositiveButton(R.string.sg_dialog_ok, null);
                                builder.create().show();
                            }
                        }
                    } else if (openInBrowser) {
                        // If no app can handle the intent, startActivity throws
                        // ActivityNotFoundException, which the catch reports as 2304.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                    } else if (useInternalDownload) {
                        resultLog1 = startDownloadWithPermission(url, contentDisposition);
                    }

                } catch (Exception e) {
                    reportPrimaryUt(true, 2304, "", 0, e.getMessage(), "");
                }

                // Summary record: downloadId, store count, permission status, then the three route
                // flags, for example "-1|2|0|true|false|false" after a two-store chooser.
                reportPrimaryUt(needUt, 0, "", 0, "startDownload", downloadId + "|" + resultLog3 + "|" + resultLog1 + "|" + useAppStore + "|" + openInBrowser + "|" + useInternalDownload);
                return downloadId;
            }
        }
    }

    /**
     * Completion receiver registered on the application context in onCreate; it reads downloadId
     * and the open flags from this activity.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        private static transient IpChange $ipChange;

        private DownloadCompleteReceiver() {
        }

        /**
         * Queries DownloadManager for a successful download with that id and turns its
         * COLUMN_LOCAL_URI into a File from the URI's path; returns null for id -1, no matching
         * row or an empty column, and closes the cursor.
         */
        private File getCompletedDownloadFile(Context context, long downloadId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1599136706")) {
                return (File) ipChange.ipc$dispatch("-1599136706", new Object[]{this, context, Long.valueOf(downloadId)});
            }
            DownloadManager dm = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
            File file = null;
            if (downloadId != -1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                Cursor cursor = dm.query(query);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String filepath = cursor
                            .getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        if (!TextUtils.isEmpty(filepath)) {
                            file = new File(Uri.parse(filepath).getPath());
                        }
                    }
                    cursor.close();
                }
            }

            return file;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1755828203")) {
                ipChange.ipc$dispatch("-1755828203", new Object[]{this, context, intent});
                return;
            }
            String action = null;
            if (null != intent) {
                try {
                    long completeDownloadId =
                        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Only the download stored in downloadId is handled, so completions of other
                    // downloads are ignored; the receiver can still run after the activity is
                    // destroyed.
                    if (completeDownloadId == downloadId) {
                        action = intent.getAction();
                        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                            // openDownloadsUi takes precedence over openDownloadedFile; with
                            // neither set the broadcast is only recorded.
                            if (openDownloadsUi) {
                                startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
                            } else if (openDownloadedFile) {
                                String fileType = null;
                                Uri contentUri = null;
                                DownloadManager downloadManager =
                                    (DownloadManager) context
                                        .getSystemService(Context.DOWNLOAD_SERVICE);
                                fileType = downloadManager
                                    .getMimeTypeForDownloadedFile(completeDownloadId);
                                if (TextUtils.isEmpty(fileType)) {
                                    // Falls back to a wildcard type when DownloadManager reports
                                    // none.
                                    fileType = "*/*";
                                }
                                Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                                openFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Below M a content URI comes from DownloadManager; on M a file
                                // URI is built from the local path, and a missing file makes
                                // Uri.fromFile throw, reported as 2305; on N and above, where file
                                // URIs cannot be shared with other apps, the downloads list opens
                                // instead and no file intent is sent.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    contentUri =
                                        downloadManager.getUriForDownloadedFile(completeDownloadId);
                                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    File completedDownloadFile = getCompletedDownloadFile(context,
                                        completeDownloadId);
                                    contentUri = Uri.fromFile(completedDownloadFile);
                                } else {
                                    startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));

                                    contentUri = null;
                                }
                                if (contentUri != null) {
                                    openFileIntent.setDataAndType(contentUri, fileType);
                                    startActivity(openFileIntent);
                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    reportPrimaryUt(true, 2305, "", 0, e.getMessage(), "");
                }
            }

            // Every delivered broadcast, matching or not, is recorded with the current downloadId
            // when needUt is set.
            reportPrimaryUt(needUt, 0, "", 0, "onReceive", downloadId + "");
        }
    }
}
