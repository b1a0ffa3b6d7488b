/*
 * Defines a media service for uploading and downloading files with listeners, cancelling a task by
 * id, and turning a mediaId into plain, bizType-tagged, authorized, sized-image or thumbnail URLs
 * and image dimensions. The nested CppProxy implements it by forwarding each call, together with a
 * stored native handle, to a matching private native method. Every CppProxy method first reads the
 * static $ipChange field. When AndroidInstantRuntime.support accepts that field for the method's
 * key string, the receiver and arguments go to ipc$dispatch instead. The native handle is released
 * once, either by an explicit djinniPrivateDestroy call or from finalize, and an AtomicBoolean
 * shared by the two guards the release.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

/** @brief 媒体文件服务接口定义，定义和媒体相关的操作。 */
public abstract class AIMMediaService {

    /** @brief 上传文件接口 */
    public abstract void uploadFile(AIMUploadFileParam param, AIMUploadFileListener listener);

    /** @brief 下载文件接口 */
    public abstract void downloadFile(AIMDownloadFileParam param, AIMDownloadFileListener listener);

    /** @brief 取消上传或下载任务 */
    public abstract void cancelFileTask(String taskId);

    /**
     * @brief 根据 mediaId 获取指定大小类型的图片的 URL
     * @param[in] mediaId 文件的唯一标识
     * @param[in] sizeType 该参数用于指定图片的尺寸类型。
     */
    public abstract String transferMediaIdToImageUrl(String mediaId, AIMImageSizeType sizeType);

    /**
     * @brief 根据 mediaId 获取指定大小类型图片的 URL，URL 中会带上 bizType
     * @param[in] mediaId 文件的唯一标识
     * @param[in] sizeType 该参数用于指定图片的尺寸类型。
     * @param[in] bizType URL 所属模块
     */
    public abstract String transferMediaIdToImageUrlWithBizType(String mediaId, AIMImageSizeType sizeType, String bizType);

    /**
     * @brief 根据 mediaId 获取文件的 URL
     * @param[in] mediaId 文件的唯一标识
     */
    public abstract String transferMediaIdToUrl(String mediaId);

    /**
     * @brief 根据 mediaId 获取文件的 URL，URL 中会带上 bizType
     * @param[in] mediaId 文件的唯一标识
     * @param[in] bizType URL 所属模块
     */
    public abstract String transferMediaIdToUrlWithBizType(String mediaId, String bizType);

    /**
     * @brief 根据 mediaId 获取指定大小类型的、带鉴权信息的图片 URL
     * @param[in] mediaId 文件的唯一标识
     * @param[in] sizeType 该参数用于指定图片的尺寸类型。
     * @param[in] authInfo 额外鉴权信息
     */
    public abstract String transferMediaIdToAuthImageUrl(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo);

    /**
     * @brief 根据 mediaId 获取指定大小类型的、带鉴权信息的图片 URL，URL 中会带上 bizType
     * @param[in] mediaId 文件的唯一标识
     * @param[in] sizeType 该参数用于指定图片的尺寸类型。
     * @param[in] authInfo 额外鉴权信息
     * @param[in] bizType URL 所属模块
     */
    public abstract String transferMediaIdToAuthImageUrlBizType(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo, String bizType);
    /**
     * @brief 根据 mediaId 获取带鉴权信息的文件 URL
     * @param[in] mediaId 文件的唯一标识
     * @param[in] authInfo 额外鉴权信息
     * @return 带鉴权信息的 URL。
     */
    public abstract String transferMediaIdToAuthUrl(String mediaId, AIMMediaAuthInfo authInfo);

    /**
     * @brief 同transferMediaIdToAuthUrl，带上业务线bizType
     * @param[in] mediaId 文件的唯一标识
     * @param[in] authInfo 额外鉴权信息
     * @param[in] bizType URL 所属模块
     * @return 带鉴权信息的 URL。
     */
    public abstract String transferMediaIdToAuthUrlBizType(String mediaId, AIMMediaAuthInfo authInfo, String bizType);

    /**
     * @brief 获取 URL 的常量部分
     * @param[in] url 文件 URL
     */
    public abstract String getUrlConstantPart(String url);

