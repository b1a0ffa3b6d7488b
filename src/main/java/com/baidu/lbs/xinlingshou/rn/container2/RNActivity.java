/*
 * Hosts one RNFragment in an activity and forwards most React Native container duties to it: back
 * handling, app-state observers, page-stage reports and loading indicators. onCreate reads
 * pageName and useStatusBar from the launch extras and passes all extras on to the fragment. It
 * may also start a per-frame loop that keeps the status bar transparent until the activity ends.
 * Permission callbacks wait in a map keyed by request code until the base activity's grant or
 * reject hook answers them. A React page ends the activity through setResult or setError, which
 * return its map to the caller as a Bundle.
 */
package com.baidu.lbs.xinlingshou.rn.container2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Choreographer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.rn.AppStateObservable;
import com.baidu.lbs.xinlingshou.rn.IRNContainer;
import com.baidu.lbs.xinlingshou.rn.PageApmStat;
import com.baidu.lbs.xinlingshou.rn.PermissionRequestHandler;
import com.baidu.lbs.xinlingshou.rn.ReactContainerFeature;
import com.baidu.lbs.xinlingshou.rn.utils.ReactNativePageNameUtils;
import com.baidu.lbs.xinlingshou.rn.views.ModalHandleManager;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.rnrouter.params.FragmentContainerParams;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import me.ele.ewatcher.provider.IEWatcherPage;
import me.ele.napos.sdk.apm.batterycanary.monitor.NaposPerMonitorCustomParams;

/**
 * @description: 用于承载ReactFragment
 */
