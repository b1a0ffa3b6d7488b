/*
 * Builds and controls a full-width popup made of a title, cancel and OK buttons, a list and a
 * frame for custom content. The constructor stores the context and anchor and calls init, then
 * initUI, which inflates the layout and looks up every view, so all getters and setters work
 * straight after construction. Callers fill the list through getListView or swap in their own view
 * with setContent, wire OK with setOnOkClickListener and then call show. The cancel button and the
 * background area dismiss the popup through the internal listener. show and dismiss catch and
 * print any exception the window throws, and each method passes first through the Robust
 * PatchProxy guard.
 */
package com.baidu.lbs.uilib.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MultySelectPopWindow {
    /**
     * The context inflates the layout and loads the animation; the anchor is only passed to
     * showAtLocation to find the window to show in.
     */
    protected Context mContext;
    protected View mAnchor;
    /**
     * Background area inside the layout; tapping it dismisses the popup, just as cancel does.
     */
    View mClickBg;

    private PopupWindow mPopupWindow;
    private TextView mTitleView;
    TextView mCancelView;
    private TextView mOkView;
    private ListView mListView;
    private FrameLayout mContainerView;

    /**
     * The popup is fully built here, but the anchor has to be attached to a window by the time
     * show is called.
     */
    public MultySelectPopWindow(Context context, View v) {
        mContext = context;
        mAnchor = v;
        init();
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 210, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 210, new Class[0], Void.TYPE);
        } else {
            try {
                // Exceptions from showing, for example when the anchor's window is no longer
                // valid, are printed instead of thrown, so the popup may silently fail to appear.
                mPopupWindow.showAtLocation(mAnchor, Gravity.LEFT, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 211, new Class[0], Void.TYPE);
        } else {
            try {
                // Exceptions from dismissing are printed and not passed on to the caller.
                mPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replacing the cancel view's click listener also removes its built-in dismiss.
     */
    public TextView getCancelView() {
        return mCancelView;
    }

    /**
     * OK has no listener until setOnOkClickListener is called, and clicking it never dismisses the
     * popup by itself.
     */
    public TextView getOkView() {
        return mOkView;
    }

    public void setOkBtEnabled(boolean enabled) {
        // The boolean is boxed as a Byte, 1 or 0, so that it can be passed to the patch
        // dispatcher.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 212, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 212, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mOkView.setEnabled(enabled);
        }
    }

    public void setTitle(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 213, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 213, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mTitleView.setText(resId);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 214, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 214, new Class[]{String.class}, Void.TYPE);
        } else {
            mTitleView.setText(title);
        }
    }

    public void setOkTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 215, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 215, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mOkView.setTextColor(color);
        }
    }

    /**
     * Replaces any earlier listener; the popup stays open unless that listener calls dismiss.
     */
    public void setOnOkClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 216, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 216, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else {
            mOkView.setOnClickListener(listener);
        }
    }

    public ListView getListView() {
        return mListView;
    }

    public PopupWindow getPopWindow() {
        return mPopupWindow;
    }

    /**
     * A null view is ignored and keeps the current content; otherwise old children are removed so
     * the frame holds only the new view.
     */
    public void setContent(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 217, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 217, new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            mContainerView.removeAllViews();
            mContainerView.addView(view);
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 218, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 218, new Class[0], Void.TYPE);
        } else {
            initUI();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 219, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 219, new Class[0], Void.TYPE);
            return;
        }
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Alpha 0x7f is 127 of 255, a black tint at about half opacity.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
        // Focusable together with outside-touchable lets the popup take key input and close when
        // the user touches outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        View rootView = View.inflate(mContext, R.layout.pop_multy_select, null);
        mPopupWindow.setContentView(rootView);
        Animation pullUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up);
        rootView.setAnimation(pullUpAnim);
        mClickBg = rootView.findViewById(R.id.click_bg);
        mClickBg.setOnClickListener(mOnClickListener);
        mTitleView = (TextView) rootView.findViewById(R.id.title);
        mCancelView = (TextView) rootView.findViewById(R.id.cancel);
        mCancelView.setOnClickListener(mOnClickListener);
        mOkView = (TextView) rootView.findViewById(R.id.ok);
        mListView = (ListView) rootView.findViewById(R.id.listview);
        // The list uses its own selector and no divider; row adapters such as PopStrAdapter draw a
        // divider inside each row instead.
        mListView.setSelector(R.drawable.pop_selector);
        mListView.setDivider(null);
        mContainerView = (FrameLayout) rootView.findViewById(R.id.custom_container);
    }

    /**
     * Only cancel and the background area are wired to this listener, and both just dismiss the
     * popup.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 231, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 231, new Class[]{View.class}, Void.TYPE);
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
     * Robust patch hook; while it is null every guard runs the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
