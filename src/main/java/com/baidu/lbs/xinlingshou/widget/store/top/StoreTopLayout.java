/*
 * Builds the top block of the store operations page: a growth-score card for ordinary accounts, or
 * customer-flow and conversion cards for suppliers, shown beside real-time income and order
 * figures. The constructor collects jump URLs from the floor data's links and then calls init,
 * which inflates store_top_layout, wires two click handlers and picks the visible cards from
 * LoginManager.isSupplier. initData fires two Mtop requests whose callbacks feed
 * refreshStoreInfoMo and refreshRealTimeMo, and both fall back to "-" placeholders on error or
 * missing data. setMenuUrls can supply a jump URL only where the floor links left it empty.
 */
package com.baidu.lbs.xinlingshou.widget.store.top;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.StoreOperateRealTimeMo;
import com.baidu.lbs.xinlingshou.model.StoreOperateStoreInfoMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.CountNumberView;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;

import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class StoreTopLayout extends DynamicPageLayout {
    private static transient IpChange $ipChange;

    public static String TAG = StoreTopLayout.class.getSimpleName();


    private RelativeLayout growthScoreContent;//成长值

    private CountNumberView growthScoreContent_score;//成长值分数

    private TextView growthScoreContent_label;//成长值等级

    private TextView growthScoreContent_desc;//成长值描述

    private RelativeLayout manageContent;//经营数据

    private TextView incomeConent_title; // 收入标题

    private TextView orderContent_title;//订单

    private RelativeLayout customerContent;//客流

    private TextView customerContent_title;//客流

    private RelativeLayout orderRateContent;//转化率

    private TextView orderRateContent_title;//转化率

    /**
     * Written by each refreshStoreInfoMo call that gets non-null data. When non-empty, it takes
     * precedence over mGrowthDataUrl for the growth card tap.
     */
    private String mDiagnosisUrl;//诊断 URL

    /**
     * Taken from the link whose identifier is todayBusinessDataIdentifier, or later from
     * setMenuUrls if still empty.
     */
    private String mOperateDataUrl;//经营数据 URL

    /**
     * Taken from the link whose identifier is growthScoreIdentifier, or later from setMenuUrls if
     * still empty.
     */
    private String mGrowthDataUrl;//成长值 URL



    /**
     * Only a TabMenuMo.ListBean supplies URLs. Every link is scanned, so if two links share an
     * identifier, the last one wins.
     */
    public StoreTopLayout(Context context, DynamicFloorData data) {
        super(context, data);
        if (data instanceof TabMenuMo.ListBean) {
            TabMenuMo.ListBean item = (TabMenuMo.ListBean) data;
            if (item != null) {
                for (TabMenuMo.ListBean.LinksBean bean : item.links) {
                    if ("todayBusinessDataIdentifier".equals(bean.identifier)) {
                        mOperateDataUrl = bean.getJumpUrl();
                    }
                    if ("growthScoreIdentifier".equals(bean.identifier)) {
                        mGrowthDataUrl = bean.getJumpUrl();
                    }
                }
            }
        }
        init();
    }

    /**
     * Inflates the layout into this view and caches the children. The click handlers read the URL
     * fields at click time, so URLs set later by refreshStoreInfoMo or setMenuUrls take effect
     * without rebinding.
     */
    @Override
    public void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1144629929")) {
            change.ipc$dispatch("-1144629929", new Object[]{this});
            return;
        }

        View contentView = View.inflate(context, R.layout.store_top_layout, this);
        setOrientation(VERTICAL);
        growthScoreContent = (RelativeLayout) contentView.findViewById(R.id.growthScoreContent);
        growthScoreContent_score = (CountNumberView) contentView.findViewById(R.id.growthScoreContent_score);
        growthScoreContent_label = (TextView) contentView.findViewById(R.id.growthScoreContent_label);
        growthScoreContent_desc = (TextView) contentView.findViewById(R.id.growthScoreContent_desc);

        manageContent = (RelativeLayout) contentView.findViewById(R.id.manageContent);
        incomeConent_title = (TextView) contentView.findViewById(R.id.incomeConent_title);
        orderContent_title = (TextView) contentView.findViewById(R.id.orderContent_title);

        customerContent = (RelativeLayout) contentView.findViewById(R.id.customerContent);
        customerContent_title = (TextView) contentView.findViewById(R.id.customerContent_title);
        orderRateContent = (RelativeLayout) contentView.findViewById(R.id.orderRateContent);
        orderRateContent_title = (TextView) contentView.findViewById(R.id.orderRateContent_title);

        //成长值
        growthScoreContent.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-962823701")) {
                    change.ipc$dispatch("-962823701", new Object[]{this, view});
                    return;
                }
                // The diagnosis URL from the latest store-info response wins, and otherwise the
                // growth URL is used. If both are empty, the tap does nothing and no tracking
                // event is sent.
                String url = TextUtils.isEmpty(mDiagnosisUrl) ? mGrowthDataUrl : mDiagnosisUrl;
                if (!TextUtils.isEmpty(url)) {
                    ERouter.route(context, url);
                    UTUtil.sendControlEventInPage("Page_StoreOperateFragment", "SingleShopGrowthData", "a2f0g.13071657");
                }

            }
        });
        //经营数据
        manageContent.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1322039754")) {
                    change.ipc$dispatch("1322039754", new Object[]{this, view});
                    return;
                }
                // Without a URL there is no route and no event. With one, the event name depends
                // on whether the account is a supplier.
                if (!TextUtils.isEmpty(mOperateDataUrl)) {
                    ERouter.route(context, mOperateDataUrl);
                    if (LoginManager.getInstance().isSupplier()) {
                        UTUtil.sendControlEventInPage("Page_StoreOperateFragment", "SupplierOperateData", "a2f0g.13071657");
                    } else {
                        UTUtil.sendControlEventInPage("Page_StoreOperateFragment", "SingleShopOperateData", "a2f0g.13071657");
                    }
                }

            }
        });

        // 供应商显示客流和转化率，否则显示成长值
        if (LoginManager.getInstance().isSupplier()) {
            // Decided once in init, so a later change of account type does not change which cards
            // are shown.
            growthScoreContent.setVisibility(View.GONE);
            customerContent.setVisibility(View.VISIBLE);
            orderRateContent.setVisibility(View.VISIBLE);
        } else {
            growthScoreContent.setVisibility(View.VISIBLE);
            customerContent.setVisibility(View.GONE);
            orderRateContent.setVisibility(View.GONE);
        }


        // Applies the same bold font path to all five numeric views.
        Util.setTextTypeface(context, growthScoreContent_score, "fonts/AlibabaSans102-Bd.otf");
        Util.setTextTypeface(context, incomeConent_title, "fonts/AlibabaSans102-Bd.otf");
        Util.setTextTypeface(context, orderContent_title, "fonts/AlibabaSans102-Bd.otf");
        Util.setTextTypeface(context, customerContent_title, "fonts/AlibabaSans102-Bd.otf");
        Util.setTextTypeface(context, orderRateContent_title, "fonts/AlibabaSans102-Bd.otf");

    }


    /**
     * 刷新经营数据
     */
    public void refreshRealTimeMo(StoreOperateRealTimeMo storeOperateRealTimeMo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1878270719")) {
            change.ipc$dispatch("1878270719", new Object[]{this, storeOperateRealTimeMo});
            return;
        }
        // A null argument, which is what both error callbacks pass, resets all four figures to
        // "-".
        if (storeOperateRealTimeMo == null) {
            incomeConent_title.setText("-");
            orderContent_title.setText("-");
            customerContent_title.setText("-");
            orderRateContent_title.setText("-");
            return;
        }
        // Each metric is handled separately: a missing metric object leaves its view untouched,
        // while a present one with an empty currValue shows "-". Present values go through
        // Util.changTVsize before display.
        if (storeOperateRealTimeMo.dataItems != null) {
            if (storeOperateRealTimeMo.dataItems.expect_income != null) {
                if (!TextUtils.isEmpty(storeOperateRealTimeMo.dataItems.expect_income.currValue)) {
                    incomeConent_title.setText(Util.changTVsize(storeOperateRealTimeMo.dataItems.expect_income.currValue));
                } else {
                    incomeConent_title.setText("-");
                }
            }

            if (storeOperateRealTimeMo.dataItems.valid_order_cnt != null) {
                if (!TextUtils.isEmpty(storeOperateRealTimeMo.dataItems.valid_order_cnt.currValue)) {
                    orderContent_title.setText(Util.changTVsize(storeOperateRealTimeMo.dataItems.valid_order_cnt.currValue));
                } else {
                    orderContent_title.setText("-");
                }

            }

            if (storeOperateRealTimeMo.dataItems.shop_clk_uv != null) {
                if (!TextUtils.isEmpty(storeOperateRealTimeMo.dataItems.shop_clk_uv.currValue)) {
                    customerContent_title.setText(Util.changTVsize(storeOperateRealTimeMo.dataItems.shop_clk_uv.currValue));
                } else {
                    customerContent_title.setText("-");
                }

            }
            if (storeOperateRealTimeMo.dataItems.order_cvr_all != null) {
                if (!TextUtils.isEmpty(storeOperateRealTimeMo.dataItems.order_cvr_all.currValue)) {
                    // A "%" is appended before formatting, so currValue "12.5" becomes "12.5%".
                    orderRateContent_title.setText(Util.changTVsize(storeOperateRealTimeMo.dataItems.order_cvr_all.currValue + "%"));
                } else {
                    orderRateContent_title.setText("-");
                }

            }

        } else {
            // With no dataItems, the same "-" reset is used as for a null response.
            incomeConent_title.setText("-");
            orderContent_title.setText("-");
            customerContent_title.setText("-");
            orderRateContent_title.setText("-");
        }

    }

    /**
     * 刷新店铺成长值数据
     */
    public void refreshStoreInfoMo(StoreOperateStoreInfoMo storeOperateStoreInfoMo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1621309315")) {
            change.ipc$dispatch("-1621309315", new Object[]{this, storeOperateStoreInfoMo});
            return;
        }
        // Null data or isNull() shows "-" and two fixed placeholder texts, and returns before
        // mDiagnosisUrl, which keeps its earlier value.
        if (null == storeOperateStoreInfoMo || storeOperateStoreInfoMo.isNull()) {
            growthScoreContent_score.setText("-");
            growthScoreContent_label.setText("\u672a\u77e5");
            growthScoreContent_desc.setText("\u6682\u65e0\u5468\u8fb9\u540c\u884c\u5bf9\u6bd4");
            return;
        }
        // The raw text is set first. showNumberWithAnimation then gets the parsed float and the
        // one-decimal pattern %1$01.1f, under which a score of 86 formats as 86.0.
        if (!TextUtils.isEmpty(storeOperateStoreInfoMo.storeGrowthScore)) {
            growthScoreContent_score.setText(storeOperateStoreInfoMo.storeGrowthScore);
            growthScoreContent_score.showNumberWithAnimation(Float.parseFloat(storeOperateStoreInfoMo.storeGrowthScore),
                    "%1$01.1f");
        }
        // An empty grade or rank description leaves the text already shown in place.
        if (!TextUtils.isEmpty(storeOperateStoreInfoMo.storeGrowthScoreGrade)) {
            growthScoreContent_label.setText(storeOperateStoreInfoMo.storeGrowthScoreGrade);
        }
        if (!TextUtils.isEmpty(storeOperateStoreInfoMo.storeGrowthScoreRankDesc)) {
            growthScoreContent_desc.setText(storeOperateStoreInfoMo.storeGrowthScoreRankDesc);
        }
        // Assigned even when null or empty, which clears an earlier diagnosis URL so the growth
        // tap falls back to mGrowthDataUrl.
        mDiagnosisUrl = storeOperateStoreInfoMo.diagnosisUrl;
    }

    /**
     * Starts two independent requests with the application context. They may finish in either
     * order, because each callback updates only its own views.
     */
    @Override
    public void initData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1173300301")) {
            change.ipc$dispatch("1173300301", new Object[]{this});
            return;
        }
        //获取店铺成长值数据
        MtopService.getAppOperationGetStoreInfo(AppUtils.getApplicationContext(),
                new MtopDataCallback<StoreOperateStoreInfoMo>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String retCode, String msg, StoreOperateStoreInfoMo data) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-2098898159")) {
                            change.ipc$dispatch("-2098898159", new Object[]{this, retCode, msg, data});
                            return;
                        }
                        // The data is passed straight through, and a null value lands in the
                        // placeholder branch of refreshStoreInfoMo.
                        refreshStoreInfoMo(data);
                    }

                    @Override
                    public void onCallError(int errType, MtopResponse response, String data, Object mateData) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-647685945")) {
                            change.ipc$dispatch("-647685945", new Object[]{this, errType, response, data, mateData});
                            return;
                        }
                        // Keeps the base callback's error handling, then shows the placeholder
                        // state.
                        super.onCallError(errType, response, data, mateData);
                        refreshStoreInfoMo(null);
                    }
                });

        //设置实时店铺经营数据
        MtopService.getAppHourMasterData(AppUtils.getApplicationContext(),
                new MtopDataCallback<StoreOperateRealTimeMo>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String retCode, String msg, StoreOperateRealTimeMo data) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1618742402")) {
                            change.ipc$dispatch("1618742402", new Object[]{this, retCode, msg, data});
                            return;
                        }
                        // Passes the response straight through; a null value or missing dataItems
                        // ends in the "-" reset.
                        refreshRealTimeMo(data);
                    }

                    @Override
                    public void onCallError(int errType, MtopResponse response, String data, Object mateData) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "1002450854")) {
                            change.ipc$dispatch("1002450854", new Object[]{this, errType, response, data, mateData});
                            return;
                        }
                        super.onCallError(errType, response, data, mateData);
                        // After the base error handling, null resets all four business figures to
                        // "-".
                        refreshRealTimeMo(null);
                    }
                });


    }

    /**
     * 从外面再传进一些Urls,有operateDataUrl(经营数据),growthDataUrl(成长值)
     *
     * @param value json字符串
     */
    public void setMenuUrls(String value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1695988472")) {
            change.ipc$dispatch("-1695988472", new Object[]{this, value});
            return;
        }
        // Parses the JSON object into a string map with fastjson. Each entry only fills a URL that
        // is still empty, so links from the floor data take precedence: {"operateDataUrl":"a"}
        // sets mOperateDataUrl to "a" only if no todayBusinessDataIdentifier link supplied one.
        if (!TextUtils.isEmpty(value)) {
            Map<String, String> urls = JSONObject.parseObject(value, new TypeReference<Map<String, String>>() {
            });
            if (urls.containsKey("operateDataUrl") && TextUtils.isEmpty(mOperateDataUrl)) {
                mOperateDataUrl = urls.get("operateDataUrl");
            }

            if (urls.containsKey("growthDataUrl") && TextUtils.isEmpty(mGrowthDataUrl)) {
                mGrowthDataUrl = urls.get("growthDataUrl");
            }

        }
    }


}
