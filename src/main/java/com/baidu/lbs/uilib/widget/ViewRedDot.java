/*
 * Shows a title with a badge beside it by inflating R.layout.view_red_rot into this LinearLayout.
 * Each of the three constructors stores the context and calls init(), which caches the badge and
 * title TextViews. setData then sets the badge's visibility, text color and text from a single
 * number.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewRedDot extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView itemDot;
    private TextView itemTitle;
    private Context mContext;

    public ViewRedDot(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewRedDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 438, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 438, new Class[0], void.class);
        } else {
            // Inflating with this as the root attaches the children here. The lookups below must
            // find both ids, because the setters later call methods on these fields.
            View v = View.inflate(mContext, R.layout.view_red_rot, this);
            itemDot = (TextView) v.findViewById(R.id.item_dot_num);
            itemTitle = (TextView) v.findViewById(R.id.item_title);
        }

    }

    /**
     * Exposes only the title view. The badge stays internal and is driven through setData alone.
     */
    public TextView getmTextView() {
        return itemTitle;
    }

    public void setItemTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 439, new Class[]{String.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 439,
                    new Class[]{String.class}, void.class);
        } else {
            itemTitle.setText(title);
        }
    }

    /**
     * There are three cases: 0 hides the badge, -1 shows it in R.color.translate without new text,
     * and any other value shows the number in white. For example, 5 shows "5", 150 shows "99+",
     * and -3 falls into the last branch and shows "-3".
     */
    public void setData(int remindDataNum) {
        if (PatchProxy.isSupport(new Object[]{new Integer(remindDataNum)}, this, changeQuickRedirect, false, 440,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(remindDataNum)}, this, changeQuickRedirect, false, 440,
                    new Class[]{int.class}, void.class);
        } else {
            if (remindDataNum == 0) {
                // INVISIBLE rather than GONE keeps the badge's space, so the title does not shift.
                // The old text stays in the view.
                itemDot.setVisibility(INVISIBLE);
                itemDot.setTextColor(mContext.getResources().getColor(
                        R.color.white));
            } else if (remindDataNum == -1) {
                // The text is not updated in this case, so whatever was set earlier remains and is
                // drawn in the translate color.
                itemDot.setVisibility(VISIBLE);
                itemDot.setTextColor(mContext.getResources().getColor(
                        R.color.translate));
            } else {
                itemDot.setVisibility(VISIBLE);
                itemDot.setTextColor(mContext.getResources().getColor(
                        R.color.white));
                // This caps the label at three characters: 99 shows "99", and 100 or more shows
                // "99+".
                if (remindDataNum > 99) {
                    itemDot.setText("99+");
                } else {
                    itemDot.setText(String.valueOf(remindDataNum));
                }
            }

        }

    }

}
