/*
 * Shows a shop's refused qualification audit: the refusal state, followed by store, legal-person,
 * business-license, food-permit and other sections, each with its own refusal reason. The screen
 * opens through start with a TotalQualificationEntity, which onCreate reads back and hands to
 * PresenterShopQualificationAuditRefuse. The presenter then drives the screen by calling the show
 * methods implemented here. Every section starts hidden and appears only when its show method
 * runs, and within a section a row appears only when its value is non-empty. Legal-person details
 * stay masked until the user re-enters the matching ID number in a dialog, and the entity field is
 * the shared state read by those show methods and by that check.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterShopQualificationAuditRefuse;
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
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo.ViewLogoContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the presenter's UI contract, and acts as the click listener for the empty-state retry
 * button set up in createContentView.
 */
public class ActivityShopQualificationAuditRefuse extends BaseTitleActivity implements View.OnClickListener, PresenterShopQualificationAuditRefuse.UI {

    private static final String TAG = ActivityShopQualificationAuditRefuse.class.getSimpleName();

    /**
     * The entity travels as a Serializable extra under the key "QualificationEntity", the same key
     * initVariable reads back, so the two must change together.
     */
    public static void start(Context context, TotalQualificationEntity entity) {
        Intent intent = new Intent(context, ActivityShopQualificationAuditRefuse.class);
        intent.putExtra("QualificationEntity", entity);
        context.startActivity(intent);
    }

    /**
     * Set once in initVariable and read by the show methods to resolve type names. Each show
     * method dereferences its own sub-entity (person, main, biz or other), so that sub-entity must
     * be non-null whenever the matching show method runs.
     */
    TotalQualificationEntity entity;
    private LinearLayout contentView;
    private BasicNetView netView;
    private ItemAuditView auditStateView;

    private TextView tvShopTitle;
    private TextView tvQualificationTitle;

    // 门店状态
    private LinearLayout llShopLayout;
    private TextView shopReason;
    private ItemTvTvLayout shopNameLayout;
    private ItemTvTvLayout shopCatagoryLayout;
    private ItemTvTvLayout shopBizLayout;
    private ItemTvTvLayout shopArrangeLayout;
    private ItemTvTvLayout shopAddressLayout;
    private ItemTvTvLayout shopLocalLayout;
    private ViewLogoContainer shopLogoLayout;
    private ItemTvRvLayout shopPhotoLayout;

    // 法人信息
    private LinearLayout llPersonLayout;
    /**
     * Visible exactly when showPersonView was last called with showPersonLayout false, which is
     * the masked state before the ID check passes.
     */
    private  View mLlpersonInfo;
    /**
     * Tapping this opens the ID-number check dialog wired up in showPersonView.
     */
    private TextView personTvCheck;
    private TextView personReason;
    private ItemTvTvLayout personTypeLayout;
    private ItemTvTvLayout personRealNameLayout;
    private ItemTvTvLayout personTypeNumberLayout;
    private LinearLayout personPhotoLayout;
    private ViewPhotoCombination personForePhoto;
    private ViewPhotoCombination personBackPhoto;
    private ViewPhotoCombination personHandPhoto;

    // 营业执照
    private LinearLayout llMainLayout;
    private TextView mainReason;
    private ItemTvTvLayout mainTypeLayout;
    private ItemTvTvLayout mainCompanyNameLayout;
    private ItemTvTvLayout mainLegalPersonLayout;
    private ItemTvTvLayout mainCompanyAddressLayout;
    private ItemTvTvLayout mainTypeNumberLayout;
    private ItemTvTvLayout mainValidTimeLayout;
    private ItemTvRvLayout mainPhotoLayout;

