/*
 * Supplies the order pager with one fragment per order category and finds pages it has already
 * attached. getItem builds a new fragment from the enum constant that OrderEnum.build returns for
 * the page position. getCount takes the page count from the constructor's array, so the two agree
 * only when that array holds the constants in position order. getFragment finds a page by the tag
 * FragmentPagerAdapter gives it, so it returns null until that page has been created.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.lbs.xinlingshou.business.card.abnormal.OrderAbnormalFragment;
import com.baidu.lbs.xinlingshou.business.card.claim.fragment.OrderClaimFragment;
import com.baidu.lbs.xinlingshou.business.card.delivery.ToDeliveryFragment;
import com.baidu.lbs.xinlingshou.business.card.neworder.NewOrderFragment;
import com.baidu.lbs.xinlingshou.business.card.ongoing.OnGoingFragment;
import com.baidu.lbs.xinlingshou.business.card.refund.cancel.OrderCancelAndRefundFragment;
import com.baidu.lbs.xinlingshou.business.card.remind.OrderRemindFragment;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.OrderEnum;

public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Only its length is used, as the page count; a null or empty array gives 0 pages.
     */
    private OrderEnum[] orderEnums;
    private FragmentManager fm;

    public PagerAdapter(FragmentManager fm, OrderEnum[] orderEnums) {
        super(fm);
        this.fm = fm;
        this.orderEnums = orderEnums;
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no constant, or a constant with no case below, gives no fragment.
        OrderEnum orderEnum = OrderEnum.build(position);
        if (orderEnum == null) {
            return null;
        }
        switch (orderEnum) {
            case ORDER_NEW:
                return new NewOrderFragment();
            case ORDER_GOING:
                return new OnGoingFragment();
            case ORDER_DISPATCH:
                return new ToDeliveryFragment();
            case ORDER_CANCEL:
                return new OrderCancelAndRefundFragment();
            case ORDER_ABNORMAL:
                return new OrderAbnormalFragment();
            case ORDER_REMIND:
                return new OrderRemindFragment();
            case ORDER_CLAIM:
                return OrderClaimFragment.getInstance(OrderClaimFragment.fromClaimTab);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(orderEnums) ? 0 : orderEnums.length;
    }

    public Fragment getFragment(int viewId, OrderEnum orderEnum) {
        // The tag is android:switcher, the pager view id and the item id; item ids default to
        // positions, so this finds a page only when orderEnum.index equals its position.
        Fragment fragment = fm.findFragmentByTag("android:switcher:" + viewId + ":" + orderEnum.index);
        return fragment;
    }
}
