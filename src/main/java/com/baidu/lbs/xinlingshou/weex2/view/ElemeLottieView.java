/*
 * Wraps a Lottie animation view as a Weex platform view, with properties, script methods and
 * events. Property setters store values in fields or pass them straight to the Lottie view.
 * onCreated then loads a placeholder bitmap and a composition, taken from a network URL, a local
 * file or inline JSON text. When the composition arrives it fires DOMLoaded and starts playback if
 * autoplay is on or play was already called. mPlayed links early play calls to that load callback,
 * and repeatCount is shared by play, the property setters and the segment loop. The segment
 * methods chain playback through animator listeners that re-enter startPlayLoop after each segment
 * ends.
 */
package com.baidu.lbs.xinlingshou.weex2.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.valravel.ebai.image.BitmapGenerateListener;
import com.valravel.ebai.image.ImageLoader;
import com.taobao.android.weex_framework.platform.JSMethod;
import com.taobao.android.weex_framework.platform.WXComponentProp;

import io.unicorn.plugin.platform.WeexPlatformView;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提供加载并播放Lottie动画（json格式）的组件
 */
public class ElemeLottieView extends WeexPlatformView {
    /**
     * lottie 动画的本地路径或网络地址,优先级比 animationData 高
     */
    private String mPath;
    /**
     * 占位图地址
     */
    private String mPlaceholder;
    /**
     * 是否已经 play 过,用于保证在 play 优先于 DOMLoaded 事件执行时,播放动画
     */
    private boolean mPlayed = false;
    /**
     * lottie json 文本,优先级比 path 低
     */
    private String mAnimationData;
    /**
     * lottie view
     */
    private final LottieAnimationView mLottie;
    /**
     * 动画的重复次数, -1 是无限次
     */
    private int repeatCount = -1;
    /**
     * DOMLoaded 后是否允许自动播放
     */
    private boolean mAutoplay;

    private boolean mOptimize;

    /**
     * The Lottie view is built here so getView can return it at once; it starts with endless
     * repetition and autoplay on until properties override them.
     */
    public ElemeLottieView(Context context, int port) {
        super(context, port);
        mLottie = new LottieAnimationView(getContext());
        mLottie.setRepeatCount(repeatCount);
        mAutoplay = true;
    }

    /**
     *  重复循环播放
     */
    @WXComponentProp(name = "loop")
    public void setLoop(boolean loop) {
        // 为了统一平台差异,loop == true  相当于 repeatCount == -1
        repeatCount = loop ? -1 : 0;
        // Lottie's own repeat count 0 plays the animation once, so loop=false means a single pass.
        mLottie.setRepeatCount(repeatCount);
    }

    /**
     * 设置填充方式
     * @param objectFit   fill | cover | contain
     */
    @WXComponentProp(name = "object-fit")
    public void setObjectFit(String objectFit) {
        if (TextUtils.isEmpty(objectFit)) {
            return;
        }
        // The index of the value in the list picks the case, for example "cover" gives 1 and
        // CENTER_CROP. Any other string gives -1 and leaves the current scale type unchanged.
        switch (Arrays.asList("fill", "cover", "contain").indexOf(objectFit)) {
            case 0:
                mLottie.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 1:
                mLottie.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case 2:
                mLottie.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                break;
        }
    }


    @WXComponentProp(name = "repeat-count")
    public void setRepeatCount(int repeatCount) {
        // The field is kept as well as the view's value because play and startPlayLoop read it
        // later, and playSegment sets the view's repeat count to 0.
        this.repeatCount = repeatCount;
        mLottie.setRepeatCount(repeatCount);
    }
    @WXComponentProp(name = "autoplay")
    public void setAutoplay(boolean autoplay) {
        mAutoplay = autoplay;
    }

    @WXComponentProp(name = "path")
    public void setPath(String path) {
        mPath = path;
    }

    @WXComponentProp(name = "placeholder")
    public void setPlaceholder(String placeholder) {
        mPlaceholder = placeholder;
    }

    @WXComponentProp(name = "optimize")
    public void setOptimize(boolean optimize) {
        mOptimize = optimize;
    }

    @WXComponentProp(name = "autoReverse")
    public void setAutoReverse(boolean autoReverse) {
        if (autoReverse) {
            mLottie.setRepeatMode(ValueAnimator.REVERSE);
        }
    }

