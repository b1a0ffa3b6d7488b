/*
 * Builds the read-only detail rows for one shared second-level qualification. init first makes
 * sure the food business scope list for the entity's level2 is attached. It takes the list from
 * EntBusinessScopeManager's lookup when present, or fetches it over the network with a loading
 * indicator, and then builds the rows once the list is in place. initViewData turns the fields
 * into CustomItem rows and passes them, with the entity's time state, to the view. The entity
 * passed in is modified, because its food business scope list is overwritten.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.EntBusinessScopeManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.FoodBusinessScopeUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.model.QualificationNecessaryItems;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 查看共有(第二级)资质
 */

public class PresenterOtherQualification extends BasePresenter<PresenterOtherQualification.UI> {


    public PresenterOtherQualification(@NonNull UI view) {
        super(view);
    }

    /**
     * A null entity is ignored. When loadBusinessScope returns false, the rows are built later
     * from its network callback, so they are not built here.
     */
    public void init(OtherQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        boolean isLoadCompelte = loadBusinessScope(entity);
        if (isLoadCompelte) {
            initViewData(entity);
        }
    }

    private void initViewData(OtherQualificationEntity entity) {
        String name = QualificationUtil.getName(entity.getLevel2(), entity.getType());
        String companyName = TextUtils.isEmpty(entity.getCompanyName()) ? "" : entity.getCompanyName();
        String legalName = TextUtils.isEmpty(entity.getLegalName()) ? "" : entity.getLegalName();
        String typeNumber = TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        String companyAddress = TextUtils.isEmpty(entity.getCompanyAddress()) ? "" : entity.getCompanyAddress();
        // The long-term flag takes priority. Otherwise a validTime of 0 counts as unset and gives
        // an empty string, and any other value is treated as seconds and formatted as a
        // year-month-day date by TimeUtils.
        String validTime = entity.isLongTime() ? ResUtil.getStringRes(R.string.long_time) : entity.getValidTime() == 0 ? "" : TimeUtils.secTime2YMDCross(entity.getValidTime());

        String companyPeople = TextUtils.isEmpty(entity.getCompanyPeople()) ? "" : entity.getCompanyPeople();
        String companyBiz = TextUtils.isEmpty(entity.getCompanyBiz()) ? "" : entity.getCompanyBiz();
        String companyBizArrange = TextUtils.isEmpty(entity.getCompanyBizArrange()) ? "" : entity.getCompanyBizArrange();
        String mainBusiness = TextUtils.isEmpty(entity.getMainBusiness()) ? "" : entity.getMainBusiness();
        int level2 = entity.getLevel2();
        // Resolves the stored scope value against the list that loadBusinessScope attached. On the
        // error path that list is empty.
        String businessScopeStr = TextUtils.isEmpty(entity.getEntBusinessScope()) ? "" : FoodBusinessScopeUtil.getName(entity.getEntBusinessScope(), entity.getFoodBusinessScopeMoList());
        List<BeanImageWithTitle> beanImageWithTitles = new ArrayList<>();

        if (!CollectionUtil.isEmpty(entity.getPhotos())) {
            for (QualificationPhoto photo : entity.getPhotos()) {
                if (beanImageWithTitles.size() >= 3) { //只显示前3张
                    break;
                }
                // The same eleUrl is given as both image URLs, and the photo's resize URL is not
                // used here. Five photos give three tiles, because the loop stops before the
                // fourth.
                BeanImageWithTitle beanImageWithTitle = new BeanImageWithTitle(ResUtil.getStringRes(R.string.qualification_photo), photo.getEleUrl(), photo.getEleUrl());
                beanImageWithTitles.add(beanImageWithTitle);
            }
        }

        List<CustomItem> customItems = new ArrayList<>();
        // Type 32 rows hold the label in arg0 and the value in arg1. Only the name row passes a
        // third value, "1", which goes to arg2.
        addItem(customItems, 32, ResUtil.getStringRes(R.string.qualification_name), name, "1");
        addItem(customItems, 32, ResUtil.getStringRes(R.string.company_name), companyName);
        addItem(customItems, 32, ResUtil.getStringRes(R.string.certificate_number1), typeNumber);
        addItem(customItems, 32, ResUtil.getStringRes(R.string.legal_person), legalName);
        addItem(customItems, 32, ResUtil.getStringRes(R.string.company_address), companyAddress);
        addItem(customItems, 32, ResUtil.getStringRes(R.string.valid_time), validTime);
        addItem(customItems, 32, ResUtil.getStringRes(R.string.qiyefuzeren), companyPeople);
        addItem(customItems, 32, "主体业态", mainBusiness);
        addItem(customItems, 32, ResUtil.getStringRes(R.string.jingyingfangshi), companyBiz);

        // initList is called before the two level2 lookups that decide whether the business scope
        // row and the scope description row are added.
        QualificationNecessaryItems.initList();
        if (QualificationNecessaryItems.isNeedBusinessScope(level2)) {
            addItem(customItems, 32, ResUtil.getStringRes(R.string.shop_arrange), businessScopeStr);
        }

        if (QualificationNecessaryItems.isNeedBusinessScopeDesc(level2)) {
            addItem(customItems, 32, "经营范围说明", companyBizArrange);
        }


        // The photo row (type 64) holds the image list in arg0. It is added even when the list is
        // empty.
        addItem(customItems, 64, beanImageWithTitles);

        getView().showOtherView(entity.getTimeState(), customItems);
    }

