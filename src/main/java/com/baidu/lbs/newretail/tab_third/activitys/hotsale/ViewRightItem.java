/*
 * A compound row view that inflates item_right_item into itself and shows a text label beside two
 * icons, rise and full. An integer status, set by reSetView, decides which icons show their
 * selected image. Clicking either icon reports that status to the matching listener registered
 * through setItemClickListenr. Every constructor stores the context and builds the views at once,
 * so the setters work on any constructed instance.
 */
package com.baidu.lbs.newretail.tab_third.activitys.hotsale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewRightItem extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView textView;
    private ImageView riseItem;
    private ImageView fullItem;
    /**
     * Last status given to reSetView, 0 until then; both click handlers report this value rather
     * than computing one.
     */
    int itemStatus = 0;
    /**
     * Both listeners stay null until setItemClickListenr runs, and clicks on either icon are
     * ignored while its listener is null.
     */
    protected ViewRightItem$ItemFallClickListener itemFallClickListenr;
    protected ViewRightItem$ItemRiseClickListener itemRiseClickListenr;

    public ViewRightItem(Context context) {
        super(context);
        this.mContext = context;
        initView();

    }

    public ViewRightItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ViewRightItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4813, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4813, new Class[0], Void.TYPE);
        } else {
            // Attaching to this view makes the inflated children part of the RelativeLayout, which
            // is why the findViewById calls that follow can find them.
            LayoutInflater.from(mContext).inflate(R.layout.item_right_item, this, true);
            textView = (TextView) findViewById(R.id.tv_text);
            fullItem = (ImageView) findViewById(R.id.item_full);
            riseItem = (ImageView) findViewById(R.id.item_rise);
            riseItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4811, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4811, new Class[]{View.class}, Void.TYPE);
                    } else {
                        if (itemRiseClickListenr != null) {
                            itemRiseClickListenr.onItemClick(itemStatus);
                        }
                    }
                }
            });
            fullItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4812, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4812, new Class[]{View.class}, Void.TYPE);
                    } else {
                        if (itemFallClickListenr != null) {
                            itemFallClickListenr.onItemClick(itemStatus);
                        }
                    }
                }
            });

            // Draws the icons for the initial status 0, so the view shows a defined state before
            // any caller sets one.
            reSetView(itemStatus);
        }

    }

    public void setTextView(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 4814, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 4814, new Class[]{String.class}, Void.TYPE);
        } else {
            textView.setText(Utils.safe(text));
        }
    }


    /**
     * Stores the status even when it is not 0, 1 or 2, but only those three values change the
     * images. Status 0 selects only the rise image, 1 selects neither, and 2 selects both full and
     * rise.
     */
    public void reSetView(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 4815, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 4815, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            itemStatus = status;
            switch (status) {
                case 0:
                    fullItem.setImageResource(R.drawable.icon_item_full);
                    riseItem.setImageResource(R.drawable.icon_item_rise_sele);
                    break;
                case 1:
                    fullItem.setImageResource(R.drawable.icon_item_full);
                    riseItem.setImageResource(R.drawable.icon_item_rise);
                    break;
                case 2:
                    fullItem.setImageResource(R.drawable.icon_item_full_sele);
                    riseItem.setImageResource(R.drawable.icon_item_rise_sele);
                    break;
            }
        }

    }

    /**
     * The rise listener comes first in the arguments and the fall listener second. Either may be
     * null, which disables that icon's callback, and a later call replaces both.
     */
    public void setItemClickListenr(ViewRightItem$ItemRiseClickListener risClick, ViewRightItem$ItemFallClickListener fulClick) {
        this.itemFallClickListenr = fulClick;
        this.itemRiseClickListenr = risClick;
    }

}
