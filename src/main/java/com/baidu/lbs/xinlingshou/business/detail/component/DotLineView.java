/*
 * Draws a full-width divider 2 dp tall. The view sets its own background drawable and layout
 * params, then inflates the dotted line layout into itself. All three constructors share initView.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;

public class DotLineView extends RelativeLayout {

    private Context mContext;

    public DotLineView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DotLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_mid));

        // The height is 2 dp converted to pixels by DisplayUtils.dip2px and is used for this
        // view's own layout params.
        int height = DisplayUtils.dip2px(2);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(params);

        LayoutInflater.from(mContext).inflate(R.layout.view_dot_liine, this);
    }
}
