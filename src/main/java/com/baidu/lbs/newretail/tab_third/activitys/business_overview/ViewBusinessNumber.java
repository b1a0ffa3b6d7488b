/*
 * A compound LinearLayout that inflates a layout of three titles and two levels of values into
 * itself, and exposes the inner views as public fields for callers to fill in. All three
 * constructors run init, which looks up each view once and hides l0.
 */
package com.baidu.lbs.newretail.tab_third.activitys.business_overview;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewBusinessNumber extends LinearLayout {
    Context context;
    public View l0;
    public TextView t1;
    public TextView t2;
    public TextView t3;
    public TextView l1T1;
    public TextView l1T2;
    public TextView l2T1;
    public TextView l2T2;
    public ViewBusinessNumber(Context context) {
        super(context);
        init(context);
    }

    public ViewBusinessNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewBusinessNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        this.context=context;
        // Because this view is passed as the root, the layout's content is attached to it,
        // rootView is this view, and each lookup searches its new children.
        View rootView=inflate(context, R.layout.business_overview_tabthird_item_three,this);
        l0=rootView.findViewById(R.id.view_hidden);
        t1= (TextView) rootView.findViewById(R.id.tv_title_one);
        t2= (TextView) rootView.findViewById(R.id.tv_title_two);
        t3= (TextView) rootView.findViewById(R.id.tv_title_three);
        l1T1= (TextView) rootView.findViewById(R.id.level_one_first);
        l1T2= (TextView) rootView.findViewById(R.id.level_one_second);
        l2T1= (TextView) rootView.findViewById(R.id.level_two_first);
        l2T2= (TextView) rootView.findViewById(R.id.level_two_second);
        // l0 starts out GONE, and callers can show it again through the public field.
        l0.setVisibility(GONE);
    }

}