    /**
     * @brief 根据 mediaId 获取图片尺寸信息
     */
    public abstract AIMImageDimensions transferMediaIdToImageDimensions(String mediaId);

    /**
     * @brief 获取指定类型的缩略图地址
     * @param[in] mediaId 文件的唯一标识
     * @param[in] bizType URL 所属模块
     * @param[in] fileType 缩略图类型
     */
    public abstract String transferMediaIdToThumbnailUrlWithFileType(String mediaId, String bizType, AIMMediaThumbnailFileType fileType);

    /**
     * @brief 同transferMediaIdToThumbnailUrlWithFileType，带上鉴权信息
     * @param[in] mediaId 文件的唯一标识
     * @param[in] authInfo 额外鉴权信息
     * @param[in] bizType URL 所属模块
     * @param[in] fileType 缩略图类型
     */
    public abstract String transferMediaIdToAuthThumbnailUrlWithFileType(String mediaId, AIMMediaAuthInfo authInfo, String bizType, AIMMediaThumbnailFileType fileType);

    /**
     * Java side of a native object. Each abstract method passes nativeRef and the caller's
     * arguments, in the same order, to a private native counterpart whose name ends in Native, and
     * returns that call's result unchanged.
     */
    public static final class CppProxy extends AIMMediaService {
        /**
         * Static, so one value serves all instances. Each method copies it into a local before
         * testing it, so the support check and the dispatch use the same reference even if the
         * field is reassigned between them.
         */
        private static transient IpChange $ipChange;

        /**
         * Handle passed as the first argument of every native call; it is final and the
         * constructor guarantees it is nonzero.
         */
        private final long nativeRef;

        /**
         * Starts false and is switched to true once; djinniPrivateDestroy and finalize share it so
         * nativeDestroy runs at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so only code inside this class can create a proxy. A zero handle is rejected
         * with a RuntimeException, so every instance carries a nonzero nativeRef.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        /**
         * Frees the native object and may be called repeatedly or race with finalize. getAndSet
         * returns the previous value atomically, so only the first caller sees false and reaches
         * nativeDestroy; later callers find true and do nothing.
         */
        public void djinniPrivateDestroy() {
            IpChange ipChange = $ipChange;
            // When support accepts this key, the whole call goes to ipc$dispatch with the receiver
            // as the only array element and returns early. In that case the destroyed flag is not
            // touched and nativeDestroy is not called here.
            if (AndroidInstantRuntime.support(ipChange, "33862007")) {
                ipChange.ipc$dispatch("33862007", new Object[]{this});
                return;
            }

            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Runs when the garbage collector finalizes the proxy. It reuses djinniPrivateDestroy, so
         * a proxy already destroyed explicitly is not freed a second time. If the dispatch branch
         * is taken, neither the destroy step nor super.finalize runs.
         */
        @Override
        protected void finalize() throws Throwable {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-332055050")) {
                ipChange.ipc$dispatch("-332055050", new Object[]{this});
                return;
            }

            // Releases native state first, then chains to the superclass finalizer as an
            // overriding finalize is expected to do.
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Frees the native object for the given handle; in this class it is called only from
         * djinniPrivateDestroy, behind the destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);

        /**
         * Hands the upload request and its listener straight to native code with no null checks.
         * The method returns nothing, so the outcome can only come back through the listener.
         */
        @Override
        public void uploadFile(AIMUploadFileParam param, AIMUploadFileListener listener) {
            IpChange ipChange = $ipChange;
            // In void methods any value returned by ipc$dispatch is ignored, and the early return
            // skips the native call entirely.
            if (AndroidInstantRuntime.support(ipChange, "-1024898888")) {
                ipChange.ipc$dispatch("-1024898888", new Object[]{this, param, listener});
                return;
            }

            uploadFileNative(this.nativeRef, param, listener);
        }
        private native void uploadFileNative(long _nativeRef, AIMUploadFileParam param, AIMUploadFileListener listener);

        /**
         * Same pattern as uploadFile: parameters and listener go unchecked to the native side, and
         * results arrive only through the listener.
         */
        @Override
        public void downloadFile(AIMDownloadFileParam param, AIMDownloadFileListener listener) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1691004257")) {
                ipChange.ipc$dispatch("-1691004257", new Object[]{this, param, listener});
                return;
            }

