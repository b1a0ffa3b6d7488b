/*
 * A text view that reveals its text one character at a time, typewriter-style, and reports taps on
 * links inside it. setTypeWriterText stores the text and starts the animation. The animation only
 * runs when an AIMessage has been bound with setMessage. Progress lives in the bound message's
 * currentIndex, so a recycled view resumes where that message stopped instead of starting over. A
 * single static ObjectAnimator is shared by every instance, so starting one view stops any view
 * that was animating before it.
 */
package me.ele.im.uikit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.message.model.AIMessage;

/**
 * Desc:
 *
 * 一个照着打字机形式显示内容的TextView，正真起作用的属性是text
 */
public class TypewriterTextView extends AppCompatTextView implements LinkClickMovementMethod.OnLinkClickListener {

    /**
     * Shared by all instances and retargeted on each start. Only one typewriter animation can run
     * at a time across the process.
     */
    private static final ObjectAnimator mAnimator;

    private CharSequence mText = "";
    private float mCurrentFraction = 0;    //保存当前动画到哪了(百分比)
    private AIMessage mMessage; //绑定的消息，同时给该消息设置一个完成标志位，避免复用时再次动画
    private long mDurationPerChar = 80; //打字频率,时间越少、字符出的越快
    private OnTypeWriterAnimalListener mAnimalListener;
    private static final String TAG = "TypewriterTextView";

    public TypewriterTextView(Context context) {
        this(context, null);
    }

    public TypewriterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Installs a link-aware movement method with this view as its listener, so tapped URLSpans
     * reach onClickLink.
     */
    public TypewriterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinkClickMovementMethod movementMethod = new LinkClickMovementMethod();
        movementMethod.setOnLinkClickListener(this);
        setMovementMethod(movementMethod);
    }


    /**
     * 设置要做动画的文本内容，只有AI消息绑定后才能开启动画
     *
     * @param text 待输出的文本
     */
    public void setTypeWriterText(CharSequence text) {
        // Each call restarts from the message's saved currentIndex, not from zero. If the text
        // grows from 40 to 50 characters while currentIndex is 40, only the last 10 characters
        // animate.
        this.mText = text;
        startAnimal();
    }

    /**
     * 把当前的消息绑定上来，否则没有动画效果
     */
    public void setMessage(AIMessage message) {
        this.mMessage = message;
    }

    /**
     * 设置出字频率，单位毫秒
     */
    public void setCharacterFrequency(long duration) {
        this.mDurationPerChar = duration;
    }

    /**
     * Static, so it acts on whichever view the shared animator currently targets. Removing the
     * listeners keeps a previous view's callbacks from firing on the next start.
     */
    public static void stopAnimal() {
        mAnimator.cancel();
        mAnimator.removeAllListeners();
        mAnimator.removeAllUpdateListeners();
    }

    public static void destroy() {
        stopAnimal();
        // Clearing the target drops the animator's reference to the last animated view.
        mAnimator.setTarget(null);
    }

    /**
     * 获取当前已显示的内容
     */
    public String getCurrentContent() {
        if (mText != null) {
            //动画还没开始和已经完毕时，都是获取全部内容
            if (mMessage != null && mMessage.currentIndex > 0 && mMessage.currentIndex < mText.length()) {
                return mText.subSequence(0, mMessage.currentIndex).toString();
            } else {
                return mText.toString();
            }
        } else {
            return "";
        }

    }

    private void startAnimal() {
        //没有绑定消息时不显示动画
        if (mMessage == null) {
            return;
        }
        //要显示的文本不能为空
        if (mText == null || mText.length() <= 0) {
            return;
        }
        //消息里的当前动画值不能小于0或大于文本长度(防止绑定的数据错乱)
        if (mMessage.currentIndex < 0 || mMessage.currentIndex > mText.length()) {
            return;
        }
        //不执行动画的情况: 如果该消息已经为当前消息则不再执行动画动画,防止view复用时重走动画逻辑
        if (mMessage.currentIndex == mText.length()) {
            onAnimalFinish();
        } else {
            // Must run before new listeners are added, otherwise listeners from earlier starts
            // would pile up on the shared animator.
            stopAnimal();
            mAnimator.setTarget(this);
            // The update listener below passes each animated value to setCurrentTextLength.
            mAnimator.setPropertyName("currentTextLength");
            mAnimator.setIntValues(mMessage.currentIndex, mText.length());
            // Duration covers only the remaining characters. For example, 50 characters at 80 ms
            // resuming from index 40 take 800 ms.
            mAnimator.setDuration((mText.length() - mMessage.currentIndex) * mDurationPerChar);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    mCurrentFraction = animation.getAnimatedFraction();
                    setCurrentTextLength((Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A cancel from stopAnimal also ends the animator, but with a fraction below
                    // 1. Only a run that reached the last character counts as finished.
                    if (mCurrentFraction >= 1.0F) {
                        onAnimalFinish();
                    }
                }
            });
            mAnimator.start();
        }
    }

    private void onAnimalFinish() {
        if (this.mMessage != null) {
            if (this.mMessage.data == null) {
                return;
            }
            // Only status 1 marks the message done and notifies the listener. For any other status
            // currentIndex stays at the text length, so the next start comes straight back here.
            if (this.mMessage.data.getStatus() == 1) {
                mMessage.currentIndex = Integer.MAX_VALUE;
                if (mAnimalListener != null) {
                    mAnimalListener.onAnimalEnd(this.mMessage);
                }
            }
        }
    }

    static {
        // Created once per class load, not per view.
        mAnimator = new ObjectAnimator();
    }

    /**
     * 只能显示到相应的字符
     */
    private void setCurrentTextLength(int index) {
        // Values outside 0..length are ignored, leaving both the shown text and the saved progress
        // unchanged.
        if (mMessage != null && mText != null) {
            // The animator's end value equals the text length, which is inside this range, so
            // the full text is shown when the animation ends.
            if (index >= 0 && index <= mText.length()) {
                mMessage.currentIndex = index;
                this.setText(mText.subSequence(0, index));
            }
        }
    }

    @Override
    public void onClickLink(URLSpan span) {

        EIMMsgCallback eimMsgCallback = EIMServiceProvider.getInstance().getMsgCallback();

        // The click is forwarded only when the span, its URL and the registered callback are all
        // non-null; otherwise the tap does nothing.
        if (span != null) {

            if (span.getURL() != null && eimMsgCallback != null) {

                HashMap<String, String> map = new HashMap<>();
                map.put("url", span.getURL());

                //22: 链接点击的事件类型
                eimMsgCallback.onMsgClick(getContext(), 22, map);
            }
        }


    }

    /**
     * Called with the bound message once its typing has finished and its data status is 1.
     */
    public interface OnTypeWriterAnimalListener {

        void onAnimalEnd(AIMessage message);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnAnimalEndListener(OnTypeWriterAnimalListener listener) {
        this.mAnimalListener = listener;
    }
}
