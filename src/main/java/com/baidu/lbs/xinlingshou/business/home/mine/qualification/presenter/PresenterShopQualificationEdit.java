/*
 * Drives an edit screen for shop and qualification data. It keeps a private copy of the total
 * qualification data and pushes its fields to the UI interface. It lets the user change basic
 * fields, region, address, coordinates, logos, photos and four qualification sections, then
 * validates everything and submits it. init must run first: almost every other method returns
 * early while the copy is null. Edits change only the copy, and clickBack and clickSubmit compare
 * it with the caller's original to find what changed. Submission is a chain of network calls
 * (basic info, then logos, then qualifications, then the audit request), and a step runs only if
 * its part changed.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.BizQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.ShopQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.TotalQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.JsonUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.model.MustAptitudeTypeMo;
import com.baidu.lbs.xinlingshou.model.QualificationCityMo;
import com.baidu.lbs.xinlingshou.model.QualificationSaveMo;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;
import com.baidu.lbs.xinlingshou.model.ShopBizMo;
import com.baidu.lbs.xinlingshou.model.ShopCategoryMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Desc: 店铺资质信息编辑页面
 */
public class PresenterShopQualificationEdit extends BasePresenter<PresenterShopQualificationEdit.UI> {

    /**
     * Every display change and navigation this presenter triggers goes through this interface,
     * fetched each time with getView.
     */
    public interface UI {
        //显示加载对话框
        void showLoading();

        //隐藏加载对话框
        void hideLoading();

        //提示消息
        void showMessage(String msg);

        //提示消息对话框
        void showMessageDialog(int titleId, String msg);

        //店铺信息
        void showShopView(boolean edit, String officialWid, String name, String wid, String categoryName, String businessFormName,
                          String categoryIds, String address, String detailAddress, String local,
                          boolean showLogoHd,
                          List<BeanImageWithTitle> logoPhotos, List<BeanImageCanAdd> forePhotos, List<BeanImageCanAdd> lobbyPhotos);

        //Logo图片刷新
        void showLogoPhotoView(List<BeanImageWithTitle> photos);

        //门头照片刷新
        void showForePhotoView(List<BeanImageCanAdd> photos);

        //前台照片刷新
        void showLobbyPhotoView(List<BeanImageCanAdd> photos);

        //进入商品分类选择界面
        void gotoCategoryView(List<ShopCategoryMo> tempList, ShopCategoryMo cityMo);
        //进入商家业态选择界面
        void gotoBizView(List<ShopBizMo> tempList, ShopBizMo cityMo);
        //进入店铺经营范围选择界面
        void gotoArrangeView(String categoryId, ArrayList<ShopArrangeMo.Detail> arrangeList);

        //显示商品分类名称
        void showShopCatagory(String categoryName);
        //显示商家业态名称
        void showShopBiz(String bizName);
        //显示店铺经营范围
        void showShopArrange(String arrangeText);


        //进入地区选择界面
        void gotoAddressRegionView(List<QualificationCityMo> totalList, QualificationCityMo province, QualificationCityMo city, QualificationCityMo county);

        //更新地区名称显示
        void showShopAddressRegion(String region);

        //进入地址编辑界面
        void gotoAddressView(String address);

        //显示地址
        void showShopAddress(String address);

        //店铺坐标
        void gotoLocal(double lng, double lat);

        //显示店铺坐标
        void showShopLocal(String local);


        //资质信息类型展示
        void mustAptitudeType(TotalQualificationEntity entity);



        //个人食品经营许可证信息展示
        void showPersonQualificationView(QualificationConst.State state, QualificationConst.TimeState timeState);

        //主体资质信息展示
        void showMainQualificationView(QualificationConst.State state, QualificationConst.TimeState timeState);

        //业态资质信息展示
        void showBizQualificationView(QualificationConst.State state, QualificationConst.TimeState timeState);

        //其他资质信息展示
        void showOtherQualificationView(QualificationConst.State state, int size, QualificationConst.TimeState timeState);



        //返回
        void gotoBack(boolean hasChange);

        //进入个人食品经营许可证编辑界面
        void gotoPersonQualificationEdit(PersonQualificationEntity entity);

        //进入主体资质编辑界面
        void gotoMainQualificationEdit(MainQualificationEntity entity);

        //进入业态资质编辑界面
        void gotoBizQualificationEdit(BizQualificationEntity entity);

        //进入其他资质编辑界面
        void gotoOtherQualificationEdit(boolean isEdit, OtherQualificationEntity entity);

        //结束当前页面
        void gotoFinish();
    }

    //显示的数据
    private TotalQualificationEntity entity;

    //SharedPreferences相关
    private static final String SP_ADDRESS = "QualificationAddress";
    /**
     * Created on first use by getSp and reused after that; only clickAddressRegion reads from it.
     */
    private SharedPrefManager mSharedPrefManager;

    /**
     * The view is stored by BasePresenter, and every method and network callback below reaches it
     * through getView.
     */
    public PresenterShopQualificationEdit(@NonNull UI view) {
        super(view);
    }

