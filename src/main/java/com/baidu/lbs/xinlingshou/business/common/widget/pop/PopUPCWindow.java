/*
 * Shows a full-width barcode scan-help popup whose label and picture switch between two types
 * before display. Like the other popups, its constructor inflates the layout and creates the
 * PopupWindow once. show(type) rewrites the reused content views and then displays them at the
 * bottom of the anchor's window. The background view or the OK button closes it.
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
public class PopUPCWindow {

    private Context context;
    private View anchorView;
    private View contentView;
    private View callUpcBgView;
    private TextView okButton;
    private PopupWindow popupWindow;
    /**
     * Both the background view and OK route here, and either one dismisses the popup.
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

    public PopUPCWindow(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        init();
    }

    public void show(int type){
        try {
            if (contentView != null) {
                // Type 0 sets the simplified barcode text with the plain picture, and type 1 sets
                // the full text with the coded picture. Other values keep whatever the last call
                // set, or the layout defaults on the first show.
                if(type==0){
                    ((TextView) contentView.findViewById(R.id.tv_bar_code)).setText(R.string.bar_code_simplify);
                    ((ImageView) contentView.findViewById(R.id.iv_pic)).setImageResource(R.drawable.icon_pop_upc);
                }else if(type==1){
                    ((TextView) contentView.findViewById(R.id.tv_bar_code)).setText(R.string.bar_code);
                    ((ImageView) contentView.findViewById(R.id.iv_pic)).setImageResource(R.drawable.icon_pop_upc_code);
                }
            }
            // Shown at the bottom of anchorView's window with zero offsets. Any exception is
            // caught and dropped.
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
        // Matches parent width and wraps content height. Focusable plus outside-touchable with a
        // background means outside taps or Back close it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent1)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        contentView = View.inflate(context, R.layout.pop_upc_window, null);
        popupWindow.setContentView(contentView);

        // Both views must be present in pop_upc_window, since the listener calls below use them
        // right away.
        callUpcBgView = contentView.findViewById(R.id.call_upc_bg);
        okButton = (TextView) contentView.findViewById(R.id.tv_pop_ok);

        okButton.setOnClickListener(clickListener);
        callUpcBgView.setOnClickListener(clickListener);
    }

    public void dismiss() {
        // Exceptions from dismiss are swallowed.
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
        }
    }

}
