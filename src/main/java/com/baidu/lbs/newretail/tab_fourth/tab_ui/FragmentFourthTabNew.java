/*
 * Drives the fourth-tab screen, which has a shop header (avatar, name, a label toggled by a CRM
 * flag, a health label), a message-center entry with an unread badge, four setting shortcuts, a
 * list of custom items and a shop-switch button with a dismissible tip. onCreateView binds the
 * views, wires the click listener, then creates a FragmentFourthTabPresenter with this fragment as
 * its UI and calls init; load runs on every resume and tab selection. The presenter pushes data
 * back through the show* methods and asks for navigation through the goto* methods, most of which
 * start a screen or hand a deep link to JumpByUrlManager. The shop-switch tip state is kept in
 * SharedPrefManager under one key, which showReplaceShopView reads and onClick writes. Each method
 * first asks PatchProxy whether changeQuickRedirect supplies a replacement and, if so, runs that
 * instead of its own body.
 */
package com.baidu.lbs.newretail.tab_fourth.tab_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.type.CheckNewVersionApp;
import com.baidu.lbs.newretail.common_view.pop.NicePhoneDialog;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.newretail.tab_fourth.order.ActivityOrderSettingList;
import com.baidu.lbs.newretail.tab_fourth.print.ActivityPrinterList;
import com.baidu.lbs.newretail.tab_fourth.print.ReceiptSettingsAc;
import com.baidu.lbs.newretail.tab_fourth.prompt_tone.ActivityPromptTone;
import com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityAccount;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopApi;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopBusinessNew;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.sup_to_single.SupToSingleActivity;
import com.baidu.lbs.newretail.tab_fourth.tab_adapter.FragmentFourthTabAdapter;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.newretail.tab_fourth.tab_presenter.FragmentFourthTabPresenter;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.services.update.AppCheckManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.manage.CircularImageView;
import com.baidu.lbs.widget.manage.ToolsActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.UiDemoActivity;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.baidu.lbs.util.GlideUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Plays two roles: it is the UI that the presenter calls into, and it is the single click listener
 * for the fixed header and shortcut views registered in initListener.
 */
public class FragmentFourthTabNew extends BaseFragment implements View.OnClickListener, FragmentFourthTabPresenter.UI {

    /**
     * Request code for the shop-switch screen; goReplaceShop passes it to the host activity's
     * startActivityForResult, so the result is delivered to that activity rather than to this
     * fragment.
     */
    public static final int SUPTOSHOPCODE = 62;
    /**
     * Intent extra key under which gotoSecurity hands the phone number to the account security
     * screen.
     */
    private static final String PHONE_NUM = "phone_num";
    /**
     * Preference key for the shop-switch tip; it reads as false until the user taps either the tip
     * or the switch button, after which the tip stays hidden across launches.
     */
    private static final String TIPS_SHOP_SWITCH_IS_CLOSE = "tips_shop_switch_is_close";
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when it provides an
     * implementation for a method, that method returns right after accessDispatch and its own body
     * never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentFourthTabPresenter presenter;

    /**
     * Host activity captured in onCreateView; used for image loading, the adapter and the logout
     * dialog, so it is null before the view is created.
     */
    private Context mContext;

    private CircularImageView ivIcon;
    private TextView tvName;
    private TextView tvApi;
    private TextView tvHealthy;
    private FrameLayout flNotice;
    private TextView tvCount;
    private RecyclerView rv;

    private TextView tvShop;
    private TextView tvOrder;
    private TextView tvPrint;
    private TextView tvSound;

    /**
     * Layout guidelines for the shortcut row; showSettingView(boolean) moves guideline2 to
     * guideline4, and guideline1 is never changed here.
     */
    private Guideline guideline1;
    private Guideline guideline2;
    private Guideline guideline3;
    private Guideline guideline4;

    private ImageView ivSwitchShop;

    private LinearLayout llTipsSwitchShop;

    private View vLine03;

