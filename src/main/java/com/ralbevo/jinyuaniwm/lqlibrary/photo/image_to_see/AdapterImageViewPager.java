/*
 * Supplies the pages of a ViewPager that shows full-size images from a list of ImageItem2 entries.
 * Each page is a freshly inflated layout. Glide fills its image through a ViewPagerImageTarget,
 * and its clicks go to a ViewPagerImageClickListener that is given the page position. The inflated
 * view is also the page key, so instantiateItem, isViewFromObject and destroyItem all work on the
 * same object.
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

public class AdapterImageViewPager extends PagerAdapter {
    public Context context;//上下文
    Bitmap bitmap;//存储bitmap
    public List<ImageItem2> items;   //数据源列表
 
 
    public AdapterImageViewPager(Context context, List<ImageItem2> items) {
        this.items = items;
        this.context = context;
    }
 
    @Override
    public int getCount() {
        // A trailing placeholder entry is not shown as a page. For three items whose last is a
        // placeholder the count is 2, and a null or empty list gives 0.
        if (items != null && items.size() > 0) {
        	if(items.get(items.size() - 1).isPlaceholder()){
            	return items.size() - 1;
        	}else{
        		return items.size();
        	}
        } else {
            return 0;
        }
    }
 
 
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
 
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = View.inflate(context, com.example.recyclerviewlib.R.layout.item_big_image, null);
        
        final ImageView image = (ImageView) convertView.findViewById(com.example.recyclerviewlib.R.id.iv_big_image);
        
        // The holder goes to the Glide target along with the image. The picture is decoded as an
        // untransformed bitmap and is never written to the disk cache, so every new page loads it
        // again from its path.
        ImageViewHolder holder= new ImageViewHolder(image);
        //加载图片
        Glide.with(context)
                .load(items.get(position).getPath())
                .asBitmap()
                .error(com.example.recyclerviewlib.R.drawable.big_image_placeholder)
                .placeholder(com.example.recyclerviewlib.R.drawable.big_image_placeholder)
				.dontTransform()
				.diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(new ViewPagerImageTarget(this, image, holder));
        
        holder.setImageClickListener(new ViewPagerImageClickListener(this, position));
 
        container.addView(convertView);
        return convertView;
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
 
 
}
