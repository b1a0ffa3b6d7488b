/*
 * Shows the chat input's extension panel: a padded frame holding a ViewPager whose pages each
 * carry up to eight action buttons. init styles the view, gets the tracker, class loader, image
 * loader and material loader from the context, and resolves an optional panel callback. It then
 * fills the pager from the launch intent's item list, with remote toolbox items added when a
 * switch allows. Every page shares one click listener that sends built-in actions (location,
 * gallery, camera, coupon) to permission checks and activity launches through the delegate from
 * setDelegate, and any other action to the panel callback. attachToParent sizes the panel from
 * mHeight, and clicks and exposures are reported to tracking.
 */
package me.ele.im.limoo.activity.extension;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.material.EIMMaterialCallBack;
import me.ele.im.base.material.EIMMaterialLoader;
import me.ele.im.base.material.MaterialData;
import me.ele.im.base.material.RequestMaterialBody;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.LIMActivity;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.SelectLocateActivity;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMPanelCallback;
import me.ele.im.uikit.EIMTrackerCallback;
import me.ele.im.uikit.camera.LCameraActivity;
import me.ele.im.uikit.camera.PermissionUtils;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.drawable.BorderDrawable;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.picture.SelectPictureActivity;

public class ExtensionPanelViewPager extends FrameLayout {

    private ViewPager mViewPager;

    private PanelPagerAdapter mPagerAdapter;

    private String mSessionid;

    /**
     * Launches every activity for a result; while it is null, each onClick method returns before
     * doing anything, so setDelegate must be called before clicks can open anything.
     */
    private ActivityResultDelegate delegate;

    /**
     * Receives every action that is not one of the built-in ExtensionUtils actions; it is null
     * when the intent names no callback class.
     */
    private EIMPanelCallback mCallback;

    /**
     * Launch intent kept from init so page views and the in-app picture picker get the same loader
     * class names.
     */
    private Intent mConfig;

    private EIMClassLoader classLoader;

    private EIMTrackerCallback tracker;

    private EIMImageLoaderAdapter imageLoader;

    private EIMMaterialLoader extensionBoxLoader;

    public void setSessionid(String sessionid) {
        mSessionid = sessionid;
    }

    public ExtensionPanelViewPager(Context context) {
        this(context, null);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(int pos, View v, PanelBtnItem item) {
            // When UISP reports the location time window, the picker opens even without full
            // permission, after a toast. Outside it, missing permission leads to a permission
            // request instead of the picker.
            if (ExtensionUtils.LOCATION.equals(item.action)) {
                Context context = v.getContext();
                if (UISP.isInLocationTime()) {
                    if (!LocationPermissionUtils.isPermissionAll(context)) {
                        LocationPermissionUtils.ToastLocation(context);
                    }
                    onClickLocation(context);
                } else {
                    if (LocationPermissionUtils.isPermissionAll(context)) {
                        onClickLocation(context);
                    } else {
                        // Permission requests go through LIMActivity only; with any other
                        // delegate, a click without permission launches nothing and is only
                        // tracked.
                        if (delegate instanceof LIMActivity) {
                            ((LIMActivity) delegate).setRequestLocationPermissions();
                            // Stores the time of this request in UISP.
                            UISP.setLocationTime(System.currentTimeMillis());
                        }
                    }
                }
            } else if (ExtensionUtils.GALLERY.equals(item.action)) {
                if (PermissionUtils.isPermissionRead(v.getContext())) {
                    onClickGallery(v, v.getContext());
                } else {
                    if (delegate instanceof LIMActivity) {
                        ((LIMActivity) delegate).requestGalleryPermissions();
                    }
                }
            } else if (ExtensionUtils.CAMERA.equals(item.action)) {
                Context context = v.getContext();
                if (PermissionUtils.isPermissionAll(context)) {
                    onClickCamera(context);
                } else {
                    if (delegate instanceof LIMActivity) {
                        ((LIMActivity) delegate).setRequestCameraPermissions();
                    }
                }
            } else if (ExtensionUtils.COUPON.equals(item.action)) {
                onClickCoupon(v);
            } else {
                // With no panel callback, a custom action only shows an error toast.
                if (mCallback == null) {
                    AppUtils.showToast("好像出错了...");
                } else {
                    mCallback.onClick(v.getContext(), item.action);
                }
            }
            // Runs for every action, including clicks that ended in a permission request or did
            // nothing because no delegate was set.
            UTTrackTrace(true, pos, item.title);
        }
    };
    /**
     * Panel height in dp, turned into pixels only in attachToParent; 240 is the two-row height
     * also set by setDoubleLine.
     */
    private int mHeight = 240;

