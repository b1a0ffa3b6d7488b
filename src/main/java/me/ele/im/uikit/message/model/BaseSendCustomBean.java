/*
 * Serves as an abstract, Serializable base for outgoing custom message payloads, carrying an extra
 * string map and a list of target URLs. getJson serializes the whole object, subclass fields
 * included, with Gson. When extra has a non-empty "url", getJson adds a target for the current
 * user's role type to a temporary list and restores the original list once toJson returns. Each
 * accessor first checks AndroidInstantRuntime.support and may return the result of
 * change.ipc$dispatch instead.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.GsonUtils;

public abstract class BaseSendCustomBean implements Serializable {
    private transient static IpChange $ipChange;
    /**
     * Only the "url" key is read here; every key, "url" included, is serialized as part of the
     * map.
     */
    protected Map<String, String> extra;
    /**
     * Holds the targets set by the caller; getJson only swaps this field briefly and never keeps
     * its added entry.
     */
    protected List<MsgTargetUrl> targetUrls;

    public Map<String, String> getExtra() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1259739831")) {
            return (Map<String, String>) change.ipc$dispatch("-1259739831", new Object[]{this});
        }
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-163295131")) {
            change.ipc$dispatch("-163295131", new Object[]{this, extra});
            return;
        }

        this.extra = extra;
    }

    public List<MsgTargetUrl> getTargetUrls() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "516451382")) {
            return (List<MsgTargetUrl>) change.ipc$dispatch("516451382", new Object[]{this});
        }
        return targetUrls;
    }

    public void setTargetUrls(List<MsgTargetUrl> targetUrls) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-146657450")) {
            change.ipc$dispatch("-146657450", new Object[]{this, targetUrls});
            return;
        }

        this.targetUrls = targetUrls;
    }

    /**
     * With a non-empty extra "url", one more target is added to a copy of the list for
     * serializing only, so targetUrls is left as it was and repeated calls give the same output.
     */
    public String getJson() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-284265118")) {
            return (String) change.ipc$dispatch("-284265118", new Object[]{this});
        }

        String url;
        // Keeps the caller's reference so that the field can be restored after serializing.
        List<MsgTargetUrl> savedTargetUrls = targetUrls;
        Map<String, String> extra = getExtra();
        if (extra != null) {
            url = extra.get("url");
            if (!TextUtils.isEmpty(url)) {
                // A copy is used only when a URL must be added. Otherwise targetUrls
                // keeps its previous value, which may be null.
                targetUrls = savedTargetUrls == null
                        ? new ArrayList<MsgTargetUrl>() : new ArrayList<>(savedTargetUrls);
                EIMRoleModel.EIMRoleType type = EIMUserManager.INT().getCurrentRoleType();
                MsgTargetUrl targetUrl = new MsgTargetUrl(type.appType, url);
                targetUrls.add(targetUrl);
            }
        }

        // Gson uses the runtime class of this, so subclass fields are written too, and the static
        // transient $ipChange is left out.
        String json = GsonUtils.singleton().toJson(this);
        // Restores the original reference, even when it was null, so the added target is never
        // kept in the object.
        targetUrls = savedTargetUrls;
        return json;
    }

}
