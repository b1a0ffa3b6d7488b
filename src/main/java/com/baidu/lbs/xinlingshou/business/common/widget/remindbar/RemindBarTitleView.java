/*
 * Shows the collapsed reminder bar: one message's title and optional subtitle on the left, and on
 * the right either an expand count when more messages wait or the single-message actions. Every
 * constructor stores the context and inflates view_remind_bar_title into this view, and setData
 * then fills the views from one message. The adapter's title row uses the same layout with the
 * other half shown.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.remindbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.YellowPrompt;

public class RemindBarTitleView extends LinearLayout {

    private Context context;
    private View rootView;
    private LinearLayout packUpLayout;
    private RelativeLayout unfoldLayout;
    /**
     * Public so callers can reach these text views directly; setData changes mTitle, mSubTitle,
     * mNum and mIgnore but leaves mHandle as it is.
     */
    public TextView mTitle;
    private ImageView arrowView;
    public TextView mSubTitle;
    public TextView mNum;
    public TextView mIgnore;
    public TextView mHandle;
    private LinearLayout moreRightLayout;
    private LinearLayout singleRightLayout;

    public RemindBarTitleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RemindBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RemindBarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    private void init(){
        // Passing this as the root attaches the layout as children of this view. Every lookup
        // below assumes the id exists in it.
        rootView = inflate(context, R.layout.view_remind_bar_title, this);
        packUpLayout = rootView.findViewById(R.id.ll_packUp);
        unfoldLayout = rootView.findViewById(R.id.ll_unfold);
        mTitle = rootView.findViewById(R.id.tv_left_top_title);
        arrowView = rootView.findViewById(R.id.iv_left_top_arrow);
        mSubTitle = rootView.findViewById(R.id.tv_left_subTitle);
        mNum = rootView.findViewById(R.id.tx_more_right_number);
        mIgnore = rootView.findViewById(R.id.tx_single_right_ignore);
        mHandle = rootView.findViewById(R.id.tx_single_right_handle);
        moreRightLayout = rootView.findViewById(R.id.rl_more_right);
        singleRightLayout = rootView.findViewById(R.id.rl_single_right);

    }
    public void setData(int laterLength, YellowPrompt.MsgListBean bean) {
        // The pack-up half shows the collapsed bar, and the unfold half is the one the adapter's
        // title row uses.
        packUpLayout.setVisibility(View.VISIBLE);
        unfoldLayout.setVisibility(View.GONE);

        // An empty message shows a single space rather than blank text.
        mTitle.setText(TextUtils.isEmpty(bean.getMsg())? " " : bean.getMsg());
        if(TextUtils.isEmpty(bean.getSubMsg())){
            mSubTitle.setVisibility(View.GONE);
        }else {
            mSubTitle.setVisibility(View.VISIBLE);
            mSubTitle.setText(bean.getSubMsg());
        }

        if (laterLength > 1){  // 当还有超过一条新消息时；显示展开旋钮
            // For example, laterLength 3 shows the expand layout and arrow with "展开 (3)".
            moreRightLayout.setVisibility(VISIBLE);
            singleRightLayout.setVisibility(GONE);
            arrowView.setVisibility(VISIBLE);
            mNum.setText("展开 ("+ laterLength +")");
        }else {
            // A laterLength of 1 or less shows the single-message actions. mNum keeps any text
            // from an earlier call.
            moreRightLayout.setVisibility(GONE);
            arrowView.setVisibility(GONE);
            singleRightLayout.setVisibility(VISIBLE);

            // 该条消息是否可忽略
            boolean canIgnore = bean.getCanIgnore() == 1 ? true : false;
            // Only getCanIgnore equal to 1 shows the ignore button. The handle button's visibility
            // is not changed here.
            mIgnore.setVisibility(canIgnore? VISIBLE : GONE);
        }


    }
}
