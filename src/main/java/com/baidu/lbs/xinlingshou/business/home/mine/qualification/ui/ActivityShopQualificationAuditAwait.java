/*
 * Shows, read-only, the shop and qualification data a merchant submitted while its audit is
 * pending. The activity reads a TotalQualificationEntity from its launch intent and hands itself
 * to a PresenterShopQualificationAuditAwait as its UI. It then asks the presenter to load that
 * entity, and the presenter drives the screen through the show* callbacks here. Each show* method
 * hides every row of its section first, then reveals only the rows whose data is non-empty. The
 * net view's retry button repeats the same load, and leaving through the title's back control
 * broadcasts a qualification refresh. onDestroy releases the presenter and drops it.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter.OtherQualificationListAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterShopQualificationAuditAwait;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.AuditState;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.FoodBusinessScopeUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemAuditView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.model.QualificationNecessaryItems;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.logo_photo.ViewLogoContainer;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 资质审核-待审核状态
 */
public class ActivityShopQualificationAuditAwait extends BaseTitleActivity implements PresenterShopQualificationAuditAwait.UI, View.OnClickListener {
    private static final String TAG = ActivityShopQualificationAuditAwait.class.getSimpleName();

    /**
     * Built in initView and set to null in onDestroy after its onDestory call, so every use,
     * including click handlers, must happen between those two points.
     */
    private PresenterShopQualificationAuditAwait presenter;

    /**
     * Read once from the "QualificationEntity" extra and passed unchanged to every load, both the
     * first load and each retry from the net view.
     */
    private TotalQualificationEntity entity;

    /**
     * Root of the loaded content; it is hidden while loading or when empty, and shown by the state
     * and section callbacks.
     */
    private LinearLayout contentView;
    /**
     * Empty or network-error view, whose button is wired to this activity's onClick for a retry.
     */
    private BasicNetView netView;
    private ItemAuditView auditStateView;
    private LinearLayout llPersonLayout;
    private LinearLayout personReasonLayout;
    private ItemTvTvLayout personTypeLayout;
    private ItemTvTvLayout personRealNameLayout;
    private ItemTvTvLayout personTypeNumberLayout;
    private ViewPhotoCombination personForePhoto;
    private ViewPhotoCombination personBackPhoto;
    private ViewPhotoCombination personHandPhoto;
    private LinearLayout personPhotoLayout;
    private LinearLayout llMainLayout;
    private LinearLayout mainReasonLayout;
    private ItemTvTvLayout mainTypeLayout;
    private ItemTvTvLayout mainCompanyNameLayout;
    private ItemTvTvLayout mainLegalPersonLayout;
    private ItemTvTvLayout mainCompanyAddressLayout;
    private ItemTvTvLayout mainTypeNumberLayout;
    private ItemTvTvLayout mainValidTimeLayout;
    private ItemTvRvLayout mainPhotoLayout;
    private LinearLayout llBizLayout;
    private LinearLayout bizReasonLayout;
    private ItemTvTvLayout bizTypeLayout;
    private ItemTvTvLayout bizCompanyNameLayout;
    private ItemTvTvLayout bizLegalPersonLayout;
    private ItemTvTvLayout bizCompanyAddressLayout;
    private ItemTvTvLayout bizTypeNumberLayout;
    private ItemTvTvLayout bizValidTimeLayout;
    private ItemTvTvLayout businessScopeLayout;
    private ItemTvRvLayout bizPhotoLayout;
    private ItemTvTvLayout businessModeLayout;
    private ItemTvTvLayout businessMainLayout;
    private ItemTvTvLayout businessScopeDescLayout;
    private RelativeLayout llOtherLayout;

    private RecyclerView otherRv;
    private OtherQualificationListAdapter adapter;

    /**
     * The ll_check_info row inside the person section; showPersonView shows it while the person
     * details are still held back and hides it once they are revealed.
     */
    private View mLlpersonInfo;
    private TextView personTvCheck;

