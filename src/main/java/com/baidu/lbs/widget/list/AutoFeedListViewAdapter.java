/*
 * Binds a list of business-time slots, each row showing a start time, an end time and a delete
 * icon. getView reuses rows through ViewHolder tags and reads the adapter's enable flag. While the
 * list is enabled, it attaches an OnViewClick to each of the three views, carrying the row's
 * position and item. OnViewClick forwards taps to the adapter's EditBusinessTimeListener, but
 * drops a delete tap when only one slot remains. The enable flag also decides whether the delete
 * icon shows, and setEnabled redraws every row.
 */
package com.baidu.lbs.widget.list;

import android.content.Context;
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
 * 营业时间适配器
 */
public class AutoFeedListViewAdapter extends BaseGroupAdapter<ShopBusinessTime> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A null listener means taps are silently dropped, since OnViewClick checks for null before
     * calling it.
     */
    EditBusinessTimeListener mEditListener;
    /**
     * The list starts enabled. While it is false, getView attaches no new click listeners and
     * disables the time views.
     */
    protected boolean enable = true;

    public AutoFeedListViewAdapter(Context context) {
        super(context);
    }

    public void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                6922, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    6922, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        this.enable = enabled;
        // A redraw is needed so rows already on screen pick up the new enabled state and
        // delete-icon visibility.
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this,
                changeQuickRedirect, false,
                6923, new Class[]{int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(
                    new Object[]{position, convertView, parent}, this,
                    changeQuickRedirect, false,
                    6923, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        }
        final ViewHolder holder;

        // A fresh row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the view's tag is reused, which saves repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext,
                    R.layout.item_edit_time_list, null);
            holder.textViewStart = (TextView) convertView
                    .findViewById(R.id.edit_time_start);
            holder.textViewEnd = (TextView) convertView
                    .findViewById(R.id.edit_time_end);
            holder.imageViewDelete = (ImageView) convertView
                    .findViewById(R.id.delete_busi_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShopBusinessTime item = getItem(position);
        if (item != null) {
            // Both time views are re-enabled first because a recycled row may have been disabled
            // the last time it was bound.
            holder.textViewStart.setEnabled(true);
            holder.textViewEnd.setEnabled(true);
            holder.textViewStart.setText(item.start);
            holder.textViewEnd.setText(item.end);

            if (enable) {
                // Each view gets a new listener holding this row's position and item, which
                // replaces the one from whichever row the view last showed.
                holder.textViewStart.setOnClickListener(new OnViewClick(this, position, item));
                holder.textViewEnd.setOnClickListener(new OnViewClick(this, position, item));
                holder.imageViewDelete.setOnClickListener(new OnViewClick(this, position, item));
            } else {
                holder.textViewStart.setEnabled(false);
                holder.textViewEnd.setEnabled(false);
            }

            // With a single slot, the icon always shows the no-delete image, whether or not the
            // list is enabled. OnViewClick also refuses a delete when the count is 1.
            if (getCount() == 1) {
                holder.imageViewDelete.setVisibility(View.VISIBLE);
                holder.imageViewDelete.setImageResource(R.drawable.ic_no_delete);

            } else if (enable) {
                holder.imageViewDelete.setVisibility(View.VISIBLE);
                holder.imageViewDelete.setImageResource(R.drawable.time_delete);
                holder.imageViewDelete.setClickable(true);
            } else {
                // With two or more slots while disabled, the delete icon is hidden entirely.
                holder.imageViewDelete.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public EditBusinessTimeListener getmEditListener() {
        return mEditListener;
    }

    public void setmEditListener(EditBusinessTimeListener mEditListener) {
        this.mEditListener = mEditListener;
    }

    /**
     * Remembers the adapter, row position and item at bind time, so the callback reports the row
     * the tapped view was bound to.
     */
    public static class OnViewClick implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        //服务时间适配器
        final AutoFeedListViewAdapter adapter;
        //点击item的位置
        private int poi;
        //点击事件的时间段元素
        private ShopBusinessTime item;

        public OnViewClick(AutoFeedListViewAdapter adapter, int poi, ShopBusinessTime item) {
            this.adapter = adapter;
            this.poi = poi;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                    6921, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                        6921, new Class[]{View.class}, Void.TYPE);
                return;
            }
            //当item数量为一个，并且点击删除时，不做处理
            switch (view.getId()) {
                case R.id.delete_busi_time:
                    //数量为1不给删
                    if (adapter.getCount() != 1 && adapter.mEditListener != null) {
                        adapter.mEditListener.editTimeCallBack(poi, view, item);
                    }
                    break;
                // This covers the start and end time views. They always reach the listener, which
                // tells them apart by the view's id.
                default:
                    if (adapter.mEditListener != null) {
                        adapter.mEditListener.editTimeCallBack(poi, view, item);
                    }
            }
        }
    }

    /** Told of a tap on a row's start, end or delete view; the view tells them apart. */
    public interface EditBusinessTimeListener {
        void editTimeCallBack(int position, View v, ShopBusinessTime item);
    }

    /** The views of one row, kept as the row's tag. */
    public static class ViewHolder {
        public TextView textViewStart;
        public TextView textViewEnd;
        public ImageView imageViewDelete;
    }
}
