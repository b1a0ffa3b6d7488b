/*
 * Presenter for a screen that creates or edits a shop window: it keeps one draft
 * ShopwindowDetailMo plus a product list whose last entry is an empty CommodityMo slot, and turns
 * every change into text it pushes to the UI. A screen typically restores or loads JSON with
 * parseWindowData, or sets defaults with initDefaultData, then calls initProducts, which builds
 * the list and refreshes all four labels. Picker callbacks write into the draft and refresh one
 * label each. save validates the draft, strips the trailing slot and submits it through
 * MtopService.editShopwindow, reporting the outcome back through UI.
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

public class CreateShopwindowPresenter extends BasePresenter<CreateShopwindowPresenter.UI> {

    /**
     * Copied from the draft in initProducts; the name that save checks is the one stored on
     * mDetailData by updateWindowName.
     */
    private String windowName;
    /**
     * Backs the adapter given in initCommodityData, so it is cleared and refilled in place rather
     * than replaced. After initProducts and resultProducts its last element is an empty
     * CommodityMo.
     */
    private List<CommodityMo> products = new ArrayList<>();

    /**
     * The draft being edited; null until parsed, defaulted or created by ensureDetailData.
     */
    protected ShopwindowDetailMo mDetailData;

    /**
     * Snapshot taken by saveListCopy and restored by checkListCopy.
     */
    private List<CommodityMo> savedProducts = new ArrayList<>();

    protected CreateShopwindowPresenter(CreateShopwindowPresenter.UI view) {
        super(view);
    }

    /**
     * Returns the draft as JSON for parseWindowData to read back later, or null when there is no
     * draft yet.
     */
    public String getSaveInstanceData(){
        return mDetailData != null ? JSON.toJSONString(mDetailData) : null;
    }

    /**
     * An empty or null string leaves any existing draft untouched.
     */
    public void parseWindowData(String shopwindow) {
        if (!TextUtils.isEmpty(shopwindow)) {
            mDetailData = JSON.parseObject(shopwindow, ShopwindowDetailMo.class);
        }
    }

    public void initCommodityData(){
        getView().initRecyclerView(products);
    }

    /**
     * Lazily creates an empty draft, so callers after this point never see a null mDetailData.
     */
    private void ensureDetailData(){
        if(mDetailData == null){
            mDetailData = new ShopwindowDetailMo();
        }
    }

    /**
     * Starts a new window today, on all seven weekdays, from hour 0 to 24, with an empty name. No
     * end date is set, so save rejects the draft until one is picked.
     */
    public void initDefaultData() {
        ensureDetailData();

        long now = System.currentTimeMillis();
        mDetailData.setShowStartTimestamp(now);
        mDetailData.setShowStartDateStr(TimeUtils.milliseconds2String(now, "yyyy/MM/dd"));
        mDetailData.setShowWeekStr("整周");

        List<Integer> showWeekList = new ArrayList<>();
        showWeekList.add(1);
        showWeekList.add(2);
        showWeekList.add(3);
        showWeekList.add(4);
        showWeekList.add(5);
        showWeekList.add(6);
        showWeekList.add(7);
        mDetailData.setShowWeekList(showWeekList);

        mDetailData.setShowStartTime(0);
        mDetailData.setShowEndTime(24);
        mDetailData.setShowStartTimeStr("00:00");
        mDetailData.setShowEndTimeStr("24:00");
        mDetailData.setWindowName("");
    }

    /**
     * Does nothing without a view. Both branches leave the field list as the draft's skus followed
     * by one empty entry, for example two skus giving a list of three. The local `products` here
     * is the draft's sku list, not the field.
     */
    public void initProducts(){
        if(getView() == null){
            return;
        }
        if(mDetailData != null){
            products.clear();
            List<CommodityMo> products = mDetailData.getSkuList();
            if(products!= null && products.size() > 0){
                this.products.addAll(products);
            }
            windowName = mDetailData.getWindowName();
            this.products.add(new CommodityMo());
            getView().reSetTitle(DataUtils.safe(windowName), this.products);
        } else {
            products.clear();
            windowName = "";
            ensureDetailData();
            mDetailData.setWindowName(windowName);
            this.products.add(new CommodityMo());
            getView().reSetTitle(DataUtils.safe(windowName), this.products);
        }
        refreshStartDateLabel();
        refreshEndDateLabel();
        refreshWeeks();
        refreshEffectTimeView();
    }

    public void updateWindowName(String windowName){
        ensureDetailData();
        mDetailData.setWindowName(windowName);
    }

    public void clickDate(int type) {//0, 开始时间, 1, 结束时间
        UI ui = getView();
        if (ui == null) {
            return;
        }
        ensureDetailData();
        // A stored 0 means the bound was never chosen, so the picker opens on the current time
        // instead.
        long timestamp = type == 0 ? mDetailData.getShowStartTimestamp() : mDetailData.getShowEndTimestamp();
        if(timestamp == 0){
            timestamp = new Date().getTime();
        }
        ui.showDatePop(type, timestamp);
    }

    /**
     * Both the picked day and the opposite bound are cut to their calendar day by formatting with
     * yyyy/MM/dd and parsing back, so only dates are compared. An opposite bound of 0 or less
     * counts as unset and skips the check. The raw timestamp is what gets stored.
     */
    public void onDatePicked(int type, long timestamp){
        String dateStr = TimeUtils.milliseconds2String(timestamp, "yyyy/MM/dd");
        long ts = TimeUtils.string2Date(dateStr, "yyyy/MM/dd").getTime();
        if(type == 0){
            long endTime = TimeUtils.string2Date(TimeUtils.milliseconds2String(mDetailData.getShowEndTimestamp(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime();
            if(endTime > 0 && endTime < ts){
                AlertMessage.show("开始时间不能晚于结束时间");
                return;
            }
        } else if(type == 1){
            long startTime = TimeUtils.string2Date(TimeUtils.milliseconds2String(mDetailData.getShowStartTimestamp(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime();
            if(startTime > 0 && startTime > ts){
                AlertMessage.show("结束时间不能早于开始时间");
                return;
            }
        }
        ensureDetailData();
        if(type == 0){
            mDetailData.setShowStartTimestamp(timestamp);
            mDetailData.setShowStartDateStr(dateStr);
            refreshStartDateLabel();
        } else {
            mDetailData.setShowEndTimestamp(timestamp);
            mDetailData.setShowEndDateStr(dateStr);
            refreshEndDateLabel();
        }
    }

    /**
     * Stores the list and its display text exactly as given by the picker.
     */
    public void onWeeksPicked(List<Integer> weekList, String weeks){
        mDetailData.setShowWeekList(weekList);
        mDetailData.setShowWeekStr(weeks);
        refreshWeeks();
    }

    /**
     * Hours are whole numbers; the labels are the formatted hour followed by ":00". Both the
     * numbers and the labels are kept because save checks the strings and refreshEffectTimeView
     * compares the numbers.
     */
    public void onTimePicked(int startTime, int endTime) {
        ensureDetailData();
        String startTimeStr = TimeUtils.formatTime(startTime) + ":00";
        mDetailData.setShowStartTimeStr(startTimeStr);
        mDetailData.setShowStartTime(startTime);
        String endTimeStr = TimeUtils.formatTime(endTime) + ":00";
        mDetailData.setShowEndTimeStr(endTimeStr);
        mDetailData.setShowEndTime(endTime);
        refreshEffectTimeView();
    }

    /**
     * Shows the stored date string and appends a today marker only when the timestamp is positive,
     * falls on the same yyyy-MM-dd day as now, and the string does not already contain that
     * marker. An empty string is pushed when there is no draft or no date.
     */
    private void refreshStartDateLabel() {
        UI ui = getView();
        if (ui == null) {
            return;
        }
        String startDateStr = "";
        if (mDetailData != null) {
            String showStartDateStr = mDetailData.getShowStartDateStr();
            if (!TextUtils.isEmpty(showStartDateStr)) {
                startDateStr = showStartDateStr;
                long startTimeStamp = mDetailData.getShowStartTimestamp();
                if (!startDateStr.contains("今天") && (startTimeStamp > 0)) {
                    String startDate = TimeUtils.milliseconds2String(startTimeStamp, "yyyy-MM-dd");
                    String today = TimeUtils.milliseconds2String(System.currentTimeMillis(), "yyyy-MM-dd");
                    if (!TextUtils.isEmpty(startDate) && startDate.equals(today)) {
                        startDateStr = startDateStr + "(今天)";
                    }
                }
            }
        }
        ui.refreshStartDateView(startDateStr);
    }

    /**
     * Same rule as refreshStartDateLabel, applied to the end date.
     */
    private void refreshEndDateLabel() {
        UI ui = getView();
        if (ui == null) {
            return;
        }
        String endDateStr = "";
        if (mDetailData != null) {
            String showEndDateStr = mDetailData.getShowEndDateStr();
            if (!TextUtils.isEmpty(showEndDateStr)) {
                endDateStr = showEndDateStr;
                long endTimeStamp = mDetailData.getShowEndTimestamp();
                if (!endDateStr.contains("今天") && (endTimeStamp > 0)) {
                    String endDate = TimeUtils.milliseconds2String(endTimeStamp, "yyyy-MM-dd");
                    String today = TimeUtils.milliseconds2String(System.currentTimeMillis(), "yyyy-MM-dd");
                    if (!TextUtils.isEmpty(endDate) && endDate.equals(today)) {
                        endDateStr = endDateStr + "(今天)";
                    }
                }
            }
        }
        ui.refreshEndDateView(endDateStr);
    }

    public void refreshWeeks(){
        UI ui = getView();
        if (ui == null) {
            return;
        }
        String weekStr = "";
        if (mDetailData != null) {
            String week = mDetailData.getShowWeekStr();
            if (!TextUtils.isEmpty(week)) {
                weekStr = week;
            }
        }
        ui.refreshWeeks(weekStr);
    }

    /**
     * Text appears only when both time strings exist. A span of 24 hours, for example start 0 and
     * end 24, shows the all-day label. Otherwise, for example start 8 and end 20, the two strings
     * are joined with 至.
     */
    public void refreshEffectTimeView() {
        UI ui = getView();
        if (ui == null) {
            return;
        }
        String timeStr = "";
        if (mDetailData != null) {
            String startTime = mDetailData.getShowStartTimeStr();
            String endTime = mDetailData.getShowEndTimeStr();
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                if (mDetailData.getShowEndTime() - mDetailData.getShowStartTime() == 24) {
                    timeStr = "全天";
                } else {
                    timeStr = startTime + "至" + endTime;
                }
            }
        }
        ui.refreshEffectTimeView(timeStr);
    }

    /**
     * Sends the real products as JSON by dropping the last entry. For example [A, B, slot] sends
     * [A, B], and a one-element list sends an empty array.
     */
    public void addProduct() {
        List<CommodityMo> dataList = new ArrayList<>();
        dataList.addAll(products);
        if(dataList.size() > 1){
            dataList.remove(dataList.size() - 1);
        } else {
            dataList.clear();
        }
        getView().addProduct(JSON.toJSONString(dataList));
    }

    /**
     * Call before the user starts dragging so checkListCopy has an order to restore.
     */
    public void saveListCopy(){
        if(savedProducts == null){
            savedProducts = new ArrayList<>();
        } else {
            savedProducts.clear();
        }
        savedProducts.addAll(products);
    }

    /**
     * When the drop lands on the last index, for example position 3 in a four-element list, the
     * pre-drag order is restored and the whole adapter is redrawn, so the empty slot stays last.
     */
    public void checkListCopy(int position, ConfigureAdapter adapter){
        if(products.size() - 1 == position){

            AlertMessage.show("请不要将商品移动至添加按钮位置之后");

            products.clear();
            products.addAll(savedProducts);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removing the only remaining element would leave the list empty, so a fresh empty entry is
     * added back and the list never reaches size 0.
     */
    public void deletedProduct(int position){
        products.remove(position);
        if(products.size() == 0){
            products.add(new CommodityMo());
        }
        getView().deletedProduct();
    }

    /**
     * These getters create a draft if needed, but the returned value itself may still be null.
     */
    public List<Integer> getShowWeekList(){
        ensureDetailData();
        return mDetailData.getShowWeekList();
    }

    public String getShowStartTimeStr(){
        ensureDetailData();
        return mDetailData.getShowStartTimeStr();
    }

    public String getShowEndTimeStr(){
        ensureDetailData();
        return mDetailData.getShowEndTimeStr();
    }

    /**
     * Checks are ordered: name, at least three entries whose item id is not -1, start date, end
     * date, weekdays, then time range. The first failure shows its message and stops before any
     * request is made.
     */
    public void save(){
        if(TextUtils.isEmpty(mDetailData.getWindowName())){
            AlertMessage.show("请输入推荐名称");
            return;
        }
        int p = 0;
        for(CommodityMo c: products){
            if(c.getItemId() != -1){
                p ++;
            }
        }
        if(p < 3){
            AlertMessage.show("最少添加3个商品");
            return;
        }
        if(TextUtils.isEmpty(mDetailData.getShowStartDateStr()) || mDetailData.getShowStartTimestamp() <= 0){
            AlertMessage.show("请选择开始日期");
            return;
        }
        if(TextUtils.isEmpty(mDetailData.getShowEndDateStr()) || mDetailData.getShowEndTimestamp() <= 0){
            AlertMessage.show("请选择结束日期");
            return;
        }
        if(TextUtils.isEmpty(mDetailData.getShowWeekStr()) || mDetailData.getShowWeekList() == null || mDetailData.getShowWeekList().size() <= 0){
            AlertMessage.show("请选择生效周天");
            return;
        }
        // The time range fails only when both hours are zero or less; the default 0 to 24 passes
        // because its end is 24.
        if(TextUtils.isEmpty(mDetailData.getShowStartTimeStr()) || TextUtils.isEmpty(mDetailData.getShowEndTimeStr()) || (mDetailData.getShowStartTime() <= 0 && mDetailData.getShowEndTime() <= 0)){
            AlertMessage.show("请选择生效时段");
            return;
        }
        // The loading indicator shown here is hidden in each of the three callbacks below.
        showProgress();
        // A copy of the products list without the trailing placeholder is sent as the sku list.
        List<CommodityMo> skuList = new ArrayList<>(products);
        if(!skuList.isEmpty()){
            skuList.remove(skuList.size() - 1);
        }
        mDetailData.setSkuList(skuList);
        // getCtx supplies the Context for the request; on success the UI's save is told the window
        // was stored.
        MtopService.editShopwindow(getView().getCtx(), mDetailData, new MtopJObjCallback() {
            @Override
            public void onRequestComplete(String method, String apiName, JSONObject data) {
                hideProgress();
                getView().save();
            }

            @Override
            public void onRequestOtherFailed(int errorCode, MtopResponse mtopResponse, String retCode, String retMsg) {
                // The generic message appears only when no retMsg came back. retMsg is shown for
                // FAIL_BIZ_COMMON_CODE, the server failure whose message onCallError does not show.
                if(TextUtils.isEmpty(retMsg)){
                    AlertMessage.show("保存失败，请稍后再试");
                } else if("FAIL_BIZ_COMMON_CODE".equals(retCode)){
                    AlertMessage.show(retMsg);
                }
                hideProgress();
            }

            @Override
            public void onRequestBizFailed(int errorCode, MtopResponse mtopResponse, String retCode, String retMsg) {
                // After the superclass handling, the generic message is shown only when the server
                // sent no message.
                super.onRequestBizFailed(errorCode, mtopResponse, retCode, retMsg);
                if(TextUtils.isEmpty(retMsg)){
                    AlertMessage.show("保存失败，请稍后再试");
                }
                hideProgress();
            }
        });
    }

    /**
     * Both progress helpers skip the call when the view is gone.
     */
    private void showProgress(){
        if(getView() != null){
            getView().showLoading();
        }
    }

    private void hideProgress(){
        if(getView() != null){
            getView().hideLoading();
        }
    }

    /**
     * A null or empty result leaves the list as it was, but the view is still notified. A
     * non-empty result replaces the list and adds the empty slot back at the end.
     */
    public void resultProducts(List<CommodityMo> products){
        if(products != null && products.size() > 0){
            this.products.clear();
            this.products.addAll(products);
            this.products.add(new CommodityMo());
        }
        getView().resultProducts();
    }

    public interface UI {//这里面地作用是让 P 层去调用 V 中地方法

        void initRecyclerView(List<CommodityMo> products);

        void reSetTitle(String title, List<CommodityMo> products);

        void refreshStartDateView(String text);

        void refreshEndDateView(String text);

        void refreshWeeks(String text);

        void refreshEffectTimeView(String text);

        /**
         * Receives the JSON array built by the presenter's addProduct, without the trailing empty
         * entry.
         */
        void addProduct(String productStr);

        void deletedProduct();

        /**
         * type is 0 for the start date and 1 for the end date, matching onDatePicked.
         */
        void showDatePop(int type, long timestamp);

        void showLoading();

        void hideLoading();

        void save();

        void resultProducts();

        Context getCtx();
    }

}
