/*
 * Lays out a row of equally weighted PhotoLineItemView cells with a spacer between neighbours.
 * Each non-empty URL has its size placeholders filled and is then loaded through an
 * ImagePickHelper. The cell index serves as both the load id and the click identity: a finished
 * load puts the returned path into that cell and into the backing list, and a click reports the
 * index to PhotoLineCallback. setData drives the plain-string path. testsetData builds the same
 * layout from DishPhotoDetail items, stores the loaded path in newurl and shows the low-resolution
 * badge when the item's flag is "1".
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.valravel.ebai.image.ImagePickHelper;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoLineView extends LinearLayout {

    /**
     * Changed in place by setImg, so it must be a modifiable list. Entries that finish loading end
     * up holding the returned path.
     */
    public List<String> data;
    public List<DishPhotoDetail> photoDetailList;
    protected boolean inited = false;
    /**
     * Spacer width in dp, reset to 1 by setSeparateWidth before each spacer is built.
     */
    protected float separateWidth = 1;
    protected List<PhotoLineItemView> photoList;
    protected PhotoLineCallback callback;
    protected ImagePickHelper util;
    /**
     * Only item cells are given this listener, so the cast to PhotoLineItemView holds.
     */
    private View.OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onPhotoClick(((PhotoLineItemView) v).getIdentify());
            }
        }
    };
    private ImagePickHelper.ImgLoadCallback testimgLoadCallback = new ImagePickHelper.ImgLoadCallback() {

        @Override
        public void onLoadFail() {
        }

        @Override
        public void onLoadSuccess(int id, String path) {
            testsetImg(id, path);
        }

        @Override
        public void onCropSuccess(String path) {
        }

        @Override
        public void onCropFail() {
        }

        @Override
        public void onTransCodeFail() {
        }

        @Override
        public void onTransCodeSuccess(String path) {
        }
    };
    private ImagePickHelper.ImgLoadCallback imgLoadCallback = new ImagePickHelper.ImgLoadCallback() {

        @Override
        public void onLoadFail() {
        }

        @Override
        public void onLoadSuccess(int id, String path) {
            setImg(id, path);
        }

        @Override
        public void onCropSuccess(String path) {
        }

        @Override
        public void onCropFail() {
        }

        @Override
        public void onTransCodeFail() {
        }

        @Override
        public void onTransCodeSuccess(String path) {
        }
    };

    public PhotoLineView(Context context) {
        super(context);
    }

    public PhotoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = data;
        createView();
    }

    public void testsetData(List<DishPhotoDetail> data) {
        this.photoDetailList = data;
        testCreateView();
    }

    public void setCallback(PhotoLineCallback callback) {
        this.callback = callback;
    }

    private void createView() {
        removeAllViews();
        // Rebuilds from scratch on every call, dropping all child views and the old cell list.
        int num = data.size();
        photoList = new ArrayList<>();
        // A new helper is created per build. The id it returns on load is the index i passed to
        // loadImg. The previous helper's callback is cleared, so its pending loads are dropped.
        if (util != null) {
            util.setImgLoadCallback(null);
        }
        util = new ImagePickHelper();
        util.setImgLoadCallback(imgLoadCallback);

        for (int i = 0; i < num; i++) {
            PhotoLineItemView imageView = new PhotoLineItemView(getContext());
            imageView.setIdentify(i);

            LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            // Equal weights give every cell the same share of the row.
            params.weight = 1F;
            DisplayUtils.dip2px(1f);
            params.setMargins(0, 0, 0, 0);

            imageView.setLayoutParams(params);

            // A null or empty entry still gets a cell and a click index, but no load request and
            // no loading image.
            if (!TextUtils.isEmpty(data.get(i))) {
                util.loadImg(getContext(), getRealUrl(data.get(i)), i);
                imageView.showLoading();
            }
            imageView.setOnClickListener(mOnClickListener);

            photoList.add(imageView);
            addView(imageView);

            // Called before each spacer is built, so a subclass override can change the spacer
            // width.
            setSeparateWidth();

            // Spacers go only between cells, so n entries produce 2n-1 children.
            if (i < num - 1) {
                LayoutParams separateParams = new LayoutParams(DisplayUtils.dip2px(separateWidth), LayoutParams.MATCH_PARENT);
                View separate = new View(getContext());
                separate.setLayoutParams(separateParams);
                addView(separate);
            }
        }
    }

    private void testCreateView() {
        removeAllViews();
        int num = photoDetailList.size();
        photoList = new ArrayList<>();
        util = new ImagePickHelper();
        util.setImgLoadCallback(testimgLoadCallback);

        for (int i = 0; i < num; i++) {
            PhotoLineItemView imageView = new PhotoLineItemView(getContext());
            imageView.setIdentify(i);

            LayoutParams params = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1F;
            DisplayUtils.dip2px(1f);
            params.setMargins(0, 0, 0, 0);

            imageView.setLayoutParams(params);
            imageView.setGravity(Gravity.CENTER);
            // As in createView, an empty URL gets a cell but no load request.
            if (!TextUtils.isEmpty(photoDetailList.get(i).url)) {
                util.loadImg(getContext(), getRealUrl(photoDetailList.get(i).url), i);
                imageView.showLoading();
            }
            imageView.setOnClickListener(mOnClickListener);

            photoList.add(imageView);
            addView(imageView);

            setSeparateWidth();

            if (i < num - 1) {
                LayoutParams separateParams = new LayoutParams(DisplayUtils.dip2px(separateWidth), LayoutParams.WRAP_CONTENT);
                View separate = new View(getContext());
                separate.setLayoutParams(separateParams);
                addView(separate);
            }
        }
    }

    private void setImg(int id, String path) {
        // id is the index from the build that issued the load. Removing and then adding at that
        // index swaps the entry while keeping size and order, and it throws on a fixed-size list.
        photoList.get(id).setPath(path);
        data.remove(id);
        data.add(id, path);
    }

    private void testsetImg(int id, String newurl) {
        photoList.get(id).setPath(newurl);
        photoDetailList.get(id).newurl = newurl;
        // Only "1" turns the badge on; any other value leaves the cell's flag unchanged.
        if (photoDetailList.get(id).is_low_definition_img.equals("1")) {
            photoList.get(id).setIsLowClear(1);
        }
    }

    public String getPath(int index) {
        // Returns the original URL, not newurl, and reads photoDetailList, which only testsetData
        // fills.
        return photoDetailList.get(index).url;
    }


    /**
     * Replaces the first width placeholder (13 characters) and then the first height placeholder
     * (14 characters) with 100. For example, "a?w=<wm[width]wm>&h=<wm[height]wm>" becomes
     * "a?w=100&h=100". A placeholder at index 0 is left in place because each check requires a
     * position above 0.
     */
    protected String getRealUrl(String url) {
        StringBuilder sb = new StringBuilder(url);
        if (sb.indexOf("<wm[width]wm>") > 0) {
            sb = sb.replace(sb.indexOf("<wm[width]wm>"), sb.indexOf("<wm[width]wm>") + 13, "100");
        }
        if (sb.indexOf("<wm[height]wm>") > 0) {
            sb = sb.replace(sb.indexOf("<wm[height]wm>"), sb.indexOf("<wm[height]wm>") + 14, "100");
        }
        return sb.toString();
    }

    public void clearAll() {
        // Leaves data, photoList and the helper untouched, so a later load result still writes
        // into the detached cells.
        removeAllViews();
    }

    protected void setSeparateWidth() {
        separateWidth = 1f;
    }

    public interface PhotoLineCallback {
        void onPhotoClick(int index);
    }

}
