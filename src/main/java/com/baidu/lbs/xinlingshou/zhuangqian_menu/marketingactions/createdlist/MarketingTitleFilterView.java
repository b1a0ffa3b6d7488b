/*
 * Turns a three-tab title strip into a marketing status filter. init builds three
 * MarketingFilterStatus objects with state_ids "0", "1" and "2", sets the matching tab titles and
 * preselects the middle tab. Each tab tap then swaps mSelectedStatus and notifies mListener. The
 * callback carries no argument, so the listener reads the choice back through getSelectedStatus().
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.createdlist;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.net.type.MarketingFilter;
import com.baidu.lbs.net.type.MarketingFilter.MarketingFilterStatus;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MarketingTitleFilterView extends TitleTopItemWrapView {
    MarketingFilterStatus mStatusEnd;
    MarketingFilterStatus mStatusWaiting;
    MarketingFilterStatus mStatusDoing;
    /**
     * Starts as mStatusDoing after init and then holds one of the three status objects; an
     * unmapped tab position leaves it unchanged.
     */
    MarketingFilterStatus mSelectedStatus;
    public static ChangeQuickRedirect changeQuickRedirect;
    MarketingTitleFilterListener mListener;

    public MarketingTitleFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarketingTitleFilterView(Context context) {
        super(context);
        init();
    }


    public MarketingFilterStatus getSelectedStatus() {
        return mSelectedStatus;
    }


    public void setListener(MarketingTitleFilterListener listener) {
        this.mListener = listener;
    }

    /**
     * Built by a field initializer, which runs after super() returns and before init() in either
     * constructor, so the listener is already non-null when init registers it.
     */
    private TitleTopItemWrapView$OnTitleSelectedListener mOnTitleSelectedListener = new TitleTopItemWrapView$OnTitleSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onTitleSelected(int position) {
            // When PatchProxy reports a redirect for this method, the call is handed to it and the
            // body below is skipped; the other PatchProxy guards in these files work the same way,
            // each under its own number.
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9504, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9504, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            // Tab position maps to status in title order: 0 to state_id "0", 1 to "1" and 2 to
            // "2". Any other position keeps the previous selection, but the listener below is
            // still notified.
            if (position == 0) {
                mSelectedStatus = mStatusWaiting;

            } else if (position == 1) {
                mSelectedStatus = mStatusDoing;
            } else if (position == 2) {
                mSelectedStatus = mStatusEnd;
            }
            if (mListener != null) {
                mListener.onMarketingTitleFilterSelected();
            }

        }
    };

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9505, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9505, new Class[0], Void.TYPE);
        } else {
            setTitle(new String[]{"待生效", "进行中", "已结束"});
            setOnTitleSelectedListener(mOnTitleSelectedListener);

            // MarketingFilterStatus is an inner class, so each instance needs an enclosing
            // MarketingFilter; this one is used only to create the three statuses.
            MarketingFilter filter = new MarketingFilter();
            mStatusWaiting = filter.new MarketingFilterStatus();
            mStatusWaiting.state_id = "0";
            mStatusWaiting.name = "待生效";

            mStatusDoing = filter.new MarketingFilterStatus();
            mStatusDoing.state_id = "1";
            mStatusDoing.name = "进行中";

            mStatusEnd = filter.new MarketingFilterStatus();
            mStatusEnd.state_id = "2";
            mStatusEnd.name = "已结束";
            // The selection and the visible tab must agree: state "1" pairs with page index 1, the
            // second title.
            mSelectedStatus = mStatusDoing;
            setCurPage(1);
        }
    }

    public interface MarketingTitleFilterListener {
        void onMarketingTitleFilterSelected();
    }
}
