/*
 * Runs the chat screen for one conversation and turns input-bar, panel, activity-result and
 * permission callbacks into messages sent through MessageController. onCreate records the current
 * user and conversation ids globally, prepares the banner, rail and input views, and loads the
 * conversation info. ConversationCallback stores that info and starts the member load, and
 * RefreshMemberConsumer then calls setupUi, which builds the toolbar, message list, input bar,
 * short-cut panel and the group, emoji and template listeners. Shared flags such as isLargeGroup
 * and isSlience decide whether input is enabled and which panels appear. onStop tears down a
 * finishing screen, and onDestroy disposes subscriptions and clears the global ids.
 */
package me.ele.im.limoo.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alibaba.dingpaas.aim.AIMConvStatus;
import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.EIMGroupAdapter;
import me.ele.im.base.EIMRequestCallback;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.EIMState;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.Announcement.AnnouncementJsonData;
import me.ele.im.base.conversation.Announcement.EIMGroupAnnouncement;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.emoji.ChatEmoji;
import me.ele.im.base.emoji.network.EmojiLoader;
import me.ele.im.base.emoji.network.IMEmojiloadListener;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.material.EIMCouponsCallBack;
import me.ele.im.base.material.EIMGroupActivityCallBack;
import me.ele.im.base.material.EIMMaterialCallBack;
import me.ele.im.base.material.EIMMembershipCallBack;
import me.ele.im.base.material.MaterialData;
import me.ele.im.base.material.RequestCouponsBody;
import me.ele.im.base.material.RequestEnterConMomentBody;
import me.ele.im.base.material.RequestGroupActivityBody;
import me.ele.im.base.material.RequestMaterialBody;
import me.ele.im.base.material.RequestMembershipBody;
import me.ele.im.base.material.RequestToolBarBody;
import me.ele.im.base.message.EIMMessageBuilder;
import me.ele.im.base.mist.IMistLoadListener;
import me.ele.im.base.mist.MistTemplateMananger;
import me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.ut.TraceStage;
import me.ele.im.base.utils.Apf2Utils;
import me.ele.im.base.utils.AppUtils;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.base.utils.UI;
import me.ele.im.base.utils.model.Command;
import me.ele.im.limoo.LIMRouter;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.emoticon.EmoticonPanelController;
import me.ele.im.limoo.activity.extension.AnnouncementController;
import me.ele.im.limoo.activity.extension.ExtensionPanelController;
import me.ele.im.limoo.activity.extension.ExtensionUtils;
import me.ele.im.limoo.activity.member.AtMemberView;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.activity.member.UTTrackUtils;
import me.ele.im.limoo.activity.message.HandDownView;
import me.ele.im.limoo.activity.message.HandView;
import me.ele.im.limoo.chain.ChainReadManager;
import me.ele.im.limoo.plugin.LIMPluginManager;
import me.ele.im.limoo.plugin.imp.LIMCommandPlugin;
import me.ele.im.limoo.skin.LIMSkinManager;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.limoo.utils.PhraseClick;
import me.ele.im.limoo.utils.ThreadUtils;
import me.ele.im.location.DimenUtil;
import me.ele.im.location.LocationPermissionUtils;
import me.ele.im.location.LocationResult;
import me.ele.im.location.LocationUtils;
import me.ele.im.location.ShowLocateActivity;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMBannerListener;
import me.ele.im.uikit.EIMBannerView;
import me.ele.im.uikit.EIMCallback;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMManager;
import me.ele.im.uikit.EIMPopAction;
import me.ele.im.uikit.EIMPopUpCallBack;
import me.ele.im.uikit.EIMRailListener;
import me.ele.im.uikit.EIMRailView;
import me.ele.im.uikit.ImagePreviewActivity;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.bean.ShortCutBeanType4;
import me.ele.im.uikit.camera.CameraUtils;
import me.ele.im.uikit.camera.PermissionUtils;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.Lazy;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.menu.IMenuTitleClickListener;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.Utils;
import me.ele.im.uikit.message.model.IMCardOderInfo;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.message.rank.UserRankCallBack;
import me.ele.im.uikit.message.rank.UserRankController;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.phrase.EditPhraseActivity;
import me.ele.im.uikit.phrase.EditPhraseActivityEx;
import me.ele.im.uikit.phrase.IPhrasePanelController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.phrase.PhraseDataMananger;
import me.ele.im.uikit.phrase.PhrasePanelController;
import me.ele.im.uikit.phrase.PhrasePanelControllerEx;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.im.uikit.shortcut.MeterialShortCutBean;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.ui_upgrade.FontThemeManager;
import me.ele.im.uikit.voice.SpeechRecognizerController;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.RichEditText;
import me.ele.im.uikit.widget.RichInputBar;
import me.ele.privacy.error.InvokeOriginalMethodException;
import p.r.o.x.y.PrivacyApi;

/**
 * Chat screen activity. It acts as the listener for its own input bar, emoticon, phrase, voice,
 * @-member and conversation-status callbacks.
 *
 * 群聊/单聊页面
 * This activity includes all the features about chatting.
 *
 * Chat screen that hosts the input bar and its phrase, extension and emoticon panels, and turns
 * their callbacks and activity results into outgoing messages.
 */
