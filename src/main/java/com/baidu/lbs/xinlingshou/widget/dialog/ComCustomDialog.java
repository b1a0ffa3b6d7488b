/*
 * Provides a confirm-style dialog whose title, content and two button labels come from a message
 * bean set before showing. The layout is inflated and its views are found in onCreate, which the
 * platform runs on the first show. That is why show calls refreshView only after super.show has
 * created the views. Both buttons go through replaceable listeners whose defaults only close the
 * dialog, and the setters return the dialog so calls can be chained. Touching outside the dialog
 * does not close it.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.valravel.ebai.util.DisplayUtils;

public class ComCustomDialog extends Dialog{
    private Context mContext;

    private LinearLayout reachll;

    private TextView leftTextView;//取消的按钮

    private TextView rightTexView;//确定的按钮

    private TextView titleView;//顶部标题

    private TextView contentView;//顶部内容

    private boolean isClose = false;
    private LoopMo.MessageBean mBean;

    public ComCustomDialog(Context context) {
        super(context,R.style.customDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_com,null));
        initView();
        initListener();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        // The width is the screen width minus 60 dp. For example, if 60 dp converts to 180 px, a
        // 1080 px wide screen gives 900 px.
        dialogParams.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60);
        getWindow().setAttributes(dialogParams);
    }

    private void initView() {
        reachll = (LinearLayout)findViewById(R.id.ll_dialog_custom);
        leftTextView = (TextView)findViewById(R.id.tv_dialog_custom_bottom_left);
        rightTexView = (TextView)findViewById(R.id.tv_dialog_custom_bottom_right);
        titleView = (TextView)findViewById(R.id.tv_dialog_custom_top_title);
        contentView = (TextView)findViewById(R.id.tv_dialog_custom_top_content);
    }

    /**
     * Default OK action. Once setOkClickListener replaces it, the dialog closes on OK only if the
     * new listener dismisses it.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    private void initListener(){
        // Reads the field at tap time, so a listener set after onCreate still takes effect.
        rightTexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnOkClickListener != null){
                    mOnOkClickListener.onClick(v);
                }

            }
        });
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCancelClickListener != null){
                    mOnCancelClickListener.onClick(v);
                }
            }
        });



    }

    private void refreshView(){
        // Without a bean, the views keep the texts they were inflated with.
        if(mBean == null){return;}
        // An empty or null label hides its button, and nothing here makes a hidden button visible
        // again on a later show.
        if(TextUtils.isEmpty(mBean.getLeftDesc())){
            leftTextView.setVisibility(View.GONE);
        }else{
            leftTextView.setText(mBean.getLeftDesc());
        }

        if(TextUtils.isEmpty(mBean.getRightDesc())){
            rightTexView.setVisibility(View.GONE);
        }else{
            rightTexView.setText(mBean.getRightDesc());
        }

        titleView.setText(mBean.getTitle());
        // Empty content leaves the content view's existing text in place.
        if(!TextUtils.isEmpty(mBean.getContent())){
            contentView.setText(mBean.getContent());
        }

    }


    @Override
    public void show() {
        if (!isShowing()){
            try{
                super.show();
                // Any exception from showing or refreshing is printed and swallowed, so the caller
                // is not told about a failed show.
                refreshView();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes effect at the next show, since only show calls refreshView.
     */
    public ComCustomDialog setBean(LoopMo.MessageBean bean){
        mBean = bean;
        return this;
    }

    public ComCustomDialog setOkClickListener(View.OnClickListener listener) {
        // A null listener is ignored and the current action is kept.
        if (null != listener) {
            this.mOnOkClickListener = listener;
        }


        return ComCustomDialog.this;
    }

    public ComCustomDialog setCancelClickListener(View.OnClickListener listener) {
        if (null != listener) {
            this.mOnCancelClickListener = listener;
        }

        return ComCustomDialog.this;
    }


}
