/*
 * Builds the login screen: an app logo and name, an optional version line, and one or two
 * MixLoginView instances stacked in a FrameLayout. The one-setting constructor hides the tab bar
 * and creates only the first login view. The two-setting constructor builds both views and shows
 * tab titles from their settings. In the two-tab case selectTab toggles which view is visible,
 * recolors the tabs and pushes the selected setting's custom args into PassManager. The public
 * setters and lifecycle methods forward to each login view that exists, so the same calls work in
 * either mode.
 */
package com.valravel.ebai.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravel.ebai.login.R;
import com.valravel.ebai.login.behavior.OnLoginSuccessListener;
import com.valravel.ebai.login.behavior.OnRegisteredShopListener;
import com.valravel.ebai.login.behavior.OnWeakPwdListener;
import com.valravel.ebai.login.behavior.OnWeakPwdWithPhoneListener;
import com.valravel.ebai.login.controller.PassManager;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.valravel.ebai.login.model.LoginPassMode;
import com.valravel.ebai.login.model.LoginSetting;
import com.valravel.ebai.util.AppUtils;

/**
 * 多模式登录view，如登录时有多个登录输入框
 *
 * 
 */
public class MultiModeLoginView extends LinearLayout {
    private Context mContext;
    private View    mRootView;


    /**
     * The logo container is looked up but not used anywhere else in this class.
     */
    private LinearLayout mLogoLin;
    private ImageView    mLogoViewIv;
    private TextView     mAppNameTv;

    private LinearLayout mModeChangeTabContainerLin;
    private TextView     mFirstModeTv;
    private TextView     mSecondModeTv;

    private FrameLayout mMixModeContainerFl;
    /**
     * In single mode this is the only login view; in two-tab mode it is the first tab's view.
     */
    private MixLoginView mFirstModeLoginView;
    /**
     * Stays null in single mode, which is why every forwarding method checks it.
     */
    private MixLoginView mSecondModeLoginView;

    private LinearLayout mVersionTextLin;
    private TextView     mVersionTextTv;

    /**
     * Both settings stay null in single mode; only the two-tab constructor assigns them.
     */
    private LoginSetting mFirstLoginSetting;
    private LoginSetting mSecondLoginSetting;


    /**
     * The given setting is passed straight to the login view and not stored. selectTab is never
     * called in this mode, so PassManager's custom args are not changed here.
     */
    public MultiModeLoginView(Context context, LoginSetting singleLoginSetting) {
        super(context);
        init(context);
        //单模式：隐藏tab切换栏，只展示一个登录view
        mModeChangeTabContainerLin.setVisibility(View.GONE);
        mFirstModeLoginView = new MixLoginView(context, singleLoginSetting, LoginPassMode.FIRST_MODE);
        mMixModeContainerFl.addView(mFirstModeLoginView);
    }

    /**
     * @param loginPassMode      登录界面默认展示tab
     */
    public MultiModeLoginView(Context context, LoginSetting firstLoginSetting, LoginSetting secondLoginSetting, LoginPassMode loginPassMode) throws IllegalArgumentException {
        super(context);
        init(context);
        if (firstLoginSetting == null) {
            throw new IllegalArgumentException("firstLoginSetting为空");
        }

        if (secondLoginSetting == null) {
            throw new IllegalArgumentException("secondLoginSetting为空");
        }
        mFirstLoginSetting = firstLoginSetting;
        mSecondLoginSetting = secondLoginSetting;
        initMixModeView(loginPassMode);
    }

    /**
     * Both views are added to the same FrameLayout and selectTab decides which one is visible.
     * Example: SECOND_MODE selects the second tab. FIRST_MODE, null or any other value selects the
     * first tab.
     */
    private void initMixModeView(LoginPassMode currentMode) {
        mModeChangeTabContainerLin.setVisibility(View.VISIBLE);

        mFirstModeTv.setText(mFirstLoginSetting.getTabTitle());
        mSecondModeTv.setText(mSecondLoginSetting.getTabTitle());

        mFirstModeLoginView = new MixLoginView(mContext, mFirstLoginSetting, LoginPassMode.FIRST_MODE);
        mSecondModeLoginView = new MixLoginView(mContext, mSecondLoginSetting, LoginPassMode.SECOND_MODE);

        mMixModeContainerFl.addView(mFirstModeLoginView);
        mMixModeContainerFl.addView(mSecondModeLoginView);

        if (currentMode == LoginPassMode.SECOND_MODE) {
            selectTab(mSecondModeTv);
        } else {
            selectTab(mFirstModeTv);
        }
    }