    public ExtensionPanelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Context context, final Intent config) {
        int fillColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_page_bg);
        int lineColor = AppUtils.getContext().getResources().getColor(R.color.im_color_ui_divided_line);
        ViewCompat.setBackground(this, new BorderDrawable(0, lineColor, fillColor));
        int padding = Utils.dp2px(context, 20);
        // 20 dp padding on the left, top and right, with none at the bottom.
        setPadding(padding, padding, padding, 0);
        View.inflate(context, R.layout.im_panel_extension_view_pager_layout, this);
        // Context.getSystemService returns null for a name the context does not provide, and
        // casting null succeeds, so these fields can be null.
        tracker = (EIMTrackerCallback) context.getSystemService("me.ele.im.service.TRACKER");
        classLoader = (EIMClassLoader) context.getSystemService("me.ele.im.service.CLASS_LOADER");
        setDoubleLine();
        mCallback = getPanelCallback(config);
        mConfig = config;
        imageLoader = (EIMImageLoaderAdapter) context.getSystemService("me.ele.im.service.IMAGE_LOADER");
        Object object = context.getSystemService("me.ele.im.service.EXTENSION_BOX_LOADER");
        // The instanceof test also excludes null; a provider of another type leaves
        // extensionBoxLoader null, which makes init use the intent items only.
        if (object != null && object instanceof EIMMaterialLoader) {
            extensionBoxLoader = (EIMMaterialLoader) object;
        }
        final String cid = config.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        mViewPager = (ViewPager) findViewById(R.id.panel_viewPager);
        // The remote load runs only when the extension_box_switch is on and a material loader was
        // found; otherwise the panel gets the intent items alone.
        if (isLoadDataFromNet() && extensionBoxLoader != null) {
            String mode = config.getStringExtra("me.ele.im.extra.SCENE");
            String industry = config.getStringExtra("me.ele.im.extra.INDUSTRY_TYPE");
            RequestMaterialBody body = RequestMaterialBody.createBody(context,
                    "TOOLBOX", industry, mode, cid);
            // load
            extensionBoxLoader.load("mtop.alsc.impaas.queryMaterialListWithRule", body, new
                    EIMMaterialCallBack() {
                        @Override
                        public void onSuccess(List<JSONObject> result) {
                            // The intent items come first and the remote items are appended after
                            // them. For example, three intent items and six remote ones give nine
                            // items on two pages.
                            ArrayList<PanelBtnItem> listCount = getParamCount(config);
                            listCount.addAll(parseItemFromJson(result));
                            setPanelData(context, listCount);

                        }

                        @Override
                        public void onFail(int code, String errMsg) {
                            // On failure the panel falls back to the intent items, the same result
                            // as with the switch off.
                            loadDefaultData(context, config);
                        }
                    });
        } else {
            loadDefaultData(context, config);
        }
    }

    /**
     * Keeps an entry only if its MaterialData parses, has non-empty data, is a toolbox entry, and
     * its extension data is valid. The scheme becomes the item's action, so a remote item goes to
     * the panel callback unless its scheme equals a built-in action.
     */
    private ArrayList<PanelBtnItem> parseItemFromJson(List<JSONObject> jsons) {
        ArrayList<PanelBtnItem> list = new ArrayList<>();

        if (jsons == null || jsons.size() == 0) {
            return list;
        }

        for (JSONObject jsonObject : jsons) {
            if (jsonObject == null) {
                continue;
            }
            MaterialData materialData = MaterialData.parse(jsonObject.toJSONString());
            if (materialData != null && !TextUtils.isEmpty(materialData.data) && materialData.isToolBox()) {
                MaterialExtensionData extensionData = MaterialExtensionData.parse(materialData.data);
                if (extensionData != null && extensionData.isValid()) {
                    PanelBtnItem item = new PanelBtnItem(extensionData.getTitle(), extensionData.icon, extensionData
                            .scheme);
                    list.add(item);
                }
            }
        }


        return list;
    }

    private void loadDefaultData(Context context, Intent config) {
        ArrayList<PanelBtnItem> listCount = getParamCount(config);
        setPanelData(context, listCount);
    }

    private void setPanelData(Context context, ArrayList<PanelBtnItem> list) {
        // A null or empty list returns here and leaves the pager's adapter unchanged, so the panel
        // shows no pages and UTExposureExtension sends nothing.
        if ((list != null ? list.size() : 0) == 0) {
            return;
        }

        mPagerAdapter = new PanelPagerAdapter(context, list);
        mViewPager.setAdapter(mPagerAdapter);
    }

    private boolean isLoadDataFromNet() {
        return LimooSwitchManager.getInstance().getSwitchValue("extension_box_switch");
    }

    /**
     * Loads the class named by the PANEL_CALLBACK extra through the class loader, passing the
     * CUSTOM_DATA bundle, and creates it with its no-argument constructor. Any failure is rethrown
     * as a RuntimeException, so a bad class name makes init fail.
     */
    private EIMPanelCallback getPanelCallback(Intent config) {
        Bundle bundle = config.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        try {
            String panelCallback = config.getStringExtra("me.ele.im.extra.PANEL_CALLBACK");
            if (!TextUtils.isEmpty(panelCallback) && classLoader != null) {
                Class<?> callbackClass = classLoader.loadClass(bundle, panelCallback);
                return (EIMPanelCallback) callbackClass.newInstance();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    private void setSingleLine() {
        mHeight = 145;


    }

    private void setDoubleLine() {
        mHeight = 240;

    }

    /**
     * Builds one PanelBtnItem per Bundle in the PANEL_ITEMS extra, keeping their order; any of the
     * three strings may be null if the key is absent.
     */
    private ArrayList<PanelBtnItem> getParamCount(Intent config) {

        ArrayList<PanelBtnItem> list = new ArrayList<>();
        ArrayList<Bundle> listCount = config.getParcelableArrayListExtra("me.ele.im.extra.PANEL_ITEMS");
        if (listCount == null || listCount.size() == 0) {
            return list;
        }

        for (int i = 0, count = listCount.size(); i < count; i++) {
            Bundle param = listCount.get(i);
            String text = param.getString("me.ele.im.extra.panel_TEXT");
            String icon = param.getString("me.ele.im.extra.panel_ICON");
            String action = param.getString("me.ele.im.extra.panel_ACTION");
            list.add(new PanelBtnItem(text, icon, action));
        }

        return list;
    }

    /**
     * The Gallery_switch chooses between the in-app multi-select picker and the system image
     * picker.
     */
    public void onClickGallery(View v, Context context) {
        if (delegate == null) {
            return;
        }
        if (LimooSwitchManager.getInstance().getSwitchValue("Gallery_switch")) {
            startMultiSelect();
        } else {
            startGalleryFromPhone(context);
        }
    }

    private void startGalleryFromPhone(Context context) {
        final Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 查看系统中所有图片
        intent.setType("image/*");
        // With no activity able to handle ACTION_PICK for images, only a toast is shown and
        // nothing is launched or tracked.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            UI.showToast(context, "未找到可用的图库应用");
            return;
        }
        // EXTRA_ALLOW_MULTIPLE asks the picker to allow several images; whether it does depends on
        // the picker app.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // The system picker and the in-app multi-select use different request codes. The
        // delegate tells the two results apart by these codes.
        delegate.startActivityForResult(intent, LIMActivity.REQUEST_CODE_GALLERY_PHONE);
        tracker.onTracker(context, 1, null);
    }

    private void startMultiSelect() {
        Intent intent = new Intent();
        intent.setClass(getContext(), SelectPictureActivity.class);
        // Passes on the class loader and image loader adapter names from the launch intent, so the
        // picker can load the same helpers.
        intent.putExtra("me.ele.im.extra.CLASS_LOADER", mConfig.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        intent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", mConfig.getStringExtra
                ("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        delegate.startActivityForResult(intent, LIMActivity.REQUEST_CODE_GALLERY_DIY);
        if (tracker != null) {
            tracker.onTracker(getContext(), 1, null);
        }

    }

    /**
     * Opens the in-app camera; unlike the gallery path there is no switch and no check that the
     * activity resolves.
     */
    public void onClickCamera(Context context) {
        if (delegate == null) {
            return;
        }
        Intent intent = new Intent(context, LCameraActivity.class);
        delegate.startActivityForResult(intent, LIMActivity.REQUEST_CODE_CAMERA);
        tracker.onTracker(context, 2, null);
    }

    /**
     * Opens the location picker; the click listener has already handled permissions before calling
     * this.
     */
    public void onClickLocation(Context context) {
        if (delegate == null) {
            return;
        }
        Intent intent = new Intent(context, SelectLocateActivity.class);
        delegate.startActivityForResult(intent, LIMActivity.REQUEST_CODE_LOCATION);
        tracker.onTracker(context, 13, null);
    }

    /**
     * Starts the coupon flow through CouponHelper and sends both a tracker event and a click event
     * that carries the current user id.
     */
    private void onClickCoupon(View v) {
        if (delegate == null) {
            return;
        }
        CouponHelper.requestStartCoupon(v.getContext());

        tracker.onTracker(v.getContext(), 14, null);
        EIMUTManager.getInstance()
                .trackClickEvent(v, "Page_elemeIM", "HongBao-button-click",
                        String.format("%s.%s.%s", "13908179", "c1594116520496",
                                "d1594116520496"), new HashMap<String, String>(){{
                            put("id", BizUtils.getImPaaSUserId());
                        }});
    }

    /**
     * Converts mHeight to pixels and stores the result in KeyboardHelper.extensionPanelHeight, so
     * the keyboard logic gets a height even if adding the view below fails.
     */
    public void attachToParent(FrameLayout parent) {
        int viewHeight = Utils.dp2px(getContext(), mHeight);
        KeyboardHelper.extensionPanelHeight = viewHeight;

        ViewGroup viewParent = (ViewGroup) getParent();
        try {
            if (viewParent != null) {
                // A view can have only one parent, so it is removed from its current one first;
                // otherwise addView throws IllegalStateException.
                viewParent.removeView(this);
            }
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, viewHeight));
        } catch (Exception e) {
            // Errors from moving the view are printed and not rethrown, so the caller cannot tell
            // whether the panel was attached.
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when the panel has no parent, so it can be called more than once.
     */
    public void detachFromParent() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    public void setDelegate(ActivityResultDelegate delegate) {
        this.delegate = delegate;
    }

    // PanelPagerAdapter
    public class PanelPagerAdapter extends PagerAdapter {

        private Context mContext;

        private ArrayList<PanelBtnItem> mDatas;

        /**
         * All page views are built once in the constructor and reused; destroyItem only takes a
         * page out of the container, so the same instance is added again later.
         */
        private ArrayList<ExtensionPanelViewPagerItemView> mViewDatas;

        /**
         * Only setPanelData calls this, and its early return means datas is never empty here.
         */
        public PanelPagerAdapter(Context context, ArrayList<PanelBtnItem> datas) {
            mContext = context;
            mDatas = datas;
            mViewDatas = getPagerViews(mDatas);
        }

        public ArrayList<PanelBtnItem> getDatas() {
            return mDatas;
        }

        // one page per 8 items
        private ArrayList<ExtensionPanelViewPagerItemView> getPagerViews(ArrayList<PanelBtnItem>
                                                                                 datas) {
            ArrayList<ExtensionPanelViewPagerItemView> list = new ArrayList<>();
            // Each pass builds one page for the slice starting at i with end i + 8. For ten items
            // that gives pages for 0–8 and 8–16, and the page view handles an end past the list
            // size.
            for (int i = 0; i < datas.size(); i += 8) {
                ExtensionPanelViewPagerItemView itemView = new
                        ExtensionPanelViewPagerItemView(mContext);
                itemView.setCallBack(imageLoader);
                itemView.setConfig(mConfig);
                // Every page reports clicks to the outer listener, so all pages share one dispatch
                // path.
                itemView.setOnClickListener(mOnClickListener);
                itemView.initData(datas, i, i + 8);
                list.add(itemView);
            }
            return list;
        }

        @Override
        public int getCount() {
            if (mDatas == null || mDatas.size() == 0) {
                return 0;
            }
            // Rounds up: 8 items give (8 + 7) / 8 = 1 page, 9 items give 16 / 8 = 2, matching the
            // number of views built by getPagerViews.
            return (mDatas.size() + 7) / 8;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its view, as instantiateItem returns the view itself.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns null for a position beyond the built pages; with getCount matching the view
            // count this is not reached during normal paging.
            if (position >= mViewDatas.size()) {
                return null;
            }


            ExtensionPanelViewPagerItemView view = mViewDatas.get(position);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Sends one exposure event per non-null item, using the item's index in the full list as its
     * biztype. Nothing is sent before an adapter exists, for example while the remote load is
     * still pending.
     */
    public void UTExposureExtension() {
        if (mPagerAdapter == null)
            return;
        ArrayList<PanelBtnItem> listCount = mPagerAdapter.getDatas();
        if (listCount == null || listCount.size() == 0) {
            return;
        }

        for (int i = 0; i < listCount.size(); i++) {
            PanelBtnItem item = listCount.get(i);
            if (item != null) {
                UTTrackTrace(false, i, item.title);
            }
        }
    }

    private void UTTrackTrace(boolean isClick, int biztype, String name) {
        // Takes the current conversation's tracking map and adds the position and title for this
        // event, so clicks and exposures carry the same fields.
        Map<String, String> args = EIMUTManager.getCurCidDataMap();
        args.put("limoo_biztype_ext", biztype + "");
        args.put("limoo_template_name", name);
        // Clicks and exposures use the same page and span identifiers and differ only in event
        // name and tracking call.
        if (isClick) {
            EIMUTManager.getInstance().trackClickEvent(ExtensionPanelViewPager.this,
                    "IM", "Click_IM_Extention",
                    String.format("%s.%s.%s", "bx24059", "cx81747",
                            "dx76027"),
                    args);
        } else {
            EIMUTManager.getInstance()
                    .trackExposureView(ExtensionPanelViewPager.this, "IM",
                            "Exposure_IM_Extention", String.format("%s.%s.%s",
                                    "bx24059", "cx81747", "dx76027"), args);
        }
    }

    /**
     * Passes a button's position, view and item from a page view back to the panel;
     * mOnClickListener is the one implementation given to every page.
     */
    interface OnClickListener {

        void onClick(int position, View v, PanelBtnItem item);
    }
}
