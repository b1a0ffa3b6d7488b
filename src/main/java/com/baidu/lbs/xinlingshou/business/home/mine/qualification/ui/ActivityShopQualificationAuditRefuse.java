/*
 * Shows a shop's refused qualification submission and the reason given for each part of it.
 * onCreate reads the TotalQualificationEntity passed in by start, builds the presenter with this
 * activity as its UI and asks it to load that entity. The presenter then calls back the show*
 * methods: each one reveals its section, writes the refusal reason and shows only the rows whose
 * values are non-empty. The retry button on the empty view reloads the same entity. The goto*
 * methods open the edit or business-scope screens, and onDestroy releases the presenter.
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
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterShopQualificationAuditRefuse;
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
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.logo_photo.ViewLogoContainer;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质审核信息界面：显示审核失败的资质信息
 */
public class ActivityShopQualificationAuditRefuse extends BaseTitleActivity
        implements PresenterShopQualificationAuditRefuse.UI, View.OnClickListener {

    private static final String TAG = "ActivityShopQualificationAuditRefuse";

    /**
     * 启动此界面
     */
    public static void start(Context context, TotalQualificationEntity entity) {
        // initVariable reads the entity back with getSerializableExtra under this same
        // "QualificationEntity" key, so the two strings must stay identical.
        Intent intent = new Intent(context, ActivityShopQualificationAuditRefuse.class);
        intent.putExtra("QualificationEntity", entity);
        // No FLAG_ACTIVITY_NEW_TASK is added here, so callers are expected to pass an Activity
        // context.
        context.startActivity(intent);
    }

    /**
     * 子view
     */
    private BasicNetView netView;
    /**
     * contentView and netView are shown in turn: netView with its retry button for the empty
     * state, contentView once any section has data.
     */
    private LinearLayout contentView;

    /**
     * Gets its AuditState.REFUSE state, reason and actions only in showAuditStateView.
     */
    private ItemAuditView auditStateView;

    /**
     * Person section: mLlpersonInfo is the confirm prompt, shown until the user taps
     * personTvCheck; the detail rows and photos stay hidden until then.
     */
    private LinearLayout llPersonLayout;
    private View mLlpersonInfo;
    private TextView personTvCheck;
    private TextView personReason;
    private ItemTvTvLayout personTypeLayout;
    private ItemTvTvLayout personRealNameLayout;
    private ItemTvTvLayout personTypeNumberLayout;
    private LinearLayout personPhotoLayout;
    private ViewPhotoCombination personForePhoto;
    private ViewPhotoCombination personBackPhoto;
    private ViewPhotoCombination personHandPhoto;

    /**
     * Main-qualification section, filled only by showMainView.
     */
    private LinearLayout llMainLayout;
    private TextView mainReason;
    private ItemTvTvLayout mainTypeLayout;
    private ItemTvTvLayout mainCompanyNameLayout;
    private ItemTvTvLayout mainLegalPersonLayout;
    private ItemTvTvLayout mainCompanyAddressLayout;
    private ItemTvTvLayout mainTypeNumberLayout;
    private ItemTvTvLayout mainValidTimeLayout;
    private ItemTvRvLayout mainPhotoLayout;

    /**
     * Business-qualification section, filled only by showBizView; it also carries business-scope
     * rows that open further screens.
     */
    private LinearLayout llBizLayout;
    private TextView bizReason;
    private ItemTvTvLayout bizTypeLayout;
    private ItemTvTvLayout bizCompanyNameLayout;
    private ItemTvTvLayout bizLegalPersonLayout;
    private ItemTvTvLayout bizCompanyAddressLayout;
    private ItemTvTvLayout bizTypeNumberLayout;
    private ItemTvTvLayout bizValidTimeLayout;
    private ItemTvTvLayout businessScopeLayout;
    private ItemTvTvLayout businessScopeDescLayout;
    private ItemTvTvLayout bizMainBusinessLayout;
    private ItemTvTvLayout bizBusinessModeLayout;
    private ItemTvRvLayout bizPhotoLayout;

    /**
     * Other-qualification section, a list driven by adapter rather than fixed rows.
     */
    private RelativeLayout llOtherLayout;
    private RecyclerView otherRv;
    /**
     * Created once in createContentView and reused; showOtherView replaces its data and click
     * listener on each call.
     */
    private OtherQualificationListAdapter adapter;

    /**
     * 数据
     */
    private TotalQualificationEntity entity;

    /**
     * 主持
     */
    private PresenterShopQualificationAuditRefuse presenter;

    /**
     * Every field above is assigned here, so this must have run before any presenter callback
     * arrives, since the callbacks dereference these views without null checks.
     */
    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_qualification_shop_audit, null);
        netView = view.findViewById(R.id.net_empty_view);
        contentView = view.findViewById(R.id.content_view);
        auditStateView = view.findViewById(R.id.audit_state);

        // The person, main and biz sections reuse the same child ids (tv_reason, type, type_number
        // and others), so each lookup is scoped to its section container; a lookup on the root
        // view would only ever find the first match.
        llPersonLayout = view.findViewById(R.id.ll_person);
        mLlpersonInfo = llPersonLayout.findViewById(R.id.ll_check_info);
        personTvCheck = llPersonLayout.findViewById(R.id.tv_confirm_info);
        personReason = llPersonLayout.findViewById(R.id.tv_reason);
        personTypeLayout = llPersonLayout.findViewById(R.id.type);
        personRealNameLayout = llPersonLayout.findViewById(R.id.real_name);
        personTypeNumberLayout = llPersonLayout.findViewById(R.id.type_number);
        personPhotoLayout = llPersonLayout.findViewById(R.id.ll_photo);
        personForePhoto = llPersonLayout.findViewById(R.id.fore_photo);
        personBackPhoto = llPersonLayout.findViewById(R.id.back_photo);
        personHandPhoto = llPersonLayout.findViewById(R.id.hand_photo);
        // Enabled once here so the identity photos set later in showPersonView can be opened
        // large.
        personForePhoto.setCanSeeBigImage(true);
        personBackPhoto.setCanSeeBigImage(true);
        personHandPhoto.setCanSeeBigImage(true);

        llMainLayout = view.findViewById(R.id.ll_main);
        mainReason = llMainLayout.findViewById(R.id.tv_reason);
        mainTypeLayout = llMainLayout.findViewById(R.id.type);
        mainCompanyNameLayout = llMainLayout.findViewById(R.id.company_name);
        mainLegalPersonLayout = llMainLayout.findViewById(R.id.legal_person);
        mainCompanyAddressLayout = llMainLayout.findViewById(R.id.company_address);
        mainTypeNumberLayout = llMainLayout.findViewById(R.id.type_number);
        mainValidTimeLayout = llMainLayout.findViewById(R.id.valid_time);
        mainPhotoLayout = llMainLayout.findViewById(R.id.qualification_photo);
        // The photo list inside the main section gets the same large-image setting as the person
        // photos.
        mainPhotoLayout.getRvContent().setCanSeeBigImage(true);

        llBizLayout = view.findViewById(R.id.ll_biz);
        bizReason = llBizLayout.findViewById(R.id.tv_reason);
        bizTypeLayout = llBizLayout.findViewById(R.id.type);
        bizCompanyNameLayout = llBizLayout.findViewById(R.id.company_name);
        bizLegalPersonLayout = llBizLayout.findViewById(R.id.legal_person);
        bizCompanyAddressLayout = llBizLayout.findViewById(R.id.company_address);
        bizTypeNumberLayout = llBizLayout.findViewById(R.id.type_number);
        bizValidTimeLayout = llBizLayout.findViewById(R.id.valid_time);
        bizMainBusinessLayout = llBizLayout.findViewById(R.id.business_main);
        bizBusinessModeLayout = llBizLayout.findViewById(R.id.business_mode);
        businessScopeLayout = llBizLayout.findViewById(R.id.business_scope);
        businessScopeDescLayout = llBizLayout.findViewById(R.id.business_scope_desc);
        bizPhotoLayout = llBizLayout.findViewById(R.id.qualification_photo);
        bizPhotoLayout.getRvContent().setCanSeeBigImage(true);

        llOtherLayout = view.findViewById(R.id.ll_other);
        otherRv = llOtherLayout.findViewById(R.id.rv);
        adapter = new OtherQualificationListAdapter(this, 1, 0);
        otherRv.setAdapter(adapter);

        // All four qualification sections start hidden, and only those the presenter reports
        // through showPersonView, showMainView, showBizView or showOtherView become visible.
        llPersonLayout.setVisibility(View.GONE);
        llMainLayout.setVisibility(View.GONE);
        llBizLayout.setVisibility(View.GONE);
        llOtherLayout.setVisibility(View.GONE);

        // onClick reloads only when the clicked view has the id basic_net_btn, so this button must
        // carry that id for retry to work.
        netView.getButton().setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_info_refuse);
    }

    /**
     * The order matters: the entity must be read before loadData passes it on, and the presenter
     * must exist before loadData calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        // The cast yields null when the activity is started without this extra; that null is
        // passed on to presenter.load unchanged.
        entity = (TotalQualificationEntity) getIntent().getSerializableExtra("QualificationEntity");
    }

    /**
     * 初始化view
     */
    private void initView(Bundle savedInstanceState) {
        // The presenter receives this activity as its UI and drives the show* and goto* methods
        // below.
        presenter = new PresenterShopQualificationAuditRefuse(this);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        presenter.load(entity);
    }

    @Override
    public void onClick(View v) {
        // Retry passes the same entity object read at start-up; the intent is not read again.
        if (v.getId() == R.id.basic_net_btn) {
            //重新加载
            presenter.load(entity);
        }
    }

    @Override
    public void showLoading() {
        // Both content and empty views are hidden so only the base class loading indicator is
        // visible.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Visibility is not restored here; the next show* or showEmptyView call decides which view
        // appears.
        super.hideLoading();
    }

    @Override
    public void showEmptyView() {
        // Shows the net view, whose button was wired in createContentView to reload through
        // onClick.
        contentView.setVisibility(View.GONE);
        netView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.showLong(this, message);
    }

    @Override
    public void showAuditStateView(String reason, Runnable... runnables) {
        // The runnables are forwarded unchanged to auditStateView as its actions; the varargs
        // array may be empty.
        netView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        auditStateView.setState(AuditState.REFUSE, reason, runnables);
    }

    @Override
    public void showTitle() {
        // Shop-level sections are looked up from getContentView on each call instead of being
        // cached in fields.
        View shopTitle = getContentView().findViewById(R.id.tv_shop_info);
        shopTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShopNameView(String reason, String shopName) {
        // ll_shop_name is found from the root, but tv_reason is looked up inside it because every
        // section has its own tv_reason.
        View shopName_ll = getContentView().findViewById(R.id.ll_shop_name);
        TextView tv_reason = shopName_ll.findViewById(R.id.tv_reason);
        ItemTvTvLayout shop_name = shopName_ll.findViewById(R.id.shop_name);
        shopName_ll.setVisibility(View.VISIBLE);
        // Rows are hidden first and shown again only for non-empty values, so a later call with an
        // empty value also hides a row left visible by an earlier call.
        shop_name.setVisibility(View.GONE);
        // The reason is formatted into audit_refuse_reason on every call, even when the value rows
        // below stay hidden.
        tv_reason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        if (!TextUtils.isEmpty(shopName)) {
            shop_name.setVisibility(View.VISIBLE);
            shop_name.getTvContent().setText(shopName);
        }
    }

    @Override
    public void showShopCatagoryView(String reason, String category,
                                     String businessCircle, final List<ShopArrangeMo.Detail> arrangeMoList) {
        View shopCategory_ll = getContentView().findViewById(R.id.ll_shop_catagory);
        TextView tv_reason = shopCategory_ll.findViewById(R.id.tv_reason);
        ItemTvTvLayout shop_catagory = shopCategory_ll.findViewById(R.id.shop_catagory);
        ItemTvTvLayout shop_biz = shopCategory_ll.findViewById(R.id.shop_biz);
        ItemTvTvLayout shop_arrange = shopCategory_ll.findViewById(R.id.shop_arrange);
        shopCategory_ll.setVisibility(View.VISIBLE);
        // The category, business-circle and arrange rows each follow the same hide-then-show rule,
        // so any subset of them can be visible.
        shop_catagory.setVisibility(View.GONE);
        shop_biz.setVisibility(View.GONE);
        shop_arrange.setVisibility(View.GONE);
        tv_reason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        if (!TextUtils.isEmpty(category)) {
            shop_catagory.setVisibility(View.VISIBLE);
            shop_catagory.getTvContent().setText(category);
        }
        if (!TextUtils.isEmpty(businessCircle)) {
            shop_biz.setVisibility(View.VISIBLE);
            shop_biz.getTvContent().setText(businessCircle);
        }
        // The arrange row shows a count, not the entries: a list of 3 details formats
        // shop_arrange1 with 3, and tapping it opens ActivityShopArrange with the full list.
        if (!CollectionUtil.isEmpty(arrangeMoList)) {
            shop_arrange.setVisibility(View.VISIBLE);
            shop_arrange.getTvContent().setText(ResUtil.getStringRes(R.string.shop_arrange1, arrangeMoList.size()));
            shop_arrange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new ArrayList is built from the captured list on each tap, so the next
                    // screen always receives an ArrayList whatever list type the presenter passed.
                    ActivityShopArrange.start(ActivityShopQualificationAuditRefuse.this, new ArrayList<ShopArrangeMo.Detail>(arrangeMoList));
                }
            });
        }
    }

    @Override
    public void showShopAddressView(String reason, String walmartAddress, double latitude, double longitude) {
        View shopAddress_ll = getContentView().findViewById(R.id.ll_shop_address);
        TextView tv_reason = shopAddress_ll.findViewById(R.id.tv_reason);
        ItemTvTvLayout shop_address = shopAddress_ll.findViewById(R.id.shop_address);
        ItemTvTvLayout shop_local = shopAddress_ll.findViewById(R.id.shop_local);

        shopAddress_ll.setVisibility(View.VISIBLE);
        shop_address.setVisibility(View.GONE);
        shop_local.setVisibility(View.GONE);
        tv_reason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        // The address row is shown only for a non-empty address string; the coordinates are
        // checked separately below.
        if (!TextUtils.isEmpty(walmartAddress)) {
            shop_address.setVisibility(View.VISIBLE);
            shop_address.getTvContent().setText(walmartAddress);
        }
        // The location row is shown when either coordinate is non-zero, so (0, 0) counts as no
        // location, while latitude 0 with longitude 116.4 is still shown.
        if (latitude != 0 || longitude != 0) {
            shop_local.setVisibility(View.VISIBLE);
            // Single line with an end ellipsis keeps the formatted coordinate pair to one row when
            // it is long.
            shop_local.getTvContent().setSingleLine(true);
            shop_local.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
            shop_local.getTvContent()
                    .setText(ResUtil.getStringRes(R.string.shop_local_format, latitude, longitude));
        }
    }

    @Override
    public void showShopLogoView(String reason, List<BeanImageWithTitle> logoUrl) {
        View shopLogo_ll = getContentView().findViewById(R.id.ll_shop_logo);
        TextView tv_reason = shopLogo_ll.findViewById(R.id.tv_reason);
        ViewLogoContainer viewLogoContainer = shopLogo_ll.findViewById(R.id.shop_logo);
        shopLogo_ll.setVisibility(View.VISIBLE);
        viewLogoContainer.setVisibility(View.GONE);
        tv_reason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));

        // The logo container stays hidden for a null or empty list; otherwise it receives the
        // whole list.
        if (!CollectionUtil.isEmpty(logoUrl)) {
            viewLogoContainer.setVisibility(View.VISIBLE);
            viewLogoContainer.setList(logoUrl);
        }

    }

    @Override
    public void showShopFaceView(String reason, List<BeanImageWithTitle> frontUrl) {
        View shopFace_ll = getContentView().findViewById(R.id.ll_shop_face);
        TextView tv_reason = shopFace_ll.findViewById(R.id.tv_reason);
        ItemTvRvLayout shopPhoto = shopFace_ll.findViewById(R.id.shop_photo);
        // ll_shop_face and ll_shop_inner both hold a view with id shop_photo, so the title is set
        // per section here to tell them apart.
        shopPhoto.getTvTitle().setText(ResUtil.getStringRes(R.string.shop_fore_photo));
        shopPhoto.getRvContent().setCanSeeBigImage(true);
        shopFace_ll.setVisibility(View.VISIBLE);
        shopPhoto.setVisibility(View.GONE);
        tv_reason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        // The photo row stays hidden when the list is null or empty, leaving only the reason text
        // in the section.
        if (!CollectionUtil.isEmpty(frontUrl)) {
            shopPhoto.setVisibility(View.VISIBLE);
            shopPhoto.getRvContent().setCanSeeBigImage(true);
            shopPhoto.getRvContent().setDataWithTitleForSingleLine(frontUrl, 3);
        }
    }

    @Override
    public void showShopInnerView(String reason, List<BeanImageWithTitle> innerUrl) {
        View shopInner_ll = getContentView().findViewById(R.id.ll_shop_inner);
        TextView tv_reason = shopInner_ll.findViewById(R.id.tv_reason);
        ItemTvRvLayout shopPhoto = shopInner_ll.findViewById(R.id.shop_photo);
        // Same layout as the face section; only the container id, title string and image list
        // differ.
        shopPhoto.getTvTitle().setText(ResUtil.getStringRes(R.string.shop_lobby_photo));
        shopPhoto.getRvContent().setCanSeeBigImage(true);
        shopInner_ll.setVisibility(View.VISIBLE);
        shopPhoto.setVisibility(View.GONE);
        tv_reason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        if (!CollectionUtil.isEmpty(innerUrl)) {
            shopPhoto.setVisibility(View.VISIBLE);
            shopPhoto.getRvContent().setCanSeeBigImage(true);
            shopPhoto.getRvContent().setDataWithTitleForSingleLine(innerUrl, 3);
        }
    }

    @Override
    public void showQualificationTitle() {
        View qualification_title = getContentView().findViewById(R.id.tv_qualification_info);
        qualification_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPersonView(boolean checked, final String reason, final String typeName, final String realName, final String typeNumber, final List<BeanImageWithTitle> forePhoto, final List<BeanImageWithTitle> backPhoto, final List<BeanImageWithTitle>
            handPhoto) {
        // With checked false, the confirm prompt is shown and every detail row stays hidden even
        // when its value is set; with checked true, the prompt is hidden and each non-empty row
        // appears. For example, typeName "A" gets its text in both cases but becomes visible only
        // after the tap.
        personReason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        {
            netView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            llPersonLayout.setVisibility(View.VISIBLE);
            //人员信息核实
            mLlpersonInfo.setVisibility(checked ? View.GONE : View.VISIBLE);
            //信息
            personTypeLayout.setVisibility(View.GONE);
            personRealNameLayout.setVisibility(View.GONE);
            personTypeNumberLayout.setVisibility(View.GONE);
            personPhotoLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(typeName)) {
                personTypeLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                personTypeLayout.getTvContent().setText(typeName);
            }
            if (!TextUtils.isEmpty(realName)) {
                personRealNameLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                personRealNameLayout.getTvContent().setText(realName);
            }
            if (!TextUtils.isEmpty(typeNumber)) {
                personTypeNumberLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                personTypeNumberLayout.getTvContent().setText(typeNumber);
            }
            // The photo group appears if any of the three lists is non-empty; each photo view gets
            // data only from its own list, so an empty list leaves that view as it was.
            if (!CollectionUtil.isEmpty(forePhoto) || !CollectionUtil.isEmpty(backPhoto) || !CollectionUtil.isEmpty(handPhoto)) {
                personPhotoLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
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
            //核对
            personTvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPersonView(true, reason, typeName, realName, typeNumber, forePhoto,
                            backPhoto, handPhoto);

                }
            });
        }
    }

    @Override
    public void showMainView(String reason,
                             String type,
                             String companyName,
                             String legalPerson,
                             String companyAddress,
                             String typeNumber,
                             String validTime,
                             List<BeanImageWithTitle> photos) {
        // Follows the same hide-then-show pattern as the person section, but without the confirm
        // step: each non-empty value is shown at once.
        mainReason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        {
            netView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            llMainLayout.setVisibility(View.VISIBLE);
            //信息
            mainTypeLayout.setVisibility(View.GONE);
            mainCompanyNameLayout.setVisibility(View.GONE);
            mainLegalPersonLayout.setVisibility(View.GONE);
            mainCompanyAddressLayout.setVisibility(View.GONE);
            mainTypeNumberLayout.setVisibility(View.GONE);
            mainValidTimeLayout.setVisibility(View.GONE);
            // The photo row is hidden too, so an earlier call's photos do not stay visible when
            // this call has none.
            mainPhotoLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(type)) {
                mainTypeLayout.setVisibility(View.VISIBLE);
                mainTypeLayout.getTvContent().setText(type);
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
            // The photo list is shown only when it has at least one image.
            if (!CollectionUtil.isEmpty(photos)) {
                mainPhotoLayout.setVisibility(View.VISIBLE);
                mainPhotoLayout.getRvContent().setDataWithTitleForSingleLine(photos, 3);
            }
        }
    }

    @Override
    public void showBizView(String reason,
                            String type,
                            String companyName,
                            String legalPerson,
                            String companyAddress,
                            String typeNumber,
                            String validTime,
                            String enterpriseBusinessScope,
                            List<BeanImageWithTitle> photos,
                            String mainBusiness,
                            String businessMode,
                            String businessScopeDesc) {

        // The biz section opens like the main section, with extra scope, main-business and mode
        // rows.
        bizReason.setText(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        {
            netView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            llBizLayout.setVisibility(View.VISIBLE);
            //信息
            bizTypeLayout.setVisibility(View.GONE);
            bizCompanyNameLayout.setVisibility(View.GONE);
            bizLegalPersonLayout.setVisibility(View.GONE);
            bizCompanyAddressLayout.setVisibility(View.GONE);
            bizTypeNumberLayout.setVisibility(View.GONE);
            bizValidTimeLayout.setVisibility(View.GONE);
            // The main-business and mode rows are missing from this reset list, so their
            // visibility is left as the layout defines it.
            businessScopeLayout.setVisibility(View.GONE);
            businessScopeDescLayout.setVisibility(View.GONE);
            bizPhotoLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(type)) {
                bizTypeLayout.setVisibility(View.VISIBLE);
                bizTypeLayout.getTvContent().setText(type);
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
            // Unlike the other rows, these two are set whenever the value is non-null, so an empty
            // string still overwrites the text.
            if (mainBusiness != null)
                bizMainBusinessLayout.getTvContent().setText(mainBusiness);
            if (businessMode != null)
                bizBusinessModeLayout.getTvContent().setText(businessMode);

            // The scope row is limited to two lines, and tapping it hands control to
            // presenter.toBusinessScope rather than opening a screen directly.
            if (!TextUtils.isEmpty(enterpriseBusinessScope)) {
                businessScopeLayout.setVisibility(View.VISIBLE);
                businessScopeLayout.getLine().setVisibility(View.VISIBLE);
                businessScopeLayout.getTvContent().setText(enterpriseBusinessScope);
                businessScopeLayout.getTvContent().setMaxLines(2);
                businessScopeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.toBusinessScope();
                    }
                });
            }
            // The description row allows up to ten lines and has no click action.
            if (!TextUtils.isEmpty(businessScopeDesc)) {
                businessScopeDescLayout.setVisibility(View.VISIBLE);
                businessScopeDescLayout.getLine().setVisibility(View.VISIBLE);
                businessScopeDescLayout.getTvContent().setText(businessScopeDesc);
                businessScopeDescLayout.getTvContent().setMaxLines(10);
            }
            if (!CollectionUtil.isEmpty(photos)) {
                bizPhotoLayout.setVisibility(View.VISIBLE);
                bizPhotoLayout.getRvContent().setDataWithTitleForSingleLine(photos, 3);
            }
        }
    }

    @Override
    public void showOtherView(final String reason,
                              final List<OtherQualificationEntity> entities) {
        // The formatted reason is handed to the adapter instead of a TextView in this activity.
        adapter.setReason(ResUtil.getStringRes(R.string.audit_refuse_reason, reason));
        {
            netView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            llOtherLayout.setVisibility(View.VISIBLE);
            // The adapter gets the new list before its listener is replaced, and the click index i
            // is used directly on the same entities list, so adapter positions must match list
            // indexes.
            adapter.updateDataSetChanged(entities);
            adapter.setOnItemActionListener(new BaseRvAdapter.OnItemActionXListener() {
                @Override
                public void onClick(Context context, int i, Object... objects) {
                    // Opens ActivityOtherQualification with the entity at the tapped position.
                    ActivityOtherQualification.start(ActivityShopQualificationAuditRefuse.this, entities.get(i));
                }
            });
        }
    }

    @Override
    public void gotoAuditRefuse(TotalQualificationEntity entity) {
        // Opens the edit screen with the given entity and finishes this one, so pressing back from
        // the edit screen does not return here.
        ActivityShopQualificationEdit.start(this, entity);
        finish();
    }

    @Override
    public void gotoBusinessScope(BizQualificationEntity bizQualificationEntity) {
        // The result of getBusinessScopeList is cast to a raw ArrayList, so it must actually be an
        // ArrayList or the cast throws ClassCastException.
        FoodBusinessScopeActivity.startActivity(this, (ArrayList) FoodBusinessScopeUtil.getBusinessScopeList(bizQualificationEntity.getEntBusinessScope(),
                bizQualificationEntity.getFoodBusinessScopeMoList()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to clean up after the base class, then cleared so this destroyed
        // activity holds no reference to it.
        presenter.onDestory();
        presenter = null;
    }
}
