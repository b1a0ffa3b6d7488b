/*
 * Builds a three-slot title bar by inflating R.layout.title_view into this FrameLayout and caching
 * the left, middle and right children plus a divider. Both constructors store the context and then
 * run initial(), so every child field is set before any public method can be called. The public
 * setters and toggles pass straight through to those cached children. Left and right are
 * DotTextViews that also take counts, backgrounds and click listeners, while the middle is a plain
 * TextView for the page title. Every method except the constructors and getters first asks
 * PatchProxy whether to dispatch elsewhere, and runs its own body only when it does not.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This view allow use to replace a title bar. It have 3 area in this view. Use
 * getmLeftView/getmMidView/getmRightView to get the views, and use
 * setLeft/Mid/Right to set the text String or resourceId directly. You can use
 * setLeftCount/setRightCount to display a count dot too.
 */
public class TitleView extends FrameLayout {
    /**
     * Static, so one value is shared by all TitleView instances. The PatchProxy check in each
     * method consults this same field, so a value set here applies to every title bar at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Left TextView
     */
    private DotTextView mLeftView;
    /**
     * Mid TextView, Show current page title.
     */
    private TextView mMidView;
    /**
     * Right TextView
     */
    private DotTextView mRightView;
    /**
     * Divider
     */
    private View mDividerView;
    /**
     * Read only by initial(), which needs it to inflate the layout.
     */
    private Context mContext;

    public TitleView(Context ctx) {
        super(ctx);
        mContext = ctx;
        // initial() reads mContext, so the assignment above must come first. Once the constructor
        // returns, all child fields are populated.
        initial();
    }