public class RNActivity extends BaseEBaiActivity implements AppStateObservable, IRNContainer, PageApmStat, PermissionRequestHandler, ReactContainerFeature, ModalHandleManager.IRNModalContainer, DefaultHardwareBackBtnHandler, IEWatcherPage, NaposPerMonitorCustomParams {
    /**
     * Checked at the top of each method; when a replacement is supported for that method's id, the
     * call is dispatched to it and the normal body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Created in onCreate; the null checks in the forwarding methods matter only for calls made
     * before that.
     */
    private RNFragment rnFragment;
    private String pageName;
    /**
     * Stays false when the intent has no extras, so such a launch also gets the transparent status
     * bar.
     */
    private boolean useStatusBar;
    /**
     * Maps a request code to its pending callback; a second request with the same code replaces
     * the earlier callback.
     */
    private SparseArray<PermissionRequestHandler.PermissionCallback> permissionCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2100275310")) {
            ipChange.ipc$dispatch("-2100275310", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_react);
        // When extras are null, pageName stays null and is still registered at the end of onCreate
        // and returned by getUrl.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.pageName = extras.getString("pageName");
            this.useStatusBar = extras.getBoolean("useStatusBar", true);
        }
        // The fragment receives every launch extra plus activityAsTag set to true, built through
        // the router's params builder.
        this.rnFragment = RNFragment.newInstance(FragmentContainerParams.newBuilder().withFragmentExtras(extras).withFragmentExtra("activityAsTag", true).build().toBundle());
        // commit() is asynchronous, so the fragment is attached on a later pass of the main loop,
        // after onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, this.rnFragment).commit();
        // Marked visible at once because it is the only page this activity shows.
        this.rnFragment.setUserVisibleHint(true);
        if (!this.useStatusBar) {
            styleStatusBar();
        }
        ReactNativePageNameUtils.getInstance().addReactNativePageName(this.pageName);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "166475530")) {
            ipChange.ipc$dispatch("166475530", new Object[]{this});
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1257154652")) {
            return (String) ipChange.ipc$dispatch("1257154652", new Object[]{this});
        }
        // Returns the page name, not an address; it is null when the launch had no extras.
        return this.pageName;
    }

    @Override
    public void requestPermissionIfNotGranted(int requestCode, String permission, PermissionRequestHandler.PermissionCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "296119810")) {
            ipChange.ipc$dispatch("296119810", new Object[]{this, requestCode, permission, callback});
        } else if (isGranted(permission)) {
            callback.onResponse(requestCode, true);
        } else {
            this.permissionCallbacks.put(requestCode, callback);
            requestPermissions(requestCode, new String[]{permission});
            permissionDialog(permission);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-578515549")) {
            ipChange.ipc$dispatch("-578515549", new Object[]{this, requestCode});
            return;
        }
        super.onPermissionGranted(requestCode);
        PermissionRequestHandler.PermissionCallback callback = this.permissionCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResponse(requestCode, true);
        }
    }

    @Override
    public void onPermissionReject(int requestCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "276102355")) {
            ipChange.ipc$dispatch("276102355", new Object[]{this, requestCode});
            return;
        }
        super.onPermissionReject(requestCode);
        PermissionRequestHandler.PermissionCallback callback = this.permissionCallbacks.get(requestCode);
        if (callback != null) {
            callback.onResponse(requestCode, false);
        }
    }

    @Override
    public void onBackPressed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1316248817")) {
            ipChange.ipc$dispatch("1316248817", new Object[]{this});
        } else if (this.rnFragment != null) {
            this.rnFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void addObserver(AppStateObservable.Callback observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1250224173")) {
            ipChange.ipc$dispatch("1250224173", new Object[]{this, observer});
        } else if (this.rnFragment != null) {
            this.rnFragment.addObserver(observer);
        }
    }

    @Override
    public void reportPageStage(ReadableMap map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-222074050")) {
            ipChange.ipc$dispatch("-222074050", new Object[]{this, map});
        } else if (this.rnFragment != null) {
            this.rnFragment.reportPageStage(map);
        }
    }

    @Override
    public void showLoadingByReact(boolean loadingUseSkeleton) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-520959168")) {
            ipChange.ipc$dispatch("-520959168", new Object[]{this, loadingUseSkeleton});
        } else if (this.rnFragment != null) {
            this.rnFragment.showLoadingByReact(loadingUseSkeleton);
        }
    }

    @Override
    public void hideLoadingByReact() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2115085713")) {
            ipChange.ipc$dispatch("-2115085713", new Object[]{this});
        } else if (this.rnFragment != null) {
            this.rnFragment.hideLoadingByReact();
        }
    }

    @Override
    public String pageCodeForEWatcher() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2126096055")) {
            return (String) ipChange.ipc$dispatch("2126096055", new Object[]{this});
        }
        return this.pageName;
    }

    @Override
    public void setResult(ReadableMap map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1935056002")) {
            ipChange.ipc$dispatch("1935056002", new Object[]{this, map});
        } else {
            // Both result and error finish with RESULT_OK; callers tell them apart only by the
            // extra key.
            setAndFinish(RESULT_OK, "result", map);
        }
    }

    @Override
    public void setError(ReadableMap map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "604738073")) {
            ipChange.ipc$dispatch("604738073", new Object[]{this, map});
        } else {
            setAndFinish(RESULT_OK, "error", map);
        }
    }

    /**
     * Converts the React map to a Bundle under the given key, sets it as the activity result and
     * finishes. For example, setError with a map yields RESULT_OK and an extra named "error".
     */
    void setAndFinish(int resultCode, String key, ReadableMap map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1099511368")) {
            ipChange.ipc$dispatch("-1099511368", new Object[]{this, resultCode, key, map});
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(key, Arguments.toBundle(map));
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1059671843")) {
            return (ReactNativeHost) ipChange.ipc$dispatch("-1059671843", new Object[]{this});
        } else if (this.rnFragment != null) {
            return this.rnFragment.getReactNativeHost();
        } else {
            return null;
        }
    }

    @Override
    public String pageTypeForEWatcher() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1669801014")) {
            return (String) ipChange.ipc$dispatch("-1669801014", new Object[]{this});
        }
        // A fixed type reported for every page this activity hosts, whatever pageName is.
        return "react_native_multi_bundle";
    }

    /** React Native pages report no tags beyond the page code and type. */
    @Override
    public java.util.Map<String, String> customTagsForEWatcher() {
        return null;
    }

    @Override
    public String bizTagForEWatcher() {
        return "ebai";
    }

    /** No own screenshot: the watcher captures the page's view itself. */
    @Override
    public android.graphics.Bitmap getScreenShot() {
        return null;
    }

    /**
     * Makes the bar translucent, switches it to the light style, then starts the frame loop. Any
     * exception is printed and swallowed, and if it is thrown before postFrameCallback the loop
     * never starts.
     */
    public void styleStatusBar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "780085133")) {
            ipChange.ipc$dispatch("780085133", new Object[]{this});
            return;
        }
        try {
            StatusBarCompat.translucentStatusBar(this, true);
            StatusBarCompat.changeToLightStatusBar(this);
            Choreographer.getInstance().postFrameCallback(this.StatusBarValidateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the status bar transparent on every frame until the activity goes away
    public final Choreographer.FrameCallback StatusBarValidateRunnable = new Choreographer.FrameCallback() {
        private static transient IpChange $ipChange;

        @Override
        public void doFrame(long frameTimeNanos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11400972")) {
                ipChange.ipc$dispatch("11400972", new Object[]{this, frameTimeNanos});
                return;
            }
            try {
                // Writing only on a change avoids a window update every frame.
                if (RNActivity.this.getWindow().getStatusBarColor() != Color.TRANSPARENT) {
                    RNActivity.this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposts itself so the check runs once per frame. The loop ends once the activity is
            // finishing or destroyed, and onDestroy also removes any callback already queued.
            if (!RNActivity.this.isFinishing() && !RNActivity.this.isDestroyed()) {
                Choreographer.getInstance().postFrameCallback(RNActivity.this.StatusBarValidateRunnable);
            }
        }
    };

    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1221423442")) {
            ipChange.ipc$dispatch("1221423442", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Removes a callback posted before destruction; without this the queued frame would still
        // run once against the destroyed activity.
        Choreographer.getInstance().removeFrameCallback(this.StatusBarValidateRunnable);
    }
}
