// Stand-in for the code-scan kit's device ids: utdid from the device-id kit, oaid as handed to initScanSdk, a client id kept in the kit's settings.
package com.alipay.scansdk.comm;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.scansdk.ScanSdkService;
import com.ut.device.UTDevice;

import java.util.UUID;

public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** Made once and kept, so one install always sends the same id. */
    public synchronized String getClientId() {
        String clientId = SDKSettingsConfig.get("client_id");
        if (TextUtils.isEmpty(clientId)) {
            clientId = UUID.randomUUID().toString();
            SDKSettingsConfig.save("client_id", clientId);
        }
        return clientId;
    }

    public String getUTDID() {
        Context context = HostApplication.getInstance().getApplicationContext();
        return context == null ? "" : UTDevice.getUtdid(context);
    }

    public String getOAID() {
        return ScanSdkService.getInstance().getOaid();
    }
}
