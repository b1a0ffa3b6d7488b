/*
 * Shows a single page inside a FragmentPagerAdapter, with the page's content chosen by the type
 * given at construction. Type 0 gives a React Native container fragment for "EvaluateList". Type 1
 * gives an EvaluateHistoryFragment for the stored shop id. Any other type gives null. getFragment
 * finds a page the pager has already added by rebuilding the tag FragmentPagerAdapter gives it.
 * Each method first asks AndroidInstantRuntime whether $ipChange handles the call; if it does, the
 * call is forwarded through ipc$dispatch and the local body is skipped.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.fragment.EvaluateHistoryFragment;
import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;

public class UserEvaluateAdapter extends FragmentPagerAdapter {
    private static transient IpChange $ipChange;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private final String shopId;
    private final int type;

    /**
     * The manager is kept so getFragment can search it later; type and shopId are fixed for the
     * adapter's lifetime, so changing the page content means building a new adapter.
     */
    public UserEvaluateAdapter(FragmentManager fragmentManager, int type, String shopId) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.shopId = shopId;
    }

    @Override
    public int getCount() {
        IpChange ipChange = $ipChange;
        // Without a dispatch the count is always 1, so getItem is only asked for position 0 and
        // ignores its position argument.
        if (!AndroidInstantRuntime.support(ipChange, "-668005085")) {
            return 1;
        }
        return ((Integer) ipChange.ipc$dispatch("-668005085", new Object[]{this})).intValue();
    }

    @Override
    public Fragment getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "200815555")) {
            return (Fragment) ipChange.ipc$dispatch("200815555", new Object[]{this, position});
        } else if (this.type == 0) {
            return ReactNativeMainBundleContainerUtil.createFragmentInstance("EvaluateList");
        } else {
            // Types other than 0 and 1 reach here, and getItem returns null for them.
            if (this.type != 1) {
                return null;
            }
            return EvaluateHistoryFragment.newInstance(this.shopId);
        }
    }

    /**
     * Returns null when no fragment with that tag has been added yet, for example before the pager
     * has built its page. With container id 100 and position 0, the lookup tag is
     * "android:switcher:100:0".
     */
    public Fragment getFragment(int container, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "890559315")) {
            return (Fragment) ipChange.ipc$dispatch("890559315", new Object[]{this, container, position});
        }
        // Tag format used by FragmentPagerAdapter for the fragments it adds
        return this.fragmentManager.findFragmentByTag("android:switcher:" + container + ":" + position);
    }
}
