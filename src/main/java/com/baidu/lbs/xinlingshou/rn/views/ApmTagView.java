/*
 * A plain view that stores "valid_view" as its tag under the ViewToken.APM_VIEW_TOKEN key. The
 * three shorter constructors each chain to the four-argument one, which sets the tag after the
 * View constructor runs, so every construction path ends up tagged.
 */
package com.baidu.lbs.xinlingshou.rn.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.monitor.procedure.ViewToken;

public class ApmTagView extends View {

    public ApmTagView(Context context) {
        this(context, null);
    }

    public ApmTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApmTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ApmTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTag(ViewToken.APM_VIEW_TOKEN, "valid_view");
    }
}