    //接收外部数据进行展示
    public void init(TotalQualificationEntity entity) {
        // A null argument leaves the copy unset, so the click and update methods that check it do
        // nothing afterwards.
        if (entity == null) {
            return;
        }

        //深拷贝一份数据
        Gson gson = new Gson();
        // Round-tripping through JSON builds a separate object graph, so later setters on
        // this.entity leave the caller's object as it was. clickBack and clickSubmit compare
        // against that original to decide whether anything changed.
        this.entity = gson.fromJson(gson.toJson(entity), TotalQualificationEntity.class);
        ShopQualificationEntity shopEntity = this.entity.getShopEntity();

        //店铺信息
        String shopFillInfo = (TextUtils.isEmpty(shopEntity.getName())) ? ""
                : shopEntity.getName();
        // Despite its variable name this holds the shop id, which is passed in the wid slot of
        // showShopView; the name itself is in shopFillInfo.
        String shopName = (TextUtils.isEmpty(shopEntity.getId()) ? ""
                : shopEntity.getId());
        String shopProvinceAddress = (TextUtils.isEmpty(shopEntity.getProvince()) ? ""
                : shopEntity.getProvince());
        String shopCityAddress = (TextUtils.isEmpty(shopEntity.getCity()) ? ""
                : shopEntity.getCity());
        String shopCountyAddress = (TextUtils.isEmpty(shopEntity.getCounty()) ? ""
                : shopEntity.getCounty());
        // The three region parts are joined with no separator, and a missing part is an empty
        // string: province "A", city "B" and no county give "AB".
        String shopFullAddress = String.format(Locale.getDefault(), "%s%s%s", shopProvinceAddress, shopCityAddress, shopCountyAddress);
        String shopDetailAddress = (TextUtils.isEmpty(shopEntity.getAddress()) ? ""
                : shopEntity.getAddress());
        // The location text is shown only when both coordinates are non-zero. Zero in either one
        // counts as unset, the same rule clickSubmit applies.
        String shopLocalAddress = (shopEntity.getLng() != 0 && shopEntity.getLat() != 0) ? ResUtil.getStringRes(R.string.shop_local_format, shopEntity.getLng(), shopEntity.getLat())
                : "";
        String shopFirstCatagory = (TextUtils.isEmpty(shopEntity.getCategoryName()) ? ""
                : shopEntity.getCategoryName());
        String shopBizForm = (TextUtils.isEmpty(shopEntity.getBusinessName()) ? ""
                : shopEntity.getBusinessName());
        // Shows a summary built from the number of chosen scope entries: three entries format
        // shop_arrange1 with 3. A null or empty list shows nothing.
        String shopArrange = (CollectionUtil.isEmpty(shopEntity.getCategoryIds())) ? ""
                : ResUtil.getStringRes(R.string.shop_arrange1, shopEntity.getCategoryIds().size());

        List<BeanImageWithTitle> shopLogoList = new ArrayList<>();
        List<BeanImageCanAdd> shopForeList = new ArrayList<>();
        List<BeanImageCanAdd> shopLobbyList = new ArrayList<>();
        // The HD logo hint is shown unless both the takeout logo and the square logo report
        // isModify equal to 1.
        boolean showLogoHd = shopEntity.getTakeoutLogo().getIsModify() != 1 || shopEntity.getTakeLogoSquare().getIsModify() != 1;
        // Order matters: takeout logo first and square logo second, the same order
        // updateLogoPhotos rebuilds when a logo upload finishes.
        shopLogoList.add(new BeanImageWithTitle("店铺LOGO", shopEntity.getTakeoutLogo().getResizeUrl(), shopEntity.getTakeoutLogo().getUrl()));
        shopLogoList.add(new BeanImageWithTitle("店铺LOGO", shopEntity.getTakeLogoSquare().getResizeUrl(), shopEntity.getTakeLogoSquare().getUrl()));

        // Stored photos become non-addable image beans. A null or empty list leaves the view list
        // empty rather than null.
        if (!CollectionUtil.isEmpty(shopEntity.getForePhotos())) {
            for (QualificationPhoto photoMo : shopEntity.getForePhotos()) {
                shopForeList.add(new BeanImageCanAdd(photoMo.getEleUrl(), photoMo.getEleResizeUrl(), false));
            }
        }
        if (!CollectionUtil.isEmpty(shopEntity.getLobbyPhotos())) {
            for (QualificationPhoto photoMo : shopEntity.getLobbyPhotos()) {
                shopLobbyList.add(new BeanImageCanAdd(photoMo.getEleUrl(), photoMo.getEleResizeUrl(), false));
            }
        }

        //--通用
        getView().showShopView(QualificationConst.State.refuse.equals(shopEntity.getState()), "",
                shopFillInfo, shopName,
                shopFirstCatagory,
                shopBizForm, shopArrange,
                shopFullAddress, shopDetailAddress, shopLocalAddress, showLogoHd,
                shopLogoList, shopForeList, shopLobbyList);


        //其他
        int size = CollectionUtil.isEmpty(this.entity.getOtherEntity().getList()) ? 0 : this.entity.getOtherEntity().getList().size();
        // The shop view above opens in edit mode only when the shop section's state is refuse.
        // Each qualification section then gets its own state and time state. The other section
        // also gets its entry count, which is 0 when its list is null or empty.
        getView().showPersonQualificationView(this.entity.getPersonEntity().getState(), this.entity.getPersonEntity().getTimeState());
        getView().showMainQualificationView(this.entity.getMainEntity().getState(), this.entity.getMainEntity().getTimeState());
        getView().showBizQualificationView(this.entity.getBizEntity().getState(), this.entity.getBizEntity().getTimeState());
        getView().showOtherQualificationView(this.entity.getOtherEntity().getState(), size, this.entity.getOtherEntity().getTimeState());
    }

    /**
     * Fetches the category list for the logged-in shop and opens the picker with the current
     * category preselected. Loading is shown before the request and hidden on both success and
     * error.
     */
    public void clickShopCategory() {
        getView().showLoading();
        MtopService.getShopCategory(LoginManager.getInstance().getShopId(), new MtopDataListCallback<ShopCategoryMo>() {
            @Override
            public void onRequestComplete(String wid, String resultKey, List<ShopCategoryMo> result, int totalResult) {
                getView().hideLoading();
                // An empty server list shows a message and opens no picker at all, rather than a
                // picker with only the placeholder.
                if (CollectionUtil.isEmpty(result)) {
                    getView().showMessage(ResUtil.getStringRes(R.string.empty_info));
                    return;
                }

                List<ShopCategoryMo> dataList = new ArrayList<>();
                // The placeholder with id "-1" is the unselected choice. Picking it comes back to
                // updateShopCategory, which stores "-1" as the category.
                ShopCategoryMo moSelect = new ShopCategoryMo("-1", "请选择品类");
                dataList.add(moSelect);
                dataList.addAll(result);

                // The copy is checked only after loading is hidden, so an uninitialised presenter
                // still clears the dialog but opens no picker.
                if (entity == null) return;

                String id = entity.getShopEntity().getCategoryId();
                String name = entity.getShopEntity().getCategoryName();
                // The preselection is null when the stored id is empty or the "-1" placeholder;
                // otherwise it is rebuilt from the stored id and name.
                getView().gotoCategoryView(dataList, (TextUtils.isEmpty(id) || "-1".equals(id))? null:new ShopCategoryMo(id, name));
            }

            @Override
            public void onCallError(int code, MtopResponse response, String errorMsg, Object appendInfo) {
                super.onCallError(code, response, errorMsg, appendInfo);
                getView().hideLoading();
            }
        });
    }

    /**
     * Business forms are requested per category id, so a real category must be chosen first. "-1"
     * is the unselected id used throughout this class.
     */
    public void clickShopBiz() {
        if (entity == null) return;
        String id = entity.getShopEntity().getCategoryId();
        if (TextUtils.isEmpty(id) || "-1".equals(id)) {
            getView().showMessage("请先选择店铺品类");
            return;
        }
        getView().showLoading();
        // The category id is sent with the request, so the list returned depends on the category
        // stored at the moment of the click.
        MtopService.getShopBusinessForm(LoginManager.getInstance().getShopId(), id, new MtopDataListCallback<ShopBizMo>() {
            @Override
            public void onRequestComplete(String wid, String resultKey, List<ShopBizMo> result, int totalResult) {
                getView().hideLoading();
                if (CollectionUtil.isEmpty(result)) {
                    getView().showMessage(ResUtil.getStringRes(R.string.empty_info));
                    return;
                }

                List<ShopBizMo> dataList = new ArrayList<>();
                // A "-1" placeholder entry is put first, as in clickShopCategory, so the picker
                // can offer an unselected choice.
                ShopBizMo moSelect = new ShopBizMo("-1", "请选择业态");
                dataList.add(moSelect);
                dataList.addAll(result);

                // This id shadows the category id captured above; it is the current business form,
                // passed as preselection unless it is empty or "-1".
                String id = entity.getShopEntity().getBusinessId();
                String name = entity.getShopEntity().getBusinessName();
                getView().gotoBizView(dataList, (TextUtils.isEmpty(id) || "-1".equals(id))? null:new ShopBizMo(id, name));
            }

            @Override
            public void onCallError(int code, MtopResponse response, String errorMsg, Object appendInfo) {
                super.onCallError(code, response, errorMsg, appendInfo);
                getView().hideLoading();
            }
        });
    }

