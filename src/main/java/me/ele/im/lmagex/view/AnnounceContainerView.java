/*
 * Hosts an announcement view that is loaded at run time and reports its events back, so that this
 * container can show, collapse or hide itself and notify Mist. The call order is: the constructor
 * inflates the layout, initAnnounceView creates the announcement view and binds it to the root's
 * attach and detach, and setData stores the arrow settings and hands the JSON on. The announcement
 * view then calls onShowAnnounce, onHideAnnounce or onNoAnnounce, and these update the arrow,
 * animate the height or hide the container. savedHeight carries the last measured height between
 * animations.
 */
package me.ele.im.lmagex.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.ele.im.lmagex.model.EIMAnnouncementListener;
import me.ele.im.lmagex.model.EIMAnnouncementView;
import me.ele.im.lmagex.utils.IMUtils;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;

public class AnnounceContainerView extends LinearLayout implements View.OnClickListener, EIMAnnouncementListener {

	/**
	 * Each method checks this first, and when the instant runtime supports a replacement it
	 * dispatches the arguments there and returns without running its own body.
	 */
	private static transient /* synthetic */ IpChange $ipChange;
	private static final String TAG = "AnnounceContainerView";
	private FrameLayout announceRoot;
	private EIMAnnouncementView announceView;
	/**
	 * The last height of the container taken while the announcement root was taller than 20
	 * pixels, so later animations have a size to expand to even after a collapse.
	 */
	private int savedHeight = 0;

	private View arrowView;
	private RoundedImageView arrowIcon;

	/**
	 * The close arrow image URL from setData; updateArrowIcon loads it only when it is non-empty
	 * and an image loader was given.
	 */
	private String closeImgUrl;

	// 隐藏关闭按钮标识（0 不隐藏，1隐藏,默认不隐藏）
	private Integer hiddenArrowFlag = 0;

	private EIMImageLoaderAdapter imageLoader;

	public AnnounceContainerView(Context context) {
		this(context, null);
	}

	public AnnounceContainerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnnounceContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public AnnounceContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		if (AndroidInstantRuntime.support($ipChange, "-379828072")) {
			$ipChange.ipc$dispatch("-379828072", new Object[]{this, context});
			return;
		}
		// Inflating with attachToRoot true adds the layout under this view, so the three lookups
		// below search this container's own children.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_announce_view, this, true);
		announceRoot = (FrameLayout) contentView.findViewById(R.id.im_announce_root);
		arrowView = contentView.findViewById(R.id.im_announce_arrow);
		arrowIcon = (RoundedImageView) contentView.findViewById(R.id.im_announce_arrow_icon);

