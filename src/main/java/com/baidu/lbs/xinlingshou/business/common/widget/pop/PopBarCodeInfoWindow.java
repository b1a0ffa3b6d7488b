/*
 * Shows a full-width scan-help popup at the bottom of the screen, with its wording switched
 * between a goods mode and an order mode. The constructor inflates the layout and builds the
 * PopupWindow at once, so show, isShowing and dismiss all act on that one window. The same content
 * views are reused between shows. Tapping either the background view or the OK button closes it.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 弹框-扫码
 */
public class PopBarCodeInfoWindow {

    private Context context;
    private View anchorView;
    /**
     * Inflated once in createWindow and kept. Text and visibility set by one show call carry over
     * to the next unless that call overwrites them.
     */
    private View contentView;
    /**
     * Background area of the content; a tap on it dismisses the popup just as the OK button does.
     */
    private View callUpcBgView;
    private TextView okButton;
    private PopupWindow popupWindow;
    /**
     * Shared by both clickable views. Each branch only dismisses, so tapping the background or OK
     * has the same effect.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == callUpcBgView){
                dismiss();
            }else if (v == okButton){
                dismiss();
            }
        }
    };

    public PopBarCodeInfoWindow(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        init();
    }

    /**
     * 区分商品的各种扫码口
     * @param type  0  商品扫码
     *              1   订单扫码
     */
    public void show(int type) {
        try {
            if (contentView != null) {
                // Type 0 re-shows the code-only row that type 1 hides, so switching back works.
                // Any other type keeps the previous wording but still shows the window.
                if (type == 0) {
                    ((TextView) contentView.findViewById(R.id.tv_code_only)).setText(R.string.commodity_code_only);
                    ((TextView) contentView.findViewById(R.id.tv_bar_code)).setText(R.string.commodity_bar_code);
                    ((TextView) contentView.findViewById(R.id.tv_code_only)).setVisibility(View.VISIBLE);
                    ((ImageView) contentView.findViewById(R.id.iv_code_only)).setVisibility(View.VISIBLE);
                }else if (type == 1) {
                    ((TextView) contentView.findViewById(R.id.tv_bar_code)).setText(R.string.order_code);
                    ((TextView) contentView.findViewById(R.id.tv_code_only)).setVisibility(View.GONE);
                    ((ImageView) contentView.findViewById(R.id.iv_code_only)).setVisibility(View.GONE);
                }
            }
            // Gravity.BOTTOM with zero offsets puts the popup at the bottom edge of the window
            // holding anchorView. Any exception while showing is caught and dropped, so the caller
            // gets no sign it failed.
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
        }
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    private void init() {
        createWindow();
    }

    private void createWindow() {
        // Full screen width, with the height taken from the inflated content.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent1)));
        // Focusable together with outside-touchable and a background lets a touch outside the
        // popup, or the Back key, close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        contentView = View.inflate(context, R.layout.pop_bar_code_info_window, null);
        popupWindow.setContentView(contentView);

        // Both ids must exist in the layout. If either lookup returns null, the setOnClickListener
        // calls below throw during construction.
        callUpcBgView = contentView.findViewById(R.id.call_upc_bg);
        okButton = (TextView) contentView.findViewById(R.id.tv_pop_ok);

        okButton.setOnClickListener(clickListener);
        callUpcBgView.setOnClickListener(clickListener);
    }

    public void dismiss() {
        try {
            // Any exception from dismiss is caught and ignored.
            popupWindow.dismiss();
        } catch (Exception e) {
        }
    }

}
