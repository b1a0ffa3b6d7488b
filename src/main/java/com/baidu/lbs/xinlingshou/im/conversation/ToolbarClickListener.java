package com.baidu.lbs.xinlingshou.im.conversation;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import me.ele.im.lmagex.utils.CommonActionUtils;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.bean.ShortCutBeanType4;
import me.ele.im.uikit.shortcut.EIMShortCutClickListener;

/**
 * 工具栏快捷入口点击监听器
 * <p>
 * type2 入口点击交由 CommonActionUtils.doExtensionAction() 处理。
 * <p>
 * 参考：@see me.ele.im.lmagex.utils.CommonActionUtils
 */
public class ToolbarClickListener implements EIMShortCutClickListener {

    private static final String TAG = "ToolbarClickListener";

    /**
     * 处理扩展工具栏点击事件
     *
     * @param context 上下文 - 需为 BaseIMActivity，否则只打印错误日志
     * @param type    入口标识
     */
    @Override
    public void onClickType2(Context context, String type) {
        try {
            // The action handler needs a BaseIMActivity. Any other context, including null, is
            // only logged and nothing runs.
            if (context instanceof BaseIMActivity) {
                CommonActionUtils.doExtensionAction((BaseIMActivity) context, type);
            } else {
                Log.e(TAG, "Context is not BaseIMActivity: " + (context != null ? context.getClass().getName() : "null"));
            }
        } catch (Exception e) {
            // Exceptions from the action are caught and logged, so they never reach the shortcut
            // bar's caller.
            Log.e(TAG, "Error handling toolbar click", e);
        }
    }

    /**
     * type4 点击不做处理
     *
     * @param context  上下文
     * @param info     入口数据
     * @param loadInfo 额外参数
     */
    @Override
    public void onClickType4(Context context, ShortCutBeanType4 info, HashMap<String, Object> loadInfo) {
    }
}
