/*
 * Shows the shop's bound API developer details (company, bind state, web address, authorization
 * time and extra info) on a read-only screen. onCreate binds the views, creates a PresenterShopApi
 * with this activity as its view, and asks it for data through getShopApi. The data comes back
 * through refreshShopApi, which writes each non-empty field into its TextView. Both the views and
 * the presenter are used without null checks, so they must exist before refresh runs.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewShopApi$UiViewShopApi;

import com.baidu.lbs.xinlingshou.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.tab_fourth.shop_business.presenter.PresenterShopApi;
import com.baidu.lbs.newretail.tab_fourth.shop_business.view.ViewShopApi;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopApi extends BaseActivity implements ViewShopApi$UiViewShopApi {
    /**
     * Robust hot-patch hook. Each method passes it to PatchProxy.isSupport and runs accessDispatch
     * instead of its own body when a patch is present.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TitleTopView bdSendTitle;
    private TextView mTvCompanyName, mTvCompanyState, mTvUrl, mTvAuthorizationTime, mTvInfo;
    private PresenterShopApi mPresenterViewShopApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3531, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3531, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_shop_api);
            initUI();
            // initUI must come first, because refresh calls the presenter that initUI creates.
            refresh();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3532, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3532, new Class[0], Void.TYPE);
        } else {
            initTitleBar();
            mTvCompanyName = (TextView) findViewById(R.id.tv_api_company_name);
            mTvCompanyState = (TextView) findViewById(R.id.tv_api_company_state);
            mTvUrl = (TextView) findViewById(R.id.tv_api_url);
            mTvInfo = (TextView) findViewById(R.id.tv_api_info);
            mTvAuthorizationTime = (TextView) findViewById(R.id.tv_api_authorization_time);

            // The presenter is created after the TextViews are bound, so any result delivered to
            // refreshShopApi finds them in place.
            mPresenterViewShopApi = new PresenterShopApi();
            mPresenterViewShopApi.setmUiViewShopApi(this);
        }
    }

    private void initTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3533, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3533, new Class[0], Void.TYPE);
        } else {
            bdSendTitle = (TitleTopView) findViewById(R.id.title_top);
            bdSendTitle.setTitle(R.string.shopApi);
            bdSendTitle.setLeftImageRes(R.drawable.ic_back_black);
            bdSendTitle.setOnLeftClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3530, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3530, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Goes through onBackPressed, so the activity's normal back handling
                        // applies rather than a direct finish.
                        onBackPressed();
                    }
                }
            });
        }
    }

    private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3534, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3534, new Class[0], Void.TYPE);
        } else {
            mPresenterViewShopApi.getShopApi();
        }
    }

    /**
     * View callback for the presenter registered in initUI. mShopInfoDetail itself must be
     * non-null because it is dereferenced unchecked. A missing shopBasic or api_info leaves every
     * view unchanged.
     */
    @Override
    public void refreshShopApi(ShopInfoDetail mShopInfoDetail) {
        if (PatchProxy.isSupport(new Object[]{mShopInfoDetail}, this, changeQuickRedirect, false, 3535, new Class[]{ShopInfoDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mShopInfoDetail}, this, changeQuickRedirect, false, 3535, new Class[]{ShopInfoDetail.class}, Void.TYPE);
            return;
        }
        if (mShopInfoDetail.shopBasic == null || mShopInfoDetail.shopBasic.api_info == null) {
            return;
        }
        // Each field is written only when Utils.isEmpty rejects it. An empty developer_name
        // therefore keeps the TextView's current text rather than blanking it, and a later call
        // with fewer fields leaves the earlier values on screen.
        if (!Utils.isEmpty(mShopInfoDetail.shopBasic.api_info.developer_name)) {
            mTvCompanyName.setText(mShopInfoDetail.shopBasic.api_info.developer_name);
        }
        if (!Utils.isEmpty(mShopInfoDetail.shopBasic.api_info.shopbind_status)) {
            mTvCompanyState.setText(mShopInfoDetail.shopBasic.api_info.shopbind_status);
        }
        // The URL and info rows are made visible only here, and only when they have text; nothing
        // in this method hides them again.
        if (!Utils.isEmpty(mShopInfoDetail.shopBasic.api_info.developer_web)) {
            mTvUrl.setVisibility(View.VISIBLE);
            mTvUrl.setText(mShopInfoDetail.shopBasic.api_info.developer_web);
        }
        if (!Utils.isEmpty(mShopInfoDetail.shopBasic.api_info.audit_time)) {
            mTvAuthorizationTime.setText(mShopInfoDetail.shopBasic.api_info.audit_time);
        }
        if (!Utils.isEmpty(mShopInfoDetail.shopBasic.api_info.info)) {
            mTvInfo.setVisibility(View.VISIBLE);
            mTvInfo.setText(mShopInfoDetail.shopBasic.api_info.info);
        }

    }
}
