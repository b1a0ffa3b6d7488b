/*
 * Binds each titled image to a ViewImageItemWithTitle, passing its thumbnail URL, adapter
 * position, the whole data list and the three flags fixed at construction; it has no add item and
 * no item cap.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class AdapterViewPhotoCombinationWithTitle extends BaseQuickAdapter<BeanImageWithTitle,BaseViewHolder>{

    private boolean canEdit; //能否可编辑
    private int imageSize ;//图片的规则
    private boolean canSeeBig ;//能否在此界面理查看大图

    public AdapterViewPhotoCombinationWithTitle(boolean canEdit, int imageSize, boolean canSeeBig){
        super(R.layout.photo_item_photo_combination_with_title);
        this.canEdit = canEdit;
        this.imageSize = imageSize ;
        this.canSeeBig = canSeeBig ;
    }

    @Override
    protected void convert(BaseViewHolder holder, BeanImageWithTitle item) {
        ViewImageItemWithTitle mViewImageItem = holder.getView(R.id.item_image_with_title);
        // The whole mData list goes along with the position, so the view receives every image in
        // the list, not just its own.
        mViewImageItem.setData(item.getThumbnail_url(),holder.getAdapterPosition(),mData,canEdit,imageSize,canSeeBig);
    }

}