    /**
     * The view fills its parent in both directions. The mOnChangeModeListener field is already
     * assigned when initListener runs here, because field initializers run before the constructor
     * body continues after super.
     */
    private void init(Context context) {
        mContext = context;
        mRootView = View.inflate(mContext, R.layout.view_multi_mode_login, this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        initView();
        initListener();
        initStyle();
    }

    private void initStyle() {
        // The logo, name and color come from AppUtils and PassUIManager; the setters below can
        // override them later.
        setAppName(AppUtils.getAppName());
        setLogo(PassUIManager.getInstance().getAppLogo());
        setAppNameColor(PassUIManager.getInstance().getAppColor());
    }

    private void initView() {
        mLogoLin = mRootView.findViewById(R.id.ll_logo);
        mLogoViewIv = mRootView.findViewById(R.id.iv_logo);
        mAppNameTv = mRootView.findViewById(R.id.tv_app_name);

        mModeChangeTabContainerLin = mRootView.findViewById(R.id.lin_mode_tab_container);
        mFirstModeTv = mRootView.findViewById(R.id.tv_first_tab);
        mSecondModeTv = mRootView.findViewById(R.id.tv_second_tab);

        mMixModeContainerFl = mRootView.findViewById(R.id.lin_mix_mode_view_container);

        mVersionTextLin = mRootView.findViewById(R.id.lin_version_container);
        mVersionTextTv = mRootView.findViewById(R.id.tv_version_text);
        // The version line stays hidden until setVersionText receives a non-empty string.
        mVersionTextLin.setVisibility(View.GONE);
    }

    private void initListener() {
        mFirstModeTv.setOnClickListener(mOnChangeModeListener);
        mSecondModeTv.setOnClickListener(mOnChangeModeListener);
    }

    /**
     * Both tab labels share this listener, and selectTab tells them apart by view id.
     */
    private OnClickListener mOnChangeModeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            selectTab(v);
        }
    };

    //修改tab样式和修改passmanager中的customargs信息
    private void selectTab(View v) {
        if (mSecondModeTv.getId() == v.getId()) {
            mSecondModeTv.setTextColor(PassUIManager.getInstance().getAppColor());
            mFirstModeTv.setTextColor(getResources().getColor(R.color.grey_666666));
            mFirstModeLoginView.setVisibility(View.GONE);
            mSecondModeLoginView.setVisibility(View.VISIBLE);
            mFirstModeLoginView.setNoticeViewHide();//关闭顶部提示框
            try {
                PassManager.getInstance().setCustomArgs(mSecondLoginSetting.getCustomArgs());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mFirstModeTv.setTextColor(PassUIManager.getInstance().getAppColor());
            mSecondModeTv.setTextColor(getResources().getColor(R.color.grey_666666));
            mFirstModeLoginView.setVisibility(View.VISIBLE);
            mSecondModeLoginView.setVisibility(View.GONE);
            mSecondModeLoginView.setNoticeViewHide();//关闭顶部提示框
            try {
                PassManager.getInstance().setCustomArgs(mFirstLoginSetting.getCustomArgs());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A resource id of zero or less is ignored and the current image is kept.
     */
    public void setLogo(int resId) {
        if (resId > 0) {
            mLogoViewIv.setImageResource(resId);
        }
    }

    public void setAppNameColor(int color) {
        mAppNameTv.setTextColor(color);
    }

    /**
     * A null or empty name hides the label instead of showing blank space.
     */
    public void setAppName(String name) {
        mAppNameTv.setText(name);
        mAppNameTv.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
    }

    /**
     * An empty value returns early, so it does not hide a version text that was shown before.
     */
    public void setVersionText(String versionText) {
        if (TextUtils.isEmpty(versionText)) {
            return;
        }
        mVersionTextLin.setVisibility(View.VISIBLE);
        mVersionTextTv.setText(versionText);
    }

    //传入的宽高按px单位
    public void setLogoLayoutParams(int width, int height) {
        // The existing params object is changed and set again so the new size is applied.
        ViewGroup.LayoutParams layoutParams = mLogoViewIv.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        mLogoViewIv.setLayoutParams(layoutParams);
    }

    /**
     * This method and the forwarding methods below apply the same value to each login view that
     * exists, so the active tab does not matter.
     */
    public void setRegisterActivity(Class<?> activity) {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.setRegisterActivity(activity);
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.setRegisterActivity(activity);
        }
    }

    public void setForgetPwdActivity(Class<?> activity) {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.setForgetPwdActivity(activity);
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.setForgetPwdActivity(activity);
        }
    }

    public void onPause() {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.onPause();
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.onPause();
        }
    }

    public void onResume() {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.onResume();
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.onResume();
        }
    }

    public void setOnNormalLoginSuccessListener(OnLoginSuccessListener listener) {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.setOnLoginSuccessListener(listener);
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.setOnLoginSuccessListener(listener);
        }
    }

    public void setOnRegisteredShopListener(OnRegisteredShopListener listener) {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.setOnRegisteredShopListener(listener);
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.setOnRegisteredShopListener(listener);
        }
    }

    public void setOnWeakPwdListener(OnWeakPwdListener listener) {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.setOnWeakPwdListener(listener);
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.setOnWeakPwdListener(listener);
        }
    }

    public void setOnWeakPwdWithPhoneListener(OnWeakPwdWithPhoneListener listener) {
        if (mFirstModeLoginView != null) {
            mFirstModeLoginView.setOnWeakPwdWithPhoneListener(listener);
        }
        if (mSecondModeLoginView != null) {
            mSecondModeLoginView.setOnWeakPwdWithPhoneListener(listener);
        }
    }


    /**
     * These getters expose the inner views for host customization; the second login view getter
     * returns null in single mode.
     */
    public ImageView getLogoViewIv() {
        return mLogoViewIv;
    }

    public TextView getAppNameTv() {
        return mAppNameTv;
    }

    public TextView getFirstModeTv() {
        return mFirstModeTv;
    }

    public TextView getSecondModeTv() {
        return mSecondModeTv;
    }

    public TextView getVersionTextTv() {
        return mVersionTextTv;
    }

    public MixLoginView getFirstModeLoginView() {
        return mFirstModeLoginView;
    }

    public MixLoginView getSecondModeLoginView() {
        return mSecondModeLoginView;
    }
}
