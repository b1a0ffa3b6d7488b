/*
 * Feeds a ViewPager with banner pages built by subclasses, optionally looping them. In loop mode
 * the pager sees a very large page count, and each pager position is folded back to a real banner
 * index. Pages are created in instantiateItem, which asks the subclass for a view. Removed pages
 * go into a shared RecycleBin keyed by position and view type, so later pages of the same type can
 * reuse them. Every method first consults the static $ipChange hook, and when support accepts its
 * key, it returns what ipc$dispatch gives instead of running its own body.
 */
package me.ele.components.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * banner adapter
 */
public abstract class BannerAdapter extends PagerAdapter {

    private static transient IpChange $ipChange;

    /**
     * Returned by getItemViewType to opt a position out of reuse: such pages get no convert view
     * and are not put in the bin on destroy.
     */
    static final int IGNORE_ITEM_VIEW_TYPE = -1;
    /**
     * Page count reported to the pager while looping, so swiping reaches an end only after a
     * million pages.
     */
    private static final int LOOP_COUNT = 1000000;

    private final RecycleBin recycleBin = new RecycleBin();
    private LayoutInflater inflater;
    private boolean loop;

    public BannerAdapter() {
        // Sizes the bin from getViewTypeCount, so an override of that method must agree with the
        // type ids that getItemViewType returns.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public boolean isLoop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-927594233")) {
            return (Boolean) change.ipc$dispatch("-927594233", new Object[]{this});
        }
        return loop;
    }

    /**
     * 设置是否循环展示banner内容
     * @param loop 循环
     */
    public void setLoop(boolean loop) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-513001119")) {
            change.ipc$dispatch("-513001119", new Object[]{this, loop});
            return;
        }
        this.loop = loop;
        // Needed because changing loop changes what getCount and getBannerPosition return.
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1143398228")) {
            change.ipc$dispatch("-1143398228", new Object[]{this});
            return;
        }
        // Active views are scrapped before the pager refreshes, so pages rebuilt afterwards can
        // reuse them.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-750394698")) {
            return (Integer) change.ipc$dispatch("-750394698", new Object[]{this, object});
        }
        if (object == null || getBannerCount() == 0) {
            // POSITION_NONE makes the pager drop the page, which clears every page once the banner
            // list is empty.
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1652831350")) {
            return change.ipc$dispatch("-1652831350", new Object[]{this, container, position});
        }
        if (inflater == null) {
            // Created once from the first container's context and passed to every getBannerView
            // call.
            inflater = LayoutInflater.from(container.getContext());
        }

        View retView = null;
        if (getBannerCount() != 0) {
            int typeId = getItemViewType(position);
            View convertView = null;
            if (typeId != IGNORE_ITEM_VIEW_TYPE) {
                convertView = recycleBin.getScrapView(position, typeId);
            }
            try {
                // If the exception is thrown, retView stays null and no view is added. Zero is
                // filtered above, so only a negative count reaches this case.
                retView = getBannerView(getBannerPosition(position), convertView, container, inflater);
                container.addView(retView);
            } catch (BannerPositionException e) {
            }
        }

        return retView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "498630036")) {
            change.ipc$dispatch("498630036", new Object[]{this, container, position, object});
            return;
        }
        // Skips the null pages that instantiateItem returns for an empty list.
        if (object != null) {
            View view = (View) object;
            container.removeView(view);
            // The type is recomputed from the position, so getItemViewType must give the same
            // answer for a position when it is created and when it is destroyed.
            int typeId = getItemViewType(position);
            if (typeId != IGNORE_ITEM_VIEW_TYPE) {
                recycleBin.addScrapView(view, position, typeId);
            }
        }
    }

    /**
     * 初始化视图数据
     * @param position 元素位置
     * @param convertView 复用view，不一定非空
     * @param container 容器
     * @param inflater inflater
     * @return 初始化好数据的view
     */
    public abstract View getBannerView(int position, View convertView, ViewGroup container, LayoutInflater inflater);

    /**
     * banner数量
     * @return 数量值
     */
    public abstract int getBannerCount();

    /**
     * 根据viewpager的位置坐标获取banner的真实坐标
     * @param position viewpager坐标
     * @return 真实坐标
     * @throws BannerPositionException banner数量不大于0时
     */
    final int getBannerPosition(int position) throws BannerPositionException {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "386407240")) {
            return (Integer) change.ipc$dispatch("386407240", new Object[]{this, position});
        }
        int bannerCount = getBannerCount();
        if (bannerCount <= 0) {
            throw new BannerPositionException();
        }
        // With loop on and 5 banners, pager position 7 gives 7 % 5 = 2. With loop off, the
        // position is returned unchanged.
        return (loop ? position % bannerCount : position);
    }

    /**
     * 需要进行复用的view的类型
     * @param position 元素位置
     * @return 相同type的view使用同一个view来进行复用
     */
    public int getItemViewType(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1330006149")) {
            return (Integer) change.ipc$dispatch("1330006149", new Object[]{this, position});
        }
        // By default every position shares type 0, so any scrapped view may be handed back as a
        // convert view.
        return 0;
    }

    /**
     * 可复用的view类型个数
     * @return 个数
     */
    public int getViewTypeCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1680474038")) {
            return (Integer) change.ipc$dispatch("-1680474038", new Object[]{this});
        }
        return 1;
    }

    @Override
    public final int getCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1242298795")) {
            return (Integer) change.ipc$dispatch("1242298795", new Object[]{this});
        }
        // In loop mode the reported count does not depend on the number of banners, and
        // getBannerPosition wraps each position.
        return loop ? LOOP_COUNT : getBannerCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-108462343")) {
            return (Boolean) change.ipc$dispatch("-108462343", new Object[]{this, view, object});
        }
        // Pages are the views themselves, as returned by instantiateItem.
        return view == object;
    }

    /**
     * Signals that positions cannot be mapped because the banner count is not positive.
     */
    public static class BannerPositionException extends Exception {

        public BannerPositionException() {
            super("banner count less than or equal to zero");
        }
    }
}