    /**
     * Receives the custom item list through showSettingView(List) and is attached to rv once, in
     * onCreateView.
     */
    private FragmentFourthTabAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same redirect check opens every method: isSupport decides whether
        // changeQuickRedirect handles this call, and accessDispatch runs it with the same
        // arguments and declared types; a method with a return value returns the dispatched
        // result.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4491, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4491, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // All view fields are bound before initListener and before the presenter exists, because
        // listener registration and every show* method dereference them.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_fourth_tab_new, container, false);
        ivIcon = mContentView.findViewById(R.id.iv_icon);
        tvName = mContentView.findViewById(R.id.tv_name);
        tvApi = mContentView.findViewById(R.id.tv_api);
        tvHealthy = mContentView.findViewById(R.id.tv_healthy);
        flNotice = mContentView.findViewById(R.id.fl_notice);
        tvCount = mContentView.findViewById(R.id.tv_count);
        rv = mContentView.findViewById(R.id.rv);
        tvShop = mContentView.findViewById(R.id.tv_shop);
        tvOrder = mContentView.findViewById(R.id.tv_order);
        tvPrint = mContentView.findViewById(R.id.tv_print);
        tvSound = mContentView.findViewById(R.id.tv_sound);
        guideline1 = mContentView.findViewById(R.id.guideline1);
        guideline2 = mContentView.findViewById(R.id.guideline2);
        guideline3 = mContentView.findViewById(R.id.guideline3);
        guideline4 = mContentView.findViewById(R.id.guideline4);
        ivSwitchShop = mContentView.findViewById(R.id.iv_switch_shop);
        llTipsSwitchShop = mContentView.findViewById(R.id.ll_tips_switch_shop);
        vLine03 = mContentView.findViewById(R.id.v_line3);

        // The adapter is set on rv before the presenter is created, so a list pushed through
        // showSettingView(List) always finds an adapter to update.
        adapter = new FragmentFourthTabAdapter(mContext);
        rv.setAdapter(adapter);
        initListener();

