/*
 * Feeds a grid of Photo thumbnails, optionally followed by one add cell, with the total capped at
 * six cells. getCount adds the add cell when it is enabled and cuts the total at MAX_COUNT.
 * getView reuses cells through ViewHolder and shows the add picture at the position just past the
 * last photo. Every other bound position loads a thumbnail and shows the master marker for photos
 * flagged "1". Thumbnail sizes are read once, in the constructor.
 */
package com.baidu.lbs.widget.commodity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.Photo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GridImgAdapter extends BaseGroupAdapter<Photo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on every getCount call; the grid sees a change only when it next asks for the count.
     */
    private boolean mEnableAdd; // add 图片

    private int MAX_COUNT = 6;

    /**
     * Pixel sizes passed to Util.getThumbnailUrlNew for every photo cell.
     */
    private int mImgWidth = 0;
    private int mImgHeight = 0;

    public GridImgAdapter(Context context) {
        super(context);
        mImgWidth = context.getResources().getDimensionPixelSize(R.dimen.leqian_grid_img_width);
        mImgHeight = context.getResources().getDimensionPixelSize(R.dimen.leqian_grid_img_height);
    }

    public void enableAdd(boolean enable) {
        mEnableAdd = enable;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6666, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6666, new Class[0], Integer.TYPE);
        } else {
            int size = super.getCount();
            // Example: 5 photos with add enabled give 6. 6 photos with add enabled give 7, cut to
            // 6, so the add cell disappears once the grid is full. 8 photos without add give 6,
            // and the last two are not shown.
            if (mEnableAdd)
                size++;
            if (size > MAX_COUNT)
                size = MAX_COUNT;
            return size;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{position, view, viewGroup}, this, changeQuickRedirect, false, 6667, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, view, viewGroup}, this, changeQuickRedirect, false, 6667, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            ViewHolder holder;
            // A new cell gets a ViewHolder in its tag; a recycled cell reuses the holder, so its
            // views are not looked up again.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.leqian_item_img, null);
                holder.iv = (ImageView) view.findViewById(R.id.iv);
                holder.master = view.findViewById(R.id.master);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A cell is bound only when the grid's child count equals its position; in any other
            // call the view comes back as it was.
            if (viewGroup.getChildCount() == position) {
                Photo photo = getItem(position);
                // The position just past the last photo is the add cell; it is reached only with
                // add enabled and fewer than six photos.
                if (position == mGroup.size()) {
                    holder.iv.setImageResource(R.drawable.leqian_grid_add);   // add
                    holder.master.setVisibility(View.INVISIBLE);
                } else {
                    // A missing photo or empty URL shows the placeholder with the master marker
                    // hidden.
                    if (photo == null || TextUtils.isEmpty(photo.newurl)) {
                        holder.iv.setImageResource(R.drawable.default_picture);
                        holder.master.setVisibility(View.INVISIBLE);
                    } else {
                        // The placeholder goes in first so a recycled cell does not show its old
                        // picture while the new one loads.
                        holder.iv.setImageResource(R.drawable.default_picture);
                        String newurl = Util.getThumbnailUrlNew(photo.newurl,
                                mImgWidth, mImgHeight, 100, "center,center");
                        ImageLoader.loadImage(mContext,
                                newurl, R.drawable.default_picture,
                                holder.iv);
                        // Only "1" shows the master marker; any other value hides it, so a
                        // recycled cell never keeps a stale marker.
                        if ("1".equals(photo.is_master)) {
                            holder.master.setVisibility(View.VISIBLE);
                        } else {
                            holder.master.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            return view;
        }
    }

    /**
     * Caches a cell's picture view and master marker.
     */
    static class ViewHolder {
        ImageView iv;
        View master;
    }
}
