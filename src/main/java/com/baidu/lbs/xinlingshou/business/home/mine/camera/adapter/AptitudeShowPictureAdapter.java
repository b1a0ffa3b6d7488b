/*
 * Shows picture thumbnails in a RecyclerView, each with a selected border and a check label, and
 * supports click, drag reordering and swipe removal. setData supplies the list. onBindViewHolder
 * loads each non-empty image path through EditPhotoUtils and picks backgrounds from the item's
 * select flag and aiOcrCheckStatus. A single adapter-level click listener maps the tapped view
 * back to its position, using the RecyclerView captured in onAttachedToRecyclerView. onMove and
 * onSwiped edit the same list and then notify the view. Each method forwards to $ipChange when
 * AndroidInstantRuntime reports support for its id.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.ItemTouchCallBack;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;

import java.util.Collections;
import java.util.List;

public class AptitudeShowPictureAdapter extends RecyclerView.Adapter<AptitudeShowPictureAdapter.ViewHolder> implements View.OnClickListener,
        ItemTouchCallBack.OnItemTouchListener {
    /**
     * This is cast to Activity when images are loaded, so it must be an Activity instance.
     */
    private Context context;
    private List<ImageItem> items;
    private OnItemClickListener itemClickListener;
    /**
     * Set on attach and cleared on detach. onClick uses it to turn a view into its adapter
     * position.
     */
    private RecyclerView recyclerView;

    private static transient /* synthetic */ IpChange $ipChange;

    public AptitudeShowPictureAdapter(Context context) {
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView imageView;
        private TextView statusText;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            statusText = itemView.findViewById(R.id.tv_image_close);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pageType) {
        if (AndroidInstantRuntime.support($ipChange, "126566931")) {
            return (ViewHolder) $ipChange.ipc$dispatch("126566931",
                    new Object[]{this, parent, Integer.valueOf(pageType)});
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recycle_picture_aptitude, parent, false);
        // One adapter-wide listener serves every row. The position is worked out at click time, so
        // it stays correct after moves and removals.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (AndroidInstantRuntime.support($ipChange, "-989086333")) {
            $ipChange.ipc$dispatch("-989086333", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }
        ImageItem item = items.get(position);
        // Items with a null or empty path are skipped, and the holder's image, background and
        // label are left untouched.
        if (!TextUtils.isEmpty(item.getImagePath())) {

            EditPhotoUtils.glideLoadImage((Activity) context, context, item.getImagePath(), holder.imageView);

            // The select flag picks between the checked and the plain background.
            // openShopPicturePage marks the first item selected before this page opens.
            if (item.isSelect()) {
                holder.itemView.setBackgroundResource(R.drawable.icon_camera_check_bg);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.take_photo_edit_no_bg);
            }

            // A null status shows the in-progress label, "0" shows the error label and "1" the
            // passed label. Any other non-null value leaves the label as it was.
            if (item.aiOcrCheckStatus != null) {
                if ("0".equals(item.aiOcrCheckStatus)) {
                    holder.statusText.setBackgroundResource(R.drawable.take_picture_check_error);
                    holder.statusText.setText("异常");
                } else if ("1".equals(item.aiOcrCheckStatus)) {
                    holder.statusText.setBackgroundResource(R.drawable.take_picture_check_succ);
                    holder.statusText.setText("通过");
                }
            } else {
                holder.statusText.setText("检测中");
                holder.statusText.setBackgroundResource(R.drawable.take_picture_checking);
            }

        }

    }

    @Override
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "-223273026")) {
            return ((Integer) $ipChange.ipc$dispatch("-223273026",
                    new Object[]{this})).intValue();
        }
        return items != null ? items.size() : 0;
    }

    public void setData(List<ImageItem> items) {
        if (AndroidInstantRuntime.support($ipChange, "139786526")) {
            $ipChange.ipc$dispatch("139786526", new Object[]{this, items});
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "1789370754")) {
            $ipChange.ipc$dispatch("1789370754", new Object[]{this, v});
            return;
        }
        if (itemClickListener != null) {
            // getChildAdapterPosition gives a negative value when the view no longer maps to an
            // item, and the check below filters that case out.
            int childAdapterPosition = recyclerView.getChildAdapterPosition(v);
            if (childAdapterPosition >= 0) {
                itemClickListener.onItemClick(recyclerView, v, childAdapterPosition, items.get(childAdapterPosition));
            }
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (AndroidInstantRuntime.support($ipChange, "-1890283167")) {
            $ipChange.ipc$dispatch("-1890283167", new Object[]{this, Integer.valueOf(fromPosition),
                    Integer.valueOf(toPosition)});
            return;
        }
        // Moves the item by adjacent swaps, so every item in between shifts one step. For example,
        // moving 0 to 2 in [A, B, C] gives [B, A, C] and then [B, C, A]. The list is updated
        // before notifyItemMoved so the view reads the new order.
        if (fromPosition < toPosition) {
            for (int index = fromPosition; index < toPosition; index++) {
                Collections.swap(items, index, index + 1);
            }
        } else {
            // Also taken when fromPosition equals toPosition, in which case the loop does nothing.
            for (int index2 = fromPosition; index2 > toPosition; index2--) {
                Collections.swap(items, index2, index2 - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        if (AndroidInstantRuntime.support($ipChange, "538216763")) {
            $ipChange.ipc$dispatch("538216763", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        Log.i("drag", "onSwiped");
        // Removes the item from the caller's list as well, since items is the list that was passed
        // to setData.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-480293446")) {
            $ipChange.ipc$dispatch("-480293446", new Object[]{this, listener});
        } else {
            itemClickListener = listener;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (AndroidInstantRuntime.support($ipChange, "-148951320")) {
            $ipChange.ipc$dispatch("-148951320", new Object[]{this, recyclerView});
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (AndroidInstantRuntime.support($ipChange, "202013413")) {
            $ipChange.ipc$dispatch("202013413", new Object[]{this, recyclerView});
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * Receives the RecyclerView, the tapped view, its adapter position and the ImageItem at that
     * position.
     */
    public static interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position, ImageItem dataModel);
    }
}