            downloadFileNative(this.nativeRef, param, listener);
        }
        private native void downloadFileNative(long _nativeRef, AIMDownloadFileParam param, AIMDownloadFileListener listener);

        /**
         * taskId is forwarded unchecked and nothing is returned, so this method gives no sign of
         * whether any task matched the id.
         */
        @Override
        public void cancelFileTask(String taskId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2100402563")) {
                ipChange.ipc$dispatch("2100402563", new Object[]{this, taskId});
                return;
            }

            cancelFileTaskNative(this.nativeRef, taskId);
        }
        private native void cancelFileTaskNative(long _nativeRef, String taskId);

        /**
         * Value-returning methods cast the dispatch result to their declared return type. A result
         * of any other type would throw ClassCastException at the cast instead of reaching the
         * caller.
         */
        @Override
        public String transferMediaIdToImageUrl(String mediaId, AIMImageSizeType sizeType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-253910012")) {
                return (String)ipChange.ipc$dispatch("-253910012", new Object[]{this, mediaId, sizeType});
            }

            return transferMediaIdToImageUrlNative(this.nativeRef, mediaId, sizeType);
        }
        private native String transferMediaIdToImageUrlNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType);

        /**
         * The bizType variant calls its own native entry instead of delegating to
         * transferMediaIdToImageUrl with an extra argument. Changing one variant therefore does
         * not change the other.
         */
        @Override
        public String transferMediaIdToImageUrlWithBizType(String mediaId, AIMImageSizeType sizeType, String bizType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "154134775")) {
                return (String)ipChange.ipc$dispatch("154134775", new Object[]{this, mediaId, sizeType, bizType});
            }

            return transferMediaIdToImageUrlWithBizTypeNative(this.nativeRef, mediaId, sizeType, bizType);
        }
        private native String transferMediaIdToImageUrlWithBizTypeNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType, String bizType);

        /**
         * Plain file URL for a mediaId. It takes no size type, unlike transferMediaIdToImageUrl,
         * and bizType is passed only by the overload below.
         */
        @Override
        public String transferMediaIdToUrl(String mediaId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11036386")) {
                return (String)ipChange.ipc$dispatch("11036386", new Object[]{this, mediaId});
            }

            return transferMediaIdToUrlNative(this.nativeRef, mediaId);
        }
        private native String transferMediaIdToUrlNative(long _nativeRef, String mediaId);

        /**
         * Separate native entry from transferMediaIdToUrl; the mediaId and bizType strings are
         * passed through as given.
         */
        @Override
        public String transferMediaIdToUrlWithBizType(String mediaId, String bizType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2040369437")) {
                return (String)ipChange.ipc$dispatch("2040369437", new Object[]{this, mediaId, bizType});
            }

            return transferMediaIdToUrlWithBizTypeNative(this.nativeRef, mediaId, bizType);
        }
        private native String transferMediaIdToUrlWithBizTypeNative(long _nativeRef, String mediaId, String bizType);

        /**
         * authInfo is passed through as an object, and any use of it happens on the native side;
         * this method neither reads nor checks it.
         */
        @Override
        public String transferMediaIdToAuthImageUrl(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-925399569")) {
                return (String)ipChange.ipc$dispatch("-925399569", new Object[]{this, mediaId, sizeType, authInfo});
            }

            return transferMediaIdToAuthImageUrlNative(this.nativeRef, mediaId, sizeType, authInfo);
        }
        private native String transferMediaIdToAuthImageUrlNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo);

        /**
         * Same arguments as transferMediaIdToAuthImageUrl plus a trailing bizType, sent to a
         * distinct native method in the same order as the public signature.
         */
        @Override
        public String transferMediaIdToAuthImageUrlBizType(String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo, String bizType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1553567074")) {
                return (String)ipChange.ipc$dispatch("-1553567074", new Object[]{this, mediaId, sizeType, authInfo, bizType});
            }

            return transferMediaIdToAuthImageUrlBizTypeNative(this.nativeRef, mediaId, sizeType, authInfo, bizType);
        }
        private native String transferMediaIdToAuthImageUrlBizTypeNative(long _nativeRef, String mediaId, AIMImageSizeType sizeType, AIMMediaAuthInfo authInfo, String bizType);

        /**
         * Authorized URL without a size type; the argument order (mediaId, authInfo) matches the
         * native signature one to one.
         */
        @Override
        public String transferMediaIdToAuthUrl(String mediaId, AIMMediaAuthInfo authInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1395561553")) {
                return (String)ipChange.ipc$dispatch("1395561553", new Object[]{this, mediaId, authInfo});
            }

            return transferMediaIdToAuthUrlNative(this.nativeRef, mediaId, authInfo);
        }
        private native String transferMediaIdToAuthUrlNative(long _nativeRef, String mediaId, AIMMediaAuthInfo authInfo);

        /**
         * Adds bizType after authInfo. Here bizType comes after authInfo, while in the thumbnail
         * methods it comes before fileType, so keep each native signature in step with its own
         * public one.
         */
        @Override
        public String transferMediaIdToAuthUrlBizType(String mediaId, AIMMediaAuthInfo authInfo, String bizType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1168406100")) {
                return (String)ipChange.ipc$dispatch("-1168406100", new Object[]{this, mediaId, authInfo, bizType});
            }

            return transferMediaIdToAuthUrlBizTypeNative(this.nativeRef, mediaId, authInfo, bizType);
        }
        private native String transferMediaIdToAuthUrlBizTypeNative(long _nativeRef, String mediaId, AIMMediaAuthInfo authInfo, String bizType);

        /**
         * The only method keyed by a URL rather than a mediaId; the url string is handed over
         * unchanged and the native result is returned as is.
         */
        @Override
        public String getUrlConstantPart(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-44315118")) {
                return (String)ipChange.ipc$dispatch("-44315118", new Object[]{this, url});
            }

            return getUrlConstantPartNative(this.nativeRef, url);
        }
        private native String getUrlConstantPartNative(long _nativeRef, String url);

        /**
         * Returns the AIMImageDimensions object produced by the native call without copying or
         * converting it; the dispatch branch casts to the same type.
         */
        @Override
        public AIMImageDimensions transferMediaIdToImageDimensions(String mediaId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1737129572")) {
                return (AIMImageDimensions)ipChange.ipc$dispatch("-1737129572", new Object[]{this, mediaId});
            }

            return transferMediaIdToImageDimensionsNative(this.nativeRef, mediaId);
        }
        private native AIMImageDimensions transferMediaIdToImageDimensionsNative(long _nativeRef, String mediaId);

        /**
         * bizType precedes fileType here, unlike the image URL methods, which take sizeType before
         * bizType.
         */
        @Override
        public String transferMediaIdToThumbnailUrlWithFileType(String mediaId, String bizType, AIMMediaThumbnailFileType fileType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1694848127")) {
                return (String)ipChange.ipc$dispatch("-1694848127", new Object[]{this, mediaId, bizType, fileType});
            }

            return transferMediaIdToThumbnailUrlWithFileTypeNative(this.nativeRef, mediaId, bizType, fileType);
        }
        private native String transferMediaIdToThumbnailUrlWithFileTypeNative(long _nativeRef, String mediaId, String bizType, AIMMediaThumbnailFileType fileType);

        /**
         * Argument order is mediaId, authInfo, bizType, fileType, and the native call below must
         * keep exactly this order because all four are passed by position.
         */
        @Override
        public String transferMediaIdToAuthThumbnailUrlWithFileType(String mediaId, AIMMediaAuthInfo authInfo, String bizType, AIMMediaThumbnailFileType fileType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "238095432")) {
                return (String)ipChange.ipc$dispatch("238095432", new Object[]{this, mediaId, authInfo, bizType, fileType});
            }

            return transferMediaIdToAuthThumbnailUrlWithFileTypeNative(this.nativeRef, mediaId, authInfo, bizType, fileType);
        }
        private native String transferMediaIdToAuthThumbnailUrlWithFileTypeNative(long _nativeRef, String mediaId, AIMMediaAuthInfo authInfo, String bizType, AIMMediaThumbnailFileType fileType);
    }
}
