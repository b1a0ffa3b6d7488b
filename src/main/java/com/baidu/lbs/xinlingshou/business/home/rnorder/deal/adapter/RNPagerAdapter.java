/*
 * Builds one page fragment per tab model for an order pager, picking a native fragment or a React
 * Native container from the order type and the tab type. Most pages are RNFragment containers for
 * the order bundle, opened with initial arguments held in a map. getFragment reaches into the
 * superclass's private fragment list by reflection so callers can get a page that has already been
 * created.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.deal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.rnorder.TabEnumUtils;
import com.baidu.lbs.xinlingshou.business.home.rnorder.appealClaimable.RNOrderAppealClaimableFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.refund.RNOrderCancelAndRefundFragment;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.rn.container2.RNFragment;
import com.baidu.lbs.xinlingshou.utils.OrderHelpTabUtils;
import com.valravel.ebai.baselib.fragment.BaseVisibilityFragment;
import com.valravel.ebai.baselib.viewpager.BaseFragmentStatePagerAdapter;
import com.valravel.ebai.rnrouter.params.FragmentContainerParams;
import com.valravel.ebai.rnrouter.util.AndroidBundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RNPagerAdapter extends BaseFragmentStatePagerAdapter {

    private ArrayList<TabEnumUtils.TabModel> tabs;
    private String orderType;
    private FragmentManager fragmentManager;
    /**
     * Looked up lazily on the first getFragment call; it stays null if the lookup fails, so the
     * lookup is retried on every later call.
     */
    private Field fragmentsField;

    public RNPagerAdapter(FragmentManager fm, String orderType, ArrayList<TabEnumUtils.TabModel> tabList, BaseVisibilityFragment fragment) {
        super(fm, fragment, null);
        this.fragmentManager = fm;
        this.tabs = tabList;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        // A null or empty tab list gives zero pages instead of throwing.
        return !CollectionUtil.isEmpty(tabs) ? tabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie inside tabs; a null entry yields a null fragment.
        TabEnumUtils.TabModel model = tabs.get(position);

        if (model == null) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();

        // For deal orders, three tab types get dedicated pages; any other deal tab falls through
        // to the generic order list below.
        if ("dealOrder".equals(orderType)) {
            if ("RefundCancel".equals(model.tabType)) {
                return new RNOrderCancelAndRefundFragment();
            } else if ("AppealClaimable".equals(model.tabType)) {
                return new RNOrderAppealClaimableFragment();
            } else if ("OrderHelp".equals(model.tabType)) {
                map.put("orderListType", model.tabType);
                // The help tab list is passed as a JSON string inside the initial arguments.
                map.put("orderExceptionList", JSON.toJSONString(OrderHelpTabUtils.initOrderHelpTab()));
                return FragmentContainerParams.newBuilder()
                        .withBundleName("eleme-retail-react-native-js-bundle_order")
                        .withInitialArgs(AndroidBundle.fromObjectMap(map))
                        .withPageName("OrderHelp")
                        .withTargetContainerClass(RNFragment.class)
                        .withFragmentExtra("lazyLoad", ApmStrategy.enableOptimization)
                        .build()
                        .toFragment();
            }
        } else if ("bookOrder".equals(orderType)) {
            // Booking tabs add a filter flag and a nested param map whose asapType comes from
            // bookingTabType.
            map.put("showReserveOrderFilterBox", 1);
            Map<String, Object> param = new HashMap<>();
            param.put("asapType", model.bookingTabType);
            map.put("param", param);
        }

        // Set here for every tab that reaches the generic list, so both return paths below carry
        // it.
        map.put("orderListType", model.tabType);
        if ("dealOrder".equals(orderType)) {
            // With the optimization on, a "NewOrder" tab gives "0" and loads at once, while any
            // other tab gives "1" and lazyLoad true; with the optimization off every tab gives
            // "0".
            boolean idleLoad = ApmStrategy.enableOptimization && !"NewOrder".equals(model.tabType);
            map.put("idleLoad", idleLoad?"1":"0");
            return FragmentContainerParams.newBuilder()
                    .withInitialArgs(AndroidBundle.fromObjectMap(map))
                    .withBundleName("eleme-retail-react-native-js-bundle_order")
                    .withPageName("OrderList")
                    .withFragmentExtra("lazyLoad", idleLoad)
                    .withTargetContainerClass(RNFragment.class)
                    .build()
                    .toFragment();
        }

        // Reached by booking orders and by any unmatched order type, always with lazy loading off.
        return FragmentContainerParams.newBuilder()
                .withInitialArgs(AndroidBundle.fromObjectMap(map))
                .withBundleName("eleme-retail-react-native-js-bundle_order")
                .withPageName("OrderList")
                .withFragmentExtra("lazyLoad", false)
                .withTargetContainerClass(RNFragment.class)
                .build()
                .toFragment();
    }

    /**
     * Returns the fragment the state adapter holds at position, or null when the reflection
     * failed, the index is out of range, or an exception is thrown.
     */
    public Fragment getFragment(int position) {
        if (fragmentsField == null) {
            initFragmentsField();
        }
        if (fragmentsField != null) {
            try {
                ArrayList<Fragment> mFragments = (ArrayList<Fragment>) fragmentsField.get(this);
                // The list size follows the pages that have been instantiated, not getCount, hence
                // the bounds check.
                if (position >= 0 && position < mFragments.size()) {
                    return mFragments.get(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Looks up FragmentStatePagerAdapter's private fragment list via reflection
    private void initFragmentsField() {
        try {
            Class<?> clazz = Class.forName("androidx.fragment.app.FragmentStatePagerAdapter");
            if (clazz != null) {
                // If the library's private field name differs, the exception is caught and
                // fragmentsField stays null.
                fragmentsField = clazz.getDeclaredField("mFragments");
                fragmentsField.setAccessible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
