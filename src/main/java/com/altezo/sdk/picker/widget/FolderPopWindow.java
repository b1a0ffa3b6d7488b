package com.altezo.sdk.picker.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altezo.sdk.picker.adapter.PictureAlbumDirectoryAdapter;
import com.altezo.sdk.picker.config.PictureSelectionConfig;
import com.altezo.sdk.picker.entity.LocalMedia;
import com.altezo.sdk.picker.entity.LocalMediaFolder;
import com.altezo.sdk.picker.listener.OnAlbumItemClickListener;

import java.util.List;

/**
 * The picker's folder drop-down: the albums listed under the title bar, the title's arrow turned
 * while it is open.
 */
public class FolderPopWindow extends PopupWindow {
    private final PictureAlbumDirectoryAdapter adapter;
    private ImageView arrowImageView;

    public FolderPopWindow(Context context) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(Color.WHITE);
        adapter = new PictureAlbumDirectoryAdapter(PictureSelectionConfig.getInstance());
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void setArrowImageView(ImageView arrowImageView) {
        this.arrowImageView = arrowImageView;
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener listener) {
        adapter.setOnAlbumItemClickListener(listener);
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        adapter.bindFolderData(folders);
    }

    public List<LocalMediaFolder> getFolderData() {
        return adapter.getFolderData();
    }

    /**
     * null past the list's end.
     */
    public LocalMediaFolder getFolder(int position) {
        return position >= 0 && position < getFolderData().size() ? getFolderData().get(position) : null;
    }

    public boolean isEmpty() {
        return getFolderData().isEmpty();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        arrowImageView.setRotation(180);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        arrowImageView.setRotation(0);
    }

    /**
     * Counts in each album the picked items.
     */
    public void updateFolderCheckStatus(List<LocalMedia> selected) {
        for (LocalMediaFolder folder : getFolderData()) {
            int checkedNum = 0;
            for (LocalMedia media : folder.getData()) {
                checkedNum += selected.contains(media) ? 1 : 0;
            }
            folder.setCheckedNum(checkedNum);
        }
        adapter.notifyDataSetChanged();
    }
}
