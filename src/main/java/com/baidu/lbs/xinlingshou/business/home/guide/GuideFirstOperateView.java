/*
 * Shows a guide panel inflated from a layout. Its only behavior is passing clicks on the order-tab
 * button to an optional callback. The callback is read at click time, so it can be set after
 * construction; clicks before that do nothing.
 */
package com.baidu.lbs.xinlingshou.business.home.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;

public class GuideFirstOperateView extends LinearLayout{

    private Context mContext;

    public GuideFirstOperateView(Context context, int type) {
        super(context);
        mContext = context;
        this.init();
    }

    public GuideFirstOperateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.init();
    }

    private void init(){
        // With this as the root, inflate attaches the layout and returns this view itself, so the
        // cast holds and the lookup searches the attached children.
        LinearLayout view = (LinearLayout) inflate(mContext, R.layout.view_guide_first_operate_three, this);
        view.findViewById(R.id.bt_click_order_tab).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOpenCallBack != null) {
                    onOpenCallBack.onClickOrderTabKnow();
                }
            }
        });
    }
    /**
     * 外部自定义事件的回调
     */
    public interface OnCallBack {
        void onClickOrderTabKnow();
    }
    /**
     * May stay null; the click listener checks it before calling.
     */
    private OnCallBack onOpenCallBack;
    public void setOnCallBack(OnCallBack onopenCallBack){
        this.onOpenCallBack = onopenCallBack;
    }
}