    /**
     * 加载经营范围
     *
     * @param entity
     * @return true 加载完成，false 正在加载中
     */
    public boolean loadBusinessScope(final OtherQualificationEntity entity) {
        // level2 is turned into a string because the scope lookup and the network request both
        // take it as a key.
        String level2 = String.valueOf(entity.getLevel2());
        List<FoodBusinessScopeMo> list = EntBusinessScopeManager.getInstance().getScopeByLevel2(level2);
        // Only null counts as not loaded. A cached empty list is attached and the method returns
        // true at once.
        if (list == null) {
            getView().showLoading();
            EntBusinessScopeManager.getInstance().getScopeListFormNet(level2, new MtopDataListCallback<FoodBusinessScopeMo>() {
                @Override
                public void onRequestComplete(String api, String version, List<FoodBusinessScopeMo> list, int total) {
                    getView().hideLoading();
                    if (!CollectionUtil.isEmpty(list)) {
                    }
                    // Whatever list arrives is attached, even null or empty, and the rows are then
                    // built from the callback.
                    entity.setFoodBusinessScopeMoList(list);
                    initViewData(entity);
                }

                @Override
                public void onCallError(int errCode, MtopResponse response, String apiName, Object extra) {
                    super.onCallError(errCode, response, apiName, extra);
                    getView().hideLoading();
                    // On failure an empty list is attached so the detail rows are still built,
                    // without scope names.
                    entity.setFoodBusinessScopeMoList(new ArrayList<FoodBusinessScopeMo>());
                    initViewData(entity);
                }
            });
            // false tells init that the rows will come from one of the callbacks above.
            return false;
        } else {
            entity.setFoodBusinessScopeMoList(list);
            return true;
        }
    }

    /**
     * Copies up to the first three varargs into arg0, arg1 and arg2 in order, and ignores any
     * extra. With null or empty args, all three stay unset. For example, addItem(list, 64, photos)
     * sets only arg0.
     */
    private void addItem(List<CustomItem> list, int type, Object... args) {
        CustomItem item = new CustomItem();
        item.setType(type);
        if (!CollectionUtil.isEmpty(args)) {
            if (args.length >= 1) {
                item.arg0 = args[0];
            }
            if (args.length >= 2) {
                item.arg1 = args[1];
            }
            if (args.length >= 3) {
                item.arg2 = args[2];
            }
        }

        list.add(item);
    }


    /**
     * showLoading and hideLoading surround the network fetch of the scope list. showOtherView
     * receives the finished rows.
     */
    public interface UI {
        void showOtherView(QualificationConst.TimeState state, List<CustomItem> customItems);

        void showLoading();

        void hideLoading();
    }
}