    /**
     * Opens the scope picker for the current category with a fresh ArrayList of the saved entries.
     * Adding or removing entries in the picker therefore leaves the entity's list unchanged until
     * updateShopArrange stores a new selection.
     */
    public void clickShopArrange() {
        if (entity == null) return;
        String id = entity.getShopEntity().getCategoryId();
        if (TextUtils.isEmpty(id) || "-1".equals(id)) {
            getView().showMessage("请先选择店铺品类");
            return;
        }

        List<ShopArrangeMo.Detail> lastSelectArrangeList = entity.getShopEntity().getCategoryIds();
        // A null or empty saved list is replaced by a new empty list, so the picker always
        // receives a list.
        lastSelectArrangeList = CollectionUtil.isEmpty(lastSelectArrangeList)? new ArrayList<>():lastSelectArrangeList;
        getView().gotoArrangeView(id, new ArrayList<>(lastSelectArrangeList));
    }

    //点击选择区域
    public void clickAddressRegion() {
        // Loading is shown before any check on the copy, and the region list is requested even
        // when the copy is null; the callback hides loading in either case.
        getView().showLoading();

        //本地已有地区文件时，从shared中读取保存的地区信息
        String content = TextUtils.isEmpty(JsonUtil.readJson(AppUtils.getApplicationContext(), "address.json")) ? "" : getSp().getString(SP_ADDRESS, "");
        MtopService.getAddressRegion(content, new MtopDataListCallback<QualificationCityMo>() {
            @Override
            public void onRequestComplete(String wid, String resultKey, final List<QualificationCityMo> result, int totalResult) {
                getView().hideLoading();
                List<QualificationCityMo> totalList;
                // When the server returns null or an empty list, the region list is parsed from
                // the local address.json instead.
                if (result == null || CollectionUtil.isEmpty(result)) {
                    //使用配置文件列表
                    totalList = new Gson().fromJson(JsonUtil.readJson(AppUtils.getApplicationContext(), "address.json"), new TypeToken<List<QualificationCityMo>>() {
                    }.getType());
                } else {
                    //用mtop返回的数据直接显示
                    totalList = new ArrayList<>(result);

                    //然后开辟新的子线程写入本地json文件
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty server list is written to address.json on a background
                            // thread, so the file write stays off the main thread. result is final
                            // so the runnable can capture it, and the view gets its own ArrayList
                            // copy.
                            String temp = new Gson().toJson(result);
                            JsonUtil.writeJson(AppUtils.getApplicationContext(), temp, "address.json");
                        }
                    }).start();
                }

                // The region list has already been resolved, but no picker opens when the copy is
                // null.
                if (entity == null) return;
                ShopQualificationEntity shopEntity = entity.getShopEntity();
                QualificationCityMo province = null, city = null, county = null;
                // The current province, city and county are rebuilt from the stored ids and names
                // and passed as the current selection. All three stay null when the shop entity is
                // null.
                if (shopEntity != null){
                    province = new QualificationCityMo(shopEntity.getProvinceId(), shopEntity.getProvinceId(), 0, shopEntity.getProvince());
                    city = new QualificationCityMo(0, shopEntity.getCityId(), 0, shopEntity.getCity());
                    county = new QualificationCityMo(0, 0, shopEntity.getCountyId(), shopEntity.getCounty());
                }

                getView().gotoAddressRegionView(totalList, province, city, county);
            }

