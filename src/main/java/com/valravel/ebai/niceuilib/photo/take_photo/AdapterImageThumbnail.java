package com.valravel.ebai.niceuilib.photo.take_photo;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The pictures of one album in a grid, each with a check box showing whether it is picked. A tap
 * asks the page to toggle it.
 */
public class AdapterImageThumbnail extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public interface OnSelectChangedListener {
        /** item holds the state before the tap. */
        void onSelectChange(int position, ImageItem item);
    }

    private final Map<String, ImageItem> mSelectedById;
    private OnSelectChangedListener mListener;

    public AdapterImageThumbnail(Map<String, ImageItem> selectedById) {
        super(R.layout.photo_item_image_thumbnail);
        mSelectedById = selectedById;
    }

    public void register(OnSelectChangedListener listener) {
        mListener = listener;
    }

    /** The album's pictures; those picked before (by id) start out checked. */
    @Override
    public void setNewData(List<ImageItem> data) {
        if (data != null && mSelectedById != null) {
            for (ImageItem item : data) {
                if (mSelectedById.containsKey(item.getImageId())) {
                    item.setSelect(true);
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ImageItem item) {
        ImageView image = holder.getView(R.id.iv_thumbnail);
        Glide.with(mContext).load(Uri.fromFile(new File(item.getImagePath() == null ? "" : item.getImagePath()))).into(image);
        CheckBox check = holder.getView(R.id.item_check);
        check.setChecked(item.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (mListener != null && position >= 0) {
                    mListener.onSelectChange(position, item);
                }
            }
        });
    }
}
