/*
 * Shows a list of photo URLs in a full-screen, swipeable dialog with a page counter. The
 * constructor inflates the layout, builds one PhotoPagerItemView per path into a PhotoAdapter,
 * jumps to the starting position and writes the counter. Page changes then refresh the counter,
 * and a click on any photo dismisses the dialog. show and dismiss act only when the dialog's
 * showing state calls for it, and they print any exception rather than throw it.
 */
package com.baidu.lbs.widget.photo;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    private TextView tvPageNum;
    private Dialog mDialog;
    private PhotoViewPager pager;
    /**
     * 0-based index of the starting page; it also sets the first counter value.
     */
    private int position;
    private List<String> paths;
    private PhotoAdapter adapter;
    private List<PhotoPagerItemView> viewList;

    public BrowsePhotoDialog(Context context, List<String> paths, int position) {
        mContext = context;
        this.paths = paths;
        this.position = position;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7043, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7043, new Class[0], Void.TYPE);
            return;
        }
        View view = View.inflate(mContext, 2130903323, null);
        // 样式加到这里
        mDialog = new Dialog(mContext, 2131362150);
        mDialog.setContentView(view);
        // Stretches the window to match_parent both ways so the pager fills the screen, and stops
        // outside touches from closing it.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCanceledOnTouchOutside(false);
        pager = (PhotoViewPager) view.findViewById(R.id.view_pager);
        tvPageNum = (TextView) view.findViewById(R.id.text_pager_num);
        // The pager is built first, and refreshPageNum then writes the starting counter into the
        // tvPageNum found above.
        initViewPager();
        refreshPageNum(this.position);
    }

    /**
     * Shared by every page, so a tap on any photo closes the dialog.
     */
    private PhotoPagerItemView.PhotoItemViewCallback photoItemViewCallback = new PhotoPagerItemView.PhotoItemViewCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7041, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7041, new Class[0], Void.TYPE);
            } else {
                dismiss();
            }
        }
    };

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7044, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7044, new Class[0], Void.TYPE);
            return;
        }
        // An empty paths list gives an adapter with no pages.
        int size = paths.size();
        viewList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            PhotoPagerItemView view = new PhotoPagerItemView(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            String url = paths.get(i);
            view.setData(url, photoItemViewCallback);
            viewList.add(view);
        }
        adapter = new PhotoAdapter();
        adapter.setData(viewList);
        pager.setAdapter(adapter);
        // The jump happens before the listener is added, so it fires no onPageSelected; the
        // counter for the start page comes from the refreshPageNum call in init.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(onPageChangeListener);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7042, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7042, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                refreshPageNum(position);
            }
        }
    };

    final void refreshPageNum(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7045, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7045, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // A single photo hides the counter, though its text is still set; nothing here makes it
        // visible again.
        if (paths.size() == 1) {
            tvPageNum.setVisibility(View.INVISIBLE);
        }
        // Builds a 1-based counter: the total is joined into the format string first, so position
        // 2 with five paths gives "3/5".
        String text = String.format("%s/" + paths.size(), position + 1);
        tvPageNum.setText(text);
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7046, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7046, new Class[0], Void.TYPE);
            return;
        }
        // Skips the call when the dialog is already showing.
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7047, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7047, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing when the dialog is not showing, so repeated photo taps after closing are
        // harmless.
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
