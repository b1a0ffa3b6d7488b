/*
 * Pager adapter for a picture guide. Each PicGuideModel in mPics becomes a PicGuideView 290dp wide
 * showing its picture, title and subtitle; the view is added to the container when the pager
 * instantiates the page and removed when the page is destroyed. setData replaces the list contents
 * and notifies the pager. The dismiss listener is handed to each view as it is created, so a view
 * built earlier keeps the listener it was given.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PicGuideAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View.OnClickListener mPicGuideBtnDismissListener;

    /**
     * Owned by the adapter. setData copies the caller's elements into it, so later changes to the
     * caller's list have no effect here.
     */
    List<PicGuideModel> mPics = new ArrayList<>();

    PicGuideAdapter(Context context) {
        mContext = context;
    }

    public void setPicGuideBtnDismissListener(View.OnClickListener listener) {
        mPicGuideBtnDismissListener = listener;
    }

    @Override
    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9069, new Class[0], int.class) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9069, new Class[0], int.class)).intValue() : mPics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page key is the page view itself, because instantiateItem returns the same view it
        // adds to the container.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 9070, new Class[]{ViewGroup.class, int.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 9070, new Class[]{ViewGroup.class, int.class}, Object.class);
        }

        int picSrc = this.mPics.get(position).picSrc;
        String title = this.mPics.get(position).title;
        String subtitle = this.mPics.get(position).subtitle;
        PicGuideView view = new PicGuideView(this.mContext);
        view.setDismissListener(this.mPicGuideBtnDismissListener);
        // -2 is LayoutParams.WRAP_CONTENT and gravity 1 is Gravity.CENTER_HORIZONTAL, giving a
        // fixed 290dp width with content height, centred across.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dip2px(this.mContext, 290.0F), -2);
        params.gravity = 1;
        view.setLayoutParams(params);
        view.setPic(picSrc);
        // A null or empty title hides the title view, but setTitle still runs with the same value;
        // subtitles are handled the same way below.
        if(TextUtils.isEmpty(title)) {
            view.hideTitle();
        }

        view.setTitle(title);
        if(TextUtils.isEmpty(subtitle)) {
            view.hideSubtitle();
        }

        view.setSubtitle(subtitle);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9071, new Class[]{ViewGroup.class, int.class, Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 9071, new Class[]{ViewGroup.class, int.class, Object.class}, void.class);
        } else {
            // object must be the PicGuideView returned by instantiateItem, otherwise the cast
            // fails. Its listener is detached before the view leaves the container.
            PicGuideView view = (PicGuideView)object;
            view.removeDismissListener();
            container.removeView(view);
        }

    }

    public void setData(List<PicGuideModel> pics) {
        if(PatchProxy.isSupport(new Object[]{pics}, this, changeQuickRedirect, false, 9072, new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{pics}, this, changeQuickRedirect, false, 9072, new Class[]{List.class}, void.class);
        } else {
            // pics must not be null, because addAll(null) throws NullPointerException after the
            // old list has already been cleared.
            mPics.clear();
            mPics.addAll(pics);
            // getItemPosition is not overridden, so PagerAdapter's default keeps pages that are
            // already built; only the page count is read again.
            notifyDataSetChanged();
        }

    }
}
