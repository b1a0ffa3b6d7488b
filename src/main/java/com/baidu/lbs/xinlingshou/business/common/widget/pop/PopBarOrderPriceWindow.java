/*
 * Shows a full-width order-price explanation popup at the bottom of the anchor's window. It is
 * built like the scan-help popup: the constructor inflates a fixed layout and creates the
 * PopupWindow once. show only displays it and changes no content. The background view or the OK
 * button dismisses it.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 弹框-订单价格说明
 */
public class PopBarOrderPriceWindow {

    private Context context;
    private View anchorView;
    private View contentView;
    private View callUpcBgView;
    private TextView okButton;
    private PopupWindow popupWindow;
    /**
     * Both click targets lead to dismiss, so the background and OK behave alike.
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

    public PopBarOrderPriceWindow(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        init();
    }


    public void show() {
        try {
            // Bottom of the anchor's window with no offset. An exception here is swallowed, so a
            // failed show is silent.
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
        // Full width, with height from the content. Focusable and outside-touchable with a
        // background let an outside touch or Back close it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent1)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        contentView = View.inflate(context, R.layout.pop_order_price_info_window, null);
        popupWindow.setContentView(contentView);

        // The price layout must also contain call_upc_bg and tv_pop_ok. Otherwise the listener
        // setup below fails while the constructor runs.
        callUpcBgView = contentView.findViewById(R.id.call_upc_bg);
        okButton = (TextView) contentView.findViewById(R.id.tv_pop_ok);

        okButton.setOnClickListener(clickListener);
        callUpcBgView.setOnClickListener(clickListener);
    }

    public void dismiss() {
        try {
            // Exceptions from dismiss are caught and discarded.
            popupWindow.dismiss();
        } catch (Exception e) {
        }
    }

}
