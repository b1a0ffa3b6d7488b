/*
 * Activity screen where a merchant edits shop details and qualification records and submits them.
 * The entity comes from the launching intent, or from saved state, and is handed to
 * PresenterShopQualificationEdit, which holds the edits and calls back through the show… and goto…
 * methods of its UI interface. Taps go to presenter click methods. Those open wheel dialogs or
 * start sub-editors under distinct request codes, and onActivityResult routes each result to the
 * matching presenter update method. Separately, the required-qualification list is fetched over
 * MtopService by business id, stored on the intent entity and rendered as a tip line by
 * mustAptitudeType.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.location.ShopLocationActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterShopQualificationEdit;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.XDialog;
import com.baidu.lbs.xinlingshou.model.MustAptitudeTypeMo;
import com.baidu.lbs.xinlingshou.model.QualificationCityMo;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.model.ShopBizMo;
import com.baidu.lbs.xinlingshou.model.ShopCategoryMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.logo_photo.ViewLogoContainer;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AlertMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * desc:商户资质填写页面
 *
 */

public class ActivityShopQualificationEdit extends BaseTitleActivity implements PresenterShopQualificationEdit.UI, View.OnClickListener,
        ItemTvEdLayout.TextWatcher, OnCancelClickListener, OnOkClickListener {
    /**
     * Bundle key for the presenter's current entity, written in onSaveInstanceState and read back
     * in initView when the activity is recreated.
     */
    public static final String QUALIFICATION_ENTITY_NEW = "QualificationEntityNew";
    /**
     * Request code for the non-guide other-qualification editor; onActivityResult routes its
     * result to updateOtherQualification1 rather than updateOtherQualification.
     */
    public static final int OTHER_QUALIFICATION_REQUEST_CODE1 = 71;
    private static final String TAG = ActivityShopQualificationEdit.class.getSimpleName();
    private static final int PERSON_QUALIFICATION_REQUEST_CODE = 4;
    private static final int MAIN_QUALIFICATION_REQUEST_CODE = 5;
    private static final int BIZ_QUALIFICATION_REQUEST_CODE = 6;
    private static final int OTHER_QUALIFICATION_REQUEST_CODE = 7;
    private static final int QUALIFICATION_ADDRESS_REQUEST_CODE = 8;
    /**
     * The three photo request codes are also given to the photo widgets as their ids in
     * createContentView, and onActivityResult switches on the same values to pick type bits and
     * hashes for the returned images.
     */
    public static final int SHOP_FORE_PHOTO_REQUEST_CODE = 9;
    public static final int SHOP_LOBBY_PHOTO_REQUEST_CODE = 10;
    public static final int SHOP_LOGO_PHOTO_REQUEST_CODE = 11;
    private static final int SHOP_LOCAL_REQUEST_CODE = 3;
    private static final int SHOP_ARRANGE_REQUEST_CODE = 2;
    private TotalQualificationEntity entity;
    private PresenterShopQualificationEdit presenter;
    private NiceDialog mPermissionDialog;
    private LinearLayout shopReasonLayout;
    private TextView tvReason;
    private ItemTvEdLayout shopNameLayout;
    private ItemTvTvLayout shopIdLayout;
    private ItemTvTvLayout shopCatagotyLayout;
    private ItemTvTvLayout shopBizLayout;
    private ItemTvTvLayout shopAddressRegionLayout;
    private ItemTvTvLayout shopAddressLayout;
    private ItemTvTvLayout shopLocalLayout;
    private ViewLogoContainer shopLogoLayout;
    private ItemTvRvLayout shopForePhotoLayout;
    private ItemTvRvLayout shopLobbyPhotoLayout;
    private ItemTvTvLayout personLayout;
    private ItemTvTvLayout mainLayout;
    private ItemTvTvLayout bizLayout;
    private ItemTvTvLayout otherLayout;
    private TextView tvCommonProblem;
    private TextView tvRuleDescription;
    private TextView tvTipsQualification;

    /**
     * Puts the entity under the key "QualificationEntity", which initVariable reads back; it
     * starts the activity without a request code, so this screen returns no result to the caller.
     */
    public static void start(Activity activity, TotalQualificationEntity entity) {
        Intent intent = new Intent(activity, ActivityShopQualificationEdit.class);
        intent.putExtra("QualificationEntity", entity);
        activity.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        // Inflates the layout, caches the rows the callbacks update, and wires click listeners for
        // the shop rows, submit button and two help links. The four qualification rows get their
        // listener only when their show…QualificationView callback runs.
        View view = View.inflate(this, R.layout.activity_qualification_shop_edit, null);
        shopReasonLayout = (LinearLayout) view.findViewById(R.id.ll_shop_refuse);
        tvReason = (TextView) view.findViewById(R.id.tv_shop_refuse_reason);

        shopNameLayout = (ItemTvEdLayout) view.findViewById(R.id.shop_name);//门店名称
        // Shop name input is capped at 20 characters; edits reach the presenter through
        // itemAfterTextChanged once showShopView attaches the watcher.
        shopNameLayout.setMaxLength(20);
        shopIdLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_id);//门店ID
        shopCatagotyLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_catagory);//门店类别
        shopBizLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_biz);//门店业态
        shopAddressRegionLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_address_region);//门店地址所在地区
        shopAddressRegionLayout.getLine().setVisibility(View.GONE);//地址所在地区---不可修改了
        shopAddressLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_address);//门店地址
        shopLocalLayout = (ItemTvTvLayout) view.findViewById(R.id.shop_local);//门店位置


        shopLogoLayout = (ViewLogoContainer) view.findViewById(R.id.shop_logo);//门店Logo
        shopLogoLayout.setViewId(SHOP_LOGO_PHOTO_REQUEST_CODE);
        shopForePhotoLayout = (ItemTvRvLayout) view.findViewById(R.id.shop_fore_photo);//门口照片
        shopForePhotoLayout.getRvContent().setCanSeeBigImage(true);
        shopForePhotoLayout.getRvContent().setViewPhotoCombinationId(SHOP_FORE_PHOTO_REQUEST_CODE);
        // Deleting a door photo only notifies the presenter with the PHOTO_FORE type; the list
        // shown is refreshed when the presenter calls showForePhotoView.
        shopForePhotoLayout.getRvContent().setXListener(new ViewPhotoCombination.XListener() {
            @Override
            public void onDelete(BeanImageCanAdd beanImageCanAdd) {
                presenter.updateQualificationPhotosByDelete(QualificationConst.Type.PHOTO_FORE, beanImageCanAdd);
            }
        });
        shopLobbyPhotoLayout = (ItemTvRvLayout) view.findViewById(R.id.shop_lobby_photo);//大厅照片
        shopLobbyPhotoLayout.getRvContent().setCanSeeBigImage(true);
        shopLobbyPhotoLayout.getRvContent().setViewPhotoCombinationId(SHOP_LOBBY_PHOTO_REQUEST_CODE);
        // Same delete path as the door photos, tagged PHOTO_LOBBY so the presenter updates the
        // lobby list instead.
        shopLobbyPhotoLayout.getRvContent().setXListener(new ViewPhotoCombination.XListener() {
            @Override
            public void onDelete(BeanImageCanAdd beanImageCanAdd) {
                presenter.updateQualificationPhotosByDelete(QualificationConst.Type.PHOTO_LOBBY, beanImageCanAdd);
            }
        });

        personLayout = (ItemTvTvLayout) view.findViewById(R.id.person_qualification);//个体工商户资质
        mainLayout = (ItemTvTvLayout) view.findViewById(R.id.main_qualification);//主体资质
        bizLayout = (ItemTvTvLayout) view.findViewById(R.id.biz_qualification);//行业资质
        otherLayout = (ItemTvTvLayout) view.findViewById(R.id.other_qualification);//其他资质
        tvCommonProblem = (TextView) view.findViewById(R.id.tv_common_problem);//常见问题
        tvRuleDescription = (TextView) view.findViewById(R.id.tv_rule_description);//审核规则说明
        tvTipsQualification=(TextView)view.findViewById(R.id.tv_tips_qualification);

        Button submit = (Button) view.findViewById(R.id.bn_submit);//提交按钮

        shopCatagotyLayout.setOnClickListener(this);
        shopBizLayout.setOnClickListener(this);
        shopAddressRegionLayout.setOnClickListener(this);
        shopAddressLayout.setOnClickListener(this);
        shopLocalLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
        tvCommonProblem.setOnClickListener(this);
        tvRuleDescription.setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.shop_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initVariable must run before initView, because initView reads the entity field for its
        // business id.
        super.onCreate(savedInstanceState);
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        Intent intent = getIntent();
        // The field always holds the intent's copy, even after recreation; the restored copy from
        // the bundle goes only to the presenter.
        entity = (TotalQualificationEntity) intent.getSerializableExtra("QualificationEntity");
    }

    private void initView(Bundle savedInstanceState) {

        // When recreated, the presenter is seeded from the saved bundle so unsubmitted edits
        // survive; otherwise it starts from the intent entity.
        presenter = new PresenterShopQualificationEdit(this);
        if (savedInstanceState != null) {
            presenter.init((TotalQualificationEntity) savedInstanceState.get(QUALIFICATION_ENTITY_NEW));
        } else {
            presenter.init(entity);
        }

        // Renders the tip from whatever required list the intent entity already carries, before
        // the network reply arrives.
        mustAptitudeType(entity);

        //按行业获取必填资质信息
        MtopService.mustAptitudeType(entity.getShopEntity().getBusinessId(),new MtopDataListCallback<MustAptitudeTypeMo>(){
            @Override
            public void onRequestComplete(final String action, final String returnCode, final List<MustAptitudeTypeMo> data, final int totalCount) {
                // The reply is copied into a fresh list and set on the field entity, then the tip
                // is redrawn; a null reply or null entity leaves the earlier tip in place.
                if (entity != null && data != null) {
                    List<MustAptitudeTypeMo> temp = new ArrayList<>();
                    temp.addAll(data);
                    entity.setMustAptitudeTypeList(temp);
                    mustAptitudeType(entity);
                }
            }

            @Override
            public void onCallError(final int action, final MtopResponse response, final String errMsg, final Object data) {
                // Failures are left to the base callback, so the tip keeps its previous state.
                super.onCallError(action, response, errMsg, data);
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(QUALIFICATION_ENTITY_NEW, presenter.getEntity());
    }

    @Override
    public void onClick(View v) {
        // The two help links are handled before the switch and return early; each opens an in-app
        // web page through ERouter.
        int id = v.getId();
        if (id == R.id.tv_common_problem) {
          //常见问题
          ERouter.route(mContext,"shopkeeper://native?pageName=webview.com&title=\u5e38\u89c1\u95ee\u9898&url=https://forms.example/o/apply-common-problem#/");
          return;
        } else if (id == R.id.tv_rule_description) {
          //审核规则说明
          ERouter.route(mContext,"shopkeeper://native?pageName=webview.com&title=\u5ba1\u6838\u89c4\u5219\u8bf4\u660e&url=https://rules.example/alsc-risk-rule-center-fe/?spm=a2ogi.12414834.0.0.529c2781yrflgv#/RulesOverview/Detail/33");
          return;
        }

        // Remaining ids are delegated to the presenter, which answers through the show… or goto…
        // callbacks. Submit passes the field entity, which came from the intent.
        switch (v.getId()) {
            case R.id.shop_catagory://门店分类
                presenter.clickShopCategory();
                break;
            case R.id.shop_arrange://营业时间
                presenter.clickShopArrange();
                break;
            case R.id.shop_biz://门店业态
                presenter.clickShopBiz();
                break;
            case R.id.shop_address_region://门店地址所在地区
                presenter.clickAddressRegion();
                break;
            case R.id.shop_address://门店地址
                presenter.editAddress();
                break;
            case R.id.shop_local://门店位置
                presenter.editLocal();
                break;
            case R.id.person_qualification://个体工商户资质
                presenter.clickPersonQualification();
                break;
            case R.id.main_qualification://主体资质
                presenter.clickMainQualification();
                break;
            case R.id.biz_qualification://行业资质
                presenter.clickBizQualification();
                break;
            case R.id.other_qualification://其他资质
                presenter.clickOtherQualification();
                break;
            case R.id.bn_submit://提交资质
                presenter.clickSubmit(entity);
                break;
        }
    }

    @Override
    protected void onLeftClick() {
        presenter.clickBack(entity);
    }

    @Override
    public void itemAfterTextChanged(View v, Editable s) {
        switch (v.getId()) {
            case R.id.shop_name://门店名称
                presenter.updateName(s.toString());
                break;
        }
    }

    @Override
    public void onCancelClick(@NonNull NiceDialog niceDialog, @NonNull View view) {
        finish();
    }

    @Override
    public void onOkClick(@NonNull NiceDialog niceDialog, @NonNull View view) {
        niceDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertMessage.showLong(this, message);
    }

    @Override
    public void showMessageDialog(int code, String message) {
        DialogUtil.showSubmitError(this, message, ResUtil.getStringRes(R.string.pop_i_know), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... params) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showShopView(boolean willEdit, String reason, String name, String shopId, String catagory, String biz, String arrange, String addressRegion, String address, String local, boolean willEditLogo, List<BeanImageWithTitle> shopLogos, List<BeanImageCanAdd> forePhotos, List<BeanImageCanAdd> lobbyPhotos) {

        shopReasonLayout.setVisibility(View.GONE);

        shopNameLayout.setContentText(name);//门店名称
        // The tip view is given the shop name here; mustAptitudeType also writes this view, either
        // replacing the text or hiding it.
        tvTipsQualification.setText(name);
        shopNameLayout.setItemTextWatcher(this);//可输入
        shopIdLayout.getTvContent().setText(shopId);//门店ID
        shopIdLayout.getTvContent().setTextColor(ResUtil.getColor(R.color.grey_dark));//门店ID--不可输入
        // An empty category or business type shows the localized "select" placeholder instead of a
        // blank row.
        shopCatagotyLayout.getTvContent().setText(!TextUtils.isEmpty(catagory) ? catagory : ResUtil.getStringRes(R.string.select));//门店类别
        shopBizLayout.getTvContent().setText(!TextUtils.isEmpty(biz) ? biz : ResUtil.getStringRes(R.string.select));//门店业态
        shopAddressRegionLayout.getTvContent().setText(addressRegion);//门店地址所在地区--不可修改了
        shopAddressRegionLayout.getLine().setVisibility(View.GONE);
        shopAddressLayout.getTvContent().setText(address);//门店地址
        // Address and location are kept to one line and cut with an ellipsis at the end, so long
        // text does not grow the row.
        shopAddressLayout.getTvContent().setSingleLine(true);
        shopAddressLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);
        shopLocalLayout.getTvContent().setText(local);//门店位置
        shopLocalLayout.getTvContent().setSingleLine(true);
        shopLocalLayout.getTvContent().setEllipsize(TextUtils.TruncateAt.END);

        shopLogoLayout.setShowRedStar(true);
        shopLogoLayout.setCanEdit(willEditLogo);//门店Logo
        shopLogoLayout.setList(shopLogos);//门店Logo
        // Both photo grids get the same two numeric arguments, 3 and 1, along with their editable
        // lists.
        shopForePhotoLayout.getRvContent().setDataCanEdit(forePhotos,3,1);//门口照片
        shopLobbyPhotoLayout.getRvContent().setDataCanEdit(lobbyPhotos,3,1);//大厅照片

    }


    @Override
    public void showShopCatagory(String catagory) {
        shopCatagotyLayout.getTvContent().setText(catagory);//门店类别
    }

    @Override
    public void showShopArrange(String arrange) {
    }

    @Override
    public void showShopBiz(String biz) {
        shopBizLayout.getTvContent().setText(biz);//门店业态
    }

    @Override
    public void showShopAddressRegion(String addressRegion) {
        shopAddressRegionLayout.getTvContent().setText(addressRegion);//门店地址所在地区
    }


    @Override
    public void showShopAddress(String address) {
        shopAddressLayout.getTvContent().setText(address);//门店地址
    }

    @Override
    public void showShopLocal(String local) {
        shopLocalLayout.getTvContent().setText(local);//门店位置
    }


    @Override
    public void showForePhotoView(List<BeanImageCanAdd> imgList) {
        shopForePhotoLayout.getRvContent().updateDataEdit(imgList);
    }

    @Override
    public void showLobbyPhotoView(List<BeanImageCanAdd> imgList) {
        shopLobbyPhotoLayout.getRvContent().updateDataEdit(imgList);
    }

    @Override
    public void showLogoPhotoView(List<BeanImageWithTitle> imgList) {
        shopLogoLayout.setList(imgList);//门店Logo
    }

    @Override
    public void showPersonQualificationView(QualificationConst.State state, QualificationConst.TimeState timeState) {
        personLayout.getTvContent().setText(state.toString());//审核状态
        personLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));//颜色
        personLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);//图标
        personLayout.getTvExpire().setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        personLayout.getTvExpire().setText(timeState.toString());//有效期状态
        personLayout.setOnClickListener(this);
    }

    @Override
    public void showMainQualificationView(QualificationConst.State state, QualificationConst.TimeState timeState) {
        mainLayout.getTvContent().setText(state.toString());//审核状态
        mainLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));
        mainLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);
        mainLayout.getTvExpire().setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        mainLayout.getTvExpire().setText(timeState.toString());//有效期状态
        mainLayout.setOnClickListener(this);
    }

    @Override
    public void showBizQualificationView(QualificationConst.State state, QualificationConst.TimeState timeState) {
        bizLayout.getTvContent().setText(state.toString());//审核状态
        bizLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));
        bizLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);
        bizLayout.getTvExpire().setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        bizLayout.getTvExpire().setText(timeState.toString());//有效期状态
        bizLayout.setOnClickListener(this);
    }

    @Override
    public void showOtherQualificationView(QualificationConst.State state, int size, QualificationConst.TimeState timeState) {
        // Not-uploaded and refused states show the bare state text; any other state appends the
        // count, so a size of 3 yields the state text followed by "3个".
        otherLayout.getTvContent().setText(state == QualificationConst.State.unLoad || state == QualificationConst.State.refuse ?
                state.toString() : String.format(Locale.getDefault(), "%s%s个", state.toString(), size));//审核状态
        otherLayout.getTvContent().setTextColor(QualificationUtil.getColor(true, state));
        otherLayout.getTvContent().setCompoundDrawablesWithIntrinsicBounds(null, null, QualificationUtil.getDrawable(true, state), null);
        otherLayout.getTvExpire().setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        otherLayout.getTvExpire().setText(timeState.toString());//有效期状态
        otherLayout.setOnClickListener(this);
    }

    @Override
    public void gotoCategoryView(List<ShopCategoryMo> list, ShopCategoryMo defaultItem) {
        // Opens a category wheel; OK passes the chosen ShopCategoryMo, the first callback
        // parameter, to the presenter, and cancel only dismisses.
        DialogUtil.showShopCatagoryWheel(this, list, defaultItem, ResUtil.getStringRes(R.string.ok),
                new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... params) {
                        dialog.dismiss();
                        presenter.updateShopCategory((ShopCategoryMo) params[0]);
                    }
                }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                    @Override
                    public void onClick(NiceDialog dialog, Object... params) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void gotoBizView(final List<ShopBizMo> list, final ShopBizMo defaultItem) {
        DialogUtil.showShopBizWheel(this, list, defaultItem, ResUtil.getStringRes(R.string.ok), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, final Object... params) {
                dialog.dismiss();
                // The presenter is updated first, then the required-qualification list is fetched
                // again for the new business id.
                presenter.updateShopBiz((ShopBizMo) params[0]);
                MtopService.mustAptitudeType(((ShopBizMo) params[0]).getId(),new MtopDataListCallback<MustAptitudeTypeMo>(){
                    @Override
                    public void onRequestComplete(final String action, final String returnCode, final List<MustAptitudeTypeMo> data, final int totalCount) {
                        if (entity != null && data != null) {
                            List<MustAptitudeTypeMo> temp = new ArrayList<>();
                            temp.addAll(data);
                            entity.setMustAptitudeTypeList(temp);
                            // On success the new list and the chosen business name are written to
                            // the field entity before redrawing, so the tip names the newly picked
                            // business.
                            entity.getShopEntity().setBusinessName(((ShopBizMo) params[0]).getName());
                            mustAptitudeType(entity);
                        }
                    }

                    @Override
                    public void onCallError(final int action, final MtopResponse response, final String errMsg, final Object data) {
                        super.onCallError(action, response, errMsg, data);
                    }
                });
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... params) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void gotoArrangeView(String arrange,ArrayList<ShopArrangeMo.Detail> details) {
        // Opens the business-hours editor for a result, but onActivityResult ignores
        // SHOP_ARRANGE_REQUEST_CODE.
        ActivityShopArrangeEdit.startForResult(SHOP_ARRANGE_REQUEST_CODE, this, arrange,details);
    }

    @Override
    public void gotoAddressRegionView(List<QualificationCityMo> list, QualificationCityMo province, QualificationCityMo city, QualificationCityMo area) {
        // The wheel's OK callback delivers province, city and area as the first three parameters,
        // in that order, to updateAddressRegion.
        DialogUtil.showAddressWheel(this, list, province, city, area, ResUtil.getStringRes(R.string.ok), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... params) {
                dialog.dismiss();
                presenter.updateAddressRegion((QualificationCityMo) params[0], (QualificationCityMo) params[1], (QualificationCityMo) params[2]);
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            @Override
            public void onClick(NiceDialog dialog, Object... params) {
                dialog.dismiss();
            }
        });
    }



    @Override
    public void gotoAddressView(String address) {
        ActivityQualificationAddressEdit.startForResult(QUALIFICATION_ADDRESS_REQUEST_CODE, this, address);
    }

    @Override
    public void gotoLocal(double lng, double lat) {
        // Longitude comes before latitude, each with six decimals and a dot in any locale, so 116.4
        // and 39.9 become "116.400000,39.900000".
        ShopLocationActivity.startShopLocationActivity(this, String.format(Locale.US, "%f,%f", lng, lat), SHOP_LOCAL_REQUEST_CODE);
    }

    /**
     * Set after a correct ID number is entered, so later taps open the editor without asking
     * again. It is not saved in the bundle, so it resets when the activity is recreated.
     */
    private boolean verifiedTypeIDPass = false;
    @Override
    public void gotoPersonQualificationEdit(final PersonQualificationEntity entity) {
        // The parameter shadows the field. A passed or loaded record asks for its ID number before
        // editing, unless it was already verified; any other state opens the editor directly.
        if (!verifiedTypeIDPass&&(QualificationConst.State.pass.equals(entity.getState()) || QualificationConst.State.loaded.equals(entity.getState()))) {
            String name = QualificationUtil.getName(entity.getLevel2(), entity.getType());
            String title = String.format(Locale.getDefault(), "请输入%s", name);
            XDialog.show(getSupportFragmentManager(), title, new XDialog.ActionCallback() {
                @Override
                public boolean onAction(XDialog dialog, Object... params) {
                    String input = (String) params[0];
                    // Input must equal getTypeNumber exactly; empty input always fails. On a match
                    // the dialog is dismissed and false is returned. On a mismatch the error text
                    // is set and true is returned, with no dismiss.
                    if (!TextUtils.isEmpty(input) && input.equals(entity.getTypeNumber())) {
                        //验证通过
                        dialog.dismiss();
                        verifiedTypeIDPass = true;
                        ActivityPersonQualificationEdit.startForResult(PERSON_QUALIFICATION_REQUEST_CODE, ActivityShopQualificationEdit.this, entity);
                        return false;
                    } else {
                        dialog.setErrorMessage("您输入的证件号码有误");
                        //验证不通过
                        return true;
                    }
                }
            });
        } else {
            ActivityPersonQualificationEdit.startForResult(PERSON_QUALIFICATION_REQUEST_CODE, this, entity);
        }
    }

    @Override
    public void gotoMainQualificationEdit(MainQualificationEntity entity) {
        ActivityMainQualificationEdit.startForResult(MAIN_QUALIFICATION_REQUEST_CODE, this, entity);
    }

    @Override
    public void gotoBizQualificationEdit(BizQualificationEntity entity) {
        ActivityBizQualificationEdit.startForResult(BIZ_QUALIFICATION_REQUEST_CODE, this, entity);
    }

    @Override
    public void gotoOtherQualificationEdit(boolean useGuide, OtherQualificationEntity entity) {
        // The guide editor uses OTHER_QUALIFICATION_REQUEST_CODE and the plain editor uses code 71
        // with an extra -1 argument, so their results reach different presenter methods.
        if (useGuide) {
            ActivityOtherQualificationGuideEdit.startForResult(OTHER_QUALIFICATION_REQUEST_CODE, this, entity);
        } else {
            ActivityOtherQualificationEdit.startForResult(OTHER_QUALIFICATION_REQUEST_CODE1, this, -1, entity);
        }
    }


    @Override
    public void gotoBack(boolean isChange) {
        // With unsaved changes, a two-button dialog asks first: the first button stays, the second
        // dismisses and finishes; with no changes it finishes at once.
        if (isChange) {
            DialogUtil.showTvNormal(this, R.layout.dialog_tv_center, "您所编辑的内容还未提交审核，确认离开此页面吗",
                    "留下", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... params) {
                            dialog.dismiss();
                        }
                    }, "离开", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(NiceDialog dialog, Object... params) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }


    @Override
    public void gotoFinish() {
        finish();
    }


    @Override
    public void mustAptitudeType(TotalQualificationEntity t) {
        // Draws the required-qualification tip from the entity's list and hides it when the entity
        // is null or the list is null or empty. Entries with no levels are skipped.
        if (t != null && t.getMustAptitudeTypeList() != null && t.getMustAptitudeTypeList().size() != 0) {
            List<MustAptitudeTypeMo> list = t.getMustAptitudeTypeList();
            StringBuilder type1 = new StringBuilder();
            StringBuilder other = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                MustAptitudeTypeMo mo = list.get(i);
                if (mo.getLevel() != null && mo.getLevel().size() > 0) {
                    // Entries of type "1" go into type1 and all others into other. An entry named
                    // A with levels X and Y becomes "A【X】【Y】"; consecutive entries are joined with
                    // no separator.
                    if ("1".equalsIgnoreCase(mo.getType())) {
                        type1.append(mo.getName());
                        for (MustAptitudeTypeMo.Level mm : mo.getLevel()) {
                            type1.append("【");
                            type1.append(mm.getName());
                            type1.append("】");

                        }
                    } else {
                        other.append(mo.getName());
                        for (MustAptitudeTypeMo.Level mm : mo.getLevel()) {
                            other.append("【");
                            other.append(mm.getName());
                            other.append("】");
                        }
                        // A non-type-1 entry with more than one level gets a suffix after its
                        // bracketed names, while a single level gets none.
                        if (mo.getLevel().size() > 1) {
                            other.append("其中一个");
                        }

                    }
                }
            }
            tvTipsQualification.setVisibility(View.VISIBLE);
            // The text is the business name, then type1, then a comma and the other part only when
            // other is non-empty. This reads getShopEntity and getBusinessName from the passed
            // entity.
            tvTipsQualification.setText("业态是"+t.getShopEntity().getBusinessName()+"的商户，需要上传："+type1.toString() + (TextUtils.isEmpty(other.toString()) ? "" : ("," + other.toString())));
        } else {
            tvTipsQualification.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch acts only on RESULT_OK with non-null data; cancelled or empty results leave
        // the presenter untouched.
        switch (requestCode) {
            case SHOP_LOCAL_REQUEST_CODE://门店位置
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String lng = data.getStringExtra("lng");
                    String lat = data.getStringExtra("lat");
                    // Coordinates come back as strings in the "lng" and "lat" extras and are
                    // parsed by NumberUtil before being passed in that order.
                    double l1 = NumberUtil.String2Double(lng);
                    double l2 = NumberUtil.String2Double(lat);
                    presenter.updateLocal(l1, l2);
                }
                break;

            case PERSON_QUALIFICATION_REQUEST_CODE://个体工商户资质
                if (resultCode == Activity.RESULT_OK && data != null) {
                    PersonQualificationEntity entity = (PersonQualificationEntity) data.getSerializableExtra("PersonQualificationEntityNew");
                    presenter.updatePersonQualification(entity);
                }
                break;
            case MAIN_QUALIFICATION_REQUEST_CODE://主体资质
                if (resultCode == Activity.RESULT_OK && data != null) {
                    MainQualificationEntity entity = (MainQualificationEntity) data.getSerializableExtra("MainQualificationEntityNew");
                    presenter.updateMainQualification(entity);
                }
                break;
            case BIZ_QUALIFICATION_REQUEST_CODE://行业资质
                if (resultCode == Activity.RESULT_OK && data != null) {
                    BizQualificationEntity entity = (BizQualificationEntity) data.getSerializableExtra("BizQualificationEntityNew");
                    presenter.updateBizQualification(entity);
                }
                break;
            case OTHER_QUALIFICATION_REQUEST_CODE://其他资质
                if (resultCode == Activity.RESULT_OK && data != null) {
                    OtherQualificationEntity entity = (OtherQualificationEntity) data.getSerializableExtra("OtherQualificationEntityNew");
                    presenter.updateOtherQualification(entity);
                }
                break;
            case OTHER_QUALIFICATION_REQUEST_CODE1://其他资质
                if (resultCode == Activity.RESULT_OK && data != null) {
                    OtherQualificationEntity entity = (OtherQualificationEntity) data.getSerializableExtra("OtherQualificationEntityNew");
                    presenter.updateOtherQualification1(entity);
                }
                break;
            case QUALIFICATION_ADDRESS_REQUEST_CODE://地址
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String address = data.getStringExtra("QualificationAddressNew");
                    presenter.updateAddress(address);
                }
                break;
            case SHOP_ARRANGE_REQUEST_CODE://营业时间
                break;
            case SHOP_FORE_PHOTO_REQUEST_CODE://门店照片
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker returns its images as a JSON array string in "imagelist"; Gson
                    // turns it into ImageItem objects. A missing or empty list returns from the
                    // method with no upload.
                    String imageUrl = data.getStringExtra("imagelist");

                    Gson gson = new Gson();
                    List<ImageItem> mList = gson.fromJson(imageUrl, new TypeToken<List<ImageItem>>() {
                    }.getType());

                    if (CollectionUtil.isEmpty(mList)) {
                        return;
                    }

                    int index = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        ImageItem item = mList.get(i);
                        // The position is shifted left three bits and the low bits hold 2, so
                        // items 0, 1 and 2 get types 2, 10 and 18.
                        item.setType((index << 3) | 2);
                        // Where the shop already has a door photo at the same position, its hash
                        // is copied onto the new item. Extra new images beyond the existing count
                        // keep no hash.
                        if (entity.getShopEntity()!=null&&entity.getShopEntity().getForePhotos() != null && entity.getShopEntity().getForePhotos().size() > i) {
                            item.setPhotoHash(entity.getShopEntity().getForePhotos().get(i).getPhotoHash());
                        }
                        index++;
                    }

                    // The door photos upload under TYPE_SHOP_HEAD, and the final flag is true.
                    presenter.uploadPhotos(MtopService.TYPE_SHOP_HEAD, mList, true);
                }
                break;
            case SHOP_LOBBY_PHOTO_REQUEST_CODE://门店照片
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imageUrl = data.getStringExtra("imagelist");

                    Gson gson = new Gson();
                    List<ImageItem> mList = gson.fromJson(imageUrl, new TypeToken<List<ImageItem>>() {
                    }.getType());
                    if (CollectionUtil.isEmpty(mList)) {
                        return;
                    }

                    int index = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        ImageItem item = mList.get(i);
                        // Same position encoding as the door photos but with low bits 4, so items
                        // 0, 1 and 2 get types 4, 12 and 20.
                        item.setType((index << 3) | 4);
                        if (entity.getShopEntity()!=null&&entity.getShopEntity().getLobbyPhotos() != null && entity.getShopEntity().getLobbyPhotos().size() > i) {
                            item.setPhotoHash(entity.getShopEntity().getLobbyPhotos().get(i).getPhotoHash());
                        }
                        index++;
                    }
                    // The lobby photos use the same upload type, TYPE_SHOP_HEAD, as the door
                    // photos; only the type bits set above tell them apart.
                    presenter.uploadPhotos(MtopService.TYPE_SHOP_HEAD, mList, true);
                }
                break;
            case SHOP_LOGO_PHOTO_REQUEST_CODE://门店Logo
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imageUrl = data.getStringExtra("imagelist");
                    Gson gson = new Gson();
                    List<ImageItem> mList = gson.fromJson(imageUrl, new TypeToken<List<ImageItem>>() {
                    }.getType());
                    // The logo result needs at least two images, because both the first and second
                    // slots are filled below; fewer ends the method with no upload.
                    if (CollectionUtil.isEmpty(mList) || mList.size() < 2) {
                        return;
                    }
                    // The first image gets type 3 and the takeout logo's hash, the second gets
                    // type 5 and the square logo's hash. Any images after the second are uploaded
                    // unchanged.
                    ImageItem item1 = mList.get(0);
                    item1.setType(3);
                    item1.setPhotoHash(entity.getShopEntity().getTakeoutLogo().getHash());
                    ImageItem item2 = mList.get(1);
                    item2.setType(5);
                    item2.setPhotoHash(entity.getShopEntity().getTakeLogoSquare().getHash());
                    presenter.uploadPhotos(MtopService.TYPE_SHOP_LOGO, mList, true);
                }
                break;
        }

    }
}
