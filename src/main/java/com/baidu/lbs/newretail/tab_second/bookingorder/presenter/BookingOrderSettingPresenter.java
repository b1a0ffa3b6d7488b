/*
 * Drives the booking-order settings screen for two ordering channels, acting as presenter for the
 * UI contract declared below. init copies the shop's booking settings out of ShopInfoDetailManager
 * into the setting field. For each channel whose online status is "1" and whose settings exist, it
 * builds a CustomItem whose int fields pack a lock bit and up to two 4-bit values through
 * Utils.getValue. saveIsOpen and the label-taking saveArrangeTime send the user's choice through
 * NetInterface; on success they push a packed value to the view and record the new value with the
 * manager. Most methods first ask PatchProxy and, when it reports support, dispatch there and skip
 * their own body.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.http.RemoteCallback;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookingOrderSettingPresenter extends BasePresenter<BookingOrderSettingPresenter.UI> {

    /**
     * Shared redirect handed to every PatchProxy check in the outer class; while PatchProxy
     * reports no support for a method id, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Detached copy of the shop's booking settings, filled only by init; addEleItem and
     * addEleStartItem read its ele and baidu parts, so they must run after it is set.
     */
    private ShopInfoTrade.BookOrderSetting setting;

    public BookingOrderSettingPresenter(UI ui){
        super(ui);
    }

    /**
     * View contract the screen implements. The int passed to updateOpenView, and the single int
     * some callers pass as varargs, are packed by Utils.getValue: 0x100 is the lock bit, bits 4 to
     * 7 hold the first value and bits 0 to 3 the second.
     */
    public interface UI {

        void showView(List<CustomItem> customItems);

        void updateOpenView(int position, int value);

        /**
         * Called with updateAdapter false and four varargs (left options, left label, right
         * options, right label) from the index overload of saveArrangeTime, and with updateAdapter
         * true and one packed int after a successful save.
         */
        void updateArrangeTimeView(boolean updateAdapter, int position, Object... values);

        void updateNoticeTimeView(boolean updateAdapter, int position, Object... values);

        void showLoading();

        void hideLoading();

        void showMessage(String message);
    }

    /**
     * When the shop detail, its trade part or its booking info is null, nothing at all reaches the
     * view: no list and no message.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4580, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4580, new Class[0], Void.TYPE);
            return;
        }
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (shopInfoDetail != null && shopInfoDetail.shopTrade != null && shopInfoDetail.shopTrade.shop_book_info != null) {
            Gson gson = new Gson();
            // The Gson round trip serialises the manager's booking object and parses it back into
            // a new object, so edits to setting do not touch the manager's copy.
            setting = gson.fromJson(gson.toJson(shopInfoDetail.shopTrade.shop_book_info), ShopInfoTrade.BookOrderSetting.class);
            List<CustomItem> list = new ArrayList<>();
            // 外卖（饿了么）
            this.addEleItem(list, ResUtil.getStringRes(2131231050));
            // 百度
            this.addEleStartItem(list, ResUtil.getStringRes(2131231875));
            // The list is empty when neither channel passed its online-status and null checks;
            // showView is then skipped and only the message is shown.
            if (CollectionUtil.isEmpty(list)) {
                getView().showMessage("当前账户开店信息为空");
                return;
            }
            getView().showView(list);
        }
    }

    /**
     * Adds the item tagged ELE only when ele_online_status is exactly "1" and setting.ele exists;
     * any other status leaves items unchanged.
     */
    private void addEleItem(List<CustomItem> items, String title) {
        if (PatchProxy.isSupport(new Object[]{items, title}, this, changeQuickRedirect, false, 4581, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items, title}, this, changeQuickRedirect, false, 4581, new Class[]{List.class, String.class}, Void.TYPE);
            return;
        }
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (!"1".equals(shopInfoDetail.shopBasic.ele_online_status) || setting.ele == null) {
            return;
        }
        ShopInfoTrade.BookOrderSetting.SettingDetail ele = setting.ele;
        CustomItem item = new CustomItem();
        item.setTitle(title);
        item.setTag(Utils.ELE);
        Map<String, Object> map = new HashMap<>();
        map.put("VALUE0", ResUtil.getStringRes(2131231674));
        map.put("VALUE1", "支持预约单有助于提升店铺销量，推荐开启");
        // The lock bit is set unless business_can_set is "1", and the low nibble is 1 only when
        // non_businesshours_booking is "1". Example: "0" and "1" give 0x100 | 1 = 257.
        map.put("VALUE2", Utils.getValue(!"1".equals(ele.business_can_set), "1".equals(ele.non_businesshours_booking) ? 1 : 0));
        item.arg0 = map;
        // Packs the minimum advance days into bits 4 to 7 and the maximum into bits 0 to 3; text
        // that String2Int cannot read uses the default 0. Example: unlocked, "1" and "3" give (1
        // << 4) | 3 = 19.
        item.arg1 = Utils.getValue(!"1".equals(ele.advance_can_set), NumberUtil.String2Int(ele.advance_need_order_day, 0), NumberUtil.String2Int(ele.advance_order_day, 0));
        // Always locked with value 0, that is 256.
        item.arg2 = Utils.getValue(true, 0);
        items.add(item);
    }

    /**
     * Same layout as addEleItem, but reads baidu_online_status and setting.baidu and tags the item
     * ELE_START.
     */
    private void addEleStartItem(List<CustomItem> items, String title) {
        if (PatchProxy.isSupport(new Object[]{items, title}, this, changeQuickRedirect, false, 4582, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items, title}, this, changeQuickRedirect, false, 4582, new Class[]{List.class, String.class}, Void.TYPE);
            return;
        }
        ShopInfoDetail shopInfoDetail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        if (!"1".equals(shopInfoDetail.shopBasic.baidu_online_status) || setting.baidu == null) {
            return;
        }
        ShopInfoTrade.BookOrderSetting.SettingDetail baidu = setting.baidu;
        CustomItem item = new CustomItem();
        item.setTitle(title);
        item.setTag(Utils.ELE_START);
        Map<String, Object> map = new HashMap<>();
        map.put("VALUE0", ResUtil.getStringRes(2131231082));
        // The hint embeds the shop's closing-time value; a missing businessClosetime leaves an
        // empty gap in the text instead of failing.
        map.put("VALUE1", String.format(Locale.getDefault(), "非营业时间：%s，非营业时间内支持预约单有助于提升店铺销量，推荐开启", shopInfoDetail.shopTrade.businessClosetime == null ? "" : shopInfoDetail.shopTrade.businessClosetime.value));
        map.put("VALUE2", Utils.getValue(!"1".equals(baidu.business_can_set), "1".equals(baidu.non_businesshours_booking) ? 1 : 0));
        item.arg0 = map;
        item.arg1 = Utils.getValue(!"1".equals(baidu.advance_can_set), NumberUtil.String2Int(baidu.advance_need_order_day, 0), NumberUtil.String2Int(baidu.advance_order_day, 0));
        item.arg2 = Utils.getValue(true, 0);
        items.add(item);
    }

    /**
     * Shows the loading state first; both callbacks hide it, so exactly one hideLoading follows
     * each request.
     */
    public void saveIsOpen(int position, String tag, boolean isOpen) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), tag, new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4583, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), tag, new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4583, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            getView().showLoading();
            // The first argument is true only for the ELE tag, so any other tag targets the second
            // channel. The flag is sent inverted: isOpen true sends "0", false sends "1".
            NetInterface.updateBookingOrderSettingIsOpen(Utils.ELE.equals(tag), String.valueOf(isOpen ? 0 : 1), new RemoteCallback<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object o) {
                    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 4570, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 4570, new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    getView().hideLoading();
                    // Passes the same inverted 0 or 1 as an unlocked packed value, so the view
                    // receives the flag exactly as it was sent.
                    getView().updateOpenView(position, Utils.getValue(false, isOpen ? 0 : 1));
                    // Records the sent value under the caller's tag, so the manager holds what the
                    // server accepted.
                    ShopInfoDetailManager.getInstance().setBookingOrderIsOpen(tag, String.valueOf(isOpen ? 0 : 1));
                    getView().showMessage("数据修改成功");
                }

                @Override
                public void onFail(String message, Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 4571, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 4571, new Class[]{String.class, Throwable.class}, Void.TYPE);
                        return;
                    }
                    getView().hideLoading();
                    getView().showMessage("数据保存失败");
                }
            });
        }
    }

    /**
     * Despite its name this overload sends nothing. It builds the option lists for the two time
     * pickers and the labels for the given indexes, then hands them to the view with updateAdapter
     * false.
     */
    public void saveArrangeTime(int position, String tag , int startIndex, int endIndex){
        if (PatchProxy.isSupport(new Object[]{new Integer(position), tag, new Integer(startIndex), new Integer(endIndex)}, this, changeQuickRedirect, false, 4584, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), tag, new Integer(startIndex), new Integer(endIndex)}, this, changeQuickRedirect, false, 4584, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        String delivery_type = ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade.delivery_party;
        // These counts size the picker lists: 8 by default, 1 and 8 for the "Ele" tag, and 4 and 4
        // when delivery_party is one of the two listed types.
        int leftTimeIndex = 8;
        int rightTimeIndex = 8;
        if ("Ele".equals(tag)){
            leftTimeIndex = 1;
            rightTimeIndex = 8;
        }else{
            if ("baidulogistics".equals(delivery_type) || "baiduzhongbao".equals(delivery_type)) {// 配送方为百度配送
                leftTimeIndex = 4;
                rightTimeIndex = 4;
            }
        }
        // Example: a count of 4 yields four labels from same day to day 4, and startIndex 2 is
        // shown as day 3.
        List<String> leftTimes = Utils.getArrangeTimes(leftTimeIndex);
        String leftTimeText = Utils.getArrangeTimeByIndex(startIndex);
        List<String> rightTimes = Utils.getArrangeTimes(rightTimeIndex);
        String rightTimeText = Utils.getArrangeTimeByIndex(endIndex);
        getView().updateArrangeTimeView(false, position, leftTimes, leftTimeText, rightTimes, rightTimeText);
    }

    /**
     * The labels chosen in the pickers are turned back into zero-based day indexes before anything
     * is sent.
     */
    public void saveArrangeTime(final int position, final String tag , String leftTime, String rightTime){
        if (PatchProxy.isSupport(new Object[]{new Integer(position), tag, leftTime, rightTime}, this, changeQuickRedirect, false, 4585, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), tag, leftTime, rightTime}, this, changeQuickRedirect, false, 4585, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        final int leftTimeIndex = Utils.getIndexByArrangeTime(leftTime);
        final int rightTimeIndex = Utils.getIndexByArrangeTime(rightTime);
        // Only a start later than the end is rejected; equal days are allowed. Example: day 3 to
        // day 2 gives 2 > 1, so a message is shown and nothing is sent.
        if (leftTimeIndex > rightTimeIndex) {
            getView().showMessage("结束时间必须大于开始时间");
            return;
        }
        NetInterface.updateBookingOrderArrangeTime(Utils.ELE.equals(tag),String.valueOf(leftTimeIndex), String.valueOf(rightTimeIndex), new RemoteCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 4572, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 4572, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                getView().hideLoading();
                // The start goes in bits 4 to 7 and the end in bits 0 to 3, unlocked. Example:
                // indexes 1 and 2 give 0x12 = 18.
                getView().updateArrangeTimeView(true, position, Utils.getValue(false, leftTimeIndex, rightTimeIndex));
                ShopInfoDetailManager.getInstance().setBookingOrderArrangeTime(tag, String.valueOf(leftTimeIndex), String.valueOf(rightTimeIndex));
                getView().showMessage("数据修改成功");
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{message, throwable}, this, changeQuickRedirect, false, 4573, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{message, throwable}, this, changeQuickRedirect, false, 4573, new Class[]{String.class, Throwable.class}, Void.TYPE);
                    return;
                }
                getView().hideLoading();
                getView().showMessage("数据保存失败");
            }
        });
    }

    /**
     * Computes the five day labels from index 2 to index 6 and a quarter-hour label for index;
     * both results are discarded and the view is not called.
     */
    public void saveNoticeTime(int position, String tag, int index){
        if (PatchProxy.isSupport(new Object[]{new Integer(position), tag, new Integer(index)}, this, changeQuickRedirect, false, 4586, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), tag, new Integer(index)}, this, changeQuickRedirect, false, 4586, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Utils.getNoticeTimes(7);
        Utils.getNoticeTimeByIndex(index);
    }

    public void saveNoticeTime(int position, String tag, String time){
        if (PatchProxy.isSupport(new Object[]{new Integer(position), tag, time}, this, changeQuickRedirect, false, 4587, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), tag, time}, this, changeQuickRedirect, false, 4587, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        // The label is parsed with the day-label parser, so a label like day 3 maps to 2, and the
        // index is sent unlocked in the low nibble.
        final int index = Utils.getIndexByArrangeTime(time);
        getView().updateNoticeTimeView(true, position, Utils.getValue(false, index));
    }

    /**
     * Helpers that pack view values and convert between zero-based indexes and their labels; index
     * 0 is the same day and index n is day n+1.
     */
    public static class Utils {

        public static ChangeQuickRedirect changeQuickRedirect;

        public final static String ELE = "Ele";
        public final static String ELE_START = "EleStart";
        /**
         * LOCKVALUE is the lock bit, and VALUE1 and VALUE2 mask the first and second packed value.
         */
        public final static int LOCKVALUE = 0x100;
        public final static int VALUE1 = 0xF0;
        public final static int VALUE2 = 0x0F;

        /**
         * Puts value in the low nibble with a zero high nibble. Example: getValue(true, 0) = 256
         * and getValue(false, 1) = 1.
         */
        public static int getValue(boolean isLock, int value) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isLock ? (byte) 1 : (byte) 0), new Integer(value)}, null, changeQuickRedirect, true, 4574, new Class[]{Boolean.TYPE, Integer.TYPE}, Integer.TYPE)) {
                return (int) PatchProxy.accessDispatch(new Object[]{new Byte(isLock ? (byte) 1 : (byte) 0), new Integer(value)}, null, changeQuickRedirect, true, 4574, new Class[]{Boolean.TYPE, Integer.TYPE}, Integer.TYPE);
            }
            return getValue(isLock, 0, value);
        }

        public static int getValue(boolean isLock, int value1, int value2) {
            // Each value must lie in 0 to 15 for the masks to split it back out; a second value of
            // 16 would spill into the first value's bits.
            return (isLock ? LOCKVALUE : 0) | ((value1 << 4) | value2);
        }

        public static List<String> getArrangeTimes(int count){
            if (PatchProxy.isSupport(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 4575, new Class[]{Integer.TYPE}, List.class)) {
                return (List<String>) PatchProxy.accessDispatch(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 4575, new Class[]{Integer.TYPE}, List.class);
            }
            // A count of zero or less still yields one entry, the same-day label.
            if (count <= 0) {
                count = 1;
            }
            List<String> times = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Example: a count of 3 gives same day, day 2 and day 3; the label number is i +
                // 1.
                times.add(i == 0 ? "当天" : String.format(Locale.getDefault(), "第%s天", (i + 1)));
            }
            return times;
        }

        public static String getArrangeTimeByIndex(int index){
            if (PatchProxy.isSupport(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 4576, new Class[]{Integer.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 4576, new Class[]{Integer.TYPE}, String.class);
            }
            // Inverse of getIndexByArrangeTime for indexes of zero or more; negative indexes also
            // give the same-day label.
            return index > 0 ? String.format(Locale.getDefault(), "第%s天", index + 1) : "当天";
        }

        public static int getIndexByArrangeTime(String time){
            if (PatchProxy.isSupport(new Object[]{time}, null, changeQuickRedirect, true, 4577, new Class[]{String.class}, Integer.TYPE)) {
                return (int) PatchProxy.accessDispatch(new Object[]{time}, null, changeQuickRedirect, true, 4577, new Class[]{String.class}, Integer.TYPE);
            }
            if (time == null) {
                return -1;
            }
            // Strips the first day prefix and suffix characters, then subtracts 1. Example: day 3
            // parses "3" and returns 2; the same-day label returns 0 and null returns -1.
            return "当天".equals(time) ? 0 : NumberUtil.String2Int(time.replaceFirst("第", "").replaceFirst("天", ""), 0) - 1;
        }

        public static List<String> getNoticeTimes(int count){
            if (PatchProxy.isSupport(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 4578, new Class[]{Integer.TYPE}, List.class)) {
                return (List<String>) PatchProxy.accessDispatch(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 4578, new Class[]{Integer.TYPE}, List.class);
            }
            // The loop starts at 2, so any count of 2 or less returns an empty list; a count of 7
            // gives five labels, day 3 to day 7.
            if (count <= 0) {
                count = 1;
            }
            List<String> times = new ArrayList<>();
            for (int i = 2; i < count; i++) {
                times.add(getArrangeTimeByIndex(i));
            }
            return times;
        }

        public static String getNoticeTimeByIndex(int index){
            if (PatchProxy.isSupport(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 4579, new Class[]{Integer.TYPE}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, null, changeQuickRedirect, true, 4579, new Class[]{Integer.TYPE}, String.class);
            }
            // index counts quarter hours
            int hour = index / 4;
            // Example: index 6 gives hour 1 and remainder 2, so the label reads 1 hour 30 minutes;
            // index 4 reads 1 hour, index 3 reads 45 minutes, and index 0 gives an empty string.
            int minute = index % 4;
            if (hour != 0 && minute != 0) {
                return String.format(Locale.getDefault(), "%s小时%s分钟", hour, minute * 15);
            } else if (hour != 0) {
                return String.format(Locale.getDefault(), "%s小时", hour);
            } else if (minute != 0) {
                return String.format(Locale.getDefault(), "%s分钟", minute * 15);
            } else {
                return "";
            }
        }

        /**
         * Returns 0 for every input, including null.
         */
        public static int getIndexByNoticeTime(String time) {
            return 0;
        }

    }

}
