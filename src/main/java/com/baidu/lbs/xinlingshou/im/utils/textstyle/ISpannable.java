package com.baidu.lbs.xinlingshou.im.utils.textstyle;

import android.content.Context;
import android.text.SpannableString;

/**
 * 设置span的接口
 *
 */
public interface ISpannable {

    /**
     * 通过context获取spannablestring
     * @param context
     * @return
     */
    SpannableString makeSpannableString(Context context);


}
