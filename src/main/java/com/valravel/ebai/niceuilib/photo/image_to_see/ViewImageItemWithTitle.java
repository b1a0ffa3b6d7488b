/*
 * A RelativeLayout that shows one thumbnail in its inflated ImageView. Glide loads the URL into
 * it, centre-cropped, with no disk or memory cache and a default drawable as placeholder and error
 * image. The thumbnail can be resized to a square given in dp. When big display is on, a tap opens
 * a NiceDialog holding a ViewPager over the whole list, starting at the tapped position, with a
 * title and an "n/total" indicator that follow page changes. The dialog field is shared by the
 * back button, the dismiss listener that clears it, and showBigImage, which reuses it while it is
 * set.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

import java.util.List;

public class ViewImageItemWithTitle extends RelativeLayout {

    /**
     * Kept for inflation, Glide and the display density used in setImageSize.
     */
    private Context context;
    private ImageView itemImage;
    private NiceForBigImageViewPager viewPager;
    private AdapterImageViewPagerWithTitle pagerAdapter;
    private TextView titleView;
    private ImageView backButton;
    private TextView indicator;
    private NiceDialog dialog;

    public ViewImageItemWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewImageItemWithTitle(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewImageItemWithTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Attaches the layout to this view, so itemImage is a child here; every constructor calls
     * this, so itemImage is set before setData runs.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.photo_image_item_with_title, this, true);
        itemImage = (ImageView) findViewById(R.id.item_image_tosee);
    }


    /**
     * position must be a valid index into list, because a tap passes both on to showBigImage,
     * which calls list.get(position).
     */
    public void setData(final String imageUrl, final int position, final List<BeanImageWithTitle> list
            , boolean hasDelete, int imageWidth, boolean isBigShow) {
        setImageSize(imageWidth);
        // The listener is only set when isBigShow is true. Otherwise a listener set by an earlier
        // call is cleared.
        if (isBigShow) {
            itemImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImage(list, position);
                }
            });
        } else {
            itemImage.setOnClickListener(null);
        }
        // With both caches skipped, every setData fetches the URL again; the placeholder shows
        // until the load ends and the error drawable replaces it on failure.
        Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.photo_icon_defult)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.photo_icon_defult)
                .centerCrop()
                .into(itemImage);
    }


    /**
     * 设置图片尺寸
     *
     * @param imageWidth 图片边长(dp)，为 0 时不修改
     */
    private void setImageSize(int imageWidth) {
        if (imageWidth != 0) {
            // Converts dp to pixels, rounding by adding 0.5 before the cast: 45dp at density 1.5
            // gives 67.5 + 0.5 = 68.0, so 68px for both width and height.
            LayoutParams lpl = new LayoutParams((int) (imageWidth * context.getResources().getDisplayMetrics().density + 0.5f)
                    , (int) (imageWidth * context.getResources().getDisplayMetrics().density + 0.5f));
            itemImage.setLayoutParams(lpl);
        }
    }

    /**
     * Each call inflates a fresh layout and rebinds titleView, indicator, viewPager and backButton
     * to it; list must be non-empty with position in range, or list.get throws.
     */
    private void showBigImage(final List<BeanImageWithTitle> list, int position) {

        View view = View.inflate(context, R.layout.photo_for_big_image_with_title, null);
        titleView = view.findViewById(R.id.item_title);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewpager);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener sets dialog to null, so a tap after dismissal must not call
                // dismiss on it.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ViewHolder t = new ViewHolder(view);
        NiceDialogBuilder builder = NiceDialog.newDialog(context);
        builder.setPriority(100)
                .setContentHolder(t)
                .setMargin(0, 0, 0, 0)
                .setPadding(0, 0, 0, 0)
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog niceDialog) {
                        // Clearing the field makes the next showBigImage build a new dialog
                        // instead of reusing this one.
                        dialog = null;
                    }
                })
                .setGravity(Gravity.CENTER);
        // A dialog is built only when none is held.
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.show();
        pagerAdapter = new AdapterImageViewPagerWithTitle(context, list);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        // The page listener is attached only afterwards, so it gets no callback for this jump, and
        // the title and indicator below are set by hand.
        viewPager.setCurrentItem(position);
        titleView.setText(list.get(position).getTitle());
        // Indicator is one-based: position 2 in a list of 5 shows "3/5".
        indicator.setText((position + 1) + "/" + list.size());

        // setOnPageChangeListener keeps a single listener, so it replaces the one from an earlier
        // showBigImage on this pager.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This position is the selected page, which shadows the method parameter; each
                // page change recomputes title and indicator from it.
                titleView.setText(list.get(position).getTitle());
                indicator.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
