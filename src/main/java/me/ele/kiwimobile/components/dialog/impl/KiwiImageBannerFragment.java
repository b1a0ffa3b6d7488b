/*
 * A dialog fragment that inflates a data-bound layout holding a banner image and a close button,
 * and hands image loading and banner clicks to a listener supplied from outside. The listener is
 * only read while the custom view is built, so it has to be set before that happens. The close
 * button dismisses the dialog, and turning cancelable off leaves it as the only way out.
 */
package me.ele.kiwimobile.components.dialog.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.baidu.lbs.xinlingshou.R;

import me.ele.kiwimobile.components.dialog.KiwiBaseDialogFragment;
import me.ele.kiwimobile.databinding.KiwiImageBannerFragmentBinding;

public class KiwiImageBannerFragment extends KiwiBaseDialogFragment {

    Context mCtx;
    ImageView imgBanner;
    ImageView closeBtn;
    ILoadImageListner loadListener;

    public KiwiImageBannerFragment() {
    }

    public KiwiImageBannerFragment(Context ctx) {
        this.mCtx = ctx;
    }

    @Override
    protected int getCustomViewRes() {
        return R.layout.kiwi_image_banner_fragment;
    }

    @Override
    public void processCustomView(ViewGroup container) {
        // Without a container or context there is nothing to inflate into, so the fragment
        // dismisses itself and tolerates lost state instead of failing.
        if (container == null || container.getContext() == null) {
            this.dismissAllowingStateLoss();
            return;
        }

        // Passing true for attachToParent adds the inflated view straight into container.
        KiwiImageBannerFragmentBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(container.getContext()),
                getCustomViewRes(),
            container, // parent
            true // attachToParent
        );

        imgBanner = binding.imgBanner;
        closeBtn = binding.imgClose;

        // With no listener set at this point, the banner gets no image and no click handler, and a
        // listener set later does not change this view.
        if(imgBanner != null && loadListener != null) {
            loadListener.loadBannerImg(imgBanner);

            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadListener.clickBannerImg();
                }
            });
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Back presses and outside touches no longer close the dialog, leaving the close button as
        // the only exit.
        setCancelable(false);
    }


    @Override
    public int getTheme() {
        return R.style.kiwiBaseDialogTransparent_Light;
    }

    /**
     * This stays null until processCustomView has run.
     */
    public ImageView getImgBanner() {
        return imgBanner;
    }

    /**
     * 外部需要处理的时候设置监听，加载图片
     * 点击事件
     */
    public void setLoadImageListener(ILoadImageListner loadListener) {
        // Call this before the view is built, because processCustomView reads it only once.
        this.loadListener = loadListener;
    }

    public interface ILoadImageListner{
        void loadBannerImg(ImageView imageView);
        void clickBannerImg();
    }

    @Override
    public boolean useDataBinding() {
        return true;
    }

}
