/*
 * Builds the horizontal row of chat extension buttons (camera, gallery, location and coupon). The
 * camera, gallery and location buttons launch their screens through an ActivityResultDelegate with
 * fixed request codes; the coupon button starts its flow through CouponHelper. After each launch
 * the button reports a tracker event. Every handler returns early while the delegate is null, so
 * setDelegate must be called or clicks do nothing. init must run once after construction. The
 * panel moves between hosts with attachToParent and detachFromParent at a fixed 125dp height.
 */
package me.ele.im.uikit.extension;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.location.SelectLocateActivity;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.R;
import me.ele.im.uikit.camera.LCameraActivity;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.debug.IMDebugActivity;
import me.ele.im.uikit.drawable.BorderDrawable;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.service.config.EIMAPI;

public class ExtensionPanel extends LinearLayout {
    /**
     * Target for startActivityForResult. It stays null until setDelegate is called, and while it
     * is null every button does nothing.
     */
    private ActivityResultDelegate delegate;
    private EIMTrackerCallback tracker;

    public ExtensionPanel(Context context) {
        this(context, null);
    }
    public ExtensionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("WrongConstant")
    public void init(final Context context, Intent intent) {

        ViewCompat.setBackground(this, new BorderDrawable(Utils.dp2pxFloat(context, 0.5f), Color.parseColor("#eeeeee"), Color.parseColor("#fafafa")));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        int horizontalPadding = Utils.dp2px(context, 20);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        // A fixed weight sum of 4 means child weights are divided against 4 even when a button is
        // hidden.
        setWeightSum(4);

        // Inflates the buttons into this view itself, so the findViewById calls below depend on
        // this running first.
        inflate(context, R.layout.im_panel_extension, this);

        // The tracker comes from a custom service name that the host context must answer; each
        // click handler reports to it after launching its screen.
        tracker = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");

        View couponButton = findViewById(R.id.btn_coupon);
        View locationButton = findViewById(R.id.btn_location);
        // 拍照按钮
        findViewById(R.id.btn_camera).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (delegate == null) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), LCameraActivity.class);
                // Request codes 102 (camera), 103 (gallery) and 104 (location) tell the delegate's
                // result handling which screen replied.
                delegate.startActivityForResult(intent, 102);
                tracker.onTracker(v.getContext(), 2, null);
            }
        });

        // 相册按钮
        findViewById(R.id.btn_gallery).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (delegate == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                Context context = v.getContext();
                // With no app that handles ACTION_PICK for images, starting the intent would throw
                // ActivityNotFoundException. Instead a toast is shown and nothing is tracked.
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    Toast.makeText(context, "未找到可用的图库应用", Toast.LENGTH_SHORT).show();
                    return;
                }
                delegate.startActivityForResult(intent, 103);
                tracker.onTracker(v.getContext(), 1, null);
            }
        });

        // 定位按钮
        locationButton.setOnClickListener(new OnClickListener() {
            // This is a plain listener, unlike the camera and gallery buttons, so rapid taps here
            // are not debounced.
            @Override
            public void onClick(View v) {
                if (delegate == null) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), SelectLocateActivity.class);
                delegate.startActivityForResult(intent, 104);
                tracker.onTracker(v.getContext(), 13, null);
                // Sends an analytics click with a page name, a control name, a three-part dotted
                // id built from fixed strings, and the current IM PaaS user id.
                EIMUTManager.getInstance().trackClickEvent(v, "Page_elemeIM", "button-click_ditu", String.format("%s.%s.%s", "13908179", "c1594110772474", "d1594110772474"), new HashMap<String, String>() {{
                    put("id", BizUtils.getImPaaSUserId());
                }});
            }
        });

        // 红包按钮
        couponButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate == null) {
                    return;
                }
                // The coupon flow starts through CouponHelper rather than the delegate, so it has
                // no request code. The null-delegate check still gates it.
                CouponHelper.requestStartCoupon(v.getContext());
                tracker.onTracker(v.getContext(), 14, null);
                EIMUTManager.getInstance().trackClickEvent(v, "Page_elemeIM", "HongBao-button-click", String.format("%s.%s.%s", "13908179", "c1594116520496", "d1594116520496"), new HashMap<String, String>() {{
                    put("id", BizUtils.getImPaaSUserId());
                }});
            }
        });

        // The long-press debug entry is registered only if EIMManager.isDebug is set when init
        // runs.
        if (EIMManager.isDebug) {
            findViewById(R.id.btn_camera).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Intent debugIntent = new Intent(getContext(), IMDebugActivity.class);
                    debugIntent.putParcelableArrayListExtra("KEY_DEBUG_INTENT", new ArrayList<Parcelable>(){
                        {
                            // Captures the Intent passed to init, so the debug screen receives it
                            // as the single list entry.
                            add(intent);
                        }
                    });
                    getContext().startActivity(debugIntent);
                    return true;
                }
            });
        }

        // Hiding happens after the listeners are set, so a hidden button keeps its listener but
        // cannot be tapped.
        if (!EIMAPI.enableCoupon()) {
            couponButton.setVisibility(View.GONE);
        }
        if (!EIMAPI.enableLocation()) {
            locationButton.setVisibility(GONE);
        }

    }

    public void attachToParent(FrameLayout fl) {
        int height = Utils.dp2px(getContext(), 125);
        ViewGroup parent = (ViewGroup) getParent();
        // Removing the panel from its old parent first avoids the exception addView throws for a
        // view that already has a parent. Any failure is only printed, and the panel may be left
        // without a parent.
        try {
            if (parent != null) {
                parent.removeView(this);
            }
            fl.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the panel has no parent.
     */
    public void detachFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * Can be called before or after init, because the handlers read this field on every click.
     */
    public void setDelegate(ActivityResultDelegate delegate) {
        this.delegate = delegate;
    }


}
