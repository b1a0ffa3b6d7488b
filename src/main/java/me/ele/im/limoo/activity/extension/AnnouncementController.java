/*
 * Shows a conversation's announcement as a card that is inflated once and added to a container
 * view. A brief is skipped when its hash matches the one stored for the conversation through UISP.
 * showAnnouncement binds the text, the icon and three click areas: closing removes the card and
 * stores the hash, tapping the card forwards to EIMAnnouncementCallback, and the fold area
 * animates the card height and the arrow. unfoldStatus and the cached height mHigh are shared by
 * the fold listener, getCardViewHgt, foldIconAnimation and isFold, and are reset each time the
 * card is shown again. Each method first lets $ipChange take over the call when
 * AndroidInstantRuntime.support reports its id.
 */
package me.ele.im.limoo.activity.extension;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.Map;

import me.ele.im.base.conversation.Announcement.AnnouncementJsonData;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.limoo.activity.IRefreshDividerCallBack;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.EIMAnnouncementCallback;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.db.UISP;

/**
 * 群公告视图
 */
public class AnnouncementController {
    private static transient IpChange $ipChange;
    private final ViewGroup mContaineView;
    private IRefreshDividerCallBack mDivider;
    private EIMAnnouncementCallback mCallBack;
    private View cardView;
    /**
     * True while the card is expanded. The fold listener flips it after starting its animations,
     * and showAnnouncement sets it back to true.
     */
    private boolean unfoldStatus = true;
    /**
     * Expanded card height in pixels, cached by getCardViewHgt; 0 means it has not been measured
     * yet.
     */
    private int mHigh = 0;
    private View upArrow;
    /**
     * Frame around the card whose height getAnnouncementHeight reports; null until
     * showAnnouncement binds it.
     */
    private View cardViewFrame;
    private EIMImageLoaderAdapter mImageLoader;
    private Context mContext;
    private String mConversationId;
    private View mAnnountView;
    private AnnouncementController.onClickFoldArrow mOnClickFoldArrow;

    /**
     * Only stores its arguments; nothing is inflated until getmAnnountView, or a method that calls
     * it, runs.
     */
    public AnnouncementController(Context context, String cid, ViewGroup containerView, EIMImageLoaderAdapter imageLoader, EIMAnnouncementCallback callBack, IRefreshDividerCallBack divider) {
        mContext = context;
        mContaineView = containerView;
        mImageLoader = imageLoader;
        mConversationId = cid;
        mCallBack = callBack;
        mDivider = divider;
    }

    /**
     * Inflates popup_announcement on the first call and reuses it after that. attachToRoot is
     * false, so the view gets the container's layout params but is not added to it.
     */
    private View getmAnnountView() {
        if (AndroidInstantRuntime.support($ipChange, "-600122532")) {
            return (View) $ipChange.ipc$dispatch("-600122532", new Object[]{this});
        } else {
            if (mAnnountView == null) {
                mAnnountView = LayoutInflater.from(mContext).inflate(R.layout.popup_announcement, mContaineView, false);
            }
            return mAnnountView;
        }
    }

    /**
     * True only while the announcement view is a child of the container. As a side effect, the
     * first call inflates the view.
     */
    public boolean isHaveAnnounce() {
        if (AndroidInstantRuntime.support($ipChange, "-1741726242")) {
            return (Boolean) $ipChange.ipc$dispatch("-1741726242", new Object[]{this});
        } else if (mContaineView == null) {
            return false;
        } else {
            View childview = getmAnnountView();
            if (childview == null) {
                return false;
            } else {
                return mContaineView.indexOfChild(childview) != -1;
            }
        }
    }

