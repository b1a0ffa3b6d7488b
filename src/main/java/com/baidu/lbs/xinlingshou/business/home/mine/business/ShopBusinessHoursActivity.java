/*
 * Shows a shop's takeout business hours and refreshes them from the server each time the screen
 * resumes. Each successful fetch is kept in businessHour, and updateViews redraws the summary
 * texts, the row labels and the lock notice from it. After each redraw, the current open-time
 * description is sent to React Native. The daily and special rows open their editor screens and
 * pass the last fetched data as Gson JSON under the "businessHourMo" key. onCreate binds views and
 * listeners before onResume starts the first request, so the callback always finds its views set.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import mtopsdk.mtop.domain.MtopResponse;

public class ShopBusinessHoursActivity extends BaseTitleActivity {

    private RelativeLayout lockContent;
    private RelativeLayout dailyContent;
    private RelativeLayout specialContent;

    private TextView normalStateView;
    private TextView specialStateView;
    private TextView courierDescView;
    private TextView normalTitleView;
    private TextView normalDescView;
    private TextView specialTitleView;
    private TextView specialDescView;

    /**
     * Holds the last non-null fetch result. It stays null until the first request returns data,
     * and in that case the row clicks start the editors without the extra.
     */
    private ShopBusinessHourMo businessHour;

    @Override
    protected View createContentView() {
        return View.inflate(ShopBusinessHoursActivity.this, R.layout.activity_mine_shop_time, null);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so returning from an editor triggers a new fetch and the
        // summary shows what was just saved.
        showLoading();
        super.onResume();
        MtopService.getTakeoutOpenTime(new MtopDataCallback<ShopBusinessHourMo>() {
            @Override
            public void onRequestComplete(String code, String msg, ShopBusinessHourMo moArray) {
                hideLoading();
                // A null result keeps the previous businessHour and leaves the views as they were,
                // but loading is still hidden.
                if (moArray != null) {
                    businessHour = moArray;
                    updateViews();
                }
            }

            @Override
            public void onCallError(int retType, MtopResponse response, String retCode, Object owner) {
                // Failures only hide the loading indicator here, and the rest of the error
                // handling is left to the base callback.
                hideLoading();
                super.onCallError(retType, response, retCode, owner);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleTitle();
        bindViews();
        // This must follow bindViews, because setClickListeners calls methods on dailyContent and
        // specialContent.
        setClickListeners();
    }

    private void styleTitle() {
        mTitle.setBackgroundColor(Color.parseColor("#ffffff"));
        mTitle.getmDividerView().setVisibility(View.GONE);
        mTitle.getmMidView().setTextColor(Color.parseColor("#333333"));
        mTitle.getmMidView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void bindViews() {
        lockContent = findViewById(R.id.rv_lock_content);
        dailyContent = findViewById(R.id.rv_shoptime_daicontent);
        specialContent = findViewById(R.id.rv_shoptime_specontent);
        normalStateView = findViewById(R.id.tv_shoptime_daistate);
        specialStateView = findViewById(R.id.tv_shoptime_spestate);
        courierDescView = findViewById(R.id.tv_shoptime_curcourierdesc);
        normalTitleView = findViewById(R.id.tv_shoptime_normal_curtitle);
        normalDescView = findViewById(R.id.tv_shoptime_curdesc);
        specialTitleView = findViewById(R.id.tv_shoptime_spec_curtitle);
        specialDescView = findViewById(R.id.tv_shoptime_spec_curdesc);
    }

    private void updateViews() {
        if (businessHour != null) {
            // TextUtils.isEmpty treats null and "" alike, so a missing description hides its title
            // and its text together.
            if (!TextUtils.isEmpty(businessHour.normalBusinessTimeDesc)) {
                normalTitleView.setVisibility(View.VISIBLE);
                normalDescView.setVisibility(View.VISIBLE);
                normalDescView.setText(businessHour.normalBusinessTimeDesc);
            } else {
                normalTitleView.setVisibility(View.GONE);
                normalDescView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(businessHour.specialBusinessTimeDesc)) {
                specialTitleView.setVisibility(View.VISIBLE);
                specialDescView.setVisibility(View.VISIBLE);
                specialDescView.setText(businessHour.specialBusinessTimeDesc);
            } else {
                specialTitleView.setVisibility(View.GONE);
                specialDescView.setVisibility(View.GONE);
            }

            // Courier hours are formatted only when at least one delivery entry exists. A null or
            // empty list hides the line.
            if (businessHour.deliveryBusinessTimeList != null && businessHour.deliveryBusinessTimeList.size() > 0) {
                String courierTime = TimesUtil.createDeliveryOpenTime(businessHour.deliveryBusinessTimeList);
                courierDescView.setText(courierTime);
                courierDescView.setVisibility(View.VISIBLE);
            } else {
                courierDescView.setVisibility(View.GONE);
            }
            // A non-empty list labels the row "去修改" and an empty one "去设置". A null list leaves the
            // label text unchanged.
            if (businessHour.getNormalBusinessTimeList() != null) {
                normalStateView.setText(businessHour.getNormalBusinessTimeList().size() > 0 ? "去修改" : "去设置");
            }
            if (businessHour.getSpecialBusinessTimeList() != null) {
                specialStateView.setText(businessHour.getSpecialBusinessTimeList().size() > 0 ? "去修改" : "去设置");
            }

            // isglobal 为 1 时隐藏日常和特殊营业时间, 只显示锁定提示
            if ("1".equals(businessHour.isglobal)) {
                dailyContent.setVisibility(View.GONE);
                specialContent.setVisibility(View.GONE);
                lockContent.setVisibility(View.VISIBLE);
            } else {
                // equals is called on the literal, so any other isglobal value, null included,
                // lands here and both editable sections show.
                lockContent.setVisibility(View.GONE);
                dailyContent.setVisibility(View.VISIBLE);
                specialContent.setVisibility(View.VISIBLE);
            }

            // 通知 RN 当前营业时间描述的变化
            WritableMap params = Arguments.createMap();
            // This runs after every non-empty fetch, so the React Native side gets the description
            // again on each resume.
            params.putString("value", businessHour.curTakeoutOpenTimeDesc);
            RNEvent.sendEventToRN(mContext, "na_to_rn_openTimeChange", params);
        }
    }

    private void setClickListeners() {
        // 日常营业时间点击事件
        dailyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopBusinessHoursDailyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (businessHour != null) {
                    Gson gson = new Gson();
                    // The whole fetched object is serialized. The daily editor decodes it from the
                    // same "businessHourMo" key in fillData.
                    String businessHourJSON = gson.toJson(businessHour);
                    intent.putExtra("businessHourMo", businessHourJSON);
                }

                startActivity(intent);
            }
        });

        // 特殊营业时间点击事件
        specialContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopBusinessHoursSpecialActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (businessHour != null) {
                    Gson gson = new Gson();
                    // The special editor receives the identical payload as the daily one.
                    String businessHourJSON = gson.toJson(businessHour);
                    intent.putExtra("businessHourMo", businessHourJSON);
                }

                startActivity(intent);
            }
        });
    }

    @Override
    protected String getMidText() {
        return "营业时间";
    }


    @Override
    protected String getUTPageName() {
        return "Page_OpenTime";
    }

    @Override
    protected String getUTSpm() {
        return "a2f0g.b32884976";
    }
}
