/*
 * A small popup menu with a complaint entry and a clear entry. Tapping an entry reports its type
 * constant to the registered listener and then dismisses the popup. The constructor builds the
 * popup, loads both icons and measures the complaint entry's width. show uses that width and a 10
 * dp vertical gap to place the popup as a drop-down shifted left of its anchor. show and hide
 * swallow any exception.
 */
package me.ele.im.limoo.ai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;

import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.internal.Utils;

public class MenuMoreView {
    /**
     * Type codes passed to onItemClick.onClick so the listener can tell which entry was tapped.
     */
    static int TYPE_COMPLAINT = 1;
    static int TYPE_CLEAR = 2;

    private final PopupWindow popupWindow;
    private final int yOffset;
    private final int xOffset;
    private MenuMoreView.onItemClick mOnClick;
    private EIMImageLoaderAdapter mImageLoader;

    public void setOnClickListener(MenuMoreView.onItemClick onClick) {
        this.mOnClick = onClick;
    }

    MenuMoreView(Context context) {
        popupWindow = new PopupWindow(context);
        popupWindow.setAnimationStyle(0);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ai_menu_bg));
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        mImageLoader = (EIMImageLoaderAdapter) context.getSystemService("me.ele.im.service.IMAGE_LOADER");

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.im_ai_popup_menu, null);
        View vComplaint = contentView.findViewById(R.id.v_complaint);
        ImageView imgComplaint = (ImageView) contentView.findViewById(R.id.img_complaint);
        mImageLoader.loadImage("https://gw.alicdn.com/imgextra/i2/O1CN01oiTlel1yrVdm91VMb_!!6000000006632-2-tps-36-36.png", imgComplaint, new EIMImageLoaderAdapter.Quality(36, 36), 1);
        vComplaint.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    // The listener is called before hide, so it still runs while the popup is
                    // showing.
                    mOnClick.onClick(v.getContext(), TYPE_COMPLAINT);
                }
                MenuMoreView.this.hide();
            }
        });

        ImageView imgClear = (ImageView) contentView.findViewById(R.id.img_ai_clear);
        View vClear = contentView.findViewById(R.id.v_ai_clear);
        mImageLoader.loadImage("https://gw.alicdn.com/imgextra/i4/O1CN01NYpIqj1oaQiCW3V13_!!6000000005241-2-tps-36-36.png", imgClear, new EIMImageLoaderAdapter.Quality(36, 36), 1);
        vClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnClick != null) {
                    mOnClick.onClick(v.getContext(), TYPE_CLEAR);
                }
                MenuMoreView.this.hide();
            }
        });
        // An UNSPECIFIED spec with size 0 lets the entry report its natural size unconstrained.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // vComplaint.measure 初始化 width,  getMeasureWidth 才可以获取到正确的值
        vComplaint.measure(measureSpec, measureSpec);
        // The horizontal offset is the complaint entry's measured width in pixels, fixed at
        // construction.
        xOffset = vComplaint.getMeasuredWidth();
        popupWindow.setContentView(contentView);
        // The vertical gap is 10 dp converted to pixels for this context's density.
        yOffset = Utils.dp2px(context, 10);
    }

    public interface onItemClick {
        void onClick(Context context, int type);
    }

    void show(View anchor) {
        try {
            //magicxOffset :vComplaint 宽度的1.5倍
            int magicxOffset = (int) (xOffset * 1.5);
            popupWindow.showAsDropDown(anchor, magicxOffset * -1, yOffset);
        } catch (Exception e) {
        }
    }

    void hide() {
        try {
            // Dismiss errors are ignored, so hide never throws.
            popupWindow.dismiss();
        } catch (Exception e) {
        }
    }

    boolean isShowing() {
        return popupWindow.isShowing();
    }
}
