/*
 * Wraps a CustomDialog created in the constructor and forwards the title, the click listeners and
 * the button views to it. The only state this class keeps is the content view it was last given,
 * so that show() can supply an empty View when the caller never set one. Because that check
 * happens inside show(), content should be chosen before show() is called. When
 * PatchProxy.isSupport reports a redirect for a method, that method runs PatchProxy.accessDispatch
 * instead of its body.
 */
package com.baidu.lbs.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.uilib.dialog.CustomDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 与ComDialog相同，可以自定义content
public class CustomDialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private CustomDialog mDialog;
    /**
     * Holds the last view passed to setContentView; it stays null until then and only show() reads
     * it.
     */
    private View mContentView;

    public CustomDialogUtil(Context context) {
        mContext = context;
        initDialog();
    }

    /**
     * Called once from the constructor; every other method dereferences mDialog, so all of them
     * rely on this having run.
     */
    private void initDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6737, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6737, new Class[0], Void.TYPE);
        } else {
            mDialog = new CustomDialog(mContext);
        }
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6738, new Class[0], Void.TYPE);
        } else {
            // With no content given, an empty View is set on each show(), so the dialog always has
            // some content when it is displayed.
            if (mContentView == null) {
                mDialog.setContent(new View(mContext));
            }
            mDialog.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6739, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6739, new Class[0], Void.TYPE);
        } else {
            mDialog.dismiss();
        }
    }

    /**
     * Records the view so later show() calls skip the placeholder, then hands it to the dialog;
     * passing null clears the record, so the next show() sets an empty View again.
     */
    public void setContentView(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 6740, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 6740, new Class[]{View.class}, Void.TYPE);
        } else {
            mContentView = contentView;
            mDialog.setContent(contentView);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 6741, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 6741, new Class[]{String.class}, Void.TYPE);
        } else {
            mDialog.setTitleText(title);
        }
    }

    public void setOkClickListener(DialogInterface.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 6742, new Class[]{DialogInterface.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 6742, new Class[]{DialogInterface.OnClickListener.class}, Void.TYPE);
        } else {
            mDialog.setOkClickListener(listener);
        }
    }

    public void setCancelClickListener(DialogInterface.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 6743, new Class[]{DialogInterface.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 6743, new Class[]{DialogInterface.OnClickListener.class}, Void.TYPE);
        } else {
            mDialog.setCancelClickListener(listener);
        }
    }

    /**
     * These three getters return the wrapped dialog's views, so callers can restyle text that this
     * class has no setter for.
     */
    public TextView getTitleView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6744, new Class[0], TextView.class) ? (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6744, new Class[0], TextView.class) : mDialog.getTitleView();
    }

    public TextView getOkView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6745, new Class[0], TextView.class) ? (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6745, new Class[0], TextView.class) : mDialog.getOkView();
    }

    public TextView getCancelView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6746, new Class[0], TextView.class) ? (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6746, new Class[0], TextView.class) : mDialog.getCancelView();
    }
}
