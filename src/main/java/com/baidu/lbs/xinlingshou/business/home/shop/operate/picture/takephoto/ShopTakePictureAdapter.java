package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;

import java.util.List;

/**
 * The strip of thumbnails of the pictures taken so far on the camera pages. Each tile has a close
 * button that takes its picture out of the list and reports the list that remains. The context must
 * be an Activity (the images are loaded for it).
 */
public class ShopTakePictureAdapter extends RecyclerView.Adapter<ShopTakePictureAdapter.ViewHolder> {

    private final Context context;
    private List<CameraModel> models;
    private OnShopTakePictureClickListener listener;

    public ShopTakePictureAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the caller's list itself: closing a tile changes it. */
    public void setData(List<CameraModel> list) {
        this.models = list;
        notifyDataSetChanged();
    }

    public void setOnShopTakePictureClickListener(OnShopTakePictureClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_picture_edit_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CameraModel model = models.get(position);
        if (!TextUtils.isEmpty(model.getDisplayPath())) {
            EditPhotoUtils.glideLoadImage((Activity) context, context, model.getDisplayPath(), holder.image);
        }
        holder.loadingView.setVisibility(View.GONE);
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (models != null && position >= 0 && position < models.size()) {
                    models.remove(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onCloseClick(models);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    public interface OnShopTakePictureClickListener {
        /** A picture was closed; the pictures that remain. */
        void onCloseClick(List<CameraModel> pictureList);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView closeView;
        final ImageView loadingView;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            closeView = (ImageView) view.findViewById(R.id.iv_image_close);
            loadingView = (ImageView) view.findViewById(R.id.iv_picture_edit_loading);
        }
    }
}
