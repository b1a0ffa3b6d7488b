/*
 * Shows a simple tip popup with a title, a content text and a close label that dismisses the popup
 * when tapped. The views are found in createContentView, so the setters work only after that has
 * run. setContentGravity lets callers align the content text, for example with Gravity.LEFT for
 * longer messages.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 提醒
 */
public class PopWindowTip extends BasePopWindow {
    /**
     * 标题
     */
    private TextView mTvTitle;

    /**
     * 内容
     */
    private TextView mTvContent;

    /**
     * 关闭
     */
    private TextView mTvClose;

    public PopWindowTip(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(mContext, R.layout.view_popwindow_tip, null);

        mTvTitle = view.findViewById(2131363856);
        mTvContent = view.findViewById(2131362235);
        mTvClose = view.findViewById(2131362183);

        mTvClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Takes Gravity constants, which may be combined with bitwise OR.
     */
    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }

    public void setClose(String close) {
        mTvClose.setText(close);
    }
}
