/*
 * Lists local media folders in a RecyclerView, each row showing a cover image, a label with the
 * item count and a selection mark. The checked flag on each LocalMediaFolder is the shared
 * selection state: binding reads it, and a click clears it on every folder, sets it on the tapped
 * one and redraws before reporting the choice. Cover images load through the static
 * PictureSelectionConfig.imageEngine, and row text size comes from the static uiStyle when set,
 * otherwise from a theme attribute.
 */
package com.altezo.sdk.picker.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.entity.LocalMediaFolder;
import com.altezo.sdk.picker.listener.OnAlbumItemClickListener;
import com.altezo.sdk.picker.tools.AttrsUtils;
import com.altezo.sdk.picker.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureAlbumDirectoryAdapter extends RecyclerView.Adapter<PictureAlbumDirectoryAdapter.ViewHolder> {

    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnAlbumItemClickListener albumClickListener;

    public PictureAlbumDirectoryAdapter(PictureSelectionConfig config) {
    }

    public void bindFolderData(List<LocalMediaFolder> folders) {
        // The list is kept as given with no null check, so it must not be null: getItemCount calls
        // size() on it.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> getFolderData() {
        return folders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.mps_picture_album_folder_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        String folderName = folder.getName();
        int imageNum = folder.getImageNum();
        String imagePath = folder.getFirstImagePath();
        boolean isChecked = folder.isChecked();
        // The folder's checked flag drives the mark's visibility and the selected state of the row
        // and its label together.
        holder.ivSign.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(isChecked);
        holder.tvFolderName.setSelected(isChecked);

        // Covers are loaded only when the static engine is set; without it the image view is left
        // unchanged.
        if (PictureSelectionConfig.imageEngine != null) {
            Uri uri = PictureFileUtils.parUri(imagePath);
            PictureSelectionConfig.imageEngine.loadFolderImage(holder.itemView.getContext(), uri, holder.ivFirstImage);
        }
        Context context = holder.itemView.getContext();
        // Any folder whose getOfAllType() is not -1 is labelled with the camera-roll string; -1
        // keeps the folder's own name. The label is then formatted together with imageNum.
        String handP = folder.getOfAllType() != -1 ? context.getString(R.string.picture_camera_roll) : folderName;
        holder.tvFolderName.setText(context.getString(R.string.picture_camera_roll_num, handP, imageNum));

        holder.itemView.setOnClickListener(v -> onFolderClick(folder, position, v));
    }

    /**
     * Nothing happens, and the selection does not change, unless a listener is registered. Checks
     * are cleared on all folders before this one is set, so exactly one stays checked, and the
     * redraw runs before the callback.
     */
    private void onFolderClick(LocalMediaFolder folder, int position, View v) {
        if (albumClickListener != null) {
            int size = folders.size();
            for (int i = 0; i < size; i++) {
                folders.get(i).setChecked(false);
            }
            folder.setChecked(true);
            notifyDataSetChanged();
            albumClickListener.onAlbumItemClick(position, folder.isCameraFolder(), folder.getBucketId(),
                    folder.getName(), folder.getData());
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFirstImage;
        TextView tvFolderName;
        ImageView ivSign;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivFirstImage = itemView.findViewById(R.id.first_image);
            this.tvFolderName = itemView.findViewById(R.id.tv_folder_name);
            this.ivSign = itemView.findViewById(R.id.iv_folder_select);
            // uiStyle, when present, wins even if its size is 0 or less; then the theme attribute
            // is not consulted and the layout's size stays.
            if (PictureSelectionConfig.uiStyle != null) {
                if (PictureSelectionConfig.uiStyle.picture_album_textSize > 0) {
                    // This overload takes scaled pixels (sp), while the theme branch below applies
                    // a raw pixel value.
                    tvFolderName.setTextSize(PictureSelectionConfig.uiStyle.picture_album_textSize);
                }
            } else {
                float albumSize = AttrsUtils.getTypeValueSize(itemView.getContext(), R.attr.picture_folder_textSize);
                if (albumSize > 0) {
                    tvFolderName.setTextSize(TypedValue.COMPLEX_UNIT_PX, albumSize);
                }
            }
        }
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }
}
