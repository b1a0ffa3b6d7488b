/*
 * WindVane camera embed view that keeps all of WebCameraEmbedView's preview and capture behaviour
 * and only reports alsccamera as its view type, matching the name it is registered under in
 * EContainerXLayer.init.
 */
package me.ele.econtainerx.layer.camera;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AlasCameraEmbedView extends WebCameraEmbedView {
    private static transient IpChange $ipChange;
    public static final String TYPE = "alsccamera";

    @Override
    protected String getViewType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1962141017")) {
            return (String) ipChange.ipc$dispatch("-1962141017", new Object[]{this});
        }
        return "alsccamera";
    }
}