    // 食品经营许可证
    private LinearLayout llBizLayout;
    private TextView bizReason;
    private ItemTvTvLayout bizTypeLayout;
    private ItemTvTvLayout bizCompanyNameLayout;
    private ItemTvTvLayout bizLegalPersonLayout;
    private ItemTvTvLayout bizCompanyAddressLayout;
    private ItemTvTvLayout bizTypeNumberLayout;
    private ItemTvTvLayout bizValidTimeLayout;
    private ItemTvRvLayout bizPhotoLayout;

    // 其他
    private LinearLayout llOtherLayout;
    private TextView otherReason;
    private ItemTvTvLayout otherTypeLayout;
    private ItemTvTvLayout otherCompanyNameLayout;
    private ItemTvTvLayout otherLegalPersonLayout;
    private ItemTvTvLayout otherCompanyAddressLayout;
    private ItemTvTvLayout otherTypeNumberLayout;
    private ItemTvTvLayout otherValidTimeLayout;
    private ItemTvRvLayout otherPhotoLayout;

    /**
     * Created in initView, used for the first load and every retry, and released in onDestroy.
     */
    private PresenterShopQualificationAuditRefuse presenter;

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_shop_qualification_audit_refuse, null);
        contentView = (LinearLayout) view.findViewById(R.id.container);
        netView = (BasicNetView) view.findViewById(R.id.pnv_empty);
        auditStateView = (ItemAuditView) view.findViewById(R.id.audi_state_view);
        tvShopTitle = (TextView) view.findViewById(R.id.tv_shop_title);
        tvQualificationTitle = (TextView) view.findViewById(R.id.tv_qualification_title);
        // 门店
        llShopLayout = (LinearLayout) view.findViewById(R.id.ll_shop_layout);

        // The sections reuse the same child ids (reason, type_layout, photo_layout and others), so
        // each child is looked up inside its own section container. A lookup on the root view
        // would find the matching view of whichever section comes first in the layout.
        shopReason = (TextView) llShopLayout.findViewById(R.id.reason);
        shopNameLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.name_layout);
        shopCatagoryLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.catagory_layout);
        shopBizLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.biz_layout);
        shopArrangeLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.arrange_layout);
        shopAddressLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.address_layout);
        shopLocalLayout = (ItemTvTvLayout) llShopLayout.findViewById(R.id.local_layout);
        shopLogoLayout = (ViewLogoContainer) llShopLayout.findViewById(R.id.logo_view);
        shopPhotoLayout = (ItemTvRvLayout) llShopLayout.findViewById(R.id.photo_layout);

        // 法人信息
        llPersonLayout = (LinearLayout) view.findViewById(R.id.ll_person_layout);
        mLlpersonInfo = llPersonLayout.findViewById(R.id.ll_person_info);
        personTvCheck = (TextView) llPersonLayout.findViewById(R.id.tv_check);
        personReason = (TextView) llPersonLayout.findViewById(R.id.reason);
        personTypeLayout = (ItemTvTvLayout) llPersonLayout.findViewById(R.id.type_layout);
        personRealNameLayout = (ItemTvTvLayout) llPersonLayout.findViewById(R.id.real_name_layout);
        personTypeNumberLayout = (ItemTvTvLayout) llPersonLayout.findViewById(R.id.type_numner_layout);
        personPhotoLayout = (LinearLayout) llPersonLayout.findViewById(R.id.ll_photo_layout);
        personForePhoto = (ViewPhotoCombination) llPersonLayout.findViewById(R.id.fore_photo_view);
        personBackPhoto = (ViewPhotoCombination) llPersonLayout.findViewById(R.id.back_photo_view);
        personHandPhoto = (ViewPhotoCombination) llPersonLayout.findViewById(R.id.hand_photo_view);

        llMainLayout = (LinearLayout) view.findViewById(R.id.ll_main_layout);
        mainReason = (TextView) llMainLayout.findViewById(R.id.reason);
        mainTypeLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.type_layout);
        mainCompanyNameLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.company_name_layout);
        mainLegalPersonLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.legal_person_layout);
        mainCompanyAddressLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.company_address_layout);
        mainTypeNumberLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.type_numner_layout);
        mainValidTimeLayout = (ItemTvTvLayout) llMainLayout.findViewById(R.id.valid_time_layout);
        mainPhotoLayout = (ItemTvRvLayout) llMainLayout.findViewById(R.id.photo_layout);

        llBizLayout = (LinearLayout) view.findViewById(R.id.ll_biz_layout);
        bizReason = (TextView) llBizLayout.findViewById(R.id.reason);
        bizTypeLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.type_layout);
        bizCompanyNameLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.company_name_layout);
        bizLegalPersonLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.legal_person_layout);
        bizCompanyAddressLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.company_address_layout);
        bizTypeNumberLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.type_numner_layout);
        bizValidTimeLayout = (ItemTvTvLayout) llBizLayout.findViewById(R.id.valid_time_layout);
        bizPhotoLayout = (ItemTvRvLayout) llBizLayout.findViewById(R.id.photo_layout);

        llOtherLayout = (LinearLayout) view.findViewById(R.id.ll_other_layout);
        otherReason = (TextView) llOtherLayout.findViewById(R.id.reason);
        otherTypeLayout = (ItemTvTvLayout) llOtherLayout.findViewById(R.id.type_layout);
        otherCompanyNameLayout = (ItemTvTvLayout) llOtherLayout.findViewById(R.id.company_name_layout);
        otherLegalPersonLayout = (ItemTvTvLayout) llOtherLayout.findViewById(R.id.legal_person_layout);
        otherCompanyAddressLayout = (ItemTvTvLayout) llOtherLayout.findViewById(R.id.company_address_layout);
        otherTypeNumberLayout = (ItemTvTvLayout) llOtherLayout.findViewById(R.id.type_numner_layout);
        otherValidTimeLayout = (ItemTvTvLayout) llOtherLayout.findViewById(R.id.valid_time_layout);
        otherPhotoLayout = (ItemTvRvLayout) llOtherLayout.findViewById(R.id.photo_layout);

        // Titles and sections start hidden, so a section becomes visible only after the presenter
        // calls its show method.
        tvShopTitle.setVisibility(View.GONE);
        tvQualificationTitle.setVisibility(View.GONE);
        llShopLayout.setVisibility(View.GONE);
        llPersonLayout.setVisibility(View.GONE);
        llMainLayout.setVisibility(View.GONE);
        llBizLayout.setVisibility(View.GONE);
        llOtherLayout.setVisibility(View.GONE);

        // The retry button on the empty-state view reaches onClick, which recognises it by the
        // btn_load_empty id.
        netView.getButton().setOnClickListener(this);
        return view;
    }

    @Override
    public String getMidText() {
        return ResUtil.getStringRes(R.string.shop_qualification_audit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initVariable must read the entity before loadData passes it on, and
        // initView must create the presenter before loadData calls it.
        super.onCreate(savedInstanceState);

        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariable() {
        // If the activity was started without this extra, the entity is null, and that null is
        // what the presenter receives.
        entity = (TotalQualificationEntity) getIntent().getSerializableExtra("QualificationEntity");
    }

    private void initView(Bundle savedInstanceState) {
        // The saved state is accepted but not used; only the presenter is created here.
        presenter = new PresenterShopQualificationAuditRefuse(this);
    }

    private void loadData() {
        presenter.load(entity);
    }


    @Override
    public void onClick(View v) {
        // Only the retry button is handled. It repeats the initial load with the same entity.
        switch (v.getId()) {
            case R.id.btn_load_empty:
                presenter.load(entity);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Both the content and the retry view are hidden, leaving only the loading indicator that
        // the base class shows.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Only delegates. Content visibility is left for the next show method or showEmptyView to
        // set.
        super.hideLoading();
    }

    @Override
    public void showEmptyView() {
        // Swaps the content for the retry view. Pressing its button calls presenter.load again
        // through onClick.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.show(message);
    }

    @Override
    public void showAuditStateView(String reason, Runnable... onShow) {
        // Every show method repeats these two visibility changes, so whichever one the presenter
        // calls first switches the screen from the empty view to the content.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // The state is fixed to Refuse, and the optional onShow callbacks pass through unchanged
        // to the audit view.
        auditStateView.setState(AuditState.Refuse, reason, onShow);
    }

    @Override
    public void showShopView(final String reason, String shopName, String catagory, String businessState, final List<ShopArrange.Detail> shopArranges,
                             String address, String local, List<PhotoInfo2> logos, List<PhotoInfo2> photos) {
        // The reason is formatted into a string resource and set before any row checks, so it
        // appears even when every row of the section stays hidden.
        shopReason.setText(ResUtil.getStringRes(R.string.shop_qualification_refuse_reason, reason));

        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvShopTitle.setVisibility(View.VISIBLE);
        llShopLayout.setVisibility(View.VISIBLE);
        // Rows are reset to hidden before being shown selectively. A repeated call with fewer
        // values therefore does not leave rows from an earlier call visible.
        shopNameLayout.setVisibility(View.GONE);
        shopCatagoryLayout.setVisibility(View.GONE);
        shopBizLayout.setVisibility(View.GONE);
        shopArrangeLayout.setVisibility(View.GONE);
        shopAddressLayout.setVisibility(View.GONE);
        shopLocalLayout.setVisibility(View.GONE);
        shopLogoLayout.setVisibility(View.GONE);
        shopPhotoLayout.setVisibility(View.GONE);
        // 门店名称
        if (!TextUtils.isEmpty(shopName)) {
            shopNameLayout.setVisibility(View.VISIBLE);
            shopNameLayout.getTvContent().setText(shopName);
        }
        // 类目
        if (!TextUtils.isEmpty(catagory)) {
            shopCatagoryLayout.setVisibility(View.VISIBLE);
            shopCatagoryLayout.getTvContent().setText(catagory);
        }
        // 经营状态
        if (!TextUtils.isEmpty(businessState)) {
            shopBizLayout.setVisibility(View.VISIBLE);
            shopBizLayout.getTvContent().setText(businessState);
        }
        // 营业信息
        if (!CollectionUtil.isEmpty(shopArranges)) {
            shopArrangeLayout.setVisibility(View.VISIBLE);
            // The row shows only the number of arrangements, formatted into a string resource; a
            // list of 2 details gives that text with 2. The details themselves open on tap.
            shopArrangeLayout.getTvContent().setText(ResUtil.getStringRes(R.string.shop_arranges, shopArranges.size()));
            shopArrangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is copied into a new ArrayList before being handed to the arrange
                    // screen. shopArranges is declared final so this anonymous listener can
                    // capture it.
                    ActivityShopArrange.start(ActivityShopQualificationAuditRefuse.this, new ArrayList<ShopArrange.Detail>(shopArranges));
                }
            });
        }
        // 地址
        if (!TextUtils.isEmpty(address)) {
            shopAddressLayout.setVisibility(View.VISIBLE);
            shopAddressLayout.getTvContent().setText(address);
        }
        // 实时位置
        if (!TextUtils.isEmpty(local)) {
            shopLocalLayout.setVisibility(View.VISIBLE);
            // Unlike the other rows, the real-time location is kept to one line and cut at the end
            // with an ellipsis.
            shopLocalLayout.getTvContent().setSingleLine(true);
            shopLocalLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
            shopLocalLayout.getTvContent().setText(local);
        }
        // LOGO
        if (!CollectionUtil.isEmpty(logos)) {
            shopLogoLayout.setVisibility(View.VISIBLE);
            shopLogoLayout.setImages(logos);
        }
        // 照片墙
        if (!CollectionUtil.isEmpty(photos)) {
            shopPhotoLayout.setVisibility(View.VISIBLE);
            // The photo wall is filled only when the list has items; otherwise the row stays
            // hidden from the reset above.
            shopPhotoLayout.getRvContent().setPhotos(photos, 3);
        }
    }

    @Override
    public void showPersonView(boolean showPersonLayout, final String reason, final int type, final String realName, final String typeNumber, final List<PhotoInfo2> forePhoto,
                               final List<PhotoInfo2> backPhoto, final List<PhotoInfo2> handPhoto) {
        personReason.setText(ResUtil.getStringRes(R.string.shop_qualification_refuse_reason, reason));

        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llPersonLayout.setVisibility(View.VISIBLE);
        // showPersonLayout selects one of two states. With false, mLlpersonInfo is shown and every
        // detail row stays hidden even when it has data. With true, mLlpersonInfo is hidden and
        // rows with data appear. The check dialog below moves the section from false to true.
        mLlpersonInfo.setVisibility(showPersonLayout ? View.GONE : View.VISIBLE);
        personTypeLayout.setVisibility(View.GONE);
        personRealNameLayout.setVisibility(View.GONE);
        personTypeNumberLayout.setVisibility(View.GONE);
        personPhotoLayout.setVisibility(View.GONE);
        // 类型
        final String name = QualificationUtil.getName(type, entity.getPersonEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            personTypeLayout.setVisibility(showPersonLayout ? View.VISIBLE : View.GONE);
            personTypeLayout.getTvContent().setText(name);
        }

        // 姓名
        if (!TextUtils.isEmpty(realName)) {
            personRealNameLayout.setVisibility(showPersonLayout ? View.VISIBLE : View.GONE);
            personRealNameLayout.getTvContent().setText(realName);
        }
        // 证件号码
        if (!TextUtils.isEmpty(typeNumber)) {
            personTypeNumberLayout.setVisibility(showPersonLayout ? View.VISIBLE : View.GONE);
            personTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        // 证件照片
        if (!CollectionUtil.isEmpty(forePhoto) || !CollectionUtil.isEmpty(backPhoto) || !CollectionUtil.isEmpty(handPhoto)) {
            personPhotoLayout.setVisibility(showPersonLayout ? View.VISIBLE : View.GONE);
            if (!CollectionUtil.isEmpty(forePhoto)) {
                personForePhoto.setPhotos(forePhoto, 1);
            }

            if (!CollectionUtil.isEmpty(backPhoto)) {
                personBackPhoto.setPhotos(backPhoto, 1);
            }

            if (!CollectionUtil.isEmpty(handPhoto)) {
                personHandPhoto.setPhotos(handPhoto, 1);
            }
        }
        // 输入证件号码核对后才显示法人信息
        personTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog title inserts the resolved type name into the prompt template; an
                // empty name leaves just the template text.
                String title = String.format(Locale.getDefault(), "请输入%s", name);
                XDialog.show(getSupportFragmentManager(), title, new XDialog.ActionCallback() {
                    @Override
                    public boolean onAction(XDialog dialog, Object... params) {
                        String number = (String) params[0];
                        // The input is compared with the typeNumber passed in, or with the
                        // entity's stored person number when that is empty. For example, with
                        // typeNumber "" and a stored "AB12", the target is "AB12": input "AB12"
                        // matches, but "ab12" does not, because equals is case-sensitive.
                        String target = TextUtils.isEmpty(typeNumber) ? entity.getPersonEntity().getTypeNumber() : typeNumber;
                        // Empty input never matches, even when the target is empty as well.
                        if (!TextUtils.isEmpty(number) && number.equals(target)) {
                            dialog.dismiss();
                            // On a match the dialog closes and the whole section is redrawn with
                            // showPersonLayout true and the original arguments, which reveals the
                            // rows that have data.
                            showPersonView(true, reason, type, realName, typeNumber, forePhoto, backPhoto, handPhoto);
                            return false;
                        }

                        // On a mismatch the dialog stays open and shows the error text. The two
                        // branches return opposite values to XDialog.
                        dialog.setErrorMessage("您输入的证件号码有误");
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public void showMainView(String reason, int type, String companyName, String legalPerson, String companyAddress, String typeNumber, String validTime, List<PhotoInfo2> photos) {
        // Follows the same pattern as the shop section: set the reason, hide every row, then show
        // the rows that have values.
        mainReason.setText(ResUtil.getStringRes(R.string.shop_qualification_refuse_reason, reason));

        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // The qualification title is shared by the person, license, permit and other sections, so
        // whichever of them runs first turns it on.
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llMainLayout.setVisibility(View.VISIBLE);
        mainTypeLayout.setVisibility(View.GONE);
        mainCompanyNameLayout.setVisibility(View.GONE);
        mainLegalPersonLayout.setVisibility(View.GONE);
        mainCompanyAddressLayout.setVisibility(View.GONE);
        mainTypeNumberLayout.setVisibility(View.GONE);
        mainValidTimeLayout.setVisibility(View.GONE);
        mainPhotoLayout.setVisibility(View.GONE);
        // 类型
        final String name = QualificationUtil.getName(type, entity.getMainEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            mainTypeLayout.setVisibility(View.VISIBLE);
            mainTypeLayout.getTvContent().setText(name);
        }
        // 公司名称
        if (!TextUtils.isEmpty(companyName)) {
            mainCompanyNameLayout.setVisibility(View.VISIBLE);
            mainCompanyNameLayout.getTvContent().setText(companyName);
        }
        // 法人姓名
        if (!TextUtils.isEmpty(legalPerson)) {
            mainLegalPersonLayout.setVisibility(View.VISIBLE);
            mainLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        // 公司注册地址
        if (!TextUtils.isEmpty(companyAddress)) {
            mainCompanyAddressLayout.setVisibility(View.VISIBLE);
            mainCompanyAddressLayout.getTvContent().setText(companyAddress);
        }
        // 证件编号
        if (!TextUtils.isEmpty(typeNumber)) {
            mainTypeNumberLayout.setVisibility(View.VISIBLE);
            mainTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        // 有效期
        if (!TextUtils.isEmpty(validTime)) {
            mainValidTimeLayout.setVisibility(View.VISIBLE);
            mainValidTimeLayout.getTvContent().setText(validTime);
        }
        // 证件照片
        if (!CollectionUtil.isEmpty(photos)) {
            mainPhotoLayout.setVisibility(View.VISIBLE);
            // The license photos are shown only when the list has items; otherwise the row stays
            // hidden from the reset above.
            mainPhotoLayout.getRvContent().setPhotos(photos, 3);
        }
    }

    @Override
    public void showBizView(String reason, int type, String companyName, String legalPerson, String companyAddress, String typeNumber, String validTime, List<PhotoInfo2> photos) {
        // Mirrors showMainView row for row, but binds to the food-permit views.
        bizReason.setText(ResUtil.getStringRes(R.string.shop_qualification_refuse_reason, reason));

        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llBizLayout.setVisibility(View.VISIBLE);
        bizTypeLayout.setVisibility(View.GONE);
        bizCompanyNameLayout.setVisibility(View.GONE);
        bizLegalPersonLayout.setVisibility(View.GONE);
        bizCompanyAddressLayout.setVisibility(View.GONE);
        bizTypeNumberLayout.setVisibility(View.GONE);
        bizValidTimeLayout.setVisibility(View.GONE);
        bizPhotoLayout.setVisibility(View.GONE);
        // 类型
        final String name = QualificationUtil.getName(type, entity.getBizEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            bizTypeLayout.setVisibility(View.VISIBLE);
            bizTypeLayout.getTvContent().setText(name);
        }
        // 公司名称
        if (!TextUtils.isEmpty(companyName)) {
            bizCompanyNameLayout.setVisibility(View.VISIBLE);
            bizCompanyNameLayout.getTvContent().setText(companyName);
        }
        // 法人姓名
        if (!TextUtils.isEmpty(legalPerson)) {
            bizLegalPersonLayout.setVisibility(View.VISIBLE);
            bizLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        // 公司注册地址
        if (!TextUtils.isEmpty(companyAddress)) {
            bizCompanyAddressLayout.setVisibility(View.VISIBLE);
            bizCompanyAddressLayout.getTvContent().setText(companyAddress);
        }
        // 证件编号
        if (!TextUtils.isEmpty(typeNumber)) {
            bizTypeNumberLayout.setVisibility(View.VISIBLE);
            bizTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        // 有效期
        if (!TextUtils.isEmpty(validTime)) {
            bizValidTimeLayout.setVisibility(View.VISIBLE);
            bizValidTimeLayout.getTvContent().setText(validTime);
        }
        // 证件照片
        if (!CollectionUtil.isEmpty(photos)) {
            bizPhotoLayout.setVisibility(View.VISIBLE);
            bizPhotoLayout.getRvContent().setPhotos(photos, 3);
        }
    }

    @Override
    public void showOtherView(String reason, int type, String companyName, String legalPerson, String companyAddress, String typeNumber, String validTime, List<PhotoInfo2> photos) {
        // Mirrors showMainView row for row, but binds to the other-qualification views.
        otherReason.setText(ResUtil.getStringRes(R.string.shop_qualification_refuse_reason, reason));

        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        tvQualificationTitle.setVisibility(View.VISIBLE);
        llOtherLayout.setVisibility(View.VISIBLE);
        otherTypeLayout.setVisibility(View.GONE);
        otherCompanyNameLayout.setVisibility(View.GONE);
        otherLegalPersonLayout.setVisibility(View.GONE);
        otherCompanyAddressLayout.setVisibility(View.GONE);
        otherTypeNumberLayout.setVisibility(View.GONE);
        otherValidTimeLayout.setVisibility(View.GONE);
        otherPhotoLayout.setVisibility(View.GONE);
        // 类型
        final String name = QualificationUtil.getName(type, entity.getOtherEntity().getType());
        if (!TextUtils.isEmpty(name)) {
            otherTypeLayout.setVisibility(View.VISIBLE);
            otherTypeLayout.getTvContent().setText(name);
        }
        // 公司名称
        if (!TextUtils.isEmpty(companyName)) {
            otherCompanyNameLayout.setVisibility(View.VISIBLE);
            otherCompanyNameLayout.getTvContent().setText(companyName);
        }
        // 法人姓名
        if (!TextUtils.isEmpty(legalPerson)) {
            otherLegalPersonLayout.setVisibility(View.VISIBLE);
            otherLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        // 公司注册地址
        if (!TextUtils.isEmpty(companyAddress)) {
            otherCompanyAddressLayout.setVisibility(View.VISIBLE);
            otherCompanyAddressLayout.getTvContent().setText(companyAddress);
        }
        // 证件编号
        if (!TextUtils.isEmpty(typeNumber)) {
            otherTypeNumberLayout.setVisibility(View.VISIBLE);
            otherTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        // 有效期
        if (!TextUtils.isEmpty(validTime)) {
            otherValidTimeLayout.setVisibility(View.VISIBLE);
            otherValidTimeLayout.getTvContent().setText(validTime);
        }
        // 证件照片
        if (!CollectionUtil.isEmpty(photos)) {
            otherPhotoLayout.setVisibility(View.VISIBLE);
            otherPhotoLayout.getRvContent().setPhotos(photos, 3);
        }
    }

    @Override
    public void gotoAuditRefuse(TotalQualificationEntity entity) {
        // The parameter shadows the field, so the edit screen gets the entity supplied by the
        // presenter. finish removes this screen, so going back from the edit screen does not land
        // here.
        ActivityShopQualificationEdit.start(this, entity);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's teardown hook runs after the base class's, and clearing the field drops
        // this activity's reference to the presenter.
        presenter.onDestory();
        presenter = null;
    }
}
