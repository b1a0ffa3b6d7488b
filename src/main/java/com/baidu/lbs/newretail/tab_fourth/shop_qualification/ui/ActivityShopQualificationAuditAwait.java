/*
 * Shows a shop's submitted qualification, read-only, while it waits for audit. The screen has a
 * shop-info section and personal, main, business and other qualification sections. start puts a
 * TotalQualificationEntity in the Intent; onCreate reads it into entity, builds a presenter that
 * receives this activity as its UI, and asks it to load. Data then arrives through the UI
 * callbacks: showLoading, showEmptyView, showAuditStateView and one show method per section. Every
 * section starts hidden, and each show method reveals its own section and then only the rows whose
 * values are non-empty. The personal section keeps its type, name and number rows hidden until the
 * user types a document number in a dialog that matches the expected one.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterShopQualificationAuditAwait;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.AuditState;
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
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo.ViewLogoContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 店铺资质提交审核中页面
 */
public class ActivityShopQualificationAuditAwait extends BaseTitleActivity implements View.OnClickListener, PresenterShopQualificationAuditAwait.UI {

    /**
     * Static redirect hook. Every method first passes its arguments to PatchProxy.isSupport with
     * this field, and when that returns true it hands them to accessDispatch instead of running
     * its own body. Each anonymous listener below declares its own field of the same name, which
     * its onClick or onAction checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActivityShopQualificationAuditAwait.class.getSimpleName();

    /**
     * Shown and hidden opposite to netView. Each show method sets netView GONE and this VISIBLE,
     * and showLoading and showEmptyView hide it.
     */
    private LinearLayout contentView;//内容布局
    /**
     * Its retry button is wired to onClick in createContentView, which calls presenter.load again.
     */
    private BasicNetView netView;//空网络布局

    //0 资质提交审核中状态View
    private ItemAuditView auditStateView;

    //1 门店信息

    private TextView tvShopTitle;
    /**
     * Shop rows are looked up inside this container rather than from the root, so ids such as
     * qualification_ll_reason can repeat in every section without clashing.
     */
    private LinearLayout llShopLayout;
    /**
     * showShopView always sets this GONE, and the other sections' show methods do the same with
     * their own reason layouts.
     */
    private LinearLayout shopReasonLayout;//审核反馈
    private ItemTvTvLayout shopNameLayout;//门店名称
    private ItemTvTvLayout shopCatagoryLayout;//门店品类
    private ItemTvTvLayout shopBizLayout;//门店经营
    /**
     * The row text shows only a count of entries; tapping the row opens ActivityShopArrange with
     * the whole list.
     */
    private ItemTvTvLayout shopArrangeLayout;//营业时间
    private ItemTvTvLayout shopAddressLayout;//门店地址
    private ItemTvTvLayout shopLocalLayout;//所在商圈
    /**
     * Filled through setImages only when the logo list is non-empty; otherwise it stays GONE.
     */
    private ViewLogoContainer shopLogoLayout;//门店logo
    private ItemTvRvLayout shopPhotoLayout;//门店照片

    //2 个人资质
    private TextView tvQualificationTitle;
    private LinearLayout llPersonLayout;
    /**
     * Visible while the personal details are masked (isShowPersonInfo false) and hidden once the
     * number has been verified; see showPersonView.
     */
    private View mLlpersonInfo;
    /**
     * Tapping it opens the number-check dialog registered in showPersonView.
     */
    private TextView personTvCheck;//mLlperson 是否显示
    private LinearLayout personReasonLayout;//审核反馈
    private ItemTvTvLayout personTypeLayout;//证件种类
    private ItemTvTvLayout personRealNameLayout;//真实姓名
    private ItemTvTvLayout personTypeNumberLayout;//证件号码
    /**
     * Shown when at least one of the fore, back or hand photo lists is non-empty.
     */
    private LinearLayout personPhotoLayout;//证件照片
    private ViewPhotoCombination personForePhoto;//证件正面照片
    private ViewPhotoCombination personBackPhoto;//证件反面照片
    private ViewPhotoCombination personHandPhoto;//手持证件照片


