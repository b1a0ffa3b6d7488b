/*
 * Builds a full-width popup that drops from the top of its window and offers a single-choice list
 * of strings, with an optional title. The constructor calls init, which builds the PopupWindow,
 * inflates its content and wires the list to a PopStrAdapter. The setters then fill in the title
 * and items, and show and dismiss open and close the window. Clicking a background view inside the
 * content closes the popup, and item clicks go to whatever listener the caller supplies. Every
 * public method except the getters first asks the Robust PatchProxy whether a patch applies and,
 * if it does, hands the call over instead of running its own body.
 */
package com.baidu.lbs.newretail.tab_third.activitys;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.uilib.pop.PopStrAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SingleSelectPopWindowFromTop {
    /**
     * Hot-patch redirect that each PatchProxy.isSupport check in this class is given.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private view inside the content; the click listener compares against it by identity
     * to decide whether to dismiss.
     */
    View mClickBg;
    protected Context mContext;
    protected View mAnchor;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private TextView mTitleView;
    private View mTitleDivider;
    private ListView mListView;
    private PopStrAdapter mStrArrayAdapter;

    /**
     * Builds all views immediately, so title, items and listener can be set before show is called.
     */
    public SingleSelectPopWindowFromTop(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    public void show() {
        // If a patch claims this method, accessDispatch runs in its place and the original body is
        // skipped; the same guard pattern opens every non-getter method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5193, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5193, new Class[0], Void.TYPE);
            return;
        }
        try {
            // Gravity.TOP with zero offsets places the popup at the top edge of the anchor's
            // window, whatever the anchor's own position; the anchor mainly supplies the window.
            mPopupWindow.showAtLocation(mAnchor, Gravity.TOP, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5194, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5194, new Class[0], Void.TYPE);
            return;
        }
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 5195, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 5195, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The title and its divider start hidden in initUI, so both are made visible together; no
        // method here hides them again.
        mTitleView.setText(resId);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleDivider.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 5196, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 5196, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleDivider.setVisibility(View.VISIBLE);
    }

    public void setStrArray(String[] groups) {
        if (PatchProxy.isSupport(new Object[]{groups}, this, changeQuickRedirect, false, 5197, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{groups}, this, changeQuickRedirect, false, 5197, new Class[]{String[].class}, Void.TYPE);
            return;
        }
        // Item storage lives in the adapter, so either overload replaces what the list displays.
        mStrArrayAdapter.setGroup(groups);
    }

    public void setStrArray(List<String> groups) {
        if (PatchProxy.isSupport(new Object[]{groups}, this, changeQuickRedirect, false, 5198, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{groups}, this, changeQuickRedirect, false, 5198, new Class[]{List.class}, Void.TYPE);
            return;
        }
        mStrArrayAdapter.setGroup(groups);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 5199, new Class[]{AdapterView.OnItemClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 5199, new Class[]{AdapterView.OnItemClickListener.class}, Void.TYPE);
        } else {
            // The listener is set on the ListView directly; positions it receives match the order
            // of the strings passed to setStrArray.
            mListView.setOnItemClickListener(listener);
        }
    }

    public ListView getListView() {
        return mListView;
    }

    public PopupWindow getPopWindow() {
        return mPopupWindow;
    }

    /**
     * As a field initializer this runs before the constructor body, so it already exists when
     * initUI attaches it to mClickBg.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5192, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5192, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Clicks on any other view are ignored; only the background view closes the popup.
            if (v == mClickBg) {
                dismiss();
            }
        }
    };

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5200, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5200, new Class[0], Void.TYPE);
            return;
        }
        initUI();
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5201, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5201, new Class[0], Void.TYPE);
            return;
        }
        // The width fills the parent and the height wraps the inflated content.
        mPopupWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Alpha 0x7f is about half opacity, giving a dimmed black backdrop. Combined with
        // focusable and outside-touchable, touches outside the window also close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // content layout resource
        mContentView = View.inflate(mContext, 2130903526, null);
        mPopupWindow.setContentView(mContentView);

        // slide-in-from-top animation resource
        Animation myAnimation_Alpha = AnimationUtils.loadAnimation(mContext, 2130968604);
        mContentView.setAnimation(myAnimation_Alpha);

        mClickBg = mContentView.findViewById(2131690444);
        // Registers the dismiss-on-background click.
        mClickBg.setOnClickListener(mOnClickListener);

        mTitleView = (TextView) mContentView.findViewById(2131689536);
        mTitleDivider = mContentView.findViewById(2131691268);

        // Hidden until one of the setTitle overloads is called.
        mTitleView.setVisibility(View.GONE);
        mTitleDivider.setVisibility(View.GONE);

        mListView = (ListView) mContentView.findViewById(2131690019);
        mListView.setSelector(2130838235);
        // A null divider removes the separator lines between rows.
        mListView.setDivider(null);

        // One adapter instance serves for the popup's lifetime; setStrArray only changes its data.
        mStrArrayAdapter = new PopStrAdapter(mContext);
        mListView.setAdapter(mStrArrayAdapter);
    }

    /**
     * Replaces the animation attached in initUI.
     */
    public void setContentAnimation(Animation animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 5202, new Class[]{Animation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 5202, new Class[]{Animation.class}, Void.TYPE);
        } else {
            mContentView.setAnimation(animation);
        }
    }

    /**
     * Exposes the inflated content so callers can reach views that this class does not wrap.
     */
    public View getContentView() {
        return mContentView;
    }
}