    /**
     * Returns silently when the announcement or its brief is null or empty, the container is null,
     * the conversation id is empty, or the brief's hashCode equals the hash stored by a close
     * click. Any exception thrown while binding is caught and printed, so a missing view leaves
     * the card unshown.
     */
    public void showAnnouncement(AnnouncementJsonData announcement) {
        if (AndroidInstantRuntime.support($ipChange, "-1408573440")) {
            $ipChange.ipc$dispatch("-1408573440", new Object[]{this, announcement});
        } else {
            try {
                if (announcement != null && !TextUtils.isEmpty(announcement.announcementBrief) && mContaineView != null && !TextUtils.isEmpty(mConversationId)) {
                    // A brief with the same text as the dismissed one gives the same hashCode and
                    // stays hidden. An edit to the text normally changes the hash and shows the
                    // card again.
                    if (announcement.announcementBrief.hashCode() == UISP.getAnnouncementContentHash(mConversationId)) {
                        return;
                    }

                    final View contentView = this.getmAnnountView();
                    if (contentView == null) {
                        return;
                    }

                    // The same view object is reused across calls, so it is removed first; addView
                    // below would throw IllegalStateException for a view that already has a
                    // parent.
                    if (mContaineView.indexOfChild(contentView) != -1) {
                        mContaineView.removeView(contentView);
                    }

                    TextView mainText = (TextView) contentView.findViewById(R.id.main_text);
                    mainText.setText(announcement.announcementBrief);
                    ImageView trumpet = (ImageView) contentView.findViewById(R.id.trumpet);
                    int width = DimenUtil.dip2px(32.0F);
                    EIMImageLoaderAdapter.Quality q = new EIMImageLoaderAdapter.Quality(width, width);
                    mImageLoader.loadImage("https://gw.alicdn.com/imgextra/i3/O1CN01kpEcZ81Htm6TLO8T8_!!6000000000816-2-tps-64-64.png", trumpet, q, -1);
                    int h = DimenUtil.dip2px(32.0F);
                    EIMImageLoaderAdapter.Quality arrowDown = new EIMImageLoaderAdapter.Quality(h, h);
                    cardViewFrame = contentView.findViewById(R.id.announcement_container);
                    cardView = contentView.findViewById(R.id.card_view);
                    // Listeners are set again on each call, replacing the earlier ones. The new
                    // ones capture this call's announcement and views.
                    contentView.findViewById(R.id.close_click_area).setOnClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        public void onClick(View v) {
                            if (AndroidInstantRuntime.support($ipChange, "881331065")) {
                                $ipChange.ipc$dispatch("881331065", new Object[]{this, v});
                            } else {
                                mContaineView.removeView(contentView);
                                // remember the dismissed announcement so it is not shown again
                                UISP.updateAnnouncementContentHash(mConversationId, announcement.announcementBrief.hashCode());
                            }
                        }
                    });
                    cardView.setOnClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        public void onClick(View v) {
                            if (AndroidInstantRuntime.support($ipChange, "-1128772776")) {
                                $ipChange.ipc$dispatch("-1128772776", new Object[]{this, v});
                            } else {
                                // The click is tracked only when a callback exists, and only after
                                // the callback has run.
                                if (mCallBack != null) {
                                    mCallBack.onClick(mContext, mConversationId, announcement);
                                    Map<String, String> param = EIMUTManager.getCurCidDataMap();
                                    EIMUTManager.getInstance().trackClickEvent(contentView, "IM", "Exposure_IM_Announcement", String.format("%s.%s.%s", "bx24059", "cx164355", "dx271364"), param);
                                }
                            }
                        }
                    });
                    View arrowClickArea = contentView.findViewById(R.id.fold_click_area);
                    final View foldIcon = contentView.findViewById(R.id.fold_icon);
                    arrowClickArea.setOnClickListener(new View.OnClickListener() {
                        private static transient IpChange $ipChange;

                        public void onClick(View v) {
                            if (AndroidInstantRuntime.support($ipChange, "1156090679")) {
                                $ipChange.ipc$dispatch("1156090679", new Object[]{this, v});
                            } else {
                                // unfoldStatus still holds the state from before the click. An
                                // expanded card therefore folds from the cached height to 0, and a
                                // folded one grows from 0 back to it; for a 120 px card the first
                                // click animates 120 to 0 and the second 0 to 120.
                                ValueAnimator cardViewAnimation = cardViewAnimation(cardView, getCardViewHgt(), unfoldStatus);
                                ValueAnimator arrowAnimation = foldIconAnimation(foldIcon);
                                AnimatorSet animatorSet = new AnimatorSet();
                                // The arrow rotation starts only after the height animation ends.
                                animatorSet.play(cardViewAnimation).before(arrowAnimation);
                                animatorSet.start();
                                // Flipped right after start, so the animations were built from the
                                // old state while the divider and listener see the new one:
                                // expanded hides the divider, folded shows it.
                                unfoldStatus = !unfoldStatus;
                                if (unfoldStatus) {
                                    if (mDivider != null) {
                                        mDivider.hide();
                                    }
                                } else if (mDivider != null) {
                                    mDivider.show();
                                }
                                if (mOnClickFoldArrow != null) {
                                    mOnClickFoldArrow.onClick(v);
                                }

                            }
                        }
                    });
                    // Resets a card left folded by an earlier showing to expanded. The height goes
                    // back to WRAP_CONTENT after the fold animation left it at 0, mHigh is cleared
                    // so the height is measured again, and the arrow returns to 0 degrees.
                    if (!unfoldStatus) {
                        unfoldStatus = true;
                        mHigh = 0;
                        cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        foldIcon.setRotation(0.0F);
                    }
                    // The divider is hidden because the card is added expanded, matching the fold
                    // listener's rule.
                    mContaineView.addView(contentView);
                    if (mDivider != null) {
                        mDivider.hide();
                    }
                    // Exposure is tracked every time the card is added, including re-adds of the
                    // same brief.
                    Map<String, String> param = EIMUTManager.getCurCidDataMap();
                    EIMUTManager.getInstance().trackExposureView(contentView, "IM", "Exposure_IM_Announcement", String.format("%s.%s.%s", "bx24059", "cx164355", "dx271364"), param);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    /**
     * 设置折叠展开点击事件
     */
    public void setOnClickFoldArrowListener(AnnouncementController.onClickFoldArrow onClickFoldArrow) {
        // Only one listener is kept; a later call replaces it, and null turns the notification
        // off.
        if (!AndroidInstantRuntime.support($ipChange, "1357274813")) {
            this.mOnClickFoldArrow = onClickFoldArrow;
        } else {
            $ipChange.ipc$dispatch("1357274813", new Object[]{this, onClickFoldArrow});
        }
    }

