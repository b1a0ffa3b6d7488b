/*
 * Custom row that shows one window mode choice with a check box, a title, detail text and an
 * optional suggest marker. Every constructor inflates the same layout into this view and looks up
 * its children. setdata then fills them from a BeanShopWindowStyle, and a tap anywhere on the row
 * is handled by ViewShopWindowAiOrPerson$1. The check box and listener are package visible so that
 * handler can change and report the check.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewShopWindowAiOrPerson extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package visible so the click handler can read and set it; getItemCheck also returns it.
     */
    CheckBox itemCheck;
    private TextView itemDetail;
    private ImageView itemSuggest;
    private TextView itemTitle;
    /**
     * Stays null until addListener is called with a listener.
     */
    ViewShopWindowAiOrPerson$onCheckedChangedListener listener;
    private Context mContext;

    public ViewShopWindowAiOrPerson(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewShopWindowAiOrPerson(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewShopWindowAiOrPerson(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5166, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5166, new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this view as root attaches the layout to it, so the returned view is this
        // row itself.
        View view = inflate(this.mContext, R.layout.item_shop_window_mode, this);
        this.itemCheck = (CheckBox) view.findViewById(R.id.item_chekc);
        this.itemTitle = (TextView) view.findViewById(R.id.item_title);
        this.itemSuggest = (ImageView) view.findViewById(R.id.item_suggest);
        this.itemDetail = (TextView) view.findViewById(R.id.item_detail);
        // The click listener goes on the whole row item, not only on the check box.
        view.findViewById(R.id.item).setOnClickListener(new ViewShopWindowAiOrPerson$1(this));
    }

    public void setdata(BeanShopWindowStyle bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 5167, new Class[]{BeanShopWindowStyle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 5167, new Class[]{BeanShopWindowStyle.class}, Void.TYPE);
        } else if (bean != null) {
            this.itemTitle.setText(Utils.safe(bean.getTitle()));
            this.itemDetail.setText(Utils.safe(bean.getDetail()));
            // A hidden suggest marker takes no space.
            this.itemSuggest.setVisibility(bean.isShowSuggest() ? View.VISIBLE : View.GONE);
            // Setting the check here does not call the listener; only the row tap handler does.
            this.itemCheck.setChecked(bean.isSelected());
        }
    }

    public void addListener(ViewShopWindowAiOrPerson$onCheckedChangedListener listener) {
        // A null argument keeps the previous listener.
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Returns the same check box that the tap handler sets.
     */
    public CheckBox getItemCheck() {
        return this.itemCheck;
    }
}