            @Override
            public void onCallError(int code, MtopResponse response, String errorMsg, Object appendInfo) {
                super.onCallError(code, response, errorMsg, appendInfo);
                getView().hideLoading();
            }
        });
    }


    //修改详细地址
    public void editAddress() {
        if (entity == null) return;

        // Only the detail address line is passed; the region parts are edited separately through
        // clickAddressRegion.
        getView().gotoAddressView(entity.getShopEntity().getAddress());
    }

    //选择店铺坐标
    public void editLocal() {
        if (entity == null) return;
        // Passes the stored coordinates, which are 0 when never set, the same value init and
        // clickSubmit treat as unset.
        getView().gotoLocal(entity.getShopEntity().getLng(), entity.getShopEntity().getLat());
    }


    //修改个人证件和名称
    public void clickPersonQualification() {
        if (entity == null) return ;
        getView().gotoPersonQualificationEdit(entity.getPersonEntity());
    }

    //修改主体证件和名称
    public void clickMainQualification() {
        if (entity == null) return;
        getView().gotoMainQualificationEdit(entity.getMainEntity());
    }

    //修改业态证件和名称
    public void clickBizQualification() {
        if (entity == null) return;
        getView().gotoBizQualificationEdit(entity.getBizEntity());
    }

    //修改其他资质证件和名称
    public void clickOtherQualification() {
        if (entity == null) return;

        // The other-qualification editor opens in edit mode only when at least one entry already
        // exists in the list.
        boolean isEdit = !CollectionUtil.isEmpty(entity.getOtherEntity().getList());
        getView().gotoOtherQualificationEdit(isEdit, entity.getOtherEntity());
    }



    /**
     * Nothing happens when either the caller's original or the copy is null; otherwise the view is
     * told whether the user has unsaved edits.
     */
    public void clickBack(TotalQualificationEntity entity) {
        if(entity == null || this.entity == null) return;

        // Three groups are compared in turn: basic shop fields, logos, then photos plus the four
        // qualification sections. The || stops at the first group that differs.
        boolean hasChange = hasChangeShopInfo(entity, this.entity) ||
                hasChangeShopLogoInfo(entity, this.entity) ||
                hasChangeQualificationInfo(entity, this.entity);

        getView().gotoBack(hasChange);
    }

    //提交修改
    public void clickSubmit(TotalQualificationEntity oldEntity) {
        // Checks run in a fixed order and stop at the first failure with a single message: name,
        // category, business form, province and city, address, coordinates, both logo URLs, fore
        // photos, lobby photos, then section states and required-type rules. County is not checked
        // here.
        if (oldEntity == null || entity == null) return;

        //店铺基本信息
        ShopQualificationEntity shopEntity = entity.getShopEntity();
        if (TextUtils.isEmpty(shopEntity.getName())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_shop_name));
            return;
        }
        // The "-1" placeholder id counts as unselected for both the category and the business
        // form, as in the pickers.
        if (TextUtils.isEmpty(shopEntity.getCategoryId()) || "-1".equals(shopEntity.getCategoryId())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_shop_catagory));
            return;
        }
        if (TextUtils.isEmpty(shopEntity.getBusinessId()) || "-1".equals(shopEntity.getBusinessId())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_shop_biz));
            return;
        }
        if (TextUtils.isEmpty(shopEntity.getProvince()) || TextUtils.isEmpty(shopEntity.getCity())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_shop_address_region));
            return;
        }
        if (TextUtils.isEmpty(shopEntity.getAddress())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_shop_address));
            return;
        }
        // Zero in either coordinate is treated as no location chosen, matching how init formats
        // the location text.
        if (shopEntity.getLng() == 0 || shopEntity.getLat() == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_shop_local));
            return;
        }
        if (TextUtils.isEmpty(shopEntity.getTakeoutLogo().getUrl()) || TextUtils.isEmpty(shopEntity.getTakeLogoSquare().getUrl())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_logo_photo));
            return;
        }
        if (CollectionUtil.isEmpty(shopEntity.getForePhotos())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_fore_photo));
            return;
        }
        if (CollectionUtil.isEmpty(shopEntity.getLobbyPhotos())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_lobby_photo));
            return;
        }

        //个人食品经营许可证
        QualificationConst.State personState = entity.getPersonEntity().getState();
        // The person and main sections block on unLoad and on refuse, each with its own message.
        // The business section below blocks on refuse and uncomplete with one message.
        if (personState == QualificationConst.State.unLoad || personState == QualificationConst.State.refuse) {
            String msgStr = ResUtil.getStringRes(personState == QualificationConst.State.unLoad ? R.string.please_input_person_info : R.string.please_modify_person_info);
            getView().showMessage(msgStr);
            return;
        }
        //主体资质证件
        MainQualificationEntity mainEntity = entity.getMainEntity();
        QualificationConst.State mainState = mainEntity.getState();
        if (mainState == QualificationConst.State.unLoad || mainState == QualificationConst.State.refuse) {
            String msgStr = ResUtil.getStringRes(mainState == QualificationConst.State.unLoad ? R.string.please_input_main_info : R.string.please_modify_main_info);
            getView().showMessage(msgStr);
            return;
        }
        //业态资质证件
        BizQualificationEntity bizEntity = entity.getBizEntity();
        QualificationConst.State bizState = bizEntity.getState();
        if (bizState == QualificationConst.State.refuse || bizState == QualificationConst.State.uncomplete) {
            String msgStr = ResUtil.getStringRes(R.string.please_modify_biz_info);
            getView().showMessage(msgStr);
            return;
        }

        //其他资质证件
        OtherQualificationEntity qualificationEntity = entity.getOtherEntity();
        QualificationConst.State otherState = qualificationEntity.getState();
        if (otherState == QualificationConst.State.refuse) {
            String msgStr = ResUtil.getStringRes(R.string.please_modify_other_info);
        }

        // Each required-type rule is checked against the chosen second-level types; nothing is
        // checked when the list is null or empty. Rules of type "1" apply to the main
        // qualification. Any other rule type applies to the business qualification.
        List<MustAptitudeTypeMo> mustAptitudeTypeList = entity.getMustAptitudeTypeList();
        if(mustAptitudeTypeList != null && mustAptitudeTypeList.size() > 0 && mainEntity != null && bizEntity != null){
            String type = "1";
            for (MustAptitudeTypeMo mo : mustAptitudeTypeList) {
                String tvNotice = "";
                if (type.equalsIgnoreCase(mo.getType())) {
                    //上传主体营业执照对应主体
                    for (MustAptitudeTypeMo.Level level : mo.getLevel()
                    ) {
                        // level2 is an int turned into text and compared, ignoring case, with the
                        // level's type string. Every listed level must match, so the first one
                        // that differs stops submission with a message naming it.
                        if (!String.valueOf(mainEntity.getLevel2()).equalsIgnoreCase(level.getType())) {
                            tvNotice = mo.getName() + "需要上传【" + level.getName() + "】的资质类型";
                            getView().showMessage(tvNotice);
                            return;
                        }
                    }
                } else {
                    //上传业态规定对应业态
                    boolean bBizOK = false;
                    // The notice gathers the names of levels checked before a match. If none match
                    // it lists all of them, with commas only between names. For levels A and B
                    // with biz level2 matching neither, the message is "行业资质需要上传【A】，【B】其中一个".
                    tvNotice = "行业资质需要上传";
                    for (int i = 0; i < mo.getLevel().size(); i++) {
                        MustAptitudeTypeMo.Level level = mo.getLevel().get(i);
                        if (String.valueOf(bizEntity.getLevel2()).equalsIgnoreCase(level.getType())) {
                            bBizOK = true;
                            break;
                        } else {
                            tvNotice += "【" + level.getName() + "】";
                            if (i < mo.getLevel().size() - 1) {
                                tvNotice += "，";
                            }
                        }
                    }
                    if (!bBizOK) {
                        // The "one of them" suffix is added only when more than one level was
                        // offered, so a single allowed type is named alone.
                        if (mo.getLevel().size() > 1) {
                            tvNotice += "其中一个";
                        }
                        getView().showMessage(tvNotice);
                        return;
                    }
                }
            }
        }

        // Only the first changed group starts the chain. Each step's success handler re-checks the
        // later groups, so the order is always info, logo, qualification, then audit, skipping
        // groups that did not change. With no change at all the page finishes without any audit
        // request.
        if (hasChangeShopInfo(oldEntity, entity)) {
            //修改店铺信息
            getView().showLoading();
            submitInfo(oldEntity);
        } else if (hasChangeShopLogoInfo(oldEntity, entity)){
            //修改LOGO
            getView().showLoading();
            submitLogo(oldEntity);
        } else if (hasChangeQualificationInfo(oldEntity, entity)) {
            //修改资质
            getView().showLoading();
            submitQualification();
        } else {
            //直接返回当前页
            getView().gotoFinish();
        }
}


    /**
     * Relies on the shop entity's own equals applied to the whole shop object.
     */
    private boolean hasChangeShopInfo(TotalQualificationEntity oldEntity, TotalQualificationEntity newEntity) {
        return !oldEntity.getShopEntity().equals(newEntity.getShopEntity());
    }
    /**
     * Logos count as changed when either the takeout LogoInfo or the square LogoInfo differs from
     * the original by equals.
     */
    private boolean hasChangeShopLogoInfo(TotalQualificationEntity oldEntity, TotalQualificationEntity newEntity) {
        return !oldEntity.getShopEntity().getTakeoutLogo().equals(newEntity.getShopEntity().getTakeoutLogo()) || !oldEntity.getShopEntity().getTakeLogoSquare().equals(newEntity.getShopEntity().getTakeLogoSquare());
    }
    /**
     * Photo lists are compared with care for null. When an old list is null, any non-null new list
     * counts as a change, even an empty one: old fore null and new fore empty makes change true. A
     * non-null old list compared with a null new one also differs by equals. The four sections are
     * then compared by equals, and || skips comparisons once change is true.
     */
    private boolean hasChangeQualificationInfo(TotalQualificationEntity oldEntity, TotalQualificationEntity newEntity){
        boolean change = false;
        List<QualificationPhoto> oldForeList = oldEntity.getShopEntity().getForePhotos();
        List<QualificationPhoto> oldLobbyList = oldEntity.getShopEntity().getLobbyPhotos();

        if (oldForeList != null && oldLobbyList != null) {
            change = change || !oldForeList.equals(newEntity.getShopEntity().getForePhotos()) || !oldLobbyList.equals(newEntity.getShopEntity().getLobbyPhotos());
        }else if (oldForeList != null) {
            change = change || !oldForeList.equals(newEntity.getShopEntity().getForePhotos()) || newEntity.getShopEntity().getLobbyPhotos() != null;
        }else if (oldLobbyList != null) {
            change = change || newEntity.getShopEntity().getForePhotos() != null || !oldLobbyList.equals(newEntity.getShopEntity().getLobbyPhotos());
        }else {
            change = change || newEntity.getShopEntity().getForePhotos() != null || newEntity.getShopEntity().getLobbyPhotos() != null;
        }
        change = change || !oldEntity.getPersonEntity().equals(newEntity.getPersonEntity());
        change = change || !oldEntity.getMainEntity().equals(newEntity.getMainEntity());
        change = change || !oldEntity.getBizEntity().equals(newEntity.getBizEntity());
        change = change || !oldEntity.getOtherEntity().equals(newEntity.getOtherEntity());
        return change;
    }

    /**
     * Sends all basic fields as strings. Ids and coordinates go through String.valueOf, so a zero
     * id is sent as "0", and categoryIds is formatted by ShopQualificationEntity.getFormat. On
     * error the chain stops and only loading is hidden.
     */
    private void submitInfo(final TotalQualificationEntity oldEntity) {
        if (entity == null) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("wid",              entity.getShopEntity().getId());
        map.put("name",             entity.getShopEntity().getName());
        map.put("categoryId",       entity.getShopEntity().getCategoryId());
        map.put("categoryName",     entity.getShopEntity().getCategoryName());
        map.put("businessFormId",   entity.getShopEntity().getBusinessId());
        map.put("categoryIds",      ShopQualificationEntity.getFormat(entity.getShopEntity().getCategoryIds()));
        map.put("provinceName",     entity.getShopEntity().getProvince());
        map.put("provinceId",       String.valueOf(entity.getShopEntity().getProvinceId()));
        map.put("cityName",         entity.getShopEntity().getCity());
        map.put("cityId",           String.valueOf(entity.getShopEntity().getCityId()));
        map.put("countyName",       entity.getShopEntity().getCounty());
        map.put("countyId",         String.valueOf(entity.getShopEntity().getCountyId()));
        map.put("address",          entity.getShopEntity().getAddress());
        map.put("longitude",        String.valueOf(entity.getShopEntity().getLng()));
        map.put("latitude",         String.valueOf(entity.getShopEntity().getLat()));
        MtopService.modifyShopBasicDetail(LoginManager.getInstance().getShopId(), map, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String wid, String resultKey, Object result) {
                // oldEntity is still the caller's original, so these checks see the same
                // differences clickSubmit saw. The chain moves on to logos, qualifications or the
                // audit, whichever changed first.
                if (hasChangeShopLogoInfo(oldEntity, entity)) {
                    //修改LOGO
                    submitLogo(oldEntity);
                } else if (hasChangeQualificationInfo(oldEntity, entity)) {
                    submitQualification();
                } else {
                    //提交审核
                    getView().hideLoading();
                    submitAudit();
                }
            }

            @Override
            public void onCallError(int code, MtopResponse response, String errorMsg, Object appendInfo) {
                super.onCallError(code, response, errorMsg, appendInfo);
                getView().hideLoading();
            }
        });
    }


    /**
     * Sends URL, hash and object key for both logos in one request. Success moves on to
     * qualifications if they changed, and otherwise to the audit; an error ends the chain.
     */
    private void submitLogo(final TotalQualificationEntity oldEntity) {
        if (entity == null) return;

        MtopService.modifyShopTradeDetail(LoginManager.getInstance().getShopId(),
                entity.getShopEntity().getTakeoutLogo().getUrl(),
                entity.getShopEntity().getTakeoutLogo().getHash(),
                entity.getShopEntity().getTakeoutLogo().getObjectKey(),
                entity.getShopEntity().getTakeLogoSquare().getUrl(),
                entity.getShopEntity().getTakeLogoSquare().getHash(),
                entity.getShopEntity().getTakeLogoSquare().getObjectKey(),
                new MtopNetCallback() {

                    @Override
                    public void onRequestSuccess(String wid, String resultKey, Object result) {
                        if (hasChangeQualificationInfo(oldEntity, entity)) {
                            submitQualification();
                        } else {
                            //提交审核
                            getView().hideLoading();
                            submitAudit();
                        }
                    }

                    @Override
                    public void onCallError(int code, MtopResponse response, String errorMsg, Object appendInfo) {
                        super.onCallError(code, response, errorMsg, appendInfo);
                        getView().hideLoading();
                    }
                });
    }


    /**
     * Builds one save record per section in this order: fore photos, lobby photos, person, main,
     * then business, then each other entry. The whole list goes in a single request, and success
     * always leads to the audit.
     */
    private void submitQualification() {
        if (entity == null) return;

        // The two photo records use the PHOTO type with the fore or lobby subtype and empty text
        // fields; only their photo lists carry data.
        List<QualificationSaveMo> moList = new ArrayList<>();
        //公共
        moList.add(Utils.createSaveInfo(QualificationConst.Type.PHOTO.getValue(), QualificationConst.Type.PHOTO_FORE.getValue(),0,"","",""
                ,"","",false,0
                ,"","","",""
                ,entity.getShopEntity().getForePhotos(),"","",""));
        moList.add(Utils.createSaveInfo(QualificationConst.Type.PHOTO.getValue(), QualificationConst.Type.PHOTO_LOBBY.getValue(),0,"","",""
                ,"","",false,0
                ,"","","",""
                ,entity.getShopEntity().getLobbyPhotos(),"","",""));

        //食品个人经营许可证
        PersonQualificationEntity personEntity = entity.getPersonEntity();
        // The person record fills only the name and licence-number slots besides its two levels
        // and photos.
        moList.add(Utils.createSaveInfo(personEntity.getLevel1(), personEntity.getLevel2(), 0,"",personEntity.getRealName(),""
                ,"",personEntity.getTypeNumber(),false,0
                ,"","","",""
                ,personEntity.getPhotos(),"","",""));

        //主体
        MainQualificationEntity mainEntity = entity.getMainEntity();
        moList.add(Utils.createSaveInfo(mainEntity.getLevel1(), mainEntity.getLevel2(), 0,mainEntity.getCompanyName(), mainEntity.getLegalName(), ""
                ,mainEntity.getCompanyAddress(),mainEntity.getTypeNumber(),mainEntity.isLongTime(), mainEntity.getValidTime()
                ,"","","",""
                ,mainEntity.getPhotos(),"","",""));

        //业态
        BizQualificationEntity bizEntity = entity.getBizEntity();
        int bizLevel2 = bizEntity.getLevel2();
        // A business level2 of 0 is taken as no business qualification chosen, so no record is
        // sent for that section.
        if (bizLevel2 != 0) {
            moList.add(Utils.createSaveInfo(bizEntity.getLevel1(), bizLevel2, 0,bizEntity.getCompanyName(), bizEntity.getLegalName(), ""
                    ,bizEntity.getCompanyAddress(),bizEntity.getTypeNumber(),bizEntity.isLongTime(), bizEntity.getValidTime()
                    ,"","","",bizEntity.getEntBusinessScope()
                    ,bizEntity.getPhotos(),bizEntity.getMainBusiness(),bizEntity.getBusinessMode(),bizEntity.getBusinessScope()));
        }

        //其他
        OtherQualificationEntity otherEntity = entity.getOtherEntity();
        if (!CollectionUtil.isEmpty(otherEntity.getList())) {
            // Each other entry passes companyBiz and companyBizArrange both in the middle slots
            // and in the last two slots of createSaveInfo.
            for (OtherQualificationEntity itemEntity : otherEntity.getList()) {
                moList.add(Utils.createSaveInfo(itemEntity.getLevel1(), itemEntity.getLevel2(), 0,itemEntity.getCompanyName(), itemEntity.getLegalName(), ""
                        ,itemEntity.getCompanyAddress(),itemEntity.getTypeNumber(),itemEntity.isLongTime(), itemEntity.getValidTime()
                        ,itemEntity.getCompanyPeople(),itemEntity.getCompanyBiz(),itemEntity.getCompanyBizArrange(), itemEntity.getEntBusinessScope()
                        ,itemEntity.getPhotos(),itemEntity.getMainBusiness(),itemEntity.getCompanyBiz(),itemEntity.getCompanyBizArrange()));
            }
        }

        MtopService.modifyAptitudeInfo(LoginManager.getInstance().getShopId(), moList, new MtopDataCallback() {
            @Override
            public void onRequestComplete(String wid, String resultKey, Object result) {
                submitAudit();
            }

            @Override
            public void onCallError(int code, MtopResponse response, String errorMsg, Object appendInfo) {
                super.onCallError(code, response, errorMsg, appendInfo);
                getView().hideLoading();
            }
        });
    }

    /**
     * Holds the single factory that maps one section's fields onto the save model sent by
     * modifyAptitudeInfo.
     */
    private static final class Utils {

        /**
         * Null names, registration data and licence number become empty strings. The long-term
         * flag becomes 1 or 0, and the expiry is sent as its decimal text, so 0 becomes "0". The
         * responsible-person and entBusinessScope values are stored as given.
         */
        private static QualificationSaveMo createSaveInfo(int level1, int level2, int taxLevel, String companyName, String legalName, String socialCreditCode
                ,String registerAddress,String typeNumber,boolean isLongTime, long expireDate
                , String legalPerson, String companyBiz, String companyBizArrange, String entBusinessScope
                , List<QualificationPhoto> photoList, String mainBusinessScope, String businessMode, String businessScope) {
            QualificationSaveMo mo = new QualificationSaveMo();
            mo.setAptitude_type_1(level1);
            mo.setAptitude_type_2(level2);
            mo.setAptitude_type_3(taxLevel);
            mo.setCompany_name(companyName == null ? "" : companyName);
            mo.setLegal_representative_name(legalName == null ? "" : legalName);
            mo.setCompany_registration_number(socialCreditCode == null ? "" : socialCreditCode);
            mo.setCompany_registration_address(registerAddress == null ? "" : registerAddress);
            mo.setLicense_number(typeNumber == null ? "" : typeNumber);
            mo.setLong_term_valid(isLongTime ? 1 : 0);
            mo.setLicense_validdate(String.valueOf(expireDate));
            mo.setResponsible_persons(legalPerson);
            // businessMode and businessScope go to the same two setters after companyBiz and
            // companyBizArrange, so the last two arguments decide the stored values.
            mo.setBusiness_mode(companyBiz);
            mo.setBusiness_scope(companyBizArrange);
            mo.setEntBusinessScope(entBusinessScope);
            mo.setMainBusiness(mainBusinessScope);
            mo.setBusiness_mode(businessMode);
            mo.setBusiness_scope(businessScope);
            // The photo list always starts non-null and stays empty when photoList is null or
            // empty; null items inside the list are skipped.
            mo.setAptitude_photo(new ArrayList<QualificationSaveMo.photoUrl>());
            if (!CollectionUtil.isEmpty(photoList)) {
                for (QualificationPhoto photoMo : photoList) {
                    if (photoMo != null) {
                        QualificationSaveMo.photoUrl photoURL = new QualificationSaveMo.photoUrl();
                        photoURL.setElePhotoUrl(photoMo.getEleUrl());
                        photoURL.setObjectKey(photoMo.getObjectKey());
                        photoURL.setPhotoHash(photoMo.getPhotoHash());
                        photoURL.setElePhotoResizeUrl(photoMo.getEleResizeUrl());
                        mo.getAptitude_photo().add(photoURL);
                    }
                }
            }
            return mo;
        }

    }


    /**
     * Posts the audit request to the main looper after a 1000 ms delay. It sends the shop id with
     * the sale id from ShopInfoNewManager.
     */
    private void submitAudit() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MtopService.applyAudit(LoginManager.getInstance().getShopId(), ShopInfoNewManager.getInstance().getSaleId(), new MtopDataCallback() {
                    @Override
                    public void onRequestComplete(String wid, String resultKey, Object result) {
                        // On success the returned resultKey text is shown as the message, a
                        // qualification refresh is broadcast, and the page finishes; on error only
                        // loading is hidden.
                        getView().hideLoading();
                        getView().showMessage(resultKey);
                        GlobalEvent.sendMsgRefreshQualification();
                        getView().gotoFinish();
                    }

                    @Override
                    public void onCallError(int code, MtopResponse response, String errorMsg, Object appendInfo) {
                        super.onCallError(code, response, errorMsg, appendInfo);
                        getView().hideLoading();
                    }
                });
            }
        }, 1000);
    }


    //--修改名称
    public void updateName(String name){
        if (entity == null) return;

        // The name is stored as given, including an empty one; clickSubmit rejects an empty name
        // later.
        entity.getShopEntity().setName(name);
    }

    //--修改品类
    public void updateShopCategory(ShopCategoryMo newCategoryMo) {
        // Choosing the same id again changes nothing. Any real change, including a move to the
        // "-1" placeholder, also clears the business form and the scope list. clickShopBiz and
        // clickShopArrange both work from the category id.
        if (entity == null || newCategoryMo == null) return;
        if (newCategoryMo.getId().equals(entity.getShopEntity().getCategoryId())) return;

        String id = newCategoryMo.getId();
        String name = newCategoryMo.getName();
        // Picking the placeholder stores "-1" with an empty name, which clickShopBiz,
        // clickShopArrange and clickSubmit all treat as no category.
        if ("-1".equals(id)) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_shop_catagory));
            entity.getShopEntity().setCategoryId("-1");
            entity.getShopEntity().setCategoryName("");
            getView().showShopCatagory(ResUtil.getStringRes(R.string.select));
        } else {
            entity.getShopEntity().setCategoryId(id);
            entity.getShopEntity().setCategoryName(name);
            getView().showShopCatagory(name);
        }

        //业态
        entity.getShopEntity().setBusinessId("-1");
        entity.getShopEntity().setBusinessName("");
        getView().showShopBiz(ResUtil.getStringRes(R.string.select));

        //经营范围
        entity.getShopEntity().setCategoryIds(null);
        getView().showShopArrange(ResUtil.getStringRes(R.string.select));
    }

    //--修改业态
    public void updateShopBiz(ShopBizMo newShopBizMo) {
        // Picking the same id again is ignored. The "-1" placeholder resets the form to unselected
        // with an empty name and shows a prompt.
        if (newShopBizMo == null) return;
        if (newShopBizMo.getId().equals(entity.getShopEntity().getBusinessId())) return;

        String id = newShopBizMo.getId();
        String name = newShopBizMo.getName();
        if ("-1".equals(id)) {
            getView().showMessage("请选择商铺业态");
            entity.getShopEntity().setBusinessId("-1");
            entity.getShopEntity().setBusinessName("");
            getView().showShopBiz(ResUtil.getStringRes(R.string.select));
        } else {
            entity.getShopEntity().setBusinessId(id);
            entity.getShopEntity().setBusinessName(name);
            getView().showShopBiz(name);
        }
    }

    //--修改经营范围
    public void updateShopArrange(List<ShopArrangeMo.Detail> selectedArrangeList){
        // A selection equal to the stored list is ignored. A null or empty selection clears
        // categoryIds to null and shows a prompt. Otherwise the selection is stored and its size
        // is shown: two entries format shop_arrange1 with 2.
        if (entity == null || entity.getShopEntity() == null) return;
        if (selectedArrangeList != null && selectedArrangeList.equals(entity.getShopEntity().getCategoryIds())) return;

        if (CollectionUtil.isEmpty(selectedArrangeList)) {
            getView().showMessage("请选择经营范围");
            entity.getShopEntity().setCategoryIds(null);
            getView().showShopArrange(ResUtil.getStringRes(R.string.select));
        }else{
            entity.getShopEntity().setCategoryIds(selectedArrangeList);
            getView().showShopArrange(ResUtil.getStringRes(R.string.shop_arrange1, selectedArrangeList.size()));
        }
    }



    //--修改区域
    public void updateAddressRegion(QualificationCityMo province, QualificationCityMo city, QualificationCityMo county) {
        // All three levels must be present; if any one is null the stored region stays unchanged.
        if (province == null || city == null || county == null) return;
        if (entity == null) return;

        ShopQualificationEntity shopEntity = entity.getShopEntity();
        shopEntity.setProvinceId(province.getProvinceId());
        shopEntity.setProvince(province.getName());
        shopEntity.setCityId(city.getCityId());
        shopEntity.setCity(city.getName());
        shopEntity.setCountyId(county.getCountyId());
        // A county id of 0 blanks the county name, so the region text then has only the province
        // and city.
        shopEntity.setCounty(county.getCountyId() == 0 ? "" : county.getName());
        getView().showShopAddressRegion(String.format(Locale.getDefault(), "%s%s%s", shopEntity.getProvince(), shopEntity.getCity(), shopEntity.getCounty()));
    }

    //--修改地址
    public void updateAddress(String address) {
        if (entity == null) return;

        // Null becomes an empty string, so the stored address and the displayed text are never
        // null here.
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        entity.getShopEntity().setAddress(address);
        getView().showShopAddress(address);
    }

    //--修改店铺坐标
    public void updateLocal(double lng, double lat) {
        if (entity == null) return;

        entity.getShopEntity().setLng(lng);
        entity.getShopEntity().setLat(lat);
        // Unlike init, the coordinates are formatted and shown even when they are zero.
        getView().showShopLocal(ResUtil.getStringRes(R.string.shop_local_format, lng, lat));
    }



    /**
     * Uploads the images through a new UploadPhotoManager. Loading is shown when the upload starts
     * and hidden when it finishes, even when the result is empty.
     */
    public void uploadPhotos(String belong, List<ImageItem> items, boolean isJpeg) {
        UploadPhotoManager uploadPhotoManager = new UploadPhotoManager();
        uploadPhotoManager.uploadAptitudePhotos(belong, items, isJpeg, new UploadPhotoManager.AptitudePicsUploadCallback() {

            @Override
            public void onUploadStart() {
                getView().showLoading();
            }

            @Override
            public void onUploadFinish(List<AptitudePicMo> result) {
                getView().hideLoading();

                if (CollectionUtil.isEmpty(result)) return;

                // The whole batch is routed by the first picture's type only; later items are not
                // checked for the same kind.
                int type = result.get(0).getType();

                // A clear low bit means shop photos, such as type 2 or 4. A set low bit means
                // logos, such as type 3 or 5.
                if ((type & 0x01) == 0) {
                    List<QualificationPhoto> photoList = new ArrayList<>();
                    for (AptitudePicMo picMo : result) {
                        QualificationPhoto photoMo = new QualificationPhoto();
                        photoMo.setEleResizeUrl(picMo.getElePhotoResizeUrl());
                        photoMo.setEleUrl(picMo.getElePhotoUrl());
                        photoMo.setPhotoHash(picMo.getPhotoHash());
                        photoMo.setObjectKey(picMo.getObjectKey());
                        photoList.add(photoMo);
                    }
                    updateQualificationPhotos(type, photoList);
                } else {
                    // Logo uploads need at least two results. Each is keyed by its own type, so a
                    // repeated type keeps only the last picture.
                    if (result.size() < 2) return;
                    HashMap<Integer, QualificationPhoto> photoMap = new HashMap<>();
                    for (AptitudePicMo picMo : result) {
                        QualificationPhoto photoMo = new QualificationPhoto();
                        photoMo.setEleResizeUrl(picMo.getElePhotoResizeUrl());
                        photoMo.setEleUrl(picMo.getElePhotoUrl());
                        photoMo.setObjectKey(picMo.getObjectKey());
                        photoMo.setPhotoHash(picMo.getPhotoHash());
                        photoMap.put(picMo.getType(), photoMo);
                    }
                    updateLogoPhotos(photoMap);
                }
            }
        });
    }

    /**
     * Type 3 replaces the takeout logo and type 5 the square logo, each with isModify 0; a missing
     * key keeps the old logo. Both logos are then redrawn, with a null LogoInfo or an empty URL
     * shown as an empty string.
     */
    private void updateLogoPhotos(HashMap<Integer, QualificationPhoto> photoMap) {
        if (entity == null) return;

        ShopQualificationEntity shopEntity = entity.getShopEntity();
        QualificationPhoto photoMo3 = photoMap.get(3);
        if (photoMo3 != null) {
            shopEntity.setTakeoutLogo(new ShopQualificationEntity.LogoInfo(photoMo3.getEleUrl(), photoMo3.getEleResizeUrl(), photoMo3.getPhotoHash(), photoMo3.getObjectKey(), 0));
        }
        QualificationPhoto photoMo5 = photoMap.get(5);
        if (photoMo5 != null) {
            shopEntity.setTakeLogoSquare(new ShopQualificationEntity.LogoInfo(photoMo5.getEleUrl(), photoMo5.getEleResizeUrl(), photoMo5.getPhotoHash(), photoMo5.getObjectKey(), 0));
        }


        List<BeanImageWithTitle> shopLogoList = new ArrayList<>();
        shopLogoList.add(new BeanImageWithTitle("店铺LOGO", (shopEntity.getTakeoutLogo()== null || TextUtils.isEmpty(shopEntity.getTakeoutLogo().getResizeUrl())) ? "":shopEntity.getTakeoutLogo().getResizeUrl(), (shopEntity.getTakeoutLogo()== null || TextUtils.isEmpty(shopEntity.getTakeoutLogo().getUrl()))? "":shopEntity.getTakeoutLogo().getUrl()));
        shopLogoList.add(new BeanImageWithTitle("店铺LOGO", (shopEntity.getTakeLogoSquare()== null || TextUtils.isEmpty(shopEntity.getTakeLogoSquare().getResizeUrl()))? "":shopEntity.getTakeLogoSquare().getResizeUrl(), (shopEntity.getTakeLogoSquare()== null || TextUtils.isEmpty(shopEntity.getTakeLogoSquare().getUrl()))? "":shopEntity.getTakeLogoSquare().getUrl()));

        getView().showLogoPhotoView(shopLogoList);
    }

    /**
     * Bits 0x06 choose the target: 0x04 is lobby and 0x02 is fore. Other values such as 6 or 0
     * store nothing and refresh no view.
     */
    private void updateQualificationPhotos(int type, List<QualificationPhoto> photoList) {
        List<BeanImageCanAdd> shopImages = new ArrayList<>();
        if (!CollectionUtil.isEmpty(photoList)) {
            for (QualificationPhoto photoMo : photoList) {
                shopImages.add(new BeanImageCanAdd(photoMo.getEleUrl(), photoMo.getEleResizeUrl(), false));
            }
        }

        if (entity == null) return;
        switch (type & 0x06) {
            case 0x04: //前台照片
                // New photos are appended to an existing list, or become the list when it is null
                // or empty. The view is sent only the images from this batch, not the full stored
                // list.
                if (CollectionUtil.isEmpty(entity.getShopEntity().getLobbyPhotos())) {
                    entity.getShopEntity().setLobbyPhotos(photoList);
                } else {
                    entity.getShopEntity().getLobbyPhotos().addAll(photoList);
                }
                getView().showLobbyPhotoView(shopImages);
                break;
            case 0x02: //门头照片
                if (CollectionUtil.isEmpty(entity.getShopEntity().getForePhotos())) {
                    entity.getShopEntity().setForePhotos(photoList);
                } else {
                    entity.getShopEntity().getForePhotos().addAll(photoList);
                }
                getView().showForePhotoView(shopImages);
                break;
        }
    }

    //删除图片后同步数据
    public void updateQualificationPhotosByDelete(QualificationConst.Type type, BeanImageCanAdd bean) {

        // Only the fore and lobby types are handled; any other type, a missing list or a null bean
        // returns without change.
        if (entity == null) return;

        List<QualificationPhoto> qualificationPhotos = null;
        switch (type) {
            case PHOTO_FORE: //门头照片
                qualificationPhotos = entity.getShopEntity().getForePhotos();
                break;
            case PHOTO_LOBBY: //前台照片
                qualificationPhotos = entity.getShopEntity().getLobbyPhotos();
                break;
            default:
                break;
        }
        if (qualificationPhotos == null || bean == null) {
            return;
        }

        if (!CollectionUtil.isEmpty(qualificationPhotos)) {

            // The first photo whose eleUrl equals the bean's normal URL is removed and the loop
            // stops, so duplicate URLs lose one copy per call.
            Iterator<QualificationPhoto> iterator = qualificationPhotos.iterator();
            while (iterator.hasNext()) {

                if (iterator.next().getEleUrl().equals(bean.getNarmal_url())) {
                    iterator.remove();
                    break;
                }
            }
        }


    }


    //--修改个人证件和名称
    public void updatePersonQualification(PersonQualificationEntity newEntity) {
        if (newEntity == null) return;

        // Stores the edited section and refreshes only that section's state display.
        entity.setPersonEntity(newEntity);
        getView().showPersonQualificationView(newEntity.getState(), newEntity.getTimeState());
    }

    //--修改主体证件和名称
    public void updateMainQualification(MainQualificationEntity newEntity) {
        if (newEntity == null) return;

        entity.setMainEntity(newEntity);
        getView().showMainQualificationView(newEntity.getState(), newEntity.getTimeState());
    }

    //--修改业态证件和名称
    public void updateBizQualification(BizQualificationEntity newEntity) {
        if (newEntity == null) return;

        entity.setBizEntity(newEntity);
        getView().showBizQualificationView(newEntity.getState(), newEntity.getTimeState());
    }

    //--修改其他证件和名称
    public void updateOtherQualification(OtherQualificationEntity newEntity) {
        if (newEntity == null) return;

        entity.setOtherEntity(newEntity);
        // The count shown is the size of the new section's own list.
        getView().showOtherQualificationView(newEntity.getState(), newEntity.getList().size(), newEntity.getTimeState());
    }

    //--修改其他证件和名称
    public void updateOtherQualification1(OtherQualificationEntity newEntity) {
        // Resets the other-qualification list to just this one entry and takes its state for the
        // whole section. It then shows a count of 1 and reopens the other-qualification editor in
        // edit mode.
        if (newEntity == null) return;

        this.entity.getOtherEntity().setState(newEntity.getState());
        this.entity.getOtherEntity().setList(new ArrayList<OtherQualificationEntity>());
        this.entity.getOtherEntity().getList().add(newEntity);

        getView().showOtherQualificationView(newEntity.getState(), 1, newEntity.getTimeState());
        getView().gotoOtherQualificationEdit(true, this.entity.getOtherEntity());
    }

    /**
     * Returns the edited copy, not the caller's original, so changes made through it affect what
     * clickSubmit validates and sends.
     */
    public TotalQualificationEntity getEntity() {
        return entity;
    }

    //---------------- SharedPreferences--------------------

    private SharedPrefManager getSp() {
        // Built on first use with the application context and then kept for the life of this
        // presenter.
        if (mSharedPrefManager == null) {
            mSharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        }
        return mSharedPrefManager;
    }
}
