/*
 * Builds the privacy settings screen on top of the base title activity. createContentView supplies
 * the body with two rows, getMidText supplies the title text, and one click handler routes by view
 * id. The phone-binding row starts the privacy settings page engine with REQUESR_CODE. The privacy
 * group row navigates to the pure web view route with the privacy policy address and title.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.wireless.aliprivacy.router.SettingPageEngine;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.valravel.ebai.erouter.ERouter;
import com.ut.mini.UTAnalytics;

public class PrivacyActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Request code passed when starting the settings page engine.
     */
    public static final int REQUESR_CODE = 100;
    private ItemTvTvLayout binding_phone;
    private ItemTvTvLayout privacy_group;

    @Override
    protected View createContentView() {
        //当前页面跳过UT页面统计
        UTAnalytics.getInstance().getDefaultTracker().skipPage(PrivacyActivity.this);
        View v = View.inflate(PrivacyActivity.this, R.layout.activity_privacy, null);
        binding_phone = (ItemTvTvLayout) v.findViewById(R.id.binding_phone);
        privacy_group = (ItemTvTvLayout)v.findViewById(R.id.privacy_group);
        binding_phone.setOnClickListener(this);
        privacy_group.setOnClickListener(this);
        return v;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.privacy_group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.binding_phone:
                SettingPageEngine.start(PrivacyActivity.this, REQUESR_CODE);
                break;

            case R.id.privacy_group:
                // Routes by path string and passes the page address and title as extras under
                // key_url and key_title.
                ERouter.getInstance().build("/container/purewebview")
                        .withCharSequence("key_url", "https://cdn.example/retail/common_doc/privacyPolicy2.html")
                        .withCharSequence("key_title", "隐私政策")
                        .navigation();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