		// A tap on the arrow goes to onClick, which collapses the announcement just as
		// onHideAnnounce does.
		arrowView.setOnClickListener(this);

	}

	public void initAnnounceView(EIMClassLoader eimClassLoader, Intent intent, final Bundle customArgs,
	                             EIMImageLoaderAdapter imageLoaderAdapter) {
		if (AndroidInstantRuntime.support($ipChange, "-1930125361")) {
			$ipChange.ipc$dispatch("-1930125361", new Object[]{this, eimClassLoader, intent, customArgs, imageLoaderAdapter});
			return;
		}
		// With any of these missing, announceView stays null, so a later setData hides the whole
		// container.
		if (eimClassLoader == null || intent == null || customArgs == null) {
			return;
		}
		this.imageLoader = imageLoaderAdapter;

		// Builds the announcement view from the class named in the intent extra, through the
		// supplied class loader, and passes it the custom data extra; the cast needs the loaded
		// class to implement EIMAnnouncementView.
		announceView = (EIMAnnouncementView) IMUtils.createViewByClassLoader(eimClassLoader, intent,
				"me.ele.im.extra.ANNOUNCE_VIEW_IMPL", "me.ele.im.extra.CUSTOM_DATA");
		if (announceView != null) {
			// Attaching follows the root's window attachment, so the announcement view gets
			// onAttach, with this container as its listener, every time the root is attached, and
			// onDetach every time it is detached.
			announceRoot.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
				private transient IpChange $ipChange;

				@Override
				public void onViewAttachedToWindow(View v) {
					if (AndroidInstantRuntime.support($ipChange, "-168794318")) {
						$ipChange.ipc$dispatch("-168794318", new Object[]{this, v});
						return;
					}

					announceView.onAttach(announceRoot, customArgs, AnnounceContainerView.this);
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (AndroidInstantRuntime.support($ipChange, "1120921391")) {
						$ipChange.ipc$dispatch("1120921391", new Object[]{this, v});
						return;
					}

					announceView.onDetach(announceRoot);
				}
			});

		}
	}

	public void setData(JSONObject data) {
		if (AndroidInstantRuntime.support($ipChange, "1859251858")) {
			$ipChange.ipc$dispatch("1859251858", new Object[]{this, data});
			return;
		}
		// Null data, or a failed initAnnounceView, hides the container instead of showing an empty
		// frame.
		if (data == null || announceView == null) {
			this.setVisibility(GONE);
		} else {
			// getInteger returns null when the key is missing, which is why updateArrowIcon checks
			// for null before comparing with 1.
			hiddenArrowFlag = data.getInteger("hiddenArrow");
			closeImgUrl = data.getString("closeImg");
			announceView.onInitData(data);
		}
	}

	public void onOpenOrCloseAnnounce(boolean isShowAnimation) {
		if (AndroidInstantRuntime.support($ipChange, "-2006210337")) {
			$ipChange.ipc$dispatch("-2006210337", new Object[]{this, isShowAnimation});
			return;
		}
		try {
			// Animates only once the announcement view has added content to the root; any
			// exception from the animation is caught and printed, so it never reaches the caller.
			if (announceRoot.getChildCount() > 0) {
				// A root of 20 pixels or less counts as already collapsed, so the earlier
				// savedHeight is used instead of the collapsed height.
				if (announceRoot.getHeight() > 20) {
					savedHeight = getHeight();
				}
				ValueAnimator animator = IMUtils.cardViewAnimation(this, savedHeight, isShowAnimation);
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.play(animator);
				animatorSet.start();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新视图高度
	 */
	public void updateViewHeight(Intent intent) {
		if (AndroidInstantRuntime.support($ipChange, "-631450488")) {
			$ipChange.ipc$dispatch("-631450488", new Object[]{this, intent});
			return;
		}
		// Resizes only when both a non-empty item name and a positive height are found; the
		// default of -1 leaves the layout unchanged.
		String itemName = IMUtils.getStringFromParams(intent, "itemName");
		int itemHeight = IMUtils.getIntFromParams(intent, "itemHeight", -1);
		if (!TextUtils.isEmpty(itemName) && itemHeight > 0) {
			// The cast needs a LinearLayout parent; with any other parent it throws
			// ClassCastException.
			LinearLayout.LayoutParams params = (LayoutParams) getLayoutParams();
			itemHeight = itemHeight + 20; // 额外加20的线
			// For example, an itemHeight of 40 becomes 60 dp, converted to pixels before it is
			// assigned.
			params.height = DimenUtil.dip2px(itemHeight);
			setLayoutParams(params);
			invalidate();
		}
	}

	@Override
	public void onShowAnnounce() {
		if (AndroidInstantRuntime.support($ipChange, "736225883")) {
			$ipChange.ipc$dispatch("736225883", new Object[]{this});
			return;
		}
		updateArrowIcon();
		IMUtils.sendNotificationToMist(getContext(), "LIMN2MN_Announce_Status", "exist", 1);
	}

	private void updateArrowIcon() {
		if (AndroidInstantRuntime.support($ipChange, "-1306750164")) {
			$ipChange.ipc$dispatch("-1306750164", new Object[]{this});
			return;
		}
		// A hiddenArrow of 1 removes the arrow; a null or any other value shows it.
		if (hiddenArrowFlag != null && hiddenArrowFlag == 1) {
			arrowView.setVisibility(GONE);
		} else {
			arrowView.setVisibility(VISIBLE);
			if (!TextUtils.isEmpty(closeImgUrl) && imageLoader != null) {
				imageLoader
						.loadImage(closeImgUrl, arrowIcon,
								new EIMImageLoaderAdapter.Quality(DimenUtil.dip2px(20.0F), DimenUtil.dip2px(9.0F)),
								0);
			}
		}
	}

	@Override
	public void onHideAnnounce() {
		if (AndroidInstantRuntime.support($ipChange, "1731410678")) {
			$ipChange.ipc$dispatch("1731410678", new Object[]{this});
			return;
		}
		onOpenOrCloseAnnounce(true);
		IMUtils.sendNotificationToMist(getContext(), "LIMN2MN_Announce_ClickClose");
	}

	@Override
	public void onNoAnnounce() {
		if (AndroidInstantRuntime.support($ipChange, "1588588567")) {
			$ipChange.ipc$dispatch("1588588567", new Object[]{this});
			return;
		}
		setVisibility(GONE);
		IMUtils.sendNotificationToMist(getContext(), "LIMN2MN_Announce_Status", "exist", 0);
	}

	@Override
	public void onClick(View v) {
		if (AndroidInstantRuntime.support($ipChange, "-458952719")) {
			$ipChange.ipc$dispatch("-458952719", new Object[]{this, v});
			return;
		}
		onHideAnnounce();
	}
}
