/*
 * Wraps a CustomDialog, created in the constructor, behind a small API: the setters and getters
 * pass straight through to it, and the wrapper records whether a content view was supplied. show
 * puts in an empty View as content when none was set, then displays the dialog, so callers that
 * only need a title and buttons can skip setContentView. Each method first checks
 * AndroidInstantRuntime for a replacement registered under its key and forwards the call through
 * $ipChange if one exists.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.widget.commonui.dialog.CustomDialog;

public class CustomDialogUtil {
    private static transient IpChange $ipChange;
    /**
     * Non-null from the constructor on; every method below dereferences it without a check.
     */
    private CustomDialog mDialog;
    /**
     * Read only by show, to tell whether real content was supplied; setContentView(null) leaves it
     * null and so counts as unset.
     */
    private View mContentView;
    private Context mContext;

    public CustomDialogUtil(Context context) {
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        if (AndroidInstantRuntime.support($ipChange, "1221731876")) {
            $ipChange.ipc$dispatch("1221731876", new Object[]{this});
            return;
        }
        mDialog = new CustomDialog(mContext);
    }

    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "-1814631233")) {
            $ipChange.ipc$dispatch("-1814631233", new Object[]{this});
            return;
        }
        // With no content recorded, a fresh blank View is set on each show; a later setContentView
        // replaces it and stops this from happening again.
        if (mContentView == null) {
            mDialog.setContent(new View(mContext));
        }

        mDialog.show();
    }

    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange, "-2054083100")) {
            $ipChange.ipc$dispatch("-2054083100", new Object[]{this});
            return;
        }
        mDialog.dismiss();
    }

    public void setContentView(View contentView) {
        if (AndroidInstantRuntime.support($ipChange, "-1616703694")) {
            $ipChange.ipc$dispatch("-1616703694", new Object[]{this, contentView});
            return;
        }
        mContentView = contentView;
        mDialog.setContent(contentView);
    }

    public void setTitle(String title) {
        if (AndroidInstantRuntime.support($ipChange, "295504592")) {
            $ipChange.ipc$dispatch("295504592", new Object[]{this, title});
            return;
        }
        mDialog.setTitleText(title);
    }

    public void setOkClickListener(final DialogInterface.OnClickListener onClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "-970714417")) {
            $ipChange.ipc$dispatch("-970714417", new Object[]{this, onClickListener});
            return;
        }
        // The listener is handed over unchanged, and no dismiss behaviour is added here.
        mDialog.setOkClickListener(onClickListener);
    }

    public void setCancelClickListener(final DialogInterface.OnClickListener onClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "-752999823")) {
            $ipChange.ipc$dispatch("-752999823", new Object[]{this, onClickListener});
            return;
        }
        mDialog.setCancelClickListener(onClickListener);
    }

    public TextView getTitleView() {
        // These getters return the inner dialog's views directly, for styling them from outside,
        // without caching anything in this wrapper.
        return (TextView) (AndroidInstantRuntime.support($ipChange, "1813406601") ? $ipChange.ipc$dispatch("1813406601", new Object[]{this}) : mDialog.getTitleView());
    }

    public TextView getOkView() {
        return (TextView) (AndroidInstantRuntime.support($ipChange, "-786112277") ? $ipChange.ipc$dispatch("-786112277", new Object[]{this}) : mDialog.getOkView());
    }

    public TextView getCancelView() {
        return (TextView) (AndroidInstantRuntime.support($ipChange, "1451938573") ? $ipChange.ipc$dispatch("1451938573", new Object[]{this}) : mDialog.getCancelView());
    }
}
