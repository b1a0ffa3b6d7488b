/*
 * Fills a PhotoLineView grid with a fixed number of thumbnail cells and opens a BigPhotoDialog
 * over the full photo list when a cell is tapped. setPhotoData is the entry point. It hides the
 * view for a null or empty list, keeps a copy of every URL for the dialog, and passes the parent a
 * list padded or cut to mPhotoCount cells. Thumbnail URLs have their width and height placeholders
 * filled from the sizes given to setPhotoData.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog.BigPhotoDialog;
import com.valravel.ebai.image.ImagePickHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格布局照片选取View,增加了照片浏览
 */

public class BrowsePhotoLineView extends PhotoLineView{

    Context context;
    public static final int PHOTO_COUNT_DEFAULT = 3;

    private List<String> realList;

    private View container;
    private int fragmentID;
    private boolean fragmentShow = false;
    private BigPhotoDialog dialog;

    private int count = 0;

    private int width = 100;
    private int height = 100;

    private boolean inited = false;

    private ImagePickHelper helper;
    private int position;
    /**
     * Number of grid cells. setPhotoData pads or truncates the shown list to this size.
     */
    private int mPhotoCount = PHOTO_COUNT_DEFAULT;

    public BrowsePhotoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BrowsePhotoLineView(Context context){
        super(context);
        this.context = context;
    }

    /**
     * width and height are assigned before super.setData, so getRealUrl sees the new size if the
     * parent builds URLs during that call.
     */
    public void setPhotoData(List<String> list, int width, int height){
        this.setVisibility(GONE);
        if(null == list || list.size() <= 0){
            return;
        }
        this.setVisibility(VISIBLE);
        this.width = width;
        this.height = height;
        realList = new ArrayList<>();
        cloneList(list, realList);
        List<String> testList = new ArrayList<>();

        // Example with mPhotoCount 3: one URL becomes the URL followed by two empty strings, and
        // five URLs become the first three. realList still holds all five, so the dialog can page
        // past the visible cells.
        if(list.size() < mPhotoCount){
            int temp = mPhotoCount - list.size();

            testList.addAll(list);
            for(int i=0; i< temp; i++){
                testList.add("");
            }
        }else{
            for(int i=0;i< mPhotoCount;i++){
                testList.add(list.get(i));
            }
        }
        super.setData(testList);
        // The callback is attached on every call, and taps are routed to initFragment with the
        // tapped cell index.
        super.setCallback(callback);
    }

    public void setFragmentId(int backId, View container){
        this.fragmentID = backId;
        this.container = container;
    }

    FragmentManager fragmentManager;

    /**
     * Copies each string into cListPart in order, so realList is a separate list from the one the
     * caller passed in.
     */
    private void cloneList(List<String> oListPart, List<String> cListPart) {
        for (int i = 0; i < oListPart.size(); i++) {
            cListPart.add(new StringBuilder(oListPart.get(i)).toString());
        }
    }

    private PhotoLineView.PhotoLineCallback callback = new PhotoLineCallback() {

        @Override
        public void onPhotoClick(int position) {
            initFragment(position);
        }
    };

    /**
     * Records the tapped index, which showDialog passes as the dialog's start position, and resets
     * count to 0.
     */
    private void initFragment(int position) {
        this.position = position;
        count = 0;
        showDialog();
    }

    /**
     * A new dialog is built on each tap from the full realList, not from the padded cell list.
     */
    private void showDialog(){
        dialog = new BigPhotoDialog(context, realList, position);
        dialog.show();
    }

    @Override
    @Deprecated
    protected void setSeparateWidth() {
        separateWidth = 3.5f;
    }

    /**
     * Replaces the first "<wm[width]wm>" token (13 characters) with width and the first
     * "<wm[height]wm>" token (14 characters) with height. Example with width 100:
     * "a.jpg@w_<wm[width]wm>" becomes "a.jpg@w_100". A token at index 0 is left unchanged, because
     * the checks require an index above zero.
     */
    @Override
    protected String getRealUrl(String url) {
        StringBuilder sb = new StringBuilder(url);
        if(sb.indexOf("<wm[width]wm>") > 0){
            sb = sb.replace(sb.indexOf("<wm[width]wm>"), sb.indexOf("<wm[width]wm>") + 13, width + "");
        }

        if(sb.indexOf("<wm[height]wm>") > 0){
            sb = sb.replace(sb.indexOf("<wm[height]wm>"), sb.indexOf("<wm[height]wm>") + 14, height + "");
        }

        return sb.toString();
    }

    private void loadRealUrl(){
        helper = new ImagePickHelper();
        helper.setImgLoadCallback(imgLoadCallback);
        boolean flag = false;
        int size = realList.size();
        for(int i = 0; i< size; i++){
            String url = realList.get(i);
            if(url.indexOf("@w_<wm[width]wm>") > 0){
                String rUrl = url.substring(0, url.indexOf("@w_<wm[width]wm>"));
                realList.remove(i);
                realList.add(i, rUrl);
                helper.loadImg(getContext(), realList.get(i), i);
                flag = true;
            }else if(url.indexOf("?w=") > 0){
                String rUrl = url.substring(0, url.indexOf("?w="));
                realList.remove(i);
                realList.add(i, rUrl);
                helper.loadImg(getContext(), realList.get(i), i);
                flag = true;
            }else{
                helper.loadImg(getContext(), realList.get(i), i);
                flag = true;
            }
        }
        if(!flag){
            showDialog();
        }
    }

    private ImagePickHelper.ImgLoadCallback imgLoadCallback = new ImagePickHelper.ImgLoadCallback() {
        @Override
        public void onLoadSuccess(int id, String path) {
            count++;
            realList.remove(id);
            realList.add(id, path);
            if(count >= realList.size()){
                showDialog();
            }
        }

        @Override
        public void onLoadFail() {

        }

        @Override
        public void onTransCodeSuccess(String path) {

        }

        @Override
        public void onTransCodeFail() {

        }

        @Override
        public void onCropSuccess(String path) {

        }

        @Override
        public void onCropFail() {

        }
    };

    /**
     * No-op: cells are filled only through setPhotoData, which calls super.setData directly, so
     * calls to this method change nothing.
     */
    @Override
    @Deprecated
    public void setData(List<String> data){};

}
