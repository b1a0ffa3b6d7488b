/*
 * Converts an image media id into an authorized image URL through the AIM media service of a given
 * user. The authorization is scoped to one message in one conversation. The single instance comes
 * from getInstance() and holds no state. A callback interface delivering a path string is declared
 * alongside.
 */
package me.ele.im.limoo;

import com.alibaba.dingpaas.aim.AIMImageSizeType;
import com.alibaba.dingpaas.aim.AIMMediaAuthInfo;
import com.alibaba.dingpaas.aim.AIMMediaAuthScene;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.aim.AIMMsgMediaAuthInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.EIMClient;

public class DDImageManager {

    private static transient /* synthetic */ IpChange $ipChange;

    public static class Holder {
        private static final DDImageManager INSTANCE = new DDImageManager();
    }

    /**
     * 获取单例对象
     */
    public static DDImageManager getInstance() {

        IpChange ipChange = $ipChange;
        // Holder.INSTANCE is created on first access, giving one lazily built instance without
        // locking.
        return AndroidInstantRuntime.support(ipChange, "408337282") ? (DDImageManager) ipChange.ipc$dispatch("408337282", new Object[0]) : Holder.INSTANCE;
    }

    /**
     * Looks up the AIM module for uid. If the module or its media service is null, or the
     * conversion throws an Exception, the method returns an empty string, never null, so callers
     * test for "". Errors other than Exception propagate.
     */
    public String transferMediaIdToAuthImageUrl(String uid, String mediaId, String conversationId, String messageId) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1443442871")) {
            return (String) ipChange.ipc$dispatch("-1443442871", new Object[]{this, uid, mediaId, conversationId, messageId});
        }
        AIMModule aimModule = EIMClient.getAIMModule(uid);
        if (aimModule != null) {
            if (aimModule.getMediaService() != null) {
                try {
                    AIMMediaAuthInfo authInfo = new AIMMediaAuthInfo();
                    // MAC_MSG scene with the conversation and message ids ties the authorization
                    // to that specific message.
                    authInfo.scene = AIMMediaAuthScene.MAC_MSG;
                    authInfo.msgAuth = new AIMMsgMediaAuthInfo(conversationId, messageId);
                    // Always requests the IST_120X120 size variant, so the URL is for that size
                    // regardless of the original image.
                    return aimModule.getMediaService().transferMediaIdToAuthImageUrl(mediaId, AIMImageSizeType.IST_120X120, authInfo);
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return "";
    }

    /**
     * 多媒体回调
     */
    public interface MultiMediaResultCallback {
        /**
         * 回调
         *
         * @param result
         */
        void getPath(String result);
    }


}
