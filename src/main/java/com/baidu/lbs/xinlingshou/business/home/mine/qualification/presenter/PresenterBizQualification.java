/*
 * Prepares a business qualification for display. init first makes sure a food business scope list
 * for the entity's level2 is attached to the entity. A cached list is attached at once and the
 * form renders right away. Otherwise the presenter shows loading, asks the network, and renders
 * from the callback, with an empty list on error. initViewData turns the entity into display
 * strings and lists and passes them all to UI.showBizView.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.EntBusinessScopeManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.FoodBusinessScopeUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PresenterBizQualification extends BasePresenter<PresenterBizQualification.UI> {

    public PresenterBizQualification(@NonNull UI view) {
        super(view);
    }

    /**
     * A null entity is ignored and nothing is shown.
     */
    public void init(final BizQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        //更新表单数据
        if (loadBusinessScope(entity)) {
            initViewData(entity);
        }
    }

    private void initViewData(BizQualificationEntity entity) {
        // Builds every display value from the entity, turning null or empty strings into "". It
        // relies on the scope list that loadBusinessScope has already attached to the entity.
        String tvTitle = QualificationUtil.getName(entity.getLevel2(), entity.getType());
        String orgName = TextUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName();
        String legalName = TextUtils.isEmpty(entity.getLegalName()) ? "" : entity.getLegalName();
        String address = TextUtils.isEmpty(entity.getCompanyAddress()) ? "" : entity.getCompanyAddress();
        String licenseCode = TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        // A long-term license shows the long_time string. Otherwise validTime is formatted with
        // TimeUtils.secTime2YMDCross.
        String date = entity.isLongTime() ? ResUtil.getStringRes(R.string.long_time) : TimeUtils.secTime2YMDCross(entity.getValidTime());
        int level2 = entity.getLevel2();
        String mainBusiness = TextUtils.isEmpty(entity.getMainBusiness()) ? "" : entity.getMainBusiness();
        String businessMode = TextUtils.isEmpty(entity.getBusinessMode()) ? "" : entity.getBusinessMode();

        List<BeanImageWithTitle> tuPianBean = new ArrayList<>();
        // Only the first photo is used. It gets the qualification_photo title along with its
        // resized and full URLs, and with no photos the list stays empty.
        if (!CollectionUtil.isEmpty(entity.getPhotos())) {
            tuPianBean.add(new BeanImageWithTitle(
                    ResUtil.getStringRes(R.string.qualification_photo),
                    entity.getPhotos().get(0).getEleResizeUrl(),
                    entity.getPhotos().get(0).getEleUrl()));
        }

        //餐饮
        boolean hideFoodBusinessScope = entity.getLevel2() == QualificationConst.Type.BIZ_RESTAURANT.getValue() ? true : false;

        // hideFoodBusinessScope, set above, is true only when level2 equals the value of
        // BIZ_RESTAURANT.
        String businessScope = TextUtils.isEmpty(entity.getBusinessScope()) ? "" : entity.getBusinessScope();
        // An empty entBusinessScope gives "". Otherwise FoodBusinessScopeUtil.getName resolves it
        // against the attached scope list.
        String business_scope = TextUtils.isEmpty(entity.getEntBusinessScope()) ? "" : FoodBusinessScopeUtil.getName(entity.getEntBusinessScope(), entity.getFoodBusinessScopeMoList());
        List<FoodBusinessScopeMo> scope_list = FoodBusinessScopeUtil.getBusinessScopeList(entity.getEntBusinessScope(), entity.getFoodBusinessScopeMoList());
        // The argument order must match the parameter order of UI.showBizView, since several
        // neighbouring parameters are plain Strings and the compiler cannot catch a swap.
        getView().showBizView(entity.getTimeState(), tvTitle, orgName, legalName, address, licenseCode, date, hideFoodBusinessScope, business_scope, scope_list, tuPianBean, mainBusiness, level2, businessMode, businessScope);
    }

    /**
     * true    业态已加载/无需加载
     * false   业态需从网络加载
     */
    public boolean loadBusinessScope(final BizQualificationEntity entity) {
        // Returns true when a cached list exists and has been attached, and false when a network
        // load has started and rendering is deferred to its callback. The cache is keyed by level2
        // as a string. Null means nothing is cached, while an empty list still counts as loaded.
        List<FoodBusinessScopeMo> list = EntBusinessScopeManager.getInstance().getScopeByLevel2(String.valueOf(entity.getLevel2()));
        if (list == null) {
            //无数据，去网络请求
            getView().showLoading();
            // showLoading is called first, and each callback ends it with hideLoading.
            EntBusinessScopeManager.getInstance().getScopeListFormNet(String.valueOf(entity.getLevel2()), new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String code, String msg, List<FoodBusinessScopeMo> result, int totalCount) {
                    getView().hideLoading();

                    CollectionUtil.isEmpty(result);
                    // The result is stored as received and then rendered.
                    entity.setFoodBusinessScopeMoList(result);
                    initViewData(entity);
                }

                @Override
                public void onCallError(int callType, MtopResponse response, String message, Object data) {
                    // On failure an empty list is attached, so the form still renders with no
                    // scope names.
                    super.onCallError(callType, response, message, data);
                    getView().hideLoading();
                    List<FoodBusinessScopeMo> list = new ArrayList<>();
                    entity.setFoodBusinessScopeMoList(list);
                    initViewData(entity);
                }
            });
            // Rendering now happens in the callback above, not in init.
            return false;
        } else {
            //有数据，去走逻辑
            entity.setFoodBusinessScopeMoList(list);
            return true;
        }
    }

    /**
     * Passes the request straight to the view.
     */
    public void clickExample() {
        getView().gotoExample();
    }

    /**
     * Contract the view implements. The presenter only calls these methods and keeps no UI state
     * of its own.
     */
    public interface UI {

        void showLoading();

        void hideLoading();

        /**
         * Receives every value initViewData prepared. hideFoodBusinessScope is true for the
         * BIZ_RESTAURANT level2, and tuPianBean holds at most one photo.
         */
        void showBizView(QualificationConst.TimeState timeState, String tvTitle, String orgName, String legalName, String address,
                         String licenseCode, String date, boolean hideFoodBusinessScope, String business_scope, List<FoodBusinessScopeMo> scope_list,
                         List<BeanImageWithTitle> tuPianBean, String mainBusiness, int businessLevel2, String businessMode, String businessScope);

        void gotoExample();

    }

}