    //3 主体资质
    private LinearLayout llMainLayout;
    private LinearLayout mainReasonLayout;
    private ItemTvTvLayout mainTypeLayout;//证件种类
    private ItemTvTvLayout mainCompanyNameLayout;//公司名称
    private ItemTvTvLayout mainLegalPersonLayout;//法人
    private ItemTvTvLayout mainCompanyAddressLayout;//公司地址
    private ItemTvTvLayout mainTypeNumberLayout;//证件号码
    private ItemTvTvLayout mainValidTimeLayout;//有效日期
    private ItemTvRvLayout mainPhotoLayout;//证件照片

    //4 经营者资质 个体 营业执照
    private LinearLayout llBizLayout;
    /**
     * The business fields mirror the main section one for one and are found in llBizLayout with
     * the same ids.
     */
    private LinearLayout bizReasonLayout;
    private ItemTvTvLayout bizTypeLayout;
    private ItemTvTvLayout bizCompanyNameLayout;
    private ItemTvTvLayout bizLegalPersonLayout;
    private ItemTvTvLayout bizCompanyAddressLayout;
    private ItemTvTvLayout bizTypeNumberLayout;
    private ItemTvTvLayout bizValidTimeLayout;
    private ItemTvRvLayout bizPhotoLayout;

    //5 其他资质
    private LinearLayout llOtherLayout;
    /**
     * The other-qualification fields use the same ids again, looked up inside llOtherLayout.
     */
    private LinearLayout otherReasonLayout;
    private ItemTvTvLayout otherTypeLayout;//证件种类
    private ItemTvTvLayout otherCompanyNameLayout;//名称
    private ItemTvTvLayout otherLegalPersonLayout;//主体
    private ItemTvTvLayout otherCompanyAddressLayout;//主体地址
    private ItemTvTvLayout otherTypeNumberLayout;//证件号码
    private ItemTvTvLayout otherValidTimeLayout;//证件有效期
    private ItemTvRvLayout otherPhotoLayout;//证件照片

    /**
     * Created in initView and set to null in onDestroy. onClick reloads through it, and loadData
     * makes the first call.
     */
    private PresenterShopQualificationAuditAwait presenter;
    /**
     * Read from the launch Intent in initVariable. showPersonView, showMainView, showBizView and
     * showOtherView each read their section's type from it, so it must be set before the presenter
     * reports data.
     */
    TotalQualificationEntity entity;

