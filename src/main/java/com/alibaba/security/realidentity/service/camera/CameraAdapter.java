/*
 * Base class for camera backends that holds the frame callback and preview flag, routes frames,
 * errors and success through one place, and picks preview sizes from a device's supported list.
 * setCallback resets the frame count, stores the callback and calls the subclass's startPreview.
 * stop calls stopPreview, then clears the callback and the flag. dispatchFrame forwards frames
 * only while previewing is true, a flag this class itself only clears, and keeps the latest frame
 * for getFrameData. Errors and success are posted to the main thread. previewSize must be set
 * before frames are dispatched or getPreviewInfo is called.
 */
package com.alibaba.security.realidentity.service.camera;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.service.camera.size.AspectRatio;
import com.alibaba.security.realidentity.service.camera.size.CameraSize;
import com.alibaba.security.realidentity.service.camera.size.SizeIndex;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * 相机适配器，用于封装不同系统版本差异相机API实现，所有相机版本都应继承自这个类
 * 主要对外提供相机基本操作，并定义了接口标准；启动相机，相机预览控制，相机销毁等
 */
public abstract class CameraAdapter implements CameraApi {

    /** 日志标签 */
    protected static final String TAG = "CameraAdapter";

    /** 预览尺寸短边的下限 */
    protected static final int MIN_SHORT_SIDE = 300;
    /** 预览尺寸短边的上限 */
    protected static final int MAX_SHORT_SIDE = 540;

    /** 需求的尺寸 */
    protected Point requestedSize;

    /** 实际上应用中预览数据的size */
    protected Point previewSize;

    /** 上下文 */
    protected final Context context;
    /** 帧回调数量 */
    protected int frameCount;
    /** 业务配置 */
    protected RPBizConfig bizConfig;

    /** 记录相机图像宽度 */
    protected int cameraWidth;
    /** 记录相机图像高度 */
    protected int cameraHeight;

    /** 主线程handler */
    private final Handler mainHandler;

    /** 是否正在预览，true表示正在预览 */
    protected volatile boolean previewing = false;

    /** 帧回调 */
    protected PreviewCallback callback;
    /** 尺寸比较 */
    private final Comparator<Point> sizeComparator;

    /** 最后一次接收帧数据缓存 */
    private byte[] lastFrame;
    /** 最后一次接收帧数据方向 */
    private int lastFrameRotation;

    /**
     * 默认构造方法
     *
     * @param context 上下文
     * @param bizConfig 业务配置
     */
    public CameraAdapter(Context context, RPBizConfig bizConfig) {
        this.context = context;
        frameCount = 0;
        this.bizConfig = bizConfig;
        // Bound to the main looper so postError and postSuccess run the callback on the UI thread,
        // whichever thread the camera reports from.
        mainHandler = new Handler(Looper.getMainLooper());
        sizeComparator = new SizeComparator();
    }

    /**
     * 设置回调并开启预览
     *
     * @param callback 帧回调
     */
    @Override
    public final void setCallback(PreviewCallback callback) {
        // A second call while previewing is ignored, so the earlier callback is kept and
        // startPreview does not run twice.
        if (previewing) {
            return;
        }
        frameCount = 0;

        this.callback = callback;

        startPreview();
    }

    /**
     * 停止相机预览
     */
    @Override
    public final void stop() {
        if (!previewing) {
            return;
        }
        // Posts still queued when the callback is cleared here find it null when they run, and are
        // dropped.
        stopPreview();
        callback = null;
        previewing = false;
    }

    /**
     * 是否正在预览
     */
    @Override
    public abstract boolean isPreviewing();

    /**
     * 开启预览
     */
    protected abstract void startPreview();

    /**
     * 关闭预览
     */
    protected abstract void stopPreview();

    /**
     * 释放相机资源
     */
    protected abstract void releaseCamera();

    /**
     * 相机错误
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    protected final void postError(final int errorCode, final String errorMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is read when the runnable runs, not when it is posted, so an error
                // posted just before stop never reaches anyone.
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 相机成功
     */
    protected final void postSuccess() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 返回预览帧
     *
     * @param frameData 帧数据
     * @param rotation 帧方向
     */
    protected final void dispatchFrame(byte[] frameData, int rotation) {
        if (callback != null && previewing) {
            frameCount += 1;

            lastFrameRotation = rotation;
            // Keeps a reference to the same array, not a copy.
            lastFrame = frameData;

            // Width and height come from previewSize, not from the frame, so previewSize must be
            // non-null here.
            callback.onFrame(frameData, previewSize.x, previewSize.y, rotation);
        }
    }

