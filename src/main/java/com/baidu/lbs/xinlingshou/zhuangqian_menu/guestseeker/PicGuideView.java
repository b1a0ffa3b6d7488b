package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One page of the picture guide: its picture, title and subtitle, and a button that closes the
 * guide.
 */
public class PicGuideView extends LinearLayout {
    private final ImageView mPic;
    private final TextView mTitle;
    private final TextView mSubtitle;
    private final Button mDismiss;

    public PicGuideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        mPic = new ImageView(context);
        mTitle = new TextView(context);
        mSubtitle = new TextView(context);
        mDismiss = new Button(context);
        mDismiss.setText("我知道了");
        addView(mPic);
        addView(mTitle);
        addView(mSubtitle);
        addView(mDismiss);
    }

    public void setPic(int resId) {
        if (resId != 0) {
            mPic.setImageResource(resId);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        mSubtitle.setText(subtitle);
    }

    public void hideTitle() {
        mTitle.setVisibility(GONE);
    }

    public void hideSubtitle() {
        mSubtitle.setVisibility(GONE);
    }

    public void setDismissListener(OnClickListener listener) {
        mDismiss.setOnClickListener(listener);
    }

    public void removeDismissListener() {
        mDismiss.setOnClickListener(null);
    }
}
