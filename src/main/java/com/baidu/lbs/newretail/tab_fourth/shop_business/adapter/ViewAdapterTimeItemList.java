/*
 * Lists a shop's business hours as rows with a start time, an end time and a delete icon. getView
 * inflates or reuses a row through ViewAdapterTimeItemList$ViewHolder, restores the look captured
 * at inflation and fills in the times. While the adapter is enabled, getView also attaches a
 * ViewAdapterTimeItemList$OnViewClick to all three views, so clicks reach the listener set through
 * setmEditListener. setEnabled flips the shared enable flag and has the list rebind, which greys
 * out the times and hides delete.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.model.ShopBusinessTime;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 营业时间列表
 */
public class ViewAdapterTimeItemList extends BaseGroupAdapter<ShopBusinessTime> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is read by getView on every bind, so a change only shows once rows are
     * rebound.
     */
    protected boolean enable = true;

    /**
     * notifyDataSetChanged makes the visible rows rebind right away with the new flag.
     */
    public void setEnabled(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,changeQuickRedirect, false, 3632, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this,changeQuickRedirect, false, 3632, new Class[]{boolean.class}, Void.TYPE);
        } else {
            this.enable = flag;
            notifyDataSetChanged();
        }
    }

    /**
     * Package-private so OnViewClick can read it directly at click time; while it is null, clicks
     * are dropped.
     */
    ViewAdapterTimeItemList$EditBusinessTimeListener mEditListener;

    public ViewAdapterTimeItemList(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position,convertView,parent}, this,changeQuickRedirect, false, 3633, new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position,convertView,parent}, this,changeQuickRedirect, false, 3633, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        } else {
            ViewAdapterTimeItemList$ViewHolder holder = null;
            // On a row's first use, the views are looked up and their original backgrounds and
            // text colors are recorded before any disabled styling touches them, so later binds
            // can restore them.
            if (convertView == null) {
                holder = new ViewAdapterTimeItemList$ViewHolder(this);
                convertView = View.inflate(mContext, 2130903598, null);
                holder.textViewStart = (TextView) convertView.findViewById(R.id.order_img_start);
                holder.textViewEnd = (TextView) convertView.findViewById(R.id.order_img_end);
                holder.imageViewDelete = (ImageView) convertView.findViewById(R.id.order_img_delete);
                holder.startBackground = holder.textViewStart.getBackground();
                holder.startTextColors = holder.textViewStart.getTextColors();
                holder.endBackground = holder.textViewEnd.getBackground();
                holder.endTextColors = holder.textViewEnd.getTextColors();
                convertView.setTag(holder);
            } else {
                holder = (ViewAdapterTimeItemList$ViewHolder) convertView.getTag();
            }

            // A null item leaves the row exactly as it was last bound.
            final ShopBusinessTime time = getItem(position);
            if (time != null) {
                // Re-enabled and given back its look on every bind because a recycled row may
                // have been disabled earlier.
                holder.textViewStart.setEnabled(true);
                holder.textViewEnd.setEnabled(true);
                holder.textViewStart.setBackgroundDrawable(holder.startBackground);
                holder.textViewStart.setTextColor(holder.startTextColors);
                holder.textViewEnd.setBackgroundDrawable(holder.endBackground);
                holder.textViewEnd.setTextColor(holder.endTextColors);
                holder.textViewStart.setText(time.start);
                holder.textViewEnd.setText(time.end);
                // New listeners are made on every bind so the position and item they capture match
                // this row even when the view came from another position; setOnClickListener also
                // makes the view clickable again after a disabled bind.
                if (enable) {
                    holder.imageViewDelete.setOnClickListener(new ViewAdapterTimeItemList$OnViewClick(this, position, time));
                    holder.textViewStart.setOnClickListener(new ViewAdapterTimeItemList$OnViewClick(this, position, time));
                    holder.textViewEnd.setOnClickListener(new ViewAdapterTimeItemList$OnViewClick(this, position, time));
                } else {
                    // In the disabled state, both time views are disabled and unclickable and get
                    // a fixed background with #666666 text; the restore step at the top undoes
                    // this on the next enabled bind.
                    holder.textViewStart.setEnabled(false);
                    holder.textViewStart.setClickable(false);
                    holder.textViewEnd.setEnabled(false);
                    holder.textViewEnd.setClickable(false);
                    holder.textViewStart.setBackgroundDrawable(ContextCompat.getDrawable(mContext, 2130837619));
                    holder.textViewStart.setTextColor(Color.parseColor("#666666"));
                    holder.textViewEnd.setBackgroundDrawable(ContextCompat.getDrawable(mContext, 2130837619));
                    holder.textViewEnd.setTextColor(Color.parseColor("#666666"));
                }
                // Delete is hidden when only one entry is left or editing is off; for example, a
                // count of 1 gives GONE, while a count of 3 with enable true gives VISIBLE.
                if (getCount() == 1 || !enable) {
                    holder.imageViewDelete.setVisibility(View.GONE);
                } else {
                    holder.imageViewDelete.setVisibility(View.VISIBLE);
                    holder.imageViewDelete.setClickable(true);
                }
            }
            return convertView;
        }
    }

    public ViewAdapterTimeItemList$EditBusinessTimeListener getmEditListener() {
        return mEditListener;
    }

    /**
     * The listener can be set or replaced at any time, because OnViewClick looks it up on each
     * click.
     */
    public void setmEditListener(ViewAdapterTimeItemList$EditBusinessTimeListener mEditListener) {
        this.mEditListener = mEditListener;
    }
}
