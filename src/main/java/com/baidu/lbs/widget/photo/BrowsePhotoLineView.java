/*
 * Displays a row of photo thumbnails, padding or cutting the URL list to a fixed number of slots,
 * and opens a BigPhotoDialog on the full list when a photo is tapped. setPhotoData keeps a copy of
 * every URL in realList, builds the row's URLs and registers the click callback. A tap records the
 * position, resets count and shows the dialog. getRealUrl fills in width and height placeholders
 * for the thumbnails. loadRealUrl and imgLoadCallback form a second path that strips size suffixes
 * from realList, loads each image, and shows the dialog once count reaches the list size.
 */
package com.baidu.lbs.widget.photo;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;
import com.baidu.lbs.util.ImagePickHelper;
import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoLineView extends PhotoLineView {

    public static final int PHOTO_COUNT_DEFAULT = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Number of image loads reported as successful since the last reset; initFragment sets it back
     * to 0.
     */
    int count = 0;

    public BrowsePhotoLineView(Context context) {
        super(context);
        this.context = context;
    }

    public BrowsePhotoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private int position;
    private BigPhotoDialog dialog;


    Context context;

    /**
     * Sizes written into the URL placeholders; both are 100 until setPhotoData supplies others.
     */
    private int width = 100;
    private int height = 100;
    private boolean inited = false;

    private int fragmentID;
    FragmentManager fragmentManager;

    private boolean fragmentShow = false;

    /**
     * Number of slots the row shows; a longer list is cut to this many.
     */
    private int mPhotoCount = 3;
    private PhotoLineView$PhotoLineCallback callback = new PhotoLineView$PhotoLineCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPhotoClick(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7048, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7048, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                // Position is the index of the tapped slot, which matches realList only for slots
                // that hold a real URL.
                initFragment(position);
            }
        }
    };

    public void setPhotoData(List<String> list, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7050, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7050, new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Hidden first, so a null or empty list leaves the row hidden and realList unchanged.
        setVisibility(View.GONE);
        if (list == null || list.size() <= 0) {
            return;
        }
        List<String> urls = new ArrayList<>();
        setVisibility(VISIBLE);
        this.width = width;
        this.height = height;
        // A fresh copy of the whole list, kept for the dialog even when the row shows only the
        // first few photos.
        realList = new ArrayList<>();
        cloneList(list, realList);

        // pad short lists with empty slots, otherwise show only the first mPhotoCount photos
        if (list.size() < mPhotoCount) {
            // Pads with empty strings up to PHOTO_COUNT_DEFAULT; for example, one URL gets two
            // empty slots, making three.
            int emptySize = PHOTO_COUNT_DEFAULT - list.size();
            urls.addAll(list);
            for (int i = 0; i < emptySize; i++) {
                urls.add("");
            }
        } else {
            // A list of five URLs shows only its first three.
            for (int i = 0; i < mPhotoCount; i++) {
                urls.add(list.get(i));
            }
        }

        // Calls the parent's setData directly, since this class's own override ignores its
        // argument.
        super.setData(urls);
        setCallback(callback);
    }

    public void setFragmentId(int vId, View view) {
        this.fragmentID = vId;
        container = view;
    }

    private View container;

    @Override
    @Deprecated
    public void setSeparateWidth() {
        // Overrides the parent's spacing with a fixed 3.5.
        separateWidth = 3.5f;
    }

    @Deprecated
    @Override
    public void setData(List<String> realList) {

    }


    // fills the width/height placeholders of the url template
    @Override
    public String getRealUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 7054, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 7054, new Class[]{String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder(url);
        // The test is index > 0, so a placeholder at the very start is left as is, and only the
        // first match is replaced. 13 and 14 are the placeholder lengths; with width 100,
        // "a@w_<wm[width]wm>" becomes "a@w_100".
        if (sb.indexOf("<wm[width]wm>") > 0) {
            sb = sb.replace(sb.indexOf("<wm[width]wm>"), sb.indexOf("<wm[width]wm>") + 13, width + "");
        }
        if (sb.indexOf("<wm[height]wm>") > 0) {
            sb = sb.replace(sb.indexOf("<wm[height]wm>"), sb.indexOf("<wm[height]wm>") + 14, height + "");
        }
        return sb.toString();
    }

    List<String> realList;

    private void cloneList(List<String> origin, List<String> dist) {
        if (PatchProxy.isSupport(new Object[]{origin, dist}, this, changeQuickRedirect, false, 7051, new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{origin, dist}, this, changeQuickRedirect, false, 7051, new Class[]{List.class, List.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < origin.size(); i++) {
            // Appends a copy of each string to dist without clearing it first.
            StringBuilder sb = new StringBuilder(origin.get(i));
            dist.add(sb.toString());
        }
    }

    // strips the size suffix from each url and loads the original image
    private void loadRealUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7055, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7055, new Class[0], Void.TYPE);
            return;
        }
        helper = new ImagePickHelper();
        helper.setImgLoadCallback(imgLoadCallback);
        // Every entry sets this to true, so the showDialog below runs only when realList is empty.
        boolean needloadImage = false;
        int size = realList.size();
        for (int i = 0; i < size; i++) {
            String tmpurl = realList.get(i);
            // The first suffix found wins: a "@w_<wm[width]wm>" suffix is cut first, otherwise a
            // "?w=" query; for example, "x.jpg?w=100" becomes "x.jpg". A match at index 0 is not
            // cut.
            int cropIndex = tmpurl.indexOf("@w_<wm[width]wm>");
            if (cropIndex > 0) {
                tmpurl = tmpurl.substring(0, cropIndex);
                // Replaces the entry with remove and add at i, so list positions stay aligned with
                // the load positions passed to loadImg.
                realList.remove(i);
                realList.add(i, tmpurl);
                helper.loadImg(getContext(), realList.get(i), i);
                needloadImage = true;
                continue;
            }
            cropIndex = tmpurl.indexOf("?w=");
            if (cropIndex > 0) {
                tmpurl = tmpurl.substring(0, cropIndex);
                realList.remove(i);
                realList.add(i, tmpurl);
                helper.loadImg(getContext(), realList.get(i), i);
                needloadImage = true;
            } else {
                helper.loadImg(getContext(), realList.get(i), i);
                needloadImage = true;
            }
        }
        if (!needloadImage) {
            showDialog();
        }
    }

    private ImagePickHelper helper;

    private ImagePickHelper$ImgLoadCallback imgLoadCallback = new ImagePickHelper$ImgLoadCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadSuccess(int position, String path) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), path}, this, changeQuickRedirect, false, 7049, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), path}, this, changeQuickRedirect, false, 7049, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            } else {
                // Each success writes the loaded path over the entry at its position, and the
                // dialog opens once successes reach the list size; a failure adds nothing to
                // count, so the dialog then never opens from this path.
                count++;
                realList.remove(position);
                realList.add(position, path);
                if (count >= realList.size()) {
                    showDialog();
                }
            }
        }

        @Override
        public void onLoadFail() {
        }

        @Override
        public void onCropSuccess(String croppedPath) {
        }

        @Override
        public void onCropFail() {
        }

        @Override
        public void onTransCodeSuccess(String path) {
        }

        @Override
        public void onTransCodeFail() {
        }
    };

    final void initFragment(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7052, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7052, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.position = position;
            count = 0;
            showDialog();
        }
    }

    /**
     * Builds a new BigPhotoDialog on every call from the current realList and the stored position.
     */
    final void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7053, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7053, new Class[0], Void.TYPE);
        } else {
            dialog = new BigPhotoDialog(context, realList, position);
            dialog.show();
        }
    }
}