    /**
     * 获取相机预览信息
     */
    @Override
    public final Map<String, Object> getPreviewInfo() {
        Map<String, Object> info = new HashMap<String, Object>();
        PreviewSize size = new PreviewSize();
        size.setWidth(previewSize.x);
        size.setHeight(previewSize.y);
        info.put("previewSize", size);
        return info;
    }

    /**
     * 对外接口，获取预览尺寸
     */
    @Override
    public final Point getPreviewSize() {
        return previewSize;
    }

    /**
     * 选取相机预览尺寸
     *
     * @param sizeList 支持的尺寸列表
     */
    protected static Point selectPreviewSize(List<Point> sizeList) {
        // Supported sizes are grouped by reduced aspect ratio. The group for the preferred ratio
        // is used if it exists, and a size is then picked from it by short-side limits.
        SizeIndex index = new SizeIndex();
        Iterator<Point> it = sizeList.iterator();
        while (it.hasNext()) {
            Point orgSize = it.next();
            CameraSize size = new CameraSize(orgSize.x, orgSize.y);
            boolean matched = false;
            Iterator<AspectRatio> ir = index.ratioSizes.keySet().iterator();
            while (ir.hasNext()) {
                AspectRatio ratio = ir.next();

                // 用约分后的宽高比来判定
                int gcd = AspectRatio.gcd(size.width, size.height);
                // Example: 640x480 has gcd 160 and reduces to 4:3, so it lands in the same group
                // as 800x600, which has gcd 200 and also reduces to 4:3.
                int width = size.width / gcd;
                int height = size.height / gcd;
                if (ratio.x == width && ratio.y == height) {
                    matched = true;
                    SortedSet<CameraSize> array = index.ratioSizes.get(ratio);
                    if (!array.contains(size)) {
                        array.add(size);
                    }
                    break;
                }
            }

            if (!matched) {
                SortedSet<CameraSize> array = new TreeSet<CameraSize>();
                array.add(size);

                // No existing group had this reduced ratio, so a new group is started, keyed by
                // AspectRatio.of for this size.
                index.ratioSizes.put(AspectRatio.of(size.width, size.height), array);
            }
        }

        // A null result means no supported size has the preferred ratio.
        SortedSet<CameraSize> sizeSet = index.sizes(AspectRatio.PREFERRED);

        if (sizeSet == null) {
            // 如果没有想要的比例，就在已支持的比例中挑一个
            sizeSet = index.sizes(findDefaultRatio(index));
        }

        // 优先找短边在300~540之间的尺寸
        CameraSize result = findSizeInRange(sizeSet, MIN_SHORT_SIDE);

        if (result == null) {
            // 如果还是没找到, 就去掉下限再找
            result = findSizeInRange(sizeSet, 0);
        }

        // Reached only when every size in the group has a short side above 540. The set's last
        // element is taken instead.
        if (result == null) {
            result = sizeSet.last();
        }

        return new Point(result.width, result.height);
    }

    /**
     * 查找相机宽高比
     *
     * @param index 按比例分组的尺寸
     */
    private static AspectRatio findDefaultRatio(SizeIndex index) {
        AspectRatio result = null;
        // Returns PREFERRED if it is a key. Otherwise it returns the last key in the map's
        // iteration order, or null when the map is empty.
        Iterator<AspectRatio> ir = index.ratioSizes.keySet().iterator();
        while (ir.hasNext()) {
            // 如果没找到想要的, 只能从现有的里面挑选一个
            result = ir.next();
            if (AspectRatio.PREFERRED.equals(result)) {
                // 尽量使用首选比例
                break;
            }
        }
        return result;
    }