    @WXComponentProp(name = "animationData")
    public void setAnimationData(String animationData) {
        mAnimationData = animationData;
    }

    /**
     * mPlayed is set even when no composition has loaded yet, so the load callback in onCreated
     * starts playback later.
     */
    @JSMethod
    public void play() {
        mPlayed = true;
        // A call made while already animating changes nothing, so the animation is not restarted
        // and the listeners are not reset.
        if (!mLottie.isAnimating()) {
            addCompleteListener();
            // The repeat count is set again because segment playback leaves it at 0.
            mLottie.setRepeatCount(repeatCount);
            mLottie.playAnimation();
        }
    }

    /**
     * Replaces all animator listeners, including a pending segment listener, so any segment chain
     * stops driving playback once this runs.
     */
    private void addCompleteListener() {
        // 防止重复添加
        mLottie.removeAllAnimatorListeners();
        mLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Map<String ,Object> event = new HashMap<>();
                event.put("reason", "end");
                fireEvent("complete", event);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                Map<String ,Object> event = new HashMap<>();
                event.put("reason", "repeat");
                fireEvent("loopComplete", event);
            }
        });
    }

    @JSMethod
    public void pause() {
        if (mLottie.isAnimating()) {
            mLottie.pauseAnimation();
        }
    }

    @JSMethod
    public void stop() {
        if (mLottie.isAnimating()) {
            mLottie.pauseAnimation();
        }
        // Listeners stay attached; only the position is rewound.
        mLottie.setProgress(0);
    }

    @JSMethod
    public void playSegment(JSONObject detail) {
        if (detail == null) {
            return;
        }
        LottieComposition composition = mLottie.getComposition();
        if (composition == null) {
            return;
        }
        // Frames are floored to ints, and the composition's full range supplies from or to when
        // either key is missing.
        int end = (int)Math.floor(composition.getEndFrame());
        int start = (int)Math.floor(composition.getStartFrame());
        int[][] segments = {
                {detail.optInt("from", start), detail.optInt("to", end)}
        };
        // Removing the listeners keeps the complete and loopComplete events from
        // addCompleteListener from firing at every segment end, because startPlayLoop fires its
        // own.
        mLottie.removeAllAnimatorListeners();
        startPlayLoop(segments, 0, 0, null);
    }

    @JSMethod
    public void playSegments(JSONObject detail) {
        if (detail == null) {
            return;
        }
        LottieComposition composition = mLottie.getComposition();
        if (composition == null) {
            return;
        }
        JSONArray segmentsArray = detail.optJSONArray("segments");
        if (segmentsArray == null || segmentsArray.length() == 0) {
            return;
        }
        int end = (int)Math.floor(composition.getEndFrame());
        int start = (int)Math.floor(composition.getStartFrame());
        int[][] segments = new int[segmentsArray.length()][];
        for (int i = 0; i < segmentsArray.length(); i++) {
            JSONObject segment = segmentsArray.optJSONObject(i);
            // A non-object entry aborts the whole call before anything plays.
            if (segment == null) {
                return;
            }
            segments[i] = new int[]{segment.optInt("from", start), segment.optInt("to", end)};
        }

        mLottie.removeAllAnimatorListeners();
        startPlayLoop(segments, 0, 0, null);
    }

    /**
     * Plays segment segIndex of pass loopIndex, and its end listener calls back with the next
     * index. With two segments and repeatCount 1, it plays seg0, seg1, fires loopComplete, plays
     * seg0, seg1, then fires complete. repeatCount counts extra passes, so 0 plays every segment
     * once.
     */
    private void startPlayLoop(int[][] segs, int segIndex, int loopIndex, Animator.AnimatorListener previous) {
        LottieComposition composition = mLottie.getComposition();
        int end = (int)Math.floor(composition.getEndFrame());
        int start = (int)Math.floor(composition.getStartFrame());

        boolean segNaturalEnd = false;
        // Running past the last segment ends a pass, so the next pass starts again at the first
        // segment.
        if (segIndex >= segs.length) {
            loopIndex++;
            segIndex = 0;
            segNaturalEnd = true;
        }
        // -1 means endless. This reads the value last set through loop or repeat-count.
        int maxLoop = repeatCount == -1 ? Integer.MAX_VALUE : repeatCount;
        if (loopIndex > maxLoop) {
            Map<String, Object> event = new HashMap<>();
            event.put("reason", "end");
            fireEvent("complete", event);
            return;
        }

        // loopComplete fires only when another pass will start, never after the final one.
        if (segNaturalEnd) {
            Map<String, Object> event = new HashMap<>();
            event.put("reason", "repeat");
            fireEvent("loopComplete", event);
        }

        final int nextSegIndex = segIndex + 1;
        final int nextLoopIndex = loopIndex;

        // The bounds are widened to the full range first so that setting max and min one at a time
        // never leaves the new min above the old max or the reverse.
        mLottie.setMaxFrame(end);
        mLottie.setMinFrame(start);

        mLottie.setMaxFrame(segs[segIndex][1]);
        mLottie.setMinFrame(segs[segIndex][0]);
        // Each segment plays once; repetition comes only from the listener chain.
        mLottie.setRepeatCount(0);
        // The listener that just fired is removed so listeners do not pile up, one per finished
        // segment.
        if (previous != null) {
            mLottie.removeAnimatorListener(previous);
        }
        AnimatorListenerAdapter segListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Map<String, Object> event = new HashMap<>();
                // nextSegIndex - 1 is the index of the segment that just ended.
                event.put("index", nextSegIndex - 1);
                fireEvent("segComplete", event);
                startPlayLoop(segs, nextSegIndex, nextLoopIndex, this);
            }
        };

        mLottie.addAnimatorListener(segListener);
        mLottie.playAnimation();
    }

    @Override
    protected void onCreated() {
        super.onCreated();
        // The placeholder request runs in parallel with the composition load, and its callback may
        // come back in either order.
        if (!TextUtils.isEmpty(mPlaceholder)) {
            // 占位图
            ImageLoader.getBitmap(getContext(), mPlaceholder, new BitmapGenerateListener() {
                @Override
                public void onBitmapGenerate(Bitmap bitmap) {
                    // The bitmap may arrive after playback has begun or the composition is set; in
                    // that case it must not cover the animation.
                    if (!mPlayed && mLottie.getComposition() == null) {
                        mLottie.setImageBitmap(bitmap);
                    }
                }
            });
        }
        // task stays null when neither source is set or the local file is missing. In that case no
        // load event and no error event fire.
        LottieTask<LottieComposition> task = null;
        if (!TextUtils.isEmpty(mPath)) {
            // Only network URLs go through Lottie's URL loader; anything else is treated as a file
            // system path.
            if (URLUtil.isNetworkUrl(mPath)) {
                task = LottieCompositionFactory.fromUrl(getContext(), mPath);
            } else {
                // 本地文件
                try {
                    // Any exception while opening the file is swallowed, so task stays null and no
                    // error event fires.
                    File f = new File(mPath);
                    if (f.exists()) {
                        task = LottieCompositionFactory.fromJsonInputStream(new FileInputStream(f), mPath);
                    }
                } catch (Throwable e) {
                }
            }
        } else if (!TextUtils.isEmpty(mAnimationData)) {
            // The json text itself is used as the cache key.
            task = LottieCompositionFactory.fromJsonString(mAnimationData, mAnimationData);
        }
        if (task == null) {
            return;
        }
        // A load failure is reported to script as an error event with code -1 and the throwable's
        // message.
        task.addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable error) {

                error.printStackTrace();
                Map<String, Object> err = new HashMap<>();
                err.put("code", -1);
                err.put("msg", error.getMessage());
                fireEvent("error", err);
                Log.e("elemelottieview", String.valueOf(error.getMessage()));
            }
        }).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                // Setting the composition replaces any placeholder bitmap that is shown.
                mLottie.setComposition(result);
                fireEvent("DOMLoaded");
                // Setting mPlayed here also stops a placeholder bitmap that arrives late from
                // covering the animation.
                if (mAutoplay || mPlayed) {
                    mPlayed = true;
                    addCompleteListener();
                    mLottie.playAnimation();
                }
            }
        });
    }

    @Override
    public View getView() {
        // The same Lottie instance is returned on every call for the whole life of the component.
        return mLottie;
    }
}
