/*
 * Builds the pieces each login request needs: a full URL from the configured protocol, host and
 * port; query params made of business custom arguments; and body params made of device and
 * configuration fields. Device values are computed once when the class loads. Configuration and
 * custom arguments are read from PassManager on every call.
 */
package com.valravel.ebai.login.net;

import com.valravel.ebai.login.controller.PassManager;
import com.valravel.ebai.login.model.CustomArgModel;
import com.baidu.lbs.comwmlib.net.RequestParams;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

public class ParamsBuilder {

    /**
     * Computed once when the class loads and reused for every request. mAv joins the version name
     * and version code with a comma.
     */
    private static final String mOs = DeviceUtils.getOsVersion();
    private static final String mSv = "1.4.9";
    private static final String mAv = AppUtils.getVersionName() + "," + AppUtils.getVersionCode();
    private static final String mModel = DeviceUtils.getDeviceModel();
    private static final String mScreen = DisplayUtils.getScreen();

    /**
     * 构建完整请求URL
     */
    public static String buildUrl(String path) {
        // Joins protocol, "://", host, ":", port and the path exactly as given. The port is always
        // included, each path must start with "/", and the trailing "?" of PATH_GETCAPTCHA is
        // kept. Configuration is read per call, so changes apply to the next URL.
        return new StringBuilder(PassManager.getInstance().getConfiguration().getProtocol()).append("://")
                .append(PassManager.getInstance().getConfiguration().getHost()).append(":")
                .append(PassManager.getInstance().getConfiguration().getPort()).append(path).toString();
    }

    /**
     * 构建QueryParams参数，包含业务自定义参数
     */
    public static RequestParams buildQueryParams() {
        RequestParams params = new RequestParams();

        // Read on each call, so changes in PassManager reach the next request. A null list adds
        // nothing.
        List<CustomArgModel> customArgList = PassManager.getInstance().getCustomArgs();
        if (customArgList != null) {
            for (CustomArgModel model : customArgList) {
                params.put(model.getKey(), model.getValue());
            }
        }
        return params;
    }

    /**
     * 构建通用Params参数
     */
    public static RequestParams buildCommonParams() {
        RequestParams params = new RequestParams();

        // cuid, platform and channel are read from the configuration on each call, unlike the
        // cached device fields below.
        params.put("cuid", PassManager.getInstance().getConfiguration().getCuid());
        params.put("platform", PassManager.getInstance().getConfiguration().getPlatform());
        params.put("channel", PassManager.getInstance().getConfiguration().getChannel());

        params.put("os", mOs);
        params.put("sv", mSv);
        params.put("av", mAv);
        params.put("model", mModel);
        params.put("screen", mScreen);

        return params;
    }
}
