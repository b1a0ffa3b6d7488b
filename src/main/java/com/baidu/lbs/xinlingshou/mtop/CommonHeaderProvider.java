/*
 * Builds the common header map attached to an mtop request. It covers device identity (cuid,
 * model, brand, OS version, ABI), fixed source tags, the security ttid and an x-bx-version value.
 * Headers that depend on state come next: a registration ID when Orange reports it enabled and
 * valid, and an environment isolation tag when the stored environment code is not 2. Two specific
 * API names get extra headers. A fresh HashMap is built on each call, so no header state is shared
 * between requests.
 */
package com.baidu.lbs.xinlingshou.mtop;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.utils.CommonParamUtil;
import com.baidu.lbs.xinlingshou.utils.CpuUtils;
import com.baidu.lbs.xinlingshou.utils.TtidUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.mtop.header.IMtopHeaderProvider;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.taobao.accs.utl.OrangeAdapter;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopRequest;

public class CommonHeaderProvider implements IMtopHeaderProvider {
    @Override
    public Map<String, String> getHeaders(MtopRequest request) {
        Map<String, String> params = new HashMap<>();
        // A failure to read the CUID is only printed; the map then lacks a cuid entry, but the
        // remaining headers are still built.
        try {
            params.put("cuid", CommonParamUtil.getCUID(AppUtils.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("platform", DeviceUtils.getDeviceModel());
        params.put("brand", Build.BRAND);
        params.put("osVer", DeviceUtils.getSysVersion());
        params.put("from", "android");
        params.put("channel", "mobile");
        params.put("abi", CpuUtils.getRuntimeAbi());
        params.put("ttid", TtidUtil.getTtid4Security());
        // x-bx-version
        String bxVersion = "6.7.250903";
        // Any exception from the SecurityGuard lookup leaves the fallback in place rather than
        // aborting header building.
        try {
            String fcVersion = SecurityGuardManager.getInstance(AppUtils.getApplicationContext())
                    .getInterface(IFCComponent.class).getFCPluginVersion();
            if (!TextUtils.isEmpty(fcVersion)) {
                bxVersion = fcVersion;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("x-bx-version", bxVersion);

        if (OrangeAdapter.isRegIdSwitchEnableAndValid(AppUtils.getApplicationContext())) {
            params.put("x-regid", OrangeAdapter.getRegId(AppUtils.getApplicationContext()));
        }
        // MtopEnvUtil.switchEnvironment stores its code under this key, and the online switch is
        // used for 2. An unset key also reads as 2, so x-biz-info is added only when a code other
        // than 2 was stored.
        if (SettingsManager.getInstance().getInt("myEnvironmentType", 2) != 2) {
            String isolate = SharedPrefManager.getInstance().getString("isolate", "");
            String aenvv;
            // With no stored isolate value the header is still sent as the bare key with an empty
            // value, mc-sys-aenv=.
            if (!TextUtils.isEmpty(isolate)) {
                aenvv = "mc-sys-aenv=" + isolate;
            } else {
                aenvv = "mc-sys-aenv=";
            }
            params.put("x-biz-info", aenvv);
        }

        // Only the image diagnosis API gets the platform marker, plus the role switch manager's
        // outer cookie as a token when that cookie is non-empty.
        if ("mtop.ele.newretail.standardproduct.imageDiagnose".equals(request.getApiName())) {
            params.put("x-ele-platform", "eb");

            String token = RoleSwitchManager.getInstance().getOuterCookie();
            if (!TextUtils.isEmpty(token)) {
                params.put("x-ele-eb-token", token);
            }
        }
        //配送通道：FROM_EBAI_SYNC代表是从e百同步过来的配送待办
        if ("mtop.tc.delivery.operation.app.task.query.page.newretail".equals(request.getApiName())) {
            params.put("USER_SOURCE", "FROM_EBAI_SYNC");
        }
        return params;
    }
}
