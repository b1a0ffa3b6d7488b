/*
 * Shows a shop's qualification summary screen and acts as the UI side of
 * PresenterShopQualification. The activity builds the views, creates the presenter and asks it to
 * load; the presenter then calls back into the show methods to fill in shop details, the audit
 * banner and four qualification rows, or to switch to the network error view. Row clicks are
 * routed by view id to the presenter's click methods, and the presenter answers through the goto
 * methods, which start the matching screens. The activity is registered with EventBus from
 * onCreate to onDestroy, so a refresh event reloads the data while the screen is alive.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.location.ShopLocationActivity;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterShopQualification;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.AuditState;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationConst;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.QualificationUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemAuditView;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.XDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo.ViewLogoContainer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements View.OnClickListener itself, so every clickable row shares the single onClick below,
 * which tells them apart by view id.
 */
public class ActivityShopQualification extends BaseTitleActivity implements View.OnClickListener, PresenterShopQualification.UI {

    public static final String BIZ_QUALIFICATION_ENTITY = "BizQualificationEntity";
    public static final String MAIN_QUALIFICATION_ENTITY = "MainQualificationEntity";
    public static final String OTHER_QUALIFICATION_ENTITY = "OtherQualificationEntity";
    public static final String PERSON_QUALIFICATION_ENTITY = "PersonQualificationEntity";
    public static final String QUALIFICATION_ENTITY = "QualificationEntity";

    private static final String TAG = ActivityShopQualification.class.getSimpleName();

    /**
     * Wraps all the shop and qualification rows. It is hidden while loading and on error, and
     * shown again only when showShopView fills it.
     */
    private LinearLayout contentView;
    /**
     * Error view shown by showEmptyView. Its button reloads the data through onClick.
     */
    private BasicNetView netView;
    private ItemAuditView auditStateView;
    private ItemTvTvLayout shopNameLayout;
    private ItemTvTvLayout shopIdLayout;
    private ItemTvTvLayout shopTypeLayout;
    private ItemTvTvLayout shopBizLayout;
    private ItemTvTvLayout shopArrangeLayout;
    private ItemTvTvLayout shopAddressLayout;
    private ItemTvTvLayout shopLocalLayout;
    private ViewLogoContainer shopLogoLayout;
    private ItemTvRvLayout photoLayout;
    private ItemTvTvLayout personLayout;
    private ItemTvTvLayout bizLayout;
    private ItemTvTvLayout mainLayout;
    private ItemTvTvLayout otherLayout;

    /**
     * Created in initView and set to null in onDestroy. Every callback that uses it assumes it is
     * still set.
     */
    private PresenterShopQualification presenter;

