/*
 * Sits between the banner's ViewPager and any number of added listeners. It turns raw pager
 * positions into banner positions through the adapter before passing them on. Scroll events on the
 * last banner are flattened, so listeners see banner 0 once the drag passes halfway. Selection
 * events that repeat the last selected banner are dropped. When the adapter throws
 * BannerPositionException for a position, no listener gets that event.
 */
package me.ele.components.banner;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    private static transient /* synthetic */ IpChange $ipChange;
    private BannerLayout bannerLayout;
    private List<ViewPager.OnPageChangeListener> listeners;
    private float lastPositionOffset = -1;
    /**
     * Starts at -1 so the first selection is always passed on. It is compared with an int banner
     * position.
     */
    private float lastSelectedPosition = -1;

    public BannerPageChangeListener() {
    }

    public BannerPageChangeListener(BannerLayout bannerLayout) {
        this.bannerLayout = bannerLayout;
        this.listeners = new ArrayList<>();
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "428743652")) {
            ipChange.ipc$dispatch("428743652", new Object[]{this, listener});
        } else {
            // Listeners are called in the order they were added. Duplicates are kept and called
            // once per entry.
            listeners.add(listener);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1191424884")) {
            ipChange.ipc$dispatch("-1191424884", new Object[]{this, Integer.valueOf(state)});
            return;
        }
        // The scroll state is passed to every listener unchanged.
        for (ViewPager.OnPageChangeListener listener : listeners) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1142826283")) {
            ipChange.ipc$dispatch("1142826283", new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
            return;
        }
        // If toBannerPosition throws, the catch skips the whole event, so no listener is called
        // and lastPositionOffset keeps its old value.
        try {
            int realPos = toBannerPosition(position);
            lastPositionOffset = positionOffset;
            for (ViewPager.OnPageChangeListener listener : listeners) {
                if (listener != null) {
                    // On the last banner the offset is never passed through. Example: 5 banners,
                    // realPos 4, offset 0.7 gives (0, 0, 0), while offset 0.3 gives (4, 0, 0). An
                    // indicator therefore snaps to the first dot instead of sliding past the end.
                    if (realPos != getBannerCount() - 1) {
                        listener.onPageScrolled(realPos, positionOffset, positionOffsetPixels);
                    } else if (positionOffset > .5) {
                        listener.onPageScrolled(0, 0, 0);
                    } else {
                        listener.onPageScrolled(realPos, 0, 0);
                    }
                }
            }
        } catch (BannerAdapter.BannerPositionException e) {
        }
    }

    @Override
    public void onPageSelected(int newPosition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2011966167")) {
            ipChange.ipc$dispatch("2011966167", new Object[]{this, Integer.valueOf(newPosition)});
            return;
        }
        try {
            newPosition = toBannerPosition(newPosition);

            // Repeat selections of the same banner, such as reaching another copy of it while
            // looping, are not passed on.
            if (lastSelectedPosition != newPosition) {
                lastSelectedPosition = newPosition;
                for (ViewPager.OnPageChangeListener listener : listeners) {
                    listener.onPageSelected(newPosition);
                }
            }
        } catch (BannerAdapter.BannerPositionException e) {
        }
    }

    private int toBannerPosition(int position) throws BannerAdapter.BannerPositionException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-77438787")) {
            return ((Integer) ipChange.ipc$dispatch("-77438787", new Object[]{this, Integer.valueOf(position)})).intValue();
        }
        // With no adapter, the raw pager position is returned unchanged.
        BannerAdapter adapter = (BannerAdapter) bannerLayout.mViewPager.getAdapter();
        if (adapter == null) {
            return position;
        } else {
            return adapter.getBannerPosition(position);
        }
    }

    private int getBannerCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1026009307")) {
            return ((Integer) ipChange.ipc$dispatch("1026009307", new Object[]{this})).intValue();
        }
        // Returns 0 with no adapter, so the last-banner test in onPageScrolled compares against
        // -1.
        BannerAdapter adapter = (BannerAdapter) bannerLayout.mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        } else {
            return adapter.getBannerCount();
        }
    }

}
