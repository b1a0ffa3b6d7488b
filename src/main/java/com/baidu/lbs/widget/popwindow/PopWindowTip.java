/*
 * A tip popup with a title, a body text and a close button, built from the popwindow_tip layout
 * and displayed through the base class's show methods. The base constructor calls
 * createContentView, which finds the three text views and makes the close button dismiss the
 * popup. After construction, the setters can change the text or the body gravity at any time.
 */
package com.baidu.lbs.widget.popwindow;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopWindowTip extends BasePopWindow {
    /**
     * This class's own redirect. The anonymous close listener below reads it, while the base
     * class's checks read the base class's separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three fields are assigned in createContentView while the base constructor runs. They
     * have no initializers, so those values survive after super returns.
     */
    private TextView mTvTitle;

    private TextView mTvContent;

    private TextView mTvClose;

    public PopWindowTip(final Context context, final View anchor) {
        super(context, anchor);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7149,
                new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7149,
                    new Class[0], View.class);
        } else {
            // Inflated with no parent; the base class sets it as the popup's content view.
            View content = View.inflate(mContext, R.layout.popwindow_tip, null);

            mTvTitle = (TextView) content.findViewById(R.id.tipTitle);
            mTvContent = (TextView) content.findViewById(R.id.value);
            mTvClose = (TextView) content.findViewById(R.id.close);

            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7148,
                            new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7148,
                                new Class[]{View.class}, Void.TYPE);
                    } else {
                        // dismiss also runs the base class's dismiss listener, which restores the
                        // Activity window's alpha to 1.
                        dismiss();
                    }
                }
            });
            return content;
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 7150,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 7150,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            mTvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 7151,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 7151,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            mTvContent.setText(content);
        }
    }

    /**
     * Takes android.view.Gravity constants; for example, Gravity.CENTER centres the body text.
     */
    public void setContentGravity(int gravity) {
        if (PatchProxy.isSupport(new Object[]{gravity}, this, changeQuickRedirect, false, 7152,
                new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gravity}, this, changeQuickRedirect, false, 7152,
                    new Class[]{int.class}, Void.TYPE);
        } else {
            mTvContent.setGravity(gravity);
        }
    }

    /**
     * Changes only the button's label; tapping it still dismisses the popup.
     */
    public void setClose(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 7153,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 7153,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            mTvClose.setText(text);
        }
    }
}
