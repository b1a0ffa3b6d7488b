/*
 * Builds a tip dialog that sits at the bottom of the screen, with a title, a content text and a
 * confirm button that closes it. The constructor inflates the layout and creates the NiceDialog
 * once. Callers then set text through setTitle, setContent or setType, or style the views returned
 * by the getters, and call show. show first closes any copy already on screen, so repeated calls
 * never stack two dialogs. Cancelling the dialog calls dialogCancel, which does nothing here, so a
 * subclass can override it.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

public class SimpleTipPopWindow {
    public Context mContext;

    private TextView mTvTitle;
    private View mTitleLine;
    private TextView mTvContent;
    private View mLine;
    private TextView mBtnConfirm;

    public NiceDialog dialog;

    public SimpleTipPopWindow(Context context) {
        mContext = context;
        init();
    }

    private void init() {

        View view = View.inflate(mContext, R.layout.popwindow_commission, null);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTitleLine = view.findViewById(R.id.view_title_line);
        mTvContent = view.findViewById(R.id.tv_content);
        mLine = view.findViewById(R.id.view);
        mBtnConfirm = view.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The pull-up animation is attached to the inflated content view, not to the dialog
        // window.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_pull_up);
        view.setAnimation(animation);

        // The dialog is cancelable, has a transparent background and no padding, and sits at the
        // bottom. Cancelling it goes through the listener to dialogCancel. Closing it with the
        // confirm button calls dismiss instead.
        dialog = NiceDialog.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(NiceDialog dialog) {
                        dialogCancel(dialog);
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();

    }
    /**
     * Shows the order's commission brief description as the content text. If the order has no
     * commission info, or the description is null, the content is left as it was. orderInfo itself
     * must not be null, because it is dereferenced before any check.
     */
    public void setType(boolean isOrderDetail, OrderInfo orderInfo){
        if (orderInfo.extract_commission == null || orderInfo.extract_commission.brief_desc == null){
            return ;
        }
        mTvContent.setText(orderInfo.extract_commission.brief_desc);
    }


    /**
     * Makes the title visible on every call, whatever visibility the layout gave it.
     */
    public void setTitle(String popTitle) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(popTitle);
    }

    public TextView getTitle() {
        return mTvTitle;
    }

    public View getTitleLine() {
        return mTitleLine;
    }

    public TextView getContent() {
        return mTvContent;
    }

    public View getLine() {
        return mLine;
    }

    public TextView getBtn() {
        return mBtnConfirm;
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void show() {
        // Closing first means calling show while the dialog is already on screen just shows it
        // again, not a second time.
        dismiss();
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Empty hook that is reached only when the dialog is cancelled, not when it is dismissed.
     */
    public void dialogCancel(NiceDialog dialog) {

    }
}
