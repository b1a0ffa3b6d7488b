package com.baidu.lbs.xinlingshou.gloable.collector;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.rnorder.RNOrderFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.appealClaimable.RNOrderAppealClaimableFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.deal.RNDealOrderFragment;
import com.baidu.lbs.xinlingshou.business.home.rnorder.refund.RNOrderCancelAndRefundFragment;
import com.baidu.lbs.xinlingshou.rn.container2.RNFragment;
import com.valravel.ebai.baselib.fragment.BaseVisibilityFragment;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FragmentRouterParser {
    private static transient /* synthetic */ IpChange $ipChange;

    public String findFragmentRoute(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "630440148")) {
            return (String) ipChange.ipc$dispatch("630440148", new Object[]{this, activity});
        }

        // Any exception during traversal or bundle reads is swallowed, and the method falls
        // through to return null.
        try {
            if (activity instanceof HomeActivity) {
                List<Fragment> fragmentList = collectActivityFragments(activity);
                Uri.Builder uri = new Uri.Builder();
                uri.scheme("shopkeeper").authority("native");
                // Measured before the loop and including skipped fragments, so it is the full
                // depth of the visible chain; it decides between type and subType below.
                int size = fragmentList.size();
                boolean hasMatch = false;
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof RNOrderFragment) {
                        // Skipped because it adds no parameter, though it still counts toward
                        // size.
                        continue;
                    }
                    Bundle bundle = fragment.getArguments();
                    // Only this branch sets hasMatch, so parameters from the other branches are
                    // returned only when the chain also holds a deal-order fragment with a
                    // non-empty order_type.
                    if (fragment instanceof RNDealOrderFragment) {
                        if (bundle != null) {
                            String orderType = bundle.getString("order_type");
                            if (!TextUtils.isEmpty(orderType)) {
                                uri.appendQueryParameter("pageName", orderType);
                                hasMatch = true;
                            }
                        }
                    } else if (fragment instanceof RNOrderCancelAndRefundFragment) {
                        uri.appendQueryParameter("type", "RefundCancel");
                    } else if (fragment instanceof RNOrderAppealClaimableFragment) {
                        uri.appendQueryParameter("type", "AppealClaimable");
                    } else if (fragment instanceof RNFragment) {
                        if (bundle != null) {
                            Bundle args = bundle.getBundle("args");
                            if (args != null) {
                                String orderListType = args.getString("orderListType");
                                Bundle param = args.getBundle("param");
                                // When a param bundle is present, its asapType is used and
                                // orderListType is ignored, even if asapType turns out empty.
                                if (param != null) {
                                    String asapType = param.getString("asapType");
                                    if (!TextUtils.isEmpty(asapType)) {
                                        uri.appendQueryParameter("type", asapType);
                                    }
                                } else if (!TextUtils.isEmpty(orderListType)) {
                                    // Chain depth picks the key: a chain of 3 fragments adds
                                    // type=orderListType, while a chain of 4 or more adds
                                    // subType=orderListType.
                                    if (size <= 3) {
                                        uri.appendQueryParameter("type", orderListType);
                                    } else {
                                        uri.appendQueryParameter("subType", orderListType);
                                    }
                                }
                            }
                        }
                    }
                }
                if (hasMatch) {
                    String url = uri.build().toString();
                    Log.e("FragmentRouterParser", "url " + url);
                    return url;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private List<Fragment> collectActivityFragments(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2117798319")) {
            return (List) ipChange.ipc$dispatch("2117798319", new Object[]{this, activity});
        }

        List<Fragment> fragments = new ArrayList<>();
        // Any activity that is not an AppCompatActivity yields an empty list, so findFragmentRoute
        // finds no match for it.
        if (activity instanceof AppCompatActivity) {
            List<Fragment> allFragments = collectFragments(((AppCompatActivity) activity).getSupportFragmentManager());
            if (!allFragments.isEmpty()) {
                fragments.addAll(allFragments);
            }
        }
        return fragments;
    }

    private List<Fragment> collectFragments(FragmentManager fragmentManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1609818063")) {
            return (List) ipChange.ipc$dispatch("-1609818063", new Object[]{this, fragmentManager});
        }

        // At most one fragment is ever queued, because each step pushes only the first visible
        // child. The loop is therefore a single descent that ends at the first level with no
        // visible fragment.
        LinkedList<Fragment> queue = new LinkedList<>();
        Fragment fragment = findVisibleFragment(fragmentManager);
        if (fragment != null) {
            queue.push(fragment);
        }

        List<Fragment> fragments = new ArrayList<>();
        while (!queue.isEmpty()) {
            Fragment curFragment = queue.pop();
            fragments.add(curFragment);

            fragment = findVisibleFragment(curFragment.getChildFragmentManager());
            if (fragment != null) {
                queue.push(fragment);
            }
        }
        return fragments;
    }

    private Fragment findVisibleFragment(FragmentManager fm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1937881684")) {
            return (Fragment) ipChange.ipc$dispatch("1937881684", new Object[]{this, fm});
        }

        // The order returned by getFragments decides which sibling is followed when more than one
        // reports visible; only the first is used.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (isVisibleFragment(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private boolean isVisibleFragment(Fragment fragment) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1004639022")) {
            return ((Boolean) ipChange.ipc$dispatch("1004639022", new Object[]{this, fragment})).booleanValue();
        }

        try {
            // Only BaseVisibilityFragment subclasses can count as visible; any other fragment
            // returns false, so it and everything beneath it are left out of the chain.
            if (fragment instanceof BaseVisibilityFragment) {
                BaseVisibilityFragment visibleFragment = (BaseVisibilityFragment) fragment;
                return visibleFragment.isFragmentVisible();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