public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener,
    ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate, IMServiceDelegate,
    OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener, VoiceController.OnSendVoiceListener,
    RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {

  /**
   * Passes template-load completions to refreshMistItem. The activity is held weakly because this
   * listener sits in MistTemplateMananger's list from setupUi until onStop. A refresh is skipped
   * once the activity is destroyed or finishing, so a late load never touches a dead screen.
   */
  public static class InternalMistLoad implements IMistLoadListener {
    private WeakReference<LIMActivity> activityRef;

    public InternalMistLoad(LIMActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void loadEnd(String name, String value) {
      // get() is read again for each check, so a collection between the checks still yields null
      // safely only because the first test returns early; the refresh itself re-reads the
      // reference.
      if (activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
        activityRef.get().refreshMistItem(name);
      }
    }
  }

  /**
   * Same weak-reference pattern as InternalMistLoad, registered with EmojiLoader in setupUi and
   * removed in onStop; the load result is handed on so the emoticon panel knows whether new emoji
   * arrived.
   */
  public static class InternalEmojiLoad implements IMEmojiloadListener {
    private WeakReference<LIMActivity> activityRef;

    public InternalEmojiLoad(LIMActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void loadEnd(boolean success) {
      if (activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
        activityRef.get().refreshEmojiPanel(success);
      }
    }
  }

  private static final String TAG = "LIMActivity";
  /**
   * Looked up in initInputView during onCreate, but its send, text-change and mode listeners are
   * attached only later by initInputBar, after the conversation and member data have loaded.
   */
  private RichInputBar richInputBar;
  /**
   * Shown and hidden together with richInputBar by enableInputBar and disableInputBar.
   */
  private FrameLayout panelHolder;
  /**
   * Hosts the banner view chosen by the BANNER_VIEW_IMPL extra; its live height drives the fold
   * animation in menuTitleClickListener and the answer of isCustomViewFold.
   */
  private FrameLayout customViewHolder;
  private FrameLayout emoticonPanelHolder;
  private FrameLayout extensionPanelHolder;
  private EmoticonPanelController emoticonPanelController;
  private ExtensionPanelController extensionPanelController;
  private AtMemberView mAtMemberView;
  /**
   * Label shown in place of the input bar while input is disabled; its visibility is what
   * isDisableInputBar reports.
   */
  private TextView disableView;
  private FrameLayout phrasePanelHolder;
  /**
   * Holds the @-member text panel while in keyboard mode; each of the other input modes sets it to
   * GONE.
   */
  private FrameLayout textHolder;
    private String conversationId; // current conversation id
  /**
   * Filled by onQueryStatus from the loaded conversation and passed to the menu and to the coupon
   * URL.
   */
  private String conversationType;
    private String industryType;//行业
  private String chatType;
  private String scene;
    private String eimUserId; // current eim id
  /**
   * Built in onCreate for the current user and conversation with this activity as listener; onStop
   * clears the listener when the screen is finishing.
   */
  private ConversationStatusManager statusManager;
  /**
   * Both subscriptions are disposed in onDestroy so a load that finishes after the screen is gone
   * does not run its callbacks against it.
   */
  private Disposable convDisposable;
  private Disposable memberDisposable;
  private MessageController messageController;
  private IPhrasePanelController phrasePanelController;
  /**
   * Created lazily by singleThreadExecutor; one thread means rotated images are processed and sent
   * one after another in the order they were queued.
   */
  private Executor threadExecutor;
  private SpeechRecognizerController recognizeController;
  private VoiceController voiceController;
  /**
   * Instantiated by class name in setupCustomView; attachBanner calls onAttach on it and the
   * holder's detach listener calls onDetach.
   */
  private EIMBannerView bannerView;
  /**
   * The three listener objects are kept as fields so onStop can remove exactly the instances
   * setupUi registered.
   */
  private InternalEmojiLoad internalEmojiLoad;
  private InternalGroupAdapter internalGroupAdapter;
  private InternalMistLoad internalMistLoad;

  private UserRankController userRankController;
  private KeyboardHelper keyboardHelper;
  private TextPanelController textPanelController;
  private MenuController menuController;
  private FrameLayout shopInfoHolder;
  private CountDownTimer replyCount;
  private AnnouncementController mAnnController;
  private FrameLayout mLayoutInputHint;
  private View mDividerLine;

    /**
     * Gallery results that arrive while messageController is still null, keyed by their arrival
     * time in milliseconds; handleCachedMediaResult drains and clears it once the controller
     * exists.
     */
    private ConcurrentHashMap<Long, Intent> cachedResult = new ConcurrentHashMap<>();

    private boolean isLargeGroup = false;//是否大群
  /**
   * Total members reported by onQueryStatus, passed to MenuController.setup in setupToolbar.
   */
  private int memberCount = 0;
  private boolean isFansGroup = false;
    /**
     * Starts as "0" and is replaced by setShopId once conversation info loads; it goes into the
     * page-disappear tracking in onPause and into the short-cut panel setup.
     */
    private String shopid = "0";
  /**
   * Retry counter for the member-info load: RefreshMemberErrorConsumer increments it and
   * RefreshMemberConsumer resets it to 0 on success.
   */
  private int tryCount = 0;
    private boolean mFirstShowAtRole = false;//第一次显示@多个人
  /**
   * Playback paths call get(), which builds the manager on demand; onPause, onStop and
   * onBeginRecord release only through opt().
   */
  private Lazy<VoicePlayerManager> voicePlayerManagerLazy = new Lazy<VoicePlayerManager>() {
    @Override
    protected VoicePlayerManager newInstance() {
      return new VoicePlayerManager(getApplicationContext());
    }
  };

  /**
   * onActivityResult and onRequestPermissionsResult compare against the literal values rather than
   * these names, so a changed constant here must be matched there or results will stop being
   * routed.
   */
  private static final int REQUEST_CODE_AUDIO = 101;//语音
  public static final int REQUEST_CODE_CAMERA = 102;//拍摄
  public static final int REQUEST_CODE_GALLERY_PHONE = 103;//系统相册
  public static final int REQUEST_CODE_LOCATION = 104;//地图
  public static final int REQUEST_PERMISSIONS_GALLERY = 105;//相册权限
  public static final int REQUEST_CODE_PHRESE = 106;//常用语
  public static final int REQUEST_CODE_PHRESE_EX = 107;//常用语扩展回调
  public static final int REQUEST_PERMISSIONS_CAMERA = 10701;//相机权限
  public static final int REQUEST_PERMISSIONS_LOCATION = 10801;//地图定位权限
  public static final int REQUEST_PERMISSIONS_SHOW_LOCATION = 10901;//地图显示权限
  public static final int REQUEST_CODE_GALLERY_DIY = 1031;//自定义相册
  public static final int LIM_CODE_MESSAGE_MEDIA_RESULT = 1736;
  /**
   * The location to display, stored by checkLocationPermission and read by showLocateActivity,
   * which may run only after a permission round trip.
   */
  private LatLng mLatLng;
  private String mLocationTitle;
  private String mLocationAddress;

  /**
   * Created in initInputView during onCreate, so conversation callbacks such as onMemberChanged
   * can reach it before setupUi runs.
   */
  private ShortCutPanel mShorCutPanel;
  /**
   * registerBroad registers literal copies of these action strings, so renaming a constant here
   * does not change what is received.
   */
  private static final String ACTION_IM_MIST_CLOSE_DIALOG = "IM_MIST_CLOSE_DIALOG";//MIST窗口关闭的事件
  private static final String ACTION_LIMOO_ClICK_FANSGROUP_BANNER = "LIMOO_ClICK_FANSGROUP_BANNER";
  private static final String ACTION_LIMOO_RELOAD_COUPON = "LIMOO_RELOAD_COUPON";
  //外部调用者发送文字到输入框的通知
  public static final String LIMACTIVITY_INPUT_ACTION = "limoo_input_action";
  public static final String LIMACTIVITY_INPUT_CONTENT = "limoo_input_content";
  public static final String LIMACTIVITY_INPUT_BE_SHOW_KEYBOARD = "limoo_input_be_show_keyboard";
  public static final String NOTIFICATION_UPDATE_MSG_LOCAL_EXTENSION = "limoo_update_msg_local_extension_action";
  public static final String LIMACTIVITY_UPDATE_MSG_DATA = "limoo_update_msg_local_extension_action_data";
  public static final String LIMACTIVITY_UPDATE_MSG_ID = "limoo_update_msg_local_extension_action_id";

  /**
   * The tracking calls further down pass the same values as literals instead of these constants.
   */
  public static final String SPM_B = "bx24059";
  public static final String PAGE_NAME = "Page_elemeIM";

  /**
   * Registered in setupUi through Utils.registerBroadCastReceiver for the close and scroll
   * actions, and unregistered in onStop when finishing.
   */
  private final BroadcastReceiver mMistReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      if ("closeIMPageNotification".equals(intent.getAction())) {
        finish();
      } else if ("IMScrollToMessageLocation".equals(intent.getAction())) {
        // The scroll request must carry a serializable Map under "params" whose "msgId" is a
        // String; any other shape is ignored without error.
        Serializable serializable = intent.getSerializableExtra("params");
        if (serializable instanceof Map) {
          Object msgId = ((Map) serializable).get("msgId");
          if (msgId instanceof String) {
            if (messageController != null) {
              messageController.scrollToPositionByMessageId((String) msgId);
            }
          }
        }
      }
    }
  };
    /**
     * Flips to true on the first focus gain so the ON_FIRST_FOCUS stage is tracked only once per
     * activity.
     */
    private AtomicBoolean mFinished = new AtomicBoolean();

  /**
   * Shared by the toolbar menu, the announcement controller and the banner callbacks to toggle the
   * line under the content area.
   */
  private IRefreshDividerCallBack mRefreshDivider = new IRefreshDividerCallBack() {
    @Override
    public void show() {
      if (mDividerLine == null) {
        return;
      }
      Log.e(TAG, "on_showLine: ");
      mDividerLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
      // Once isShouldShowLine is true the divider stays visible: hide() returns before touching
      // the view.
      Log.e(TAG, "isShouldShowLine: " + isShouldShowLine);
      if (isShouldShowLine) {
        return;
      }
      if (mDividerLine == null) {
        return;
      }
      Log.e(TAG, "on_hideLine: ");
      mDividerLine.setVisibility(View.INVISIBLE);
    }
  };

  /**
   * Registered in registerBroad for external text input, coupon reload and message-extension
   * updates; empty text input is dropped.
   */
  private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (LIMACTIVITY_INPUT_ACTION.equals(action)) {
        String content = intent.getStringExtra(LIMACTIVITY_INPUT_CONTENT);
        if (TextUtils.isEmpty(content)) {
          return;
        }
        boolean isBeShowKeyboard = intent.getBooleanExtra(LIMACTIVITY_INPUT_BE_SHOW_KEYBOARD, false);
        // The keyboard flag defaults to false, so a sender must ask explicitly for the keyboard to
        // open.
        addTextTpInput(content, isBeShowKeyboard);
      } else if (ACTION_LIMOO_RELOAD_COUPON.equals(action)) {
        loadCouponsShorCut();
      } else if (NOTIFICATION_UPDATE_MSG_LOCAL_EXTENSION.equals(action)) {
        onActionMsgLocalExtension(intent);
      }
    }
  };

  /**
   * Local broadcasts: closing a template dialog reloads the coupon short-cut, and a banner click
   * is handled only once menuController exists, because onActionBanner writes the group tip
   * through it.
   */
  private BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (ACTION_IM_MIST_CLOSE_DIALOG.equals(action)) {
        loadCouponsShorCut();
      }else if (ACTION_LIMOO_ClICK_FANSGROUP_BANNER.equals(action) && menuController != null) {
        onActionBanner(intent);
      }
    }
  };

  /**
   * Set only in onActionBanner, and only to true, which then keeps the divider visible against
   * later hide() calls.
   */
  private boolean isShouldShowLine = false;

  /**
   * When the @-member view closes, focus returns to the input and the soft keyboard is requested
   * again.
   */
  private AtMemberView.onDismissListener onDismissListener = new AtMemberView.onDismissListener() {
    @Override
    public void dismiss() {
      richInputBar.focusAndShowInput();
    }
  };

  /**
   * Shows the toolbar tip arrow from a 400 ms postDelayed run instead of right away after the fold
   * arrow is clicked.
   */
  private AnnouncementController.onClickFoldArrow mOnClickFoldArrow = new AnnouncementController.onClickFoldArrow() {
    @Override
    public void onClick(View v) {
      UI.HANDLER.postDelayed(new Runnable() {
        @Override
        public void run() {
          menuController.showTipArrow();
        }
      }, 400);
    }
  };

  /**
   * Title click toggles the banner holder by animation and then refreshes the toolbar's banner
   * tip; nothing happens when the holder has no child view.
   */
  private IMenuTitleClickListener menuTitleClickListener = new IMenuTitleClickListener() {
    @Override
    public void onClick(Context context) {
      if (isHaveBanner()) {
        int height = customViewHolder.getHeight();
        Log.e(TAG, "customViewHolder.getHeight(): " + height);
        // Heights of 20 px or less are not remembered, so a holder caught mid-animation or folded
        // does not overwrite the full height. Example: a holder at 180 px sets iBannerHeight to
        // 180; at 0 px the earlier 180 is reused as the target.
        if (height > 20) {
          iBannerHeight = height;
        }
        Log.e(TAG, "iBannerHeight: " + iBannerHeight);
        // The third argument tells the animation whether the holder currently has any height,
        // which is how one click opens or closes it.
        ValueAnimator valueAnimator = AnnouncementController.cardViewAnimation(customViewHolder, iBannerHeight, height > 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        animatorSet.start();

        LIMActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            menuController.setBannerTipStatus();
          }
        });
      }
    }

    @Override
    public boolean isCustomViewFold() {
      if (customViewHolder == null) {
        return true;
      }
      return customViewHolder.getHeight() < 2 ? true : false;
    }
  };
  /**
   * Last holder height above 20 px, used as the size to animate back to.
   */
  private int iBannerHeight = 0;
  /**
   * Set from the conversation's unread count by ConversationCallback before setupUi, then passed
   * to MessageController.setup.
   */
  private int unReadCount = 0;
  /**
   * Separate locks guard the lazy creation of the emoticon and extension panel controllers, so
   * each is built and attached once.
   */
  private Object EmotionLock = new Object();
  private Object ExtensionLock = new Object();
  /**
   * Registered with EIMManager in judgeSlience and removed in onDestroy; it reacts to updates,
   * silence, remote-ext and member changes of the user's conversations.
   */
  private EIMConversationAdapter conversationAdapter = new EIMConversationAdapter() {
    @Override
    public String getEimUserId() {
      return eimUserId;
    }

    @Override
    public void onUpdate(List<EIMConversation> updatedConvs) {
      super.onUpdate(updatedConvs);
      // In a large group this returns true and the remote silence commands are skipped, since
      // checkGroupSilence governs input there; otherwise it re-enables input and the commands then
      // get the chance to disable it again.
      negativeRatingInputProcess();
      if (!negativeRatingInputProcess()) {
        executeSlienceCommand();
      }
      UTExposureInputBarEntrance();
      refreshKeyBoardMenu();
    }

    @Override
    public void onSilenceChange(List<EIMConversation> conversations) {
      super.onSilenceChange(conversations);
      EIMConversation curConversation = getCurConversation(conversationId, conversations);
      if (curConversation == null) {
        return;
      }
      checkGroupSilence(curConversation);
    }

    // Returns the first non-null entry whose id equals conversationId, or null for a null or empty
    // list or when no entry matches.
    private EIMConversation getCurConversation(String conversationId, List<EIMConversation> conversations) {
      EIMConversation curConv = null;
      if (conversations == null || conversations.size() == 0) {
        return curConv;
      }

      for (EIMConversation tarConv : conversations) {
        if (tarConv != null) {
          if (!TextUtils.isEmpty(tarConv.getId())) {
            if (tarConv.getId().equals(conversationId)) {
              curConv = tarConv;
              break;
            }
          }
        }
      }
      return curConv;
    }

    @Override
    public void onRemoteExtChanged(List<EIMConversation> conversations) {
      super.onRemoteExtChanged(conversations);
      EIMConversation curConversation = getCurConversation(conversationId, conversations);
      if (curConversation != null) {
        // Robot info is taken from the conversation held by EIMConvManager, not from the changed
        // entry found above.
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation != null) {
          MemberManager.INT().setRobots(conversation.getRobotInfo());
        }

        if (getIntent() != null && menuController != null) {
          // Single social chats keep their title unchanged
          if ("S_SOCIAL_CHAT_SINGLE".equals(getIntent().getStringExtra("me.ele.im.extra.SCENE"))) {
            return;
          }
          // The title changes only when the remote extension carries a non-empty value that
          // differs from the current one; writing it back into the intent makes it the value later
          // comparisons and toolbar setup read.
          String dynamicTitle = ExtensionUtils.getRemoteValueFromExtBusiness(curConversation, "conversation_title");
          String oldTitle = getIntent().getStringExtra("me.ele.im.extra.TITLE");
          if (!TextUtils.isEmpty(dynamicTitle) && !dynamicTitle.equals(oldTitle)) {
            getIntent().putExtra("me.ele.im.extra.TITLE", dynamicTitle);
            menuController.setTitle(dynamicTitle, "");
          }
        }
      }
    }

    @Override
    public void onMemberChanged(List<EIMConversation> conversations) {
      super.onMemberChanged(conversations);
      // mShorCutPanel exists from onCreate, so member changes can be forwarded even before setupUi
      // has run.
      mShorCutPanel.onMemberChanged();
    }
  };
  /**
   * True while input is disabled; disableInputBar and enableInputBar set it, it gates the
   * input-bar exposure tracking and it is passed to the short-cut panel setup.
   */
  private boolean isSlience = false;

    /**
     * Per-message speech-to-text state keyed by message id; speechRecognize only runs for ids
     * already present, and callers fill it through getVoiceTransferMap.
     */
    private ConcurrentHashMap<String, SpeechRecognizeStatus> recognizeMap = new ConcurrentHashMap<>();

    /**
     * Built during field initialisation, so the handler uses the looper of the thread constructing
     * the activity; it drains cachedResult when setupMessageList posts message 1736.
     */
    private MediaResultHandler mHandler = new MediaResultHandler(this);

    /**
     * Consulted by most methods below: when AndroidInstantRuntime.support reports the given key
     * for this object, the call is handed to ipc$dispatch with the arguments and the local body is
     * skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Static and holding the activity weakly so queued messages do not keep a destroyed screen in
     * memory.
     */
    public static class MediaResultHandler extends Handler {
        WeakReference<LIMActivity> weakReference;

        public MediaResultHandler(LIMActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // 1736 is the value of LIM_CODE_MESSAGE_MEDIA_RESULT; other message codes are ignored.
            if (message.what == 1736) {
                LIMActivity activity = weakReference.get();
                if (activity == null) {
                    return;
                }
                activity.handleCachedMediaResult();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stage tracking and page registration run before the content view, so the ON_CREATE stage
        // is recorded even when the screen finishes below for missing ids.
        EIMUTManager.getInstance().trackStage(this, TraceStage.ON_CREATE);
        // The theme must be in place before setContentView inflates the layout, otherwise the font
        // theme would not apply to the views.
        setTheme(getThemeId());
        LIMPluginManager.register("command", LIMCommandPlugin.class);
        EIMUTManager.getInstance().skipPage(this);
        EIMUTManager.getInstance().startExpoTrack(this);
        Window window = getWindow();
        // The transparent status bar is set only when switching to light status-bar icons
        // succeeded, so dark icons are not left on an unreadable background.
        if (SystemUIUtils.setLightStatusBar(window, true)) {
            SystemUIUtils.setStatusBarColor(window, Color.TRANSPARENT);
        }
        // Starts with the keyboard hidden and lets the window resize, which keeps the input bar
        // above the keyboard; onDialogDismiss restores this same mode.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.lim_activity_im);
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        LogMsg.buildMsg("onCreate").addDetail(4, extras == null ? "extra is null" : extras).tag(LIMActivity.class.getSimpleName()).submit();
        scene = intent.getStringExtra("me.ele.im.extra.SCENE");
        chatType = intent.getStringExtra("me.ele.im.extra.CHAT_TYPE");
        // Stored in a static field of Utils, so it is shared by everything that reads
        // Utils.Limoo_ext, not only this screen.
        Utils.Limoo_ext = intent.getStringExtra("me.ele.im.extra.LIMOO_EXT");
        industryType = intent.getStringExtra("me.ele.im.extra.INDUSTRY_TYPE");
        //使用2.0版本的IM
        EIMClient.setImVersion(EIMSdkVer.SDK_2_0);
        conversationId = intent.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
        eimUserId = intent.getStringExtra("me.ele.im.extra.EIM_USER_ID");
        // Both ids are required; finishing and returning here means no manager, listener or
        // subscription is created for an incomplete launch.
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(eimUserId)) {
            LogMsg.buildMsg("conversationId or eimUserId is null").e().submit();
            EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
            finish();
            return;
        }
        // Global current user and conversation are set before the managers below are built;
        // onDestroy resets them to null and "".
        EIMUserManager.INT().setCurrentEimUserId(new EIMUserId(eimUserId));
        EIMConvManager.getInstance().setCurCid(conversationId);

        //构建消息时是否设置接收者
        EIMMessageBuilder.isNeedSetReceiver = intent.getBooleanExtra("me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", true);

        // The role type is read as a serializable extra and cast; a missing extra sets a null
        // role.
        EIMUserManager.INT().setRoleType((EIMRoleModel.EIMRoleType) intent.getSerializableExtra("me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE"));
        statusManager = new ConversationStatusManager(eimUserId, conversationId);
        statusManager.setListener(this);
        // Rank data requested through this controller later refreshes the list via
        // refreshMistItem.
        userRankController = new UserRankController(this, mUserRankLoader);
        MemberManager.INT().setData(eimUserId, conversationId);
        customViewHolder = findViewById(R.id.custom_view_holder);
        // Banner and rail are prepared now but attach only when their holders are attached to the
        // window.
        setupCustomView(customViewHolder, intent);
        FrameLayout railViewHolder = findViewById(R.id.rail_view_holder);
        setUpRailView(railViewHolder, intent);
        // Input views exist before any data loads, while their listeners are wired later in
        // setupUi through setupInputBar.
        initInputView();
        mDividerLine = findViewById(R.id.content_divider);

        //获取会话信息
        convDisposable = ConversationHelper.getConversationInfo(eimUserId, conversationId)
            .subscribe(new ConversationCallback(intent, this, eimUserId, conversationId), new Consumer<Throwable>() {
                // Any error while loading conversation info reports LoadConvFail and finishes,
                // because the member load and setupUi are reached only through the success path in
                // ConversationCallback.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
                    finish();
                }
            });
        // Optional pop-up named by the SHOW_POP extra; it runs immediately, independent of the
        // conversation load.
        setUpShowPopUp(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // compareAndSet lets only the first focus gain record the stage; later focus changes fail
        // the swap.
        if (hasFocus && mFinished.compareAndSet(false, true)) {
            EIMUTManager.getInstance().trackStage(this, TraceStage.ON_FIRST_FOCUS);
        }
    }

    @Override
    protected int getThemeId() {
        // FontThemeManager decides the theme id, which onCreate applies before inflating the
        // layout.
        return FontThemeManager.getInstance().getFontTheme();
    }

    /**
     * Builds the pop-up callback from the class name in SHOW_POP using classLoader with
     * CUSTOM_DATA; any failure or a null instance silently skips the pop-up.
     */
    private void setUpShowPopUp(final Context context, Intent intent) {
        String limoo_pop = intent.getStringExtra("me.ele.im.extra.SHOW_POP");
        if (TextUtils.isEmpty(limoo_pop)) {
            return;
        }
        final Bundle data = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        final EIMPopUpCallBack eimPopUpCallBack;
        try {
            eimPopUpCallBack = (EIMPopUpCallBack) classLoader.loadClass(data, limoo_pop).newInstance();
            if (eimPopUpCallBack == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        eimPopUpCallBack.onShowPop(context, data, new EIMPopAction() {
            @Override
            public void action(int actionType, Object dataObject) {
                // 1: 禁用键盘操作
                if (actionType == 1) {
                    try {
                        String extra = (String) dataObject;
                        disableKeyboardOperation(extra);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private boolean isForbiddenInvalid(Intent intent) {
        // A null intent, like a missing extra, means input is not marked invalid, so silence
        // commands still run in judgeSlience.
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("me.ele.im.extra.be.Forbidden.Invalid", false);
    }

    @Override
    public void onSendEmoticon() {
        // The send key on the emoticon panel sends the whole input text through the normal
        // onSendText checks.
        onSendText(richInputBar.getText());
    }

    @Override
    public void onDeleteEmoticon() {
        // Delete on the emoticon panel undoes the last input change instead of removing one
        // character.
        richInputBar.inputUndo();
    }

    @Override
    public void onSelectEmoticon(ChatEmoji emoji) {
        // The emoji is inserted as its name text, and the panel's recent list is updated with it.
        richInputBar.addText(emoji.emojiName);
        getEmoticonPanelController().updateRecentlyEmoji(emoji);
    }

    private void addTextTpInput(String text, boolean isShowKeyBoard) {
        // Quietly ignored before the input bar is found or when the text is empty.
        if (richInputBar == null || TextUtils.isEmpty(text)) {
            return;
        }
        richInputBar.addText(text);
        if (isShowKeyBoard) {
            richInputBar.showKeyboard();
        }
    }

    /**
     * From API 33 the first filter uses a non-exported receiver, so it only gets broadcasts sent
     * inside this app. The second filter goes through LocalBroadcastManager.
     */
    private void registerBroad() {
        // These are literal copies of LIMACTIVITY_INPUT_ACTION, ACTION_LIMOO_RELOAD_COUPON and
        // NOTIFICATION_UPDATE_MSG_LOCAL_EXTENSION.
        IntentFilter it = new IntentFilter();
        it.addAction("limoo_input_action");
        it.addAction("LIMOO_RELOAD_COUPON");
        it.addAction("limoo_update_msg_local_extension_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, it, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 the receiver is guarded by a permission string, so only senders holding
            // that app-specific permission get through.
            registerReceiver(mBroadcastReceiver, it, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // The template-dialog close and fans-group banner actions arrive only as local broadcasts
        // through LocalBroadcastManager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("IM_MIST_CLOSE_DIALOG");
        intentFilter.addAction("LIMOO_ClICK_FANSGROUP_BANNER");
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver, intentFilter);
    }

    /**
     * Both receivers are registered only in setupUi, so a screen that finishes before setupUi
     * would throw on unregister; the catch absorbs that case.
     */
    private void unRegisterBroad() {
        try {
            unregisterReceiver(mBroadcastReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    private void onActionMsgLocalExtension(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // The id and data extras use the literal names of LIMACTIVITY_UPDATE_MSG_ID and
            // LIMACTIVITY_UPDATE_MSG_DATA; a wrong data type or a missing controller ends in the
            // catch with nothing updated.
            String id = intent.getStringExtra("limoo_update_msg_local_extension_action_id");
            HashMap data = (HashMap) intent.getSerializableExtra("limoo_update_msg_local_extension_action_data");
            messageController.updateLocalExt(id, hashToJson(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the entries of the nested "mistData" map into a flat JSON object. Example:
     * {"mistData": {"a": 1}, "x": 2} becomes {"a": 1}. A non-String key stops the copy, and the
     * partly filled object is returned.
     */
    private JSONObject hashToJson(HashMap data) {
        JSONObject result = new JSONObject();
        try {
            if (data != null && data.containsKey("mistData")) {
                HashMap mistData = (HashMap) data.get("mistData");
                for (Object key : mistData.keySet()) {
                    result.put((String) key, mistData.get(key));
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    private void onActionBanner(Intent intent) {
        Bundle extras = intent.getExtras();
        // The banner broadcast must carry a TemplateObject under "params" with an "itemName" and
        // optionally an Integer "itemHeight"; -1 stands for no height.
        TemplateObject data = (TemplateObject) extras.get("params");
        String itemName = (String) data.getValueAt("itemName");
        int itemHeight = -1;
        if (data.getValueAt("itemHeight") != null) {
            itemHeight = (Integer) data.getValueAt("itemHeight");
        }
        if (TextUtils.isEmpty(itemName)) {
            return;
        }
        Log.e("LIMActivity", "BannerBroad: " + itemName + ":" + itemHeight);

        // The group tip is set before the empty-name check is acted on by the height branch, so
        // every named item updates the tip.
        menuController.setGroupTip(itemName);
        // A positive height gets 18 dp added before conversion to pixels. Example: itemHeight 100
        // becomes 118 dp, and the holder is resized to dip2px(118).
        if (itemHeight > 0) {
            itemHeight += 18;
            Log.e("LIMActivity", "Banner_dp: " + DimenUtil.dip2px((float) itemHeight));
            refreshBannerHeight(DimenUtil.dip2px((float) itemHeight));
        } else {
            Log.e("LIMActivity", "showLine: " + itemName);
            // Only this one item name pins the divider on; other heightless items change just the
            // tip.
            if ("群福利".equals(itemName)) {
                isShouldShowLine = true;
                if (mRefreshDivider != null) {
                    mRefreshDivider.show();
                }
            }
        }
    }

    @Override
    public void onChangeText(boolean isEmpty) {
        // Keeps the emoticon panel's send-button background in step with whether the input is
        // empty; this also creates the emoticon panel controller on first use.
        getEmoticonPanelController().updateButtonBg(isEmpty);
    }

    @Override
    public void onAddAtText() {
        // Both entry points open the same view; true means a single member is being @-ed, false
        // opens it for @-ing others.
        showAtMemberView(true);
    }

    @Override
    public void onShowAtOther() {
        showAtMemberView(false);
    }

    private void showAtMemberView(boolean isAtOne) {
        // Works only when the remote switch is on and the conversation is a large group; otherwise
        // the call does nothing.
        if (!LimooSwitchManager.getInstance().getSwitchValue("new_at_member_switch")) {
            return;
        }
        if (!isLargeGroup) {
            return;
        }
        // The keyboard is hidden before the member view appears so the two don't overlap.
        me.ele.im.uikit.internal.Utils.hideKeyboard(richInputBar);
        if (mAtMemberView == null) {
            mAtMemberView = new AtMemberView(this, getImageLoader());
            mAtMemberView.setOnAddAtTextListener(LIMActivity.this);
        }
        if (isAtOne) {
            View parentView = mAtMemberView.getParentView();
            if (parentView == null) {
                // Tracking needs some view; when the member view has no parent yet, a throwaway
                // View stands in.
                parentView = new View(this);
            }
            UTTrackUtils.showUT(parentView, "大群");
        }
        // The dismiss listener refocuses the input when the view closes.
        mAtMemberView.show(eimUserId, conversationId, onDismissListener, isAtOne);
    }

    public void showKickOutDialog(String toast) {
        try {
            // The dialog cannot be cancelled, so leaving requires the confirm button, which runs
            // the kick-out callback if set and finishes.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(toast).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if (groupKickoutCallback != null) {
                        groupKickoutCallback.onCallBack(getApplicationContext(), eimUserId, conversationId);
                    }
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
            // The stored announcement hash is dropped as soon as the dialog shows, so announcement
            // state for this conversation starts fresh later.
            UISP.removeAnnouncementContentHash(conversationId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Derives the shop id from the first id that starts with "30", cutting those two characters.
     * Example: "30123" becomes "123". Large groups use the owner id, which must be longer than 3
     * characters; others scan group members for an id longer than 2. Any failure leaves shopid
     * unchanged.
     */
    public void setShopId(ConversationInfo info) {
        try {
            if (info != null && info.getRawConversation() != null) {
                EIMConversation conversation = info.getRawConversation();
                if (conversation.isExtraLargeGroup()) {
                    String shopId = conversation.getOwnerId();
                    if (!TextUtils.isEmpty(shopId) && shopId.startsWith("30") && shopId.length() > 3) {
                        this.shopid = shopId.substring(2);
                    }
                } else {
                    List<EIMGroupMember> members = conversation.getEimGroupMembers();
                    if (members == null || members.size() == 0) {
                        return;
                    }
                    for (EIMGroupMember groupMember : members) {
                        if (groupMember != null && !TextUtils.isEmpty(groupMember.getId())) {
                            String shopId = groupMember.getId();
                            if (shopId.startsWith("30") && shopId.length() > 2) {
                                shopid = shopId.substring(2);
                                return;
                            }
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void obtainMemberInfos(Intent intent) {
        // Member infos are fetched on an RxJava io thread; success continues to setupUi, and the
        // error consumer may call this method again, each time replacing memberDisposable with the
        // new subscription.
        memberDisposable = MemberManager.INT().refreshMemberInfos().
                subscribeOn(Schedulers.io()). // 操作工作放在IO线程中执行
                subscribe(
                        new RefreshMemberConsumer(this, intent),
                        new RefreshMemberErrorConsumer(this));  // 错误处理类
    }

    private void requestRankData(List<MemberInfo> infos) {
        // Ranking is requested only for non-large groups without a negative rating, with a
        // conversation id, a non-empty member list and the user-rank switch on.
        if (isLargeGroup) return;
        if (isNegative()) {
            return;
        }
        if (TextUtils.isEmpty(conversationId)) return;
        if (infos != null && !infos.isEmpty()) {
            if (!LimooSwitchManager.beUseUserRank()) return;
            userRankController.requestData(conversationId, infos, new UserRankCallBack() {
                @Override
                public void onSuccess() {
                    // Ranking success refreshes the whole message list; the string argument is not
                    // used by refreshMistItem.
                    refreshMistItem("");
                }
            });
        }
    }

    private void refreshEmojiPanel(final boolean hasNewEmoji) {
        // Load listeners may call back on any thread, so the panel is refreshed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getEmoticonPanelController() != null) {
                    getEmoticonPanelController().refreshEmojiPanel(hasNewEmoji);
                }
            }
        });
    }

    private void refreshMistItem(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refreshMistItem refreshes the entire list whatever name it is given; the
                // controller may still be null before setupUi.
                if (messageController != null)
                    messageController.refresh();
            }
        });
    }


    /**
     * 不显示输入框的提示文案
     */
    private String disableContent() {
        // Large groups show the muted text, all others the conversation-ended text.
        if (isLargeGroup) {
            return "禁言中";
        }
        return "会话已结束";
    }

    private void setupAnnouncement() {
        // The announcement callback is not assumed to be on the UI thread, so the result is posted
        // there; before setupUi creates mAnnController, or when the layout lacks the content
        // container, the result is dropped.
        ConversationHelper.getConversationAnnouncement(eimUserId, conversationId,
                new EIMCallback<EIMGroupAnnouncement>() {

                    @Override
                    public void onResult(EIMGroupAnnouncement result) {
                        if (result != null && result.getAnnouncementData() != null) {
                            final AnnouncementJsonData announcementData = result.getAnnouncementData();
                            LIMActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAnnController != null) {
                                        mAnnController.showAnnouncement(announcementData);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Runs once member infos have loaded, on the UI thread. The order matters: setupToolbar
     * creates menuController before the group adapter captures it, and the message list exists
     * before the input bar and gallery cache need it.
     */
    private synchronized void setupUi(final Intent intent) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, intent);
        final String showRole = intent.getStringExtra("me.ele.im.extra.SHOW_AT_ROLE");
        if (!TextUtils.isEmpty(showRole)) {
            // The @-role panel opens after 300 ms and only if input is not disabled by then;
            // mFirstShowAtRole makes onSendAtText skip raising the keyboard for that first @.
            toolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDisableInputBar()) {
                        mFirstShowAtRole = true;
                        onShowAtRole(showRole);
                    }
                }
            }, 300);
        }

        Bundle customBundle = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
        if (customBundle != null) {
            if (customBundle.containsKey("userAvatar")) {
                mUserAvatarUrl = customBundle.getString("userAvatar");
            }
        }

        // Broadcasts are registered only here, so external input or coupon reloads sent before
        // setupUi are not received.
        registerBroad();
        Utils.registerBroadCastReceiver(this, new String[]{"IMScrollToMessageLocation", "closeIMPageNotification"}, mMistReceiver);
        // After one second, an empty short-cut panel is hidden, covering loaders that never called
        // back.
        toolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideShorCutPanelIfEmpty();
            }
        }, 1000);
        RecyclerView messageList = (RecyclerView) findViewById(R.id.message_list);
        // A background colour of 0 means the skin sets none, and the layout's background is kept.
        if (LIMSkinManager.getInstance().getMessageListBgColor() != 0) {
            messageList.setBackgroundColor(LIMSkinManager.getInstance().getMessageListBgColor());
        }
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        HandView handUpView = (HandView) findViewById(R.id.message_up);
        handUpView.setUpHandAtYou();
        HandDownView handDownView = (HandDownView) findViewById(R.id.message_next);
        // The unread count set by ConversationCallback is already in place by now and goes into
        // MessageController.setup.
        setupMessageList(messageList, refreshLayout, handUpView, handDownView, intent);

        shopInfoHolder = (FrameLayout) findViewById(R.id.shop_info_holder);
        setUpShopInfoHolder(shopInfoHolder, intent);
        setupInputBar(intent);

        // menuController here is the one setupToolbar created above; the adapter keeps that
        // reference for updating member icons.
        internalGroupAdapter = new InternalGroupAdapter(this, MemberManager.INT(), menuController, intent, conversationId, eimUserId);
        EIMState.getInstance().addGroupListener(internalGroupAdapter);

        internalEmojiLoad = new InternalEmojiLoad(this);
        EmojiLoader.INT().addLoadListener(internalEmojiLoad);
        // Listener is added before load() so a fast finish still reaches it.
        EmojiLoader.INT().load();

        internalMistLoad = new InternalMistLoad(this);
        MistTemplateMananger.INT().addLoadListener(internalMistLoad);
        ViewGroup contentContainer = (ViewGroup) findViewById(R.id.content_container);
        if (contentContainer != null) {
            // The announcement controller exists only when the layout has a content container;
            // setupAnnouncement below then fetches the current announcement.
            mAnnController = new AnnouncementController(LIMActivity.this, conversationId, contentContainer, getImageLoader(), announcementCallback, mRefreshDivider);
        }
        setupAnnouncement();

        // Applies the large-group mute state from the conversation already held by EIMConvManager.
        checkGroupSilence(EIMConvManager.getInstance().getConversation());
        loadEnterConMoment();
    }


    private void onShowAtRole(String atRole) {
        // No-op until the short-cut panel exists, though it is created in onCreate.
        if (mShorCutPanel != null) {
            mShorCutPanel.showAtRole(atRole);
        }
    }

    private boolean isShowShortCut(Intent intent) {
        // Short cuts are shown unless the intent explicitly turns them off; a null intent counts
        // as shown.
        if (intent == null) return true;
        return intent.getBooleanExtra("me.ele.im.extra.SHOW_SHORT_CUT_BAR", true);
    }

    private boolean isEnableRvFunction(Intent intent) {
        // The function list of the short-cut panel uses the same intent flag as short cuts.
        return isShowShortCut(intent);
    }

    private boolean loadDIYShortCut() {
        // Each loader runs before the result is combined, so all four requests start; the result
        // says whether any request was started, not whether any succeeded.
        boolean preRes = loadPreSaleShortCut();
        boolean couponRes = loadCouponsShorCut();
        boolean activityRes = loadGroupActivity();
        boolean membershipRes = loadMembershipShorCut();
        return preRes || couponRes || activityRes || membershipRes;
    }


    private boolean loadEnterConMoment() {
        // Returns true only when a request was sent. The shop id depends on scene: fans groups use
        // the conversation owner, big groups have none and so send nothing, and other scenes use
        // the member manager's shop id.
        if (mEnterConMomentLoader == null) return false;
        String bizId;
        String shopId;
        try {
            EIMConversation conversation = EIMConvManager.getInstance().getConversation();
            bizId = conversation.getId();
            if (TextUtils.isEmpty(bizId)) {
                return false;
            }
            // The biz id is cut before the first occurrence of the marker passed to indexOf; ids
            // without it are sent whole.
            int pos = bizId.indexOf("@eleme");
            if ( -1 != pos) {
                bizId = bizId.substring(0, pos);
            }
            if ("S_FANS".equals(scene)) {
                shopId = EIMConvManager.getInstance().getConversation().getOwnerId();
            } else if ("S_BIG_GROUP".equals(scene)) {
                shopId = null;
            } else {
                shopId = MemberManager.INT().getImShopId();
            }
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(shopId)) {
            return false;
        }
        RequestEnterConMomentBody entity = RequestEnterConMomentBody.createBody(this, industryType, bizId, shopId);
        mEnterConMomentLoader.load(entity);
        return true;
    }

    private boolean loadMembershipShorCut() {
        // The owner id loses its first two characters before the request. Example: owner "30123"
        // sends shop id "123".
        if (mMembershipToolBarLoader == null) return false;
        String shopId;
        try {
            EIMConversation conversation = EIMConvManager.getInstance().getConversation();
            shopId = conversation.getOwnerId();
            if (TextUtils.isEmpty(shopId)) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        RequestMembershipBody entity = RequestMembershipBody.createBody(this, shopId.substring(2));
        mMembershipToolBarLoader.load(entity, new EIMMembershipCallBack() {
            // Filled by parseJson from the response's "success" field; onSuccess calls parseJson
            // first, so the check below reads the value of the current response.
            String isShowMembershipToolBar;

            @Override
            public void onSuccess(JSONObject data) {
                List<ShortCutBean> beans = parseJson(data);
                // The member-centre entry is inserted only when the response says "true";
                // otherwise, or on failure, the panel is hidden if it has no other entries.
                if (data != null && "true".equals(isShowMembershipToolBar)) {
                    insertShortCutData(beans);
                } else {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                hideShorCutPanelIfEmpty();
            }

            private List<ShortCutBean> parseJson(JSONObject jsonObject) {
                // A non-null response always yields exactly one entry, which opens the URL from
                // "memberShipUrl" (type 2, URL action).
                List<ShortCutBean> result = new ArrayList<>();
                if (jsonObject == null) return result;
                this.isShowMembershipToolBar = jsonObject.getString("success");
                ShortCutBean bean = new ShortCutBean();
                bean.desc = "会员中心";
                bean.msgType = 2;
                bean.actionUrl = jsonObject.getString("memberShipUrl");
                bean.iconUrl = "";
                bean.titleColor = "#242424";
                bean.bgColor = "#fff";
                bean.bgFrameColor = "#fff";
                result.add(bean);
                return result;
            }
        });
        return true;
    }

    private boolean loadGroupActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1490392156")) {
            return ((Boolean) ipChange.ipc$dispatch("-1490392156", new Object[]{this})).booleanValue();
        }

        // Like the other loaders, returns true once the request is sent and false when there is no
        // loader, no conversation or no owner id.
        if (mGroupActivityToolBarLoader == null) {
            return false;
        }
        String shopId = null;
        String conversationType = null;
        try {
            shopId = EIMConvManager.getInstance().getConversation().getOwnerId();
            conversationType = EIMConvManager.getInstance().getConversation().getConversationType();
            if (TextUtils.isEmpty(shopId)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        // Owner id is passed without its first two characters, together with the conversation type
        // and id.
        RequestGroupActivityBody body = RequestGroupActivityBody.createBody(this, shopId.substring(2), conversationType, conversationId);
        mGroupActivityToolBarLoader.load(body, new EIMGroupActivityCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(JSONObject data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1220530950")) {
                    ipChange.ipc$dispatch("1220530950", new Object[]{this, data});
                    return;
                }
                // A response counts only with code "SUCCESS" and a non-null "cardList"; any other
                // response leaves the panel as it is.
                if (data != null && "SUCCESS".equals(data.get("code")) && data.get("cardList") != null) {
                    Utils.parseGroupActivityJson(data, eimUserId, conversationId, new EIMRequestCallback<ShortCutBean>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(ShortCutBean result) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-832552059")) {
                                ipChange.ipc$dispatch("-832552059", new Object[]{this, result});
                                return;
                            }
                            // The old group-activity entry is removed first, so a repeated load
                            // replaces it instead of adding a second one.
                            delGroupActivityShortCutData();
                            if (result != null) {
                                insertShortCutData(Collections.singletonList(result));
                            } else {
                                hideShorCutPanelIfEmpty();
                            }
                        }

                        @Override
                        public void onFailed(String code, String msg) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1250667687")) {
                                ipChange.ipc$dispatch("1250667687", new Object[]{this, code, msg});
                                return;
                            }
                            delGroupActivityShortCutData();
                            hideShorCutPanelIfEmpty();
                        }
                    });
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1063036498")) {
                    ipChange.ipc$dispatch("-1063036498", new Object[]{this, errorCode, message});
                    return;
                }
                hideShorCutPanelIfEmpty();
            }
        });
        return true;
    }

    private void delCouponShortCutData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1430001849")) {
            ipChange.ipc$dispatch("-1430001849", new Object[]{this});
            return;
        }
        // Removes the coupon entry so a fresh coupon load can replace it.
        if (mShorCutPanel != null) {
            mShorCutPanel.delCouponShortCutData();
        }
    }

    private void delGroupActivityShortCutData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1584160559")) {
            ipChange.ipc$dispatch("1584160559", new Object[]{this});
            return;
        }
        // Removes the group-activity entry so a fresh load can replace it.
        if (mShorCutPanel != null) {
            mShorCutPanel.delGroupActivityShortCutData();
        }
    }

    private boolean loadCouponsShorCut() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1645756803")) {
            return ((Boolean) ipChange.ipc$dispatch("1645756803", new Object[]{this})).booleanValue();
        }

        // Also reached from the reload-coupon broadcast and when a template dialog closes, so it
        // may run many times per screen.
        if (mCouponsToolBarLoader == null) {
            return false;
        }

        String shopId = null;
        String conversationType = null;
        try {
            shopId = EIMConvManager.getInstance().getConversation().getOwnerId();
            conversationType = EIMConvManager.getInstance().getConversation().getConversationType();
            if (TextUtils.isEmpty(shopId)) {
                return false;
            }
            // A conversation without a type is reported through reportError and no coupon request
            // is sent.
            if (TextUtils.isEmpty(conversationType)) {
                reportError(EIMConvManager.getInstance().getConversation());
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        // The conversation id and stripped owner id are captured now, so the request and URL use
        // the values at call time.
        final String cid = conversationId;
        final String ownerId = shopId.substring(2);
        RequestCouponsBody body = RequestCouponsBody.createBody(this, ownerId, conversationType, cid);
        mCouponsToolBarLoader.load(body, new EIMCouponsCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(JSONObject data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2104855323")) {
                    ipChange.ipc$dispatch("-2104855323", new Object[]{this, data});
                    return;
                }

                // The old coupon entry goes first, so each reload replaces it; if the new response
                // yields nothing, the panel ends up without a coupon entry and may be hidden.
                delCouponShortCutData();

                List<ShortCutBean> parseList = parseJson(data);
                if (parseList != null && parseList.size() > 0) {
                    insertShortCutData(parseList);
                } else {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-712236561")) {
                    ipChange.ipc$dispatch("-712236561", new Object[]{this, Integer.valueOf(errorCode), message});
                    return;
                }
                hideShorCutPanelIfEmpty();
            }

            // Yields one coupon entry only when "mistData" holds a non-empty "list"; a read error
            // or missing part yields an empty list.
            private List<ShortCutBean> parseJson(JSONObject originData) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "933358667")) {
                    return (List) ipChange.ipc$dispatch("933358667", new Object[]{this, originData});
                }

                List<ShortCutBean> list = new ArrayList<>();
                if (originData == null) {
                    return list;
                }

                JSONObject mistData = originData.getJSONObject("mistData");
                if (mistData == null) {
                    return list;
                }
                int unGainCount;
                try {
                    JSONArray shopsArray = mistData.getJSONArray("list");
                    if (shopsArray == null || shopsArray.size() == 0) {
                        return list;
                    }
                    unGainCount = mistData.getIntValue("unGainCount");
                } catch (Throwable e) {
                    return list;
                }
                ShortCutBean shortCutBean = new ShortCutBean();
                shortCutBean.desc = "可领红包";
                shortCutBean.msgType = 2;

                shortCutBean.actionUrl = createShowCouponUrl();
                shortCutBean.iconUrl = "";
                shortCutBean.titleColor = "#242424";
                shortCutBean.bgColor = "#fff";
                shortCutBean.bgFrameColor = "#fff";
                // The red point reflects unclaimed coupons. Example: unGainCount 3 shows the
                // point, 0 hides it.
                if (unGainCount > 0) {
                    shortCutBean.beShowRedPoint = true;
                } else {
                    shortCutBean.beShowRedPoint = false;
                }
                list.add(shortCutBean);
                return list;
            }
        });
        return true;
    }

    /**
     * 上报会话类型为空的错误
     */
    private void reportError(EIMConversation conver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-815432494")) {
            ipChange.ipc$dispatch("-815432494", new Object[]{this, conver});
            return;
        }
        // Sends a counter of 1 tagged with the error type, with the conversation id and raw
        // extension as measures; the cast to EIMConversationImpl or any other error is caught.
        if (conver == null) {
            return;
        }
        try {
            final HashMap<String, String> dimensionMap = new HashMap<>();
            dimensionMap.put("errorType", "conversationType");

            HashMap<String, Object> measureMap = new HashMap<>();
            measureMap.put("cid", conver.getId());
            measureMap.put("extension", ((EIMConversationImpl) conver).getAimConversation().getExtension());
            Apf2Utils.logCustomAddTags("limoo_error_report", new HashMap<String, Number>() {
                {
                    put("conversationType", 1);
                }
            }, dimensionMap, measureMap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建红包地址
     */
    private String createShowCouponUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1224613800")) {
            return (String) ipChange.ipc$dispatch("1224613800", new Object[]{this});
        }
        // The URL carries the conversation id, the owner id without its first two characters
        // (empty when there is no owner), the industry and conversation type; a formatting error
        // returns an empty string.
        String url = "";
        try {
            String eleStoreId = "";
            if (!TextUtils.isEmpty(MemberManager.INT().getOwnerId())) {
                eleStoreId = MemberManager.INT().getOwnerId().substring(2);
            }

            url = String.format("eleme://imshowcoupon?cid=%s&eleStoreId=%s&industryType=%s&conversationType=%s&cardSceneCode=availableCoupons", conversationId, eleStoreId, industryType, conversationType);
        } catch (Exception e) {

        }
        return url;
    }

    private boolean loadPreSaleShortCut() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1351704318")) {
            return ((Boolean) ipChange.ipc$dispatch("-1351704318", new Object[]{this})).booleanValue();
        }
        // Needs both the pre-sale loader and a shop id from the member manager; returns true once
        // the request is sent.
        if (mPreSaleToolBarLoader == null) {
            return false;
        }

        String imShopId = MemberManager.INT().getImShopId();
        if (TextUtils.isEmpty(imShopId)) {
            return false;
        }

        RequestToolBarBody body = RequestToolBarBody.createBody(this, industryType, imShopId, conversationId);
        mPreSaleToolBarLoader.load(body, new EIMMaterialCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(List<JSONObject> data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2050290739")) {
                    ipChange.ipc$dispatch("2050290739", new Object[]{this, data});
                    return;
                }

                List<ShortCutBean> parseList = parseJson(data);
                if (parseList != null && parseList.size() > 0) {
                    insertShortCutData(parseList);
                } else {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1233772602")) {
                    ipChange.ipc$dispatch("-1233772602", new Object[]{this, Integer.valueOf(errorCode), message});
                    return;
                }
                hideShorCutPanelIfEmpty();
            }

            // Only the first object of the response is read, and it always yields one entry, even
            // when the shop id is too short to build its action URL.
            private List<ShortCutBean> parseJson(List<JSONObject> originData) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1098500853")) {
                    return (List) ipChange.ipc$dispatch("-1098500853", new Object[]{this, originData});
                }

                List<ShortCutBean> list = new ArrayList<>();
                if (originData == null || originData.size() == 0) {
                    return list;
                }
                JSONObject data = originData.get(0);
                if (data == null) {
                    return list;
                }
                String imShopId = data.getString("imShopId");
                String industryType = data.getString("industryType");
                String conversationType = data.getString("conversationType");
                String fromSource = data.getString("fromSource");
                ShortCutBean shortCutBean = new ShortCutBean();
                shortCutBean.desc = "进群领券";
                shortCutBean.msgType = 2;
                // The shop id is split: its first two characters become the role type and the rest
                // the shop id. Example: "30123" gives shop "123" and role "30".
                if (!TextUtils.isEmpty(imShopId) && imShopId.length() > 2) {
                    shortCutBean.actionUrl = String.format("eleme://imcheckvipgroup?shopid=%s&roleType=%s&industryType=%s&conversationType=%s&fromSource=%s", imShopId.substring(2), imShopId.substring(0, 2), industryType, conversationType, fromSource);
                }

                shortCutBean.iconUrl = "https://gw.alicdn.com/imgextra/i1/O1CN01sOaKBx1x4DN3TpgSz_!!6000000006389-2-tps-33-27.png";
                shortCutBean.titleColor = "#242424";
                shortCutBean.bgColor = "#fff";
                shortCutBean.bgFrameColor = "#fff";
                list.add(shortCutBean);
                return list;
            }
        });
        return true;
    }

    private void loadNewShortCutData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1162519010")) {
            ipChange.ipc$dispatch("-1162519010", new Object[]{this});
            return;
        }
        // Without a tool-bar loader only the custom short cuts are loaded.
        if (mToolBarLoader == null) {
            loadDIYShortCut();
            return;
        }

        RequestMaterialBody body = RequestMaterialBody.createBody(this, "TOOLBAR", industryType, scene, conversationId);
        mToolBarLoader.load("mtop.alsc.impaas.queryMaterialListWithRule", body, new EIMMaterialCallBack() {
            private static transient IpChange $ipChange;

            @Override
            public void onFail(int errorCode, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-882972665")) {
                    ipChange.ipc$dispatch("-882972665", new Object[]{this, Integer.valueOf(errorCode), message});
                    return;
                }
                // On failure the custom short cuts still load; the panel is hidden only when none
                // of those requests could even start.
                if (!loadDIYShortCut()) {
                    hideShorCutPanelIfEmpty();
                }
            }

            @Override
            public void onSuccess(List<JSONObject> originList) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1893876620")) {
                    ipChange.ipc$dispatch("-1893876620", new Object[]{this, originList});
                    return;
                }
                List<ShortCutBean> parseList = parseJson(originList);
                if (parseList != null && parseList.size() > 0) {
                    // Server entries replace the panel's list first, and the custom short cuts are
                    // then inserted on top of them.
                    setShortCutData(parseList);
                    loadDIYShortCut();
                    return;
                }

                if (!loadDIYShortCut()) {
                    hideShorCutPanelIfEmpty();
                }
            }

            // Turns each tool-bar material into a panel entry by its action type: 1 sends a text
            // message, 2 opens a URL, and 4 builds a ShortCutBeanType4 that carries request and
            // dialog fields. Entries with another type, no data or no title are skipped.
            private List<ShortCutBean> parseJson(List<JSONObject> originList) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2013119146")) {
                    return (List) ipChange.ipc$dispatch("2013119146", new Object[]{this, originList});
                }

                List<ShortCutBean> list = new ArrayList<>();
                if (originList == null || originList.size() == 0) {
                    return list;
                }

                for (JSONObject object : originList) {
                    if (object == null) {
                        continue;
                    }
                    MaterialData data = MaterialData.parse(object.toJSONString());
                    if (data != null && !TextUtils.isEmpty(data.data) && data.isToolBar()) {
                        MeterialShortCutBean bean = MeterialShortCutBean.parse(data.data);
                        if (bean == null || TextUtils.isEmpty(bean.getTitle())) {
                            continue;
                        } else if (bean.getActionType() == 1) {
                            ShortCutBean shortCutBean = new ShortCutBean();
                            shortCutBean.desc = bean.getTitle();
                            shortCutBean.msgType = 1;
                            shortCutBean.msgContent = bean.getContent();
                            shortCutBean.extension = bean.getExtension();
                            shortCutBean.iconUrl = bean.getIcon();
                            shortCutBean.titleColor = bean.getTitleColor();
                            shortCutBean.bgColor = bean.getBgColor();
                            shortCutBean.bgFrameColor = bean.getBgFrameColor();
                            list.add(shortCutBean);
                        } else if (bean.getActionType() == 2) {
                            ShortCutBean shortCutBean = new ShortCutBean();
                            shortCutBean.desc = bean.getTitle();
                            shortCutBean.msgType = 2;
                            shortCutBean.actionUrl = bean.getActionUrl();
                            shortCutBean.iconUrl = bean.getIcon();
                            shortCutBean.titleColor = bean.getTitleColor();
                            shortCutBean.bgColor = bean.getBgColor();
                            shortCutBean.bgFrameColor = bean.getBgFrameColor();
                            list.add(shortCutBean);
                        } else if (bean.getActionType() == 4) {
                            ShortCutBeanType4 shortCutBean = new ShortCutBeanType4();
                            shortCutBean.desc = bean.getTitle();
                            shortCutBean.msgType = 4;
                            shortCutBean.requestUri = bean.getActionRequestUri();
                            shortCutBean.paramExtension = bean.getActionParamExtension();
                            shortCutBean.requestType = bean.getActionRequestType();
                            shortCutBean.dialogTitle = bean.getActionDialogTitle();
                            shortCutBean.dialogContent = bean.getActionDialogContent();
                            shortCutBean.dialogCancel = bean.getActionDialogCancel();
                            shortCutBean.dialogConfirm = bean.getActionDialogConfirm();
                            shortCutBean.iconUrl = bean.getIcon();
                            shortCutBean.titleColor = bean.getTitleColor();
                            shortCutBean.bgColor = bean.getBgColor();
                            shortCutBean.bgFrameColor = bean.getBgFrameColor();
                            // Type 4 entries also carry the screen's industry type.
                            shortCutBean.industryType = industryType;
                            list.add(shortCutBean);
                        }
                    }
                }
                return list;
            }
        });
    }

    private void initShortCutPanel() {
        boolean enableShowAtPanel;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1744091398")) {
            ipChange.ipc$dispatch("-1744091398", new Object[]{this});
            return;
        }
        // @-panel support needs the intent flag and enough members (see isEnableShowAtPanel) and
        // is off under a negative rating.
        if (mShorCutPanel != null) {
            if (!isEnableShowAtPanel(getIntent())) {
                enableShowAtPanel = false;
            } else if (NegativeRatingManager.getInstance().isNegativeRating()) {
                enableShowAtPanel = false;
            } else {
                enableShowAtPanel = true;
            }
            mShorCutPanel.setupInputFunction(messageController, MemberManager.INT(), isSlience, enableShowAtPanel, this, chatType, shopid);
            mShorCutPanel.updateMemberNames();
            boolean isShow = isShowShortCut(getIntent());

            // The panel is silenced and hidden only when neither the @ panel nor the short-cut bar
            // may show.
            if (!enableShowAtPanel && !isShow) {
                mShorCutPanel.setSilence(true);
                mShorCutPanel.hide();
            }
        }
    }

    private void insertShortCutData(List<ShortCutBean> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1974432074")) {
            ipChange.ipc$dispatch("1974432074", new Object[]{this, list});
            return;
        }
        if (mShorCutPanel != null) {
            // Adds entries to what the panel already holds.
            mShorCutPanel.insertShortCutData(list);
        }
    }

    private void setShortCutData(List<ShortCutBean> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1922277881")) {
            ipChange.ipc$dispatch("-1922277881", new Object[]{this, list});
            return;
        }
        if (mShorCutPanel != null) {
            // Replaces the panel's entries with the given list.
            mShorCutPanel.setShortCutData(list);
        }
    }

    private boolean negativeRatingInputProcess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-165302705")) {
            return (Boolean) ipChange.ipc$dispatch("-165302705", new Object[]{this});
        }
        // Large groups return true without touching input, leaving it to checkGroupSilence; all
        // others get input re-enabled and false back, which lets callers go on to apply remote
        // silence commands.
        if (this.isLargeGroup) {
            return true;
        }
        enableInputBar();
        return false;
    }

    private void setupToolbar(Toolbar toolbar, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "220987864")) {
            ipChange.ipc$dispatch("220987864", new Object[]{this, toolbar, intent});
            return;
        }
        // Reuses a controller that banner callbacks may have created earlier; the large-group,
        // fans-group, type and count values come from onQueryStatus.
        if (this.menuController == null) {
            this.menuController = new MenuController(toolbar);
        }
        this.menuController.setup(this, intent, MemberManager.INT(), this.isLargeGroup, this.isFansGroup, this.conversationType, this.memberCount);
        this.menuController.setDividerCallBack(this.mRefreshDivider);
        // Applies the keyboard-entry state once the controller exists.
        refreshKeyBoardMenu();
        this.menuController.setMenuTitleClickListener(this.menuTitleClickListener);
    }

    public void refreshBannerHeight(int height) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-442205271")) {
            FrameLayout frameLayout = this.customViewHolder;
            if (frameLayout != null) {
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                // Sets the holder to an exact pixel height; it does nothing until the holder has
                // been found in onCreate.
                layoutParams.height = height;
                this.customViewHolder.setLayoutParams(layoutParams);
                this.customViewHolder.invalidate();
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("-442205271", new Object[]{this, Integer.valueOf(height)});
    }

    private boolean isHaveBanner() {
        IpChange ipChange = $ipChange;
        boolean hasBanner = true;
        if (AndroidInstantRuntime.support(ipChange, "-548610360")) {
            return ((Boolean) ipChange.ipc$dispatch("-548610360", new Object[]{this})).booleanValue();
        }
        FrameLayout frameLayout = this.customViewHolder;
        if (frameLayout == null) {
            return false;
        }
        // A holder without child views means no banner has been attached.
        if (frameLayout.getChildCount() <= 0) {
            hasBanner = false;
        }
        return hasBanner;
    }

    public void setUnReadCount(int count) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-2031299265")) {
            // Called by ConversationCallback before setupUi, so setupMessageList reads the count.
            this.unReadCount = count;
        } else {
            ipChange.ipc$dispatch("-2031299265", new Object[]{this, Integer.valueOf(count)});
        }
    }

    private void setupMessageList(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, HandView handView, HandDownView handDownView, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1840473017")) {
            ipChange.ipc$dispatch("-1840473017", new Object[]{this, recyclerView, swipeRefreshLayout, handView, handDownView, intent});
        } else if (this.messageController == null) {
            this.messageController = new MessageController(this, recyclerView, swipeRefreshLayout, handView, handDownView);
            this.messageController.setup(this, intent, MemberManager.INT(), this.unReadCount, this.mShortCutClickListener);
            Message obtainMessage = this.mHandler.obtainMessage(1736);
            this.mHandler.sendMessageDelayed(obtainMessage, 100);
        }
    }

    public MessageController getMessageController() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "270527251")) {
            return (MessageController) ipChange.ipc$dispatch("270527251", new Object[]{this});
        }
        // Null until setupUi has run.
        return this.messageController;
    }

    private void setupCustomView(ViewGroup viewGroup, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1800146735")) {
            ipChange.ipc$dispatch("-1800146735", new Object[]{this, viewGroup, intent});
            return;
        }
        // A named banner class is instantiated with classLoader and CUSTOM_DATA; failure is
        // rethrown as a RuntimeException, which ends onCreate.
        String stringExtra = intent.getStringExtra("me.ele.im.extra.BANNER_VIEW_IMPL");
        if (!TextUtils.isEmpty(stringExtra)) {
            final Bundle bundleExtra = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
            try {
                this.bannerView = (EIMBannerView) classLoader.loadClass(bundleExtra, stringExtra).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onViewAttachedToWindow(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "607898821")) {
                        ipChange.ipc$dispatch("607898821", new Object[]{this, view});
                        return;
                    }
                    // Attach runs each time the holder is attached to the window; onRestart also
                    // calls attachBanner directly for fans groups.
                    LIMActivity.this.attachBanner(viewGroup, intent);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "198718466")) {
                        ipChange.ipc$dispatch("198718466", new Object[]{this, view});
                    } else {
                        // Detach is passed to the banner so it can drop its views from the holder.
                        LIMActivity.this.bannerView.onDetach(viewGroup);
                    }
                }
            };
            viewGroup.addOnAttachStateChangeListener(listener);
        }
    }

    private void attachBanner(ViewGroup viewGroup, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1876892531")) {
            ipChange.ipc$dispatch("-1876892531", new Object[]{this, viewGroup, intent});
        } else if (this.bannerView != null) {
            Bundle bundleExtra = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
            this.bannerView.onAttach(viewGroup, bundleExtra, new EIMBannerListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onNoBanner() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1425338547")) {
                        ipChange.ipc$dispatch("1425338547", new Object[]{this});
                        return;
                    }
                    // The toolbar is told there is no banner when a controller exists; otherwise
                    // the signal is dropped.
                    if (LIMActivity.this.menuController != null) {
                        LIMActivity.this.menuController.setNoBanner();
                    }
                }

                @Override
                public void onSlideUpdate(Bundle bundle) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1322636292")) {
                        ipChange.ipc$dispatch("1322636292", new Object[]{this, bundle});
                        return;
                    }
                    // The banner can report before setupUi, so a controller is made here when
                    // missing; setupToolbar later reuses it instead of creating another.
                    if (LIMActivity.this.menuController == null) {
                        LIMActivity.this.menuController = new MenuController((Toolbar) LIMActivity.this.findViewById(R.id.toolbar));
                    }
                    LIMActivity.this.menuController.setTitle(bundle.getString("title"), bundle.getString("subTitle"));
                    LIMActivity.this.menuController.setBannerBundle(bundle);
                    LIMActivity.this.menuController.showPhoneMenu(bundle);
                }

                @Override
                public void onShowBanner() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1623144393")) {
                        ipChange.ipc$dispatch("-1623144393", new Object[]{this});
                    } else if (LIMActivity.this.menuController == null) {
                        LIMActivity.this.menuController = new MenuController((Toolbar) LIMActivity.this.findViewById(R.id.toolbar));
                        LIMActivity.this.menuController.isShowBannerFlag();
                    } else {
                        // The banner tip is shown only outside large groups, and the divider is
                        // hidden while a banner is visible.
                        if (!LIMActivity.this.isLargeGroup) {
                            LIMActivity.this.menuController.showBannerTip();
                        }
                        if (LIMActivity.this.mRefreshDivider != null) {
                            LIMActivity.this.mRefreshDivider.hide();
                        }
                    }
                }

                @Override
                public void onHideBanner() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-732724334")) {
                        ipChange.ipc$dispatch("-732724334", new Object[]{this});
                    } else if (LIMActivity.this.menuController != null) {
                        LIMActivity.this.menuController.onTitleBarClick(LIMActivity.this);
                        if (LIMActivity.this.mRefreshDivider != null) {
                            LIMActivity.this.mRefreshDivider.show();
                        }
                    }
                }
            });
        }
    }

    private void setUpRailView(ViewGroup viewGroup, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-645051152")) {
            ipChange.ipc$dispatch("-645051152", new Object[]{this, viewGroup, intent});
            return;
        }
        // The rail class is built like the banner, but with the RAIL_DATA bundle; an instantiation
        // failure is rethrown and ends onCreate.
        String stringExtra = intent.getStringExtra("me.ele.im.extra.RAIL_VIEW_IMPL");
        if (!TextUtils.isEmpty(stringExtra)) {
            final Bundle bundleExtra = intent.getBundleExtra("me.ele.im.extra.RAIL_DATA");
            final EIMRailView eIMRailView;
            try {
                eIMRailView = (EIMRailView) classLoader.loadClass(bundleExtra, stringExtra).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onViewAttachedToWindow(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "254810439")) {
                        ipChange.ipc$dispatch("254810439", new Object[]{this, view});
                        return;
                    }
                    eIMRailView.onAttach(viewGroup, bundleExtra, new EIMRailListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void show() {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1614887020")) {
                                ipChange.ipc$dispatch("-1614887020", new Object[]{this});
                            }
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "183199748")) {
                        ipChange.ipc$dispatch("183199748", new Object[]{this, view});
                    } else {
                        // Detach hands the holder back to the rail so it can remove its views.
                        eIMRailView.onDetach(viewGroup);
                    }
                }
            };
            viewGroup.addOnAttachStateChangeListener(listener);
        }
    }

    private boolean isShowExtensionIcon(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "182691608")) {
            return ((Boolean) ipChange.ipc$dispatch("182691608", new Object[]{this, intent})).booleanValue();
        }
        // The plus icon shows unless the intent turns it off; a null intent counts as shown.
        if (intent == null) {
            return true;
        }
        return intent.getBooleanExtra("me.ele.im.extra.SHOW_EXTENSION_ICON", true);
    }

    private String getInputHintText(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1945455927")) {
            return (String) ipChange.ipc$dispatch("-1945455927", new Object[]{this, intent});
        } else if (intent == null) {
            return "";
        } else {
            return intent.getStringExtra("me.ele.im.extra.INPUT_HINT_TEXT");
        }
    }

    private boolean isEnableShowAtPanel(Intent intent) {
        IpChange ipChange = $ipChange;
        boolean enabled = false;
        if (AndroidInstantRuntime.support(ipChange, "1532533858")) {
            return ((Boolean) ipChange.ipc$dispatch("1532533858", new Object[]{this, intent})).booleanValue();
        }
        // Large groups follow the intent flag alone. Other chats also need more than two members
        // not counting robots. Example: two members returns false, three returns true.
        boolean showAtPanel = true;
        if (intent != null) {
            showAtPanel = intent.getBooleanExtra("me.ele.im.extra.SHOW_AT_PANEL", true);
        }
        if (this.isLargeGroup) {
            return showAtPanel;
        }
        if (showAtPanel && MemberManager.INT().getMemberCountExcludeRobot() > 2) {
            enabled = true;
        }
        return enabled;
    }

    private void hideShorCutPanelIfEmpty() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-790378220")) {
            ShortCutPanel shortCutPanel = this.mShorCutPanel;
            if (shortCutPanel != null) {
                // The panel decides for itself whether it is empty; nothing happens before it
                // exists.
                shortCutPanel.hideIfEmpty();
            }
            return;
        }
        ipChange.ipc$dispatch("-790378220", new Object[]{this});
    }

    private void setupInputBar(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1048375295")) {
            ipChange.ipc$dispatch("1048375295", new Object[]{this, intent});
            return;
        }
        // Input is enabled only when messaging is allowed and the underlying conversation status
        // is normal or hidden; any other status, or no conversation, disables the bar.
        boolean booleanExtra = intent.getBooleanExtra("me.ele.im.extra.MESSAGING_ENABLE", true);
        EIMConversationImpl eIMConversationImpl = (EIMConversationImpl) EIMConvManager.getInstance().getConversation();
        if (booleanExtra && eIMConversationImpl != null && eIMConversationImpl.getAimConversation() != null && (eIMConversationImpl.getAimConversation().getStatus() == AIMConvStatus.CONV_STATUS_NORMAL || eIMConversationImpl.getAimConversation().getStatus() == AIMConvStatus.CONV_STATUS_HIDE)) {
            initInputBar(intent);
        } else {
            // HIDE_INPUT_BAR_LAYOUT is passed as isTip, so when set, the disabled label itself is
            // hidden too.
            disableInputBar(intent, "会话已结束", intent.getBooleanExtra("me.ele.im.extra.HIDE_INPUT_BAR_LAYOUT", false));
        }
    }

    private void initInputView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-157079863")) {
            ipChange.ipc$dispatch("-157079863", new Object[]{this});
            return;
        }
        this.disableView = (TextView) findViewById(R.id.tv_disable);
        this.richInputBar = (RichInputBar) findViewById(R.id.input_bar);
        this.panelHolder = (FrameLayout) findViewById(R.id.panel_holder);
        this.extensionPanelHolder = (FrameLayout) findViewById(R.id.extension_panel_holder);
        this.phrasePanelHolder = (FrameLayout) findViewById(R.id.phrase_panel_holder);
        this.emoticonPanelHolder = (FrameLayout) findViewById(R.id.emoticon_panel_holder);
        this.textHolder = (FrameLayout) findViewById(R.id.text_holder);
        // The short-cut panel is made here, during onCreate, so later callbacks can reach it
        // before setupUi.
        this.mShorCutPanel = new ShortCutPanel(this, (RecyclerView) findViewById(R.id.rv_function), this.conversationId);
        this.richInputBar.setExtensionShow(isShowExtensionIcon(getIntent()));
    }

    private boolean isUseNewShortCut() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-746633667")) {
            return ((Boolean) ipChange.ipc$dispatch("-746633667", new Object[]{this})).booleanValue();
        }
        // Reads the short-cut remote switch.
        return LimooSwitchManager.getInstance().getSwitchValue("short_cup_switch");
    }

    private void initInputBar(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1700025350")) {
            ipChange.ipc$dispatch("1700025350", new Object[]{this, intent});
            return;
        }
        // The short-cut panel is configured before any short-cut data loads, so inserted entries
        // land in a ready panel.
        initShortCutPanel();
        if (isEnableRvFunction(intent) && this.mToolBarLoader != null) {
            loadNewShortCutData();
        }
        if (this.richInputBar != null) {
            this.richInputBar.setOnSendTextListener(this);
            this.richInputBar.setOnTextChangeListener(this);
            RichInputBar.OnDisplayModeChangedListener listener = new RichInputBar.OnDisplayModeChangedListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onDisplayModeChanged(RichInputBar.Mode mode) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "65544215")) {
                        ipChange.ipc$dispatch("65544215", new Object[]{this, mode});
                        return;
                    }
                    // Every mode change first hides all panels and detaches the text panel, then
                    // shows only the one the new mode needs.
                    LIMActivity.this.dismissPanels();
                    EIMLogUtil.d("LIMActivity", "mode :" + mode.name());
                    switch (mode) {
                        case KEYBOARD:
                            LIMActivity.this.showKeyboard();
                            // In keyboard mode the @ text panel appears only where @ is enabled
                            // and, under the 2.0 IM, only in multi-person conversations.
                            if (LIMActivity.this.isEnableShowAtPanel(intent) && (!EIMClient.useIm2() || EIMConvManager.getInstance().isTypeMulti())) {
                                LIMActivity.this.showTextAtPanel();
                            }
                            break;
                        case VOICE:
                            // Every non-keyboard mode removes the text holder from layout.
                            LIMActivity.this.textHolder.setVisibility(View.GONE);
                            LIMActivity.this.requestAudioPermissionIfNeed();
                            break;
                        case EXTENSION:
                            LIMActivity.this.textHolder.setVisibility(View.GONE);
                            LIMActivity.this.showExtensionPanel();
                            break;
                        case PHRASES:
                            LIMActivity.this.textHolder.setVisibility(View.GONE);
                            LIMActivity.this.showPhrasesPanel();
                            break;
                        case EMOTICON:
                            LIMActivity.this.textHolder.setVisibility(View.GONE);
                            LIMActivity.this.showEmoticonPanel();
                            break;
                        default:
                            break;
                    }
                }
            };
            this.richInputBar.setOnDisplayModeChangedListener(listener);
            // The voice controller is built once even if this runs again from onConversationAdded.
            if (this.voiceController == null) {
                this.voiceController = new VoiceController(this.richInputBar.getVoiceBoard(), this);
                this.voiceController.setup();
            }
            this.keyboardHelper = new KeyboardHelper(this);
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.container);
            // The keyboard helper gets both the input bar and the root layout.
            this.keyboardHelper.bindRichInputBar(this.richInputBar);
            this.keyboardHelper.bindRootLayout(viewGroup);
            // Shared phrase data is cleared before a new phrase controller loads it.
            PhraseDataMananger.INT().clear();
            // The Phrase_switch remote value chooses the extended phrase controller, which also
            // gets the phrase-load callback.
            if (isNewPhrase()) {
                this.phrasePanelController = new PhrasePanelControllerEx(this, this, loadPhraseCallback);
            } else {
                this.phrasePanelController = new PhrasePanelController(this, this);
            }
            this.phrasePanelController.setup(this, getIntent(), this.mFixedPhraseLoader);
            this.phrasePanelController.attach(this.phrasePanelHolder);
            this.recognizeController = new SpeechRecognizerController(this);
            this.richInputBar.setIsShowPhrases(intent.getBooleanExtra("me.ele.im.extra.SHOW_PHRASE_ICON", true));
            // The phrase panel opens at start when isShowPhrase allows it.
            if (isShowPhrase(intent)) {
                this.richInputBar.showPhrasesPanel();
            }
            this.richInputBar.setHint(getInputHintText(intent));
        }
        // Mute checks and the conversation listener registration happen after the bar is wired, so
        // they act on a ready input bar.
        judgeSlience();
    }


    private EmoticonPanelController getEmoticonPanelController() {
        // Created and attached on first use, for example by onChangeText; the lock keeps two
        // callers from building it twice.
        synchronized (EmotionLock) {
            if (emoticonPanelController == null) {
                emoticonPanelController = new EmoticonPanelController(this);
                emoticonPanelController.setup(this);
                emoticonPanelController.attach(emoticonPanelHolder);
            }
        }
        return emoticonPanelController;
    }

    private ExtensionPanelController getExtensionPanelController() {
        synchronized (ExtensionLock) {
            // Created on first use with the session id and attached to its holder; the same
            // controller then serves gallery, camera and location actions.
            if (extensionPanelController == null) {
                extensionPanelController = new ExtensionPanelController();
                extensionPanelController.setup(this, this, getIntent());
                extensionPanelController.setSessionid(conversationId);
                extensionPanelController.attach(extensionPanelHolder);
            }
        }
        return extensionPanelController;
    }

    private boolean isNewPhrase() {
        return LimooSwitchManager.getInstance().getSwitchValue("Phrase_switch");
    }

    private boolean isShowPhrase(Intent intent) {
        // Phrases show only when both intent flags are on and there is no negative rating; a null
        // intent hides them.
        if (null == intent) return false;
        return intent.getBooleanExtra("me.ele.im.extra.SHOW_PHRASE_ICON", true)
                && intent.getBooleanExtra("me.ele.im.extra.SHOW_PHRASE_PANEL", true) && !isNegative();
    }

    /**
     * 根据当前会话是否禁言/失效，对输入框进行灰化处理
     */
    private void judgeSlience() {
        // 负反馈优先
        if (!negativeRatingInputProcess()) {
            // The forbidden-invalid extra skips the remote silence commands, leaving input enabled
            // by negativeRatingInputProcess.
            if (!isForbiddenInvalid(getIntent())) {
                executeSlienceCommand();
            }
        }
        UTExposureInputBarEntrance();
        // The conversation listener is registered only here, so silence and title updates are
        // received only after the input bar has been set up.
        EIMManager.addConversationListener(eimUserId, conversationAdapter);
    }

    public void showKeyboard() {
        // The edit field is looked up inside the input bar; keeping the list at the bottom makes
        // the last message stay visible above the keyboard.
        RichEditText richEditText = richInputBar.findViewById(R.id.input_area);
        if (richEditText != null) {
            me.ele.im.uikit.internal.Utils.showKeyboard(richEditText);
            // 刷新底端
            if (messageController != null) {
                messageController.setKeepBottom(true);
            }
        }
    }

    private void UTExposureInputBarEntrance() {
        // Entrance exposures are tracked only while input is enabled, since a disabled bar shows
        // no entrances.
        if (!isSlience) {
            if (richInputBar == null) {
                return;
            }
            // 背景
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox", "cx81723", "dx76003", null);
            // 语音
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_audio", "cx89883", "dx88515", null);
            // 表情
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_emoji", "cx89891", "dx88523", null);
            // 加号
            RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_toolbox", "cx89907", "dx88539", null);
            // 快捷短语入口
            if (isShowPhrase(getIntent())) {
                // With phrases shown, the keyboard entrance is tracked with the "shortcut"
                // argument; otherwise the shortcut entrance is tracked instead.
                RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_keyboard", "cx89915", "dx88547", "shortcut");
            } else {
                RichInputBar.UTExposureInputBarEntrance(richInputBar, "Expo_IM_inputbox_shortcut", "cx89899", "dx88531", null);
            }
        }
    }

    /**
     * 刷新键盘入口
     */
    private void refreshKeyBoardMenu() {
        // Skipped for large groups, before the conversation exists and before menuController is
        // made; an empty operation counts as "0".
        if (isLargeGroup) {
            return;
        }
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation == null) {
            return;
        }
        if (menuController == null) {
            return;
        }
        String operation = conversation.getKeyboardOperation();
        operation = TextUtils.isEmpty(operation) ? "0" : operation; // 默认显示
        menuController.refreshKeyBoardMenu(operation);
    }

    private boolean isForbidKeyBoard() {
        // Only the value "1" forbids the keyboard, and false is returned while no conversation or
        // no menu controller exists.
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation == null) {
            return false;
        }
        if (menuController == null) {
            return false;
        }
        return "1".equals(conversation.getKeyboardOperation()); // 禁用
    }

    /**
     * 执行禁言命令
     */
    private void executeSlienceCommand() {
        // Not used for large groups. Reads the "commands" remote extension as a JSON list of
        // Command and runs each non-empty schema through LIMRouter; malformed JSON is logged and
        // nothing runs.
        if (isLargeGroup) {
            return;
        }
        if (EIMConvManager.getInstance() == null) {
            return;
        }
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation == null) {
            return;
        }
        String commands = conversation.getRemoteExt("commands", null);
        if (TextUtils.isEmpty(commands)) {
            return;
        }
        try {
            List<Command> arrayList = GsonUtils.singleton().fromJson(commands, new TypeToken<List<Command>>() {
            }.getType());
            if (CollectionUtils.isEmpty(arrayList)) {
                return;
            }
            for (Command command : arrayList) {
                if (command == null) continue;
                String scheme = command.getSchema();
                if (!TextUtils.isEmpty(scheme)) {
                    LIMRouter.excuteScheme(this, scheme, null);  // 执行禁言scheme
                }
            }
        } catch (JsonSyntaxException e) {
            EIMLogUtil.e("LIMActivity", e.getMessage());
        }
    }

    private TextView getReplyHintView(long deadLine) {
        // Always returns a new empty TextView; the deadline argument is not read.
        return new TextView(this);
    }

    /**
     * 设置文案
     *
     * @param replyHint    容器
     * @param timeInterval 时间
     */
    public static void updateReplyHint(TextView replyHint, long timeInterval) {
        if (replyHint != null) {
            // Fills the label with the reply-time text from getReplyTime; a null view is ignored.
            replyHint.setText(String.format("为提升顾客满意度，请在 %s 内回复顾客消息", getReplyTime(timeInterval)));
        }
    }

    /**
     * 60000--》1：00
     *
     * @param timeInterval 时间
     */
    public static String getReplyTime(long timeInterval) {
        // Rounds down to whole seconds and pads the seconds to two digits. Example: 125000 ms is
        // 125 s, so minute 2 and second 5 give "2:05".
        long totalSeconds = timeInterval / 1000L;
        long second = totalSeconds % 60;
        long minute = totalSeconds / 60;
        return minute + ":" + (second >= 0 && second < 10 ? "0" + second : String.valueOf(second));
    }

    public void disableKeyboardOperation(String message) {
        // An empty intent carries no disable-info extra, so an empty message falls back to the
        // default disabled text.
        disableInputBar(new Intent(), message, false);
    }

    private boolean isDisableInputBar() {
        // The disable label is visible only while input is disabled and isTip was false.
        return disableView != null && disableView.getVisibility() == View.VISIBLE;
    }

    private void disableInputBar(Intent intent, String message, boolean isTip) {
        // The flag is set even if the views are missing, so tracking and the short-cut panel see
        // input as disabled.
        isSlience = true;
        if (disableView != null) {
            disableView.setVisibility(isTip ? View.GONE : View.VISIBLE);
            // Text precedence: the given message, then the intent's disable info, then the default
            // string resource.
            if (TextUtils.isEmpty(message)) {
                if (intent != null) {
                    String info = intent.getStringExtra("me.ele.im.extra.MESSAGING_DISABLE_INFO");
                    if (!TextUtils.isEmpty(info)) {
                        disableView.setText(info);
                    } else {
                        disableView.setText(R.string.im_default_messaging_disable_info);
                    }
                } else {
                    disableView.setText(R.string.im_default_messaging_disable_info);
                }
            } else {
                disableView.setText(message);
            }
        }
        if (richInputBar == null || panelHolder == null || textHolder == null) {
            return;
        }
        // The bar, panels and text holder are hidden only when the short-cut panel has entries.
        if (mShorCutPanel != null && !mShorCutPanel.isEmpty()) {
            me.ele.im.uikit.internal.Utils.hideKeyboard(richInputBar);
            richInputBar.setVisibility(View.GONE);
            panelHolder.setVisibility(View.GONE);
            mShorCutPanel.hide();
            textHolder.setVisibility(View.GONE);
        }
    }

    public void enableKeyboardOperation() {
        enableInputBar();
    }

    private void enableInputBar() {
        // Clears the flag and label; the bar, panels and short-cut panel are restored only when
        // the short-cut panel has entries.
        isSlience = false;
        if (disableView != null) {
            disableView.setVisibility(View.GONE);
        }
        if (richInputBar == null || panelHolder == null) {
            return;
        }
        if (!mShorCutPanel.isEmpty()) {
            richInputBar.setVisibility(View.VISIBLE);
            panelHolder.setVisibility(View.VISIBLE);
            mShorCutPanel.onEnableInputBar();
        }
    }

    @Override
    public void onConversationAdded() {
        // A newly added conversation reruns the full input-bar setup, which enables input if the
        // status allows it.
        setupInputBar(getIntent()); // add conversation
    }

    @Override
    public void onConversationDeleted() {
        // A deleted conversation disables input with the muted or ended text, unless the screen is
        // already finishing.
        if (!isFinishing()) {
            disableInputBar(getIntent(), disableContent(), false);
        }
    }

    @Override
    public void onRemoteExtChanged(List<EIMConversation> conversations) {
        // Only the first conversation in the list is passed on to showReplyHint, and only when it
        // is an EIMConversationImpl.
        if (conversations != null && conversations.size() > 0) {
            EIMConversation eimConversation = conversations.get(0);
            if (eimConversation instanceof EIMConversationImpl) {
                showReplyHint((EIMConversationImpl) eimConversation);
            }
        }
    }

    @Override
    public void onQueryStatus(EIMConversation eimConversation) {
        // Records group flags, member count and type, and copies them into MemberManager;
        // setupToolbar and the at-panel checks read these values later.
        if (eimConversation != null) {
            isLargeGroup = eimConversation.isExtraLargeGroup();
            memberCount = eimConversation.totalMembers();
            isFansGroup = eimConversation.isFansGroup();
            conversationType = eimConversation.getConversationType();
            MemberManager.INT().setLargeGroup(isLargeGroup);
            MemberManager.INT().setFansGroup(isFansGroup);
            MemberManager.INT().setOwner(eimConversation.getOwnerId());
            MemberManager.INT().setRobots(eimConversation.getRobotInfo());
        }
    }

    private void checkGroupSilence(EIMConversation eimConversation) {
        // Only large groups are checked. Mute-all allows members on the white list; without
        // mute-all, members on the black list are muted. Example: mute-all on and not white-listed
        // disables input, mute-all off and not black-listed enables it.
        if (eimConversation == null || !eimConversation.isExtraLargeGroup()) {
            return;
        }
        if (eimConversation.getSilenceAll()) {
            if (eimConversation.isSilenceInWhite()) {
                // Each branch posts to the UI thread because the conversation callbacks that call
                // this may run elsewhere.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputBar();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableKeyboardOperation("禁言中");
                    }
                });
            }
        } else {
            if (eimConversation.isSilenceInBalck()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableKeyboardOperation("禁言中");
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enableInputBar();
                    }
                });
            }
        }
    }

    private void requestAudioPermissionIfNeed() {
        // From API 23 the microphone permission is requested when denied, and the permission view
        // is shown while the dialog is up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (result == PackageManager.PERMISSION_DENIED) {
                requestPermissionsViaPrivacyApi(this, new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                showPermissionView(Manifest.permission.RECORD_AUDIO);
            }
        }
        // 刷新底端
        if (messageController != null) {
            messageController.setKeepBottom(true);
        }
    }

    private void showTextAtPanel() {
        // With the new @-panel switch on, this older text panel is not shown.
        if (LimooSwitchManager.beUseNewAtPanel()) {
            return;
        }
        if (textPanelController == null) {
            textPanelController = new TextPanelController();
            textPanelController.setup(this, getIntent(), MemberManager.INT(), this);
        }

        // The text panel is attached only after the keyboard has had time to hide when the input
        // is focused.
        runAfterKeyBoardHide(new Runnable() {
            @Override
            public void run() {
                textHolder.setVisibility(View.VISIBLE);
                if (textPanelController != null) {
                    textPanelController.attach(textHolder);
                }

                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
            }
        });
    }

    /**
     * 是否负反馈
     */
    private boolean isNegative() {
        // True if any of the three role types is under a negative rating.
        return NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.NAPOS) ||
                NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.ELEME) ||
                NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.CHAT_BUY_C);
    }

    private void showPhrasesPanel() {
        if (AndroidInstantRuntime.support($ipChange, "-962792901")) {
            $ipChange.ipc$dispatch("-962792901", new Object[]{this});
            return;
        }
        if (phrasePanelController != null) {
            // Phrase exposure is tracked before the panel appears.
            phrasePanelController.UTExposurePhrases();
        }
        runAfterKeyBoardHide(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-2071582369")) {
                    $ipChange.ipc$dispatch("-2071582369", new Object[]{this});
                    return;
                }
                // Only the phrase holder stays visible; the other two holders are hidden so panels
                // never overlap.
                extensionPanelHolder.setVisibility(View.GONE);
                phrasePanelHolder.setVisibility(View.VISIBLE);
                emoticonPanelHolder.setVisibility(View.GONE);
                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
            }
        });
    }

    private void showExtensionPanel() {
        if (AndroidInstantRuntime.support($ipChange, "-2052666208")) {
            $ipChange.ipc$dispatch("-2052666208", new Object[]{this});
            return;
        }
        // The extension controller is created here on first use, which also attaches it to its
        // holder.
        if (getExtensionPanelController() != null) {
            getExtensionPanelController().UTExposureExtension();
        }
        runAfterKeyBoardHide(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "415930464")) {
                    $ipChange.ipc$dispatch("415930464", new Object[]{this});
                    return;
                }
                phrasePanelHolder.setVisibility(View.GONE);
                emoticonPanelHolder.setVisibility(View.GONE);
                extensionPanelHolder.setVisibility(View.VISIBLE);

                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
            }
        });
    }

    private void UTExposureEmoticon() {
        if (AndroidInstantRuntime.support($ipChange, "-1768033194")) {
            $ipChange.ipc$dispatch("-1768033194", new Object[]{this});
            return;
        }

        // Nothing is tracked before the holder is found in onCreate.
        if (emoticonPanelHolder == null) {
            return;
        }
        Map<String, String> defaultMap = EIMUTManager.getDefaultMap(conversationId);
        EIMUTManager.getInstance().trackExposureView(emoticonPanelHolder, "IM", "Expo_IM_emojiboard", String.format("%s.%s.%s", "bx24059", "cx89267", "dx88483"), defaultMap);
    }

    private void showEmoticonPanel() {
        if (AndroidInstantRuntime.support($ipChange, "-1128383161")) {
            $ipChange.ipc$dispatch("-1128383161", new Object[]{this});
            return;
        }
        runAfterKeyBoardHide(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-1391523999")) {
                    $ipChange.ipc$dispatch("-1391523999", new Object[]{this});
                    return;
                }
                phrasePanelHolder.setVisibility(View.GONE);
                extensionPanelHolder.setVisibility(View.GONE);
                emoticonPanelHolder.setVisibility(View.VISIBLE);
                // Recent emoji are refreshed each time the panel opens, and exposure is tracked
                // after it is visible.
                getEmoticonPanelController().refreshRecently();
                if (messageController != null) {
                    messageController.setKeepBottom(true);
                }
                UTExposureEmoticon();
            }
        });
    }

    private void dismissPanels() {
        if (AndroidInstantRuntime.support($ipChange, "-1582920497")) {
            $ipChange.ipc$dispatch("-1582920497", new Object[]{this});
            return;
        }
        // Hides all three holders and detaches the text panel if one was created.
        phrasePanelHolder.setVisibility(View.GONE);
        extensionPanelHolder.setVisibility(View.GONE);
        emoticonPanelHolder.setVisibility(View.GONE);
        if (this.textPanelController != null) {
            this.textPanelController.detach();
        }
    }

    private void runAfterKeyBoardHide(Runnable runnable) {
        if (AndroidInstantRuntime.support($ipChange, "-119943194")) {
            $ipChange.ipc$dispatch("-119943194", new Object[]{this, runnable});
            return;
        }
        // With input focus the runnable goes through postDelayFixed rather than running now;
        // without focus it runs at once.
        if (richInputBar.hasInputFocus()) {
            me.ele.im.uikit.internal.UI.postDelayFixed(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    protected void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "-2143112943")) {
            $ipChange.ipc$dispatch("-2143112943", new Object[]{this});
            return;
        }
        // Playback stops when the screen pauses; opt() avoids creating a player just to release
        // it.
        VoicePlayerManager playerManager = voicePlayerManagerLazy.opt();
        if (playerManager != null) {
            playerManager.release();
        }
        Map<String, String> defaultMap = EIMUTManager.getDefaultMap(conversationId);
        // The page-disappear event carries the industry type and the derived shop id.
        defaultMap.put("lbehavor_biztype", industryType);
        defaultMap.put("shopid", shopid);
        EIMUTManager.getInstance().trackPageDisappear(this, "Page_elemeIM", "bx24059", defaultMap);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        if (AndroidInstantRuntime.support($ipChange, "377752024")) {
            $ipChange.ipc$dispatch("377752024", new Object[]{this});
            return;
        }
        super.onRestart();
        // Fans groups reattach the banner on restart, so its content is rebuilt.
        if (isFansGroup) {
            Intent intent = getIntent();
            attachBanner(customViewHolder, intent);
        }
    }

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-364205290")) {
            $ipChange.ipc$dispatch("-364205290", new Object[]{this});
            return;
        }
        // Appearance is tracked and a page-view counter of 1 with a cost of 0 is logged before
        // super.onResume.
        EIMUTManager.getInstance().trackPageAppearDonnotSkip(this, "Page_elemeIM", "bx24059", EIMUTManager.getDefaultMap(conversationId));
        Apf2Utils.logCustom("limoo_render_pv", new HashMap<String, Number>() {{
            put("pv", 1);
            put("pv_cost", 0);
        }}, new HashMap<String, Object>() {{
            put("detail", "Page View");
        }});
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "-681952243")) {
            $ipChange.ipc$dispatch("-681952243", new Object[]{this});
            return;
        }
        EIMUTManager.getInstance().trackStage(this, TraceStage.ON_DESTROY);
        // Reminder callbacks are shared in EIMManager and are cleared for every conversation here.
        if (EIMManager.reminderCallbackMap != null) {
            EIMManager.reminderCallbackMap.clear();
        }

        MemberManager.INT().clear();
        // Shuts down the shared executor manager together with the screen.
        ExecutorManager.getInstance().shutdown();
        // Disposing stops pending loads from calling ConversationCallback or the member consumers
        // after destruction.
        if (memberDisposable != null && !memberDisposable.isDisposed()) {
            memberDisposable.dispose();
        }
        if (convDisposable != null && !convDisposable.isDisposed()) {
            convDisposable.dispose();
        }
        me.ele.im.uikit.internal.UI.clear();
        if (replyCount != null) {
            replyCount.cancel();
        }
        // Removes the listener registered in judgeSlience.
        EIMManager.removeConversationListener(conversationAdapter);
        if (keyboardHelper != null) {
            keyboardHelper.close();
        }
        // Global current conversation and user are reset last, after everything that reads them
        // has been torn down.
        EIMConvManager.getInstance().setCurCid("");
        EIMUserManager.INT().setCurrentEimUserId(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (AndroidInstantRuntime.support($ipChange, "-1856060767")) {
            $ipChange.ipc$dispatch("-1856060767", new Object[]{this});
            return;
        }
        // Teardown happens here only when the screen is finishing, so an ordinary stop keeps
        // listeners and controllers for a return.
        if (isFinishing()) {
            if (messageController != null) {
                messageController.cancel();
            }

            VoicePlayerManager playerManager = voicePlayerManagerLazy.opt();
            if (playerManager != null) {
                playerManager.release();
            }
            if (statusManager != null) {
                statusManager.setListener(null);
            }
            if (menuController != null) {
                menuController.destory();
            }
            if (textPanelController != null) {
                textPanelController.destory();
            }
            if (mShorCutPanel != null) {
                mShorCutPanel.destory();
            }
            if (replyCount != null) {
                replyCount.cancel();
            }
            ChainReadManager.INT().clear();
            // Receivers and the group, emoji and template listeners registered in setupUi are
            // removed with the same instances.
            unRegisterBroad();
            Utils.unregisterRefreshListener(this, mMistReceiver);
            EIMState.getInstance().removeGroupListener(internalGroupAdapter);
            EmojiLoader.INT().removeLoadListener(internalEmojiLoad);
            MistTemplateMananger.INT().removeLoadListener(internalMistLoad);
        }
        super.onStop();
    }

    private void sendPhoto(Uri uri) {
        if (AndroidInstantRuntime.support($ipChange, "-202499639")) {
            $ipChange.ipc$dispatch("-202499639", new Object[]{this, uri});
            return;
        }
        if (uri == null) {
            return;
        }
        // A picture with no rotation is sent straight from its Uri. Rotated ones need a file path
        // and go through the background rotation; when no path can be found, nothing is sent.
        int readPictureDegree = CameraUtils.readPictureDegree(this, uri);
        if (readPictureDegree == 0) {
            messageController.sendImageMessage(uri);
        } else { //旋转
            String path = CameraUtils.getPath(this, uri);
            if (!TextUtils.isEmpty(path)) {
                rotaingImageAndSend(readPictureDegree, path);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "1019518516")) {
            $ipChange.ipc$dispatch("1019518516", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 102) {
            // Camera results carry the saved file path in an extra and are sent as a file Uri.
            String filePath = data.getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH");
            File file = new File(filePath);
            if (messageController != null) {
                messageController.sendImageMessage(Uri.fromFile(file));
            }
        } else if (requestCode == 103) {
            if (messageController == null || data == null) {
                return;
            }

            if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();

                // More than nine selected pictures is refused with a toast and none is sent.
                if (clipData.getItemCount() > 9) {
                    UI.showToastCenter(this, "最多选择9张照片");
                    return;
                }
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item != null) {
                        sendPhoto(item.getUri());
                    }
                }
            } else if (data.getData() != null) {
                sendPhoto(data.getData());
            }
        } else if (requestCode == 1031) {
            // A custom gallery result is handled now when the controller exists; otherwise it is
            // cached by time and sent once setupMessageList creates the controller.
            if (messageController != null && data != null && data.getExtras() != null) {
                handleMediaResult(data);
            } else if (messageController == null && data != null && data.getExtras() != null) {
                EIMLogUtil.w("LIMActivity", String.format("[onActivityResult] invalid messageController: %s", System.currentTimeMillis()));
                cachedResult.put(System.currentTimeMillis(), data);
            }

        } else if (requestCode == 104) {
            // A result without a location shows an error dialog instead of sending.
            LocationResult result = data.getParcelableExtra("location");
            if (result != null) {
                if (messageController != null) {
                    messageController.sendLocationMessage(result);
                }
            } else {
                alertMessage("定位信息出错，请稍后重试");
            }
        } else if (requestCode == 106) {
            // Both phrase editors trigger a phrase refresh on return.
            if (phrasePanelController != null) {
                phrasePanelController.refreshPhrase();
            }
        } else if (requestCode == 107) {
            if (phrasePanelController != null) {
                phrasePanelController.refreshPhrase();
            }
        }

    }


    private void handleCachedMediaResult() {
        if (AndroidInstantRuntime.support($ipChange, "-831383279")) {
            $ipChange.ipc$dispatch("-831383279", new Object[]{this});
            return;
        }
        // Each cached result is sent in iteration order, and the cache is emptied afterwards.
        if (cachedResult.isEmpty()) {
            return;
        }
        for (ConcurrentHashMap.Entry<Long, Intent> entry : cachedResult.entrySet()) {
            handleMediaResult(entry.getValue());
        }
        cachedResult.clear();

    }

    private void handleMediaResult(Intent data) {
        if (AndroidInstantRuntime.support($ipChange, "2008910412")) {
            $ipChange.ipc$dispatch("2008910412", new Object[]{this, data});
            return;
        }
        // Expects a "type" of image or video and a non-empty "result" list; any other type sends
        // nothing.
        if (messageController == null || data == null || data.getExtras() == null) {
            return;
        }

        String type = data.getExtras().getString("type"); //image,video
        ArrayList<String> list = data.getExtras().getStringArrayList("result");

        if (list == null || list.isEmpty()) {
            return;
        }
        if ("image".equals(type)) {
            // Each image path is sent through sendImageFromSelectDiy, which handles rotation.
            for (String path : list) {
                sendImageFromSelectDiy(path);
            }
        } else if ("video".equals(type)) {
            // Each video entry is a JSON string with path, cover path and duration; an unparsable
            // entry or a missing path ends the loop, so later videos in the same result are not
            // sent.
            for (String jsonString : list) {
                JSONObject obj = JSONObject.parseObject(jsonString);
                if (obj == null) {
                    return;
                }
                String path = (String) obj.get("path");
                String coverPath = (String) obj.get("coverPath");
                // Duration is read through its string form. Example: a JSON value 15000 becomes
                // 15000L.
                long duration = Long.valueOf("" + obj.get("duration"));
                if (path == null) {
                    return;
                }
                messageController.sendVideoMessage(Uri.fromFile(new File(path)), coverPath, duration);
            }
        }
    }


    private void sendImageFromSelectDiy(String path) {
        if (AndroidInstantRuntime.support($ipChange, "-1653721743")) {
            $ipChange.ipc$dispatch("-1653721743", new Object[]{this, path});
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        int readPictureDegree = CameraUtils.readPictureDegree(path);
        if (readPictureDegree == 0) {
            if (!path.startsWith("file://")) {
                path = "file://" + path;
            }
            Uri uri = Uri.parse(path);
            messageController.sendImageMessage(uri);
        } else {
            rotaingImageAndSend(readPictureDegree, path);
        }
    }

    public void requestGalleryPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "-1540348249")) {
            $ipChange.ipc$dispatch("-1540348249", new Object[]{this});
            return;
        }
        // Below API 23 nothing is requested and nothing opens; the gallery is opened from
        // onRequestPermissionsResult after a grant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissionsByPrivacyApi(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            showPermissionView(permission);
        }
    }

    public void setRequestCameraPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "402298678")) {
            $ipChange.ipc$dispatch("402298678", new Object[]{this});
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // After a grant, onRequestPermissionsResult calls this method again, which now passes
            // the check and opens the camera.
            if (!PermissionUtils.isPermissionCamera(this)) {
                requestPermissionsByPrivacyApi(this, new String[]{Manifest.permission.CAMERA}, 10701);
                String permission = Manifest.permission.CAMERA;
                showPermissionView(permission);
            } else {
                getExtensionPanelController().camera(this);
            }
        } else {
            getExtensionPanelController().camera(this);
        }
    }

    public void setRequestLocationPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "-605345850")) {
            $ipChange.ipc$dispatch("-605345850", new Object[]{this});
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Without location permission a request is made; with it the extension panel's
            // location action runs at once.
            if (!LocationPermissionUtils.isPermissionLocation(this)) {
                requestPermissionsByPrivacyApi(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10801);
                String permission = Manifest.permission.ACCESS_FINE_LOCATION;
                showPermissionView(permission);
            } else {
                getExtensionPanelController().location(this);
            }
        } else {
            getExtensionPanelController().location(this);
        }
    }

    private void showLocateActivity() {
        if (AndroidInstantRuntime.support($ipChange, "-1357143132")) {
            $ipChange.ipc$dispatch("-1357143132", new Object[]{this});
            return;
        }

        Intent intent = new Intent(this, ShowLocateActivity.class);
        // Passes the coordinates, title and address saved by checkLocationPermission.
        intent.putExtra("location", mLatLng);
        intent.putExtra("suggest_title", mLocationTitle);
        intent.putExtra("suggest_address", mLocationAddress);
        startActivity(intent);

    }

    @Override
    public void checkLocationPermission(LatLng latLng, String title, String detail) {
        if (AndroidInstantRuntime.support($ipChange, "959191990")) {
            $ipChange.ipc$dispatch("959191990", new Object[]{this, latLng, title, detail});
            return;
        }

        // The values are saved first so showLocateActivity can use them after a permission round
        // trip.
        mLatLng = latLng;
        mLocationTitle = title;
        mLocationAddress = detail;

        // Inside the recorded time window the map opens at once, with only a toast when permission
        // is missing; outside it the permission is requested and the request time stored, so the
        // next request falls inside the window.
        if (UISP.isInLocationTime()) {
            if (!LocationPermissionUtils.isPermissionAll(this)) {
                LocationPermissionUtils.ToastLocation(this);
            }
            showLocateActivity();
        } else {
            if (LocationPermissionUtils.isPermissionAll(this)) {
                showLocateActivity();
            } else {
                setRequestShowLocationPermissions();
                UISP.setLocationTime(System.currentTimeMillis());
            }
        }

    }

    @Override
    public void speechRecognize(final VoiceMessage message) {
        if (AndroidInstantRuntime.support($ipChange, "-520995208")) {
            $ipChange.ipc$dispatch("-520995208", new Object[]{this, message});
            return;
        }

        // Recognition needs a raw message, a controller and an existing status entry for the
        // message id; otherwise nothing starts.
        if (message == null || message.getRawMessage() == null) {
            return;
        }
        if (null == recognizeController) return;
        String msgId = message.getId();
        final SpeechRecognizeStatus status = recognizeMap.get(msgId);
        if (null == status) return;
        // The controller is initialised with the speech loader on every call.
        recognizeController.init(mSpeechRecognizeLoader);
        recognizeController.start(message, new EIMSpeechRecognizerCallBack() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override // me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack
            public void onSuccess(final String speechToText) {
                if (AndroidInstantRuntime.support($ipChange, "340676810")) {
                    $ipChange.ipc$dispatch("340676810", new Object[]{this, speechToText});
                    return;
                }

                runOnUiThread(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "718548870")) {
                            $ipChange.ipc$dispatch("718548870", new Object[]{this});
                            return;
                        }

                        if (!isFinishing()) {
                            // Status 1 marks success and stores the text, status 2 marks failure;
                            // the item is refreshed on the UI thread unless the screen is
                            // finishing.
                            status.status = 1;
                            status.transferText = speechToText;
                            messageController.refreshItem(message);
                        }
                    }
                });
            }

            @Override // me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack
            public void onFail(final int errorCode, final String errorInfo) {
                if (AndroidInstantRuntime.support($ipChange, "-959012988")) {
                    $ipChange.ipc$dispatch("-959012988", new Object[]{this, new Integer(errorCode), errorInfo});
                    return;
                }

                runOnUiThread(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-1088905593")) {
                            $ipChange.ipc$dispatch("-1088905593", new Object[]{this});
                            return;
                        }

                        if (!isFinishing()) {
                            status.status = 2;
                            messageController.refreshItem(message);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Map<String, SpeechRecognizeStatus> getVoiceTransferMap() {
        // Returns the live map, so entries added by callers are what speechRecognize looks up.
        return AndroidInstantRuntime.support($ipChange, "378707912") ? (Map) $ipChange.ipc$dispatch("378707912", new Object[]{this}) : recognizeMap;
    }

    public void setRequestShowLocationPermissions() {
        if (AndroidInstantRuntime.support($ipChange, "-1715829981")) {
            $ipChange.ipc$dispatch("-1715829981", new Object[]{this});
            return;
        }

        // Same shape as setRequestLocationPermissions, but it ends by opening the map view instead
        // of the location picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LocationPermissionUtils.isPermissionLocation(this)) {
                $p$r$o$x$y$PrivacyApi$requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10901);
                showPermissionView("android.permission.ACCESS_FINE_LOCATION");
            } else {
                showLocateActivity();
            }
        } else {
            showLocateActivity();
        }
    }

    @Override // android.app.Activity, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (AndroidInstantRuntime.support($ipChange, "869935419")) {
            $ipChange.ipc$dispatch("869935419", new Object[]{this, new Integer(requestCode), permissions, grantResults});
            return;
        }

        // The permission view is hidden for every request code before the result is handled.
        hidePermissionView();
        if (requestCode == 105) {
            // A first result of 0 equals PERMISSION_GRANTED; denial shows a toast and opens
            // nothing.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                getExtensionPanelController().galley(this);
            } else {
                me.ele.im.uikit.internal.UI.showToast(this, "您拒绝了读取相册的权限");
            }
            return;
        }
        if (requestCode == 10701) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                // Calling back into setRequestCameraPermissions opens the camera now that the
                // check passes.
                setRequestCameraPermissions();
            } else {
                me.ele.im.uikit.internal.UI.showToast(this, "您拒绝了拍照功能相关的权限");
            }
            return;
        }
        if (requestCode == 10801) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                // Location flows continue even when denied: after the toast the picker or map
                // still opens.
                getExtensionPanelController().location(this);
            } else {
                LocationPermissionUtils.ToastLocation(this);
                getExtensionPanelController().location(this);
            }
            return;
        }
        if (requestCode == 10901) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                showLocateActivity();
            } else {
                LocationPermissionUtils.ToastLocation(this);
                showLocateActivity();
            }
            return;
        }
        // Other request codes go to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void sendImage(File imageFile) {
        if (AndroidInstantRuntime.support($ipChange, "709218348")) {
            $ipChange.ipc$dispatch("709218348", new Object[]{this, imageFile});
            return;
        }

        // Files are sent as file Uris, and nothing happens before the message controller exists.
        if (messageController != null) {
            messageController.sendImageMessage(Uri.fromFile(imageFile));
        }
    }

    private Executor singleThreadExecutor() {
        if (AndroidInstantRuntime.support($ipChange, "-1705717053")) {
            return (Executor) $ipChange.ipc$dispatch("-1705717053", new Object[]{this});
        }

        // Created once and reused, so all rotations share one worker thread.
        if (threadExecutor == null) {
            threadExecutor = ThreadUtils.SingleThreadExecutor(ThreadUtils.newThreadFactory(" rotate image Thread"));
        }
        return threadExecutor;
    }

    private void rotaingImageAndSend(final int degree, final String filePath) {
        if (AndroidInstantRuntime.support($ipChange, "-1046859967")) {
            $ipChange.ipc$dispatch("-1046859967", new Object[]{this, new Integer(degree), filePath});
            return;
        }

        // The worker holds only a weak reference, and the main-thread step checks it, so a closed
        // screen neither leaks nor sends.
        final WeakReference<LIMActivity> activityRef = new WeakReference<>(this);
        Handler handler = new Handler(Looper.getMainLooper());
        singleThreadExecutor().execute(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "666754682")) {
                    $ipChange.ipc$dispatch("666754682", new Object[]{this});
                    return;
                }

                // A null file is posted back too, so the main thread shows the failure toast.
                final File file = saveCompressBitmap(degree, filePath, activityRef);
                // The result goes back to the main thread through a Handler on the main looper.
                handler.post(new Runnable() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-1078402489")) {
                            $ipChange.ipc$dispatch("-1078402489", new Object[]{this});
                            return;
                        }

                        LIMActivity IMActivity = activityRef.get();
                        // A null file, from a failed decode or save, shows a failure toast instead
                        // of sending.
                        if (IMActivity != null && !IMActivity.isFinishing()) {
                            if (file != null)
                                IMActivity.sendImage(file);
                            else
                                me.ele.im.uikit.internal.UI.showToast(IMActivity, "发送图片失败");
                        }
                    }
                });
            }
        });
    }

    private File saveCompressBitmap(int degree, String filePath, WeakReference<? extends Activity> weakReference) {
        if (AndroidInstantRuntime.support($ipChange, "-731800312")) {
            return (File) $ipChange.ipc$dispatch("-731800312", new Object[]{this, new Integer(degree), filePath, weakReference});
        }

        // The rotated bitmap is compressed as JPEG at quality 80 and saved through CameraUtils; a
        // failed decode returns null.
        Bitmap compressImage = decodeSampledBitmap(degree, filePath);
        if (compressImage == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        compressImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return CameraUtils.save(baos.toByteArray(), weakReference);
    }

    private Bitmap decodeSampledBitmap(int degree, String filePath) {
        if (AndroidInstantRuntime.support($ipChange, "-887673634")) {
            return (Bitmap) $ipChange.ipc$dispatch("-887673634", new Object[]{this, new Integer(degree), filePath});
        }

        try {
            // A first pass reads only the bounds to choose a sample size, and a second pass
            // decodes the subsampled, smaller bitmap before rotating it.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;
            Bitmap sampledBitmap = BitmapFactory.decodeFile(filePath, options);
            return CameraUtils.rotaingImageView(degree, sampledBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private int calculateInSampleSize(BitmapFactory.Options options) {
        if (AndroidInstantRuntime.support($ipChange, "-1914651197")) {
            return ((Integer) $ipChange.ipc$dispatch("-1914651197", new Object[]{this, options})).intValue();
        }

        // Scales each side by 1024 and rounds after adding 0.5, then takes the larger ratio.
        // Example: 3000x4000 gives round(3.43)=3 and round(4.41)=4, so 4; a 500x500 picture gives
        // 1.
        int width = options.outWidth;
        int height = options.outHeight;
        float sampleSize = 1024f;
        int widthRadio = Math.round(width / sampleSize + 0.5f);
        int heightRadio = Math.round(height / sampleSize + 0.5f);
        return Math.max(widthRadio, heightRadio);
    }

    @Override
    public void onBackPressed() {
        if (AndroidInstantRuntime.support($ipChange, "-539536852")) {
            $ipChange.ipc$dispatch("-539536852", new Object[]{this});
            return;
        }

        // With input disabled, back always leaves; otherwise the input bar first gets the chance
        // to consume it, for example to close a panel.
        if (isDisableInputBar()) {
            EIMUTManager.getInstance().trackBackPressed(this);
            super.onBackPressed();
        } else {
            if (null != richInputBar && richInputBar.onBackPressed()) return;
            EIMUTManager.getInstance().trackBackPressed(this);
            super.onBackPressed();
        }
    }

    @Override // me.ele.im.uikit.internal.DialogDelegate
    public void onDialogShow() {
        if (AndroidInstantRuntime.support($ipChange, "1832212702")) {
            $ipChange.ipc$dispatch("1832212702", new Object[]{this});
        } else {
            // While a dialog is showing the window stops resizing for the keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override // me.ele.im.uikit.internal.DialogDelegate
    public void onDialogDismiss() {
        if (AndroidInstantRuntime.support($ipChange, "-124167835")) {
            $ipChange.ipc$dispatch("-124167835", new Object[]{this});
        } else {
            // Restores the mode set in onCreate once the dialog closes.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    // In the prerelease environment, the passphrase "#517517#" is replaced by conversation, user and version info.
    private String parseKouling(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-97487960")) {
            return (String) $ipChange.ipc$dispatch("-97487960", new Object[]{this, text});
        }

        // Outside the prerelease environment, and for any other text, the text is returned
        // unchanged.
        if (EIMClient.getIMEnv() == EIMClient.EIMEnv.PRERELEASE) {
            if ("#517517#".equals(text)) {
                StringBuilder sb = new StringBuilder();
                sb.append("cid:");
                sb.append(conversationId);
                sb.append("\r\n");
                sb.append("uid:");
                EIMUserId eimUserId = EIMUserManager.INT().getCurrentEIMUserId();
                sb.append(eimUserId.getUid());
                sb.append("@");
                sb.append(eimUserId.getDomain());
                sb.append("\r\n");
                sb.append("version:");
                String sdkVersion = getString(R.string.sdk_version);
                sb.append(AppUtils.getVersionName(this));
                sb.append("_");
                sb.append(sdkVersion);
                text = sb.toString();
            }
        }
        return text;
    }

    @Override
    public void onSendText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "757044280")) {
            $ipChange.ipc$dispatch("757044280", new Object[]{this, text});
            return;
        }

        // Blank or whitespace-only text is refused with a dialog.
        if (text == null || text.trim().length() == 0) {
            alertMessage("不能发送空白消息");
            return;
        }
        // Two literal escape-like sequences (backslash, u and four digits) are stripped before the
        // length check, so they don't count toward the 1000-character limit.
        if (text.contains("\\u0737")) {
            text = text.replace("\\u0737", "");
        }
        if (text.contains("\\u0736")) {
            text = text.replace("\\u0736", "");
        }
        // Text longer than 1000 characters after stripping is refused and the input is kept.
        if (text.length() > 1000) {
            alertMessage("消息长度超限");
            return;
        }
        text = parseKouling(text);
        if (messageController != null) {
            // @ records are pruned against the final text before sending, so removed names are not
            // sent as mentions.
            checkAtModel(text);
            messageController.sendTextMessage(text);
        }
        // The input is cleared after a send, even when the controller is missing.
        if (null != richInputBar) richInputBar.clearText();

    }

    private void checkAtModel(String text) {
        if (AndroidInstantRuntime.support($ipChange, "1592099966")) {
            $ipChange.ipc$dispatch("1592099966", new Object[]{this, text});
            return;
        }

        // The @ list is copied first so entries can be removed from the controller while looping.
        List<TextAtModel> models = new ArrayList<>(messageController.getAtList());
        for (TextAtModel model : models) {
            if (!text.contains(model.getAtNameString()))
                messageController.removeAtModel(model);
        }

    }

    private void alertMessage(String message) {
        if (AndroidInstantRuntime.support($ipChange, "967472673")) {
            $ipChange.ipc$dispatch("967472673", new Object[]{this, message});
        } else {
            // Shows a simple one-button dialog with the given message.
            new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
        }
    }

    @Override // me.ele.im.uikit.phrase.OnSendPhraseListener
    public void onSendPhrase(String phrase, int index) {
        if (AndroidInstantRuntime.support($ipChange, "-191637545")) {
            $ipChange.ipc$dispatch("-191637545", new Object[]{this, phrase, new Integer(index)});
            return;
        }

        // With the Prevent_Violent_Click switch on, rapid repeat taps are ignored before anything
        // is sent or tracked.
        if (LimooSwitchManager.getInstance().getSwitchValue("Prevent_Violent_Click") && PhraseClick.isFastClick(this)) { return; }
        if (messageController != null) {
            messageController.sendTextMessage(phrase);
        }
        // The tracker receives event 11 with the zero-based index, while the click tracking uses a
        // one-based position.
        tracker.onTracker(this, 11, new Pair<>(index, phrase));
        UTClickPhrases(phrase, index + 1);
    }

    private void UTClickPhrases(String content, int position) {
        if (AndroidInstantRuntime.support($ipChange, "-1886608600")) {
            $ipChange.ipc$dispatch("-1886608600", new Object[]{this, content, new Integer(position)});
            return;
        }

        // The position is appended to the tracking id. Example: position 3 gives "dx76435_3".
        String index = "dx76435_";
        index += position;
        Map<String, String> params = EIMUTManager.getDefaultMap(conversationId);
        params.put("realtitle", content);
        EIMUTManager.getInstance().trackClickEvent(phrasePanelHolder, "IM", "Click_IM_Phrase", String.format("%s.%s.%s", "bx24059", "cx81731", index), params);
    }

    @Override
    public void onEditPhrase() {
        if (AndroidInstantRuntime.support($ipChange, "1315467040")) {
            $ipChange.ipc$dispatch("1315467040", new Object[]{this});
            return;
        }

        // The extended editor gets the fixed phrases, class loader and phrase callback name, and
        // returns with 107; the older editor gets the fixed phrases and custom count and returns
        // with 106. Both results refresh the phrase panel.
        if (isNewPhrase()) {
            Intent intent = new Intent();
            intent.setClass(this, EditPhraseActivityEx.class);
            intent.putStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES", getIntent().getStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES"));
            intent.putExtra("me.ele.im.extra.CLASS_LOADER", getIntent().getStringExtra("me.ele.im.extra.CLASS_LOADER"));
            intent.putExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK", getIntent().getStringExtra("me.ele.im.extra.LOAD_PHRASE_CALLBACK"));

            startActivityForResult(intent, 107);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, EditPhraseActivity.class);
            intent.putStringArrayListExtra("default_fixed_phrase", getFixPhrase());
            intent.putExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", getIntent().getIntExtra("me.ele.im.extra.CUSTOM_PHRASES_COUNT", 0));

            startActivityForResult(intent, 106);
        }
        if (null != phrasePanelController) {
            phrasePanelController.UTClickEditPhrases();
            phrasePanelController.UTExposureEditPhrases();
        }
    }


    private ArrayList<String> getFixPhrase() {
        // Prefers the phrase controller's list and falls back to the intent's fixed phrases before
        // a controller exists.
        if (phrasePanelController != null) {
            return phrasePanelController.getFixPhrase();
        }
        return getIntent().getStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES");
    }

    @Override
    public void onSendVoice(File voice, long duration) {
        EIMLogUtil.d("elang", "file size:" + voice.length());
        // Recordings shorter than 100 bytes are treated as empty and not sent.
        if (voice != null && voice.length() >= 100 && messageController != null) {
            messageController.sendAudioMessage(voice, duration);
        }
    }

    @Override
    public void onBeginRecord() {
        // Recording stops any playback, without creating a player when none exists.
        VoicePlayerManager playerManager = voicePlayerManagerLazy.opt();
        if (playerManager != null) {
            playerManager.release();
        }
    }

    @Override
    public void resendMessage(final me.ele.im.uikit.message.model.Message message) {
        // Resending needs confirmation; the positive button resends the raw message through the
        // controller.
        new androidx.appcompat.app.AlertDialog.Builder(LIMActivity.this)
                .setTitle("\u91cd\u53d1\u8be5\u6d88\u606f\uff1f")
                .setPositiveButton("\u91cd\u53d1", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (messageController != null) {
                            messageController.resendMessage(message.getRawMessage());
                        }
                    }
                })
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
    }

    @Override
    public void markAsRead(me.ele.im.uikit.message.model.Message message) {
        if (messageController != null) {
            // Marking audio as read stops the list from jumping to the bottom.
            messageController.setKeepBottom(false);
            messageController.markAudioAsRead(message.getRawMessage());
        }
    }

    @Override
    public void previewImage(String imageUrl, int imageWidth, int imageHeight) {
        Intent oldIntent = getIntent();
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        // The preview screen gets the same class-loader and adapter class names as this screen,
        // plus the image URL and size.
        intent.putExtra("me.ele.im.extra.CLASS_LOADER", oldIntent.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
        intent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER", oldIntent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
        intent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER", oldIntent.getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
        intent.putExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK", oldIntent.getStringExtra("me.ele.im.extra.PERMISSION_VIEW_CALLBACK"));
        intent.putExtra("me.ele.im.PREVIEW.IMAGE_URL", imageUrl);
        intent.putExtra("me.ele.im.PREVIEW.IMAGE_WIDTH", imageWidth);
        intent.putExtra("me.ele.im.PREVIEW.IMAGE_HEIGHT", imageHeight);
        startActivity(intent);
    }

    @Override
    public void playAudio(String url) {
        // Playback creates the player on first use through get().
        voicePlayerManagerLazy.get().play(url);
    }

    @Override
    public void playAudio(byte[] audio, String audioId) {
        voicePlayerManagerLazy.get().play(audio, audioId);
    }

    @Override
    public void registerAudioListener(String key, VoicePlayerManager.OnStateChangedListener onStateChangedListener) {
        voicePlayerManagerLazy.get().registerListener(key, onStateChangedListener);
    }

    @Override
    public void unregisterAudioListener(String key) {
        voicePlayerManagerLazy.get().unregisterListener(key);
    }

    @Override
    public void hidePanels() {
        // Panels are hidden through the input bar, which also handles its mode.
        if (null != richInputBar) {
            richInputBar.hidePanels();
        }
    }

    /**
     * 发送店铺信息
     */
    public void setUpShopInfoHolder(final ViewGroup parent, Intent intent) {
        // Cards are offered only when sending shop info is enabled and the keyboard is not
        // forbidden; a shop card takes precedence over an order card.
        if (!EIMAPI.enableSendShopInfo() || isForbidKeyBoard()) {
            return;
        }
        ShopInfoBean shopInfo = (ShopInfoBean) intent.getSerializableExtra("me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT");
        final IMCardOderInfo imCardOderInfo = (IMCardOderInfo)
                intent.getSerializableExtra("me.ele.im.extra.IMCARDODERINFO_MESSAGE_CONTENT");

        if (shopInfo != null) {
            initShopInfoCardUI(parent, shopInfo);
        } else {
            if (imCardOderInfo != null && imCardOderInfo.getNeedSendCard() != null) {
                initOderInfoCardUI(parent, imCardOderInfo);
            }
        }
    }

    private void initOderInfoCardUI(final ViewGroup parent, final IMCardOderInfo imCardOderInfo) {
        // The card is inflated straight into the holder; sending or closing hides the whole
        // holder, so the card is offered once.
        View oderInfoCardRootView = LayoutInflater.from(this).inflate(R.layout.im_item_order_info, parent, true);
        ImageView ivContent = (ImageView) oderInfoCardRootView.findViewById(R.id.iv_content);
        TextView tvTitle = (TextView) oderInfoCardRootView.findViewById(R.id.tv_title);
        TextView tvSubTitle = oderInfoCardRootView.findViewById(R.id.tv_subtitle);
        Button btnClose = oderInfoCardRootView.findViewById(R.id.close);

        // The thumbnail is requested at 60x60 dp converted to pixels.
        int width = me.ele.im.uikit.internal.Utils.dp2px(this, 60.0F);
        int height = me.ele.im.uikit.internal.Utils.dp2px(this, 60.0F);

        me.ele.im.uikit.AppUtils.getImageLoader().loadImage(imCardOderInfo.getNeedSendCard().getSkuPicUrl(), ivContent, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);

        tvTitle.setText(imCardOderInfo.getNeedSendCard().getItems());
        // The subtitle combines the card's total quantity and total pay into one line.
        tvSubTitle.setText("\u5171" + imCardOderInfo.getNeedSendCard().getTotalQuantity() + "\u4ef6\u5546\u54c1\uff0c\u5408\u8ba1\uffe5" + imCardOderInfo.getNeedSendCard().getTotalPay());


        oderInfoCardRootView.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageController.sendIMCardOderInfo(imCardOderInfo);
                parent.setVisibility(View.GONE);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.setVisibility(View.GONE);
            }
        });
    }

    private void initShopInfoCardUI(final ViewGroup parent, final ShopInfoBean shopInfoBean) {
        View shopInfoCardRootView = LayoutInflater.from(this).inflate(R.layout.im_item_shop_info, parent, true);
        ImageView ivContent = (ImageView) shopInfoCardRootView.findViewById(R.id.iv_content);
        TextView tvTitle = (TextView) shopInfoCardRootView.findViewById(R.id.tv_title);
        TextView tvSubTitle = shopInfoCardRootView.findViewById(R.id.tv_subtitle);
        TextView tvPriceReal = shopInfoCardRootView.findViewById(R.id.tv_price_real);
        TextView tvPriceOrigin = shopInfoCardRootView.findViewById(R.id.tv_price_origin);
        Button btnClose = shopInfoCardRootView.findViewById(R.id.close);

        int width = me.ele.im.uikit.internal.Utils.dp2px(this, 60.0F);
        int height = me.ele.im.uikit.internal.Utils.dp2px(this, 60.0F);

        me.ele.im.uikit.AppUtils.getImageLoader().loadImage(shopInfoBean.getShopIcon(), ivContent, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);

        tvTitle.setText(shopInfoBean.getShopName());


        // The subtitle shows sales and rating together, either one alone, or becomes invisible but
        // keeps its space when both are blank.
        tvSubTitle.setVisibility(View.VISIBLE);
        if (!LocationUtils.isBlank(shopInfoBean.getSaleCount()) && !LocationUtils.isBlank(shopInfoBean.getGoodEvaluationRate())) {
            tvSubTitle.setText(shopInfoBean.getSaleCount() + "  " + shopInfoBean.getGoodEvaluationRate());
        } else if (!LocationUtils.isBlank(shopInfoBean.getSaleCount())) {
            tvSubTitle.setText(shopInfoBean.getSaleCount());
        } else if (!LocationUtils.isBlank(shopInfoBean.getGoodEvaluationRate())) {
            tvSubTitle.setText(shopInfoBean.getGoodEvaluationRate());
        } else {
            tvSubTitle.setVisibility(View.INVISIBLE);
        }

        tvPriceReal.setText(shopInfoBean.getRealPrice());


        tvPriceOrigin.setText(shopInfoBean.getOriginPrice());
        // setFlags replaces the paint's flags, so only strike-through and anti-aliasing remain on
        // the original price.
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        shopInfoCardRootView.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending hides the card holder and tracks the click with the IM user id.
                messageController.sendShopInfo(shopInfoBean);
                parent.setVisibility(View.GONE);
                HashMap<String, String> properties = new HashMap<String, String>() {
                    {
                        put("id", BizUtils.getImPaaSUserId());
                    }
                };

                EIMUTManager.getInstance().trackClickEvent(v, "Page_elemeIM", "ShangPingKaPian-fasong", String.format("%s.%s.%s", "13908179", "c1594123109751", "d1594123109751"), properties);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.setVisibility(View.GONE);
            }
        });


        HashMap<String, String> properties = new HashMap<String, String>() {
            {
                put("id", BizUtils.getImPaaSUserId());
            }
        };

        // Exposure of the shop card is tracked once, when the card is built.
        EIMUTManager.getInstance().trackExposureView(shopInfoCardRootView, "Page_elemeIM", "FaSongShangPingKaPian-BaoGuang", String.format("%s.%s.%s", "13908179", "c1594111201899", "d1594111201899"), properties);

    }


    @Override
    public void onAddAtText(List<me.ele.im.uikit.text.TextAtModel> listTextAtModel, boolean isAt) {
        // Names are put into the input first and the @ records then added to the controller, so
        // checkAtModel can match them at send time.
        addAtTextToRichInput(listTextAtModel, isAt);
        addAtModelToController(listTextAtModel);
    }

    @Override
    public void onSendAtText(List<TextAtModel> listTextAtModel) {
        if (CollectionUtils.isEmpty(listTextAtModel)) {
            return;
        }
        // Only the first model is used; the tracker gets event 12 with that name.
        tracker.onTracker(LIMActivity.this, 12, listTextAtModel.get(0).getName());
        if (richInputBar != null) {
            // Large groups replace the current selection, since only one person may be @-ed there,
            // while other chats append.
            if (isLargeGroup) {
                //大群只能@一个人，将之前@的人给替换掉
                richInputBar.addTextInSelection(listTextAtModel.get(0).getAtNameString(), false);
            } else {
                richInputBar.addText(listTextAtModel.get(0).getAtNameString());
            }
            //@之后弹起键盘
            if(!mFirstShowAtRole){
                richInputBar.showKeyboard();
            }else{
                mFirstShowAtRole = false;
            }
        }
        addAtModelToController(listTextAtModel);
    }

    private void addAtTextToRichInput(List<me.ele.im.uikit.text.TextAtModel> listTextAtModel, boolean isAt) {
        if (CollectionUtils.isEmpty(listTextAtModel)) {
            return;
        }
        if (richInputBar == null) {
            return;
        }

        // All non-null names are joined with no separator and inserted at the selection in one
        // step.
        StringBuffer sb = new StringBuffer();
        for (TextAtModel textAtModel : listTextAtModel) {
            if (null == textAtModel) {
                continue;
            }
            sb.append(textAtModel.getAtNameString());
        }
        richInputBar.addTextInSelection(sb.toString(), isAt);
        //@之后弹起键盘
        richInputBar.showKeyboard();


    }

    private void addAtModelToController(List<TextAtModel> listTextAtModel) {
        // With no scheduler given, the subscription runs synchronously on the calling thread,
        // adding each model in list order.
        Observable.fromIterable(listTextAtModel).subscribe(new Consumer<TextAtModel>() {
            @Override
            public void accept(TextAtModel textAtModel) throws Exception {
                if (messageController != null) {
                    messageController.addAtModel(textAtModel);
                }
            }
        });
    }

    private static void requestPermissionsSafely(LIMActivity activity, String[] permissionToken, int requestCode) {
        // Requests go through PrivacyApi first; if it throws InvokeOriginalMethodException the
        // platform requestPermissions is called directly.
        try {
            PrivacyApi.requestPermissions(activity, permissionToken, requestCode);
        } catch (InvokeOriginalMethodException e) {
            activity.requestPermissions(permissionToken, requestCode);
        }
    }

    private void showReplyHint(EIMConversationImpl conversationImpl) {
    }

    @Override
    protected IMServiceDelegate getIMServiceDelegate() {
        // The activity itself serves as the IM service delegate for its base class.
        return this;
    }

    @Override
    public void onClickShortBean(ShortCutBean bean) {
    }

    /**
     * Continues onCreate once conversation info arrives; it holds the activity weakly and skips
     * each step when the activity is gone.
     */
    public static class ConversationCallback implements Consumer<ConversationInfo> {

        private WeakReference<LIMActivity> activityWeakReference;

        private Intent intent;

        private String conversationId;

        private String mCurUseId;

        ConversationCallback(Intent inputIntent, LIMActivity activity, String curUseId, String conversationId) {
            this.intent = inputIntent;
            activityWeakReference = new WeakReference<>(activity);
            this.conversationId = conversationId;
            this.mCurUseId = curUseId;
        }

        @Override
        public void accept(ConversationInfo conversationInfo) throws Exception {
            // Missing info is treated like a load error: reported and the screen finished.
            if (conversationInfo == null) {
                EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
                if (activityWeakReference.get() != null) {
                    activityWeakReference.get().finish();
                }
                return;
            }
            // The conversation is stored globally even if the activity is gone, so setupUi and the
            // loaders can read it from EIMConvManager.
            EIMConvManager.getInstance().setConversation(conversationInfo.getRawConversation());
            if (activityWeakReference.get() != null && conversationInfo.getRawConversation() != null) {
                activityWeakReference.get().setUnReadCount(conversationInfo.getRawConversation().getUnReadCount());
            }
            AIMModule aimModule = EIMClient.getAIMModule(mCurUseId);
            if (null != aimModule) {
                // Marks this conversation as the active one in the AIM conversation service when a
                // module exists for the user.
                aimModule.getConvService().setActiveCid(conversationId);
            }

            if (activityWeakReference.get() != null) {
                // The shop id is derived before members load, so setupUi and the short-cut panel
                // see it.
                activityWeakReference.get().setShopId(conversationInfo);
            }

            if (activityWeakReference.get() != null) {
                activityWeakReference.get().obtainMemberInfos(intent);
            }
        }
    }

    /**
     * Runs after a successful member load; it resets the retry counter and hands ranking and
     * setupUi to runOnUi.
     */
    public static class RefreshMemberConsumer implements Consumer<ArrayList<MemberInfo>> {

        private WeakReference<LIMActivity> imActivityWeakReference;
        private Intent data;

        public RefreshMemberConsumer(LIMActivity activity, Intent data) {
            this.imActivityWeakReference = new WeakReference<>(activity);
            this.data = data;
        }

        @Override
        public void accept(final ArrayList<MemberInfo> memberInfos)
                throws Exception {

            if (imActivityWeakReference.get() == null) {
                return;
            }

            // 列表拉取成功后，重置次数计算器
            imActivityWeakReference.get().tryCount = 0;

            me.ele.im.uikit.internal.UI.runOnUi(new Runnable() {
                @Override
                public void run() {
                    LIMActivity activity = imActivityWeakReference.get();
                    // A finishing activity is skipped, so setupUi never builds views for a closing
                    // screen.
                    if (activity != null && !activity.isFinishing()) {
                        activity.requestRankData(memberInfos);
                        activity.setupUi(data);
                    }
                }
            });
        }
    }

    /**
     * Retries the member load twice before giving up. Example: first failure moves tryCount from 0
     * to 1 and retries, the second from 1 to 2, and the third reports LoadConvMemberFail.
     */
    public static class RefreshMemberErrorConsumer implements Consumer<Throwable> {

        private WeakReference<LIMActivity> activityRef;

        public RefreshMemberErrorConsumer(LIMActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(@io.reactivex.annotations.NonNull final Throwable throwable) throws Exception {
            if (activityRef.get() == null) {
                return;
            }

            // 检测重试次数
            if (activityRef.get().tryCount < 2) {
                activityRef.get().tryCount++;
                activityRef.get().obtainMemberInfos(activityRef.get().getIntent());
                return;
            }

            me.ele.im.uikit.internal.UI.runOnUi(new Runnable() {
                @Override
                public void run() {
                    throwable.printStackTrace();
                    EIMLogManager.getInstance().reportIMError("LoadConvMemberFail", null);
                    // 线上环境关闭聊天详情
                    if (EIMClient.getIMEnv() == EIMClient.EIMEnv.ONLINE) {
                        if (activityRef.get() != null) {
                            activityRef.get().finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Listens to group events for the open conversation: dissolution and removal disable input and
     * show the kick-out dialog, member changes update MemberManager and the toolbar icons, and
     * announcement changes reload the announcement.
     */
    public class InternalGroupAdapter extends EIMGroupAdapter {

        private WeakReference<LIMActivity> activityRef;
        // 传入进来的数据
        private Intent data;
        // 当前会话的 id
        private String conversationId;
        // 当前用户的 id
        private String userId;
        // 成员数据管理器
        private MemberManager memberManager;
        // 菜单控制器
        private MenuController menuController;

        /**
         * @param activity          当前的 Activity
         * @param data              启动界面所需的数据信息，一般是启动的 Intent
         * @param conversationId    当前会话的 id
         * @param userId            当前用户的 id 信息
         * @param memberManager     用户管理器
         * @param menuController    会话详情的菜单控制器
         */
        InternalGroupAdapter(LIMActivity activity,
                             MemberManager memberManager,
                             MenuController menuController,
                             Intent data,
                             String conversationId,
                             String userId) {
            this.activityRef = new WeakReference<>(activity);
            this.data = data;
            this.conversationId = conversationId;
            this.userId = userId;
            this.memberManager = memberManager;
            this.menuController = menuController;
        }

        @Override
        public String getEimUserId() {
            return this.userId;
        }

        @Override
        public void onDismiss(List<EIMGroup> eimGroups) {
            // Closely spaced repeat events are dropped by the anti-shake check before anything
            // happens.
            if (me.ele.im.uikit.internal.Utils.antiShakeCheck()) {
                return;
            }

            if (activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
                return;
            }

            super.onDismiss(eimGroups);
            if (null == eimGroups) {
                return;
            }
            for (EIMGroup group : eimGroups) {
                // Only the open conversation reacts; large groups show the reason in the disabled
                // label, other chats use the default text.
                if (group.getId().equals(conversationId)) {
                    if (activityRef.get() == null) {
                        return;
                    }
                    if (activityRef.get().isLargeGroup) {
                        activityRef.get().disableKeyboardOperation("当前群聊已经被解散");
                    } else {
                        activityRef.get().disableKeyboardOperation("");
                    }
                    activityRef.get().showKickOutDialog("当前群聊已经被解散");
                }
            }
        }

        @Override
        public void onKickOut(List<EIMGroup> eimGroups) {

            if (me.ele.im.uikit.internal.Utils.antiShakeCheck()) {
                return;
            }

            super.onKickOut(eimGroups);

            if (null == eimGroups) {
                return;
            }

            for (EIMGroup eimGroup : eimGroups) {
                // Removal is handled like dissolution, with its own reason text.
                if (eimGroup.getId() != null && eimGroup.getId().equals(conversationId)) {
                    if (activityRef.get() == null) {
                        return;
                    }
                    if (activityRef.get().isLargeGroup) {
                        activityRef.get().disableKeyboardOperation("你已被移出此群");
                    } else {
                        activityRef.get().disableKeyboardOperation("");
                    }
                    activityRef.get().showKickOutDialog("你已被移出此群");
                }
            }
        }

        @Override
        public void onMemberAdd(List<EIMGroupMember> eimGroupMembers) {
            super.onMemberAdd(eimGroupMembers);

            if (CollectionUtils.isEmpty(eimGroupMembers)) {
                return;
            }

            // An addition consisting of a single robot changes nothing here.
            if (isAddRobot(eimGroupMembers)) {

                return;
            }

            //过滤，非当前会话的成员，不做回调处理
            List<EIMGroupMember> curCidMembers = getCurCidMember(eimGroupMembers, conversationId);
            // Members of other conversations are filtered out before any update.
            if (CollectionUtils.isEmpty(curCidMembers)) {
                return;
            }

            List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(curCidMembers, conversationId);
            if (CollectionUtils.isEmpty(memberInfos)) {
                return;
            }

            // 维护成员信息
            memberManager.addMemberList(memberInfos);

            // 重新排序
            requestRankData(MemberManager.INT().getMemberList());

            // 更新菜单
            if (menuController != null) {
                menuController.updateMemberIcons(memberManager.getMemberListWithoutMine());
            }

            // In promise chats, a newly added merchant reloads the short cuts, provided the
            // short-cut bar is enabled.
            if ("promise".equals(chatType) && memberManager.isMerchantAdded(curCidMembers)
                    && isEnableRvFunction(getIntent())) {
                loadNewShortCutData();

            }
        }

        /**
         * 获取想要的会话的member
         */
        private List<EIMGroupMember> getCurCidMember(List<EIMGroupMember> members, String cid) {

            // An empty list or missing id returns the input list unfiltered.
            if (CollectionUtils.isEmpty(members) || TextUtils.isEmpty(cid)) {
                return members;
            }

            List<EIMGroupMember> ret = new ArrayList<>();
            for (EIMGroupMember member : members) {
                if (member == null) {
                    continue;
                }
                if (cid.equals(member.getGroupId())) {
                    ret.add(member);
                }
            }
            return ret;
        }


        /**
         * 判断是否添加的是机器人。
         */
        private boolean isAddRobot(List<EIMGroupMember> members) {
            try {
                // 只加了一个成员，且是机器人
                if (members != null && members.size() == 1) {
                    if (members.get(0) == null) {
                        return false;
                    }

                    EIMGroupMember member = members.get(0);

                    if (TextUtils.isEmpty(member.getId())) {
                        return false;
                    }
                    return member.getId().startsWith("9");

                }
            } catch (Exception e) {

            }

            return false;
        }

        @Override
        public void onMemberDel(List<EIMGroupMember> eimGroupMembers) {
            super.onMemberDel(eimGroupMembers);

            //过滤，非当前会话的成员，不做回调处理
            List<EIMGroupMember> curCidMembers = getCurCidMember(eimGroupMembers, conversationId);
            // Removals follow the same filtering as additions, then drop the members and refresh
            // the toolbar icons.
            if (CollectionUtils.isEmpty(curCidMembers)) {
                return;
            }

            List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(curCidMembers, conversationId);
            if (CollectionUtils.isEmpty(memberInfos)) {
                return;
            }

            // 维护成员信息
            memberManager.removeMemberList(memberInfos);
            // 更新菜单
            if (menuController != null) {
                menuController.updateMemberIcons(memberManager.getMemberListWithoutMine());
            }
        }

        @Override
        public void onMemberUpdate(List<EIMGroupMember> eimGroupMembers) {
            super.onMemberUpdate(eimGroupMembers);

            //过滤，非当前会话的成员，不做回调处理
            List<EIMGroupMember> curCidMembers = getCurCidMember(eimGroupMembers, conversationId);
            // Updates change stored member info only; the toolbar is not refreshed.
            if (CollectionUtils.isEmpty(curCidMembers)) {
                return;
            }

            List<MemberInfo> memberInfos = MemberManager.INT().getMemberInfoList(curCidMembers, conversationId);
            if (CollectionUtils.isEmpty(memberInfos)) {
                return;
            }

            // 维护成员信息
            memberManager.UpdateMemberList(memberInfos);
        }

        @Override
        public void onAnnountChanged(String cid) {
            super.onAnnountChanged(cid);

            // Only announcements of the open conversation trigger a reload, through
            // setupAnnouncement.
            if (TextUtils.isEmpty(cid)) {
                return;
            }

            if (cid.equals(conversationId)) {
                if (activityRef.get() == null) {
                    return;
                }
                activityRef.get().setupAnnouncement();
            }
        }
    }

    /**
     * The permission requests of this screen go through the privacy check's entry points, which
     * ask the system for them.
     */
    private static void requestPermissionsViaPrivacyApi(LIMActivity activity, String[] permissions, int requestCode) {
        // All three request wrappers forward unchanged to requestPermissionsSafely, so they behave
        // the same.
        requestPermissionsSafely(activity, permissions, requestCode);
    }

    private static void requestPermissionsByPrivacyApi(LIMActivity activity, String[] permissions, int requestCode) {
        requestPermissionsSafely(activity, permissions, requestCode);
    }

    private static void $p$r$o$x$y$PrivacyApi$requestPermissions(LIMActivity activity, String[] permissions, int requestCode) {
        requestPermissionsSafely(activity, permissions, requestCode);
    }
}
