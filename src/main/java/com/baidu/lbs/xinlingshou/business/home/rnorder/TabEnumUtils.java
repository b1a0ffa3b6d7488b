/*
 * Builds the ordered tab lists for the order screens as TabEnumUtils.TabModel entries: the
 * order-handling tabs, the booking tabs, the history tabs, the refund tabs and the
 * appeal/claimable tabs. Some lists are fixed. Some come from server config objects. Others depend
 * on the order React Native bundle found in ReactNativeHostManager's bundle map, with a version
 * compared through Utils.compareVersion. Every method builds a new ArrayList on each call, so
 * callers may change the result freely. Each method first checks the shared $ipChange hook, which
 * can take over the call.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.rnorder.model.OrderTabConfig;
import com.baidu.lbs.xinlingshou.mtop.model.order.BookingSubTab;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;

import java.util.ArrayList;
import java.util.List;

public class TabEnumUtils {

    /**
     * If AndroidInstantRuntime.support accepts this IpChange for a method's key, every method
     * below hands its arguments to ipc$dispatch and returns that result, skipping its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Default deal tabs. The help tab comes first only when OrderHelpTabUtils.isHelpTabIsShow() is
     * true, followed by eight fixed tabs in this order, so the list holds either 8 or 9 entries.
     */
    public static ArrayList<TabModel> getOrderDealTabList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-973169894")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("-973169894", new Object[0]);
        }
        ArrayList<TabModel> tabList = new ArrayList<>();
        if(OrderHelpTabUtils.isHelpTabIsShow()){
            tabList.add(new TabModel("帮助", OrderTabType.ORDER_HELP));
        }
        tabList.add(new TabModel("新订单", OrderTabType.NEW_ORDER));
        tabList.add(new TabModel("进行中", OrderTabType.ON_GOING));
        tabList.add(new TabModel("待配送", OrderTabType.WAIT_DELIVERY));
        tabList.add(new TabModel("退款/取消", OrderTabType.REFUND_CANCEL));
        tabList.add(new TabModel("配送异常", OrderTabType.DELIVERY_EXCEPTION));
        tabList.add(new TabModel("催单", OrderTabType.REMINDER_ORDER));
        tabList.add(new TabModel("可索赔单", OrderTabType.CLAIMABLE));
        tabList.add(new TabModel("申诉/赔付", OrderTabType.APPEAL_CLAIMABLE));
        return tabList;
    }

    /**
     * Config-driven variant. The tab order follows orderTabConfig as given, with the optional help
     * tab in front, and each entry's name and code are copied as they are. The list must not be
     * null, because the loop reads it directly. An empty list gives just the help tab or nothing.
     */
    public static ArrayList<TabModel> getOrderDealTabList(List<OrderTabConfig.OrderSubTab> orderTabConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1113048459")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("1113048459",
                    new Object[]{orderTabConfig});
        }
        ArrayList<TabModel> tabList = new ArrayList<>();
        if (OrderHelpTabUtils.isHelpTabIsShow()) {
            tabList.add(new TabModel("帮助", OrderTabType.ORDER_HELP));
        }
        // Becomes true if any entry's code equals PickOrder; a duplicate entry leaves it true.
        boolean hasPickOrder = false;
        for (OrderTabConfig.OrderSubTab orderSubTab : orderTabConfig) {
            if (OrderTabType.PICK_ORDER.equals(orderSubTab.tabCategoryCode)) {
                hasPickOrder = true;
            }
            tabList.add(new TabModel(orderSubTab.tabCategoryName, orderSubTab.tabCategoryCode));
        }
        // Logs one timing record per call under module "Order", with value 1 when a PickOrder tab
        // was configured and 0 when it was not.
        Trackers.timingBuilder("remindProcessTab_PickOrder", hasPickOrder ? 1L : 0L)
                .module("Order")
                .log();
        return tabList;
    }

    /**
     * Keeps the order and size of tabList. Each AppealClaimable tab is replaced by a new Claimable
     * tab named "可索赔", and every other tab object is reused as it is. For example, [NewOrder,
     * AppealClaimable] becomes [NewOrder, Claimable]. A Claimable tab already in the input stays,
     * so the result can hold two Claimable entries.
     */
    public static ArrayList<TabModel> getAppealClaimableList(List<TabModel> tabList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1541410537")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("-1541410537",
                    new Object[]{tabList});
        }
        ArrayList<TabModel> list = new ArrayList<>();
        for (TabModel tab : tabList) {
            if (OrderTabType.APPEAL_CLAIMABLE.equals(tab.tabType)) {
                list.add(new TabModel("可索赔", OrderTabType.CLAIMABLE));
            } else {
                list.add(tab);
            }
        }
        return list;
    }

    /**
     * Each booking tab gets its list position as index, the fixed tabType "ReserveOrder", and its
     * bookingTabType and canSwitchSortRule copied from the info. For example, the second info
     * becomes index 1.
     */
    public static ArrayList<TabModel> getBookTabList(List<BookingSubTab.BookingSubTabInfo> bookingSubTabInfos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "743404242")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("743404242",
                    new Object[]{bookingSubTabInfos});
        }
        ArrayList<TabModel> tabList = new ArrayList<>();
        for (int i = 0; i < bookingSubTabInfos.size(); i++) {
            BookingSubTab.BookingSubTabInfo tabInfo = bookingSubTabInfos.get(i);
            String tabName = tabInfo.getTabTitle();
            tabList.add(new TabModel(i, tabName, "ReserveOrder", tabInfo.getTabType(), tabInfo.getCanSwitchSortRule()));
        }
        return tabList;
    }

    /**
     * Fixed four-tab booking list with the same shape that getBookTabList builds. The indexes run
     * 0 to 3, and the trailing comments repeat each tab's bookingTabType.
     */
    public static ArrayList<TabModel> getBookTabListForNetError() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1038250825")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("1038250825", new Object[0]);
        }
        ArrayList<TabModel> tabList = new ArrayList<>();
        tabList.add(new TabModel(0, "即将到时", "ReserveOrder", "0", "true"));//0
        tabList.add(new TabModel(1, "全部", "ReserveOrder", "99", "true"));//99
        tabList.add(new TabModel(2, "今日", "ReserveOrder", "1", "false"));//1
        tabList.add(new TabModel(3, "明日", "ReserveOrder", "2", "false"));//2
        return tabList;
    }

    public static ArrayList<TabModel> getRecordTabList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1568215753")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("1568215753", new Object[0]);
        }
        ArrayList<TabModel> tabList = new ArrayList<>();
        // The bundle model is null when the map has no entry for this key; the history list then
        // skips the whole-history tab.
        BundleManifestModel orderModel = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        // The whole-history tab is added only when the bundle's minAppVersion compares at or above
        // "6.2.0", giving three tabs; otherwise the list has two.
        if (orderModel != null && Utils.compareVersion(orderModel.minAppVersion, "6.2.0") >= 0) {
            tabList.add(new TabModel("全部", "HistoryOrderWhole"));
        }
        tabList.add(new TabModel("已完成", "HistoryOrderCompleted"));
        tabList.add(new TabModel("已取消", "HistoryOrderCancel"));
        return tabList;
    }

    /**
     * The refund tab always takes index 0. The other two tabs depend on the order bundle's version
     * field, not its minAppVersion.
     */
    public static ArrayList<TabModel> getRefundTabList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-416954448")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("-416954448", new Object[0]);
        }
        ArrayList<TabModel> tabList = new ArrayList<>();
        tabList.add(new TabModel(0, "待退款", "Refund"));

        BundleManifestModel orderModel = (BundleManifestModel) ReactNativeHostManager.getInstance().getRNHostBundleMap().get("eleme-retail-react-native-js-bundle_order");
        // When compareVersion returns zero or more, index 1 is Arbitration and index 2 is
        // AlreadyRefund. For example, "0.0.69", or a missing bundle, gives Cancel then Arbitration
        // instead.
        if (orderModel != null && Utils.compareVersion(orderModel.version, "0.0.70") >= 0) {
            tabList.add(new TabModel(1, "仲裁单", "Arbitration"));
            tabList.add(new TabModel(2, "已退款", "AlreadyRefund"));
        } else {
            tabList.add(new TabModel(1, "取消单", "Cancel"));
            tabList.add(new TabModel(2, "仲裁单", "Arbitration"));
        }
        return tabList;
    }

    /**
     * Two fixed tabs: AppealOrder at index 0 and ClaimableOrder at index 1.
     * RNOrderAppealClaimableFragment indexes this list with its currentPos, so the list order must
     * match that fragment's header order.
     */
    public static ArrayList<TabModel> getAppealClaimableList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "919035558")) {
            return (ArrayList<TabModel>) change.ipc$dispatch("919035558", new Object[0]);
        }

        ArrayList<TabModel> tabList = new ArrayList<>();
        tabList.add(new TabModel(0, "可申诉单", "AppealOrder"));
        tabList.add(new TabModel(1, "可赔付", "ClaimableOrder"));

        return tabList;
    }

    /**
     * Holds the data for one tab, in public mutable fields. toString prints only index, tabName
     * and tabType, leaving out the booking fields.
     */
    public static class TabModel {

        private static transient IpChange $ipChange;

        public int index;
        public String tabName;
        public String tabType;

        //booking用的
        public String bookingTabType;

        //booking用的
        public String canSwitchSortRule;

        /**
         * Leaves index at 0 and both booking fields null.
         */
        public TabModel(String tabName, String tabType) {
            this.tabName = tabName;
            this.tabType = tabType;
        }

        public TabModel(int index, String tabName, String tabType) {
            this.index = index;
            this.tabName = tabName;
            this.tabType = tabType;
        }

        public TabModel(int index, String tabName, String tabType, String bookingTabType, String canSwitchSortRule) {
            this.index = index;
            this.tabName = tabName;
            this.tabType = tabType;
            this.bookingTabType = bookingTabType;
            this.canSwitchSortRule = canSwitchSortRule;
        }

        @Override
        public String toString() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "753040855")) {
                return (String) change.ipc$dispatch("753040855", new Object[]{this});
            }
            return "TabModel{" +
                    "index=" + index +
                    ", tabName='" + tabName + '\'' +
                    ", tabType='" + tabType + '\'' +
                    '}';
        }
    }
}