    /**
     * The extra key must match the one initVariable reads, and the entity travels as a
     * Serializable, so it is read back with getSerializableExtra.
     */
    public static void start(Context context, TotalQualificationEntity entity) {
        Intent intent = new Intent(context, ActivityShopQualificationAuditAwait.class);
        intent.putExtra("QualificationEntity", entity);
        context.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        // Every section's views are looked up once here. The person, main and biz sections reuse
        // child ids such as ll_reason, type and type_number, so each lookup runs on its own
        // section container rather than the root, or the first match in the tree would be
        // returned.
        View view = View.inflate(this, R.layout.activity_qualification_shop_audit, null);

        contentView = view.findViewById(R.id.content_view);
        netView = view.findViewById(R.id.net_empty_view);
        auditStateView = view.findViewById(R.id.audit_state);

        llPersonLayout = view.findViewById(R.id.ll_person);
        mLlpersonInfo = llPersonLayout.findViewById(R.id.ll_check_info);
        personTvCheck = llPersonLayout.findViewById(R.id.tv_confirm_info);
        personReasonLayout = llPersonLayout.findViewById(R.id.ll_reason);
        personTypeLayout = llPersonLayout.findViewById(R.id.type);
        personRealNameLayout = llPersonLayout.findViewById(R.id.real_name);
        personTypeNumberLayout = llPersonLayout.findViewById(R.id.type_number);
        personPhotoLayout = llPersonLayout.findViewById(R.id.ll_photo);
        personForePhoto = llPersonLayout.findViewById(R.id.fore_photo);
        personBackPhoto = llPersonLayout.findViewById(R.id.back_photo);
        personHandPhoto = llPersonLayout.findViewById(R.id.hand_photo);
        // Enables tap-to-enlarge on the three ID photo slots; the qualification photo lists below
        // get the same setting.
        personForePhoto.setCanSeeBigImage(true);
        personBackPhoto.setCanSeeBigImage(true);
        personHandPhoto.setCanSeeBigImage(true);

        llMainLayout = view.findViewById(R.id.ll_main);
        mainReasonLayout = llMainLayout.findViewById(R.id.ll_reason);
        mainTypeLayout = llMainLayout.findViewById(R.id.type);
        mainCompanyNameLayout = llMainLayout.findViewById(R.id.company_name);
        mainLegalPersonLayout = llMainLayout.findViewById(R.id.legal_person);
        mainCompanyAddressLayout = llMainLayout.findViewById(R.id.company_address);
        mainTypeNumberLayout = llMainLayout.findViewById(R.id.type_number);
        mainValidTimeLayout = llMainLayout.findViewById(R.id.valid_time);
        mainPhotoLayout = llMainLayout.findViewById(R.id.qualification_photo);
        mainPhotoLayout.getRvContent().setCanSeeBigImage(true);

        llBizLayout = view.findViewById(R.id.ll_biz);
        bizReasonLayout = llBizLayout.findViewById(R.id.ll_reason);
        bizTypeLayout = llBizLayout.findViewById(R.id.type);
        bizCompanyNameLayout = llBizLayout.findViewById(R.id.company_name);
        bizLegalPersonLayout = llBizLayout.findViewById(R.id.legal_person);
        bizCompanyAddressLayout = llBizLayout.findViewById(R.id.company_address);
        bizTypeNumberLayout = llBizLayout.findViewById(R.id.type_number);
        bizValidTimeLayout = llBizLayout.findViewById(R.id.valid_time);
        businessScopeLayout = llBizLayout.findViewById(R.id.business_scope);
        businessMainLayout = llBizLayout.findViewById(R.id.business_main);
        businessModeLayout = llBizLayout.findViewById(R.id.business_mode);
        businessScopeDescLayout = llBizLayout.findViewById(R.id.business_scope_desc);
        bizPhotoLayout = llBizLayout.findViewById(R.id.qualification_photo);
        bizPhotoLayout.getRvContent().setCanSeeBigImage(true);

        llOtherLayout = view.findViewById(R.id.ll_other);
        otherRv = llOtherLayout.findViewById(R.id.rv);
        // The adapter is attached once here, and showOtherView later refills it with data.
        adapter = new OtherQualificationListAdapter(this, 1, 0);
        otherRv.setAdapter(adapter);

        // All four qualification sections start hidden. Each becomes visible only when the
        // presenter calls its matching show method, so a section the presenter never reports stays
        // hidden.
        llPersonLayout.setVisibility(View.GONE);
        llMainLayout.setVisibility(View.GONE);
        llBizLayout.setVisibility(View.GONE);
        llOtherLayout.setVisibility(View.GONE);

        // Only the net view's button is registered with this listener; onClick still filters by id
        // before reloading.
        netView.getButton().setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_info_await);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the entity must be read and the presenter built before loadData
        // passes one to the other.
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariable() {
        Intent intent = getIntent();
        // If the extra is missing, entity stays null and that null is what gets passed to the
        // presenter.
        entity = (TotalQualificationEntity) intent.getSerializableExtra("QualificationEntity");
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterShopQualificationAuditAwait(this);
    }

