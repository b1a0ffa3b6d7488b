package me.ele.im.limoo.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.amap.api.maps.model.LatLng;
import io.reactivex.disposables.Disposable;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import me.ele.im.base.EIMConversationAdapter;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.emoji.network.IMEmojiloadListener;
import me.ele.im.base.mist.IMistLoadListener;
import me.ele.im.base.utils.UI;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.emoticon.EmoticonPanelController;
import me.ele.im.limoo.activity.extension.AnnouncementController;
import me.ele.im.limoo.activity.extension.ExtensionPanelController;
import me.ele.im.limoo.activity.extension.ExtensionUtils;
import me.ele.im.limoo.activity.member.AtMemberView;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMBannerView;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.Lazy;
import me.ele.im.uikit.menu.IMenuTitleClickListener;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.message.rank.UserRankController;
import me.ele.im.uikit.phrase.IPhrasePanelController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.voice.SpeechRecognizerController;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.RichInputBar;

/**
 * Chat screen activity. It acts as the listener for its own input bar, emoticon, phrase, voice,
 * @-member and conversation-status callbacks.
 */
public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener,
    ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate, IMServiceDelegate,
    OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener, VoiceController.OnSendVoiceListener,
    RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {

  /**
   * Holds the activity only weakly, so a pending mist load does not keep a closed screen in
   * memory.
   */
  public static class InternalMistLoad implements IMistLoadListener {
    private WeakReference<LIMActivity> activityRef;

    public InternalMistLoad(LIMActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void loadEnd(String name, String value) {
      // The result is dropped once the activity is gone, destroyed or finishing, so no views of a
      // dead screen get refreshed.
      if (activityRef.get() != null && !activityRef.get().isDestroyed() && !activityRef.get().isFinishing()) {
        activityRef.get().refreshMistItem(name);
      }
    }
  }

  /**
   * Same weak-reference guard as InternalMistLoad, for the emoji load result.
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
  private RichInputBar richInputBar;
  private FrameLayout panelHolder;
  private FrameLayout customViewHolder;
  private FrameLayout emoticonPanelHolder;
  private FrameLayout extensionPanelHolder;
  private EmoticonPanelController emoticonPanelController;
  private ExtensionPanelController extensionPanelController;
  private AtMemberView mAtMemberView;
  private TextView disableView;
  private FrameLayout phrasePanelHolder;
  private FrameLayout textHolder;
  private String conversationId;
  private String conversationType;
  private String industryType;
  private String chatType;
  private String scene;
  private String eimUserId;
  private ConversationStatusManager statusManager;
  private Disposable convDisposable;
  private Disposable memberDisposable;
  private MessageController messageController;
  private IPhrasePanelController phrasePanelController;
  private Executor threadExecutor;
  private SpeechRecognizerController recognizeController;
  private VoiceController voiceController;
  private EIMBannerView bannerView;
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

  private ConcurrentHashMap<Long, Intent> cachedResult = new ConcurrentHashMap<>();

  private boolean isLargeGroup = false;
  private int memberCount = 0;
  private boolean isFansGroup = false;
  private String shopid = "0";
  private int tryCount = 0;
  private boolean mFirstShowAtRole = false;
  /**
   * Built with the application context rather than the activity.
   */
  private Lazy<VoicePlayerManager> voicePlayerManagerLazy = new Lazy<VoicePlayerManager>() {
    @Override
    protected VoicePlayerManager newInstance() {
      return new VoicePlayerManager(getApplicationContext());
    }
  };

  private static final int REQUEST_CODE_AUDIO = 101;//语音
  public static final int REQUEST_CODE_CAMERA = 102;//拍摄
  public static final int REQUEST_CODE_GALLERY_PHONE = 103;//系统相册
  public static final int REQUEST_CODE_LOCATION = 104;//地图
  public static final int REQUEST_PERMISSIONS_GALLERY = 105;//相册权限
  public static final int REQUEST_CODE_PHRESE = 106;//常用语
  public static final int REQUEST_CODE_PHRESE_EX = 107;//常用语扩展回调
  /**
   * Permission request codes use five-digit values, so they never match the activity request codes
   * above.
   */
  public static final int REQUEST_PERMISSIONS_CAMERA = 10701;//相机权限
  public static final int REQUEST_PERMISSIONS_LOCATION = 10801;//地图定位权限
  public static final int REQUEST_PERMISSIONS_SHOW_LOCATION = 10901;//地图显示权限
  public static final int REQUEST_CODE_GALLERY_DIY = 1031;//自定义相册
  public static final int LIM_CODE_MESSAGE_MEDIA_RESULT = 1736;
  private LatLng mLatLng;
  private String mLocationTitle;
  private String mLocationAddress;

  private ShortCutPanel mShorCutPanel;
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

  public static final String SPM_B = "bx24059";
  public static final String PAGE_NAME = "Page_elemeIM";

  /**
   * Only the close action and the scroll action are handled. For scrolling, the "params" extra
   * must be a Map holding a String "msgId"; any other shape is ignored.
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
  private AtomicBoolean mFinished = new AtomicBoolean();

  /**
   * show() always reveals the divider. hide() is skipped while isShouldShowLine is true.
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
      Log.e(TAG, "isShouldShowLine: " + isShouldShowLine);
      if (isShouldShowLine) {
        return;
      }
      if (mDividerLine == null) {
        return;
      }
      Log.e(TAG, "on_hideLine: ");
      // INVISIBLE rather than GONE, so the divider keeps its space in the layout.
      mDividerLine.setVisibility(View.INVISIBLE);
    }
  };

  private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (LIMACTIVITY_INPUT_ACTION.equals(action)) {
        String content = intent.getStringExtra(LIMACTIVITY_INPUT_CONTENT);
        // Empty or missing text is ignored. The keyboard flag defaults to false when the extra is
        // absent.
        if (TextUtils.isEmpty(content)) {
          return;
        }
        boolean isBeShowKeyboard = intent.getBooleanExtra(LIMACTIVITY_INPUT_BE_SHOW_KEYBOARD, false);
        addTextTpInput(content, isBeShowKeyboard);
      } else if (ACTION_LIMOO_RELOAD_COUPON.equals(action)) {
        loadCouponsShorCut();
      } else if (NOTIFICATION_UPDATE_MSG_LOCAL_EXTENSION.equals(action)) {
        onActionMsgLocalExtension(intent);
      }
    }
  };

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

  private boolean isShouldShowLine = false;

  private AtMemberView.onDismissListener onDismissListener = new AtMemberView.onDismissListener() {
    @Override
    public void dismiss() {
      // Closing the @-member list gives focus back to the input and shows it again.
      richInputBar.focusAndShowInput();
    }
  };

  private AnnouncementController.onClickFoldArrow mOnClickFoldArrow = new AnnouncementController.onClickFoldArrow() {
    @Override
    public void onClick(View v) {
      // The tip arrow is shown 400 ms after the fold-arrow click, posted on UI.HANDLER.
      UI.HANDLER.postDelayed(new Runnable() {
        @Override
        public void run() {
          menuController.showTipArrow();
        }
      }, 400);
    }
  };

  private IMenuTitleClickListener menuTitleClickListener = new IMenuTitleClickListener() {
    @Override
    public void onClick(Context context) {
      if (isHaveBanner()) {
        int height = customViewHolder.getHeight();
        Log.e(TAG, "customViewHolder.getHeight(): " + height);
        // Only a height above 20 is stored. A folded or nearly folded holder therefore keeps the
        // last full height, for example 180, as the target for expanding again.
        if (height > 20) {
          iBannerHeight = height;
        }
        Log.e(TAG, "iBannerHeight: " + iBannerHeight);
        // The flag is true whenever the holder currently has any height, and false when it is
        // fully collapsed.
        ValueAnimator valueAnimator = AnnouncementController.cardViewAnimation(customViewHolder, iBannerHeight, height > 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        animatorSet.start();

        // runOnUiThread runs at once when already on the main thread, and otherwise posts to it.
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
      // A missing holder counts as folded. Any height below 2 px also counts as folded.
      if (customViewHolder == null) {
        return true;
      }
      return customViewHolder.getHeight() < 2 ? true : false;
    }
  };
  /**
   * Stays 0 until a banner click sees the holder taller than 20 px.
   */
  private int iBannerHeight = 0;
  private int unReadCount = 0;
  private Object EmotionLock = new Object();
  private Object ExtensionLock = new Object();
  private EIMConversationAdapter conversationAdapter = new EIMConversationAdapter() {
    @Override
    public String getEimUserId() {
      return eimUserId;
    }

    @Override
    public void onUpdate(List<EIMConversation> updatedConvs) {
      super.onUpdate(updatedConvs);
      negativeRatingInputProcess();
      // The silence command runs only when negativeRatingInputProcess() returns false.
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

    // Returns null for a null or empty list. Null entries and entries with an empty id are
    // skipped, and the first id equal to conversationId wins.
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
        // Robot info comes from the conversation EIMConvManager currently holds, not from the
        // matched entry in the list.
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation != null) {
          MemberManager.INT().setRobots(conversation.getRobotInfo());
        }

        if (getIntent() != null && menuController != null) {
          // Single social chats keep their title unchanged
          if ("S_SOCIAL_CHAT_SINGLE".equals(getIntent().getStringExtra("me.ele.im.extra.SCENE"))) {
            return;
          }
          String dynamicTitle = ExtensionUtils.getRemoteValueFromExtBusiness(curConversation, "conversation_title");
          String oldTitle = getIntent().getStringExtra("me.ele.im.extra.TITLE");
          // The title changes only when the remote title is non-empty and differs from the one
          // already shown.
          if (!TextUtils.isEmpty(dynamicTitle) && !dynamicTitle.equals(oldTitle)) {
            // Writing the new title back into the intent makes the next change compare against it,
            // so repeated equal updates do not reset the menu title.
            getIntent().putExtra("me.ele.im.extra.TITLE", dynamicTitle);
            menuController.setTitle(dynamicTitle, "");
          }
        }
      }
    }

    @Override
    public void onMemberChanged(List<EIMConversation> conversations) {
      super.onMemberChanged(conversations);
      mShorCutPanel.onMemberChanged();
    }
  };
  private boolean isSlience = false;
}