    public TitleView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        mContext = ctx;
        // Used when the view is declared in XML. It does the same setup as the one-argument
        // constructor, so both paths end with the same children.
        initial();
    }

    /**
     * The getters hand out the live child views that initial() found by id, so callers can style
     * them beyond what the setters here cover.
     */
    public DotTextView getmLeftView() {
        return mLeftView;
    }

    public TextView getmMidView() {
        return mMidView;
    }

    public DotTextView getmRightView() {
        return mRightView;
    }

    public View getmDividerView() {
        return mDividerView;
    }

    public void setMidText(String text) {
        // This pattern repeats in every method below. If PatchProxy.isSupport reports true,
        // accessDispatch receives the arguments in an Object array and the local body is skipped.
        // Each method passes its own distinct constant.
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 291, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 291,
                    new Class[]{String.class}, void.class);
        } else {
            mMidView.setText(text);
        }
    }

    public void setMidText(int ResId) {
        // The int is boxed because PatchProxy takes arguments as Object[]. The Class array still
        // lists int.class, which keeps this signature distinct from the String overload.
        if (PatchProxy.isSupport(new Object[]{new Integer(ResId)}, this, changeQuickRedirect, false, 292,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(ResId)}, this, changeQuickRedirect, false, 292,
                    new Class[]{int.class}, void.class);
        } else {
            // TextView.setText(int) treats the value as a string resource id, not as a number to
            // display. Passing a plain count here would attempt a resource lookup instead.
            mMidView.setText(ResId);
        }
    }

    public void setLeftCount(int cnt) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cnt)}, this, changeQuickRedirect, false, 293,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(cnt)}, this, changeQuickRedirect, false, 293,
                    new Class[]{int.class}, void.class);
        } else {
            // How the count is drawn is left entirely to DotTextView.setCount. This view keeps no
            // copy of the value.
            mLeftView.setCount(cnt);
        }
    }

    public void setLeftText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 294, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 294,
                    new Class[]{String.class}, void.class);
        } else {
            // The string is forwarded unchanged. This class keeps no copy, so reading it back has
            // to go through getmLeftView().
            mLeftView.setText(text);
        }
    }

    public void setLeftText(int ResId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(ResId)}, this, changeQuickRedirect, false, 295,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(ResId)}, this, changeQuickRedirect, false, 295,
                    new Class[]{int.class}, void.class);
        } else {
            mLeftView.setText(ResId);
        }
    }

    public void setLeftTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 296,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 296,
                    new Class[]{int.class}, void.class);
        } else {
            // The value is forwarded as given to the DotTextView, and this class does no resource
            // lookup of its own.
            mLeftView.setTextColor(color);
        }
    }

    public void setLeftTextBg(int drawableId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(drawableId)}, this, changeQuickRedirect, false, 297,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(drawableId)}, this, changeQuickRedirect, false, 297,
                    new Class[]{int.class}, void.class);
        } else {
            mLeftView.setTextBg(drawableId);
        }
    }

    public void setRightCount(int cnt) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cnt)}, this, changeQuickRedirect, false, 298,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(cnt)}, this, changeQuickRedirect, false, 298,
                    new Class[]{int.class}, void.class);
        } else {
            // This is the right-slot counterpart of setLeftCount. The two slots are updated
            // independently, so setting one count never touches the other.
            mRightView.setCount(cnt);
        }
    }

    public void setRightText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 299, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 299,
                    new Class[]{String.class}, void.class);
        } else {
            // Each side slot has its own String and resource-id overloads, and only the right
            // child is changed here.
            mRightView.setText(text);
        }
    }

    public void setRightText(int ResId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(ResId)}, this, changeQuickRedirect, false, 300,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(ResId)}, this, changeQuickRedirect, false, 300,
                    new Class[]{int.class}, void.class);
        } else {
            mRightView.setText(ResId);
        }
    }

    public void setRightTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 301,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 301,
                    new Class[]{int.class}, void.class);
        } else {
            mRightView.setTextColor(color);
        }
    }

    public void setRightTextBg(int drawableId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(drawableId)}, this, changeQuickRedirect, false, 302,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(drawableId)}, this, changeQuickRedirect, false, 302,
                    new Class[]{int.class}, void.class);
        } else {
            mRightView.setTextBg(drawableId);
        }
    }

    public void enableTitleLeftBg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 303, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 303, new Class[0], void.class);
        } else {
            // The enable and disable pairs only change state inside the DotTextView. Nothing here
            // records which mode is active, so repeated or out-of-order calls go straight through.
            mLeftView.enableTextBg();
        }
    }

    public void disableTitleLeftBg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 304, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 304, new Class[0], void.class);
        } else {
            mLeftView.disableTextBg();
        }
    }

    public void enableTitleLeftText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 305, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 305, new Class[0], void.class);
        } else {
            mLeftView.enableText();
        }
    }

    public void disableTitleLeftText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 306, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 306, new Class[0], void.class);
        } else {
            // This affects the left child only, and the middle title and right slot keep their
            // current state.
            mLeftView.disableText();
        }
    }

    public void enableTitleRightBg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 307, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 307, new Class[0], void.class);
        } else {
            mRightView.enableTextBg();
        }
    }

    public void disableTitleRightBg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 308, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 308, new Class[0], void.class);
        } else {
            mRightView.disableTextBg();
        }
    }

    public void enableTitleRightText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 309, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 309, new Class[0], void.class);
        } else {
            mRightView.enableText();
        }
    }

    public void disableTitleRightText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 310, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 310, new Class[0], void.class);
        } else {
            mRightView.disableText();
        }
    }

    public void setLeftClickListener(View.OnClickListener lis) {
        if (PatchProxy.isSupport(new Object[]{lis}, this, changeQuickRedirect, false, 311,
                new Class[]{View.OnClickListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{lis}, this, changeQuickRedirect, false, 311,
                    new Class[]{View.OnClickListener.class}, void.class);
        } else {
            // The listener is attached to the left child alone. Passing null clears any listener
            // already set on it.
            mLeftView.setOnClickListener(lis);
        }
    }

    public void setRightClickListener(View.OnClickListener lis) {
        if (PatchProxy.isSupport(new Object[]{lis}, this, changeQuickRedirect, false, 312,
                new Class[]{View.OnClickListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{lis}, this, changeQuickRedirect, false, 312,
                    new Class[]{View.OnClickListener.class}, void.class);
        } else {
            // The listener is attached to the right child alone, so the left slot and the middle
            // title keep their own click handling.
            mRightView.setOnClickListener(lis);
        }
    }

    private void initial() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], void.class);
        } else {
            // Inflating with this as the root attaches the layout's children to this FrameLayout
            // and returns this view. That is why the lookups below search the newly added
            // children.
            View v = View.inflate(mContext, R.layout.title_view, this);
            // The casts require the layout to declare left and right as DotTextView and mid as a
            // TextView. Any other type there throws ClassCastException during construction.
            mLeftView = (DotTextView) v.findViewById(R.id.left);
            mMidView = (TextView) v.findViewById(R.id.mid);
            mRightView = (DotTextView) v.findViewById(R.id.right);
            // The divider is kept as a plain View and exposed only through getmDividerView. None
            // of the setters here change it.
            mDividerView = v.findViewById(R.id.divider);
        }
    }

}
