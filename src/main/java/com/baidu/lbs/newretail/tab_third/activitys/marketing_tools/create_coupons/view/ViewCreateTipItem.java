/*
 * Shows a tip row made of one title line with any number of note lines beneath it. init inflates
 * the row layout into this view and keeps the title and the note container. setData sets the title
 * and calls addItem once per array entry, and each call builds and appends one styled TextView.
 * Notes accumulate, because nothing clears the container between calls.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewCreateTipItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    private TextView mTvTitle;
    private LinearLayout mLlNoteWrapper;

    public ViewCreateTipItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewCreateTipItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4916, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4916, new Class[0], Void.TYPE);
            return;
        }
        // Removes existing children so the inflated layout is the only content.
        removeAllViews();
        View view = inflate(mContext, 2130903613, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLlNoteWrapper = (LinearLayout) view.findViewById(R.id.ll_note_wrapper);
    }

    /**
     * A null or empty array leaves the row with just its title. Calling again appends more notes
     * after the existing ones instead of replacing them, while the title is overwritten.
     */
    public void setData(String title, String[] array) {
        if (PatchProxy.isSupport(new Object[]{title, array}, this, changeQuickRedirect, false, 4917, new Class[]{String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, array}, this, changeQuickRedirect, false, 4917, new Class[]{String.class, String[].class}, Void.TYPE);
        } else {
            mTvTitle.setText(title);
            if (array != null && array.length > 0) {
                for (int i = 0; i < array.length; i++) {
                    addItem(array[i]);
                }
            }
        }
    }

    private void addItem(String item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4918, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4918, new Class[]{String.class}, Void.TYPE);
        } else {
            // Each note is a new plain TextView added to the end of the container, so notes appear
            // in array order.
            TextView view = new TextView(mContext);
            // setLineSpacing adds 1.2 pixels of spacing and multiplies the line height by 1.2.
            // setTextSize(12) is measured in scaled pixels.
            view.setLineSpacing(1.2f, 1.2f);
            view.setTextSize(12);
            view.setTextColor(getResources().getColor(2131558552));
            view.setText(item);
            mLlNoteWrapper.addView(view);
        }
    }
}
