/*
 * Displays qualification details read-only, on top of BaseRvAdapter. Rows whose base view type is
 * 0 take their type from their CustomItem. The codes are 2048 for a fixed "primary info" header,
 * 32 for a title/content text row, and 64 for a photo row. getRvLayoutId and createRvViewHolder
 * must use the same codes so each layout is paired with the holder that finds its views. Row data
 * travels in the CustomItem arg fields, read with casts during binding.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;

import java.util.ArrayList;
import java.util.List;

public class OtherQualificationAdapter extends BaseRvAdapter<CustomItem> {

    /**
     * Notified only when the content of the row titled with the shop_arrange string is tapped.
     */
    private onClickListener onClickListener;

    public OtherQualificationAdapter(Context mContext, int itemModelId, int itemLayoutId) {
        super(mContext, itemModelId, itemLayoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // A non-zero base type is returned unchanged. Only a base type of 0 is replaced by the
        // type of the item at getDataPosition(position).
        int type = super.getItemViewType(position);
        if (type == 0) {
            return getItems().get(getDataPosition(position)).getType();
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Any other type code leaves the holder null, so each item type must be one of these three
        // codes.
        switch (viewType) {
            case 2048:
                vh = new HeaderVH(itemView);
                break;
            case 32:
                vh = new DataVH(itemView);
                break;
            case 64:
                vh = new DataVH2(itemView);
                break;
        }
        return vh;
    }

    @Override
    protected void onBindRvViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        if (holder instanceof DataVH) {
            CustomItem item = getItems().get(getDataPosition(position));
            DataVH vh = (DataVH) holder;
            // arg0 and arg1 are cast to String. Any other non-null type throws a
            // ClassCastException here.
            vh.tvTitle.setText(item.arg0 == null ? "" : (String) item.arg0);
            vh.tvContent.setText(item.arg1 == null ? "" : (String) item.arg1);
            vh.tvContent.setTextColor(ResUtil.getColor(R.color.gray_667080));
            // Any non-null arg2 hides the divider, whatever its value. Null shows it.
            vh.line.setVisibility(item.arg2 == null ? View.VISIBLE : View.GONE);
            // Only the row whose title equals the shop_arrange string gets two lines, an arrow and
            // a click handler. The else branch resets all three because recycled holders would
            // otherwise keep them.
            if (TextUtils.equals((String) item.arg0, ResUtil.getStringRes(R.string.shop_arrange))) {
                vh.tvContent.setMaxLines(2);
                vh.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(R.drawable.coupon_right_arrow), null);
                vh.tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.click();
                        }

                    }
                });
            } else {
                vh.tvContent.setMaxLines(10);
                vh.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                vh.tvContent.setOnClickListener(null);
            }
        } else if (holder instanceof DataVH2) {
            CustomItem item = getItems().get(getDataPosition(position));
            DataVH2 vh = (DataVH2) holder;
            vh.tv.setText(ResUtil.getStringRes(R.string.qualification_photo));
            // arg0 must hold a list of BeanImageWithTitle. A null value becomes an empty list and
            // so takes the placeholder branch.
            List<BeanImageWithTitle> beanImageWithTitles = item.arg0 == null ? new ArrayList<BeanImageWithTitle>() : (List<BeanImageWithTitle>) item.arg0;
            if (CollectionUtil.isEmpty(beanImageWithTitles)) {
                vh.photoView.setImageSize(105);
                // With no images, a single upload placeholder is shown at size 105 in place of the
                // photo list.
                vh.photoView.setSingleImageDataEmpty(R.drawable.qualification_upload_photo);
            } else {
                vh.photoView.setDataWithTitleForSingleLine(beanImageWithTitles, 3);
            }
        }
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        // An unknown type yields 0, which matches the null holder returned by createRvViewHolder.
        int layoutId = 0;
        switch (viewType) {
            case 2048:
                layoutId = R.layout.item_header;
                break;
            case 32:
                layoutId = R.layout.item_tv_tv1;
                break;
            case 64:
                layoutId = R.layout.item_tv_rv1;
                break;
        }
        return layoutId;
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        HeaderVH(View itemView) {
            super(itemView);
            // The header text is fixed when the holder is built, so header rows show the same
            // title no matter what their item contains.
            TextView tv = itemView.findViewById(R.id.tv);
            tv.setText(ResUtil.getStringRes(R.string.primary_info));
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        private View line;
        private TextView tvTitle;
        private TextView tvContent;

        DataVH(final View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line3);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private static class DataVH2 extends RecyclerView.ViewHolder {
        private TextView tv;
        private ViewPhotoCombination photoView;

        DataVH2(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
            View titleLayout = itemView.findViewById(R.id.ll_title);
            // The photo row's own title bar is hidden. The label in tv is still set on every bind.
            titleLayout.setVisibility(View.GONE);

            photoView = itemView.findViewById(R.id.rv_content);
            // Lets tapping a photo open it in the large-image view.
            photoView.setCanSeeBigImage(true);
        }
    }

    public interface onClickListener {
        void click();
    }
}
