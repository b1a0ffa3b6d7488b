/*
 * Supplies ViewPager pages for a list of PhotoInfo2 entries, one page per entry, each showing the
 * image at that entry's URL. A page is inflated anew for each position, filled by Glide through a
 * TitleViewPagerImageTarget and wired to a TitleViewPagerImageClickListener that knows the
 * position. The returned view is also the key checked by isViewFromObject and removed by
 * destroyItem.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class AdapterImageViewPagerWithTitle extends PagerAdapter {

    // 上下文
    public Context context;
    // 存储bitmap
    Bitmap bitmap;
    // 数据源列表
    public List<PhotoInfo2> items;

    public AdapterImageViewPagerWithTitle(Context context, List<PhotoInfo2> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Every entry counts as a page, with no placeholder check.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

	@Override
    public Object instantiateItem(ViewGroup container, int position) {

        View convertView = View.inflate(context, com.example.recyclerviewlib.R.layout.item_big_image, null);

        final ImageView image = (ImageView) convertView.findViewById(com.example.recyclerviewlib.R.id.iv_big_image);

        // Loaded as an untransformed bitmap with no disk caching. The same placeholder drawable
        // covers both loading and failure.
        ImageViewHolder holder = new ImageViewHolder(image);

        //加载图片
        Glide.with(context).load(items.get(position).getUrl()).asBitmap().error(com.example.recyclerviewlib.R.drawable.big_image_placeholder)
        .placeholder(com.example.recyclerviewlib.R.drawable.big_image_placeholder).dontTransform().diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(new TitleViewPagerImageTarget(this, image, holder));

        holder.setImageClickListener(new TitleViewPagerImageClickListener(this, position));

        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
