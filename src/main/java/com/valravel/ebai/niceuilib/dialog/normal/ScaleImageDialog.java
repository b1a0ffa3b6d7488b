/*
 * Shows a swipeable gallery of images inside a NiceDialog, opened at a chosen index, with an
 * "n/total" indicator and a back button that dismisses it. showScaleImageDialog wraps the inflated
 * photo_for_big_image layout in a ViewHolder, builds and shows the dialog, then gives the
 * ViewPager a MyPagerAdapter over the list of image addresses. Each page loads its bitmap through
 * ImageLoader into an ImageView driven by a PhotoViewAttacher. A long press opens a SaveDialog
 * that hands the loaded bitmap to ImageUtils. The class keeps one lazily created instance and no
 * other state, so every call builds a fresh dialog, and each method or callback first lets
 * AndroidInstantRuntime route the call to ipChange.ipc$dispatch.
 */
package com.valravel.ebai.niceuilib.dialog.normal;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.image.BitmapGenerateListener;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.image_to_see.PhotoViewAttacher;
import com.valravel.ebai.niceuilib.photo.take_photo.SaveDialog;

import java.util.List;

public class ScaleImageDialog {
    private static transient IpChange $ipChange;

    private static ScaleImageDialog instance;


    private ScaleImageDialog() {

    }

