/*
 * Declares a single callback that receives the clicked View.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.interfaces;

import android.view.View;

public interface OnBtnClickListener {
    /**
     * 按钮点击回调
     *
     * @param v 视图
     */
    public void onBtnClick(View v);
}