    /**
     * False until the first fold click, and false again after each reset in showAnnouncement.
     */
    public boolean isFold() {
        if (AndroidInstantRuntime.support($ipChange, "-570720306")) {
            return (Boolean) $ipChange.ipc$dispatch("-570720306", new Object[]{this});
        } else {
            return !this.unfoldStatus;
        }
    }

    /**
     * Measures cardView while it is still expanded, so that unfolding can return to that height
     * after the fold animation has set it to 0. A 0 result from a view not yet laid out leaves
     * mHigh at 0, so the next call measures again.
     */
    private int getCardViewHgt() {
        if (AndroidInstantRuntime.support($ipChange, "391341982")) {
            return (Integer) $ipChange.ipc$dispatch("391341982", new Object[]{this});
        } else {
            if (mHigh == 0) {
                mHigh = cardView.getHeight();
            }
            return mHigh;
        }
    }

    /**
     * Animates a view's layout height over 300 ms, from mHigh to 0 when isFold is true and from 0
     * to mHigh otherwise. Each frame writes the value into the existing layout params and requests
     * layout, so the view must already have layout params.
     */
    public static ValueAnimator cardViewAnimation(final View view, final int mHigh, boolean isFold) {
        if (AndroidInstantRuntime.support($ipChange, "-899095999")) {
            return (ValueAnimator) $ipChange.ipc$dispatch("-899095999", new Object[]{view, mHigh, isFold});
        } else {
            ValueAnimator valueAnimator;
            if (isFold) {
                valueAnimator = ValueAnimator.ofInt(mHigh, 0);
                valueAnimator.setDuration(300L);
            } else {
                valueAnimator = ValueAnimator.ofInt(0, mHigh);
                valueAnimator.setDuration(300L);
            }

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static transient IpChange $ipChange;

                public void onAnimationUpdate(ValueAnimator animation) {
                    if (AndroidInstantRuntime.support($ipChange, "1922595741")) {
                        $ipChange.ipc$dispatch("1922595741", new Object[]{this, animation});
                    } else {
                        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.height = (Integer) animation.getAnimatedValue();
                        view.requestLayout();
                    }
                }
            });
            return valueAnimator;
        }
    }

    /**
     * Rotates the view over 200 ms based on unfoldStatus before it is flipped. An expanded card
     * turns the arrow from 0 to 180 degrees and a folded one from 180 to 360, which looks the same
     * as the 0 that showAnnouncement resets it to.
     */
    private ValueAnimator foldIconAnimation(final View view) {
        if (AndroidInstantRuntime.support($ipChange, "615946795")) {
            return (ValueAnimator) $ipChange.ipc$dispatch("615946795", new Object[]{this, view});
        } else {
            ValueAnimator valueAnimator;
            if (this.unfoldStatus) {
                valueAnimator = ValueAnimator.ofFloat(0.0F, 180.0F);
                valueAnimator.setDuration(200L);
            } else {
                valueAnimator = ValueAnimator.ofFloat(180.0F, 360.0F);
                valueAnimator.setDuration(200L);
            }

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static transient IpChange $ipChange;

                public void onAnimationUpdate(ValueAnimator animation) {
                    if (AndroidInstantRuntime.support($ipChange, "1942933116")) {
                        $ipChange.ipc$dispatch("1942933116", new Object[]{this, animation});
                    } else {
                        view.setRotation((float) (Float) animation.getAnimatedValue());
                    }
                }
            });
            return valueAnimator;
        }
    }

    /**
     * Returns the frame's laid-out height in pixels. It returns 0 before showAnnouncement has
     * bound the frame or before the frame has been laid out.
     */
    public int getAnnouncementHeight() {
        if (AndroidInstantRuntime.support($ipChange, "-216365788")) {
            return (Integer) $ipChange.ipc$dispatch("-216365788", new Object[]{this});
        } else {
            return this.cardViewFrame != null && this.cardViewFrame.getHeight() > 0 ? this.cardViewFrame.getHeight() : 0;
        }
    }

    /**
     * Called with the clicked view after each fold or unfold, once unfoldStatus already holds the
     * new state.
     */
    public interface onClickFoldArrow {
        void onClick(View view);
    }
}