    public static ScaleImageDialog getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2068383500")) {
            return (ScaleImageDialog) ipChange.ipc$dispatch("2068383500", new Object[0]);
        }
        // Double-checked creation under the class lock; the second null test stops two threads
        // that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ScaleImageDialog.class) {
                if (instance == null) {
                    instance = new ScaleImageDialog();
                }
            }
        }
        return instance;
    }

    /**
     * address holds the image paths in page order, and itemPosition is the zero-based page to open
     * first.
     */
    public void showScaleImageDialog(final Context context, final List<String> address, int itemPosition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2010031208")) {
            ipChange.ipc$dispatch("-2010031208", new Object[]{this, context, address, new Integer(itemPosition)});
            return;
        }

        View view = View.inflate(context, R.layout.photo_for_big_image, null);

        final TextView indicator = view.findViewById(R.id.indicator_i);

        ViewPager viepager = view.findViewById(R.id.viewpager);

        ImageView btnBack = view.findViewById(R.id.btn_back);
        //自定义显示的内容
        final ViewHolder viewHolder = new ViewHolder(view);
        final NiceDialogBuilder builder = NiceDialog.newDialog(context);
        builder.setContentHolder(viewHolder)
                .setPadding(0, 0, 0, 0)
                .setMargin(0, 0, 0, 0)
                .setCancelable(true)
                .setGravity(Gravity.CENTER);
        final NiceDialog dialog = builder.create();
        dialog.show();

        // The click handler captures the dialog built above, which is why that local is final;
        // pressing back dismisses that same instance.
        btnBack.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1903349736")) {
                    ipChange2.ipc$dispatch("1903349736", new Object[]{this, v});
                } else {
                    dialog.dismiss();
                }
            }
        });

        MyPagerAdapter adapter = new MyPagerAdapter(context, address);
        viepager.setAdapter(adapter);
        viepager.setOffscreenPageLimit(0);
        // Called after setAdapter because ViewPager ignores setCurrentItem while it has no adapter
        // or no pages.
        viepager.setCurrentItem(itemPosition);

        final int sum = address.size();
        // The page listener is registered only afterwards, so the first label is written here;
        // indices are zero-based, so opening itemPosition 2 of 5 images shows "3/5".
        indicator.setText((itemPosition + 1) + "/" + sum);

        // Only onPageSelected does work, relabelling the indicator with the same one-based
        // formula; the two scroll callbacks do nothing beyond the runtime check.
        viepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private transient IpChange $ipChange;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1601360310")) {
                    ipChange2.ipc$dispatch("-1601360310", new Object[]{this, new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)});
                }
            }

            @Override
            public void onPageSelected(int position) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-998707274")) {
                    ipChange2.ipc$dispatch("-998707274", new Object[]{this, new Integer(position)});
                } else {
                    indicator.setText((position + 1) + "/" + sum);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1835284821")) {
                    ipChange2.ipc$dispatch("-1835284821", new Object[]{this, new Integer(state)});
                }
            }
        });
    }


    /**
     * Supplies one page per image path. Each time the ViewPager asks for a page, it creates a
     * fresh view, a PhotoViewAttacher and a bitmap load, and it removes the view again when the
     * pager destroys that page.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private transient IpChange $ipChange;
        private List<String> imagePaths;
        private Context context;

        public MyPagerAdapter(Context context, List<String> path) {
            this.imagePaths = path;
            this.context = context;
        }

        @Override
        public int getCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1766667458")) {
                return ((Integer) ipChange.ipc$dispatch("1766667458", new Object[]{this})).intValue();
            }
            // A null path list yields zero pages rather than an exception.
            return imagePaths != null ? imagePaths.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1541528915")) {
                return ipChange.ipc$dispatch("1541528915", new Object[]{this, container, new Integer(position)});
            }
            View inflate = View.inflate(context, R.layout.photo_for_big_image_item, null);
            final ImageView iv = inflate.findViewById(R.id.image_for_big);

            final PhotoViewAttacher mAttacher = new PhotoViewAttacher(iv);
            // A one-element array gives the anonymous callbacks below a shared, writable slot,
            // since captured locals must be effectively final: the loader callback writes the
            // bitmap and the save action reads it.
            final Bitmap[] pageBitmap = new Bitmap[1];

            // The bitmap arrives through this callback rather than as a return value; until it
            // does, pageBitmap[0] stays null, so a save started earlier passes null on to
            // ImageUtils.
            ImageLoader.getBitmap(context, imagePaths.get(position), new BitmapGenerateListener() {
                private transient IpChange $ipChange;

                @Override
                public void onBitmapGenerate(Bitmap bitmap) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-2115172554")) {
                        ipChange2.ipc$dispatch("-2115172554", new Object[]{this, bitmap});
                        return;
                    }
                    pageBitmap[0] = bitmap;
                    iv.setImageBitmap(bitmap);
                    // Called after setImageBitmap so the attacher is refreshed for the newly set
                    // image.
                    mAttacher.update();
                }
            });

            mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                private transient IpChange $ipChange;

                @Override
                public boolean onLongClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "1718688659")) {
                        return ((Boolean) ipChange2.ipc$dispatch("1718688659", new Object[]{this, v})).booleanValue();
                    }
                    // Each long press creates a new SaveDialog. Its save action dismisses that
                    // dialog first, then passes this page's image path and its loaded bitmap to
                    // ImageUtils.saveBitmapToFile; cancel only dismisses it.
                    final SaveDialog saveDialog = new SaveDialog(context);
                    saveDialog.register(new SaveDialog.OnClickItemListener() {
                        private transient IpChange $ipChange;

                        @Override
                        public void onSave() {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-150785135")) {
                                ipChange3.ipc$dispatch("-150785135", new Object[]{this});
                                return;
                            }
                            saveDialog.dismiss();
                            ImageUtils.saveBitmapToFile(imagePaths.get(position), pageBitmap[0]);
                        }

                        @Override
                        public void onCancel() {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "1469808436")) {
                                ipChange3.ipc$dispatch("1469808436", new Object[]{this});
                            } else {
                                saveDialog.dismiss();
                            }
                        }
                    });
                    saveDialog.show();
                    return false;
                }
            });
            // The inflated page is added to the pager's container and also returned as the page's
            // key object.
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1745086571")) {
                ipChange.ipc$dispatch("1745086571", new Object[]{this, container, new Integer(position), object});
                return;
            }
            // The key is the page view itself, so it can be cast back and removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1732861250")) {
                return ((Boolean) ipChange.ipc$dispatch("1732861250", new Object[]{this, view, object})).booleanValue();
            }
            // Identity comparison matches because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }
    }
}
