/*
 * Builds a full-width pop-up from the pop_single_select layout that lists strings in a
 * PopStrAdapter-backed ListView for the user to choose one. The constructor runs init, which
 * inflates the layout, caches its views and binds the adapter, so every later call relies on that.
 * The title and its divider start hidden and only appear once setTitle is called. The cancel view
 * and the click_bg view share a listener that dismisses the pop-up. Item clicks go only to the
 * listener passed to setOnItemClickListener.
 */
package com.valravel.ebai.widget.commonui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class SingleSelectPopWindow {

    /**
     * Checked at the top of each method: when AndroidInstantRuntime.support accepts it for that
     * method's key, the call and its arguments go to ipc$dispatch instead, and the body below is
     * skipped.
     */
    private static transient IpChange $ipChange;

    protected View mAnchor;
    protected Context mContext;

    private PopupWindow mPopupWindow;
    private TextView mTitleView;
    private View mTitleDivider;
    private ListView mListView;
    private View mCancelView;
    /**
     * Created and set on the list in initUI; both setStrArray overloads feed items into it.
     */
    private PopStrAdapter mStrArrayAdapter;
    private View mClickBg;
    /**
     * Root of the inflated layout, kept so its animation can be replaced and so callers can reach
     * it through getContentView.
     */
    private View mContentView;

    /**
     * init runs here, so the list, adapter and title views exist before any setter is used.
     */
    public SingleSelectPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    /**
     * Places the pop-up at Gravity.LEFT with zero offsets in the anchor's window; any exception is
     * printed and swallowed, so the caller gets no error.
     */
    public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1294176920")) {
            ipChange.ipc$dispatch("1294176920", new Object[]{this});
            return;
        }
        try {
            mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the shared click listener as well as from callers; exceptions are printed and
     * swallowed.
     */
    public void dismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "69799275")) {
            ipChange.ipc$dispatch("69799275", new Object[]{this});
            return;
        }
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title and its divider start GONE. Setting either kind of title shows both, and nothing
     * in this class hides them again.
     */
    public void setTitle(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1675306756")) {
            ipChange.ipc$dispatch("1675306756", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        mTitleView.setText(resId);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleDivider.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1706743785")) {
            ipChange.ipc$dispatch("1706743785", new Object[]{this, title});
            return;
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the items to the adapter's setGroup, and PopStrAdapter renders each one as a row.
     */
    public void setStrArray(String[] strArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-17416076")) {
            ipChange.ipc$dispatch("-17416076", new Object[]{this, strArray});
            return;
        }
        mStrArrayAdapter.setGroup(strArray);
    }

    public void setStrArray(List<String> strArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1876974012")) {
            ipChange.ipc$dispatch("1876974012", new Object[]{this, strArray});
            return;
        }
        mStrArrayAdapter.setGroup(strArray);
    }

    /**
     * Item clicks do not dismiss the pop-up, because the shared listener handles only cancel and
     * the background. The caller's listener must call dismiss itself if the pop-up should close.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1960848493")) {
            ipChange.ipc$dispatch("1960848493", new Object[]{this, listener});
            return;
        }
        mListView.setOnItemClickListener(listener);
    }

    public ListView getListView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1611361441")) {
            return (ListView) ipChange.ipc$dispatch("-1611361441", new Object[]{this});
        }
        return mListView;
    }

    public PopupWindow getPopWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-337138038")) {
            return (PopupWindow) ipChange.ipc$dispatch("-337138038", new Object[]{this});
        }
        return mPopupWindow;
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1175219109")) {
            ipChange.ipc$dispatch("1175219109", new Object[]{this});
            return;
        }
        initUI();
    }

    private void initUI() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-148366191")) {
            ipChange.ipc$dispatch("-148366191", new Object[]{this});
            return;
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the pop-up spans the width
        // and fits its content.
        mPopupWindow = new PopupWindow(-1, -2);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(2130706432));

        // Focusable lets the window take key input, and outside-touchable lets touches outside its
        // bounds reach it; PopupWindow uses the background drawable set above when handling those
        // dismissals.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mContentView = View.inflate(mContext, R.layout.pop_single_select, null);
        mPopupWindow.setContentView(mContentView);
        Animation ani = AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up);
        mContentView.setAnimation(ani);
        mClickBg = mContentView.findViewById(R.id.click_bg);
        // Shares the listener with the cancel view, so tapping the background dismisses the
        // pop-up.
        mClickBg.setOnClickListener(mOnClickListener);
        mTitleView = (TextView) mContentView.findViewById(R.id.title);
        mTitleDivider = mContentView.findViewById(R.id.title_divider);
        // Hidden until setTitle is called, so an untitled pop-up shows only the list and the
        // cancel view.
        mTitleView.setVisibility(View.GONE);
        mTitleDivider.setVisibility(View.GONE);
        mCancelView = mContentView.findViewById(R.id.cancel);
        mCancelView.setOnClickListener(mOnClickListener);
        mListView = (ListView) mContentView.findViewById(R.id.listview);
        mListView.setSelector(R.drawable.pop_selector);
        // A null divider removes the ListView's default dividers; PopStrAdapter draws its own
        // divider inside each row instead.
        mListView.setDivider(null);

        mStrArrayAdapter = new PopStrAdapter(mContext);
        mListView.setAdapter(mStrArrayAdapter);
    }

    /**
     * Matches the clicked view by identity; only the cancel view and click_bg lead to dismiss.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        private transient IpChange $ipChange;

        @Override
        public void onClick(View v) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-868743623")) {
                ipChange.ipc$dispatch("-868743623", new Object[]{this, v});
                return;
            }
            if (v == mCancelView) {
                dismiss();
            } else if (v == mClickBg) {
                dismiss();
            }
        }

    };

    /**
     * Replaces the pull-up animation attached in initUI with the given one, set on the same root
     * view.
     */
    public void setContentAnimation(Animation ani) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "382064200")) {
            ipChange.ipc$dispatch("382064200", new Object[]{this, ani});
            return;
        }
        mContentView.setAnimation(ani);
    }

    /**
     * Returns the root view inflated in initUI, the same view the PopupWindow displays.
     */
    public View getContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "329830191")) {
            return (View) ipChange.ipc$dispatch("329830191", new Object[]{this});
        }
        return mContentView;
    }

}
