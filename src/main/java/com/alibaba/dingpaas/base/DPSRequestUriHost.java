/*
 * Serializable value object that names a request address by scene, URI type, host and domain. Both
 * constructors start scene at SCENE_BACKUP_ADDRESS and type at REQUEST_URI_UDP, and the
 * four-argument constructor replaces them only with non-null arguments. Host and domain have no
 * default and may stay null. Getters and toString defer to the $ipChange hook when it supports
 * their key.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public final class DPSRequestUriHost implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -1405508321877208981L;
    public DPSRequestScene scene;
    public DPSRequestUriType type;
    public String host;
    public String domain;

    public DPSRequestUriHost(DPSRequestScene scene, DPSRequestUriType type, String host, String domain) {
        // Defaults are written first so that a null argument falls back to them; for example,
        // passing scene null and type REQUEST_URI_UDP leaves scene at SCENE_BACKUP_ADDRESS.
        this.scene = DPSRequestScene.SCENE_BACKUP_ADDRESS;
        this.type = DPSRequestUriType.REQUEST_URI_UDP;
        if (scene != null) {
            this.scene = scene;
        }

        if (type != null) {
            this.type = type;
        }

        // Host and domain are stored as given, null included, with no validation.
        this.host = host;
        this.domain = domain;
    }

    /**
     * Leaves host and domain null, which toString then prints as "null".
     */
    public DPSRequestUriHost() {
        this.scene = DPSRequestScene.SCENE_BACKUP_ADDRESS;
        this.type = DPSRequestUriType.REQUEST_URI_UDP;
    }

    public DPSRequestScene getScene() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-915111153") ? (DPSRequestScene)change.ipc$dispatch("-915111153", new Object[]{this}) : this.scene;
    }

    public DPSRequestUriType getType() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "1266202967") ? (DPSRequestUriType)change.ipc$dispatch("1266202967", new Object[]{this}) : this.type;
    }

    public String getHost() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-868778981") ? (String)change.ipc$dispatch("-868778981", new Object[]{this}) : this.host;
    }

    public String getDomain() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "2033986359") ? (String)change.ipc$dispatch("2033986359", new Object[]{this}) : this.domain;
    }

    public String toString() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "335713605") ? (String)change.ipc$dispatch("335713605", new Object[]{this}) : "DPSRequestUriHost{scene=" + this.scene + ",type=" + this.type + ",host=" + this.host + ",domain=" + this.domain + "}";
    }
}
