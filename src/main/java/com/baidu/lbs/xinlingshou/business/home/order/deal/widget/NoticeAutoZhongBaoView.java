/*
 * A LinearLayout that only inflates the notice_auto_zhongbao layout into itself. Each constructor
 * stores the context and then inflates; the class holds no data or behaviour beyond that.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;

public class NoticeAutoZhongBaoView extends LinearLayout {

    private Context context;

    private void initView() {
        // Relies on context being assigned first, which each constructor does before calling this.
        inflate(context, R.layout.notice_auto_zhongbao, this);
    }

    public NoticeAutoZhongBaoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NoticeAutoZhongBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NoticeAutoZhongBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

}
