/*
 * Hosts the customer-evaluation screen: a pager filled by UserEvaluateAdapter, with its tabs
 * hidden and scrolling turned off, under a title bar whose text depends on whether the account is
 * a supplier and on the pageType extra. Suppliers can pick a shop through RoleSwitchActivity. The
 * returned shop id, name and supplier flag are stored in fields. refresh() then pushes them either
 * to the React Native list as an event or to the appeal-history fragment, passing an empty shop id
 * while the all-shops view is active. A rate-upgrade tip is fetched once on creation and shown
 * only when it has text.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter.UserEvaluateAdapter;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.fragment.EvaluateHistoryFragment;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.model.RateUpgradeTipMo;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.tabs.TabLayout;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UserEvaluateActivity extends BaseTitleActivity {

    /**
     * Request code for RoleSwitchActivity; onActivityResult matches it to read the chosen shop.
     */
    public static final int REQUEST_CODE_SEARCH = 233;
    public static final int RESULT_CODE_SEARCH = 2333;

    /**
     * Used as a request code, not a result code: onActivityResult refreshes whenever a request
     * with this code returns, whatever its result.
     */
    public static final int RESULT_TO_APPEAL = 1;

    private static int defaultTab = 1;

    private TabLayout tabLayout;
    private ScrollViewPager viewPager;

    private List<String> tabTitles = new ArrayList<>(Arrays.asList("评价列表", "申诉历史"));
    private UserEvaluateAdapter adapter;

    private String shopId;
    private String shopName;
    private RelativeLayout tipLayout;
    private TextView tipText;

    private boolean resumed;
    /**
     * Selects the branch refresh() takes: 0 sends the React Native event, and any other value
     * refreshes the history fragment at pager position 1.
     */
    private int tabIndex;
    /**
     * True while a supplier sees all shops; refresh() then passes an empty shop id and
     * updateMidTitle shows the all-shops title.
     */
    private boolean isSupplierView;

    private static int requestCounter;
    private int pageType;
    private String extraText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which asks getMidText for the title by pageType.
        pageType = getIntent().getIntExtra("pageType", 0);
        shopId = getIntent().getStringExtra("shopId");
        super.onCreate(savedInstanceState);
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        initContent();
        initPresenter();
        initListeners();
    }

    private void initContent() {
        // Only a supplier opening pageType 0 starts in the all-shops view with a shop-switch
        // button; every other case keeps the title from getMidText.
        if (LoginManager.getInstance().isSupplier() && pageType == 0) {
            isSupplierView = true;
            updateMidTitle();
            mTitle.setRightText("切换店铺");
            mTitle.setRightTextColor(getResources().getColor(R.color.font_color_main_l));
        } else {
            isSupplierView = false;
        }
        mTitle.getmDividerView().setVisibility(View.GONE);

        adapter = new UserEvaluateAdapter(getSupportFragmentManager(), pageType, shopId);
        viewPager.setAdapter(adapter);
        // Tabs are hidden and pager scrolling is switched off, so the user has no control here for
        // moving between fragments by hand.
        tabLayout.setVisibility(View.GONE);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setScrollble(false);

        MtopService.getRateUpgradeTip(new MtopDataCallback<RateUpgradeTipMo>() {
            @Override
            public void onRequestComplete(String result, String errorMsg, RateUpgradeTipMo rateUpgradeTipMo) {
                // The tip bar is shown only for a non-null result with a non-empty tip; on an
                // error or empty text it keeps its layout visibility.
                if (rateUpgradeTipMo != null && !TextUtils.isEmpty(rateUpgradeTipMo.tip)) {
                    tipLayout.setVisibility(View.VISIBLE);
                    tipText.setText(rateUpgradeTipMo.tip);
                    // Focus is requested through post so it runs after the newly shown text view
                    // has been laid out.
                    tipText.post(new Runnable() {
                        @Override
                        public void run() {
                            tipText.requestFocus();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPermissionReject() {
        finish();
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_user_evaluate_new, null);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_user_evaluate);
        viewPager = (ScrollViewPager) view.findViewById(R.id.vp_user_evaluate);
        tipLayout = (RelativeLayout) view.findViewById(R.id.rl_reminder);
        tipText = (TextView) view.findViewById(R.id.tv_reminder);
        return view;
    }

    @Override
    protected String getMidText() {
        // Supplier accounts always get the all-shops title here, whatever pageType is; pageType 1
        // gives the appeal-history title and any other value the evaluation title.
        if (LoginManager.getInstance().isSupplier()) {
            return "全部门店";
        }
        if (pageType == 0) {
            return "顾客评价";
        } else if (pageType == 1) {
            return "申诉历史";
        }
        return "顾客评价";
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Only suppliers open the shop picker, but the click event is logged for every account.
        if (LoginManager.getInstance().isSupplier()) {
            Intent intent = new Intent(mContext, RoleSwitchActivity.class);
            ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE_SEARCH);
        }
        UTUtil.sendControlEventInPage("Page_UserEvaluate", "SwitchShop", "a2f0g.13070847");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH) {
            // When the picker returns no Intent, the current shop, view flag and lists stay as
            // they were.
            if (data != null){
                shopName = data.getStringExtra("result_shop_name");
                shopId = data.getStringExtra("result_shop_ele_id");
                isSupplierView = data.getBooleanExtra("result_is_supplier", false);
                resumed = false;
                refresh();
            }

        } else if (requestCode == RESULT_TO_APPEAL) {
            refresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
        }
        // Registers customerComments as the current page with SingleDomainPopDataManager on every
        // resume, not only the first.
        SingleDomainPopDataManager.getInstance().setCurrentShownPage("customerComments");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Changes the title only for suppliers; in single-shop view it shows shopName, which is set
     * only from the picker result.
     */
    private void updateMidTitle() {
        if (LoginManager.getInstance().isSupplier()) {
            if (isSupplierView) {
                mTitle.setMidText("全部门店");
            } else {
                mTitle.setMidText(shopName);
            }

        }
    }
    public void refresh() {

        updateMidTitle();
        if (LoginManager.getInstance().isSupplier()) {
            mTitle.setRightText("切换店铺");
            mTitle.setRightTextColor(getResources().getColor(R.color.font_color_main_l));
        }
        // The local variable shadows the field. Example: a supplier who picked one shop sends that
        // shop's id, while the all-shops view or a non-supplier sends "".
        String shopId = "";
        if (LoginManager.getInstance().isSupplier() && !isSupplierView) {
            shopId = this.shopId;
        }
        if (tabIndex == 0) {
            refreshTabOne(shopId);
        } else {
            refreshTabTwo(shopId);
        }
    }

    public void refreshTabOne(String shopId) {
        WritableMap args = Arguments.createMap();
        args.putString("shop_id", shopId);
        // The flag reaches React Native as the string "true" or "false", not as a boolean.
        args.putString("isSupplier", isSupplierView + "");
        RNEvent.sendEventToRN(mContext,
                "na_to_rn_user_evaluation_switch_shop", args);
    }

    public void refreshTabTwo(String shopId) {
        // Looks up the fragment at position 1 by the pager's id and casts it, so that slot must
        // hold an EvaluateHistoryFragment.
        EvaluateHistoryFragment appealEvaluateListFragment = (EvaluateHistoryFragment) adapter.getFragment(viewPager.getId(), 1);
        appealEvaluateListFragment.refresh(shopId, isSupplierView);
    }

    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> params) {
        Intent intent = new Intent(context, UserEvaluateActivity.class);
        int pageType = 0;
        // pageType must arrive as a numeric String; a non-numeric value or another type is caught
        // below and leaves pageType at 0.
        if (null != params.get("pageType")) {
            try {
                pageType = Integer.parseInt((String)params.get("pageType"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent.putExtra("pageType", pageType);
        // shopId is cast without a check, so a non-null value that is not a String throws here.
        intent.putExtra("shopId", (String)params.get("shopId"));
        return intent;
    }

    private void initListeners() {
    }

    private void initPresenter() {
    }

    /**
     * Same page name and spm that onRightClick uses for its click event.
     */
    @Override
    protected String getUTPageName() {
        return "Page_UserEvaluate";
    }

    @Override
    protected String getUTSpm() {
        return "a2f0g.13070847";
    }
}