    /**
     * 查找相机宽高
     *
     * @param sizeSet 候选尺寸
     * @param startSize 短边下限
     */
    private static CameraSize findSizeInRange(
            SortedSet<CameraSize> sizeSet, int startSize) {
        // Takes the first size in set order with a short side in range, e.g. 640x480 has a short
        // side of 480. If none qualifies, null is returned.
        CameraSize result = null;

        Iterator<CameraSize> iterator = sizeSet.iterator();
        while (iterator.hasNext()) {
            result = iterator.next();
            // 首先短边不能超过上限
            if (Math.min(result.width, result.height) > MAX_SHORT_SIDE) {
                // Example: 1280x720 has a short side of 720 and is skipped even when startSize is
                // 0.
                continue;
            }

            // 然后短边不小于下限即选中
            if (Math.min(result.width, result.height) >= startSize) {
                return result;
            }
        }
        return null;
    }

    /**
     * 选取相机尺寸
     *
     * @param supportedSizes 支持的尺寸列表
     */
    protected final Point pickClosestSize(List<Point> supportedSizes) {
        // A null list gives null. The list must also be non-empty: with no entries, maxIndex stays
        // 0, which equals the size, and get(0) throws IndexOutOfBoundsException.
        if (supportedSizes == null) {
            return null;
        }

        // Sorts the caller's list in place by distance to 640x480, so index 0 is the closest size.
        // Example order: 640x480 (distance 0), 720x540 (140), 800x600 (280).
        Collections.sort(supportedSizes, sizeComparator);

        // 取宽不小于600且比例匹配的第一个，否则取最接近的尺寸
        int maxIndex = 0;
        for (Point preferedSize : supportedSizes) {
            if (preferedSize.x >= 600 && isRatioMatch(preferedSize,
                    (float) AspectRatio.PREFERRED.x / AspectRatio.PREFERRED.y)) {
                break;
            }
            maxIndex++;
        }

        // The loop ran off the end without a match, so the closest size after sorting is used.
        if (maxIndex == supportedSizes.size()) {
            maxIndex = 0;
        }

        return supportedSizes.get(maxIndex);
    }

    /**
     * 检查相机比例
     *
     * @param input: Point, 尺寸
     * @param ratio：判定比例
     *
     * @return true/false，表示是否符合比例
     */
    private static boolean isRatioMatch(Point input, float ratio) {
        // Example: 720/540 is 1.333, which differs from a ratio of 1.35 by 0.017 and matches. A
        // zero height gives infinity or NaN, which never matches.
        return Math.abs((float) input.x / input.y - ratio) <= 0.05;
    }

    /**
     * 获取最近一次返回的帧数据
     */
    @Override
    public final byte[] getFrameData() {
        return lastFrame;
    }

    /**
     * 获取最后接收到帧回调的方向
     */
    @Override
    public final int getFrameRotation() {
        return lastFrameRotation;
    }

    /**
     * 调整降级后的大小
     *
     * @param size 原尺寸
     */
    protected final Point adjustDegradedSize(Point size) {
        // 降级配置要求强制调整相机尺寸时，将720x540调整为640x480
        if (bizConfig != null && bizConfig.getDegradeConfig() != null
                && bizConfig.getDegradeConfig().isForceCameraSizeChange()
                && size.x == 720 && size.y == 540) {
            // A new Point is built, so the caller's object is left unchanged.
            size = new Point();
            size.x = 640;
            size.y = 480;
        }
        return size;
    }

    /**
     * camera尺寸的比较
     */
    public static final class SizeComparator implements Comparator {
        /** 目标宽 */
        protected int targetWidth = 640;
        /** 目标高 */
        protected int targetHeight = 480;

        @Override
        public final int compare(Object p1, Object p2) {
            // Any argument that is not a Point throws ClassCastException.
            return compareDistance((Point) p1, (Point) p2);
        }

        /**
         * The deviation is the sum of absolute differences from the target, and a negative result
         * means p1 is closer. Example: 800x600 against 720x540 gives 280 - 140 = 140, so 720x540
         * sorts first. A non-positive target drops that axis. Equal deviations return 0, and the
         * stable Collections.sort then keeps their original order.
         */
        private int compareDistance(Point p1, Point p2) {
            int p1Deviation = 0;
            int p2Deviation = 0;
            if (targetWidth > 0) {
                p1Deviation += Math.abs(targetWidth - p1.x);
                p2Deviation += Math.abs(targetWidth - p2.x);
            }
            if (targetHeight > 0) {
                p1Deviation += Math.abs(targetHeight - p1.y);
                p2Deviation += Math.abs(targetHeight - p2.y);
            }

            return p1Deviation - p2Deviation;
        }
    }
}