        // The presenter gets this fragment as its UI; init runs once here, while load runs from
        // onResume and onSelect.
        presenter = new FragmentFourthTabPresenter(this);
        presenter.init();
        return mContentView;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4492, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Reloads on every resume, so returning from any of the setting screens started below
        // refreshes the header, badge and lists.
        presenter.load();
    }

    @Override
    public void onSelect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4493, new Class[0], Void.TYPE);
            return;
        }
        // onSelect can be called when no presenter exists, before onCreateView or after onDestroy
        // has cleared it, so load is skipped then.
        if (presenter != null) {
            presenter.load();
        }
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4494, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4494, new Class[]{String.class}, Void.TYPE);
        } else {
            // Messages from the presenter are shown through AlertMessage with no local formatting.
            AlertMessage.show(message);
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4495, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4495, new Class[0], Void.TYPE);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4496, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4496, new Class[0], Void.TYPE);
        } else {
            super.hideLoading();
        }
    }

    @Override
    public void showInfoView(String icon, String title, boolean isShowCrm, String healthyNote) {
        if (PatchProxy.isSupport(new Object[]{icon, title, new Byte(isShowCrm ? (byte) 1 : (byte) 0), healthyNote}, this, changeQuickRedirect, false, 4497, new Class[]{String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{icon, title, new Byte(isShowCrm ? (byte) 1 : (byte) 0), healthyNote}, this, changeQuickRedirect, false, 4497, new Class[]{String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The same drawable serves as placeholder and as error image, so an empty or failing icon
        // URL shows the default avatar.
        GlideUtils.glideLoader(mContext, icon, R.drawable.tempic_photo_default_small2x, R.drawable.tempic_photo_default_small2x, ivIcon);
        // A null title is shown as empty text rather than passed to setText.
        tvName.setText(title == null ? "" : title);
        tvApi.setVisibility(isShowCrm ? View.VISIBLE : View.GONE);
        // healthyNote picks one of three states: null or "" hides the label; "1" shows the healthy
        // merchant text; any other non-empty value, for example "0", shows the non-healthy text.
        boolean isShowHealthy = !TextUtils.isEmpty(healthyNote);
        boolean isHealthy = isShowHealthy && "1".equals(healthyNote);
        tvHealthy.setVisibility(isShowHealthy ? View.VISIBLE : View.GONE);
        tvHealthy.setText(isHealthy ? "健康商户" : "非健康商户");
        // The color follows isHealthy, so both texts are always drawn with different color
        // resources.
        tvHealthy.setTextColor(ResUtil.getColor(isHealthy ? R.color.cFF8C12 : R.color.c4284FF));
        // the divider is only shown when both labels are visible
        vLine03.setVisibility(tvApi.getVisibility() == View.VISIBLE && tvHealthy.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4498, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4498, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Dispatches on the clicked view id; only the seven views registered in initListener reach
        // this method, and any other id falls into the default branch and does nothing.
        switch (v.getId()) {
            case R.id.fl_notice:
                ClassificationMessageActivity.startClassificationMessageActivity(getActivity());
                // The statistic is sent after the message center is started, once per tap.
                StatUtils.sendOfflineStatistic("click", "retail_msg_center_fromAndroid");
                break;
            case R.id.iv_switch_shop:
                // Opening the switch screen also marks the tip as closed, so the tip does not
                // return on the next showReplaceShopView call.
                goReplaceShop(getActivity());
                // switching the shop also closes the switch tip
                SharedPrefManager.saveBoolean(TIPS_SHOP_SWITCH_IS_CLOSE, true);
                llTipsSwitchShop.setVisibility(View.GONE);
                break;
            case R.id.tv_shop:
                gotoShopSetting(getActivity());
                break;
            case R.id.tv_order:
                // The order shortcut builds its intent inline and opens ActivityOrderSettingList,
                // which differs from gotoOrderSetting, which opens OrderReceiveSettingActivity.
                Intent intent = new Intent(getActivity(), ActivityOrderSettingList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tv_print:
                gotoBlueTooth(getActivity());
                break;
            case R.id.tv_sound:
                gotoToneSetting(getActivity());
                break;
            case R.id.ll_tips_switch_shop:
                // Tapping the tip itself dismisses it for good through the same preference the
                // switch button writes.
                SharedPrefManager.saveBoolean(TIPS_SHOP_SWITCH_IS_CLOSE, true);
                llTipsSwitchShop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoticeView(boolean hide, int count) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 4499, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hide ? (byte) 1 : (byte) 0), new Integer(count)}, this, changeQuickRedirect, false, 4499, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Entry visibility and badge visibility are independent: with hide false and count 0 the
        // entry shows with no badge.
        flNotice.setVisibility(hide ? View.GONE : View.VISIBLE);
        // The badge is hidden for zero or negative counts; the text is still set, so a hidden
        // badge holds "0" or a negative number.
        tvCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        // Counts above 99 are capped in the text: 42 shows "42", 100 or 150 shows "99+".
        tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void showSettingView(boolean shopHide) {
        if (PatchProxy.isSupport(new Object[]{new Byte(shopHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4500, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shopHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4500, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // shopHide removes the shop and order shortcuts together; print and sound stay visible.
        tvShop.setVisibility(shopHide ? View.GONE : View.VISIBLE);
        tvOrder.setVisibility(shopHide ? View.GONE : View.VISIBLE);
        // Hiding two shortcuts shifts guideline2 to guideline4 left by half the width (0.5 to 0,
        // 0.75 to 0.25, 1 to 0.5); showing them restores 0.5, 0.75 and 1.
        if (shopHide) {
            guideline2.setGuidelinePercent(0f);
            guideline3.setGuidelinePercent(0.25f);
            guideline4.setGuidelinePercent(0.5f);
        } else {
            guideline2.setGuidelinePercent(0.5f);
            guideline3.setGuidelinePercent(0.75f);
            guideline4.setGuidelinePercent(1f);
        }
    }

    @Override
    public void showSettingView(List<CustomItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4501, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4501, new Class[]{List.class}, Void.TYPE);
        } else {
            // The list is handed unchanged to the adapter, which decides how an empty or null list
            // is rendered.
            adapter.updateDataSetChanged(list);
        }
    }

    @Override
    public void showReplaceShopView(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4502, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4502, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The switch button and its tip go together: when the button is hidden the tip is always
        // hidden too, whatever the preference holds.
        ivSwitchShop.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // With no stored value the default false means the tip is shown the first time the
            // button appears.
            boolean shouldShowTips = !SharedPrefManager.getBoolean(TIPS_SHOP_SWITCH_IS_CLOSE, false);
            llTipsSwitchShop.setVisibility(shouldShowTips ? View.VISIBLE : View.GONE);
        } else {
            llTipsSwitchShop.setVisibility(View.GONE);
        }
    }

    @Override
    public void gotoContractTips(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, this, changeQuickRedirect, false, 4503, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, this, changeQuickRedirect, false, 4503, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        // Opens the bridge web screen with the given URL and a fixed contract-information title
        // under the key_url and key_title extras.
        Intent intent = new Intent(context, BaseBridgeWebActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", "合同信息");
        startActivity(intent);
    }

    @Override
    public void gotoApi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4504, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4504, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Like most navigation methods below, the passed context only builds the intent; the
        // fragment's own startActivity launches it, with FLAG_ACTIVITY_NEW_TASK added.
        Intent intent = new Intent(context, ActivityShopApi.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void goReplaceShop(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4505, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4505, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The sup_shop_close_code preference is set to -1 before the switch screen starts.
        SharedPrefManager.saveInt("sup_shop_close_code", -1);
        Intent intent = new Intent(getActivity(), SupToSingleActivity.class);
        // Extra flag telling the switch screen it was started from here.
        intent.putExtra("cookies_form_homeactivity", true);
        // getActivity() must be attached here; the result with SUPTOSHOPCODE arrives in the host
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, SUPTOSHOPCODE);
    }

    @Override
    public void gotoShopSetting(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4506, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4506, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ActivityShopBusinessNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoContract(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 4507, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 4507, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The URL is passed to JumpByUrlManager as it comes from the presenter, with no local
        // checks.
        JumpByUrlManager.jumpByUrl(url);
    }

    @Override
    public void gotoBlueTooth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4508, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4508, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The print shortcut in onClick reaches this method and opens the printer list.
        Intent intent = new Intent(context, ActivityPrinterList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoTicket(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4509, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4509, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Opens the receipt settings screen; no click in this file calls it, so it is reached only
        // through the presenter.
        Intent intent = new Intent(context, ReceiptSettingsAc.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoOrderSetting(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4510, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4510, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Opens the order receive settings screen, a different screen from the order shortcut's
        // ActivityOrderSettingList.
        Intent intent = new Intent(context, OrderReceiveSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoToneSetting(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4511, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4511, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ActivityPromptTone.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoAliveSetting(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4512, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4512, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Opens an in-app web page through a fixed deep link whose inner page address is
        // URL-encoded and which carries its own page title.
        JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=webview.com&title=请选择机型&url=https%3A%2F%2Fmerchant.example%2Fcrm%3Fqt%3Dmerchant%26module%3Dh5Retail%26path%3Dordernosoundguide%2Fphonecheck");
    }

    @Override
    public void gotoCommonQuestions(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4513, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4513, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Same deep-link route as gotoAliveSetting, with a different encoded page and no title
        // parameter.
        JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=webview.com&url=https%3a%2f%2fmerchant.example%2fcrm%3fqt%3dmerchant%26module%3dh5Retail%26path%3dprinterFAQ");
    }

    @Override
    public void gotoSecurity(Context context, String phoneNum) {
        if (PatchProxy.isSupport(new Object[]{context, phoneNum}, this, changeQuickRedirect, false, 4514, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, phoneNum}, this, changeQuickRedirect, false, 4514, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ActivitySecurityAccount.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The phone number is passed under PHONE_NUM whatever its value, null included.
        intent.putExtra(PHONE_NUM, phoneNum);
        startActivity(intent);
    }

    @Override
    public void gotoFeedback(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 4515, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 4515, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Unlike gotoContract, this uses the JumpByUrlManager variant that adds common parameters
        // to the URL.
        JumpByUrlManager.jumpByUrlWithCommonParams(url);
    }

    @Override
    public void gotoPhoneCall(Context context, String phones) {
        if (PatchProxy.isSupport(new Object[]{context, phones}, this, changeQuickRedirect, false, 4516, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, phones}, this, changeQuickRedirect, false, 4516, new Class[]{Context.class, String.class}, Void.TYPE);
            return;
        }
        // The phones string goes straight to NicePhoneDialog, which shows the phone dialog.
        NicePhoneDialog.showPhoneDialog(context, phones);
    }

    @Override
    public void gotoCheckUpdate(Context context, CheckNewVersionApp app) {
        if (PatchProxy.isSupport(new Object[]{context, app}, this, changeQuickRedirect, false, 4517, new Class[]{Context.class, CheckNewVersionApp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, app}, this, changeQuickRedirect, false, 4517, new Class[]{Context.class, CheckNewVersionApp.class}, Void.TYPE);
            return;
        }
        // Update checking is delegated to the AppCheckManager singleton with the version info the
        // presenter supplies.
        AppCheckManager.getInstance().check(app);
    }

    @Override
    public void gotoLogout(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4518, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4518, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // The logout confirmation is built from a simple content view holding a title and a
        // warning that the shop stops receiving new orders after logging out, wrapped in a
        // DialogContentView for the builder.
        DialogSimpleContentView dialogTitleBuilder = new DialogSimpleContentView(mContext);
        dialogTitleBuilder.setData("退出登录", "退出后，无法接本店新订单，确认退出？");

        DialogContentView dialogContentView = new DialogContentView(dialogTitleBuilder);

        DialogBuilder customBuilder = CustomDialog2.newBuilder(mContext);
        // The builder chain sets content, cancelable, confirm and cancel buttons and centered
        // gravity before create and show.
        customBuilder.setContentView(dialogContentView)
                .setCancelable(true)
                .setOkButton("确认", R.color.cf63a2d, new OnOkClickListener() {
                    @Override
                    public void onOkClick(CustomDialog2 dialog, View view) {
                        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4490, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4490, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                            return;
                        }
                        // Confirm closes the dialog first, then calls LoginManager.reLogin.
                        dialog.dismiss();
                        LoginManager.getInstance().reLogin();
                    }
                }).setCancelButton("取消", new OnCancelClickListener() {
            // The cancel listener has an empty body and takes no action of its own.
            @Override
            public void onCancelClick(CustomDialog2 dialog, View view) {
            }
        }).setGravity(Gravity.CENTER);
        customBuilder.create().show();
    }

    @Override
    public void gotoDebugUi(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4519, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4519, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The debug screens are started without FLAG_ACTIVITY_NEW_TASK, unlike the setting screens
        // above.
        startActivity(new Intent(context, UiDemoActivity.class));
    }

    @Override
    public void gotoDebugTools(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 4520, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 4520, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Opens ToolsActivity; like gotoDebugUi, it is reached only through the presenter.
        startActivity(new Intent(context, ToolsActivity.class));
    }

    @Override
    public void gotoRuelCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4521, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4521, new Class[0], Void.TYPE);
            return;
        }
        // Opens the rule center as an in-app web page through a fixed deep link with a title and
        // encoded inner address.
        JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=webview.com&title=规则中心&&url=https%3A%2F%2Fmerchant.example%2Fcrm%3Fqt%3Dmerchant%26module%3Dh5Retail%26path%3Drulecenter");
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4522, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4522, new Class[0], Void.TYPE);
            return;
        }
        // super.onDestroy runs first; the presenter is then told to clean up and cleared, so a
        // later onSelect skips load.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestory();
            presenter = null;
        }
    }

    /**
     * Registers this fragment as the click listener for the seven fixed views; each id here needs
     * a matching case in onClick, and items in rv are not registered here.
     */
    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4523, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4523, new Class[0], Void.TYPE);
            return;
        }
        flNotice.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
        tvSound.setOnClickListener(this);
        ivSwitchShop.setOnClickListener(this);
        llTipsSwitchShop.setOnClickListener(this);
    }
}
