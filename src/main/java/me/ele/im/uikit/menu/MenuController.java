/*
 * Builds and runs a chat screen's Toolbar. setup reads the launch Intent extras and picks one
 * title view for the custom FrameLayout: a group tag title, an image banner, a forced plain title,
 * or a plain title that member icons later replace. It then wires the navigation button, the
 * overflow icon and menu items whose click handlers are loaded by class name through an
 * EIMClassLoader. Connection status from EIMManager swaps the title area for a ProgressText while
 * connecting or disconnected, and title clicks fold the banner and drive a divider callback. setup
 * has to run before the other public updates, and destory undoes its listener registration and
 * member subscription.
 */
package me.ele.im.uikit.menu;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMConnectStatusListener;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.UI;
import me.ele.im.limoo.KeyBoardMenuManager;
import me.ele.im.limoo.PhoneMenuManager;
import me.ele.im.limoo.activity.IRefreshDividerCallBack;
import me.ele.im.limoo.activity.LIMMenuCallback;
import me.ele.im.uikit.EIMClassLoader;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMLaunchIntent;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMMenuCallback;
import me.ele.im.uikit.EIMNavigationCallback;
import me.ele.im.uikit.EIMemberStatusListener;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.text.ProgressText;

import p.r.o.x.y.PrivacyApi;

public class MenuController {
    private static final String TAG = "MenuController";
    private final Toolbar toolbar;
    /**
     * Held weakly; updateTitle and the navigation click read it through get(), so both depend on
     * setup having assigned it first.
     */
    private WeakReference<Activity> activityRef;
    private EIMemberStatusListener memberStatusListener;
    private EIMMenuCallback menuCallback;
    private LIMMenuCallback lmenuCallback;
    private EIMNavigationCallback navigationCallback;
    private EIMImageLoaderAdapter imageLoader;
    /**
     * Compared by object identity. This works because showTips looks tips up with the same item
     * object that each ActionMenuItemView returns. The map is created lazily, and an entry is
     * removed on its item's click or by the auto-hide timer, so each tip shows at most one time.
     */
    private IdentityHashMap<MenuItem, MenuTipsView> menuTipsMap;
    /**
     * Captured in onSubscribe so that destory can cancel a member load that is still running.
     */
    private Disposable memberDisposable;
    /**
     * Merged into a menu click's data only when a menu callback exists.
     */
    private Bundle bannerBundle;
    private FrameLayout frameLayout;
    private ProgressText progressText;
    private TextView mTvBannerTip;
    private View mBannerTipArrow;
    private IRefreshDividerCallBack mDividerCallBack;

    /**
     * setBannerTipStatus toggles between the two literals. Because it starts at "收起", the first
     * call takes the branch that sets "展开" and shows the arrow.
     */
    private String mTipValue = "收起";
    /**
     * While true, a title click folds or unfolds the banner. setNoBanner clears it for good.
     */
    private boolean isHaveBanner = true;
    private String mGroupTipContent = "";
    private String mConversationId;
    private String eimUserId;

    private boolean mBeLargeGroup = false;

    /**
     * Created once by updateTitle. A non-null value means the member icons layout is what the
     * title frame holds.
     */
    NavBarMemberIconsViewController memberIconsViewController = null;

