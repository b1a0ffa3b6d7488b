/*
 * Turns keyboard open and close events from an EIMKeyboardStatePopupWindow into notifications for
 * the chat screen, and remembers the last height in SharedPreferences. bindRootLayout creates the
 * popup once and registers this helper as its listener. onOpened converts the pixel height to dp,
 * sends a height-change notification when it differs from the cached value, stores it and posts a
 * local opened event. Each callback does nothing once the weakly held activity is gone or
 * finishing. close detaches the popup and dismisses it.
 */
package me.ele.im.lmagex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import me.ele.im.limoo.utils.OnKeyboardStateListener;
import me.ele.im.lmagex.utils.IMUtils;
import me.ele.im.location.DimenUtil;

public class EIMKeyboardHelper implements OnKeyboardStateListener {
    private static  transient /* synthetic */ IpChange $ipChange;

    private static String TAG = "EIMKeyboardHelper";

    private EIMKeyboardStatePopupWindow popupWindow;
    /**
     * Last height in dp written during this helper's life. It starts at 0 rather than at the
     * stored value, so the first opening always counts as a change.
     */
    private int cachedKeyboardHeight = 0;
    private Context context;
    /**
     * Held weakly; every use checks for null because the activity may already have been collected.
     */
    private WeakReference<EIMActivity> activityRef;
    private final SharedPreferences preferences;

    public EIMKeyboardHelper(EIMActivity activity) {
        this.context = activity;
        this.activityRef = new WeakReference<>(activity);
        this.preferences = this.context.getSharedPreferences("im_keyborad", Context.MODE_PRIVATE);
    }

    public int getKeyBoardHeight() {
        if (AndroidInstantRuntime.support(EIMKeyboardHelper.this.$ipChange, "-1187278172")) {
            return ((Integer) EIMKeyboardHelper.this.$ipChange.ipc$dispatch("-1187278172", new Object[]{EIMKeyboardHelper.this})).intValue();
        }
        if (null != this.preferences) {
            try {
                // Returns the stored dp height, or 0 when nothing was saved or reading throws.
                return this.preferences.getInt("height", 0);
            } catch (Throwable th) {
            }
        }
        return 0;
    }

    public void setKeyBoardHeight(int height) {
        if (AndroidInstantRuntime.support(this.$ipChange, "90355838")) {
            this.$ipChange.ipc$dispatch("90355838", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        try {
            // Skips zero or negative heights and repeats of the cached value, so apply() runs only
            // on a change; opening at 280 dp twice writes once.
            if (!(this.preferences == null || height <= 0 || this.cachedKeyboardHeight == height)) {
                this.cachedKeyboardHeight = height;
                this.preferences.edit().putInt("height", height).apply();
            }
        } catch (Throwable th) {
        }
    }

    public void bindRootLayout(ViewGroup rootLayout) {
        if (AndroidInstantRuntime.support(this.$ipChange, "-997340725")) {
            this.$ipChange.ipc$dispatch("-997340725", new Object[]{this, rootLayout});
        } else if (this.popupWindow == null && this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
            this.popupWindow = new EIMKeyboardStatePopupWindow(this.activityRef.get(), rootLayout);
            this.popupWindow.setOnKeyboardStateListener(this);
        }
    }

    public void close() {
        if (AndroidInstantRuntime.support(this.$ipChange, "908072189")) {
            this.$ipChange.ipc$dispatch("908072189", new Object[]{this});
        } else if (this.popupWindow != null) {
            // The layout listener is removed before dismissing, so no further open or close
            // callbacks reach this helper.
            this.popupWindow.release();
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onOpened(final int height) {
        if (AndroidInstantRuntime.support(this.$ipChange, "1815382998")) {
            this.$ipChange.ipc$dispatch("1815382998", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        EIMActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            // Openings while the activity is in the background are dropped.
            if (activity.isInForeground) {
                int newHeight = DimenUtil.px2dip(height);
                // For example, an 840 px keyboard at density 3 gives 280 dp. It is compared with
                // the cached value before setKeyBoardHeight updates that value.
                if (newHeight != this.cachedKeyboardHeight) {
                    Bundle data = new Bundle();
                    Map<String, Integer> param = new HashMap<>();
                    param.put("height", Integer.valueOf(newHeight));
                    data.putSerializable("params", (Serializable) param);
                    IMUtils.sendNotificationToMist(this.context, "LIMN2MN_KeyboardHeight_Change", data);
                }
                // The opened event is sent on every call, even when the height is unchanged.
                Bundle bundle = new Bundle();
                bundle.putInt("height", newHeight);
                setKeyBoardHeight(newHeight);
                IMUtils.sendLocalNotification(this.context, "LIMOO_LOCAL_KEYBOARD_OPENED", bundle);
            }
        }
    }

    @Override
    public void onClosed() {
        if (AndroidInstantRuntime.support(this.$ipChange, "-1005017878")) {
            this.$ipChange.ipc$dispatch("-1005017878", new Object[]{this});
            return;
        }
        EIMActivity activity = this.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            if (activity.isInForeground) {
                IMUtils.sendLocalNotification(this.context, "LIMOO_LOCAL_KEYBOARD_CLOSED", null);
            } else {
                // A close in the background is recorded on the activity instead of being notified.
                activity.mCloseKeyBoardInBackground = true;
            }
        }
    }
}
