/*
 * Shows a set of photos, given by path, in a full-screen dialog the user swipes through, with a
 * "current/total" label. The constructor stores the paths and start index and then builds
 * everything at once. It inflates the layout, sizes the window, creates one PhotoPagerItemView per
 * path, hands them to a PhotoAdapter and jumps to the start page. Page changes update the label,
 * and a tap reported by any photo item closes the dialog.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoDialog {

    private  Dialog mDialog;
    private Context mContext;
    private PhotoViewPager pager;
    private TextView tvPageNum;
    private List<String> paths;
    private int position;
    private PhotoAdapter adapter;
    private List<PhotoPagerItemView> viewList;

    public BrowsePhotoDialog(Context ctx, List<String> paths, int position){
        this.mContext = ctx;
        this.paths = paths;
        this.position = position;
        init();
    }


    /**
     * Must run after paths and position are set, since the pager setup and the first label both
     * read them. The label is set here directly because the page listener is registered only after
     * setCurrentItem, so the start page is never reported to it.
     */
    private void init(){
        View rootView = View.inflate(mContext, R.layout.fragment_photo, null);
        mDialog = new Dialog(mContext, R.style.transparent_dialog_theme);
        mDialog.setContentView(rootView);
        Window window = mDialog.getWindow();
        // Stretches the window to fill the screen in both directions, and with touch-outside
        // cancel turned off, touches around the photo do not close the dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCanceledOnTouchOutside(false);
        pager = (PhotoViewPager)rootView.findViewById(R.id.photoViewPager);
        tvPageNum = (TextView)rootView.findViewById(R.id.page_num);
        initViewPager();
        refreshPageNum(position);
    }

    private void initViewPager(){
        int size = paths.size();
        viewList = new ArrayList<>();
        // Builds one page view per path up front. Page i shows paths.get(i), and every page shares
        // the same tap callback.
        for(int i=0;i< size;i++){
            PhotoPagerItemView item = new PhotoPagerItemView(mContext);
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            item.setData(paths.get(i),photoItemViewCallback);
            viewList.add(item);
        }

        adapter = new PhotoAdapter();
        adapter.setData(viewList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Field initializers run before the constructor body, so this callback and
     * onPageChangeListener already exist when init() passes them on.
     */
    private PhotoPagerItemView.PhotoItemViewCallback photoItemViewCallback = new PhotoPagerItemView.PhotoItemViewCallback() {

        @Override
        public void onClick() {
            dismiss();
        }
    };




    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            refreshPageNum(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };



    /**
     * 刷新图片页码
     */
    private void refreshPageNum(int position){
        // Example: with 5 paths and position 2 the label reads "3/5". With a single photo the
        // label is hidden.
        if(paths.size() == 1){
            tvPageNum.setVisibility(View.INVISIBLE);
        }
        tvPageNum.setText(String.format("%s/"+paths.size(),position+1));
    }


    /**
     * show() and dismiss() both check the current state first, so repeated calls do nothing. Any
     * exception from the window is printed rather than thrown to the caller.
     */
    public void show() {
        if(!mDialog.isShowing()){
            try {
                mDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void dismiss(){
        if(mDialog.isShowing()){
            try {
                mDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
