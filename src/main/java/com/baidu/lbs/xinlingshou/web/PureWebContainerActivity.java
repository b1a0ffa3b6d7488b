/*
 * Hosts a WindVane/UC web page in an activity whose title bar the page controls. Creation runs in
 * a fixed order: intent fields are injected, plugins are registered, the base class builds the
 * views, extras are read, the user agent is extended, back/close may be hidden, EventBus is
 * registered, and the URL is loaded last. Back presses first ask the page's _windvane_backControl,
 * and the callback then either fires an event into the page or goes back in history or closes. The
 * page drives the right-hand bar through the WebBehavior callbacks: one or two items sit in the
 * two icon/text slots, and larger sets go into a popup built row by row by generateBarBtn.
 * File-chooser callbacks from the web view are held in two fields until onActivityResult answers
 * them.
 */
package com.baidu.lbs.xinlingshou.web;

import com.baidu.lbs.xinlingshou.web.plugin.WebPlugins;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.ut.UT4Aplus;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseWebActivity;
import com.baidu.lbs.xinlingshou.manager.BaseWebActivityTrackManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.NarBarConfig;
import com.baidu.lbs.xinlingshou.model.ShopSettingDetailNew;
import com.baidu.lbs.xinlingshou.services.wxapi.ShareModel;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.baidu.lbs.xinlingshou.utils.CommonParamUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.web.utils.ImageChooseResponder;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView.BarData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.net.RequestParams;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;
import com.uc.webview.export.WebSettings;
import com.ut.mini.UTAnalytics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.ebai.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PureWebContainerActivity extends BaseWebActivity implements WebBehavior, ImageChooseResponder, EbWebView.UpdatableListener {
    /**
     * Request code for the single-Uri chooser, answered only below Lollipop.
     */
    public static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code for the Uri[] chooser, answered only on Lollipop and later.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * view components
     */
    protected WVUCWebView mWebView;
    /**
     * The four public fields below are written from intent extras by the autowired injector, so
     * they must stay public.
     */
    public String title;
    public String url;
    public String mPageData;
    public boolean mWithCookie;
    /**
     * Only the exact value "1" hides back and close and swallows the back key.
     */
    private String noCloseBack;

    protected ProgressBar mProgressBar;
    private RelativeLayout webContainer;
    private LinearLayout menuButtonContainer;
    private ImageView iconOneView;
    private TextView iconOneText;
    private ImageView iconTwoView;
    private TextView iconTwoText;
    /**
     * Focusable popup that holds menuButtonContainer and drops down under the "more" icon when the
     * bar has more items than the slots.
     */
    private PopupWindow moreMenuPopup;
    /**
     * Pending chooser callbacks; each is answered once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri[]> uploadMessages;
    private ValueCallback<Uri> uploadMessage;

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_pure_web_container, null);
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        // These four views are looked up through the activity, not contentView, so they resolve
        // only if they are already in the window when this runs.
        iconOneView = (ImageView) findViewById(R.id.iv_icon_one);
        iconOneText = (TextView) findViewById(R.id.tv_icon_one);
        iconTwoView = (ImageView) findViewById(R.id.iv_icon_two);
        iconTwoText = (TextView) findViewById(R.id.tv_icon_two);
        menuButtonContainer = new LinearLayout(this);
        menuButtonContainer.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuButtonContainer.setLayoutParams(layoutParams);
        // The background drawable set next is what lets touches outside the focusable popup
        // dismiss it.
        moreMenuPopup = new PopupWindow(menuButtonContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        moreMenuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.web_title_pop));
        webContainer = (RelativeLayout) contentView.findViewById(R.id.rl_webview_container);
        mWebView = (WVUCWebView) contentView.findViewById(R.id.web_view);
        return contentView;
    }

    private void setupWebSettings() {
        String ori = mWebView.getSettings().getUserAgentString();
        // Keeps the engine's agent and appends the analytics token after a comma, e.g.
        // "Mozilla/5.0 ...,<token>".
        ori += "," + UT4Aplus.USER_AGENT;
        mWebView.getSettings().setUserAgentString(ori);
        // The low-priority setting is applied only when the UC extension is present.
        if (mWebView.getUCExtension() != null) {
            WebSettings ucWebSettings = mWebView.getSettings();
            if (ucWebSettings != null) {
                ucWebSettings.setLowPriWpkBid("oaw37qzj-ytnc7i20");
            }
        }
    }

    @Override
    protected void onBackClick() {
        // Both forms yield the page's own answer, or false when the function is undefined; the
        // older-API form returns the string 'false' explicitly. The result goes to
        // windvaneBackControlCallback.
        String command = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? "typeof _windvane_backControl!=='undefined' && _windvane_backControl()" : "(function() {if(typeof(_windvane_backControl)!=='undefined') return _windvane_backControl(); else return 'false';})()";
        mWebView.evaluateJavascript(command, windvaneBackControlCallback);
    }

    @Override
    protected void onCloseClick() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A failed injection is printed and creation continues with the fields at their defaults.
        try {
            ERouter.getInstance().inject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebPlugins.register();
        // The steps after this use mWebView, closeIv and backIv, so they rely on the views built
        // during base creation; initUrl runs last so the user agent is already set when loading
        // starts.
        super.onCreate(savedInstanceState);
        // This reads key_with_cookie again with a default of true, so an absent extra ends up true
        // regardless of injection.
        readIntentExtras();
        setupWebSettings();
        applyNoCloseBack();
        EventBus.getDefault().register(this);
        initUrl();
        // Failures from the analytics call are ignored.
        try {
            UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        } catch (Exception e) {
        }
    }

    private void applyNoCloseBack() {
        if ("1".equals(noCloseBack)) {
            closeIv.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // check if the case is true then return TRUE to notify the parent tree level
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(noCloseBack)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent busEvent) {
        if (busEvent == null) {
            return;
        }
        // Events are dropped unless this activity is on top and resumed, so only the visible
        // container asks for permissions when several are open.
        if (!Util.isTopActivity(this) || !isResume) {
            Logger.t("TAG").e("非当前页面，不处理eventbus事件");
            return;
        }
        switch (busEvent.msg) {
            default:
                break;
            // Both permission requests share request code 66.
            case GlobalEvent.MSG_REQUES_CAMERA_PERMISSION:
                // 相机
                requestPermissions(66, new String[]{Manifest.permission.CAMERA});
                break;
            case GlobalEvent.MSG_REQUES_STORAGE_PERMISSION:
                // 相机相册
                requestPermissions(66, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        mWithCookie = intent.getBooleanExtra("key_with_cookie", true);
        noCloseBack = intent.getStringExtra("key_no_close_back");
    }

    private void updateProgress(int progress) {
        mProgressBar.setProgress(progress);
        // The bar is hidden only at exactly 100 and is never shown again here.
        if (progress == 100) {
            ViewUtils.hideView(mProgressBar);
        }
    }

    protected void initUrl() {
        mTitle.setText(title);
        // If the check fails the title is still shown, but nothing is loaded.
        if (!Util.checkWebUrl(PureWebContainerActivity.class.getSimpleName(), url)) {
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mWebView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            DeviceUtils.hideInputMethod(this);
            mWebView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered before the web view is torn down; mWebView is nulled
        // afterwards, which the back callback's null check takes into account.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            mWebView.coreDestroy();
            mWebView.destroy();

            mWebView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is reached only through windvaneBackControlCallback, after
        // the page has declined to handle back.
        onBackClick();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The web view sees every result first; the pending chooser callbacks are answered
        // afterwards.
        mWebView.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, other request codes are ignored silently; below Lollipop, any
            // code other than FILECHOOSER_RESULTCODE shows the failure toast.
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessages == null) {
                    return;
                }
                // parseResult gives null on cancel, which tells the page no file was picked; the
                // field is then cleared so it is answered only once.
                uploadMessages.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessages = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessage) return;
            // A cancel or a missing intent sends null, so the page's chooser is closed with no
            // file.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else {
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void updateTitleText(String title) {
        changeTitle(title);
    }

    @Override
    public void updateRightBtn(List<EbWebView.BarData> dataList) {
        // Old popup rows are removed first so repeated calls don't stack items. dataList must be
        // non-null.
        menuButtonContainer.removeAllViews();
        if (dataList.isEmpty()) {
            ViewUtils.hideView(iconTwoView);
        } else {
            ViewUtils.showView(iconTwoView);
            // A single item goes straight into slot two: its icon if it has one, otherwise its
            // text.
            if (dataList.size() == 1) {
                if (!TextUtils.isEmpty(dataList.get(0).icon)) {
                    BarData barData = dataList.get(0);
                    ImageLoader.loadImage(this, barData.icon, iconTwoView);
                    iconTwoView.setOnClickListener(barData.onClickListener);
                    iconTwoText.setVisibility(View.GONE);
                } else {
                    iconTwoText.setVisibility(View.VISIBLE);
                    iconTwoView.setVisibility(View.GONE);
                    iconTwoText.setText(DataUtils.safe(dataList.get(0).title));
                    String titleColor = dataList.get(0).titleColor;
                    // A missing or unparsable colour keeps the current text colour.
                    if (!TextUtils.isEmpty(titleColor)) {
                        try {
                            // Accepts "0x" notation, e.g. "0xFF3190E8" becomes "#FF3190E8" for
                            // parseColor.
                            iconTwoText.setTextColor(Color.parseColor(titleColor.replace("0x", "#")));
                        } catch (Exception e) {

                        }
                    }
                    iconTwoText.setOnClickListener(dataList.get(0).onClickListener);
                }
            } else {
                // With two or more items, slot two turns into a "more" button and every item
                // becomes a popup row; with 3 items that gives 3 rows and 2 dividers.
                iconTwoView.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_more));
                for (int i = 0; i < dataList.size(); i++) {
                    BarData barData = dataList.get(i);
                    boolean isLast = i == dataList.size() - 1;
                    LinearLayout barBtn = (LinearLayout) generateBarBtn(barData.icon, barData.title, barData.onClickListener, isLast);
                    menuButtonContainer.addView(barBtn);
                }
                // Each tap toggles the popup under the button.
                iconTwoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreMenuPopup != null) {
                            if (moreMenuPopup.isShowing()) {
                                moreMenuPopup.dismiss();
                            } else {
                                moreMenuPopup.showAsDropDown(v);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void customRightBtn(List<EbWebView.BarData> dataList) {
        // All four slot views are hidden first, so only what this call sets stays visible.
        menuButtonContainer.removeAllViews();
        iconOneView.setVisibility(View.GONE);
        iconTwoView.setVisibility(View.GONE);
        iconOneText.setVisibility(View.GONE);
        iconTwoText.setVisibility(View.GONE);
        if (dataList == null || dataList.size() == 0) {
            ViewUtils.hideView(iconTwoView);
        } else {
            int size = dataList.size();
            // Item 0 goes to slot one and item 1 to slot two. An icon wins over a title, and an
            // item with neither leaves its slot hidden.
            if (size == 1 || size == 2) {
                for (int i = 0; i < dataList.size(); i++) {
                    ImageView iconView = i == 0 ? iconOneView : iconTwoView;
                    TextView textView = i == 0 ? iconOneText : iconTwoText;
                    BarData barData = dataList.get(i);
                    if (!TextUtils.isEmpty(barData.icon)) {
                        loadBarImage(iconView, barData.icon);
                        iconView.setOnClickListener(barData.onClickListener);
                        iconView.setVisibility(View.VISIBLE);
                    } else if (barData.title != null) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(barData.title);
                        textView.setOnClickListener(barData.onClickListener);
                        if (!TextUtils.isEmpty(barData.titleColor)) {
                            try {
                                textView.setTextColor(Color.parseColor(barData.titleColor.replace("0x", "#")));
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            } else {
                // With three or more items, the first one typed "selfIcon" takes slot one and the
                // rest go to the popup; e.g. 4 items with one selfIcon give 3 rows. Every item's
                // type must be non-null.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).type.equals("selfIcon")) {
                        if (!TextUtils.isEmpty(dataList.get(i).icon)) {
                            loadBarImage(iconOneView, dataList.get(i).icon);
                            iconOneView.setVisibility(View.VISIBLE);
                            iconOneView.setOnClickListener(dataList.get(i).onClickListener);
                        } else if (!TextUtils.isEmpty(dataList.get(i).title)) {
                            iconOneView.setVisibility(View.GONE);
                            iconOneText.setText(dataList.get(i).title);
                            if (!TextUtils.isEmpty(dataList.get(i).titleColor)) {
                                try {
                                    String titleColor = dataList.get(i).titleColor.replace("0x", "#");
                                    iconOneText.setTextColor(Color.parseColor(titleColor));
                                } catch (Exception e) {
                                }
                            }
                            iconOneText.setVisibility(View.VISIBLE);
                            iconOneText.setOnClickListener(dataList.get(i).onClickListener);
                        }
                        // This removes the item from the caller's list; the break right after
                        // keeps the index shift from mattering.
                        dataList.remove(i);
                        break;
                    }
                }
                iconTwoView.setImageResource(R.drawable.title_bar_more);
                iconTwoView.setVisibility(View.VISIBLE);
                for (int i = 0; i < dataList.size(); i++) {
                    BarData barData = dataList.get(i);
                    boolean isLast = i == dataList.size() - 1;
                    LinearLayout barBtn = (LinearLayout) generateBarBtn(barData.icon, barData.title, barData.onClickListener, isLast);
                    menuButtonContainer.addView(barBtn);
                }
                iconTwoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreMenuPopup != null) {
                            if (moreMenuPopup.isShowing()) {
                                moreMenuPopup.dismiss();
                            } else {
                                moreMenuPopup.showAsDropDown(v);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void updateShareBtn(final String title, final String imgUrl, final String shareText, final String url) {
        // Shows the share button in slot one and replaces any earlier listener on it; the final
        // parameters are captured by the click handler.
        iconOneView.setVisibility(View.VISIBLE);
        iconOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModel shareModel = new ShareModel(R.drawable.weixin_circle, title, shareText, url);
                WXEntryActivity.show(PureWebContainerActivity.this, shareModel, 1, imgUrl, url, true);
            }
        });
    }

    @Override
    public void notifyBtnClicked(BarData data) {
        // Any bar item click closes the popup.
        if (moreMenuPopup != null) {
            moreMenuPopup.dismiss();
        }
    }

    /**
     * Builds one popup row: a vertical wrapper at least 90dp wide holding a 40dp-high icon+title
     * row, then a 1px divider unless isLast. The padding is 30 raw pixels, not dp. The icon loads
     * asynchronously and stays empty if image is empty or loading fails.
     */
    public View generateBarBtn(String image, String title, View.OnClickListener clickListener, boolean isLast) {
        LinearLayout autoCenterView = new LinearLayout(this);
        autoCenterView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams autoCenterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        autoCenterParams.gravity = Gravity.CENTER_HORIZONTAL;
        autoCenterView.setLayoutParams(autoCenterParams);
        autoCenterView.setMinimumWidth(DisplayUtils.dip2px(90));
        LinearLayout barBtnLayout = new LinearLayout(this);
        LinearLayout.LayoutParams barBtnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(40));
        barBtnLayoutParams.gravity = Gravity.CENTER;
        barBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        barBtnLayout.setLayoutParams(barBtnLayoutParams);
        barBtnLayout.setPadding(30, 0, 30, 0);
        final ImageButton iconView = new ImageButton(this);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        iconParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(iconParams);
        iconView.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView titleView = new TextView(this);
        LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(titleViewParams);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(getResources().getColor(R.color.common_item_text_title));
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundColor(getResources().getColor(R.color.transparent));
        barBtnLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (!TextUtils.isEmpty(image)) {
            try {
                SimpleTarget target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        iconView.setImageBitmap(bitmap);
                    }
                };
                Glide.with(this).load(image).asBitmap().into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        barBtnLayout.setOnClickListener(clickListener);
        barBtnLayout.addView(iconView);
        barBtnLayout.addView(titleView);
        View v = new View(this);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(viewParams);
        v.setBackgroundColor(getResources().getColor(R.color.gray_e6e8eb));
        autoCenterView.addView(barBtnLayout);
        if (!isLast) {
            autoCenterView.addView(v);
        }
        return autoCenterView;
    }

    /**
     * Builds the common query parameters for web requests. Tracker parameters are put after the
     * fixed keys and before from, hardware, cuid and webview_ver. If reading the cuid fails, it is
     * skipped.
     */
    public static RequestParams buildComGetParams() {
        RequestParams params = new RequestParams();
        params.put("display", "json");
        params.put("channel", "mobile");
        params.put("app_ver", AppUtils.getVersionName());
        params.put("serv_ver", AppUtils.getVersionName());
        params.put("os_ver", DeviceUtils.getSysVersion());
        params.put("platform", DeviceUtils.getDeviceModel());
        params.put("brand", Build.BRAND);
        ConcurrentHashMap<String, String> baseParams = BaseWebActivityTrackManager.getInstance().getParams();
        if (baseParams != null) {
            for (Map.Entry<String, String> entry : baseParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        params.put("from", "android");
        if (DeviceUtils.isJihe()) {
            params.put("hardware", "androidjihe");
        }
        try {
            params.put("cuid", CommonParamUtil.getCUID(AppUtils.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("webview_ver", getWebViewVersion());
        return params;
    }


    /**
     * Returns the version in the default user agent's Chrome token, e.g. "... Chrome/74.0.3729.136
     * Mobile Safari/537.36" gives "74.0.3729.136". Below API 17, or on any failure, it returns ""
     * or the last value found; when several tokens match, the last one wins.
     */
    private static String getWebViewVersion() {
        String version = "";

        String userAgent = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = android.webkit.WebSettings.getDefaultUserAgent(AppUtils.getApplicationContext());
            }
            String[] parts = userAgent.split(" ");
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].toLowerCase().startsWith("chrome")) {
                    version = parts[i].split("/")[1].toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onUploadMessage(ValueCallback<Uri> filePathCallback) {
        // Kept until onActivityResult answers it for FILECHOOSER_RESULTCODE.
        uploadMessage = filePathCallback;
    }

    @Override
    public void onUploadMessages(ValueCallback<Uri[]> filePathCallback) {
        // Kept until onActivityResult answers it for REQUEST_SELECT_FILE.
        uploadMessages = filePathCallback;
    }


    @Override
    public void clearNaviBarRightItem(boolean isFinishEdit) {
        // Hides slot one and resets its text colour to blue, so a later text item starts from blue
        // unless it sets its own colour.
        if (iconOneText.getVisibility() == View.VISIBLE)
            iconOneText.setVisibility(View.GONE);
        if (iconOneView.getVisibility() == View.VISIBLE)
            iconOneView.setVisibility(View.GONE);
        iconOneText.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void setCustomTitle(String title) {
        // An empty title is ignored and the current one is kept.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    @Override
    public String getCustomTitle() {
        return mTitle.getText().toString();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void openShopNotice() {
        ShopSettingDetailNew.IntroduceBean shopDescription = ShopInfoNewManager.getInstance().getShopDescription();
        // Without a shop description nothing opens; otherwise its fields go to the description
        // page in a new task.
        if (shopDescription == null) {
            return;
        }
        ERouter.getInstance().build("/mine/shopdesc")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withInt("isGlobal", shopDescription.isglobal)
                .withString("value", shopDescription.value)
                .navigation();
    }


    private void loadBarImage(ImageView imageView, String imageUrl) {
        // URLs beginning "http" load directly; anything else is treated as base64. Callers pass a
        // non-empty string.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            Glide.with(this).load(imageUrl).asBitmap().into(imageView);
        } else {
            String base64Code = imageUrl;
            // Strips a data-URI prefix, e.g. "data:image/png;base64,AAAA" becomes "AAAA"; a comma
            // at index 0 is left in place.
            if (base64Code.indexOf(",") > 0) {
                base64Code = base64Code.substring(base64Code.indexOf(",") + 1);
            }
            byte[] decode;
            try {
                // A decode failure is printed and the view is left unchanged.
                decode = Base64.decode(base64Code, Base64.DEFAULT);
                Glide.with(this).load(decode).asBitmap().into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void resetTitleBarColor(boolean isDefault, String bgColor) {
        // A custom colour switches the close, back and title to white. bgColor must be in a form
        // Color.parseColor accepts, e.g. "#3190E8"; unlike the bar items, "0x" isn't converted. An
        // empty bgColor changes nothing.
        if (!isDefault) {
            if (!TextUtils.isEmpty(bgColor)) {
                ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(bgColor));
                rl_title.setBackground(colorDrawable);
                closeIv.setImageResource(R.drawable.titlebar_close_white);
                backIv.setImageResource(R.drawable.titlebar_back_white);
                mTitle.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            rl_title.setBackgroundResource(R.color.white);
            closeIv.setImageResource(R.drawable.web_title_close);
            backIv.setImageResource(R.drawable.com_btn_back);
            mTitle.setTextColor(getResources().getColor(R.color.font_color_main_n));
        }
    }

    @Override
    public void showTitleBar() {
        showTitleNavBar();
    }

    @Override
    public void hideTitleBar() {
        hideTitleNavBar();
    }

    /**
     * This and the WebBehavior calls below it do nothing in this container.
     */
    @Override
    public void customTitleBarItem(JSONObject data) {

    }

    @Override
    public void firstOperateDismiss(WVCallBackContext wvCallBackContext) {

    }

    @Override
    public void setNarBarConfig(NarBarConfig narBarConfig) {

    }


    @Override
    public void setNavbarLeftItemConfig(String ppDesc, String operationId) {

    }

    @Override
    public void startQrScanner(WVCallBackContext callBackContext) {

    }

    @Override
    public void takePhoto(JSONObject obj, WVCallBackContext callBackContext) {

    }

    @Override
    public void toBindPhonePage(JSONObject param, WVCallBackContext callBackContext) {

    }

    /**
     * Receives the page's answer to the back check. A value containing "true" (the quoted
     * "\"true\"" also matches) means the page handles back, so wvBackClickEvent is fired into it.
     * Otherwise the web history goes back, or the activity closes. super.onBackPressed is called
     * directly because this class's onBackPressed would re-run the check and loop.
     */
    ValueCallback<String> windvaneBackControlCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
            // 如果h5不能使用_windvane_backControl，会返回false
            if (!TextUtils.isEmpty(value) && value.contains("true")) {
                // h5有监听，就派发事件
                mWebView.loadUrl("javascript:var param = {};window.WindVane.fireEvent('wvBackClickEvent', JSON.stringify(param))");
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    PureWebContainerActivity.super.onBackPressed();
                }
            }
        }
    };
}
