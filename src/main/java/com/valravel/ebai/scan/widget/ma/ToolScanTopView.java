/*
 * Camera scan overlay: it sets up the scan frame, tip text and a three-tab strip from the hosting
 * activity's intent, and turns tab taps and horizontal swipes into switchTab calls on a
 * TopViewCallback. Decode results, code proportions and average-gray readings arrive through the
 * overridden decode callbacks and are posted to the UI thread, where they drive alert text,
 * automatic zoom and torch visibility through the attached ToolsCaptureActivity. getScanRect maps
 * the on-screen ScanRayView into a square in preview coordinates and caches a centred copy that
 * getScanRegion later returns. attachActivity must run before those callbacks do anything, since
 * they return early while mActivity is null, and detachActivity clears it again. Apart from the
 * constructors, each method first asks AndroidInstantRuntime whether the static $ipChange handles
 * it and, if so, forwards its arguments to ipc$dispatch and returns that result instead of running
 * its own body.
 */
package com.valravel.ebai.scan.widget.ma;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.alipay.ma.common.result.ScanDeviceInfo;
import com.alipay.mobile.bqcscanservice.BQCScanResult;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.scan.ToolsCaptureActivity;
import com.valravel.ebai.scan.compatible.CompatibleConfig;
import com.valravel.ebai.scan.util.ImmersionUtils;
import com.valravel.ebai.scan.widget.ScaleFinderView;
import com.valravel.ebai.scan.widget.ScanRayView;
import com.valravel.ebai.scan.widget.ScanTitleBar;
import com.valravel.ebai.scan.widget.TorchView;
import com.valravel.ebai.util.DisplayUtils;

import java.util.Map;

