/*
 * Shows a list of ShopBusinessTimeMo time ranges, one row each with a start time, an end time and
 * a delete icon, and passes taps on those views to an outside listener. getView binds each row
 * from the item at its position, and the enable flag, switched by setEnabled, decides whether a
 * row gets click handlers or a gray, non-clickable look. Each OnViewClick keeps the position and
 * item from the bind that made it and forwards them, with the tapped view, to the
 * EditBusinessTimeListener if one is set.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopBusinessTimeMo;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class ViewAdapterTimeItemList extends BaseGroupAdapter<ShopBusinessTimeMo> {
    /**
     * Read on every bind, and setEnabled redraws all rows so a change takes effect at once.
     */
    protected boolean enable = true;
    private EditBusinessTimeListener editListener;

    public ViewAdapterTimeItemList(Context context) {
        super(context);
    }

    public void setEnabled(boolean enabled) {
        enable = enabled;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.view_adapter_time_item_list_layout, null);
            holder.textViewStart = (TextView) convertView.findViewById(R.id.tv_send_time_from);
            holder.textViewEnd = (TextView) convertView.findViewById(R.id.tv_send_time_to);
            holder.imageViewDelete = (ImageView) convertView.findViewById(R.id.img_delete);
            // The inflated look of both time fields is saved once per row, so later binds can undo
            // the gray disabled styling on a reused view.
            holder.startBackground = holder.textViewStart.getBackground();
            holder.startTextColors = holder.textViewStart.getTextColors();
            holder.endBackground = holder.textViewEnd.getBackground();
            holder.endTextColors = holder.textViewEnd.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the row as it was last bound or freshly inflated.
        final ShopBusinessTimeMo item = getItem(position);
        if (item == null) {
            return convertView;
        }
        // Convert views are reused, so the enabled flag and look are restored on each bind before the
        // disabled branch may clear them again.
        holder.textViewStart.setEnabled(true);
        holder.textViewEnd.setEnabled(true);
        holder.textViewStart.setBackgroundDrawable(holder.startBackground);
        holder.textViewStart.setTextColor(holder.startTextColors);
        holder.textViewEnd.setBackgroundDrawable(holder.endBackground);
        holder.textViewEnd.setTextColor(holder.endTextColors);

        holder.textViewStart.setText(item.start);
        holder.textViewEnd.setText(item.end);

        // New listeners are made on each bind, so a reused row reports its current position and
        // item rather than those of the row it showed before.
        if (enable) {
            holder.imageViewDelete.setOnClickListener(new OnViewClick(position, item));
            holder.textViewStart.setOnClickListener(new OnViewClick(position, item));
            holder.textViewEnd.setOnClickListener(new OnViewClick(position, item));
        } else {
            // Disabled rows drop clicks on both time fields and switch them to the gray background
            // and dark gray text.
            holder.textViewStart.setEnabled(false);
            holder.textViewStart.setClickable(false);
            holder.textViewEnd.setEnabled(false);
            holder.textViewEnd.setClickable(false);
            holder.textViewStart.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_baidu_send_time_item_gray));
            holder.textViewStart.setTextColor(Color.parseColor("#666666"));
            holder.textViewEnd.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_baidu_send_time_item_gray));
            holder.textViewEnd.setTextColor(Color.parseColor("#666666"));
        }
        // With a single time range the delete icon is hidden, so the last range can't be removed
        // from the list. Otherwise the icon shows only while enabled.
        if (getCount() == 1) {
            holder.imageViewDelete.setVisibility(View.GONE);
        } else {
            if (enable) {
                holder.imageViewDelete.setVisibility(View.VISIBLE);
                holder.imageViewDelete.setClickable(true);
            } else {
                holder.imageViewDelete.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * One class serves the delete icon and both time fields of a row, and the listener tells them
     * apart by the view passed in.
     */
    public class OnViewClick implements View.OnClickListener {
        private int position;
        private ShopBusinessTimeMo item;

        public OnViewClick(int position, ShopBusinessTimeMo item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // A click from a view with this id is dropped while the list holds one item.
            if (v.getId() == R.id.manage_shop_business_time_delete) {
                if (getCount() == 1) {
                    return;
                }
            }
            // With no listener set, taps do nothing.
            if (editListener != null) {
                editListener.editTimeCallBack(position, v, item);
            }
        }
    }

    public class ViewHolder {
        public TextView textViewStart;
        public TextView textViewEnd;
        public ImageView imageViewDelete;
        /**
         * Saved at inflate time and restored at the start of each bind.
         */
        private Drawable startBackground;
        private ColorStateList startTextColors;
        private Drawable endBackground;
        private ColorStateList endTextColors;
    }

    public EditBusinessTimeListener getmEditListener() {
        return editListener;
    }

    public void setmEditListener(EditBusinessTimeListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Receives the row position, the tapped view and that row's item, as captured when the row was
     * bound.
     */
    public interface EditBusinessTimeListener {
        void editTimeCallBack(int position, View v, ShopBusinessTimeMo item);
    }
}