    @Override
    public View createContentView() {
        // Inflated with a null parent. The base title activity receives the returned view as the
        // page content.
        View content = View.inflate(this, R.layout.activity_shop_qualification, null);
        contentView = (LinearLayout) content.findViewById(R.id.ll_shop_qualification_content);
        netView = (BasicNetView) content.findViewById(R.id.bnv_shop_qualification);
        auditStateView = (ItemAuditView) content.findViewById(R.id.iav_shop_qualification);
        shopNameLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_name);
        shopIdLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_id);
        shopTypeLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_type);
        shopBizLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_business);
        shopArrangeLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_arrange);
        shopAddressLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_address);
        shopLocalLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_local);
        shopLogoLayout = (ViewLogoContainer) content.findViewById(R.id.vlc_shop_qualification_logo);
        // Logos are display-only on this screen, so picking images is turned off.
        shopLogoLayout.setSelectable(false);
        photoLayout = (ItemTvRvLayout) content.findViewById(R.id.itrv_shop_qualification_photos);
        // The photo row hides its divider line, and its photo list is made view-only, so photos
        // cannot be added or removed from here.
        photoLayout.getLine().setVisibility(View.GONE);
        photoLayout.getRvContent().setViewOnly();
        personLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_person);
        mainLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_main);
        bizLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_biz);
        otherLayout = (ItemTvTvLayout) content.findViewById(R.id.itt_shop_qualification_other);

        // Only the location row and the reload button get their listener here. The arrange row and
        // the qualification rows get theirs in the show methods, depending on the loaded data.
        shopLocalLayout.setOnClickListener(this);
        netView.getButton().setOnClickListener(this);
        return content;
    }

    @Override
    public String getMidText() {
        return ResUtil.getStringRes(R.string.shop_qualification_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView creates the presenter that loadData calls. Swapping the two
        // would hit a null presenter.
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariable() {
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterShopQualification(this);
        // Registers this activity so EventBus delivers GlobalEvent posts to onEventMainThread.
        // onDestroy must undo this.
        EventBus.getDefault().register(this);
    }

    private void loadData() {
        presenter.load();
    }

    @Override
    public void onClick(View v) {
        // Ids with no case here are ignored. The arrange and qualification cases are reached only
        // after the show methods attach this listener to those rows. The reload case matches the
        // id of netView's button.
        switch (v.getId()) {
            case R.id.itt_shop_qualification_arrange:
                presenter.clickShopArrange();
                break;
            case R.id.itt_shop_qualification_local:
                presenter.clickShopLocal();
                break;
            case R.id.itt_shop_qualification_person:
                presenter.clickPersonQualification();
                break;
            case R.id.itt_shop_qualification_main:
                presenter.clickMainQualification();
                break;
            case R.id.itt_shop_qualification_biz:
                presenter.clickBizQualification();
                break;
            case R.id.itt_shop_qualification_other:
                presenter.clickOtherQualification();
                break;
            case R.id.bar_net_view_btn_reload:
                presenter.load();
                break;
        }
    }

    /*--- 实现 PresenterShopQualification.UI 接口 ---*/
    /*--- 加载试图 ---*/
    @Override
    public void showLoading() {
        // Both the content and the error view are hidden, so only the base class's loading
        // indicator is visible until a show method runs.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Restores no visibility. Whichever show method the presenter calls next decides whether
        // content or the error view appears.
        super.hideLoading();
    }

    @Override
    public void showEmptyView() {
        // Used for failed or empty loads. The content is hidden, leaving only the error view with
        // its reload button.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter are shown through the app's shared alert helper.
        AlertMessage.show(message);
    }

    @Override
    public void showShopView(String shopName
            , String shopId
            , String shopType
            , String shopBusiness
            , String shopArrange
            , String shopAddress
            , String shopLocal
            , List<PhotoInfo2> shopLogos
            , List<PhotoInfo2> shopPhotos) {
        // A successful load brings the content back and hides any error view left from an earlier
        // failed attempt.
        contentView.setVisibility(View.VISIBLE);
        netView.setVisibility(View.GONE);
        //门店名称
        shopNameLayout.getTvContent().setText(shopName);
        // Long shop names are kept to one line and cut with an ellipsis at the end, so the row
        // height stays fixed.
        shopNameLayout.getTvContent().setSingleLine(true);
        shopNameLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
        //门店 ID
        shopIdLayout.getTvContent().setText(shopId);
        //门店类型
        shopTypeLayout.getTvContent().setText(!TextUtils.isEmpty(shopType) ? shopType : ResUtil.getStringRes(R.string.timing_empty_tip));
        //经营类目
        shopBizLayout.getTvContent().setText(!TextUtils.isEmpty(shopBusiness) ? shopBusiness : ResUtil.getStringRes(R.string.timing_empty_tip));
        //营业时间
        if (TextUtils.isEmpty(shopArrange)) {
            // With no arrange text, a placeholder is shown, the jump arrow is removed and clicks
            // are turned off. Android's setOnClickListener makes a view clickable even when passed
            // null, so the setClickable(false) that follows is what actually disables the row.
            shopArrangeLayout.getTvContent().setText(ResUtil.getStringRes(R.string.timing_empty_tip));
            shopArrangeLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            shopArrangeLayout.setOnClickListener(null);
            shopArrangeLayout.setClickable(false);
        } else {
            // With arrange text, the jump arrow is shown and this activity becomes the listener,
            // which also makes the row clickable, so onClick can send the tap to
            // presenter.clickShopArrange.
            shopArrangeLayout.getTvContent().setText(shopArrange);
            shopArrangeLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(R.drawable.shop_qualification_jump), null);
            shopArrangeLayout.setOnClickListener(this);
        }
        //门店地址
        shopAddressLayout.getTvContent().setText(shopAddress);
        //地图选址
        shopLocalLayout.getTvContent().setText(shopLocal);
        // The location text is limited to one line and ends in an ellipsis when too long, like the
        // shop name.
        shopLocalLayout.getTvContent().setSingleLine(true);
        shopLocalLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
        //门店 LOGO
        shopLogoLayout.setImages(shopLogos);
        //门店照片
        if (CollectionUtil.isEmpty(shopPhotos)) {
            // Photos from an earlier load are cleared first, so reloading with an empty or null
            // list shows the placeholder image instead of stale photos.
            photoLayout.getRvContent().clearPhotos();
            photoLayout.getRvContent().setDefaultImage(R.drawable.bg_photo_add);
        } else {
            photoLayout.getRvContent().setPhotos(shopPhotos, 3);
        }
    }

    @Override
    public void showAuditSateView(AuditState state, String auditTime, Runnable... callbacks) {
        // The audit banner becomes visible only once the presenter supplies a state. The callbacks
        // are passed through unchanged for the banner to use.
        auditStateView.setVisibility(View.VISIBLE);
        auditStateView.setState(state, auditTime, callbacks);
    }

    @Override
    public void showQualificationView(boolean isShowPerson, QualificationConst.State personState, Object personCount
            , boolean isShowMain, QualificationConst.State mainState, Object mainCount
            , boolean isShowBiz, QualificationConst.State bizState, Object bizCount
            , boolean isShowOther, QualificationConst.State otherState, Object otherCount) {

        //个人资质
        personLayout.setVisibility(isShowPerson ? View.VISIBLE : View.GONE);
        // Each row shows its state's text, with a color and trailing icon picked by
        // QualificationUtil from that state. The row is filled in even when hidden. Only a loaded
        // state gets the click listener; any other state clears it and then calls
        // setClickable(false), for the same reason as the arrange row.
        personLayout.getTvContent().setText(personState.toString());
        personLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, personState));
        personLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(false, personState), null);
        if (QualificationConst.State.loaded == personState) {
            personLayout.setOnClickListener(this);
        } else {
            personLayout.setOnClickListener(null);
            personLayout.setClickable(false);
        }
        //主体资质
        mainLayout.setVisibility(isShowMain ? View.VISIBLE : View.GONE);
        // The main qualification row follows the same rules as the person row: text, color and
        // icon come from mainState, and only the loaded state is clickable.
        mainLayout.getTvContent().setText(mainState.toString());
        mainLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, mainState));
        mainLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(false, mainState), null);
        if (QualificationConst.State.loaded == mainState) {
            mainLayout.setOnClickListener(this);
        } else {
            mainLayout.setOnClickListener(null);
            mainLayout.setClickable(false);
        }
        //经营资质
        bizLayout.setVisibility(isShowBiz ? View.VISIBLE : View.GONE);
        // The business qualification row follows the same rules, driven by bizState.
        bizLayout.getTvContent().setText(bizState.toString());
        bizLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, bizState));
        bizLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(false, bizState), null);
        if (QualificationConst.State.loaded == bizState) {
            bizLayout.setOnClickListener(this);
        } else {
            bizLayout.setOnClickListener(null);
            bizLayout.setClickable(false);
        }
        //其他资质
        otherLayout.setVisibility(isShowOther ? View.VISIBLE : View.GONE);
        // Only the loaded state adds a count. The count is an Object formatted with %s, so a count
        // of 3 shows the state text followed by "3个", and a null count prints "null". Every other
        // state shows the bare state text.
        otherLayout.getTvContent().setText(otherState == QualificationConst.State.loaded
                ? String.format(Locale.getDefault(), otherState.toString() + "%s个", otherCount)
                : otherState.toString()
        );
        otherLayout.getTvContent().setTextColor(QualificationUtil.getColor(false, otherState));
        otherLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(false, otherState), null);
        // As with the other rows, only the loaded state is clickable, so onClick can reach
        // presenter.clickOtherQualification.
        if (QualificationConst.State.loaded == otherState) {
            otherLayout.setOnClickListener(this);
        } else {
            otherLayout.setOnClickListener(null);
            otherLayout.setClickable(false);
        }
    }

    /*--- 跳转相关页面 ---*/
    @Override
    public void gotoMessageCategory() {
        ClassificationMessageActivity.startClassificationMessageActivity(this);
    }

    @Override
    public void gotoAuditEdit(TotalQualificationEntity entity) {
        // The edit, awaiting and refused screens each receive the same total entity. The presenter
        // chooses which screen to open.
        ActivityShopQualificationEdit.start(this, entity);
    }

    @Override
    public void gotoAuditAwait(TotalQualificationEntity entity) {
        ActivityShopQualificationAuditAwait.start(this, entity);
    }

    @Override
    public void gotoAuditRefuse(TotalQualificationEntity entity) {
        ActivityShopQualificationAuditRefuse.start(this, entity);
    }

    @Override
    public void gotoShopArrange(ArrayList<ShopArrange.Detail> details) {
        ActivityShopArrange.start(this, details);
    }

    @Override
    public void gotoLocal(double latitude, double longitude) {
        // Locale.US keeps a dot as the decimal separator. For example, 39.9 and 116.4 become
        // "39.900000,116.400000", because %f prints six decimals.
        ShopLocationActivity.startShopLocationActivity(this, String.format(Locale.US, "%f,%f", latitude, longitude), 100);
    }

    @Override
    public void gotoPersonQualification(boolean isVerify, final PersonQualificationEntity entity) {
        // When isVerify is true, the person screen opens directly. Otherwise a dialog asks for the
        // ID number, and its title uses the type name from the entity's detail.
        if (isVerify) {
            ActivityPersonQualification.start(this, entity);
        } else {//再次校验证件号码
            String title = String.format(Locale.getDefault(), "请输入%s", entity.getDetail().getTypeName());
            XDialog.show(getSupportFragmentManager(), title, new XDialog.ActionCallback() {
                @Override
                public boolean onAction(XDialog exDialog, Object... args) {
                    // The first action argument is cast to String. An empty entry, or any entry
                    // not exactly equal to the entity's number (case and spacing included), sets
                    // an error on the dialog and returns true.
                    String typeNumber = (String) args[0];
                    if (TextUtils.isEmpty(typeNumber) || !typeNumber.equals(entity.getTypeNumber())) {
                        exDialog.setErrorMessage("您输入的证件号码有误");
                        return true;
                    }
                    // On a match, the dialog is dismissed and this method calls itself with
                    // isVerify true, which opens the person screen without asking again.
                    exDialog.dismiss();
                    gotoPersonQualification(true, entity);
                    return false;
                }
            });
        }
    }

    @Override
    public void gotoMainQualification(MainQualificationEntity entity) {
        ActivityMainQualification.start(this, entity);
    }

    @Override
    public void gotoBizQualification(BizQualificationEntity entity) {
        ActivityBizQualification.start(this, entity);
    }

    @Override
    public void gotoOtherQualification(boolean isFirst, OtherQualificationEntity entity) {
        // isFirst, decided by the presenter, picks between the guide screen and the list screen.
        // Both receive the same entity.
        if (isFirst) {
            ActivityOtherQualificationGuide.start(this, entity);
        } else {
            ActivityOtherQualification.start(this, entity);
        }
    }

    /*--- 生命周期 ---*/
    @Override
    public void onDestroy() {
        // The presenter is released through its onDestory hook and dropped, and the EventBus
        // registration made in initView is removed. Both run on the main thread, where events are
        // delivered, so no refresh event can reach the now-null presenter.
        super.onDestroy();
        presenter.onDestory();
        presenter = null;
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(GlobalEvent msg) {
        // Reloads everything on MSG_REFRESH_QUALIFICATION; other codes and null events are
        // ignored. Relies on presenter still being set, which holds until onDestroy unregisters
        // this receiver.
        if (msg != null && msg.msg == GlobalEvent.MSG_REFRESH_QUALIFICATION) {
            presenter.load();
        }
    }
}
