/*
 * Shows business hours as plain rows of start and end time, with no delete control. On first use,
 * getView inflates layout 2130903599, finds the two text views, stores them in a holder as the
 * row's tag, and on later calls only rewrites the times. setEnabled stores a flag and triggers a
 * rebind, and setmEditListener stores a callback. getView's output depends only on each item's
 * start and end.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.model.ShopBusinessTime;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewAdapterTimeItemListTogether extends BaseGroupAdapter<ShopBusinessTime> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected boolean enable = true;

    public void setEnabled(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3634, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3634, new Class[]{boolean.class}, Void.TYPE);
        } else {
            this.enable = flag;
            notifyDataSetChanged();
        }
    }

    private ViewAdapterTimeItemListTogether$EditBusinessTimeListener mEditListener;

    public ViewAdapterTimeItemListTogether(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If PatchProxy accepts this method id and signature, accessDispatch supplies the row and
        // the local inflation and binding are skipped.
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 3635, new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 3635, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        } else {
            ViewAdapterTimeItemListTogether$ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewAdapterTimeItemListTogether$ViewHolder(this);
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Passing parent with false applies the parent's layout params without attaching
                // the view; the list attaches the returned row itself.
                convertView = inflater.inflate(2130903599, parent, false);

                viewHolder.textViewStart = (TextView) convertView.findViewById(2131691429);
                viewHolder.textViewEnd = (TextView) convertView.findViewById(2131691430);
                convertView.setTag(viewHolder);
            } else {
                // A reused row already carries its holder as a tag, because only rows inflated
                // above are ever handed back here.
                viewHolder = (ViewAdapterTimeItemListTogether$ViewHolder) convertView.getTag();
            }

            ShopBusinessTime time = getItem(position);
            // A null item leaves a reused row showing its previous times, or a new row showing the
            // layout's defaults.
            if (time != null) {
                viewHolder.textViewStart.setText(time.start);
                viewHolder.textViewEnd.setText(time.end);
            }
            return convertView;
        }
    }

    public ViewAdapterTimeItemListTogether$EditBusinessTimeListener getmEditListener() {
        return mEditListener;
    }

    public void setmEditListener(ViewAdapterTimeItemListTogether$EditBusinessTimeListener mEditListener) {
        this.mEditListener = mEditListener;
    }
}
