/*
 * Supplies one fragment per entry of a TabMenuMo list to a paged tab strip. getItem builds a
 * PHAFragment or a BaseWebFragment for each entry's jumpUrl. instantiateItem records the tag of
 * each fragment it returns by position, and getFragment uses that tag to find the live fragment
 * through the FragmentManager passed in.
 */
package com.baidu.lbs.xinlingshou.business.home.task.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.task.BaseWebFragment;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.web.pha.PHAFragment;
import com.taobao.orange.OrangeConfig;

public class GrowCenterPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private FragmentManager fm;
    /**
     * Maps page position to fragment tag; filled only in instantiateItem, so positions never
     * instantiated are absent.
     */
    private SparseArray<String> mFragmentTags;
    private TabMenuMo menuData;

    public GrowCenterPagerAdapter(Context context, FragmentManager fm, TabMenuMo tabMenuMo) {
        super(fm);
        this.fm = fm;
        mContext = context;
        mFragmentTags = new SparseArray<>();
        menuData = tabMenuMo;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass either reuses a fragment already in the manager or calls getItem, and
        // either way the result carries a tag worth recording.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            String tag = ((Fragment) obj).getTag();
            mFragmentTags.append(position, tag);
        }
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        TabMenuMo.ListBean listBean = menuData.list.get(position);
        if (listBean == null) {
            return null;
        }
        // Only a URL routed to PHA takes the second branch; every other entry, including every
        // entry while the remote flag is off, gets a BaseWebFragment.
        if (!checkPhaOrWindVane(listBean.jumpUrl)) {
            return BaseWebFragment.newInstance(listBean, position);
        } else {
            long startTime = SystemClock.uptimeMillis();
            Bundle bundle = new Bundle();
            bundle.putString("manifestUrl", listBean.jumpUrl);
            bundle.putLong("pha_timestamp", startTime);
            return Fragment.instantiate(mContext, PHAFragment.class.getName(), bundle);
        }
    }

    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(menuData.list) ? 0 : menuData.list.size();
    }

    public Fragment getFragment(int position) {
        // Null for a position with no stored tag, such as one not yet instantiated.
        String tag = mFragmentTags.get(position);
        if (TextUtils.isEmpty(tag)) {
            return null;
        } else {
            return fm.findFragmentByTag(tag);
        }
    }

    private boolean checkPhaOrWindVane(String jumpUrl) {
        // Only the exact value "1" turns on the URL test, with "0" as the default; for example "1"
        // plus a URL containing pha=true gives true, while "0" gives false for any URL.
        boolean isPhaDegrade = "1".equals(OrangeConfig.getInstance().getConfig("config_pha_downgrade", "is_pha_downgrade", "0"));
        if (isPhaDegrade) {
            return jumpUrl.contains("pha=true");
        } else {
            return false;
        }
    }
}
