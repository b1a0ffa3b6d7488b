/*
 * Shows a tappable add slot with a count out of 8 and passes each tap to one registered listener.
 * Every constructor stores the context and calls init, which inflates the slot layout into this
 * view and hooks the add area's click to onAddListener.onAdd. reSetNum rewrites the count text
 * afterwards, and addListener has to supply the listener before the slot is tapped.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewShopWindowProductOnlineAdd extends RelativeLayout {
    private Context mContext;
    onAddListener listener;
    private TextView itemPosition;

    public ViewShopWindowProductOnlineAdd(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewShopWindowProductOnlineAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ViewShopWindowProductOnlineAdd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }


    /**
     * Static hook read by PatchProxy: when isSupport reports a replacement for a method,
     * accessDispatch runs that instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5169, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5169, new Class[0], Void.TYPE);
        } else {
            // Passing this as root attaches the inflated children to this view, so view is this
            // layout and the lookups below search it.
            View view = View.inflate(mContext, R.layout.item_shopwindow_online_add, this);
            itemPosition = (TextView) view.findViewById(R.id.item_position);
            view.findViewById(R.id.layout_add).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5168, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5168, new Class[]{View.class}, Void.TYPE);
                    } else {
                        listener.onAdd();
                    }
                }
            });
        }
    }

    public void reSetNum(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5170, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5170, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // For position 3 the text is "3/8". For 12 it is "12/8", and since the span below covers
        // only index 0, only the "1" is colored.
        String s = position + "/8";
        SpannableStringBuilder styleAll = new SpannableStringBuilder(s);
        // Highlight the first character of the count
        ForegroundColorSpan fcsBlack = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        styleAll.setSpan(fcsBlack, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        itemPosition.setText(styleAll);
    }


    /**
     * A null argument is ignored and the earlier listener stays; a non-null one replaces it.
     */
    public void addListener(onAddListener l) {
        if (l != null) {
            listener = l;
        }
    }

    public interface onAddListener {
        void onAdd();
    }
}
