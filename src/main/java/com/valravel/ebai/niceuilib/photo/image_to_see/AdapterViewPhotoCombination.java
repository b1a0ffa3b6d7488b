/*
 * Shows a capped list of photos in which an item flagged isLastForAdd acts as an add button, and
 * the other items are image tiles that can be removed. Tapping the add item opens a bottom dialog
 * offering the camera or the album, and both pass requestCode to ManageGetPhotoFromCameraOrAlbum.
 * A removal callback takes the item out of the shared mData list, tells the XListener and redraws
 * everything. setParamsForAddPhoto or setParamsForAddPhotoRectangle must set maxSize before items
 * can show. A nonzero imageResource switches every tile to rectangle drawing.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdapterViewPhotoCombination extends BaseQuickAdapter<BeanImageCanAdd, BaseViewHolder> {

    /**
     * Created on the first tap of the add item and reused after that, so later taps show this same
     * dialog; the camera and album rows close it through this field.
     */
    private NiceDialog dialog;
    private boolean canEdit;
    private boolean canSeeBig ;//能否在此界面理查看大图
    /**
     * Until one of the setters assigns it, this is 0, and getItemCount then reports no items
     * whatever mData holds.
     */
    private int maxSize;
    private int height,width;
    /**
     * A nonzero imageResource selects rectangle mode in convert; imageResourceForHolder is handed
     * to each photo tile in that mode.
     */
    private int imageResource,imageResourceForHolder;
    private int imageSize;
    /**
     * Passed to the camera and album launches so the host activity can match the result to this
     * list.
     */
    private int requestCode;
    private XListener listener;

    public AdapterViewPhotoCombination(boolean canEdit, int imageSize, boolean canSeeBig) {
        super(R.layout.photo_item_photo_combination);
        this.canEdit = canEdit;
        this.imageSize = imageSize;
        this.canSeeBig = canSeeBig;
    }

    public void setParamsForAddPhoto(int maxSize ){
        this.maxSize = maxSize;
    }
    public void setViewId(int requestCode ){
        this.requestCode = requestCode ;
    }
    public void setListener(XListener listener){
        this.listener =listener ;
    }

    /**
     * Overwrites canEdit from the constructor as well as maxSize, the size and the images; width
     * and height also drive the centering step at the end of convert.
     */
    public void setParamsForAddPhotoRectangle(BeanForRectangleParams params ){
        canEdit = params.isCanEdit();
        maxSize = params.getMaxSize();
        height = params.getHeight();
        width = params.getWidth();
        imageResource = params.getImageResouse();
        imageResourceForHolder = params.getImageResouseForHoler();
    }

    @Override
    public int getItemCount() {
        // Caps the visible count. For example, 3 photos plus a trailing add item make 4 entries;
        // with maxSize 3 only 3 are shown, so the add item drops out once the photos fill the
        // limit.
        if (mData.size() > maxSize){
            return maxSize ;
        }
        return mData.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, BeanImageCanAdd item) {
        ViewImageItem view = holder.getView(R.id.item_image);

        // 标记为添加项的item显示添加入口
        if (item.isLastForAdd()){
            if (imageResource != 0){
                view.setRectangleData(imageResource,width,height,false,false);
            }else {
                view.setData(R.drawable.photo_icon_to_take,false,imageSize,false);
            }
            // Only attaches a click listener here; the dialog is built when the add item is
            // tapped.
            showPhotoOptionDialog(view);
        }

        if (!item.isLastForAdd()) {
            view.register(new ViewImageItem.OnClickItemListener() {
                @Override
                public void onClickCustomItem() {
                    if (!item.isLastForAdd()){
                        //删除选中
                        Iterator<BeanImageCanAdd> iterator = mData.iterator();
                        while (iterator.hasNext()){
                            BeanImageCanAdd nearbyDetailBean = iterator.next();
                            if (nearbyDetailBean.equals(item)){
                                iterator.remove();
                            }
                        }
                    }
                    if (listener != null){
                        listener.onItemDelete(item);
                    }
                    // A full refresh is used because removal shifts the positions of all later
                    // items.
                    notifyDataSetChanged();
                }
            });
            // A copy for the tile. When editable, its last element (the add item at the end) is
            // dropped, so the tile only sees real photos; the rectangle branch passes mData
            // itself.
            List<BeanImageCanAdd> list = new ArrayList<>();
            list.addAll(mData);
            if (canEdit){
                list.remove(mData.size()-1);
            }
            if (imageResource != 0){
                // The tile gets the current adapter position with the list, and a rectangle spec
                // whose add image is 0 and whose holder image is imageResourceForHolder.
                view.setRectangleData(new BeanImageItemParams(item,new BeanImageItemTrueParams(holder.getAdapterPosition(),mData,canEdit,imageSize,canSeeBig)),
                        new BeanForRectangleParams(canEdit,maxSize,width,height,0,imageResourceForHolder));
            }else {
                view.setData(new BeanImageItemParams(item, new BeanImageItemTrueParams(holder.getAdapterPosition(), list, canEdit, imageSize, canSeeBig)));
            }
        }

        // A single-slot list with an explicit rectangle size is centred in its parent instead of
        // keeping the layout's default placement.
        if (maxSize == 1 && width != 0 && height !=0){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Each tap rebuilds the option rows in code (camera, 1dp divider, album, 10dp gap) and a
     * builder, but only the first builder is turned into the dialog.
     */
    private void showPhotoOptionDialog(ViewImageItem viewImageItem) {
        viewImageItem.setOnMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = View.inflate(mContext, R.layout.photo_dialog_option, null);
                LinearLayout container = contentView.findViewById(R.id.container);
                // Both option rows share these params: full width, 50dp high, converted with
                // DisplayUtils.dip2px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(50));
                lp.gravity = Gravity.CENTER;

                TextView tvCamera = new TextView(mContext);
                tvCamera.setText("拍照");
                tvCamera.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvCamera.setLayoutParams(lp);
                tvCamera.setGravity(Gravity.CENTER);
                tvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the camera is launched, so it is not left
                        // showing when the user returns.
                        dialog.dismiss();
                        ManageGetPhotoFromCameraOrAlbum.toCamera((Activity) mContext,requestCode);
                    }
                });

                View v2 = new View(mContext);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1));
                v2.setBackgroundColor(mContext.getResources().getColor(R.color.gray_F5F7FA));
                v2.setLayoutParams(lp2);

                TextView tvalbum = new TextView(mContext);
                tvalbum.setText("从相册选择");
                tvalbum.setLayoutParams(lp);
                tvalbum.setGravity(Gravity.CENTER);
                tvalbum.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvalbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Asks for the free slots only, counting one add item in mData. For
                        // example, maxSize 9 with 3 photos plus the add item (size 4) gives 9 - 3
                        // = 6.
                        ManageGetPhotoFromCameraOrAlbum.toAlbum((Activity) mContext,requestCode,maxSize-(mData.size()-1));
                    }
                });

                // A 10dp spacer in the divider colour separates the album row from the cancel
                // button that the builder adds.
                View v3 = new View(mContext);
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(10));
                v3.setBackgroundColor(mContext.getResources().getColor(R.color.gray_F5F7FA));
                v3.setLayoutParams(lp3);

                container.addView(tvCamera);
                container.addView(v2);
                container.addView(tvalbum);
                container.addView(v3);

                ViewHolder viewHolder= new ViewHolder(contentView);
                NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
                builder.setContentHolder(viewHolder).setCancelable(true).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).setOnCancelClickListener("取消", R.color.blue_0088FF, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
                // Keeps the first dialog, so the builder and content made on later taps are
                // dropped.
                if (dialog == null)
                    dialog = builder.create();
                dialog.show();
            }
        });
    }


    /**
     * Called after the item has left mData and before the list redraws.
     */
    public interface XListener {
        void onItemDelete(BeanImageCanAdd item);
    }
}
