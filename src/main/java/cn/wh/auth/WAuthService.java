package cn.wh.auth;

import android.app.Activity;

import cn.wh.auth.bean.WParams;

/**
 * @desc 该接口服务,用于实现实名认证的主要操作
 *
 */
public class WAuthService extends WAuth {

    /**
     * WAuth Service构造器，构造实例
     * @param activity 当前的Activity
     * @param params Service必需的参数，具体见WParams类
     */
    public WAuthService(Activity activity, WParams params) {
        // Both arguments go to WAuth unchanged.
        super(activity, params);
    }

    /**
     * @desc 发起认证操作
     * 验证信息通过 onCallBack 回调返回给接入方
     */
    @Override
    public void getAuthResult(OnCallBack onCallBack) {
        super.getAuthResult(onCallBack);
    }

    /**
     * @desc 获取sdk的版本
     * @return 版本号
     */
    public static String getVersion() {
        // Hard-coded constant, not read from build or package metadata.
        return "1.0";
    }

}
