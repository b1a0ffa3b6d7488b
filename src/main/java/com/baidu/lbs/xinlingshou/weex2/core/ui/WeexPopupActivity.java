/*
 * Popup activity that shows a Weex page in a rounded panel over a full-screen mask. onCreate
 * inflates the layout, creates or reuses the page fragment from intent extras, and looks up the
 * mask and panel containers. It then reads query parameters from the routerUrl extra to set mask
 * dismissal, panel height, mask colour, fragment transparency and top corner radius. The container
 * lookups must come before that step, since the apply methods write to them. Loading and
 * image-failure calls go to the fragment, and finish adds a closing animation.
 */
package com.baidu.lbs.xinlingshou.weex2.core.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.baidu.lbs.xinlingshou.weex2.core.popup.RoundedFrameLayout;
import com.baidu.lbs.xinlingshou.weex2.utils.SoftInputModeUtil;
import com.baidu.lbs.xinlingshou.widget.errorview.ErrorView;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.util.DisplayUtils;

import java.util.HashMap;

public class WeexPopupActivity extends BaseEBaiActivity {
    /**
     * Runtime dispatch hook: a supported method key routes the call to this object and skips the
     * method body.
     */
    private static transient IpChange $ipChange;
    /**
     * Full-screen mask behind the panel; its background takes mask_color and its click listener
     * handles tap-to-dismiss.
     */
    private FrameLayout container;
    /**
     * Package-visible; null when the intent has no extras.
     */
    WeexContainerFragment mPageFragment;
    /**
     * Holds the page fragment; height and corner radius from the router URL are applied to it.
     */
    private RoundedFrameLayout roundedContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1982437876")) {
            ipChange.ipc$dispatch("-1982437876", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weex_activity_popup);
        initPageFragment();
        this.container = (FrameLayout) findViewById(R.id.container_weex_popup);
        this.roundedContainer = (RoundedFrameLayout) findViewById(R.id.fragment_container_weex_popup);
        // Must follow both lookups, since each apply step writes to container or roundedContainer.
        applyRouterParams();
        // The colour has alpha 00, so it is fully transparent.
        setStatusBar(Color.parseColor("#00FFFFFF"));
        SoftInputModeUtil.applySoftInputMode(getIntent(), getWindow(), this.container);
    }

    @Override
    protected void onStart() {
        ErrorView errorView;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1135394084")) {
            ipChange.ipc$dispatch("1135394084", new Object[]{this});
            return;
        }
        super.onStart();
        WeexContainerFragment weexContainerFragment = this.mPageFragment;
        if (!(weexContainerFragment == null || (errorView = (ErrorView) weexContainerFragment.getErrorView()) == null)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) errorView.getLayoutParams();
            // The error view is moved down by the status bar height, because the bar is drawn over
            // the content.
            layoutParams.topMargin = StatusBarCompat.getStatusBarHeight(this);
            errorView.setLayoutParams(layoutParams);
        }
    }

    private void initPageFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1048799376")) {
            ipChange.ipc$dispatch("-1048799376", new Object[]{this});
            return;
        }
        Bundle args = getIntent().getExtras();
        if (args != null) {
            String wlmUrl = args.getString("wlmUrl");
            String bundleUrl = args.getString("bundleUrl");
            String appName = args.getString("appName");
            // If wlmUrl has no wx_opaque parameter, or it is blank, wx_opaque=0 is appended and
            // the rebuilt URL replaces both wlmUrl and bundleUrl. For example, page?a=1 becomes
            // page?a=1&wx_opaque=0. When the parameter is already set, both URLs are kept as
            // passed.
            Uri uri = Uri.parse(wlmUrl);
            if (uri != null && StringUtil.isBlank(uri.getQueryParameter("wx_opaque"))) {
                Uri uri2 = uri.buildUpon().appendQueryParameter("wx_opaque", "0").build();
                bundleUrl = uri2.toString();
                wlmUrl = uri2.toString();
            }
            // A fragment restored by the FragmentManager after recreation is reused rather than
            // adding a second one.
            Object restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container_weex_popup);
            if (restored instanceof WeexContainerFragment) {
                this.mPageFragment = (WeexContainerFragment) restored;
            } else {
                // The args extra is JSON text parsed by fastjson; the extra map starts empty.
                this.mPageFragment = WeexContainerFragment.newInstance(wlmUrl, bundleUrl, appName, null, JSONObject.parseObject(args.getString("args")), new HashMap<>());
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_weex_popup, this.mPageFragment).commit();
            }
        }
    }

    private void applyRouterParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2044159190")) {
            ipChange.ipc$dispatch("-2044159190", new Object[]{this});
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each query parameter is null when absent, and the size, colour, transparency and
            // radius steps below leave the layout unchanged for null or unparsable input.
            Uri uri = Uri.parse(bundle.getString("routerUrl"));
            String mask_color = uri.getQueryParameter("mask_color");
            String height = uri.getQueryParameter("height");
            String corner_radius = uri.getQueryParameter("corner_radius");
            String is_transparent = uri.getQueryParameter("is_transparent");
            setupMaskDismiss(uri.getQueryParameter("maskDismiss"));
            applyHeight(height);
            applyMaskColor(mask_color);
            applyTransparent(is_transparent);
            applyCornerRadius(corner_radius);
        }
    }

    private void setupMaskDismiss(final String maskDismiss) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1657407535")) {
            ipChange.ipc$dispatch("-1657407535", new Object[]{this, maskDismiss});
        } else {
            // The listener is attached only after 2000 ms, so taps on the mask in the first two
            // seconds are not handled here.
            this.container.postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-502754391")) {
                        ipChange.ipc$dispatch("-502754391", new Object[]{this});
                    } else {
                        // Registered for any maskDismiss value, which makes the mask clickable;
                        // only the exact lower-case string true closes the popup.
                        WeexPopupActivity.this.container.setOnClickListener(new View.OnClickListener() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onClick(View v) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1263654202")) {
                                    ipChange.ipc$dispatch("1263654202", new Object[]{this, v});
                                    return;
                                }
                                if (TextUtils.equals(maskDismiss, "true")) {
                                    // Goes through the overridden finish below, so the closing
                                    // animation plays.
                                    WeexPopupActivity.this.finish();
                                }
                            }
                        });
                    }
                }
            }, 2000);
        }
    }

    private void applyCornerRadius(String corner_radius) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1193577463")) {
            ipChange.ipc$dispatch("1193577463", new Object[]{this, corner_radius});
            return;
        }
        try {
            // corner_radius must be a whole number of dp. 12 works, while 12.5 or a missing value
            // throws NumberFormatException, which is caught and leaves the square corners set in
            // the constructor.
            int px = DisplayUtils.dip2px(Integer.parseInt(corner_radius));
            RoundedFrameLayout roundedFrameLayout = this.roundedContainer;
            float f2 = (float) px;
            // Only the first four values, the x and y radii of the top-left and top-right corners,
            // are set, so the bottom corners stay square. With corner_radius=12 the array is
            // {p,p,p,p,0,0,0,0}, where p is 12 dp converted by DisplayUtils.dip2px.
            roundedFrameLayout.setRadius(new float[]{f2, f2, f2, f2, 0.0f, 0.0f, 0.0f, 0.0f});
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void applyHeight(String height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "462041431")) {
            ipChange.ipc$dispatch("462041431", new Object[]{this, height});
            return;
        }
        try {
            // The cast requires the panel's parent to be a FrameLayout. A parseFloat failure is
            // caught before setLayoutParams, so the layout keeps its previous size.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.roundedContainer.getLayoutParams();
            // height is in dp and may be fractional, e.g. "300.5". Empty keeps the XML height.
            // The sheet is anchored to the bottom of the mask.
            if (!TextUtils.isEmpty(height)) {
                layoutParams.height = DisplayUtils.dip2px(Float.parseFloat(height));
                layoutParams.gravity = Gravity.BOTTOM;
                this.roundedContainer.setLayoutParams(layoutParams);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void applyTransparent(String is_transparent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1584772398")) {
            ipChange.ipc$dispatch("1584772398", new Object[]{this, is_transparent});
            return;
        }
        try {
            // Only the exact value 1 turns transparency on; any other value, including true,
            // leaves the fragment as it is.
            if (!TextUtils.isEmpty(is_transparent) && "1".equals(is_transparent) && this.mPageFragment != null) {
                this.mPageFragment.setFragmentTransparent(true);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void applyMaskColor(String mask_color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1761517673")) {
            ipChange.ipc$dispatch("-1761517673", new Object[]{this, mask_color});
            return;
        }
        try {
            // mask_color is given without the leading #, which is added here: 80000000 becomes
            // #80000000, an ARGB colour with alpha 80. A malformed value makes parseColor throw
            // IllegalArgumentException, which is caught so the layout's background stays.
            if (mask_color != null && !TextUtils.isEmpty(mask_color)) {
                this.container.setBackgroundColor(Color.parseColor("#" + mask_color));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void finish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1859217040")) {
            ipChange.ipc$dispatch("-1859217040", new Object[]{this});
            return;
        }
        super.finish();
        // Must follow super.finish. It sets no animation for the screen underneath and
        // dialog_view_out_anim for this one as it closes.
        overridePendingTransition(0, R.anim.dialog_view_out_anim);
    }

    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-710509336")) {
            ipChange.ipc$dispatch("-710509336", new Object[]{this});
            return;
        }
        // Loading UI belongs to the fragment; without a fragment the call does nothing.
        WeexContainerFragment weexContainerFragment = this.mPageFragment;
        if (weexContainerFragment != null) {
            weexContainerFragment.showLoadingByFragment();
        }
    }

    @Override
    public void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1122708717")) {
            ipChange.ipc$dispatch("1122708717", new Object[]{this});
            return;
        }
        WeexContainerFragment weexContainerFragment = this.mPageFragment;
        if (weexContainerFragment != null) {
            weexContainerFragment.hideLoadingByFragment();
        }
    }

    public void uploadImageLoadFailed(String url, int status, int errorCode, String message, boolean isForceDegrade) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1087918538")) {
            ipChange.ipc$dispatch("-1087918538", new Object[]{this, url, Integer.valueOf(status), Integer.valueOf(errorCode), message, Boolean.valueOf(isForceDegrade)});
            return;
        }
        // Hands the image-load failure to the fragment, or drops it when there is none.
        WeexContainerFragment weexContainerFragment = this.mPageFragment;
        if (weexContainerFragment != null) {
            weexContainerFragment.uploadImageLoadFailed(url, status, errorCode, message, isForceDegrade);
        }
    }

    @Override
    public boolean isPageTrackEnable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-882284266")) {
            return ((Boolean) ipChange.ipc$dispatch("-882284266", new Object[]{this})).booleanValue();
        }
        // Returns false, and this class reports nothing to LTracker on resume or pause.
        return false;
    }
}