public class ToolScanTopView extends BaseScanTopView implements IOnMaSDKDecodeInfo,
    ScaleFinderView.OnZoomOperatedListener, ScanTitleBar.OnScanTitleBarClickListener,
    TorchView.OnTorchClickListener {

    /**
     * Shared by every instance; when AndroidInstantRuntime.support accepts it, a method's call
     * goes to ipc$dispatch with that method's key string and arguments, and the body below the
     * check does not run.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "ToolScanTopView";

    private ImageView iv_custom, mCodeGenView;

    private TextView mTip, tv_custom;

    private ScanRayView scanRayView;

    private FrameLayout scanRayContainer;

    private ScaleFinderView scaleFinderView;

    private TorchView torchView;

    private ScanTitleBar mScanTitleBar;

    private TextView ll_scan, ll_pick_order, ll_get_order_by_self;

    private View ll_custom;
    private View llCustomCode;
    /**
     * Read from the pickOrderMode intent extra in attachActivity and passed unchanged as the
     * second argument of every switchTab call made by the tab click handlers.
     */
    private int mPickOrderMode;

    /**
     * Both torch Runnables are created lazily by onGetAvgGray on first use and then reused, so a
     * long run of dark or bright frames posts the same instance instead of allocating one per
     * frame.
     */
    private Runnable hideTorchRunnable;

    private Runnable showTorchRunnable;

    /**
     * Average-gray bounds: below low_threshold the torch button is shown, above high_threshold it
     * is hidden, and readings from 70 to 140 inclusive change nothing, so a brightness that drifts
     * a little around one bound does not toggle the button back and forth.
     */
    private int low_threshold = 70;

    private int high_threshold = 140;

    /**
     * Counts frames whose code proportion fell inside the auto-zoom window. It resets to 0 when a
     * frame falls outside the window.
     */
    private int frameNum = 0;

    private RelativeLayout rl_pick_order_root;

    /**
     * Selected tab as the swipe handlers see it: 0 is ll_scan, 1 is ll_pick_order and 2 is
     * ll_get_order_by_self; a swipe picks the neighbouring value.
     */
    private int mPosition = 1;//默认选中拣货订单tab

    /**
     * Which strip offset is applied: 1, 2 or 3 after a click on ll_pick_order,
     * ll_get_order_by_self or ll_scan. A click restarts the translation animations only when this
     * differs from its own value, so tapping the already selected tab does not animate again.
     */
    int checkPickOrder = 1;

    /**
     * Touch state shared by all four touch listeners: downX holds the x of the last ACTION_DOWN,
     * and mEvents is set to 0 on ACTION_DOWN; an ACTION_UP is judged as a swipe only while mEvents
     * is still 0.
     */
    private float downX = 0.0F;

    private float mEvents = -1.0F;

    /**
     * Tip text from the launch intent; it is put back into mTip whenever ll_get_order_by_self is
     * selected, but only when it is not null or empty.
     */
    private String tips;

    /**
     * Created on the first onGetMaProportion call that gets past the activity check, and reused
     * after that.
     */
    private CompatibleConfig compatibleConfig;  //机型兼容

    /**
     * Scan square in preview coordinates, centred in the preview frame, written by
     * getScanRect(Point, int, int) and returned by getScanRegion; null until getScanRect has run
     * once.
     */
    private Rect mFinalRect;

    public ToolScanTopView(Context context) {
        this(context, null);
    }

    public ToolScanTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init inflates the layout and looks up all child views before
     * any other method can use them.
     */
    public ToolScanTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void attachActivity(ToolsCaptureActivity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-371173650")) {
            change.ipc$dispatch("-371173650", new Object[]{this, activity});
            return;
        }

        // The activity reference set here is what the decode callbacks, zoom handlers and onClose
        // check before acting.
        mActivity = activity;

        // All setup comes from the activity's launch intent; missing int extras fall back to 0, so
        // with no extras the frame is resized, llCustomCode is shown and the tab strip is
        // INVISIBLE.
        Intent params = mActivity.getIntent();
        tips = params.getStringExtra("tips");//从外部传入的描述文字
        int mode = params.getIntExtra("mode", 0);
        int customMode = params.getIntExtra("showCustom", 0); //是否展示底部布局：描述文字和自定义icon
        mPickOrderMode = params.getIntExtra("pickOrderMode", 0); //拣货模式，1--显示底部切换tab；2--自动切换到自己扫码拣货tab；其它--隐藏tab

        // A null or empty tips keeps the tip text that the layout defines.
        if (!TextUtils.isEmpty(tips)) {
            mTip.setText(tips);
        }
        // The mode extra goes straight to the title bar, defaulting to 0 when absent.
        mScanTitleBar.switchMode(mode);

        //上方区域布局调整
        if (customMode == 0) {
            //自定义扫描框大小
            RelativeLayout.LayoutParams paramsLl = (RelativeLayout.LayoutParams) scanRayContainer
                .getLayoutParams();
            // Fixed 300 by 200 dp frame placed 150 dp from the top; the same size goes to
            // scanRayView so it matches its container, and getScanRect, which measures
            // scanRayView, works from the resized frame.
            int height = DisplayUtils.dip2px(200);
            int width = DisplayUtils.dip2px(300);
            paramsLl.height = height;
            paramsLl.width = width;
            paramsLl.topMargin = DisplayUtils.dip2px(150);
            scanRayContainer.setLayoutParams(paramsLl);

            ViewGroup.LayoutParams lp = scanRayView.getLayoutParams();
            lp.height = height;
            lp.width = width;
            scanRayView.setLayoutParams(lp);
            // The customMode branches are exclusive: exactly one of llCustomCode and ll_custom is
            // VISIBLE and the other GONE.
            llCustomCode.setVisibility(View.VISIBLE);
            ll_custom.setVisibility(View.GONE);

        } else {
            llCustomCode.setVisibility(View.GONE);
            ll_custom.setVisibility(View.VISIBLE);
        }

        // Mode 1 only shows the strip with the ll_pick_order texts, which matches the initial
        // mPosition of 1 and checkPickOrder of 1, so no tab click is needed to get there.
        if (mPickOrderMode == 1) {
            mTip.setText("请将小票条码对准扫描框");
            tv_custom.setText("输入订单信息拣货");
            rl_pick_order_root.setVisibility(View.VISIBLE);
        } else if (mPickOrderMode == 2) {
            //自动切换tab
            ll_get_order_by_self.post(new Runnable() {
                private transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-1904413384")) {
                        change1.ipc$dispatch("-1904413384", new Object[]{this});
                        return;
                    }

                    // Posted rather than called directly, so the click runs from the message queue
                    // after attachActivity returns; the handler then sends switchTab(2, 2) if a
                    // callback is set by that time and slides the strip to ll_get_order_by_self.
                    ll_get_order_by_self.callOnClick();
                }
            });
            rl_pick_order_root.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE hides the strip while it keeps taking up its space in the
            // layout.
            rl_pick_order_root.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void detachActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1659922126")) {
            change.ipc$dispatch("-1659922126", new Object[]{this});
            return;
        }

        // With the reference gone, the callbacks that check mActivity stop acting on later events,
        // and any Runnable already posted by onGetMaProportionAndSource checks it again before
        // running.
        mActivity = null;
    }

    private void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-30069660")) {
            change.ipc$dispatch("-30069660", new Object[]{this, context});
            return;
        }

        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_ma_tool_top, this, true);

        scaleFinderView = (ScaleFinderView) findViewById(R.id.scale_finder_view);
        scanRayContainer = (FrameLayout) findViewById(R.id.scan_ray_container);
        scanRayView = (ScanRayView) findViewById(R.id.scan_ray_view);
        scanRayView.setFinderView(scaleFinderView);
        torchView = (TorchView) findViewById(R.id.torch_view);
        mScanTitleBar = (ScanTitleBar) findViewById(R.id.scan_title_bar);
        mTip = (TextView) findViewById(R.id.txt_qr_barcode_tip);
        ll_custom = findViewById(R.id.ll_custom);
        llCustomCode = findViewById(R.id.ll_custom_code);
        iv_custom = (ImageView) findViewById(R.id.iv_custom);
        tv_custom = (TextView) findViewById(R.id.tv_custom);
        rl_pick_order_root = (RelativeLayout) findViewById(R.id.rl_pick_order_root);
        ll_scan = (TextView) findViewById(R.id.ll_scan);
        ll_pick_order = (TextView) findViewById(R.id.ll_pick_order);
        ll_get_order_by_self = (TextView) findViewById(R.id.ll_get_order_by_self);
        // These three registrations route zoom gestures, torch taps and title-bar clicks into the
        // overridden listener methods further down this class.
        scaleFinderView.setOnZoomOperatedListener(this);
        torchView.setOnTorchClickListener(this);
        mScanTitleBar.setOnScanTitleBarClickListener(this);
        // When immersion is supported, the title bar is pushed down by the status bar height and
        // given a transparent background.
        if (ImmersionUtils.isSupportImmersion()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScanTitleBar
                .getLayoutParams();
            params.topMargin = ImmersionUtils.getStatusBarHeight(getContext());
            mScanTitleBar.setBackgroundColor(Color.TRANSPARENT);
        }
        initListener();
    }

    private void initListener() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-653418608")) {
            change.ipc$dispatch("-653418608", new Object[]{this});
            return;
        }

        //点击拣货订单tab
        ll_pick_order.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "1981814103")) {
                    change1.ipc$dispatch("1981814103", new Object[]{this, view});
                    return;
                }

                // Each of the three click handlers follows one pattern: record mPosition, report
                // the tab through switchTab, set tip and custom texts, make the chosen label
                // opaque white and dim the other two to #a8ffffff, then slide the strip.
                mPosition = 1;
                if (mTopViewCallback != null) {
                    mTopViewCallback.switchTab(1, mPickOrderMode);
                }
                // The fixed tip replaces whatever tips or scan text was shown before, and
                // tv_custom switches to this tab's text.
                mTip.setText("请将小票条码对准扫描框");
                tv_custom.setText("输入订单信息拣货");
                tv_custom.setVisibility(View.VISIBLE);
                iv_custom.setVisibility(View.VISIBLE);
                ll_pick_order.setTextColor(Color.parseColor("#FFFFFF"));
                ll_get_order_by_self.setTextColor(Color.parseColor("#a8ffffff"));
                ll_scan.setTextColor(Color.parseColor("#a8ffffff"));
                // All three labels get the same translationX, so the strip moves as one piece: 0
                // dp here, -110 dp for ll_get_order_by_self and 70 dp for ll_scan, each over 500
                // ms. With a single target value each animator starts from the label's current
                // translationX, so a switch made mid-animation continues from where the strip is.
                if (1 != checkPickOrder) {
                    checkPickOrder = 1;
                    ObjectAnimator.ofFloat(ll_pick_order, "translationX",
                        new float[]{DisplayUtils.dip2px(0)})
                        .setDuration(500).start();
                    ObjectAnimator.ofFloat(ll_get_order_by_self, "translationX",
                        new float[]{DisplayUtils.dip2px(0)})
                        .setDuration(500).start();
                    ObjectAnimator
                        .ofFloat(ll_scan, "translationX", new float[]{DisplayUtils.dip2px(0)})
                        .setDuration(500).start();
                }

            }
        });

        //点击自己扫码点拣货tab
        ll_get_order_by_self.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-28289738")) {
                    change1.ipc$dispatch("-28289738", new Object[]{this, view});
                    return;
                }

                // Here mPosition and the switchTab code are both 2.
                mPosition = 2;
                if (mTopViewCallback != null) {
                    mTopViewCallback.switchTab(2, mPickOrderMode);
                }
                // Only a non-empty tips replaces the tip; otherwise mTip keeps the text of the tab
                // that was selected before.
                if (!TextUtils.isEmpty(tips)) {
                    mTip.setText(tips);
                }

                // The icon and text are made VISIBLE again because a click on ll_scan sets them
                // GONE.
                tv_custom.setText("取货码取货");
                tv_custom.setVisibility(View.VISIBLE);
                iv_custom.setVisibility(View.VISIBLE);
                ll_pick_order.setTextColor(Color.parseColor("#a8ffffff"));
                ll_scan.setTextColor(Color.parseColor("#a8ffffff"));
                ll_get_order_by_self.setTextColor(Color.parseColor("#FFFFFF"));

                if (2 != checkPickOrder) {
                    checkPickOrder = 2;
                    ObjectAnimator.ofFloat(ll_pick_order, "translationX",
                        new float[]{-DisplayUtils.dip2px(110)})
                        .setDuration(500).start();
                    ObjectAnimator.ofFloat(ll_get_order_by_self, "translationX",
                        new float[]{-DisplayUtils.dip2px(110)})
                        .setDuration(500).start();
                    ObjectAnimator
                        .ofFloat(ll_scan, "translationX", new float[]{-DisplayUtils.dip2px(110)})
                        .setDuration(500).start();
                }

            }
        });

        //扫码枪tab
        ll_scan.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-2038393579")) {
                    change1.ipc$dispatch("-2038393579", new Object[]{this, view});
                    return;
                }

                // ll_scan sets mPosition to 0 but sends tab code 3 to switchTab, so for this tab
                // alone the position and the reported code differ.
                mPosition = 0;
                if (mTopViewCallback != null) {
                    mTopViewCallback.switchTab(3, mPickOrderMode);
                }
                mTip.setText("请对准二维码");
                // GONE removes the custom icon and text on this tab; the other two handlers make
                // them VISIBLE again.
                tv_custom.setVisibility(View.GONE);
                iv_custom.setVisibility(View.GONE);
                ll_pick_order.setTextColor(Color.parseColor("#a8ffffff"));
                ll_get_order_by_self.setTextColor(Color.parseColor("#a8ffffff"));
                ll_scan.setTextColor(Color.parseColor("#FFFFFF"));
                if (3 != checkPickOrder) {
                    checkPickOrder = 3;
                    ObjectAnimator.ofFloat(ll_pick_order, "translationX",
                        new float[]{DisplayUtils.dip2px(70)})
                        .setDuration(500).start();
                    ObjectAnimator.ofFloat(ll_get_order_by_self, "translationX",
                        new float[]{DisplayUtils.dip2px(70)})
                        .setDuration(500).start();
                    ObjectAnimator
                        .ofFloat(ll_scan, "translationX", new float[]{DisplayUtils.dip2px(70)})
                        .setDuration(500).start();
                }

            }
        });

        //左右滑动点击选中项
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            private transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-118000188")) {
                    return (Boolean) change1.ipc$dispatch("-118000188", new Object[]{this, v, event});
                }

                int id = v.getId();
                // A swipe is judged only from the DOWN and UP x positions. More than 100 px to the
                // right steps mPosition down (2 to 1, 1 to 0), more than 100 px to the left steps
                // it up (0 to 1, 1 to 2); at either end, or for shorter moves, nothing is clicked.
                // Example: DOWN at 300 and UP at 450 gives +150, so with mPosition 1 ll_scan is
                // clicked.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        mEvents = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        // mEvents of 0 means a DOWN reached one of these listeners before this UP.
                        if (mEvents == 0) {
                            if (event.getX() - downX > 100) {
                                Log.e(TAG, "id: +" + id + "======== onTouch: 向左移动" + (event.getX() - downX));
                                Log.e(TAG, "id: +" + id + "======== checkPickOrder：" + checkPickOrder);
                                // Returning true after a swipe consumes the UP, so the touched
                                // label's own click listener does not fire as well.
                                if (mPosition == 2) {
                                    ll_pick_order.callOnClick();
                                    return true;
                                } else if (mPosition == 1) {
                                    ll_scan.callOnClick();
                                    return true;
                                }
                            } else if (event.getX() - downX < -100) {
                                Log.e(TAG, "id: +" + id + "======== onTouch: 向右移动" + (event.getX() - downX));
                                Log.e(TAG, "id: +" + id + "======== checkPickOrder：" + checkPickOrder);

                                if (mPosition == 0) {
                                    ll_pick_order.callOnClick();
                                    return true;
                                } else if (mPosition == 1) {
                                    ll_get_order_by_self.callOnClick();
                                    return true;
                                }
                            }
                        }

                        // Reached when no tab switch happened; the next gesture needs a fresh DOWN
                        // before its UP counts.
                        mEvents = -1;
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the label's normal handling, so a tap
                // without enough horizontal movement still reaches its click listener.
                return false;
            }
        };

        // One listener instance serves all three labels, and downX and mEvents are fields, so the
        // gesture is tracked by whichever label received its DOWN.
        ll_scan.setOnTouchListener(onTouchListener);
        ll_pick_order.setOnTouchListener(onTouchListener);
        ll_get_order_by_self.setOnTouchListener(onTouchListener);
        // The strip background runs the same swipe rules, so swipes that start on the strip
        // outside the labels switch tabs too.
        rl_pick_order_root.setOnTouchListener(new OnTouchListener() {
            private transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-2048619293")) {
                    return (Boolean) change1.ipc$dispatch("-2048619293", new Object[]{this, v, event});
                }

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        mEvents = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Same thresholds and position steps as the label listener, but the switch
                        // is done by callOnClick without an early return.
                        if (mEvents == 0) {
                            if (event.getX() - downX > 100) {
                                Log.e(TAG, "onTouch: 向左移动" + (event.getX() - downX));
                                Log.e(TAG, "checkPickOrder：" + checkPickOrder);
                                if (mPosition == 2) {
                                    ll_pick_order.callOnClick();
                                } else if (mPosition == 1) {
                                    ll_scan.callOnClick();
                                }
                            } else if (event.getX() - downX < -100) {
                                Log.e(TAG, "onTouch: 向右移动" + (event.getX() - downX));
                                Log.e(TAG, "checkPickOrder：" + checkPickOrder);

                                if (mPosition == 0) {
                                    ll_pick_order.callOnClick();
                                } else if (mPosition == 1) {
                                    ll_get_order_by_self.callOnClick();
                                }
                            }
                        }

                        mEvents = -1;
                        break;
                    default:
                        break;
                }

                // Returns true for every action, including ACTION_DOWN, so the strip keeps
                // receiving the rest of the gesture up to ACTION_UP.
                return true;
            }
        });

    }

    /**
     * Exposes ll_custom to callers; it is VISIBLE only when the showCustom extra was nonzero.
     */
    public View getCustomGroup() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1718235618")) {
            return (View) change.ipc$dispatch("-1718235618", new Object[]{this});
        }

        return ll_custom;
    }

    /**
     * Exposes iv_custom, which the tab handlers hide on ll_scan and show on the other two tabs.
     */
    public View getPickOrderIcon() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18496422")) {
            return (View) change.ipc$dispatch("18496422", new Object[]{this});
        }

        return iv_custom;
    }

    @Override
    public void onStartScan() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1946751946")) {
            change.ipc$dispatch("-1946751946", new Object[]{this});
            return;
        }

        scanRayView.startScaleAnimation();
    }

    public float getCropWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "283012484")) {
            return (float) change.ipc$dispatch("283012484", new Object[]{this});
        }

        // 1.1 times the ray view width, matching the 5% padding that getScanRect adds on each
        // side.
        return scanRayView.getWidth() * 1.1F;
    }

    @Override
    public Rect getScanRect(Camera camera, int w, int h) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1026343903")) {
            return (Rect) change.ipc$dispatch("1026343903", new Object[]{this, camera, w, h});
        }

        // A null camera, any exception while reading the preview size, or a null size gives null
        // instead of a region, and mFinalRect is left as it was.
        if (camera == null) {
            return null;
        }
        Camera.Size size = null;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (Exception ex) {
            return null;
        }
        if (size == null) {
            return null;
        }
        // The preview size goes in as (width, height); the Point overload pairs ps.x with the view
        // height h and ps.y with the view width w.
        Point p = new Point(size.width, size.height);
        return getScanRect(p, w, h);
    }

    public Rect getScanRect(Point ps, int w, int h) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1297538187")) {
            return (Rect) change.ipc$dispatch("1297538187", new Object[]{this, ps, w, h});
        }

        int[] location = new int[2];

        // The ray view's bounds are taken in screen pixels first, then scaled into preview pixels
        // below.
        scanRayView.getLocationOnScreen(location);
        Rect originRect = new Rect(location[0], //left, x
            location[1], //top, y
            location[0] + scanRayView.getWidth(), //right
            location[1] + scanRayView.getHeight() //bottom
        );

        // The axes are swapped: screen y scales by ps.x / h into preview x, and screen x scales by
        // ps.y / w into preview y. With ps = (1920, 1080), w = 1080 and h = 1920 both factors are
        // 1.0.
        double wRadio = ps.y / (double)w;
        double hRadio = ps.x / (double)h;
        // 5% on each side widens the frame to 1.1 times its size; a 700 by 460 view at (190, 450)
        // gives paddings of 35 and 23.
        int leftScanPadding = (int)(scanRayView.getWidth() * 0.05); //扩展框为原始框的1.1倍
        int topScanPadding = (int)(scanRayView.getHeight() * 0.05);
        // Continuing the example, finalRect is (427, 155, 933, 925): its left and right come from
        // the view's top and bottom, its top and bottom from the view's left and right.
        Rect finalRect = new Rect((int)((originRect.top - topScanPadding) * hRadio),
                (int)((originRect.left - leftScanPadding) * wRadio),
                (int)((originRect.bottom + topScanPadding) * hRadio),
                (int)((originRect.right + leftScanPadding) * wRadio)
        );

        // calculatedRect keeps the origin clamped at 0 in left and top but stores the size in
        // right and bottom, capped at the preview size; here it is (427, 155, 506, 770).
        Rect calculatedRect = new Rect();
        calculatedRect.left = finalRect.left < 0 ? 0 : finalRect.left;
        calculatedRect.top = finalRect.top < 0 ? 0 : finalRect.top;
        calculatedRect.right = finalRect.width() > ps.x ? ps.x : finalRect.width();
        calculatedRect.bottom = finalRect.height() > ps.y ? ps.y : finalRect.height();

        mFinalRect = new Rect();
        mFinalRect.left = finalRect.left < 0 ? 0 : finalRect.left;
        mFinalRect.top = finalRect.top < 0 ? 0 : finalRect.top;
        mFinalRect.right = finalRect.width() <= w ? finalRect.width() : w;

        mFinalRect.bottom = finalRect.height() <= h ? finalRect.height() : h;

        // 调整长短边
        Rect adjustCalculatedRect = new Rect(calculatedRect.left / 4 * 4,
            calculatedRect.top / 4 * 4,
            calculatedRect.right / 4 * 4,
            calculatedRect.bottom / 4 * 4);
        // 找一个合适的与中心点对称的区域_强制正方形
        int diameter = Math.max(adjustCalculatedRect.right, adjustCalculatedRect.bottom);
        // After origin and sizes are rounded down to multiples of 4, giving (424, 152, 504, 768),
        // the longer side becomes the square's side and the origin on the shorter side moves back
        // by half the difference, kept a multiple of 4: |504 - 768| / 8 * 4 = 132.
        int diffLength = Math
            .abs(adjustCalculatedRect.right - adjustCalculatedRect.bottom) / (4 * 2) * 4;
        // squareRect also stores its side, not an edge, in right and bottom; here the height was
        // longer, so only left shifts and it becomes (292, 152, 768, 768).
        Rect squareRect = adjustCalculatedRect.right > adjustCalculatedRect.bottom ?
            new Rect(adjustCalculatedRect.left, adjustCalculatedRect.top - diffLength, diameter,
                diameter) :
            new Rect(adjustCalculatedRect.left - diffLength, adjustCalculatedRect.top, diameter,
                diameter);

        // Turns the side into real edges by adding it to the origin: (292, 152, 1060, 920).
        mFinalRect = new Rect(squareRect.left,
            squareRect.top, squareRect.left + squareRect.right,
            squareRect.top + squareRect.bottom);

        // Each offset is (preview size - start - end) / 2, which centres the square in the preview
        // up to integer rounding, whatever its position was: leftOffset = (1920 - 292 - 1060) / 2
        // = 284 and topOffset = (1080 - 152 - 920) / 2 = 4, giving (576, 156, 1344, 924).
        int leftOffset = (ps.x - mFinalRect.left - mFinalRect.right) / 2;
        int topOffset = (ps.y - mFinalRect.top - mFinalRect.bottom) / 2;

        mFinalRect.left += leftOffset;
        mFinalRect.right += leftOffset;

        mFinalRect.top += topOffset;
        mFinalRect.bottom += topOffset;
        MPaasLogger.d(TAG, new String[]{"getScanRegion(left:", String.valueOf(mFinalRect.left),
            ", top:", String.valueOf(mFinalRect.top), ", right:", String.valueOf(mFinalRect.right),
            ", bottom:", String.valueOf(mFinalRect.bottom)});
        MPaasLogger.d(TAG, new String[]{"getScanRect(left:", String.valueOf(squareRect.left),
            ", top:", String.valueOf(squareRect.top), ", right:", String.valueOf(squareRect.right),
            ", bottom:", String.valueOf(squareRect.bottom)});

        // The caller gets the uncentred squareRect with its size in right and bottom; only
        // mFinalRect, read through getScanRegion, holds the centred edges.
        return squareRect;
    }

    @Override
    public void setTopViewCallback(TopViewCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2050338943")) {
            change.ipc$dispatch("-2050338943", new Object[]{this, callback});
            return;
        }

        // Tab switches, torch taps and album clicks reach no handler until a callback is set here.
        mTopViewCallback = callback;
    }

    @Override
    public void onResultMa(final BQCScanResult[] maScanResult, boolean fromMPaaSDecodePlugin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1518591667")) {
            change.ipc$dispatch("-1518591667", new Object[]{this, maScanResult,
                fromMPaaSDecodePlugin});
            return;
        }

        // The result is dropped if no activity is attached; otherwise showAlertText runs on the UI
        // thread, whichever thread delivered the result.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                private transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "135761726")) {
                        change1.ipc$dispatch("135761726", new Object[]{this});
                        return;
                    }

                    showAlertText(maScanResult);
                }
            });
        }
    }

    @Override
    public void onGetMaProportion(float proportion) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-726726257")) {
            change.ipc$dispatch("-726726257", new Object[]{this, proportion});
            return;
        }

        // Frames that arrive before attachActivity, after detachActivity or while the activity
        // finishes are ignored and leave frameNum unchanged.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        Log.d(TAG, "The ma proportion is " + proportion);

        if (compatibleConfig == null) {
            compatibleConfig = new CompatibleConfig();
        }

        // On devices the config rejects, the frame count and state stay as they are and no zoom
        // starts from this path.
        if (!compatibleConfig.checkSupportAutoZoom()) { //自动放大功能豁免机型
            return;
        }

        // autoZoomState is set to 2 below once zooming starts, and to 3 or 4 by onZoomReverted or
        // setZoom, so each of those stops further automatic zoom; only states 0 and 1 keep
        // counting.
        if (autoZoomState > 1) {
            return;
        }

        // Only codes taking between 5% and 40% of the frame count toward auto zoom. Anything else
        // resets the state and the frame count to 0.
        if (proportion <= 0.05 || proportion >= 0.4) {
            autoZoomState = 0;
            this.frameNum = 0;
            return;
        }

        ++this.frameNum;
        // Zoom starts only from the fifth consecutive in-range frame.
        if (this.frameNum < 5) {
            autoZoomState = 0;
            return;
        }

        // 连续多帧检测到合适大小的码后开始自动放大
        autoZoomState = 2;
        // A smaller code gets more zoom. proportion = 0.2 gives 75 - 15 = 60, and the window (0.05, 0.4)
        // maps to zoom from 45 up to 71.
        final int zoom = (int)(75 - (proportion * 75));
        // With proportion 0.1 on the fifth frame, zoom is (int)(75 - 7.5) = 67; it is posted to
        // startContinuousZoom on the UI thread, and state 2 blocks any repeat.
        mActivity.runOnUiThread(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-1671692737")) {
                    change1.ipc$dispatch("-1671692737", new Object[]{this});
                    return;
                }

                startContinuousZoom(zoom);
            }
        });
    }

    @Override
    public void onGetMaProportionAndSource(final float proportion, int proportionSource, boolean highQuality) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1014279574")) {
            change.ipc$dispatch("-1014279574", new Object[]{this, proportion,
                proportionSource, highQuality});
            return;
        }

        // Only proportions above 1.0 trigger a zoom: 20 when proportion is at least 2.0, otherwise 10.
        if (mActivity == null || mActivity.isFinishing() || proportion <= 1.0) {
            return;
        }

        // 根据条码的百分比缩放
        final int zoom = proportion >= 2.0 ? 20 : 10;
        // Unlike onGetMaProportion, this path ignores autoZoomState and the frame count and sets a
        // fixed zoom directly.
        mActivity.runOnUiThread(new Runnable() {
            private transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "815820096")) {
                    change1.ipc$dispatch("815820096", new Object[]{this});
                    return;
                }

                // mActivity is checked again on the UI thread, since detachActivity can clear it
                // between posting and running.
                if (mActivity != null) {
                    Log.d(TAG, "onGetMaProportionAndSource setZoom zoom=" + zoom + ",v=" + proportion);
                    mActivity.setZoom(zoom);
                }
            }
        });
    }

    /**
     * Forwards the computed percentage to the activity's continuous zoom; once detached, nothing
     * happens.
     */
    private void startContinuousZoom(int percentage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-820643279")) {
            change.ipc$dispatch("-820643279", new Object[]{this, percentage});
            return;
        }

        if (mActivity != null) {
            mActivity.startContinueZoom(percentage);
        }

    }

    @Override
    public void onGetAvgGray(int avgGray) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2132628973")) {
            change.ipc$dispatch("2132628973", new Object[]{this, avgGray});
            return;
        }

        // 根据平均灰度显示或隐藏手电
        if (avgGray == 0 || mActivity == null) {
            return;
        }
        // Example: a reading of 50 posts showTorch, 200 posts hideTorch, and 100 posts nothing; a
        // reading of 0 was already skipped above.
        if (avgGray < low_threshold) {
            // show
            if (showTorchRunnable == null) {
                showTorchRunnable = new Runnable() {
                    private transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange change1 = $ipChange;
                        if (AndroidInstantRuntime.support(change1, "1419435662")) {
                            change1.ipc$dispatch("1419435662", new Object[]{this});
                            return;
                        }

                        showTorch();
                    }
                };
            }
            // showTorch works on torchView, so it is posted to the UI thread instead of running on
            // the callback's thread.
            mActivity.runOnUiThread(showTorchRunnable);
        } else if (avgGray > high_threshold) {
            // hide
            if (hideTorchRunnable == null) {
                hideTorchRunnable = new Runnable() {
                    private transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange change1 = $ipChange;
                        if (AndroidInstantRuntime.support(change1, "-388018801")) {
                            change1.ipc$dispatch("-388018801", new Object[]{this});
                            return;
                        }

                        hideTorch();
                    }
                };
            }
            // hideTorch itself decides whether to hide, since it reads the activity's torch state
            // when it runs.
            mActivity.runOnUiThread(hideTorchRunnable);
        }
    }

    @Override
    public void onTorchStateSwitch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1430177324")) {
            change.ipc$dispatch("1430177324", new Object[]{this});
            return;
        }

        if (mTopViewCallback != null) {
            // turnTorch switches the light and returns the new state, which torchView then
            // displays; without a callback the tap does nothing.
            boolean torchState = mTopViewCallback.turnTorch();

            onTorchState(torchState);
        }
    }

    private void onTorchState(boolean on) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-323232620")) {
            change.ipc$dispatch("-323232620", new Object[]{this, on});
            return;
        }

        if (torchView != null) {
            torchView.showTorchState(on);
        }
    }

    public void showTorch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-306392073")) {
            change.ipc$dispatch("-306392073", new Object[]{this});
            return;
        }

        if (torchView != null) {
            torchView.showTorch();
        }
    }

    public void hideTorch() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1107804476")) {
            change.ipc$dispatch("1107804476", new Object[]{this});
            return;
        }

        // 手电已开启时不自动隐藏
        if (mActivity != null && mActivity.isTorchOn()) {
            // A torch that is on keeps its button visible however bright the frames become.
            return;
        }

        // resetState is how the button is taken away again after showTorch displayed it.
        if (torchView != null) {
            torchView.resetState();
        }
    }

    @Override
    public void onAlbumClicked() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-951825763")) {
            change.ipc$dispatch("-951825763", new Object[]{this});
            return;
        }

        // Without READ_EXTERNAL_STORAGE the user sees a toast and the callback is asked to request
        // the permission; the picker opens only on a click where the check passes.
        if (PermissionChecker.checkSelfPermission(mActivity, "android.permission.READ_EXTERNAL_STORAGE")
            != PermissionChecker.PERMISSION_GRANTED) {
            Toast.makeText(mActivity, "未赋予权限", Toast.LENGTH_SHORT).show();
            if (mTopViewCallback != null) {
                mTopViewCallback.requestSelectPicPermission();
            }

            return;
        }

        if (mTopViewCallback != null) {
            mTopViewCallback.selectPic();
        }
    }

    @Override
    public void onClose() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1758106211")) {
            change.ipc$dispatch("-1758106211", new Object[]{this});
            return;
        }

        // Checking isFinishing means a second close tap during shutdown does not call finish
        // again.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public void onZoomReverted() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "604509727")) {
            change.ipc$dispatch("604509727", new Object[]{this});
            return;
        }

        // State 3 marks a user revert only if automatic zoom had left state 0, and it stops
        // onGetMaProportion from zooming again; from state 0 the frame counting carries on.
        if (autoZoomState != 0) {
            autoZoomState = 3;
        }

        if (mActivity != null) {
            mActivity.revertZoom();
        }
    }

    @Override
    public void setZoom(float zoom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "425193407")) {
            change.ipc$dispatch("425193407", new Object[]{this, zoom});
            return;
        }

        // Same rule as onZoomReverted, using state 4 for a zoom set by the user.
        if (autoZoomState != 0) {
            autoZoomState = 4;
        }

        if (mActivity != null) {
            // The float zoom is cut to an int, so 12.9 becomes 12.
            mActivity.setZoom((int)zoom);
        }
    }

    @Override
    public boolean isFocusAreaChange() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1852657519")) {
            return (boolean) change.ipc$dispatch("1852657519", new Object[]{this});
        }

        return false;
    }

    @Override
    public void startContinuousZoom(float targetZoom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-820646162")) {
            change.ipc$dispatch("-820646162", new Object[]{this, targetZoom});
            return;
        }

        // Same forwarding as the int overload, with the float target cut to an int.
        if (mActivity != null) {
            mActivity.startContinueZoom((int)targetZoom);
        }
    }

    @Override
    public Rect getScanRect(int previewImageWidth, int previewImageHeight,
                            int displayImageWidth, int displayImageHeight,
                            int cameraDisplayDeg, int reverseImage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1869918680")) {
            return (Rect) change.ipc$dispatch("-1869918680", new Object[]{this,
                previewImageWidth, previewImageHeight, displayImageWidth, displayImageHeight,
                cameraDisplayDeg, reverseImage});
        }

        // This overload computes no region and returns null for every input.
        return null;
    }

    @Override
    public Rect getScanRegion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-282322504")) {
            return (Rect) change.ipc$dispatch("-282322504", new Object[]{this});
        }

        if (mFinalRect == null) {
            return null;
        }

        // A region touching the preview's left or top edge at 0 is rejected along with an empty or
        // inverted one, so callers get null in those cases too.
        if (mFinalRect.left > 0 && mFinalRect.top > 0 &&
            mFinalRect.right > mFinalRect.left && mFinalRect.bottom > mFinalRect.top) {
            return mFinalRect;
        }

        return null;
    }

    @Override
    public boolean onBackPressed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-511620226")) {
            return (boolean) change.ipc$dispatch("-511620226", new Object[]{this});
        }
        return false;
    }

    /**
     * This and the decode callbacks after it only run the dispatch check and otherwise ignore
     * their arguments.
     */
    @Override
    public void onGetAvgGray(int i, int i1) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1687018166")) {
            change.ipc$dispatch("1687018166", new Object[]{this, i, i1});
            return;
        }

    }

    @Override
    public void onGetDiagnosedScanScene(Map<String, String> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1882296113")) {
            change.ipc$dispatch("-1882296113", new Object[]{this, map});
            return;
        }

    }

    @Override
    public void onGetMaPosition(int i, int i1, int i2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "715772033")) {
            change.ipc$dispatch("715772033", new Object[]{this, i, i1, i2});
            return;
        }

    }

    @Override
    public void onGetOverExposurePosition(int i, int i1, int i2) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1743165736")) {
            change.ipc$dispatch("1743165736", new Object[]{this, i, i1, i2});
            return;
        }

    }

    @Override
    public void onGetRecognizeStage(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1922536468")) {
            change.ipc$dispatch("1922536468", new Object[]{this, i});
            return;
        }

    }

    @Override
    public void onGetWhetherFrameBlur(float v, float v1, boolean b) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1048956172")) {
            change.ipc$dispatch("-1048956172", new Object[]{this, v, v1, b});
            return;
        }

    }

    @Override
    public void onGetWhetherFrameBlurSVM(boolean b, long l, long l1) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1331142220")) {
            change.ipc$dispatch("-1331142220", new Object[]{this, b, l, l1});
            return;
        }

    }

    @Override
    public void onLostMaPosition() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1523167124")) {
            change.ipc$dispatch("1523167124", new Object[]{this});
            return;
        }

    }

    @Override
    public void updateDeviceInfo(ScanDeviceInfo scanDeviceInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "778257283")) {
            change.ipc$dispatch("778257283", new Object[]{this, scanDeviceInfo});
            return;
        }

    }

    /**
     * Implemented by the host to carry out what this view decides: torch switching, album
     * selection and its permission, and tab changes.
     */
    public interface TopViewCallback {
        /**
         * 开启/关闭闪光灯
         *
         * @return 开启闪光灯返回true ，关闭返回false
         */
        boolean turnTorch();

        /**
         * 打开相册事件
         */
        void selectPic();

        /**
         * 启动预览事件
         */
        void startPreview();

        /**
         * 停止预览事件
         */
        void stopPreview(boolean endTask);

        void clearSurface();

        void onAlbumResult(MaScanResult[] maScanResult);

        void setOnAlbumRecognized(boolean value);

        void requestSelectPicPermission();

        void turnEnvDetection(boolean checked);

        void scanSuccess();

        /**
         * position is the tab code sent by the click handlers: 1 for ll_pick_order, 2 for
         * ll_get_order_by_self and 3 for ll_scan; pickOrderMode is the extra read in
         * attachActivity.
         */
        void switchTab(int position, int pickOrderMode);


    }
}
