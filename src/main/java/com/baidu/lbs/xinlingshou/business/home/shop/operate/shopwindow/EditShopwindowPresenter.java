/*
 * Drives the shop-window editing screen: it holds one ShopwindowDetailMo, whose dates, weekdays,
 * hours and name it edits, together with the list of chosen products, and it pushes display
 * strings to the UI interface after each change. Data comes in through setIntentData/initProducts,
 * or through parseWindowData after a state restore. Picker callbacks (onDatePicked, onWeeksPicked,
 * onTimePicked) write into the detail and refresh the matching view. save checks every field in a
 * fixed order before sending the detail through MtopService. The product list always ends with one
 * empty CommodityMo that the list shows in the add-button position, and several methods strip or
 * guard that trailing entry.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure.ConfigureAdapter;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJObjCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.ShopwindowDetailMo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONObject;

public class EditShopwindowPresenter extends BasePresenter<EditShopwindowPresenter.UI> {

    /**
     * The detail being edited; it may be null until isDetached or initProducts fills it, and save
     * sends it to the server.
     */
    protected ShopwindowDetailMo mDetailData;

    /**
     * Chosen products followed by one trailing empty CommodityMo that stands for the add button;
     * the same list instance is handed to the view, so changes here are what the adapter shows.
     */
    private List<CommodityMo> products = new ArrayList<>();
    /**
     * Snapshot of products taken by saveListCopy before a drag, so that checkListCopy can restore
     * it.
     */
    private List<CommodityMo> productsCopy = new ArrayList<>();

    /**
     * Name read from the detail in initProducts, used only for the title passed to the view.
     */
    private String windowName;

    protected EditShopwindowPresenter(UI view) {
        super(view);
    }

    public void setIntentData(ShopwindowDetailMo data) {
        initProducts(data);
    }

    /**
     * Serializes the detail to JSON so it can outlive the screen; parseWindowData reads the same
     * form back.
     */
    public String getSaveInstanceData() {
        return mDetailData != null ? JSON.toJSONString(mDetailData) : null;
    }

    public void parseWindowData(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            // An empty or null string leaves the current detail untouched.
            mDetailData = JSON.parseObject(jsonString, ShopwindowDetailMo.class);
        }
    }

    public void initDefaultData() {
        // Creates the detail if absent, so the defaults below have an object to land on.
        isDetached();
        // Hours 0 and 24 differ by 24, which refreshEffectTimeView shows as the whole day.
        mDetailData.setShowStartTime(0);//24小时开始
        mDetailData.setShowEndTime(24);//24小时结束
        mDetailData.setWindowName("");
    }

    public void initCommodityData() {
        getView().initRecyclerView(products);
    }

    /**
     * Returns before storing anything when no view is attached. Otherwise it rebuilds products
     * from the detail, or clears them when data is null, appends the trailing placeholder in both
     * cases and then refreshes every field view.
     */
    public void initProducts(ShopwindowDetailMo data) {
        if (getView() == null) {
            return;
        }
        if (data != null) {
            mDetailData = data;
            products.clear();
            List<CommodityMo> resultMos = mDetailData.getSkuList();
            if (null != resultMos && resultMos.size() > 0) {
                products.addAll(resultMos);
            }
            windowName = mDetailData.getWindowName();
            products.add(new CommodityMo());
            getView().reSetTitle(DataUtils.safe(windowName), products);
        } else {
            products.clear();
            windowName = "";
            products.add(new CommodityMo());
            getView().reSetTitle(DataUtils.safe(windowName), products);
        }
        refreshStartDate();
        refreshEndDate();
        refreshWeeks();
        refreshEffectTimeView();
    }

    /**
     * Despite its name, this lazily creates an empty detail so later setters never hit null.
     */
    private void isDetached() {
        if (mDetailData == null) {
            mDetailData = new ShopwindowDetailMo();
        }
    }

    private void refreshStartDate() {
        UI view = getView();
        if (view == null) {
            return;
        }
        // A null or empty stored string is shown as "", never as null.
        String showStartDateStr = "";
        if (mDetailData != null) {
            showStartDateStr = mDetailData.getShowStartDateStr();
            if (TextUtils.isEmpty(showStartDateStr)) {
                showStartDateStr = "";
            }
        }
        view.refreshStartDateView(showStartDateStr);
    }

    private void refreshEndDate() {
        UI view = getView();
        if (view == null) {
            return;
        }
        String showEndDateStr = "";
        if (mDetailData != null) {
            showEndDateStr = mDetailData.getShowEndDateStr();
            if (TextUtils.isEmpty(showEndDateStr)) {
                showEndDateStr = "";
            }
        }
        view.refreshEndDateView(showEndDateStr);
    }

    public void refreshWeeks() {
        UI view = getView();
        if (view == null) {
            return;
        }
        String showWeekStr = "";
        if (mDetailData != null) {
            showWeekStr = mDetailData.getShowWeekStr();
            if (TextUtils.isEmpty(showWeekStr)) {
                showWeekStr = "";
            }
        }
        view.refreshWeeks(showWeekStr);
    }

    public void refreshEffectTimeView() {
        UI view = getView();
        if (view == null) {
            return;
        }
        String effectTime = "";
        if (mDetailData != null) {
            String startTime = mDetailData.getShowStartTimeStr();
            String endTime = mDetailData.getShowEndTimeStr();
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                effectTime = "";
            } else {
                // The range is all-day only when end minus start is exactly 24 (for example 0 and
                // 24); hours 8 and 20 give the two time strings joined by the separator.
                if (mDetailData.getShowEndTime() - mDetailData.getShowStartTime() == 24) {
                    effectTime = "全天";
                } else {
                    effectTime = startTime + "至" + endTime;
                }
            }
        }
        view.refreshEffectTimeView(effectTime);
    }

    /**
     * 0:开始时间，1：结束时间
     *
     * @param type
     */
    public void clickDate(int type) {
        UI view = getView();
        if (view == null) {
            return;
        }
        isDetached();
        // Type 0 reads the start timestamp and any other type reads the end; an unset value of 0
        // opens the picker at the current time.
        long datetemp = 0;
        if (type == 0) {
            datetemp = mDetailData.getShowStartTimestamp();
        } else {
            datetemp = mDetailData.getShowEndTimestamp();
        }
        if (datetemp == 0) {
            datetemp = new Date().getTime();
        }
        view.showDatePop(type, datetemp);
    }

    public void updateWindowName(String name) {
        isDetached();
        mDetailData.setWindowName(name);
    }

    public void onDatePicked(int type, long time) {
        // Formatting to yyyy/MM/dd and parsing back drops the time of day, so the comparisons
        // below are day against day.
        String auctTime = TimeUtils.milliseconds2String(time, "yyyy/MM/dd");
        long currentTime = TimeUtils.string2Date(auctTime, "yyyy/MM/dd").getTime();
        if (type == 0) {
            res:
            {
                String tempTime = TimeUtils.milliseconds2String(mDetailData.getShowEndTimestamp(), "yyyy/MM/dd");
                long auctStartTime = TimeUtils.string2Date(tempTime, "yyyy/MM/dd").getTime();
                // A non-positive day for the opposite end counts as not yet chosen, and break res
                // skips straight to storing the pick.
                if (auctStartTime <= 0) {
                    break res;
                }
                // The test is strict, so a start on the same day as the end is accepted; a start
                // one day after the end is rejected with nothing stored.
                if (auctStartTime < currentTime) {
                    AlertMessage.show("开始时间不能晚于结束时间");
                    return;
                }
            }
        } else if (type == 1) {
            res:
            {
                String tempTime = TimeUtils.milliseconds2String(mDetailData.getShowStartTimestamp(), "yyyy/MM/dd");
                long auctEndTime = TimeUtils.string2Date(tempTime, "yyyy/MM/dd").getTime();
                if (auctEndTime <= 0) {
                    break res;
                }
                // Mirrors the start check: an end on the start's day passes, and an end before it
                // is refused.
                if (auctEndTime > currentTime) {
                    AlertMessage.show("结束时间不能早于开始时间");
                    return;
                }
            }
        }
        isDetached();
        if (type == 0) {
            // The raw picked milliseconds are stored, not the day-truncated value, alongside the
            // formatted day string.
            mDetailData.setShowStartTimestamp(time);
            mDetailData.setShowStartDateStr(auctTime);
            refreshStartDate();
        } else {
            mDetailData.setShowEndTimestamp(time);
            mDetailData.setShowEndDateStr(auctTime);
            refreshEndDate();
        }
    }

    public void onWeeksPicked(List<Integer> weekArrays, String weeks) {
        mDetailData.setShowWeekList(weekArrays);
        mDetailData.setShowWeekStr(weeks);
        refreshWeeks();
    }

    /**
     * Start and end are hours; each is kept both as a number and as formatted text with ":00"
     * appended, and refreshEffectTimeView reads both.
     */
    public void onTimePicked(int start, int end) {
        isDetached();
        String startTime = TimeUtils.formatTime(start) + ":00";
        mDetailData.setShowStartTimeStr(startTime);
        mDetailData.setShowStartTime(start);
        String endTime = TimeUtils.formatTime(end) + ":00";
        mDetailData.setShowEndTimeStr(endTime);
        mDetailData.setShowEndTime(end);
        refreshEffectTimeView();
    }

    public void addProduct() {
        // Copies the list without the trailing placeholder, or sends an empty list when only the
        // placeholder is present, so the next screen sees only real products.
        List<CommodityMo> productCopy = new ArrayList<>();
        productCopy.addAll(products);
        if (productCopy.size() > 1) {
            productCopy.remove(productCopy.size() - 1);
        } else {
            productCopy.clear();
        }
        getView().addProduct(JSON.toJSONString(productCopy));
    }

    /**
     * Called before a drag so an illegal drop can be undone.
     */
    public void saveListCopy() {
        if (productsCopy == null) {
            productsCopy = new ArrayList<>();
        } else {
            productsCopy.clear();
        }
        productsCopy.addAll(products);
    }

    public void checkListCopy(int targetPosition, ConfigureAdapter adapte) {
        // The last index belongs to the add-button placeholder; with 4 products plus the
        // placeholder the size is 5, so a drop at 4 restores the snapshot and redraws the whole
        // list.
        if (products.size() - 1 == targetPosition) {
            AlertMessage.show("请不要将商品移动至添加按钮位置之后");
            products.clear();
            products.addAll(productsCopy);
            adapte.notifyDataSetChanged();
        }
    }

    public void deletedProduct(int toRemovePosition) {
        products.remove(toRemovePosition);
        // The list only empties if the placeholder itself was removed, and a new one is added so
        // the add button stays.
        if (products.size() == 0) {
            products.add(new CommodityMo());
        }
        getView().deletedProduct();
    }

    public List<Integer> getShowWeekList() {
        isDetached();
        return mDetailData.getShowWeekList();
    }

    //推荐生效开始时间
    public String getShowStartTimeStr() {
        isDetached();
        return mDetailData.getShowStartTimeStr();
    }

    //推荐生效结束时间
    public String getShowEndTimeStr() {
        isDetached();
        return mDetailData.getShowEndTimeStr();
    }

    public void save() {
        //检查信息
        if (TextUtils.isEmpty(mDetailData.getWindowName())) {
            AlertMessage.show("请输入推荐名称");
            return;
        }
        // Counts entries whose itemId is not -1; fewer than 3 blocks saving.
        int count = 0;
        for (CommodityMo itemMO : products) {
            if (itemMO.getItemId() != -1) {
                count++;
            }
        }
        if (count < 3) {
            AlertMessage.show("最少添加3个商品");
            return;
        }
        if (TextUtils.isEmpty(mDetailData.getShowStartDateStr()) || mDetailData.getShowStartTimestamp() <= 0) {
            AlertMessage.show("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(mDetailData.getShowEndDateStr()) || mDetailData.getShowEndTimestamp() <= 0) {
            AlertMessage.show("请选择结束日期");
            return;
        }
        if (TextUtils.isEmpty(mDetailData.getShowWeekStr()) || mDetailData.getShowWeekList() == null || mDetailData.getShowWeekList().size() <= 0) {
            AlertMessage.show("请选择生效周天");
            return;
        }
        // The hours fail only when both are non-positive, so a range starting at hour 0 with a
        // later end still passes.
        if (TextUtils.isEmpty(mDetailData.getShowStartTimeStr()) || TextUtils.isEmpty(mDetailData.getShowEndTimeStr())
                || (mDetailData.getShowStartTime() <= 0 && mDetailData.getShowEndTime() <= 0)) {
            AlertMessage.show("请选择生效时段");
            return;
        }
        showLoadingView();

        // The list is sent as it stands, trailing placeholder included.
        mDetailData.setSkuList(products);
        MtopService.editShopwindow(getView().getCtx(), mDetailData, new MtopJObjCallback() {
            @Override
            public void onRequestComplete(String reqAction, String reqVersion, JSONObject data) {
                // The loading view is hidden before the view is told the save finished.
                hideLoadingView();
                getView().save();
            }

            @Override
            public void onRequestOtherFailed(int failureType, MtopResponse response, String errorCode, String errorMsg) {
                // A generic message is shown only when the server gave no message of its own. The
                // server's message is shown for FAIL_BIZ_COMMON_CODE, the server failure whose
                // message onCallError does not show.
                if (TextUtils.isEmpty(errorMsg)) {
                    AlertMessage.show("保存失败，请稍后再试");
                } else if ("FAIL_BIZ_COMMON_CODE".equals(errorCode)) {
                    AlertMessage.show(errorMsg);
                }
                hideLoadingView();
            }

            @Override
            public void onRequestBizFailed(int retCodeType, MtopResponse response, String errorCode, String errorMsg) {
                // Base handling runs first; the generic text is added only when the server sent no
                // message.
                super.onRequestBizFailed(retCodeType, response, errorCode, errorMsg);
                if (TextUtils.isEmpty(errorMsg)) {
                    AlertMessage.show("保存失败，请稍后再试");
                }
                hideLoadingView();
            }
        });
    }

    private void showLoadingView() {
        if (getView() != null) {
            getView().showLoading();
        }
    }

    private void hideLoadingView() {
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    /**
     * An empty or null result keeps the current products, but the view is still notified.
     */
    public void resultProducts(List<CommodityMo> datas) {
        if (null != datas && datas.size() > 0) {
            products.clear();
            products.addAll(datas);
            products.add(new CommodityMo());
        }
        getView().resultProducts();
    }

    /**
     * Callbacks the presenter uses to draw the screen; getCtx supplies the Context that the
     * network request needs.
     */
    public interface UI {

        void initRecyclerView(List<CommodityMo> products);

        void refreshStartDateView(String date);

        void refreshEndDateView(String date);

        void showDatePop(int type, long time);

        void refreshWeeks(String weeks);

        void refreshEffectTimeView(String time);

        void reSetTitle(String title, List<CommodityMo> products);

        void addProduct(String productsStr);

        void deletedProduct();

        void save();

        void showLoading();

        void hideLoading();

        void resultProducts();

        Context getCtx();
    }
}
