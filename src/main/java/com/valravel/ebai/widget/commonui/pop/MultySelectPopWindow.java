/*
 * Builds a full-width pop-up from the pop_multy_select layout and hands callers its title, list,
 * OK and cancel views to fill in and wire up. The constructor stores the context and anchor, then
 * runs init, which inflates the layout and caches each child view, so every setter and getter
 * depends on that step having finished. The cancel view and the click_bg view share one listener
 * that dismisses the pop-up, while the OK view only reacts once a caller passes a listener to
 * setOnOkClickListener. setContent swaps any view into the custom_container frame.
 */
package com.valravel.ebai.widget.commonui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class MultySelectPopWindow {

    /**
     * Checked at the top of each method: when AndroidInstantRuntime.support accepts it for that
     * method's key, the call and its arguments go to ipc$dispatch instead, and the body below is
     * skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Used only as the parent view passed to showAtLocation, so it must be attached to a window
     * before show is called.
     */
    protected View mAnchor;
    protected Context mContext;

    private PopupWindow mPopupWindow;
    private TextView mTitleView;
    private ListView mListView;
    private TextView mCancelView;
    private TextView mOkView;
    private View mClickBg;
    private FrameLayout mContainerView;

    /**
     * init runs here, so the views exist before any setter is called; the context must be able to
     * inflate layouts.
     */
    public MultySelectPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    /**
     * Places the pop-up at Gravity.LEFT with zero offsets in the anchor's window. Any exception is
     * printed and swallowed, so a failed show gives the caller no signal.
     */
    public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1452123837")) {
            ipChange.ipc$dispatch("1452123837", new Object[]{this});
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
     * swallowed, as in show.
     */
    public void dismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1817752794")) {
            ipChange.ipc$dispatch("-1817752794", new Object[]{this});
            return;
        }
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached view so callers can restyle it; its click listener is already set and
     * dismisses the pop-up.
     */
    public TextView getCancelView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-590098225")) {
            return (TextView) ipChange.ipc$dispatch("-590098225", new Object[]{this});
        }
        return mCancelView;
    }

    /**
     * This view gets no listener in initUI, so tapping it does nothing until a caller attaches
     * one.
     */
    public TextView getOkView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-981004371")) {
            return (TextView) ipChange.ipc$dispatch("-981004371", new Object[]{this});
        }
        return mOkView;
    }

    /**
     * Changes only the enabled state; any listener set through setOnOkClickListener stays in
     * place.
     */
    public void setOkBtEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1487615157")) {
            ipChange.ipc$dispatch("-1487615157", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        mOkView.setEnabled(enabled);
    }

    public void setTitle(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "213967359")) {
            ipChange.ipc$dispatch("213967359", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        mTitleView.setText(resId);
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1127673266")) {
            ipChange.ipc$dispatch("-1127673266", new Object[]{this, title});
            return;
        }
        mTitleView.setText(title);
    }

    public void setOkTextColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1420466081")) {
            ipChange.ipc$dispatch("1420466081", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        mOkView.setTextColor(color);
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1656424546")) {
            ipChange.ipc$dispatch("-1656424546", new Object[]{this, listener});
            return;
        }
        mOkView.setOnClickListener(listener);
    }

    /**
     * No adapter is set here, unlike SingleSelectPopWindow, so the caller must supply one; the
     * selector and the removed divider from initUI still apply.
     */
    public ListView getListView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1564555930")) {
            return (ListView) ipChange.ipc$dispatch("1564555930", new Object[]{this});
        }
        return mListView;
    }

    public PopupWindow getPopWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1472741445")) {
            return (PopupWindow) ipChange.ipc$dispatch("1472741445", new Object[]{this});
        }
        return mPopupWindow;
    }

    /**
     * A null view leaves the container unchanged. Otherwise earlier children are removed first, so
     * only the given view shows. Android's addView throws if the view already has a parent.
     */
    public void setContent(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "567593455")) {
            ipChange.ipc$dispatch("567593455", new Object[]{this, view});
            return;
        }
        if (view == null) {
            return;
        }
        mContainerView.removeAllViews();
        mContainerView.addView(view);
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1333166026")) {
            ipChange.ipc$dispatch("1333166026", new Object[]{this});
            return;
        }
        initUI();
    }

    private void initUI() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1314765686")) {
            ipChange.ipc$dispatch("1314765686", new Object[]{this});
            return;
        }
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, so the pop-up spans the
        // full width and is as tall as its content.
        mPopupWindow = new PopupWindow(-1, -2);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(2130706432));

        // Focusable lets the window take key input, and outside-touchable lets touches outside its
        // bounds reach it; PopupWindow uses the background drawable set just above when handling
        // those dismissals.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        View popView = View.inflate(mContext, R.layout.pop_multy_select, null);
        mPopupWindow.setContentView(popView);
        // The pull-up animation is attached to the root view, so the whole layout animates
        // together.
        Animation ani = AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up);
        popView.setAnimation(ani);
        mClickBg = popView.findViewById(R.id.click_bg);
        // Shares the listener with the cancel view, so tapping the background dismisses the
        // pop-up.
        mClickBg.setOnClickListener(mOnClickListener);
        mTitleView = (TextView) popView.findViewById(R.id.title);
        mCancelView = (TextView) popView.findViewById(R.id.cancel);
        mCancelView.setOnClickListener(mOnClickListener);
        mOkView = (TextView) popView.findViewById(R.id.ok);
        mListView = (ListView) popView.findViewById(R.id.listview);
        mListView.setSelector(R.drawable.pop_selector);
        // A null divider removes the ListView's default dividers between rows.
        mListView.setDivider(null);
        mContainerView = (FrameLayout) popView.findViewById(R.id.custom_container);

    }

    /**
     * Matches the clicked view by identity; views other than cancel and click_bg are ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        // A separate per-instance hook for onClick, checked the same way as the outer class's
        // static one.
        private transient IpChange $ipChange;

        @Override
        public void onClick(View v) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1734263970")) {
                ipChange.ipc$dispatch("-1734263970", new Object[]{this, v});
                return;
            }
            if (v == mCancelView) {
                dismiss();
            } else if (v == mClickBg) {
                dismiss();
            }
        }
    };

}
