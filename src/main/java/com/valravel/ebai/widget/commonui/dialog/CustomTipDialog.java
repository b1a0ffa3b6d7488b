/*
 * Wraps an Android Dialog built from a fixed layout with a title, an OK text view and a container
 * frame that starts out holding an inflated edit layout. The constructor runs init, so all views
 * exist before any getter or setter is called. show and dismiss check isShowing first and swallow
 * exceptions. Taps on OK go through one replaceable listener, which by default just dismisses the
 * dialog.
 */
package com.valravel.ebai.widget.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class CustomTipDialog {

    private android.app.Dialog mDialog = null;
    private TextView mTitleView;
    private TextView mOkView;
    private FrameLayout mContainerView;
    private EditText mEditText;//dialog_default_edit里面放了一个edittext

    /**
     * Default OK action only dismisses. setOkClickListener replaces it, so a custom listener must
     * call dismiss itself if the dialog should close.
     */
    private android.content.DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismiss();
        }
    };

    protected Context mContext;

    public CustomTipDialog(Context context) {
        mContext = context;
        // init must run here because every getter and setter reads the fields it assigns, and none
        // of them check for null.
        init();
    }
    
    /**
     * 展示 dialog
     */
    public void show() {

        if(!mDialog.isShowing()) {
            try {
                // Any exception from show is printed and dropped, so callers get no signal of
                // failure.
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 隐藏 dialog
     */
    public void dismiss() {
        if(mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取确定按钮
     */
    public TextView getOkView(){
        return mOkView;
    }

    /**
     * Null is ignored and the current content stays. Otherwise everything in the container is
     * replaced, including the default edit layout, and getEditText keeps returning the earlier
     * EditText.
     */
    public void setContent(View view){
        if(view == null){
            return;
        }
        mContainerView.removeAllViews();
        mContainerView.addView(view);
    }

    public EditText getEditText(){
        return mEditText;
    }

    public Dialog getDialog(){
        return mDialog;
    }
    
    /**
     * 设置监听事件
     */
    public void setOkClickListener(android.content.DialogInterface.OnClickListener listener) {
        // A null listener is ignored, so the current one stays (initially the dismissing default).
        if(listener != null) {
            mOnClickListener = listener;
        }
    }


    public void setTitleText(int textResid) {
        // Setting a title also forces the title view visible.
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(textResid);
    }

    public void setTitleText(String text) {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(text);
    }

    private void init() {
        mDialog = new android.app.Dialog(mContext, R.style.dialog);
        mDialog.setContentView(R.layout.dialog_tip_custom);
        mDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);

        // 初始化成员变量
        mTitleView = (TextView) mDialog.findViewById(R.id.title);
        mOkView = (TextView) mDialog.findViewById(R.id.ok);
        // The click reads mOnClickListener when it fires, so a listener set after init still takes
        // effect. The which argument is always 0.
        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickListener != null) {
                    mOnClickListener.onClick(mDialog, 0);
                }
            }
        });
        // Inflated with no parent, then added to the container. The EditText is looked up inside
        // this inflated view, not through the dialog.
        View dialogView = View.inflate(mContext, R.layout.dialog_default_edit, null);
        mContainerView = (FrameLayout) mDialog.findViewById(R.id.custom_view);
        mContainerView.addView(dialogView);
        mEditText = (EditText)dialogView.findViewById(R.id.suggestion_et);
    }


}
