/*
 * Lays out one horizontal row of photo items, built either from url strings (setData, then
 * createView) or from DishPhotoDetail entries (testsetData, then testCreateView). Each build
 * clears the row, creates one PhotoLineItemView per entry tagged with its index, puts spacer views
 * between neighbours, and asks an ImagePickHelper to load every non-empty url after rewriting it
 * with getRealUrl. Loads finish through the $3 or $2 callback, which call setImg or testsetImg
 * with the same index, so photoList, data and photoDetailList must stay index-aligned. Clicks on
 * any item go through one shared listener to the callback set with setCallback.
 */
package com.baidu.lbs.widget.photo;

import com.baidu.lbs.xinlingshou.widget.photo.PhotoLineItemView;
import com.baidu.lbs.xinlingshou.widget.photo.DishPhotoDetail;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.util.ImagePickHelper;
import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行图片的布局，某个图片可以为空
 */
public class PhotoLineView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Url per slot for the string build; the caller's list itself is kept, so setImg's writes show
     * up in that list too.
     */
    public List<String> data;
    /**
     * Detail per slot for the detail build; testsetImg writes newurl into these objects and
     * getPath reads their url.
     */
    public List<DishPhotoDetail> photoDetailList;
    /**
     * Item views in slot order, rebuilt on each build; index i here matches index i of data or
     * photoDetailList, which the load callbacks rely on.
     */
    protected List<PhotoLineItemView> photoList;
    
    
    /**
     * Loader for the current build; its callback routes each result back by slot index.
     */
    protected ImagePickHelper util;
    /**
     * Receives the slot index of a clicked item; while it is null, clicks do nothing.
     */
    protected PhotoLineView$PhotoLineCallback callback;
    protected boolean inited = false;
    
    /**
     * Separator width in dp, converted to pixels with Util.dip2px when each separator is made.
     */
    protected float separateWidth = 1;
    
    
    public PhotoLineView(Context context) {
        super(context);
    }

    public PhotoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * 设置一行上的数据
     */
    public void setData(List<String> data) {
        // As in every method here guarded this way, a replacement registered with PatchProxy runs
        // instead of the body.
        if (PatchProxy.isSupport(new Object[] {data}, this, changeQuickRedirect, false, 7093,
                new Class[] {List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {data}, this, changeQuickRedirect, false, 7093,
                    new Class[] {List.class}, Void.TYPE);
            return;
        }
        this.data = data;
        // createView reads data at once, so data must be non-null by this point.
        createView();
    }
    
    public void testsetData(List<DishPhotoDetail> list) {
        if (PatchProxy.isSupport(new Object[] {list}, this, changeQuickRedirect, false, 7094,
                new Class[] {List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {list}, this, changeQuickRedirect, false, 7094,
                    new Class[] {List.class}, Void.TYPE);
            return;
        }
        this.photoDetailList = list;
        testCreateView();
    }

    public void setCallback(PhotoLineView$PhotoLineCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 创建视图
     */
    private void createView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7095,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7095,
                    new Class[0], Void.TYPE);
            return;
        }

        // Dropping the old children first keeps a repeated setData from stacking a second set of
        // items and separators.
        removeAllViews();
        
        int size = data.size();
        
        photoList = new ArrayList<PhotoLineItemView>();
        // A fresh helper is made per build. Its load callback routes each result back through
        // setImg by index. The previous helper's callback is cleared, so its pending loads are
        // dropped.
        if (util != null) {
            util.setImgLoadCallback(null);
        }
        util = new ImagePickHelper();
        util.setImgLoadCallback(imgLoadCallback);
        
        for(int i = 0; i < size; i++) { //deal with single image view
            PhotoLineItemView view = new PhotoLineItemView(this.getContext());
            
            view.setIdentify(i);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 on every item lets the items share the row's width; separators carry no
            // weight and keep their fixed width.
            params.weight = 1;
            Util.dip2px(getContext(), 1);
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
            
            // Null or empty urls get no load and no loading state, leaving a blank slot; the empty
            // padding strings from PhotoMatrixView take this path.
            if(!TextUtils.isEmpty(data.get(i))) {
                // The slot index i travels with the request so the callback can hand the loaded
                // path back to slot i.
                util.loadImg(getContext(), getRealUrl(data.get(i)) , i);
                view.showLoading();
            }
            
            view.setOnClickListener(mOnClickListener);
            photoList.add(view);
            
            this.addView(view);

            // Resets separateWidth to 1 before each separator is sized; because setSeparateWidth
            // is public and not final, a subclass override decides the width.
            setSeparateWidth();
            
            // Separators go only between neighbours: a row of 4 slots gets 3 separators, a row of
            // 1 gets none.
            if(i < size -1) {//deal with separate 
                params = new LinearLayout.LayoutParams(Util.dip2px(getContext(), separateWidth), LayoutParams.MATCH_PARENT);
                View separate = new View(this.getContext());
                separate.setLayoutParams(params);
                this.addView(separate);
            }
            
        }
                
    }

    private void testCreateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7096,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7096,
                    new Class[0], Void.TYPE);
            return;
        }

        removeAllViews();
        
        int size = photoDetailList.size();
        
        photoList = new ArrayList<PhotoLineItemView>();
        // The new helper reports through testimgLoadCallback, which calls testsetImg rather than
        // setImg.
        util = new ImagePickHelper();
        util.setImgLoadCallback(testimgLoadCallback);
        
        for(int i = 0; i < size; i++) { //deal with single image view
            PhotoLineItemView view = new PhotoLineItemView(this.getContext());
            
            view.setIdentify(i);
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            Util.dip2px(getContext(), 1);
            params.setMargins(0, 0, 0, 0);
            view.setLayoutParams(params);
            // Items in this build are also centred, and the separators below take WRAP_CONTENT
            // height instead of MATCH_PARENT.
            view.setGravity(Gravity.CENTER);
            String url = photoDetailList.get(i).url;
            // A null or empty url, as in padding entries, skips loading, so getRealUrl only ever
            // receives a non-empty string.
            if(!TextUtils.isEmpty(url)) {
                
                util.loadImg(getContext(), getRealUrl(url) , i);

                view.showLoading();
            }
            
            view.setOnClickListener(mOnClickListener);
            photoList.add(view);
            
            this.addView(view);

            setSeparateWidth();
            
            if(i < size -1) {//deal with separate 
                params = new LinearLayout.LayoutParams(Util.dip2px(getContext(), separateWidth), LayoutParams.WRAP_CONTENT);
                View separate = new View(this.getContext());
                separate.setLayoutParams(params);
                this.addView(separate);
            }
            
        }
                
    }
    
    public void setSeparateWidth() {
        separateWidth = 1;
    }
    
    /**
     * 动态设置一张图片，位置需对应
     */
    final void setImg(int position, String path) {
        if (PatchProxy.isSupport(new Object[] {Integer.valueOf(position), path}, this, changeQuickRedirect, false, 7097,
                new Class[] {Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {Integer.valueOf(position), path}, this, changeQuickRedirect, false, 7097,
                    new Class[] {Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // position must be a valid index into both photoList and data; afterwards data holds the
        // loaded path for this slot in place of the url it was built from.
        photoList.get(position).setPath(path);
        // Removing and then adding at the same index keeps the list size unchanged and needs data
        // to be a modifiable list.
        data.remove(position);
        data.add(position,path);
    }

    final void testsetImg(int position, String newurl) {
        if (PatchProxy.isSupport(new Object[] {Integer.valueOf(position), newurl}, this, changeQuickRedirect, false, 7098,
                new Class[] {Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {Integer.valueOf(position), newurl}, this, changeQuickRedirect, false, 7098,
                    new Class[] {Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The loaded path goes into newurl, while url keeps the address that getPath returns.
        photoList.get(position).setPath(newurl);
        photoDetailList.get(position).newurl=newurl;
        // equals is called on is_low_definition_img, so it must be non-null for every entry that
        // gets loaded; only the string "1" marks the item as low clarity, and any other value
        // leaves it unchanged.
        if(photoDetailList.get(position).is_low_definition_img.equals("1")){
            photoList.get(position).setIsLowClear(1);
        }
    }
    
    public String getPath(int position) {
        if (PatchProxy.isSupport(new Object[] {Integer.valueOf(position)}, this, changeQuickRedirect, false, 7099,
                new Class[] {Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {Integer.valueOf(position)}, this, changeQuickRedirect, false, 7099,
                    new Class[] {Integer.TYPE}, String.class);
        }
        // Returns the stored url of the detail entry, not the rewritten or loaded one; it reads
        // photoDetailList, which only testsetData fills.
        return photoDetailList.get(position).url;
    }
    
    public String getRealUrl(String path){
        if (PatchProxy.isSupport(new Object[] {path}, this, changeQuickRedirect, false, 7100,
                new Class[] {String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[] {path}, this, changeQuickRedirect, false, 7100,
                    new Class[] {String.class}, String.class);
        }
        // Fills the first <wm[width]wm> and the first <wm[height]wm> placeholder with 100 each, so
        // .../img_<wm[width]wm>x<wm[height]wm>.jpg becomes .../img_100x100.jpg; a path without
        // them comes back unchanged.
        StringBuilder url = new StringBuilder(path);
        if (url.indexOf("<wm[width]wm>") > 0) {
            url = url.replace(url.indexOf("<wm[width]wm>"),
                    url.indexOf("<wm[width]wm>")+"<wm[width]wm>".length()
                    ,"100");
        }
        if (url.indexOf("<wm[height]wm>") > 0) {
           url = url.replace(url.indexOf("<wm[height]wm>"),
                    url.indexOf("<wm[height]wm>")+"<wm[height]wm>".length()
                    ,"100");
        }
        return url.toString();
    }
    
    /**
     * One listener instance serves every item in the row, since it reads the index from the
     * clicked item itself.
     */
    private OnClickListener mOnClickListener = new PhotoLineView$1(this);
    
    /**
     * testimgLoadCallback serves testCreateView and imgLoadCallback serves createView; both are
     * created with the view, before any build hands them to a helper.
     */
    private ImagePickHelper$ImgLoadCallback testimgLoadCallback = new PhotoLineView$2(this);

    private ImagePickHelper$ImgLoadCallback imgLoadCallback = new PhotoLineView$3(this);
    
    
    /** 清空所有控件 **/
    public void clearAll(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7101,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7101,
                    new Class[0], Void.TYPE);
            return;
        }
    	// Only the child views go; photoList, data, photoDetailList and util keep their values.
    	removeAllViews();
    }
}
