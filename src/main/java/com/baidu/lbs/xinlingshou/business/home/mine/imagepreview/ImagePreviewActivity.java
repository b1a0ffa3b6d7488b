/*
 * Shows a full-screen, swipeable gallery of image URLs passed in an Intent, opening at a given
 * index and showing a "current/total" counter. startImagePreviewActivity stores the list under
 * "list" and the index under "position", and onCreate reads those same two keys, so the two must
 * stay in step. The adapter inflates one page per URL and receives that page's bitmap through a
 * listener. It keeps the bitmap in a per-page slot that the long-press save dialog reads later.
 * The counter text and the page-change listener share the total captured once in onCreate.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.imagepreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.widget.statusbar.StatusBarCompat;
import com.valravel.ebai.image.BitmapGenerateListener;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.photo.image_to_see.PhotoViewAttacher;
import com.valravel.ebai.niceuilib.photo.take_photo.SaveDialog;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseEBaiActivity {
    /**
     * Guard field. When AndroidInstantRuntime.support accepts it for a method's key, the call and
     * its arguments go to ipc$dispatch and the method body is skipped. The same guard opens the
     * other methods in this file.
     */
    private static transient IpChange $ipChange;
    private ViewPager viewPager;
    private ImageView closeButton;
    private TextView pageIndicator;
    /**
     * URLs from the launching Intent. The adapter is given this same list, so the page count and
     * the counter total come from one source.
     */
    private ArrayList<String> imageList;
    /**
     * Index to open at. It is 0 when the Intent has no "position" extra.
     */
    private int startPosition;

    /**
     * Can be started from any Context. If either extra key is renamed here but not in onCreate,
     * onCreate reads null for the list or 0 for the index.
     */
    public static void startImagePreviewActivity(Context context, ArrayList<String> imageList, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1011516091")) {
            ipChange.ipc$dispatch("-1011516091", new Object[]{context,imageList, position});
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("list", imageList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"816775167")) {
            ipChange.ipc$dispatch("816775167", new Object[]{this,savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Read before the adapter is built, because both the adapter and the counter depend on
        // this list.
        imageList = getIntent().getStringArrayListExtra("list");
        startPosition = getIntent().getIntExtra("position", 0);
        pageIndicator = (TextView)findViewById(R.id.txtIndicator);
        viewPager = (ViewPager)findViewById(R.id.imgPager);
        closeButton = (ImageView)findViewById(R.id.iv_close);
        // mContext is inherited, not declared here. The adapter uses it both to inflate pages and
        // to load bitmaps.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(mContext, imageList);
        viewPager.setAdapter(myPagerAdapter);
        // ViewPager raises a limit below 1 to 1, so one page on each side of the current one stays
        // instantiated.
        viewPager.setOffscreenPageLimit(0);
        // Set after the adapter so there is a page count to apply the index to. For example,
        // position 2 in a 5-image list opens the third page.
        viewPager.setCurrentItem(startPosition);
        closeButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;
            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"891104340")) {
                    ipChange.ipc$dispatch("891104340", new Object[]{this,v});
                    return;
                }
                finish();
            }
        });

        // Captured once, so the counter total does not follow later changes to imageList.
        final int sum = imageList.size();
        // The counter is 1-based: startPosition 0 with 4 images shows "1/4".
        pageIndicator.setText((startPosition + 1) + "/" + sum);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private static transient IpChange $ipChange;
            @Override
            public void onPageScrollStateChanged(int arg0) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-482464577")) {
                    ipChange.ipc$dispatch("-482464577", new Object[]{this,arg0});
                    return;
                }
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-164566946")) {
                    ipChange.ipc$dispatch("-164566946", new Object[]{this,arg0, arg1, arg2});
                }
            }

            @Override
            public void onPageSelected(int position) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-1171513654")) {
                    ipChange.ipc$dispatch("-1171513654", new Object[]{this,position});
                    return;
                }
                // position is 0-based, so selecting the last of 4 pages shows "4/4".
                pageIndicator.setText((position + 1) + "/" + sum);
            }
        });
        setStatusBar(getResources().getColor(R.color.black));
        StatusBarCompat.cancelLightStatusBar(this);
    }

    /**
     * Adapter that inflates one zoomable page per URL. The save action writes the bitmap of its
     * own page.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private static transient IpChange $ipChange;
        /**
         * The same list the activity passes in. getCount treats null as zero pages.
         */
        private List<String> imageUrls;
        private Context context;

        public MyPagerAdapter(Context context, List<String> imageUrls) {
            this.imageUrls = imageUrls;
            this.context = context;
        }

        @Override
        public int getCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"1939719382")) {
                return ((Integer) ipChange.ipc$dispatch("1939719382", new Object[]{this})).intValue();
            }
            // A null list yields 0 pages rather than an exception.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-1678123602")) {
                return ((Boolean) ipChange.ipc$dispatch("-1678123602", new Object[]{this,arg0, arg1})).booleanValue();
            }
            // instantiateItem's body returns the page view itself as the key, so an identity check
            // is enough to pair a view with its key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-901494849")) {
                return ipChange.ipc$dispatch("-901494849", new Object[]{this,container, position});
            }
            // Inflated with a null parent. It is only added to the container at the end, after its
            // listeners are wired.
            View inflate = View.inflate(context, R.layout.item_image_preview_view, null);
            final ImageView imageView = (ImageView)inflate.findViewById(R.id.image);
            final PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
            // A one-slot array lets the load callback store the bitmap where the long-press
            // handler, created in the same call, can read it. Each page gets its own slot, and it
            // stays null until onBitmapGenerate runs.
            final Bitmap[] pageBitmap = new Bitmap[1];
            // The bitmap arrives through the listener rather than as a return value. This method
            // goes on and adds the page without waiting for it.
            ImageLoader.getBitmap(context, imageUrls.get(position), new BitmapGenerateListener() {
                private static transient IpChange $ipChange;
                @Override
                public void onBitmapGenerate(Bitmap bitmap) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"2051202722")) {
                        ipChange.ipc$dispatch("2051202722", new Object[]{this,bitmap});
                        return;
                    }
                    pageBitmap[0] = bitmap;
                    imageView.setImageBitmap(bitmap);
                    // Called after the new bitmap is set, so the zoom attacher works with the
                    // image now shown.
                    mAttacher.update();
                }
            });
            mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                private static transient IpChange $ipChange;
                @Override
                public boolean onLongClick(View v) {
                   IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange,"-2642009")) {
                       return ((Boolean) ipChange.ipc$dispatch("-2642009", new Object[]{this,v})).booleanValue();
                    }
                    // A new dialog is built on every long press, and both of its buttons dismiss
                    // it.
                    final SaveDialog saveDialog = new SaveDialog(context);
                    saveDialog.register(new SaveDialog.OnClickItemListener() {
                        private static transient IpChange $ipChange;
                        @Override
                        public void onSave() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange,"-1351610715")) {
                                ipChange.ipc$dispatch("-1351610715", new Object[]{this});
                                return;
                            }
                            // Dismissed before saving. If the long press comes before the bitmap
                            // arrives, pageBitmap[0] is still null, and null is what gets passed
                            // to the save call.
                            saveDialog.dismiss();
                            // The pixels written are this page's bitmap. The URL is passed on, but
                            // the file is named after the save time.
                            ImageUtils.saveBitmapToFile(imageUrls.get(position),pageBitmap[0]);
                        }

                        @Override
                        public void onCancel() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange,"-1472338616")) {
                                ipChange.ipc$dispatch("-1472338616", new Object[]{this});
                                return;
                            }
                            saveDialog.dismiss();
                        }
                    });
                    saveDialog.show();
                    // Returning false leaves the long press unconsumed by this listener.
                    return false;
                }
            });
            // The inflated view doubles as the page key that isViewFromObject compares and
            // destroyItem removes.
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-916228737")) {
                ipChange.ipc$dispatch("-916228737", new Object[]{this,container, position, object});
                return;
            }
            // The cast holds because instantiateItem's body returns the inflated View as the key.
            container.removeView((View)object);
        }

    }
}
