/*
 * A RelativeLayout that inflates photo_image_item and shows one image, with an edit button that
 * may be hidden. Each setData or setRectangleData overload sizes the image in dp and sets the edit
 * button's visibility. It then loads the image with Glide, with the disk cache and the memory
 * cache both off, and sends edit taps to the listener given to register. The BeanImageItemParams
 * overloads can also make a tap on the image call showBigImage. That opens a full-screen
 * NiceDialog with a ViewPager over the whole image list and an "n/total" page indicator. register
 * must be called before the edit button is tapped, because every edit handler calls
 * clickItemListener without a null check.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.List;

public class ViewImageItem extends RelativeLayout {
    private static transient IpChange $ipChange;
    private ImageView backButton;
    /**
     * Set only by register and read at tap time by every edit-button handler, so it may be
     * registered before or after a setData call.
     */
    private OnClickItemListener clickItemListener;
    private Context context;
    /**
     * Non-null from create until the dismiss listener clears it; showBigImage reuses it while it
     * is still set.
     */
    private NiceDialog dialog;
    private ImageView editView;
    private ImageView imageView;
    /**
     * indicatorText, mViewPager and backButton are reassigned from a freshly inflated layout on
     * each showBigImage call.
     */
    private TextView indicatorText;
    private AdapterImageViewPager mAdapter;
    private NiceForBigImageViewPager mViewPager;

    /**
     * Callback for taps on the edit button.
     */
    public interface OnClickItemListener {
        void onClickCustomItem();
    }

    /**
     * Each constructor stores the context and calls initViews, so imageView and editView exist
     * before any setter reads them.
     */
    public ViewImageItem(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ViewImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ViewImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1508414468")) {
            ipChange.ipc$dispatch("1508414468", new Object[]{this});
            return;
        }
        // Passing attachToRoot true adds the inflated views as children of this view, which lets
        // findViewById on this view find them.
        LayoutInflater.from(this.context).inflate(R.layout.photo_image_item, this, true);
        this.imageView = (ImageView) findViewById(R.id.item_image_tosee);
        this.editView = (ImageView) findViewById(R.id.item_edit_view);
    }

    /**
     * widthDp and heightDp are the image's size in dp. canEdit shows the edit button; canSeeBig
     * is not read.
     */
    public void setRectangleData(int drawableId, int widthDp, int heightDp, boolean canEdit, boolean canSeeBig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1968454086")) {
            ipChange.ipc$dispatch("1968454086", new Object[]{this, drawableId, widthDp, heightDp, canEdit, canSeeBig});
            return;
        }
        if (canEdit) {
            this.editView.setVisibility(View.VISIBLE);
        } else {
            this.editView.setVisibility(View.GONE);
        }
        // Converts dp to pixels, and adding 0.5 before the int cast rounds to the nearest pixel,
        // for example 33 dp at density 1.5 gives 49.5 + 0.5 = 50 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((float) widthDp) * this.context.getResources().getDisplayMetrics().density + 0.5f), (int) (((float) heightDp) * this.context.getResources().getDisplayMetrics().density + 0.5f));
        layoutParams.gravity = 13;
        this.imageView.setLayoutParams(layoutParams);
        // Caching is off on disk and in memory, so every call decodes the resource again;
        // photo_icon_defult shows while it loads and if it fails.
        Glide.with(this.context).load(Integer.valueOf(drawableId)).centerCrop().error(R.drawable.photo_icon_defult).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.photo_icon_defult).into(this.imageView);
        this.editView.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1509375592")) {
                    ipChange.ipc$dispatch("-1509375592", new Object[]{this, view});
                    return;
                }
                // Throws NullPointerException if register has not been called before the tap.
                ViewImageItem.this.clickItemListener.onClickCustomItem();
            }
        });
    }

    /**
     * canEdit shows the edit button, and imageSize is the square size in dp (0 keeps the layout's
     * size). canSeeBig is not read.
     */
    public void setData(int drawableId, boolean canEdit, int imageSize, boolean canSeeBig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-384675860")) {
            ipChange.ipc$dispatch("-384675860", new Object[]{this, drawableId, canEdit, imageSize, canSeeBig});
            return;
        }
        if (canEdit) {
            this.editView.setVisibility(View.VISIBLE);
        } else {
            this.editView.setVisibility(View.GONE);
        }
        // An imageSize of 0 keeps whatever size the layout already gives the image.
        setImageSize(imageSize);
        Glide.with(this.context).load(Integer.valueOf(drawableId)).error(R.drawable.photo_icon_defult).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.photo_icon_defult).centerCrop().into(this.imageView);
        this.editView.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "775487863")) {
                    ipChange.ipc$dispatch("775487863", new Object[]{this, view});
                    return;
                }
                ViewImageItem.this.clickItemListener.onClickCustomItem();
            }
        });
    }

    /**
     * Takes the edit flag, the square size, the see-big flag, the list and the position from
     * getParams(), and the URL to load from getBeanImageCanAdd().getThumbnail_url().
     */
    public void setData(BeanImageItemParams beanImageItemParams) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1621171692")) {
            ipChange.ipc$dispatch("1621171692", new Object[]{this, beanImageItemParams});
            return;
        }
        if (beanImageItemParams.getParams().isCanEdit()) {
            this.editView.setVisibility(View.VISIBLE);
        } else {
            this.editView.setVisibility(View.GONE);
        }
        setImageSize(beanImageItemParams.getParams().getImageSize());
        // When canSeeBig is false nothing clears the image's click listener, so one set by
        // setOnMyClickListener or by an earlier bind stays in place.
        if (beanImageItemParams.getParams().isCanSeeBig()) {
            this.imageView.setOnClickListener(new View.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1234615978")) {
                        ipChange.ipc$dispatch("-1234615978", new Object[]{this, view});
                        return;
                    }
                    // The list and position are read when the tap happens, not at bind time, so
                    // changes made to the params object in between are seen.
                    ViewImageItem.this.showBigImage(beanImageItemParams.getParams().getList(), beanImageItemParams.getParams().getPosition());
                }
            });
        }
        Glide.with(this.context).load(beanImageItemParams.getBeanImageCanAdd().getThumbnail_url()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.photo_icon_defult).placeholder(R.drawable.photo_icon_defult).centerCrop().into(this.imageView);
        this.editView.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1050247477")) {
                    ipChange.ipc$dispatch("1050247477", new Object[]{this, view});
                    return;
                }
                ViewImageItem.this.clickItemListener.onClickCustomItem();
            }
        });
    }

    /**
     * Same flow as setData(BeanImageItemParams), but width and height come separately from
     * beanForRectangleParams, and so do the placeholder and error images.
     */
    public void setRectangleData(BeanImageItemParams beanImageItemParams, BeanForRectangleParams beanForRectangleParams) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-936793677")) {
            ipChange.ipc$dispatch("-936793677", new Object[]{this, beanImageItemParams, beanForRectangleParams});
            return;
        }
        if (beanImageItemParams.getParams().isCanEdit()) {
            this.editView.setVisibility(View.VISIBLE);
        } else {
            this.editView.setVisibility(View.GONE);
        }
        // The same dp-to-pixel rounding as setImageSize, applied to width and height on their own.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((float) beanForRectangleParams.getWidth()) * this.context.getResources().getDisplayMetrics().density + 0.5f), (int) (((float) beanForRectangleParams.getHeight()) * this.context.getResources().getDisplayMetrics().density + 0.5f));
        layoutParams.gravity = 13;
        this.imageView.setLayoutParams(layoutParams);
        if (beanImageItemParams.getParams().isCanSeeBig()) {
            this.imageView.setOnClickListener(new View.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-959856364")) {
                        ipChange.ipc$dispatch("-959856364", new Object[]{this, view});
                        return;
                    }
                    ViewImageItem.this.showBigImage(beanImageItemParams.getParams().getList(), beanImageItemParams.getParams().getPosition());
                }
            });
        }
        // getImageResouseForHoler is used both while loading and on failure, in place of
        // photo_icon_defult.
        Glide.with(this.context).load(beanImageItemParams.getBeanImageCanAdd().getThumbnail_url()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(beanForRectangleParams.getImageResouseForHoler()).placeholder(beanForRectangleParams.getImageResouseForHoler()).centerCrop().into(this.imageView);
        this.editView.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1325007091")) {
                    ipChange.ipc$dispatch("1325007091", new Object[]{this, view});
                    return;
                }
                ViewImageItem.this.clickItemListener.onClickCustomItem();
            }
        });
    }

    /**
     * list must not be empty, because its last element decides the page count. startPosition is the 0-based
     * page to open.
     */
    private void showBigImage(List<BeanImageCanAdd> list, int startPosition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1799230562")) {
            ipChange.ipc$dispatch("-1799230562", new Object[]{this, list, startPosition});
            return;
        }
        // A new layout with no parent is inflated on each call, and the fields below are pointed
        // at its views.
        View inflate = View.inflate(this.context, R.layout.photo_for_big_image, null);
        this.indicatorText = (TextView) inflate.findViewById(R.id.indicator_i);
        this.mViewPager = (NiceForBigImageViewPager) inflate.findViewById(R.id.viewpager);
        this.backButton = (ImageView) inflate.findViewById(R.id.btn_back);
        ViewHolder viewHolder = new ViewHolder(inflate);
        NiceDialogBuilder builder = NiceDialog.newDialog(this.context);
        // Zero padding and margin with center gravity give a full-area dialog; the dismiss
        // listener clears dialog so the next call builds a fresh one.
        builder.setPriority(100).setContentHolder(viewHolder).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setCancelable(true).setOnDismissListener(new OnDismissListener() {
            private transient IpChange $ipChange;

            @Override
            public void onDismiss(NiceDialog niceDialog) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-665868057")) {
                    ipChange.ipc$dispatch("-665868057", new Object[]{this, niceDialog});
                    return;
                }
                ViewImageItem.this.dialog = null;
            }
        }).setGravity(Gravity.CENTER);
        // A new dialog is built only when none is held; while one is still held, that same dialog
        // is shown again and this call's viewHolder is not used in a dialog.
        if (this.dialog == null) {
            this.dialog = builder.create();
        }
        this.dialog.show();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1599766705")) {
                    ipChange.ipc$dispatch("1599766705", new Object[]{this, view});
                } else {
                    // The null check covers a tap that arrives after onDismiss has already cleared
                    // the field.
                    if (ViewImageItem.this.dialog != null) {
                        ViewImageItem.this.dialog.dismiss();
                    }
                }
            }
        });
        this.mAdapter = null;
        this.mAdapter = new AdapterImageViewPager(this.context, list);
        this.mViewPager.setAdapter(this.mAdapter);
        // ViewPager treats a limit below 1 as 1, so one page on each side is still kept.
        this.mViewPager.setOffscreenPageLimit(0);
        // Set after setAdapter so the pager has its pages when the start position is applied.
        this.mViewPager.setCurrentItem(startPosition);
        // The trailing "add" item is not counted as an image
        int size = !list.get(list.size() - 1).isLastForAdd() ? list.size() : list.size() - 1;
        TextView textView = this.indicatorText;
        StringBuilder sb = new StringBuilder();
        sb.append(startPosition + 1);
        sb.append("/");
        sb.append(size);
        textView.setText(sb.toString());
        final int pageCount = size;
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            private transient IpChange $ipChange;

            @Override
            public void onPageScrollStateChanged(int state) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1845077822")) {
                    ipChange.ipc$dispatch("-1845077822", new Object[]{this, state});
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1535457439")) {
                    ipChange.ipc$dispatch("-1535457439", new Object[]{this, position, positionOffset, positionOffsetPixels});
                }
            }

            // Rewrites the indicator for the newly selected page, for example position 2 with
            // pageCount 3 shows "3/3".
            @Override
            public void onPageSelected(int position) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1146610317")) {
                    ipChange.ipc$dispatch("1146610317", new Object[]{this, position});
                    return;
                }
                TextView indicator = ViewImageItem.this.indicatorText;
                StringBuilder sb = new StringBuilder();
                sb.append(position + 1);
                sb.append("/");
                sb.append(pageCount);
                indicator.setText(sb.toString());
            }
        };
        // setOnPageChangeListener holds a single listener and replaces one set earlier through
        // this method.
        this.mViewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * sizeDp is a size in dp applied to both width and height. A value of 0 leaves the current layout
     * params unchanged.
     */
    private void setImageSize(int sizeDp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "484544060")) {
            ipChange.ipc$dispatch("484544060", new Object[]{this, sizeDp});
        } else if (sizeDp != 0) {
            // For example, 75 dp at density 1.5 gives 112.5 + 0.5, which truncates to 113 px for
            // both sides.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((float) sizeDp) * this.context.getResources().getDisplayMetrics().density + 0.5f), (int) (((float) sizeDp) * this.context.getResources().getDisplayMetrics().density + 0.5f));
            layoutParams.gravity = 13;
            this.imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shares the image's click listener with the see-big handler, so whichever of the two is set
     * last wins.
     */
    public void setOnMyClickListener(View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-937923756")) {
            ipChange.ipc$dispatch("-937923756", new Object[]{this, onClickListener});
            return;
        }
        this.imageView.setOnClickListener(onClickListener);
    }

    /**
     * Holds one listener only, and a later call replaces it for every edit handler already bound.
     */
    public void register(OnClickItemListener onClickItemListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-260265548")) {
            ipChange.ipc$dispatch("-260265548", new Object[]{this, onClickItemListener});
            return;
        }
        this.clickItemListener = onClickItemListener;
    }
}
