/*
 * Builds a full-width pop-up with a list for picking one string. The constructor inflates the
 * layout and wires up its views and a list adapter. Callers then supply the items, an optional
 * title and an item-click listener, and call show. One shared PopClickListener reads the
 * package-visible mCancelView and mClickBg fields and dismisses the window when either is tapped.
 * Every method except the two getters first lets a loaded Robust patch run in its place. The title
 * and its divider stay hidden until a setTitle overload is called.
 */
package com.baidu.lbs.uilib.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SingleSelectPopWindow {

    protected Context mContext;
    protected View mAnchor;
    /**
     * This field is package-visible so PopClickListener can compare the clicked view against it.
     * It stays null until initUI assigns it.
     */
    View mClickBg;
    View mCancelView;
    private ListView mListView;
    private PopupWindow mPopupWindow;
    private View mContentView;

    private PopStrAdapter mStrArrayAdapter;
    private TextView mTitleView;
    private View mTitleDivider;

    public SingleSelectPopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * init() attaches it to the background and cancel views.
     */
    private View.OnClickListener mOnClickListener = new PopClickListener(this);

    /**
     * The anchor only supplies the window to attach to. The pop-up is placed at the left edge with
     * no offset. Any exception is printed and swallowed, so a failed show leaves nothing on screen
     * instead of crashing.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], Void.TYPE);
            return;
        }
        try {
            mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from the PopupWindow are printed and swallowed, the same as in show.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], Void.TYPE);
            return;
        }
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int is used as a string resource id. The call reveals both the title and its divider,
     * which initUI hides.
     */
    public void setTitle(int title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 222, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 222, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleDivider.setVisibility(View.VISIBLE);
    }

    /**
     * This overload behaves like the resource overload but takes literal text. No method here
     * hides the title again once it is shown.
     */
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE);
        } else {
            mTitleView.setText(title);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Items go to the list's adapter. The window itself keeps no copy of them.
     */
    public void setStrArray(final String[] array) {
        if (PatchProxy.isSupport(new Object[]{array}, this, changeQuickRedirect, false, 224, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{array}, this, changeQuickRedirect, false, 224, new Class[]{String[].class}, Void.TYPE);
        } else {
            mStrArrayAdapter.setGroup(array);
        }
    }

    public void setStrArray(final List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 225, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 225, new Class[]{List.class}, Void.TYPE);
        } else {
            mStrArrayAdapter.setGroup(list);
        }
    }

    /**
     * Only the list receives this listener. Picking an item does not dismiss the pop-up, so the
     * listener has to call dismiss itself if that is wanted.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 226, new Class[]{AdapterView.OnItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 226, new Class[]{AdapterView.OnItemClickListener.class}, Void.TYPE);
        } else {
            mListView.setOnItemClickListener(listener);
        }
    }

    /**
     * Exposes the inner list for changes the setters here do not cover.
     */
    public ListView getListView() {
        return mListView;
    }

    public PopupWindow getPopWindow() {
        return mPopupWindow;
    }

    /**
     * Runs once, from the constructor. Every view field is null until initUI has run.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 227, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 227, new Class[0], Void.TYPE);
        } else {
            initUI();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 228, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 228, new Class[0], Void.TYPE);
            return;
        }
        // The window spans the full width, and its height wraps the content.
        mPopupWindow = new PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0x7F000000 is ARGB black at about half alpha (127 of 255), which dims whatever lies
        // under the pop-up.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        // Focusable lets the window take key input such as Back. Outside-touchable lets touches
        // outside the window dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // The layout is inflated with no parent, so the PopupWindow decides how its root is sized.
        mContentView = View.inflate(mContext, R.layout.pop_single_select, null);
        mPopupWindow.setContentView(mContentView);
        Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.pop_pull_up);
        // The pull-up animation set here can be replaced later through setContentAnimation.
        mContentView.setAnimation(animation);

        // The background view and the cancel view share mOnClickListener, so a tap on either one
        // dismisses the window.
        mClickBg = mContentView.findViewById(R.id.click_bg);
        mClickBg.setOnClickListener(mOnClickListener);

        mTitleView = (TextView) mContentView.findViewById(R.id.title);
        mTitleDivider = mContentView.findViewById(R.id.title_divider);
        // Both views start hidden and become visible only through setTitle.
        mTitleView.setVisibility(View.GONE);
        mTitleDivider.setVisibility(View.GONE);

        mCancelView = mContentView.findViewById(R.id.cancel);
        mCancelView.setOnClickListener(mOnClickListener);

        mListView = (ListView) mContentView.findViewById(R.id.listview);
        // Rows use a custom selector drawable and have no divider between them.
        mListView.setSelector(R.drawable.pop_selector);
        mListView.setDivider(null);

        // The list starts empty, with no items until setStrArray is called.
        mStrArrayAdapter = new PopStrAdapter(mContext);
        mListView.setAdapter(mStrArrayAdapter);
    }

    /**
     * Replaces the animation attached in initUI.
     */
    public void setContentAnimation(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 229, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 229, new Class[]{Animation.class}, Void.TYPE);
        } else {
            mContentView.setAnimation(animation);
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