    /**
     * The extra key QualificationEntity must stay equal to the one initVariable reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, TotalQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{context, entity}, null, changeQuickRedirect, true, 4201, new Class[]{Context.class, TotalQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, entity}, null, changeQuickRedirect, true, 4201, new Class[]{Context.class, TotalQualificationEntity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ActivityShopQualificationAuditAwait.class);
        intent.putExtra("QualificationEntity", entity);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() {
        // When a redirect is active, the View comes from accessDispatch and none of the fields
        // below are assigned here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4202, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4202, new Class[0], View.class);
        }
        // Each section's children are looked up from that section's layout, not from view. The
        // sections reuse ids such as qualification_type, and a lookup from the root returns only
        // the first match in the tree.
        View view = View.inflate(this, R.layout.activity_shop_qualification, null);

        //内容布局
        contentView = (LinearLayout) view.findViewById(R.id.qualification_content);

        //空网络布局
        netView = (BasicNetView) view.findViewById(R.id.qualification_net_view);

        //0 资质审核状态View
        auditStateView = (ItemAuditView) view.findViewById(R.id.qualification_ll_audit_state);

        //1 门店信息

        tvShopTitle = (TextView) view.findViewById(R.id.qualification_tv_shop_title);
        tvQualificationTitle = (TextView) view.findViewById(R.id.qualification_tv_qualification_title);
        llShopLayout = (LinearLayout) view.findViewById(R.id.qualification_ll_shop);
        shopReasonLayout = (LinearLayout) llShopLayout.findViewById(R.id.qualification_ll_reason);
        shopNameLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.qualification_shop_name);
        shopCatagoryLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.qualification_shop_catagory);
        shopBizLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.qualification_shop_biz);
        shopArrangeLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.qualification_shop_arrange);
        shopAddressLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.qualification_shop_address);
        shopLocalLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.qualification_shop_local);
        shopLogoLayout = (ViewLogoContainer) llShopLayout.findViewById(R.id.qualification_shop_logo);
        shopPhotoLayout = (ItemTvRvLayout) llShopLayout.findViewById(R.id.qualification_shop_photo);
        // Each photo grid is initialised once here, before any show method can pass it photos.
        shopPhotoLayout.getRvContent().init();

        //2 个人资质

        llPersonLayout = (LinearLayout) view.findViewById(R.id.qualification_ll_person);
        mLlpersonInfo = llPersonLayout.findViewById(R.id.layout_person_info);
        personTvCheck = (TextView) llPersonLayout.findViewById(R.id.qualification_person_check);
        personReasonLayout = (LinearLayout) llPersonLayout.findViewById(R.id.qualification_ll_reason);
        personTypeLayout = (ItemTvTvLayout) llPersonLayout.findViewById(R.id.qualification_type);
        personRealNameLayout = (ItemTvTvLayout) llPersonLayout.findViewById(R.id.qualification_person_real_name);
        personTypeNumberLayout = (ItemTvTvLayout) llPersonLayout.findViewById(R.id.qualification_type_number);
        personPhotoLayout = (LinearLayout) llPersonLayout.findViewById(R.id.qualification_person_photo_layout);
        personForePhoto = (ViewPhotoCombination) llPersonLayout.findViewById(R.id.qualification_person_fore_photo);
        personBackPhoto = (ViewPhotoCombination) llPersonLayout.findViewById(R.id.qualification_person_back_photo);
        personHandPhoto = (ViewPhotoCombination) llPersonLayout.findViewById(R.id.qualification_person_hand_photo);
        // The three personal photo views are initialised together because showPersonView may fill
        // any subset of them.
        personForePhoto.init();
        personBackPhoto.init();
        personHandPhoto.init();

        llMainLayout = (LinearLayout) view.findViewById(R.id.qualification_ll_main);
        mainReasonLayout = (LinearLayout) llMainLayout.findViewById(R.id.qualification_ll_reason);
        mainTypeLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.qualification_type);
        mainCompanyNameLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.qualification_company_name);
        mainLegalPersonLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.qualification_legal_person);
        mainCompanyAddressLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.qualification_company_address);
        mainTypeNumberLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.qualification_type_number);
        mainValidTimeLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.qualification_valid_time);
        mainPhotoLayout = (ItemTvRvLayout) llMainLayout.findViewById(R.id.qualification_photo);
        mainPhotoLayout.getRvContent().init();

        llBizLayout = (LinearLayout) view.findViewById(R.id.qualification_ll_biz);
        bizReasonLayout = (LinearLayout) llBizLayout.findViewById(R.id.qualification_ll_reason);
        bizTypeLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.qualification_type);
        bizCompanyNameLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.qualification_company_name);
        bizLegalPersonLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.qualification_legal_person);
        bizCompanyAddressLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.qualification_company_address);
        bizTypeNumberLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.qualification_type_number);
        bizValidTimeLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.qualification_valid_time);
        bizPhotoLayout = (ItemTvRvLayout) llBizLayout.findViewById(R.id.qualification_photo);
        bizPhotoLayout.getRvContent().init();


        llOtherLayout = (LinearLayout) view.findViewById(R.id.qualification_ll_other);
        otherReasonLayout = (LinearLayout) llOtherLayout.findViewById(R.id.qualification_ll_reason);
        otherTypeLayout = (ItemTvTvLayout) llOtherLayout.findViewById(R.id.qualification_type);
        otherCompanyNameLayout = (ItemTvTvLayout)llOtherLayout.findViewById(R.id.qualification_company_name);
        otherLegalPersonLayout = (ItemTvTvLayout)llOtherLayout.findViewById(R.id.qualification_legal_person);
        otherCompanyAddressLayout = (ItemTvTvLayout)llOtherLayout.findViewById(R.id.qualification_company_address);
        otherTypeNumberLayout = (ItemTvTvLayout)llOtherLayout.findViewById(R.id.qualification_type_number);
        otherValidTimeLayout = (ItemTvTvLayout)llOtherLayout.findViewById(R.id.qualification_valid_time);
        otherPhotoLayout = (ItemTvRvLayout)llOtherLayout.findViewById(R.id.qualification_photo);
        otherPhotoLayout.getRvContent().init();
        //init

        tvShopTitle.setVisibility(View.GONE);
        tvQualificationTitle.setVisibility(View.GONE);
        llShopLayout.setVisibility(View.GONE);
        llPersonLayout.setVisibility(View.GONE);
        llMainLayout.setVisibility(View.GONE);
        llBizLayout.setVisibility(View.GONE);
        llOtherLayout.setVisibility(View.GONE);

        //set listener
        netView.getButton().setOnClickListener(this);

        return view;
    }

    @Override
    public String getMidText() {
        // Without a redirect, the title is the qualification_title string resource.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4203, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4203, new Class[0], String.class) : ResUtil.getStringRes(R.string.qualification_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4204, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4204, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // super.onCreate runs first. entity and presenter are then set before loadData, because
        // the show methods read entity and later clicks go through presenter.
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4205, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4205, new Class[0], Void.TYPE);
            return;
        }
        // Cast back to TotalQualificationEntity from the extra that start put in under the same
        // key.
        entity = (TotalQualificationEntity) (getIntent().getSerializableExtra("QualificationEntity"));
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4206, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4206, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Passing this lets the presenter drive the view through the UI interface methods below.
        presenter = new PresenterShopQualificationAuditAwait(this);
    }

    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4207, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4207, new Class[0], Void.TYPE);
            return;
        }
        // The same call is made again from the retry button in onClick.
        presenter.load();
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4208, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4208, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the empty view's retry button is handled; clicks with any other id do nothing.
        switch (v.getId()) {
            case R.id.widget_net_state_button:
                presenter.load();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4209, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4209, new Class[0], Void.TYPE);
        } else {
            // The refresh event is sent before super.onLeftClick runs the base back handling, so
            // it goes out even as the page closes.
            GlobalEvent.sendMsgRefreshQualification();
            super.onLeftClick();
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4210, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4210, new Class[0], Void.TYPE);
            return;
        }
        // Content and empty view are both hidden while the base class shows loading. hideLoading
        // only delegates and restores neither, so a show method or showEmptyView has to make
        // something visible afterwards.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4211, new Class[0], Void.TYPE);
            return;
        }
        super.hideLoading();
    }

    @Override
    public void showEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4212, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4212, new Class[0], Void.TYPE);
            return;
        }
        // The empty view with its retry button replaces the content entirely.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, 4213, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, false, 4213, new Class[]{String.class}, Void.TYPE);
        } else {
            // The hint is shown through AlertMessage without changing any view visibility.
            AlertMessage.show(hint);
        }
    }

    /**
     * 显示资质提交审核中的状态
     */
    @Override
    public void showAuditStateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4214, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4214, new Class[0], Void.TYPE);
            return;
        }
        // The header is set to AuditState.ModifyAwait with the await hint from resources. Content
        // is made visible because showLoading may have hidden it.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        auditStateView.setState(AuditState.ModifyAwait, ResUtil.getStringRes(R.string.qualification_audit_hint_await));
    }

    @Override
    public void showShopView(String shopName,
                             String shopCategory,
                             String shopBiz,
                             List<ShopArrange.Detail> arranges,
                             String shopAddress,
                             String shopLocal,
                             List<PhotoInfo2> logos,
                             List<PhotoInfo2> photos) {
        if (PatchProxy.isSupport(new Object[]{shopName, shopCategory, shopBiz, arranges, shopAddress, shopLocal, logos, photos}, this, changeQuickRedirect, false, 4215, new Class[]{String.class, String.class, String.class, List.class, String.class, String.class, List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopName, shopCategory, shopBiz, arranges, shopAddress, shopLocal, logos, photos}, this, changeQuickRedirect, false, 4215, new Class[]{String.class, String.class, String.class, List.class, String.class, String.class, List.class, List.class}, Void.TYPE);
            return;
        }
        // The section is made visible, then every row is reset to GONE before any row is shown. A
        // repeated call with fewer values therefore leaves no stale rows, and each row reappears
        // only for a non-empty value.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvShopTitle.setVisibility(View.VISIBLE);
        llShopLayout.setVisibility(View.VISIBLE);
        shopReasonLayout.setVisibility(View.GONE);
        shopNameLayout.setVisibility(View.GONE);
        shopCatagoryLayout.setVisibility(View.GONE);
        shopBizLayout.setVisibility(View.GONE);
        shopArrangeLayout.setVisibility(View.GONE);
        shopAddressLayout.setVisibility(View.GONE);
        shopLocalLayout.setVisibility(View.GONE);
        shopLogoLayout.setVisibility(View.GONE);
        shopPhotoLayout.setVisibility(View.GONE);


        if (!TextUtils.isEmpty(shopName)) {
            shopNameLayout.setVisibility(View.VISIBLE);
            shopNameLayout.getTvContent().setText(shopName);
        }

        if (!TextUtils.isEmpty(shopCategory)) {
            shopCatagoryLayout.setVisibility(View.VISIBLE);
            shopCatagoryLayout.getTvContent().setText(shopCategory);
        }
        if (!TextUtils.isEmpty(shopBiz)) {
            shopBizLayout.setVisibility(View.VISIBLE);
            shopBizLayout.getTvContent().setText(shopBiz);
        }
        // Example: with three arrange entries, the row shows the qualification_person_arrange text
        // formatted with 3, and tapping it opens the full list.
        if (!CollectionUtil.isEmpty(arranges)) {
            shopArrangeLayout.setVisibility(View.VISIBLE);
            shopArrangeLayout.getTvContent().setText(ResUtil.getStringRes(R.string.qualification_person_arrange, arranges.size()));
            shopArrangeLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4198, new Class[]{View.class}, Void.TYPE)) {
                        // A new ArrayList is built from arranges, so the opened screen receives
                        // its own list rather than the one passed in here.
                        ActivityShopArrange.start(ActivityShopQualificationAuditAwait.this, new ArrayList<>(arranges));
                    } else {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4198, new Class[]{View.class}, Void.TYPE);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(shopAddress)) {
            shopAddressLayout.setVisibility(View.VISIBLE);
            shopAddressLayout.getTvContent().setText(shopAddress);
        }
        // Long business-area text is kept to one line and cut with an ellipsis at its end.
        if (!TextUtils.isEmpty(shopLocal)) {
            shopLocalLayout.setVisibility(View.VISIBLE);
            shopLocalLayout.getTvContent().setSingleLine(true);
            shopLocalLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
            shopLocalLayout.getTvContent().setText(shopLocal);
        }

        if (!CollectionUtil.isEmpty(logos)) {
            shopLogoLayout.setVisibility(View.VISIBLE);
            shopLogoLayout.setImages(logos);
        }

        if (!CollectionUtil.isEmpty(photos)) {
            shopPhotoLayout.setVisibility(View.VISIBLE);
            shopPhotoLayout.getRvContent().setPhotos(photos, 3);
        }
    }

    @Override
    public void showPersonView(boolean isShowPersonInfo, final int type, final String realName, final String typeNumber, final List<PhotoInfo2> forePhotos, final List<PhotoInfo2> backPhotos, final List<PhotoInfo2> handPhotos) {
        // For the redirect call, the boolean is boxed as a Byte of 1 or 0 and the int as an
        // Integer.
        if (PatchProxy.isSupport(new Object[]{new Byte(isShowPersonInfo ? (byte) 1 : (byte) 0), new Integer(type), realName, typeNumber, forePhotos, backPhotos, handPhotos}, this, changeQuickRedirect, false, 4216, new Class[]{Boolean.TYPE, Integer.TYPE, String.class, String.class, List.class, List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShowPersonInfo ? (byte) 1 : (byte) 0), new Integer(type), realName, typeNumber, forePhotos, backPhotos, handPhotos}, this, changeQuickRedirect, false, 4216, new Class[]{Boolean.TYPE, Integer.TYPE, String.class, String.class, List.class, List.class, List.class}, Void.TYPE);
            return;
        }

        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llPersonLayout.setVisibility(View.VISIBLE);
        // isShowPersonInfo false is the masked state: this info view is visible, and the type,
        // name and number rows stay GONE even when their values are non-empty. The value true
        // reverses both.
        mLlpersonInfo.setVisibility(isShowPersonInfo ? View.GONE : View.VISIBLE);
        personReasonLayout.setVisibility(View.GONE);
        personPhotoLayout.setVisibility(View.GONE);
        personTypeLayout.setVisibility(View.GONE);
        personRealNameLayout.setVisibility(View.GONE);
        personTypeNumberLayout.setVisibility(View.GONE);


        // The type name comes from QualificationUtil using both the passed type and the person
        // entity's own type. It is final because the dialog listener below also uses it in its
        // prompt.
        final String name = QualificationUtil.getName(type, entity.getPersonEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            personTypeLayout.setVisibility(isShowPersonInfo ? View.VISIBLE : View.GONE);
            personTypeLayout.getTvContent().setText(name);
        }
        if (!TextUtils.isEmpty(realName)) {
            personRealNameLayout.setVisibility(isShowPersonInfo ? View.VISIBLE : View.GONE);
            personRealNameLayout.getTvContent().setText(realName);
        }
        if (!TextUtils.isEmpty(typeNumber)) {
            personTypeNumberLayout.setVisibility(isShowPersonInfo ? View.VISIBLE : View.GONE);
            personTypeNumberLayout.getTvContent().setText(typeNumber);
        }

        // Photos do not depend on isShowPersonInfo. Each photo view is filled only from its own
        // list, and only when that list is non-empty.
        if (!CollectionUtil.isEmpty(forePhotos) || !CollectionUtil.isEmpty(backPhotos) || !CollectionUtil.isEmpty(handPhotos)) {
            personPhotoLayout.setVisibility(View.VISIBLE);
            if (!CollectionUtil.isEmpty(forePhotos)) {
                personForePhoto.setPhotos(forePhotos, 1);
            }
            if (!CollectionUtil.isEmpty(backPhotos)) {
                personBackPhoto.setPhotos(backPhotos, 1);
            }
            if (!CollectionUtil.isEmpty(handPhotos)) {
                personHandPhoto.setPhotos(handPhotos, 1);
            }
        }

        //打开所有个人信息
        personTvCheck.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4200, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4200, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The prompt is built in the default locale from the type name; for a name X the
                // hint reads 请输入X.
                String hint = String.format(Locale.getDefault(), "请输入%s", name);
                XDialog.show(getSupportFragmentManager(), hint, new XDialog.ActionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onAction(XDialog dialog, Object... vars) {
                        if (PatchProxy.isSupport(new Object[]{dialog, vars}, this, changeQuickRedirect, false, 4199, new Class[]{XDialog.class, Object[].class}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{dialog, vars}, this, changeQuickRedirect, false, 4199, new Class[]{XDialog.class, Object[].class}, Boolean.TYPE)).booleanValue();
                        }
                        // The first value handed to onAction is cast to String and taken as the
                        // number the user typed.
                        String code = (String) vars[0];

                        // 未传入证件号码时，与资质实体中的号码比对
                        String expectedNumber = TextUtils.isEmpty(typeNumber)
                                ? entity.getPersonEntity().getTypeNumber() : typeNumber;

                        // The comparison is exact and case-sensitive, so typing 12345x does not
                        // match 12345X. An empty or mismatching entry sets the error message and
                        // returns true; a match dismisses the dialog and returns false.
                        if (TextUtils.isEmpty(code) || !code.equals(expectedNumber)) {
                            dialog.setErrorMessage("您输入的证件号码有误");
                            return true;
                        } else {
                            dialog.dismiss();

                            // Re-renders the whole personal section with isShowPersonInfo true.
                            // This reveals the non-empty rows, hides the info view and registers a
                            // fresh listener with the same arguments.
                            showPersonView(true, type, realName, typeNumber, forePhotos, backPhotos, handPhotos);
                            return false;
                        }
                    }
                });
            }
        });

    }

    @Override
    public void showMainView(int type, String company, String legalPerson, String address, String typeNumber, String time, List<PhotoInfo2> photos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), company, legalPerson, address, typeNumber, time, photos}, this, changeQuickRedirect, false, 4217, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), company, legalPerson, address, typeNumber, time, photos}, this, changeQuickRedirect, false, 4217, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE);
            return;
        }
        // Follows the same reset-then-reveal order as showShopView, and also shows the shared
        // qualification title.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llMainLayout.setVisibility(View.VISIBLE);
        mainReasonLayout.setVisibility(View.GONE);
        mainTypeLayout.setVisibility(View.GONE);
        mainCompanyNameLayout.setVisibility(View.GONE);
        mainLegalPersonLayout.setVisibility(View.GONE);
        mainCompanyAddressLayout.setVisibility(View.GONE);
        mainTypeNumberLayout.setVisibility(View.GONE);
        mainValidTimeLayout.setVisibility(View.GONE);
        mainPhotoLayout.setVisibility(View.GONE);

        // The type row label comes from QualificationUtil with the passed type and the main
        // entity's type; an empty result leaves the row hidden.
        String name = QualificationUtil.getName(type, entity.getMainEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            mainTypeLayout.setVisibility(View.VISIBLE);
            mainTypeLayout.getTvContent().setText(name);
        }
        if (!TextUtils.isEmpty(company)) {
            mainCompanyNameLayout.setVisibility(View.VISIBLE);
            mainCompanyNameLayout.getTvContent().setText(company);
        }

        if (!TextUtils.isEmpty(legalPerson)) {
            mainLegalPersonLayout.setVisibility(View.VISIBLE);
            mainLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        if (!TextUtils.isEmpty(address)) {
            mainCompanyAddressLayout.setVisibility(View.VISIBLE);
            mainCompanyAddressLayout.getTvContent().setText(address);
        }
        if (!TextUtils.isEmpty(typeNumber)) {
            mainTypeNumberLayout.setVisibility(View.VISIBLE);
            mainTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        if (!TextUtils.isEmpty(time)) {
            mainValidTimeLayout.setVisibility(View.VISIBLE);
            mainValidTimeLayout.getTvContent().setText(time);
        }

        if (!CollectionUtil.isEmpty(photos)) {
            mainPhotoLayout.setVisibility(View.VISIBLE);
            // Photos are passed to the same grid component as the shop photos, with the same
            // second argument.
            mainPhotoLayout.getRvContent().setPhotos(photos, 3);
        }

    }

    @Override
    public void showBizView(int type, String company, String legalPerson, String address, String typeNumber, String time, List<PhotoInfo2> photos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), company, legalPerson, address, typeNumber, time, photos}, this, changeQuickRedirect, false, 4218, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), company, legalPerson, address, typeNumber, time, photos}, this, changeQuickRedirect, false, 4218, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE);
            return;
        }
        // Same pattern as showMainView, applied to the business section's own rows.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llBizLayout.setVisibility(View.VISIBLE);
        bizReasonLayout.setVisibility(View.GONE);
        bizTypeLayout.setVisibility(View.GONE);
        bizCompanyNameLayout.setVisibility(View.GONE);
        bizLegalPersonLayout.setVisibility(View.GONE);
        bizCompanyAddressLayout.setVisibility(View.GONE);
        bizTypeNumberLayout.setVisibility(View.GONE);
        bizValidTimeLayout.setVisibility(View.GONE);
        bizPhotoLayout.setVisibility(View.GONE);

        // Here the label is resolved against the business entity's type rather than the main
        // entity's.
        String name = QualificationUtil.getName(type, entity.getBizEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            bizTypeLayout.setVisibility(View.VISIBLE);
            bizTypeLayout.getTvContent().setText(name);
        }

        if (!TextUtils.isEmpty(company)) {
            bizCompanyNameLayout.setVisibility(View.VISIBLE);
            bizCompanyNameLayout.getTvContent().setText(company);
        }
        if (!TextUtils.isEmpty(legalPerson)) {
            bizLegalPersonLayout.setVisibility(View.VISIBLE);
            bizLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        if (!TextUtils.isEmpty(address)) {
            bizCompanyAddressLayout.setVisibility(View.VISIBLE);
            bizCompanyAddressLayout.getTvContent().setText(address);
        }
        if (!TextUtils.isEmpty(typeNumber)) {
            bizTypeNumberLayout.setVisibility(View.VISIBLE);
            bizTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        if (!TextUtils.isEmpty(time)) {
            bizValidTimeLayout.setVisibility(View.VISIBLE);
            bizValidTimeLayout.getTvContent().setText(time);
        }

        if (!CollectionUtil.isEmpty(photos)) {
            bizPhotoLayout.setVisibility(View.VISIBLE);
            bizPhotoLayout.getRvContent().setPhotos(photos, 3);
        }
    }


    @Override
    public void showOtherView(int type, int code, String company, String legalPerson, String addr, String typeNum, String validTime, List<PhotoInfo2> photos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(code), company, legalPerson, addr, typeNum, validTime, photos}, this, changeQuickRedirect, false, 4219, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(code), company, legalPerson, addr, typeNum, validTime, photos}, this, changeQuickRedirect, false, 4219, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, List.class}, Void.TYPE);
            return;
        }
        // Same pattern again for the other-qualification section, which also turns on the shared
        // qualification title.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llOtherLayout.setVisibility(View.VISIBLE);
        otherReasonLayout.setVisibility(View.GONE);//审核反馈
        otherTypeLayout.setVisibility(View.GONE);//证件种类
        otherCompanyNameLayout.setVisibility(View.GONE);//名称
        otherLegalPersonLayout.setVisibility(View.GONE);//主体
        otherCompanyAddressLayout.setVisibility(View.GONE);//主体地址
        otherTypeNumberLayout.setVisibility(View.GONE);//证件号码
        otherValidTimeLayout.setVisibility(View.GONE);//证件有效期
        otherPhotoLayout.setVisibility(View.GONE);

        // The label is resolved against the other entity's type. An empty result keeps
        // otherTypeLayout GONE, so the row shows no default text.
        String name = QualificationUtil.getName(type, entity.getOtherEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            otherTypeLayout.setVisibility(View.VISIBLE);
            otherTypeLayout.getTvContent().setText(name);
        }
        if (!TextUtils.isEmpty(company)) {
            otherCompanyNameLayout.setVisibility(View.VISIBLE);
            otherCompanyNameLayout.getTvContent().setText(company);
        }
        if (!TextUtils.isEmpty(legalPerson)) {
            otherLegalPersonLayout.setVisibility(View.VISIBLE);
            otherLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        if (!TextUtils.isEmpty(addr)) {
            otherCompanyAddressLayout.setVisibility(View.VISIBLE);
            otherCompanyAddressLayout.getTvContent().setText(addr);
        }

        if (!TextUtils.isEmpty(typeNum)) {
            otherTypeNumberLayout.setVisibility(View.VISIBLE);
            otherTypeNumberLayout.getTvContent().setText(typeNum);
        }
        if (!TextUtils.isEmpty(validTime)) {
            otherValidTimeLayout.setVisibility(View.VISIBLE);
            otherValidTimeLayout.getTvContent().setText(validTime);
        }

        if (!CollectionUtil.isEmpty(photos)) {
            otherPhotoLayout.setVisibility(View.VISIBLE);
            otherPhotoLayout.getRvContent().setPhotos(photos, 3);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE);
            return;
        }
        // presenter.onDestory runs after super.onDestroy, and then the field is cleared so the
        // activity no longer references the presenter.
        super.onDestroy();
        presenter.onDestory();
        presenter = null;
    }
}
