/*
 * Holds the display data of a custom card message and works out which link to open for the current
 * user. The data is a title, subtitle, icon, icon quality, background colour, ext string and
 * extras map. getTargetUrl uses the newer dispatch list whenever it is non-empty and hands the
 * work to getTargetUrl2. Otherwise it scans the role-only targetUrls list. Both methods return
 * null when the client config or the current role is missing.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;

public class CustomMessage extends Message {

    protected String title;
    protected String subTitle;
    protected String icon;
    protected List<MsgTargetUrl2> urlDispatchModels;
    protected List<MsgTargetUrl> targetUrls;
    protected String bgColor;
    protected String ext;
    /**
     * getExtra never returns null, but when this is unset it hands back a new empty map on each
     * call, so entries put into that map are lost; use setExtra to keep values.
     */
    protected Map<String, String> extra;

    EIMImageLoaderAdapter.Quality iconQuality;

    /**
     * Package-private, so only code in this package or subclasses can build one; the type code is
     * passed straight to Message.
     */
    CustomMessage(MemberInfo memberInfo, EIMMessage message, int type) {
        super(memberInfo, message, type);
    }

    public Map<String, String> getExtra() {
        return extra == null ? new HashMap<>() : extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconQuality(EIMImageLoaderAdapter.Quality quality) {
        this.iconQuality = quality;
    }

    public List<MsgTargetUrl> getTargetUrls() {
        return targetUrls;
    }

    public void setTargetUrls(List<MsgTargetUrl> targetUrls) {
        this.targetUrls = targetUrls;
    }

    public List<MsgTargetUrl2> getUrlDispatchModels() {
        return urlDispatchModels;
    }

    public void setUrlDispatchModels(List<MsgTargetUrl2> urlDispatchModels) {
        this.urlDispatchModels = urlDispatchModels;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public EIMImageLoaderAdapter.Quality getIconQuality() {
        return iconQuality;
    }

    /**
     * Order of checks: no client config gives null. A non-empty dispatch list gives whatever
     * getTargetUrl2 returns, even null, with no fallback to targetUrls. Otherwise the first
     * targetUrls entry whose role equals the current role's appType wins; e.g. if only the second
     * of three entries matches, its URL is returned.
     */
    public String getTargetUrl() {
        if (EIMClient.getEimConfig() == null) {
            return null;
        }
        if (urlDispatchModels != null && urlDispatchModels.size() > 0) {
            return getTargetUrl2();
        }
        EIMRoleModel.EIMRoleType currentRole = EIMUserManager.INT().getCurrentRoleType();
        if (currentRole == null) {
            return null;
        }
        // A null or empty targetUrls list ends the lookup with null.
        if (!CollectionUtils.isNotEmpty(targetUrls)) {
            return null;
        }
        for (MsgTargetUrl msgTargetUrl : targetUrls) {
            if (msgTargetUrl.getRole() == currentRole.appType) {
                return msgTargetUrl.getUrl();
            }
        }
        return null;
    }

    /**
     * Matches on role and on app name, scanning in list order and returning the first hit. An
     * entry with an app name matches only when its upper-cased name equals the current app type's
     * name, so "abc" matches "ABC". An entry without an app name matches on role alone and acts as
     * the default. A default listed before a specific entry for the same role therefore shadows
     * it.
     */
    public String getTargetUrl2() {
        if (EIMClient.getEimConfig() == null) {
            return null;
        }
        EIMRoleModel.EIMRoleType currentRole = EIMUserManager.INT().getCurrentRoleType();
        String currentAppName = AppNameTypeManager.getInstance().getCurrentType().name;
        if (currentRole == null) {
            return null;
        }
        if (!CollectionUtils.isNotEmpty(urlDispatchModels)) {
            return null;
        }
        for (MsgTargetUrl2 dispatchModel : urlDispatchModels) {
            String appName = dispatchModel.getAppName();
            if (!TextUtils.isEmpty(appName)) {
                // Only the entry's name is upper-cased, so the current app type name must already
                // be upper case for a match.
                if (dispatchModel.getRole() == currentRole.appType && currentAppName.equals(appName.toUpperCase())) {
                    return dispatchModel.getUrl();
                }
            } else {
                //业务线不传默认使用这一条数据
                if (dispatchModel.getRole() == currentRole.appType) {
                    return dispatchModel.getUrl();
                }
            }
        }
        return null;
    }

}