    /**
     * Registered at the end of setup and removed in destory. getUserId reports eimUserId, which
     * setup fills from the intent or from the current user.
     */
    private EIMConnectStatusListener connectStatusListener = new EIMConnectStatusListener() {
        @Override
        public String getUserId() {
            return eimUserId;
        }

        @Override
        public void onConnecting(String userId) {
            // Hides the title frame and shows the progress text in its progress state in place of
            // the title.
            progressText.setText("连接中");
            progressText.setVisibility(View.VISIBLE);
            progressText.setIsProgress(true);
            frameLayout.setVisibility(View.GONE);
        }

        @Override
        public void onConnected(String userId) {
            // Restores the title frame once the connection is up.
            progressText.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDisconnected(String userId) {
            // Does nothing while EIMManager still reports this user as logged in.
            if (EIMManager.isLogin(eimUserId)){
                return;
            }
            progressText.setText("未连接");
            progressText.setVisibility(View.VISIBLE);
            progressText.setIsProgress(false);
            frameLayout.setVisibility(View.GONE);
        }

        @Override
        public void onRawConnectionStatus(String status, int code) {

        }
    };

    /**
     * A null intent or a missing extra both yield false.
     */
    private boolean isForceShowTitle(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("me.ele.im.extra.be.force.show.TITLE", false);
    }

    private boolean isShowImage(Intent intent) {
        if (intent == null) {
            return false;
        }
        // True only for a non-empty image URL extra.
        return !TextUtils.isEmpty(intent.getStringExtra("me.ele.im.extra.bar.image.url"));
    }

    private String getShowImage(Intent intent) {
        if (intent == null) {
            return "";
        }
        return intent.getStringExtra("me.ele.im.extra.bar.image.url");
    }

    /**
     * Returns null both when there is no conversation and when the tag is empty, so callers test
     * only for one case.
     */
    private String getGroupTag() {
        EIMConversation conv = EIMConvManager.getInstance().getConversation();
        if (conv == null) {
            return null;
        }
        String groupTag = conv.getGroupTag();
        if (!TextUtils.isEmpty(groupTag)) {
            return groupTag;
        }
        return null;
    }

    /**
     * Returns the conversation name as-is, which may be null or empty. showGroupTag then hides the
     * title.
     */
    private String getGroupName() {
        EIMConversation conv = EIMConvManager.getInstance().getConversation();

        if (conv == null) {
            return null;
        }
        String groupName = conv.getName();
        return groupName;
    }

    /**
     * Adds a second title layout to frameLayout without removing existing children, then fills in
     * the tag, the title and the subtitle. Returns early on a null activity or intent.
     */
    private void showGroupTag(Activity activity, String text, Intent intent, boolean imGroup, String color, int count) {
        if (activity == null || intent == null) {
            return;
        }
        // Inflating against frameLayout without attaching gives the view FrameLayout layout
        // params. It is then added explicitly.
        final View titleLayout = LayoutInflater.from(activity).inflate(R.layout.im_view_toolbar_custom_title2, frameLayout, false);
        frameLayout.addView(titleLayout);
        TextView grouTag = (TextView) titleLayout.findViewById(R.id.group_tag);
        if (TextUtils.isEmpty(text) || imGroup) {
            grouTag.setVisibility(View.GONE);
        } else {
            grouTag.setVisibility(View.VISIBLE);
            String groupTagShow = text;
            // Tags longer than four characters are cut. For example, "ABCDEF" shows as "ABCD".
            if (text.length() > 4) {
                groupTagShow = text.substring(0, 4);
            }
            grouTag.setText(groupTagShow);
        }


        TextView title = (TextView) titleLayout.findViewById(R.id.title);
        // The title extra wins, and the conversation name is the fallback.
        String titleText = intent.getStringExtra("me.ele.im.extra.TITLE");
        if (TextUtils.isEmpty(titleText)) {
            titleText = getGroupName();
        }
        if (TextUtils.isEmpty(titleText)) {
            title.setVisibility(View.GONE);
        } else {
            // A title over 8 characters shrinks the title to 16dip and the tag to 10dip. Over 12
            // characters it is also cut. A 15-character title shows its first 12 characters plus
            // "...", while a 10-character title only shrinks.
            if (titleText.length() > 8) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                grouTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
            }
            if (titleText.length() > 12) {
                titleText = titleText.substring(0, 12) + "...";
            }
            title.setText(titleText);
        }

        TextView subTitle = (TextView) titleLayout.findViewById(R.id.sub_title);
        // The subtitle appears only for imGroup with a non-empty color. "vip" in any letter case
        // picks the first format, any other color picks the second, and count fills %d.
        if (!imGroup || TextUtils.isEmpty(color)) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            if ("vip".equalsIgnoreCase(color)) {
                subTitle.setText(String.format("会员群%d人", count));
            } else {
                subTitle.setText(String.format("粉丝群%d人", count));
            }
        }
        // Binds the banner tip views and the fold click to this layout.
        initBannerTip(titleLayout);
    }

    /**
     * initBannerTip's click handler calls isCustomViewFold on this listener directly. It has to be
     * set before the title can be clicked while a banner is present.
     */
    public void setMenuTitleClickListener(IMenuTitleClickListener listener) {
        mIMenuTitleClickListener = listener;
    }

    public void onTitleBarClick(Context context) {
        if (mIMenuTitleClickListener != null) {
            mIMenuTitleClickListener.onClick(context);
        }
    }

    private IMenuTitleClickListener mIMenuTitleClickListener;

    /**
     * Looks up the custom title frame and the progress text inside the toolbar. Other methods use
     * both without null checks, so the toolbar layout must contain them.
     */
    public MenuController(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.frameLayout = (FrameLayout) toolbar.findViewById(R.id.toolbar_layout_custom);
        this.progressText = (ProgressText) toolbar.findViewById(R.id.toolbar_progress_text);
    }

    /**
     * Replaces the banner tip and arrow fields with views from the given layout. Either may end up
     * null, and the public banner methods check for that. The click reads the inverse of the
     * current fold state before onTitleBarClick changes it. After 200 ms it shows the divider if
     * that value is true and hides it otherwise.
     */
    private void initBannerTip(View view) {
        mTvBannerTip = (TextView) view.findViewById(R.id.tv_banner_tip);
        mBannerTipArrow = view.findViewById(R.id.v_banner_fold_icon);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!isHaveBanner) {
                    return;
                }
                final boolean beFold = !mIMenuTitleClickListener.isCustomViewFold();
                onTitleBarClick(view.getContext());
                UI.HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshDivider(beFold);
                    }
                }, 200);
            }
        });
    }

    /**
     * 标记没有banner，此后点击标题不再生效
     */
    public void setNoBanner() {
        isHaveBanner = false;
    }

    /**
     * Does nothing until setDividerCallBack has supplied a callback.
     */
    private void refreshDivider(boolean show) {
        if (mDividerCallBack == null) {
            return;
        }
        if (show) {
            mDividerCallBack.show();
        } else {
            mDividerCallBack.hide();
        }
    }

    public void showBannerTip() {
        if (mTvBannerTip != null) {
            mTvBannerTip.setVisibility(View.VISIBLE);
        }
    }

    public void showTipArrow() {
        if (mBannerTipArrow == null) {
            return;
        }
        mBannerTipArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles between VISIBLE and INVISIBLE. A GONE arrow counts as not visible, so it becomes
     * VISIBLE.
     */
    public void refreshTipArrow() {
        if (mBannerTipArrow == null) {
            return;
        }
        if (mBannerTipArrow.getVisibility() == View.VISIBLE) {
            mBannerTipArrow.setVisibility(View.INVISIBLE);
        } else {
            mBannerTipArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the arrow keeps its space in the layout.
     */
    public void hideTipArrow() {
        if (mBannerTipArrow == null) {
            return;
        }
        mBannerTipArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Any value other than the two literals leaves everything unchanged. The arrow always follows
     * the switch, but the tip text changes only for large groups. For example, "收起" with a large
     * group becomes "展开", shows the arrow and shows mGroupTipContent.
     */
    public void setBannerTipStatus() {
        //是否当前为展开状态
        if ("展开".equals(mTipValue)) {
            mTipValue = "收起";
            //隐藏箭头
            hideTipArrow();
            //隐藏文案
            if (mBeLargeGroup) {
                hideTipView();
            }
        } else if ("收起".equals(mTipValue)) {
            mTipValue = "展开";
            //显示箭头
            showTipArrow();
            //显示文案
            if (mBeLargeGroup) {
                setTipContent(mGroupTipContent);
            }
        }
    }

    /**
     * 设置群组营销的文案
     */
    public void setGroupTip(String content) {
        // Only stored. It is displayed the next time setBannerTipStatus switches to "展开" for a
        // large group.
        mGroupTipContent = content;
    }

    /**
     * 隐藏营销文案
     */
    private void hideTipView() {
        if (mTvBannerTip != null) {
            mTvBannerTip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置营销文案
     */
    private void setTipContent(String content) {
        if (mTvBannerTip != null) {
            mTvBannerTip.setVisibility(View.VISIBLE);
            mTvBannerTip.setText(content);
        }
    }

    /**
     * Returns an unstarted 200 ms animator that rotates the view. Folding goes 0 to 180 degrees,
     * and unfolding goes 180 to 360, which leaves the arrow at its starting orientation.
     */
    private ValueAnimator foldIconAnimation(final View arrowView, boolean fold) {
        ValueAnimator valueAnimator;
        if (fold) {
            valueAnimator = ValueAnimator.ofFloat(0, 180);
        } else {
            valueAnimator = ValueAnimator.ofFloat(180, 360);
        }
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                arrowView.setRotation(value);
            }
        });
        return valueAnimator;
    }

    /**
     * 返回按钮曝光UT
     */
    private void UTExposureBack(View view) {
        // Tags the exposure with the conversation's default UT map. The three segment strings are
        // joined with dots.
        EIMUTManager.getInstance().trackExposureView(view, "IM", "Expo_IM_exit", String.format("%s.%s.%s", "bx24059", "cx90139", "dx89019"), EIMUTManager.getDefaultMap(mConversationId));
    }

    /**
     * 返回按钮点击UT
     */
    private void UTClickBack(View view) {
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_exit", String.format("%s.%s.%s", "bx24059", "cx90139", "dx89019"), EIMUTManager.getDefaultMap(mConversationId));
    }


    /**
     * The menu title goes into the default map under "limoo_biztype_ext" before the click is
     * tracked.
     */
    private void UTClickMenu(View v, int index, String arg) {
        Map<String, String> property4 = EIMUTManager.getDefaultMap(mConversationId);
        property4.put("limoo_biztype_ext", arg);
        EIMUTManager.getInstance().trackClickEvent(v, "IM", "Click_IM_moremenu", String.format("%s.%s.%s", "bx24059", "cx90155", "dx89035"), property4);
    }

    public void setDividerCallBack(IRefreshDividerCallBack dividerCallBack) {
        mDividerCallBack = dividerCallBack;
    }


    /**
     * Order matters. The title is chosen first. Then come navigation, the overflow icon and the
     * menu items, and the connection listener is registered last. Any failure to load a navigation
     * or menu callback class is thrown out of here as a RuntimeException.
     */
    public void setup(final Activity activity, final Intent intent, final MemberManager memberManager, boolean beLargeGroup, boolean imGroup, String color, int count) {
        EIMLogUtil.i(TAG, "setup start");
        activityRef = new WeakReference<>(activity);
        // A null loader makes the member status listener null through its caught exception, and it
        // makes the callback getters return null.
        EIMClassLoader classLoader = (EIMClassLoader) activityRef.get().getSystemService("me.ele.im.service.CLASS_LOADER");
        // extras is never null, so later reads skip null checks. The raw intent still goes to the
        // title helpers, which handle null themselves.
        final Intent extras = intent != null ? intent : new Intent();
        memberStatusListener = setupMemberStatusListener(extras, classLoader);
        imageLoader = (EIMImageLoaderAdapter) activity.getSystemService("me.ele.im.service.IMAGE_LOADER");
        mBeLargeGroup = beLargeGroup;

        // The IDs come from the intent when present. Otherwise they come from the current
        // conversation and the current user.
        if (intent != null) {
            mConversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
            eimUserId = intent.getStringExtra("me.ele.im.extra.EIM_USER_ID");
        } else {
            mConversationId = EIMConvManager.getInstance().getCid();
            eimUserId = EIMUserManager.INT().getCurrentUserId();
        }
        // Stretches the title frame to full width with no side margins. The cast assumes the
        // frame's parent gives MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = 0;
        frameLayout.setLayoutParams(marginLayoutParams);
        // Removes the gap the toolbar would leave between the navigation icon and the title frame.
        toolbar.setContentInsetStartWithNavigation(0);

        // Priority: a group tag or a large group, then an image URL, then a forced title.
        // Otherwise the member list is loaded asynchronously.
        String groupTag = getGroupTag();
        if (!TextUtils.isEmpty(groupTag) || beLargeGroup) {
            showGroupTag(activity, groupTag, intent, imGroup, color, count);
        } else if (isShowImage(intent)) {
            String url = getShowImage(intent);
            if (!TextUtils.isEmpty(url)) {
                // The image view is found through the toolbar after the layout is added, then
                // loaded at quality 540 by 108.
                View titleLayout = LayoutInflater.from(activity).inflate(R.layout.im_view_toolbar_icon, null);
                frameLayout.addView(titleLayout);
                final ImageView imageView = (ImageView) toolbar.findViewById(R.id.toolbar_layout_icon);
                imageLoader.loadImage(url, imageView, new EIMImageLoaderAdapter.Quality(540, 108), 0);
            }
        } else if (isForceShowTitle(intent)) {
            inflateTitleBarAndUpdate(activity, intent);
        } else {
            // Loads on the io scheduler and delivers on the main thread. Each emission rebuilds
            // the title through updateTitle, and an error falls back to the plain title.
            memberManager.getMemberInfos().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<MemberInfo>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            memberDisposable = disposable;
                        }

                        @Override
                        public void onNext(List<MemberInfo> list) {
                            updateTitle(memberManager, extras);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            inflateTitleBarAndUpdate(activity, extras);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // Shows the plain title immediately. onNext or onError replaces it later, and
            // inflateTitleBarAndUpdate's replacing branch carries the banner state across.
            showCustomTitle(activity, extras);

        }

        initNavigation(activity, extras, classLoader, activity.getResources());
        UTExposureBack(toolbar);
        initOverflowIcon(activity, extras, activity.getResources());
        // The nickname passed on has "沟通" replaced by "顾客". A null or empty title is passed
        // unchanged.
        String nickName = extras.getStringExtra("me.ele.im.extra.TITLE");
        if (!TextUtils.isEmpty(nickName)) {
            nickName = nickName.replace("沟通", "顾客");
        }
        NegativeRatingManager.getInstance().setNickName(nickName);
        initMenuItem(activity, extras, classLoader);
        EIMManager.addConnectStatusListener(connectStatusListener);
        EIMLogUtil.i(TAG, "setup end");
    }

    /**
     * Adds the plain title layout and takes its text straight from the title extra. The title view
     * is found through the toolbar, so the first R.id.title in the toolbar gets the text.
     */
    private void showCustomTitle(Activity activity, Intent intent) {
        View titleLayout = LayoutInflater.from(activity).inflate(R.layout.im_view_toolbar_custom_title, null);
        frameLayout.addView(titleLayout);
        TextView title = (TextView) toolbar.findViewById(R.id.title);

        title.setText(intent.getStringExtra("me.ele.im.extra.TITLE"));
        initBannerTip(titleLayout);
    }

    private void initOverflowIcon(Activity activity, Intent intent, Resources resources) {
        // A bitmap extra overrides the default overflow drawable.
        Bitmap overflowIcon = (Bitmap) intent.getParcelableExtra("me.ele.im.extra.OVERFLOW_ICON");
        if (null != overflowIcon) {
            toolbar.setOverflowIcon(new BitmapDrawable(resources, overflowIcon));
        } else {
            toolbar.setOverflowIcon(ContextCompat.getDrawable(activity, R.drawable.im_ic_action_overflow));
        }
    }

    private void initMenuItem(Activity activity, Intent intent, EIMClassLoader classLoader) {
        ArrayList<Bundle> actionBundles = new ArrayList<>();

        // Clears any hidden state in KeyBoardMenuManager before the new menu titles are handed to
        // it.
        KeyBoardMenuManager.getInstance().setHideMenu(false);

        try {
            // A missing list makes addAll throw. The exception is caught and logged, which leaves
            // no menu items.
            actionBundles.addAll(intent.getParcelableArrayListExtra("me.ele.im.extra.MENU_ITEMS"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyBoardMenuManager.getInstance().initTitle(actionBundles);

        Bundle customDataBundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        // Either callback may be null. The click handlers read these fields when an item is
        // clicked.
        menuCallback = getMenuCallback(classLoader, intent, customDataBundle);
        lmenuCallback = getlMenuCallback(classLoader, intent, customDataBundle);
        //add custom menu
        Menu menu = toolbar.getMenu();
        int size = actionBundles.size();
        // Each bundle's list index becomes its menu item ID, so setMenuView can spot an index that
        // is already added.
        for (int i = 0; i < size; i++) {
            setMenuView(activity, actionBundles.get(i), customDataBundle, i, actionBundles);
        }

        // Reflection makes icons show in the overflow popup. The cast to MenuBuilder inside the
        // invoke assumes the toolbar menu is one, and failures are only logged.
        makeOptionalIconsVisible(menu);
        // Writes MenuAdapter's static ITEM_LAYOUT field, so the layout applies to every
        // MenuAdapter in the process, not only this toolbar's.
        setMenuItemLayoutRes(R.layout.im_popup_menu_item);
    }

    private void initNavigation(final Activity activity, final Intent intent, EIMClassLoader classLoader, Resources resources) {
        // An icon inside the CLOSE_BUTTON bundle replaces the default back icon.
        final Bundle closeButtonBundle = intent.getBundleExtra("me.ele.im.extra.CLOSE_BUTTON");
        Bitmap icon = null;
        if (null != closeButtonBundle) {
            icon = (Bitmap) closeButtonBundle.getParcelable("me.ele.im.action.ICON");
        }
        if (null != icon) {
            toolbar.setNavigationIcon(new BitmapDrawable(resources, icon));
        } else {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.im_ic_nav_back);
            if (drawable != null) {
                // The default back drawable is bounded to a 23dp square. If it cannot be loaded,
                // the resource ID is passed instead.
                int dp23 = Utils.dp2px(activity, 23);
                drawable.setBounds(0, 0, dp23, dp23);
                toolbar.setNavigationIcon(drawable);
            } else {
                toolbar.setNavigationIcon(R.drawable.im_ic_nav_back);
            }
        }

        // Failures while setting the content description are caught and logged, so the rest of the
        // setup still runs.
        try {
            toolbar.setNavigationContentDescription("返回");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Bundle customDataBundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        navigationCallback = getNavigationCallback(classLoader, intent, customDataBundle);
        // Tracks the click and hides the keyboard. It then lets a loaded navigation callback
        // handle the click, or else finishes the activity if it still exists. trackBackPressed
        // runs after either path, and all exceptions are caught and logged.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    UTClickBack(view);
                    Utils.hideKeyboard(view);

                    if (null != navigationCallback) {
                        navigationCallback.onNavigationClick(view.getContext(), activity);
                    } else if (activityRef.get() != null) {
                        activityRef.get().finishAfterTransition();
                    }
                    EIMUTManager.getInstance().trackBackPressed(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The legacy title layout is chosen only when its boolean extra is set. Any exception is
     * caught and dropped, which can leave the frame empty if it happens after removeAllViews.
     */
    private void inflateTitleBarAndUpdate(Activity activity, Intent intent) {
        try {
            int titleLayoutRes = R.layout.im_view_toolbar_custom_title;
            if (intent.getBooleanExtra("me.ele.im.extra.LEGACY_TITLE_BAR", false)) {
                titleLayoutRes = R.layout.im_view_toolbar_custom_title_legacy;
            }
            View titleLayout = LayoutInflater.from(activity).inflate(titleLayoutRes, null);
            // A title already shown is replaced; its banner tip, arrow and click move over to the
            // new one.
            boolean replacing = frameLayout.getChildCount() > 0;
            // The old tip and arrow are saved before removeAllViews and initBannerTip overwrite
            // the fields. On a first install into an empty frame, initBannerTip is not called, so
            // the banner fields keep their previous values.
            View oldTip = mTvBannerTip;
            View oldArrow = mBannerTipArrow;
            frameLayout.removeAllViews();
            frameLayout.addView(titleLayout);
            if (replacing) {
                initBannerTip(titleLayout);
                if (oldTip != null && mTvBannerTip != null) {
                    mTvBannerTip.setVisibility(oldTip.getVisibility());
                }
                if (oldArrow != null && mBannerTipArrow != null) {
                    mBannerTipArrow.setVisibility(oldArrow.getVisibility());
                }
            }
            // Fills the new layout from the title and subtitle extras.
            setTitle(intent.getStringExtra("me.ele.im.extra.TITLE"), intent.getStringExtra("me.ele.im.extra.SUB_TITLE"));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first bundle whose type is the CALL_KNIGHT enum constant, compared by reference,
     * or null if none matches.
     */
    private Bundle getCallKnightMenuBundle(ArrayList<Bundle> menuList) {
        int size = menuList.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = menuList.get(i);
            Object menuTypeObj = bundle.getSerializable("me.ele.im.action.TYPE");
            if (menuTypeObj == EIMLaunchIntent.MenuType.CALL_KNIGHT) {
                return bundle;
            }
        }
        return null;
    }

    private void setMenuView(final Activity activity, Bundle menuBundle, final Bundle customDataBundle, final int index,
                             ArrayList<Bundle> menuList) {
        EIMLogUtil.i(TAG, "setMenuView start index:" + index);
        // A null bundle or an index already present as an item ID adds nothing, so repeated calls
        // for the same index do not duplicate items.
        if (menuBundle == null) {
            return;
        }
        Menu menu = toolbar.getMenu();
        if (menu.findItem(index) != null) {
            return;
        }

        // The bundle's own ID is kept for the callback and the mute check, while the menu item
        // itself uses the list index as its ID.
        final int id = menuBundle.getInt("me.ele.im.action.ID");
        Bitmap bitmap = (Bitmap) menuBundle.getParcelable("me.ele.im.action.ICON");
        final String title = menuBundle.getString("me.ele.im.action.TITLE");
        boolean overflow = menuBundle.getBoolean("me.ele.im.action.OVERFLOW");
        String tips = menuBundle.getString("me.ele.im.action.TIPS");
        final String action = menuBundle.getString("me.ele.im.action.ACTION");

        MenuItem menuItem = menu.add(Menu.NONE, index, Menu.NONE, title);
        // Overflow items always go into the popup. All others are always shown as toolbar actions.
        menuItem.setShowAsAction(overflow ? MenuItem.SHOW_AS_ACTION_NEVER : MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (null != bitmap) {
            menuItem.setIcon(new BitmapDrawable(activity.getResources(), bitmap));
        }

        // Items whose title PhoneMenuManager recognises are added hidden.
        if (PhoneMenuManager.getInstance().isMenu(title)) {
            menuItem.setVisible(false);
        }

        // The handler first removes and hides any pending tip. The mute item is handled by
        // MuteMenu and consumed. Other clicks are tracked, then the custom data is copied into a
        // new Bundle and banner data merged in. A non-empty action with an lmenu callback goes to
        // that callback. Otherwise a menu callback receives the bundle ID. When either callback
        // exists it returns true, even if neither fired because there is an action-less click and
        // only an lmenu callback. When neither exists it returns false.
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (MenuController.this.menuTipsMap != null) {
                    MenuTipsView menuTipsView = MenuController.this.menuTipsMap.remove(item);
                    if (menuTipsView != null && menuTipsView.isShowing()) {
                        menuTipsView.hide();
                    }
                }

                if (id == MuteMenu.MUTE_ID) {
                    MuteMenu.onMenuClick(item, item.getTitle());
                    return true;
                } else {
                    // Passes a 1-based position, so index 0 is reported as 1.
                    UTClickMenu(item.getActionView(), index + 1, title);
                    final Bundle menuCustomData;
                    if (customDataBundle == null) {
                        menuCustomData = new Bundle();
                    } else {
                        menuCustomData = new Bundle(customDataBundle);
                    }
                    if (menuCallback != null || lmenuCallback != null) {
                        if (null != bannerBundle) {
                            menuCustomData.putAll(bannerBundle);
                        }
                        if (!TextUtils.isEmpty(action) && lmenuCallback != null) {
                            lmenuCallback.onMenuClick(activity, action, menuCustomData);
                        } else if (menuCallback != null) {
                            menuCallback.onMenuClick(activity, id, menuCustomData);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Only items with non-empty tips get a MenuTipsView, which showTips anchors later.
        if (!TextUtils.isEmpty(tips)) {
            if (menuTipsMap == null) {
                menuTipsMap = new IdentityHashMap<>();
            }
            MenuTipsView view = new MenuTipsView(activity, tips);
            menuTipsMap.put(menuItem, view);
        }
        EIMLogUtil.i(TAG, "setMenuView start");
    }

    /**
     * Reads the shared MemberManager.INT() list rather than the passed manager, which only goes on
     * to the icons controller. An empty or null list falls back to the plain title. Otherwise the
     * icons layout is installed once and set up again on every call.
     */
    public void updateTitle(MemberManager memberManager, Intent intent) {
        EIMLogUtil.i(TAG, "updateTitle start");

        List<MemberInfo> memberInfoList = MemberManager.INT().getMemberList();
        if (memberInfoList == null || memberInfoList.isEmpty()) {
            inflateTitleBarAndUpdate(activityRef.get(), intent);
        } else {
            if (memberIconsViewController == null) {
                final View titleLayout = LayoutInflater.from(activityRef.get()).inflate(R.layout.im_view_toolbar_custom_icon, null);
                frameLayout.removeAllViews();
                frameLayout.addView(titleLayout);
                memberIconsViewController = new NavBarMemberIconsViewController((LinearLayout) titleLayout);
            }
            memberIconsViewController.setup(activityRef.get(), intent, memberManager, memberStatusListener);
        }
        EIMLogUtil.i(TAG, "updateTitle end");
    }

    /**
     * Does nothing until updateTitle has installed the member icons title.
     */
    public void updateMemberIcons(List<MemberInfo> data) {
        if (memberIconsViewController != null) {
            memberIconsViewController.updateMemberIcons(data);
        }
    }

    public Bundle getBannerBundle() {
        return bannerBundle;
    }

    public void setBannerBundle(Bundle bannerBundle) {
        this.bannerBundle = bannerBundle;
    }

    /**
     * The views are found through the toolbar, so the first matching IDs are used. A null title
     * leaves the text unchanged, and a null or empty subtitle hides the subtitle view.
     */
    public void setTitle(String title, String subTitle) {
        TextView titleView = (TextView) toolbar.findViewById(R.id.title);
        if (null != titleView && null != title) {
            titleView.setText(title);
        }
        TextView subTitleView = (TextView) toolbar.findViewById(R.id.sub_title);
        if (null != subTitleView) {
            if (null != subTitle) {
                subTitleView.setText(subTitle);
            }
            subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stops the icons controller and any running member subscription, then unregisters the
     * connection listener.
     */
    public void destory() {
        if (null != memberIconsViewController) {
            memberIconsViewController.destory();
        }
        if (memberDisposable != null && !memberDisposable.isDisposed()) {
            memberDisposable.dispose();
        }
        EIMManager.removeConnectStatusListener(connectStatusListener);
    }

    @SuppressLint("RestrictedApi")
    private void showTips(Toolbar toolbar) {
        // 防抖：1秒内重复调用直接忽略
        if (Utils.antiShakeCheck(1000)) {
            return;
        }
        // Every known tip is hidden first, so only the ones matched below end up showing.
        if (menuTipsMap == null || menuTipsMap.isEmpty()) {
            return;
        }
        for (MenuItem item : menuTipsMap.keySet()) {
            menuTipsMap.get(item).hide();
        }
        // Uses the first ActionMenuView child of the toolbar. Without one, no tip is shown.
        ActionMenuView actionMenuView = null;
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ActionMenuView) {
                actionMenuView = (ActionMenuView) child;
                break;
            }
        }
        if (actionMenuView == null) {
            return;
        }
        int menuChildCount = actionMenuView.getChildCount();
        // Only items shown as toolbar actions have an ActionMenuItemView here, so tips on overflow
        // items are never anchored.
        for (int i = 0; i < menuChildCount; i++) {
            View child = actionMenuView.getChildAt(i);
            if (child instanceof ActionMenuItemView) {
                ActionMenuItemView itemView = (ActionMenuItemView) child;
                MenuItemImpl itemData = itemView.getItemData();
                MenuTipsView menuTipsView = menuTipsMap.get(itemData);
                if (menuTipsView != null) {
                    menuTipsView.show(itemView);
                    autoHideTips(itemData);
                }
            }
        }
    }

    /**
     * After 2 seconds it removes the item's entry and hides the tip if it is still showing.
     * Because the entry is removed, showTips will not show that tip again.
     */
    private void autoHideTips(final MenuItem menuItem) {
        UI.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MenuTipsView menuTipsView = menuTipsMap.remove(menuItem);
                if (menuTipsView != null && menuTipsView.isShowing()) {
                    menuTipsView.hide();
                }
            }
        }, 2000);
    }

    /**
     * Returns null when there is no class name or no loader. Any load or instantiation failure is
     * rethrown as a RuntimeException. The two menu callback getters below follow the same rules
     * with their own extras.
     */
    private EIMNavigationCallback getNavigationCallback(EIMClassLoader classLoader, Intent intent, Bundle customDataBundle) {
        EIMNavigationCallback navigationCallback = null;
        try {
            String callbackClassName = intent.getStringExtra("me.ele.im.extra.NAVIGATION_CALLBACK");
            if (!TextUtils.isEmpty(callbackClassName) && classLoader != null) {
                navigationCallback = (EIMNavigationCallback) classLoader.loadClass(customDataBundle, callbackClassName).newInstance();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return navigationCallback;
    }

    private EIMMenuCallback getMenuCallback(EIMClassLoader classLoader, Intent intent, Bundle customDataBundle) {
        EIMMenuCallback menuCallback = null;
        try {
            String callbackClassName = intent.getStringExtra("me.ele.im.extra.MENU_CALLBACK");
            if (!TextUtils.isEmpty(callbackClassName) && classLoader != null) {
                menuCallback = (EIMMenuCallback) classLoader.loadClass(customDataBundle, callbackClassName).newInstance();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return menuCallback;
    }

    private LIMMenuCallback getlMenuCallback(EIMClassLoader classLoader, Intent intent, Bundle customDataBundle) {
        LIMMenuCallback menuCallback = null;
        try {
            String callbackClassName = intent.getStringExtra("me.ele.im.extra.LMENU_CALLBACK");
            if (!TextUtils.isEmpty(callbackClassName) && classLoader != null) {
                menuCallback = (LIMMenuCallback) classLoader.loadClass(customDataBundle, callbackClassName).newInstance();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return menuCallback;
    }

    @SuppressLint("RestrictedApi")
    private static void makeOptionalIconsVisible(Menu menu) {
        try {
            Method method = MenuBuilder.class.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            method.setAccessible(true);
            PrivacyApi.invoke(method, menu, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setMenuItemLayoutRes(int layoutRes) {
        try {
            Field field = MenuAdapter.class.getDeclaredField("ITEM_LAYOUT");
            field.setAccessible(true);
            field.set(null, layoutRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing adapter names, a null loader and failed loads all end in the caught exception, which
     * yields null.
     */
    private EIMemberStatusListener setupMemberStatusListener(Intent intent, EIMClassLoader classLoader) {
        String adapter = intent.getStringExtra("me.ele.im.extra.MEMBER_STATUS_ADAPTER");
        Bundle customDataBundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        EIMemberStatusListener memberStatusListener;
        try {
            memberStatusListener = (EIMemberStatusListener)classLoader.loadClass(customDataBundle, adapter).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            memberStatusListener = null;
        }
        return memberStatusListener;
    }
    /**
     * 刷新键盘按钮数据
     */
    public void refreshKeyBoardMenu(String key) {
        // Delegates to KeyBoardMenuManager with this toolbar and the key.
        KeyBoardMenuManager.getInstance().refreshMenu(toolbar, key);
    }

    public void showPhoneMenu(Bundle bundle) {
        // Hands the bundle and this toolbar to PhoneMenuManager.
        PhoneMenuManager.getInstance().showMenu(bundle, toolbar);
    }

    public void isShowBannerFlag() {
    }
}