    private void loadData() {
        presenter.load(entity);
    }

    @Override
    public void onClick(View v) {
        // A retry reloads with the same entity that was read at start, not fresh intent data.
        if (v.getId() == R.id.basic_net_btn) {
            presenter.load(entity);
        }
    }

    @Override
    protected void onLeftClick() {
        // The refresh event is sent before the base class handles the back action, so listeners
        // can reload qualification state for the screen being returned to.
        GlobalEvent.sendMsgRefreshQualification();
        super.onLeftClick();
    }

    @Override
    public void showLoading() {
        // Both the content and the net view are hidden while loading, so neither stale content nor
        // an old error shows behind the loader.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showEmptyView() {
        // On empty data, the content is hidden and the net view is shown, which exposes its retry
        // button.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        AlertMessage.show(msg);
    }

    @Override
    public void showAuditStateView() {
        // Switches from the error view to the content view and marks the audit header as awaiting
        // review.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        auditStateView.setState(AuditState.MODIFY_AWAIT, ResUtil.getStringRes(R.string.the_audit_state_is_await1));
    }

    @Override
    public void showTitle() {
        getContentView().findViewById(R.id.tv_shop_info).setVisibility(View.VISIBLE);
    }

    @Override
    public void showShopNameView(String name) {
        // The same pattern holds for every shop section. The container is shown and the reason
        // line is hidden, since a pending audit has no rejection reason. The value row appears
        // only for a non-empty value, so a null or empty name leaves the section showing just its
        // frame.
        View shopNameView = getContentView().findViewById(R.id.ll_shop_name);
        TextView tvReason = shopNameView.findViewById(R.id.tv_reason);
        ItemTvTvLayout shopNameLayout = shopNameView.findViewById(R.id.shop_name);
        shopNameView.setVisibility(View.VISIBLE);
        tvReason.setVisibility(View.GONE);
        shopNameLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(name)) {
            shopNameLayout.setVisibility(View.VISIBLE);
            shopNameLayout.getTvContent().setText(name);
        }
    }

    @Override
    public void showShopCatagoryView(String category, String bizScope, List<ShopArrangeMo.Detail> arrangeList) {
        View shopCatagoryView = getContentView().findViewById(R.id.ll_shop_catagory);
        TextView tvReason = shopCatagoryView.findViewById(R.id.tv_reason);
        ItemTvTvLayout shopCatagoryLayout = shopCatagoryView.findViewById(R.id.shop_catagory);
        ItemTvTvLayout shopBusinessScopeLayout = shopCatagoryView.findViewById(R.id.shop_biz);
        ItemTvTvLayout shopArrangeLayout = shopCatagoryView.findViewById(R.id.shop_arrange);
        shopCatagoryView.setVisibility(View.VISIBLE);
        tvReason.setVisibility(View.GONE);
        shopCatagoryLayout.setVisibility(View.GONE);
        shopBusinessScopeLayout.setVisibility(View.GONE);
        shopArrangeLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(category)) {
            shopCatagoryLayout.setVisibility(View.VISIBLE);
            shopCatagoryLayout.getTvContent().setText(category);
        }
        if (!TextUtils.isEmpty(bizScope)) {
            shopBusinessScopeLayout.setVisibility(View.VISIBLE);
            shopBusinessScopeLayout.getTvContent().setText(bizScope);
        }
        // The arrange row appears only for a non-empty list, and its text is formatted with the
        // list size; for example, 3 entries produce the shop_arrange1 string filled with 3.
        if (!CollectionUtil.isEmpty(arrangeList)) {
            shopArrangeLayout.setVisibility(View.VISIBLE);
            shopArrangeLayout.getTvContent().setText(ResUtil.getStringRes(R.string.shop_arrange1, arrangeList.size()));
            shopArrangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured list is copied into a new ArrayList so that
                    // ActivityShopArrange.start receives a concrete ArrayList whatever list type
                    // the presenter supplied.
                    ActivityShopArrange.start(ActivityShopQualificationAuditAwait.this, new ArrayList<ShopArrangeMo.Detail>(arrangeList));
                }
            });
        }
    }

    @Override
    public void showShopAddressView(String address, double lat, double lng) {
        View shopAddressView = getContentView().findViewById(R.id.ll_shop_address);
        TextView tvReason = shopAddressView.findViewById(R.id.tv_reason);
        ItemTvTvLayout shopAddressLayout = shopAddressView.findViewById(R.id.shop_address);
        ItemTvTvLayout shopLocalLayout = shopAddressView.findViewById(R.id.shop_local);
        shopAddressView.setVisibility(View.VISIBLE);
        tvReason.setVisibility(View.GONE);
        shopAddressLayout.setVisibility(View.GONE);
        shopLocalLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(address)) {
            shopAddressLayout.setVisibility(View.VISIBLE);
            shopAddressLayout.getTvContent().setText(address);
        }
        // The coordinates count as present when either one is non-zero, so only exactly (0, 0) is
        // treated as unset; for example, lat 0 with lng 116.4 still shows the row.
        if (lat != 0 || lng != 0) {
            shopLocalLayout.setVisibility(View.VISIBLE);
            // The formatted coordinate pair is kept on one line and cut at the end with an
            // ellipsis instead of wrapping.
            shopLocalLayout.getTvContent().setSingleLine(true);
            shopLocalLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
            shopLocalLayout.getTvContent()
                    .setText(ResUtil.getStringRes(R.string.shop_local_format, lat, lng));
        }
    }

    @Override
    public void showShopLogoView(List<BeanImageWithTitle> list) {
        View shopLogoView = getContentView().findViewById(R.id.ll_shop_logo);
        TextView tvReason = shopLogoView.findViewById(R.id.tv_reason);
        ViewLogoContainer shopLogoLayout = shopLogoView.findViewById(R.id.shop_logo);
        shopLogoView.setVisibility(View.VISIBLE);
        tvReason.setVisibility(View.GONE);
        shopLogoLayout.setVisibility(View.GONE);
        // The logo container receives the list only when it has entries; otherwise it stays
        // hidden.
        if (!CollectionUtil.isEmpty(list)) {
            shopLogoLayout.setVisibility(View.VISIBLE);
            shopLogoLayout.setList(list);
        }
    }

    @Override
    public void showShopFaceView(List<BeanImageWithTitle> list) {
        View shopFaceView = getContentView().findViewById(R.id.ll_shop_face);
        TextView tvReason = shopFaceView.findViewById(R.id.tv_reason);
        // The shop_photo id also exists in the inner-photo section, so it is looked up inside
        // ll_shop_face. The title is set on each call, because the same layout serves both
        // sections with different titles.
        ItemTvRvLayout shopPhotoLayout = shopFaceView.findViewById(R.id.shop_photo);
        shopPhotoLayout.getTvTitle().setText(ResUtil.getStringRes(R.string.shop_fore_photo));
        shopPhotoLayout.getRvContent().setCanSeeBigImage(true);
        shopFaceView.setVisibility(View.VISIBLE);
        tvReason.setVisibility(View.GONE);
        shopPhotoLayout.setVisibility(View.GONE);
        if (!CollectionUtil.isEmpty(list)) {
            shopPhotoLayout.setVisibility(View.VISIBLE);
            shopPhotoLayout.getRvContent().setDataWithTitleForSingleLine(list, 3);
        }
    }

    @Override
    public void showShopInnerView(List<BeanImageWithTitle> list) {
        View shopInnerView = getContentView().findViewById(R.id.ll_shop_inner);
        TextView tvReason = shopInnerView.findViewById(R.id.tv_reason);
        ItemTvRvLayout shopPhotoLayout = shopInnerView.findViewById(R.id.shop_photo);
        // This section mirrors showShopFaceView and differs only in its container and its title
        // string.
        shopPhotoLayout.getTvTitle().setText(ResUtil.getStringRes(R.string.shop_lobby_photo));
        shopPhotoLayout.getRvContent().setCanSeeBigImage(true);
        shopInnerView.setVisibility(View.VISIBLE);
        tvReason.setVisibility(View.GONE);
        shopPhotoLayout.setVisibility(View.GONE);
        if (!CollectionUtil.isEmpty(list)) {
            shopPhotoLayout.setVisibility(View.VISIBLE);
            shopPhotoLayout.getRvContent().setDataWithTitleForSingleLine(list, 3);
        }
    }

    @Override
    public void showQualificationTitle() {
        getContentView().findViewById(R.id.tv_qualification_info).setVisibility(View.VISIBLE);
    }

    @Override
    public void showPersonView(final boolean showTypeName, final String typeName, final String realName, final String typeNumber,
                               final List<BeanImageWithTitle> forePhoto, final List<BeanImageWithTitle> backPhoto, final List<BeanImageWithTitle> handPhoto) {
        // Makes the content visible on its own, so the person section shows even if
        // showAuditStateView has not run yet.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        llPersonLayout.setVisibility(View.VISIBLE);

        // With showTypeName false, the confirm prompt is shown and every detail row below stays
        // hidden, because each row's visibility also follows showTypeName. With true, the prompt
        // is hidden and the non-empty rows are shown.
        if (showTypeName) {
            mLlpersonInfo.setVisibility(View.GONE);
        } else {
            mLlpersonInfo.setVisibility(View.VISIBLE);
        }

        personReasonLayout.setVisibility(View.GONE);
        personPhotoLayout.setVisibility(View.GONE);
        personTypeLayout.setVisibility(View.GONE);
        personRealNameLayout.setVisibility(View.GONE);
        personTypeNumberLayout.setVisibility(View.GONE);
        // Text is bound even while the row stays hidden, so a later reveal call only changes
        // visibility for the same values.
        if (!TextUtils.isEmpty(typeName)) {
            personTypeLayout.setVisibility(showTypeName ? View.VISIBLE : View.GONE);
            personTypeLayout.getTvContent().setText(typeName);
        }
        if (!TextUtils.isEmpty(realName)) {
            personRealNameLayout.setVisibility(showTypeName ? View.VISIBLE : View.GONE);
            personRealNameLayout.getTvContent().setText(realName);
        }
        if (!TextUtils.isEmpty(typeNumber)) {
            personTypeNumberLayout.setVisibility(showTypeName ? View.VISIBLE : View.GONE);
            personTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        // The photo block is shown if any one of the three lists has entries. Each photo view is
        // filled only when its own list is non-empty, so an empty list leaves that slot as it was.
        if (!CollectionUtil.isEmpty(forePhoto) || !CollectionUtil.isEmpty(backPhoto) || !CollectionUtil.isEmpty(handPhoto)) {
            personPhotoLayout.setVisibility(showTypeName ? View.VISIBLE : View.GONE);
            if (!CollectionUtil.isEmpty(forePhoto)) {
                personForePhoto.setDataWithTitleForSingleLine(forePhoto, 1);
            }
            if (!CollectionUtil.isEmpty(backPhoto)) {
                personBackPhoto.setDataWithTitleForSingleLine(backPhoto, 1);
            }
            if (!CollectionUtil.isEmpty(handPhoto)) {
                personHandPhoto.setDataWithTitleForSingleLine(handPhoto, 1);
            }
        }

        // The confirm tap re-enters this method with showTypeName true and the same captured
        // arguments, which reveals the details. For example, a first call with false and realName
        // "X" hides the name row, and the tap then shows it containing "X". The listener is
        // replaced on every call.
        personTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPersonView(true, typeName, realName, typeNumber, forePhoto, backPhoto, handPhoto);
            }
        });
    }

    @Override
    public void showMainView(String typeName, String companyName, String legalPerson, String companyAddress
            , String typeNumber, String validTime, List<BeanImageWithTitle> photos) {
        // Follows the same reset-then-reveal pattern as the person section, with no confirm step;
        // the photo list is bound only when non-empty.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        llMainLayout.setVisibility(View.VISIBLE);
        mainReasonLayout.setVisibility(View.GONE);
        mainTypeLayout.setVisibility(View.GONE);
        mainCompanyNameLayout.setVisibility(View.GONE);
        mainLegalPersonLayout.setVisibility(View.GONE);
        mainCompanyAddressLayout.setVisibility(View.GONE);
        mainTypeNumberLayout.setVisibility(View.GONE);
        mainValidTimeLayout.setVisibility(View.GONE);
        mainPhotoLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(typeName)) {
            mainTypeLayout.setVisibility(View.VISIBLE);
            mainTypeLayout.getTvContent().setText(typeName);
        }
        if (!TextUtils.isEmpty(companyName)) {
            mainCompanyNameLayout.setVisibility(View.VISIBLE);
            mainCompanyNameLayout.getTvContent().setText(companyName);
        }
        if (!TextUtils.isEmpty(legalPerson)) {
            mainLegalPersonLayout.setVisibility(View.VISIBLE);
            mainLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        if (!TextUtils.isEmpty(companyAddress)) {
            mainCompanyAddressLayout.setVisibility(View.VISIBLE);
            mainCompanyAddressLayout.getTvContent().setText(companyAddress);
        }
        if (!TextUtils.isEmpty(typeNumber)) {
            mainTypeNumberLayout.setVisibility(View.VISIBLE);
            mainTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        if (!TextUtils.isEmpty(validTime)) {
            mainValidTimeLayout.setVisibility(View.VISIBLE);
            mainValidTimeLayout.getTvContent().setText(validTime);
        }

        if (!CollectionUtil.isEmpty(photos)) {
            mainPhotoLayout.setVisibility(View.VISIBLE);
            mainPhotoLayout.getRvContent().setDataWithTitleForSingleLine(photos, 3);
        }
    }

    @Override
    public void showBizView(String typeName, String companyName, String legalPerson, String companyAddress
            , String typeNumber, String validTime, String businessScope, List<BeanImageWithTitle> photos, String businessMain
            , String businessMode, int type, final String businessScopeDesc) {
        // Only the rows reset below are hidden first. The business scope, mode, main and
        // scope-description rows are not reset here, so they keep whatever visibility they already
        // have unless the type checks below make them visible.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        llBizLayout.setVisibility(View.VISIBLE);
        bizReasonLayout.setVisibility(View.GONE);
        bizTypeLayout.setVisibility(View.GONE);
        bizCompanyNameLayout.setVisibility(View.GONE);
        bizLegalPersonLayout.setVisibility(View.GONE);
        bizCompanyAddressLayout.setVisibility(View.GONE);
        bizTypeNumberLayout.setVisibility(View.GONE);
        bizValidTimeLayout.setVisibility(View.GONE);
        bizPhotoLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(typeName)) {
            bizTypeLayout.setVisibility(View.VISIBLE);
            bizTypeLayout.getTvContent().setText(typeName);
        }
        if (!TextUtils.isEmpty(companyName)) {
            bizCompanyNameLayout.setVisibility(View.VISIBLE);
            bizCompanyNameLayout.getTvContent().setText(companyName);
        }
        if (!TextUtils.isEmpty(legalPerson)) {
            bizLegalPersonLayout.setVisibility(View.VISIBLE);
            bizLegalPersonLayout.getTvContent().setText(legalPerson);
        }
        if (!TextUtils.isEmpty(companyAddress)) {
            bizCompanyAddressLayout.setVisibility(View.VISIBLE);
            bizCompanyAddressLayout.getTvContent().setText(companyAddress);
        }
        if (!TextUtils.isEmpty(typeNumber)) {
            bizTypeNumberLayout.setVisibility(View.VISIBLE);
            bizTypeNumberLayout.getTvContent().setText(typeNumber);
        }
        if (!TextUtils.isEmpty(validTime)) {
            bizValidTimeLayout.setVisibility(View.VISIBLE);
            bizValidTimeLayout.getTvContent().setText(validTime);
        }

        if (!CollectionUtil.isEmpty(photos)) {
            bizPhotoLayout.setVisibility(View.VISIBLE);
            bizPhotoLayout.getRvContent().setDataWithTitleForSingleLine(photos, 3);
        }
        // Called immediately before the two type checks that decide whether the scope rows appear.
        QualificationNecessaryItems.initList();
        // The scope row is shown only when the given type requires a business scope. Its text is
        // limited to two lines, and a tap hands control to the presenter to open the full scope.
        if (QualificationNecessaryItems.isNeedBusinessScope(type)) {
            businessScopeLayout.setVisibility(View.VISIBLE);
            businessScopeLayout.getLine().setVisibility(View.VISIBLE);
            businessScopeLayout.getTvContent().setText(businessScope);
            businessScopeLayout.getTvContent().setMaxLines(2);
            businessScopeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toBusinessScope();
                }
            });
        }
        // The mode and main rows are filled on every call, with null turned into an empty string;
        // this method never changes their visibility.
        businessModeLayout.getTvContent().setText(businessMode == null ? "" : businessMode);
        businessMainLayout.getTvContent().setText(businessMain == null ? "" : businessMain);
        // The scope-description row follows the same rule as the scope row, shown only for types
        // that need it, with null shown as empty text.
        if (QualificationNecessaryItems.isNeedBusinessScopeDesc(type)) {
            businessScopeDescLayout.setVisibility(View.VISIBLE);
            businessScopeDescLayout.getLine().setVisibility(View.VISIBLE);
            businessScopeDescLayout.getTvContent().setText(businessScopeDesc == null ? "" : businessScopeDesc);
        }
    }

    @Override
    public void showOtherView(final List<OtherQualificationEntity> datas) {
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        llOtherLayout.setVisibility(View.VISIBLE);
        // The adapter receives the list, and the click listener indexes that same captured list by
        // position. The two must therefore hold the same items in the same order, or get(position)
        // could select the wrong entry or go out of bounds.
        adapter.updateDataSetChanged(datas);
        adapter.setOnItemActionListener(new BaseRvAdapter.OnItemActionXListener() {
            @Override
            public void onClick(Context context, int position, Object... params) {
                // Each tap is routed through the presenter rather than navigating directly; the
                // presenter then calls gotoOtherQualification.
                presenter.onClickOtherQualification(datas.get(position));
            }
        });
    }

    @Override
    public void gotoOtherQualification(OtherQualificationEntity entity) {
        ActivityOtherQualification.start(this, entity);
    }

    @Override
    public void gotoBusinessScope(BizQualificationEntity bizQualificationEntity) {
        // Builds the scope list from the entity's business scope and its food scope list, then
        // casts it to a raw ArrayList. The cast holds only if the utility really returns an
        // ArrayList; any other List type would throw ClassCastException here.
        FoodBusinessScopeActivity.startActivity(this, (ArrayList) FoodBusinessScopeUtil.getBusinessScopeList(bizQualificationEntity.getEntBusinessScope(), bizQualificationEntity.getFoodBusinessScopeMoList()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to tear down after the base class's onDestroy, then the reference
        // is dropped so that later code cannot reach it.
        presenter.onDestory();
        presenter = null;
    }
}
