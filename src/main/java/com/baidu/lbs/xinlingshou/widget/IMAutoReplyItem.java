/*
 * A row view that inflates item_im_auto_reply_confirm into itself and keeps references to its
 * text, divider line, edit label and delete label. Both constructors store the context and run
 * init before any setter can be called. Every setter passes one value or listener to one of those
 * child views, so callers set up the row only through these methods.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class IMAutoReplyItem extends LinearLayout {
    private static transient IpChange $ipChange;
    /**
     * Used for resource lookups in setTextColor.
     */
    private Context mContext;
    private View mLine;
    private TextView mTextView;
    private TextView mEditText;
    private TextView mTvDelete;

    public IMAutoReplyItem(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public IMAutoReplyItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-163145917")) {
            ipChange.ipc$dispatch("-163145917", new Object[]{this});
            return;
        }
        // With this view as the root, the inflated views are attached to the row and the row
        // itself is returned, so the lookups below search its children.
        View inflate = View.inflate(this.mContext, R.layout.item_im_auto_reply_confirm, this);
        this.mTextView = (TextView) inflate.findViewById(R.id.tv_text);
        this.mLine = inflate.findViewById(R.id.line);
        this.mEditText = (TextView) inflate.findViewById(R.id.tv_edit);
        this.mTvDelete = (TextView) inflate.findViewById(R.id.tv_delete);
    }

    public void setText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "978857106")) {
            ipChange.ipc$dispatch("978857106", new Object[]{this, text});
        } else {
            this.mTextView.setText(text);
        }
    }

    /**
     * Takes a color resource id, not a color value. The id is resolved through the context's
     * resources, so a raw ARGB int that is not a valid id makes getColor throw
     * Resources.NotFoundException.
     */
    public void setTextColor(int colorResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-629036284")) {
            ipChange.ipc$dispatch("-629036284", new Object[]{this, colorResId});
        } else {
            this.mTextView.setTextColor(this.mContext.getResources().getColor(colorResId));
        }
    }

    /**
     * Shows the checked or unchecked image as the text's left drawable at its intrinsic size. Any
     * top, right or bottom drawables are cleared.
     */
    public void setTextDrawable(boolean checked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "371236810")) {
            ipChange.ipc$dispatch("371236810", new Object[]{this, Boolean.valueOf(checked)});
            return;
        }
        if (checked) {
            this.mTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.single_im_auto_checked), null, null, null);
        } else {
            this.mTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.single_im_auto_uncheck), null, null, null);
        }
    }

    /**
     * Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setLineVisiableState(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "173319272")) {
            ipChange.ipc$dispatch("173319272", new Object[]{this, Integer.valueOf(visibility)});
        } else {
            this.mLine.setVisibility(visibility);
        }
    }

    /**
     * Passing null removes the delete click handler.
     */
    public void setDeleteClick(View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1461174495")) {
            ipChange.ipc$dispatch("-1461174495", new Object[]{this, onClickListener});
        } else {
            this.mTvDelete.setOnClickListener(onClickListener);
        }
    }

    /**
     * Same visibility constants as setLineVisiableState, applied to the delete label.
     */
    public void setDeleteState(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2096202124")) {
            ipChange.ipc$dispatch("-2096202124", new Object[]{this, Integer.valueOf(visibility)});
        } else {
            this.mTvDelete.setVisibility(visibility);
        }
    }

    public void setEditClick(View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1071031966")) {
            ipChange.ipc$dispatch("-1071031966", new Object[]{this, onClickListener});
        } else {
            this.mEditText.setOnClickListener(onClickListener);
        }
    }

    /**
     * Same visibility constants, applied to the edit label.
     */
    public void setEditState(int visibility) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "760576245")) {
            ipChange.ipc$dispatch("760576245", new Object[]{this, Integer.valueOf(visibility)});
        } else {
            this.mEditText.setVisibility(visibility);
        }
    }
}
