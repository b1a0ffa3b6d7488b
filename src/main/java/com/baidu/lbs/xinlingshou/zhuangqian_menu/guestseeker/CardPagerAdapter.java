package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.net.type.GuestSeekReport;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per guest-seeking report, numbered in report order; ShadowTransformer reads the cards
 * back by position.
 */
public class CardPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<GuestSeekReport.DetailInfo1.Report> mReports = new ArrayList<>();
    private final List<View> mCards = new ArrayList<>();

    public CardPagerAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the reports (null for none) and redraws the cards. */
    public void refreshData(List<GuestSeekReport.DetailInfo1.Report> reports) {
        mReports.clear();
        mCards.clear();
        if (reports != null) {
            mReports.addAll(reports);
            for (int i = 0; i < reports.size(); i++) {
                mCards.add(null);
            }
        }
        notifyDataSetChanged();
    }

    /** The card shown at this position, or null while it is not made. */
    public View getCardViewAt(int position) {
        return position >= 0 && position < mCards.size() ? mCards.get(position) : null;
    }

    @Override
    public int getCount() {
        return mReports.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView card = new TextView(mContext);
        card.setGravity(Gravity.CENTER);
        card.setText((position + 1) + "/" + mReports.size());
        container.addView(card);
        mCards.set(position, card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (position < mCards.size()) {
            mCards.set(position, null);
        }
    }
}
