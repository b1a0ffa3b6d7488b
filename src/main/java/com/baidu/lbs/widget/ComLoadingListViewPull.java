/*
 * Fills in a pull-to-refresh loading list with a small loading bar, a common empty view and a
 * common error view, and gives callers setters for the empty message, picture and buttons and for
 * the retry button. createEmptyView and createErrorView store the text, image and button views of
 * what they build in fields, and every setter works through those fields. Each setter therefore
 * needs the matching create method to have run first; until then the field is null and the call
 * throws NullPointerException. Both constructors run init after the base constructor to restyle
 * the inner list.
 */
package com.baidu.lbs.widget;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.uilib.widget.LoadingListViewPull;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.widget.netstateview.BasicNetView$BasicNetViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComLoadingListViewPull extends LoadingListViewPull {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message view of the latest empty view; the target of both setEmptyText overloads and of
     * setEmptyDrawable(Drawable).
     */
    private TextView mEmptyTv;
    /**
     * Image view of the latest empty view, used only by setEmptyDrawable(int).
     */
    private ImageView mImageView;
    /**
     * Action button of the latest empty view; this class makes it visible only in
     * setOnEmptyBtnClickListener.
     */
    private Button mEmptyBtn;
    /**
     * Button of the latest error view, wired by setOnRetryClickListener.
     */
    private Button mRetryBtn;

    public ComLoadingListViewPull(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComLoadingListViewPull(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6622, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6622, new Class[0], Void.TYPE);
        } else {
            // Same selector and no-divider setup as ComListView, applied to the view cast from
            // getListView().getRefreshableView().
            this.getListView().setShowIndicator(false);
            ((ListView)this.getListView().getRefreshableView()).setSelector(R.drawable.com_listview_sltor);
            ((ListView)this.getListView().getRefreshableView()).setDivider(null);
        }
    }

    /**
     * The two setEmptyDrawable overloads place the picture differently: this one shows it in the
     * separate image view and forces that view visible, while the Drawable overload draws it above
     * the message text. The resource is loaded through ContextCompat.getDrawable with the
     * inherited mContext.
     */
    public void setEmptyDrawable(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 6623, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 6623, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this.mContext, resId);
            this.mImageView.setVisibility(View.VISIBLE);
            this.mImageView.setImageDrawable(drawable);
        }
    }

    public void setEmptyDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 6624, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 6624, new Class[]{Drawable.class}, Void.TYPE);
        } else {
            // setCompoundDrawables draws with the drawable's current bounds, so they are set here
            // from its minimum size first; a 48 by 32 minimum gives bounds (0, 0, 48, 32). A null
            // drawable fails at this line.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the top slot is filled; left, right and bottom are set to null, replacing any
            // drawables there before.
            this.mEmptyTv.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public void setEmptyText(int resId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 6625, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 6625, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mEmptyTv.setText(resId);
        }
    }

    public void setEmptyText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 6626, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 6626, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mEmptyTv.setText(text);
        }
    }

    public void setEmptyBtnText(int res) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(res)}, this, changeQuickRedirect, false, 6627, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(res)}, this, changeQuickRedirect, false, 6627, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mEmptyBtn.setText(res);
        }
    }

    public void setEmptyBtnText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 6628, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 6628, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mEmptyBtn.setText(text);
        }
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 6629, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 6629, new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            this.mRetryBtn.setOnClickListener(listener);
        }
    }

    public void setOnEmptyBtnClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 6630, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 6630, new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            // A null listener leaves the button's visibility as it was, so clearing the listener
            // does not hide a button shown earlier.
            if (listener != null) {
                this.mEmptyBtn.setVisibility(View.VISIBLE);
            }

            this.mEmptyBtn.setOnClickListener(listener);
        }
    }

    public View createLoadingView() {
        // Inflated with no parent, so the layout's root gets no layout params from a container;
        // whoever adds the returned view decides its size.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6631, new Class[0], View.class) ? (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6631, new Class[0], View.class) : View.inflate(this.mContext, R.layout.com_normal_bar_tip, (ViewGroup)null);
    }

    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6632, new Class[0], View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6632, new Class[0], View.class);
        } else {
            // Each call builds a new empty view and repoints the three fields at it, so after a
            // second call the setters change only the newest view.
            BasicNetView commonEmptyNetView = BasicNetView$BasicNetViewFactory.getCommonEmptyNetView(this.mContext);
            this.mEmptyTv = commonEmptyNetView.getTextView();
            this.mImageView = commonEmptyNetView.getImageView();
            this.mEmptyBtn = commonEmptyNetView.getButton();
            return commonEmptyNetView;
        }
    }

    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6633, new Class[0], View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6633, new Class[0], View.class);
        } else {
            BasicNetView commonErrorNetView = BasicNetView$BasicNetViewFactory.getCommonErrorNetView(this.mContext);
            // As with the empty view, a later call repoints mRetryBtn, so a listener set
            // afterwards reaches only the newest error view's button.
            this.mRetryBtn = commonErrorNetView.getButton();
            return commonErrorNetView;
        }
    }
}
