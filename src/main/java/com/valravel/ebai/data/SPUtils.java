package com.valravel.ebai.data;

import android.content.Context;

/** The data package's name for the named preferences file that com.baidu.lbs.util.SPUtils keeps. */
public class SPUtils extends com.baidu.lbs.util.SPUtils {

    public SPUtils(Context context, String spName) {
        super(context, spName);
    }
}
