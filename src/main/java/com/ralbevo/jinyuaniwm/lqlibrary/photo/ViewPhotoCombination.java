package com.ralbevo.jinyuaniwm.lqlibrary.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos in rows of three. Given a request code it can be edited: each photo gets a delete mark
 * and, while there are fewer photos than the maximum, an "add" cell asks the hosting activity's
 * gallery pick for that request code. Without photos it shows the default image, if one is set.
 * Photos may be ImageItem2, PhotoInfo2, ImageItem, the camera's ImageItem or plain URLs.
 */
public class ViewPhotoCombination extends LinearLayout {
    private static final int COLUMNS = 3;

    private final List<Object> photos = new ArrayList<>();
    private int maxCount = Integer.MAX_VALUE;
    private int requestCode = -1;
    private boolean viewOnly;
    private int defaultImage;
    private int cellWidthDp;
    private int cellHeightDp;
    private int viewId;
    private PhotoDeleteListener deleteListener;

    public ViewPhotoCombination(Context context) {
        this(context, null);
    }

    public ViewPhotoCombination(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Empties the grid and makes it a plain, view-only one. */
    public void init() {
        photos.clear();
        requestCode = -1;
        viewOnly = false;
        render();
    }

    /** Takes the delete marks and the "add" cell away for good. */
    public void setViewOnly() {
        viewOnly = true;
        render();
    }

    /** Makes the grid editable; picked photos come back to the activity under this code. */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        render();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        render();
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    public void setOnDeleteListener(PhotoDeleteListener listener) {
        this.deleteListener = listener;
    }

    /** Shows these photos in place of the ones shown; "add" placeholders in the list are skipped. */
    public void setPhotos(List<?> list) {
        photos.clear();
        if (list != null) {
            for (Object photo : list) {
                if (!(photo instanceof BeanImageCanAdd && ((BeanImageCanAdd) photo).isLastForAdd())) {
                    photos.add(photo);
                }
            }
        }
        render();
    }

    /** Adds these photos after the shown ones; "add" placeholders in the list are skipped. */
    public void addPhotos(List<?> list) {
        List<Object> all = new ArrayList<>(photos);
        if (list != null) {
            all.addAll(list);
        }
        setPhotos(all);
    }

    /** Shows these photos; at most maxCount may be added while editing. */
    public void setPhotos(List<?> list, int maxCount) {
        this.maxCount = maxCount;
        setPhotos(list);
    }

    /** Shows these photos, editable with the given request code. */
    public void setData(List<?> list, int requestCode) {
        this.requestCode = requestCode;
        setPhotos(list);
    }

    /** Shows these photos in cells of the given size (dp), editable or not, over a default image. */
    public void setImageList(List<?> list, boolean editable, int widthDp, int heightDp, int defaultImage) {
        this.viewOnly = !editable;
        this.cellWidthDp = widthDp;
        this.cellHeightDp = heightDp;
        this.defaultImage = defaultImage;
        setPhotos(list);
    }

    /** The image shown while there is no photo. */
    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
        render();
    }

    public void clearPhotos() {
        photos.clear();
        render();
    }

    public List<Object> getPhotos() {
        return photos;
    }

    private boolean editable() {
        return requestCode >= 0 && !viewOnly;
    }

    private void render() {
        removeAllViews();
        List<View> cells = new ArrayList<>();
        for (Object photo : photos) {
            cells.add(photoCell(photo));
        }
        if (editable() && photos.size() < maxCount) {
            cells.add(addCell());
        } else if (photos.isEmpty() && defaultImage != 0) {
            ImageView image = image();
            image.setImageResource(defaultImage);
            cells.add(image);
        }
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            row.addView(cells.get(i), cellParams());
        }
    }

    private LayoutParams cellParams() {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) ((cellWidthDp > 0 ? cellWidthDp : 80) * density);
        int height = (int) ((cellHeightDp > 0 ? cellHeightDp : 80) * density);
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
        return params;
    }

    private ImageView image() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return image;
    }

    private View photoCell(final Object photo) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = image();
        Glide.with(getContext()).load(urlOf(photo)).placeholder(R.drawable.placeholder).into(image);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (editable()) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(0xFFFFFFFF);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    photos.remove(photo);
                    render();
                    if (deleteListener != null) {
                        deleteListener.onDelete(photo instanceof ImageItem2 ? (ImageItem2) photo : null);
                    }
                }
            });
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }
        return cell;
    }

    private View addCell() {
        ImageView add = image();
        add.setImageResource(R.drawable.bg_photo_add);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                    pick.setType("image/*");
                    ((Activity) getContext()).startActivityForResult(pick, requestCode);
                }
            }
        });
        return add;
    }

    private static String urlOf(Object photo) {
        if (photo instanceof BeanImageCanAdd) {
            BeanImageCanAdd image = (BeanImageCanAdd) photo;
            return image.getThumbnail_url() != null ? image.getThumbnail_url() : image.getNarmal_url();
        }
        if (photo instanceof BeanImageWithTitle) {
            BeanImageWithTitle image = (BeanImageWithTitle) photo;
            return image.getThumbnail_url() != null ? image.getThumbnail_url() : image.getNormal_url();
        }
        if (photo instanceof ImageItem) {
            return ((ImageItem) photo).getUrl();
        }
        if (photo instanceof com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem) {
            return ((com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem) photo).getImagePath();
        }
        return photo == null ? null : photo.toString();
    }
}
