/*
 * Runs one chat conversation screen. onCreate checks the launch intent: an SDK version gate and a
 * non-empty conversation id, or the screen finishes. It then sets global role and receiver flags
 * and starts loading. On the IM2 path, ConversationCallback stores the conversation in
 * EIMConvManager before members are fetched; otherwise members are fetched directly. The views are
 * built only after a member refresh succeeds, when setupUi runs on the UI thread. Input-bar modes
 * swap panels into panelHolder, and send callbacks route text, phrases, voice, images and
 * locations to MessageController. Conversation-status and group events can later disable input,
 * and teardown is split between onStop (when finishing) and onDestroy.
 */
package me.ele.im.uikit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.ark.AIMConvStatus;
import com.alibaba.android.ark.AIMManager;

import io.reactivex.c.g;
import io.reactivex.disposables.b;
import io.reactivex.z;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMGrayConfig;
import me.ele.im.base.EIMGroupAdapter;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.EIMState;
import me.ele.im.base.constant.EIMSdkVer;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.entity.EIMGroupMember;
import me.ele.im.base.group.EIMGroup;
import me.ele.im.base.log.EIMLogManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.message.EIMMessageBuilder;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.location.LocationResult;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.conversation.ConversationHelper;
import me.ele.im.uikit.conversation.ConversationInfo;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.coupon.CouponHelper;
import me.ele.im.uikit.db.UISP;
import me.ele.im.uikit.extension.ExtensionPanelController;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.ExecutorManager;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.internal.Lazy;
import me.ele.im.uikit.internal.SystemUIUtils;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.negativerating.NegativeRatingManager;
import me.ele.im.uikit.network.EIMHttpService;
import me.ele.im.uikit.phrase.PhrasePanelController;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.im.uikit.shortcut.ShortCutAdapter;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.text.TextPanelController;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.RichInputBar;

/**
 * Implements the panel, voice, input-bar, dialog and service callback interfaces, so the activity
 * passes itself as the listener or delegate when it sets up each controller.
 */
public class IMActivity extends BaseIMActivity implements ConversationStatusManager.Listener, ActivityResultDelegate,
    DialogDelegate,
    IMServiceDelegate,
    PhrasePanelController.OnSendPhraseListener,
    TextPanelController.OnSendAtTextListener,
    VoiceController.OnSendVoiceListener,
    RichInputBar.OnSendTextListener {

  private static final String TAG = "IMActivity";
  /**
   * Used only with requestPermissions for RECORD_AUDIO.
   */
  private static final int REQUEST_CODE_AUDIO = 101;
  /**
   * onActivityResult matches these three codes to decide how to read the returned Intent.
   */
  public static final int REQUEST_CODE_CAMERA = 102;
  public static final int REQUEST_CODE_GALLERY = 103;
  public static final int REQUEST_CODE_LOCATION = 104;

  /**
   * Read from the intent in onCreate; an empty value makes onCreate report LoadConvFail and finish
   * before anything else is built.
   */
  private String conversationId;
  private ConversationStatusManager statusManager;
  private MemberManager memberManager;
  private MessageController messageController;
  private TextPanelController textPanelController;
  private ExtensionPanelController extensionPanelController;
  private PhrasePanelController phrasePanelController;
  private MenuController menuController;
  private VoiceController voiceController;
  /**
   * Countdown behind the reply hint; every path that starts a new one, plus onStop and onDestroy,
   * cancels the previous one first.
   */
  private CountDownTimer replyCount;


  /**
   * disableInputBar sets this and panelHolder to null after hiding them, so later handlers skip
   * input work; setupInputBar looks both up again.
   */
  private RichInputBar richInputBar;

  private FrameLayout panelHolder;
  private RecyclerView rvFunction;
  private ShortCutAdapter mShortCutAdapter;
  private TextView disableView;
  private FrameLayout mLayoutInputHint;
  /**
   * Created in setupUi and registered with the EIMState singleton; onStop and onDestroy unregister
   * it.
   */
  private InternalGroupAdapter internalGroupAdapter;

  /**
   * Retries of the member refresh. RefreshMemberErrorConsumer retries while this is below 2, and a
   * success resets it to 0.
   */
  private int tryCount = 0;//try to refresh members of group
  /**
   * The player is built on first get(); onPause, onStop and onBeginRecord use opt() and null-check
   * the result before releasing.
   */
  private Lazy<VoicePlayerManager> voicePlayerManagerLazy = new Lazy<VoicePlayerManager>() {
    @Override
    protected VoicePlayerManager newInstance() {
      return new VoicePlayerManager(getApplicationContext());
    }
  };

  /**
   * Holds the member-refresh handle; each retry in obtainMemberInfos overwrites it, and onDestroy
   * disposes whichever is current.
   */
  private b memberDisposable;
  private b convDisposable;


  /**
   * Order matters: the version gate and id check can finish the activity before any manager
   * exists. The role type and the receiver flag are set before loading starts. The UI is not built
   * here; it waits for the asynchronous member refresh.
   */
  @Override
  @SuppressLint("CheckResult")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EIMUTManager.getInstance().skipPage(this);
    EIMUTManager.getInstance().startExpoTrack(this);

    Window window = getWindow();
    // White is applied only when light status-bar mode succeeded, so a white bar is not paired
    // with light status-bar icons.
    if (SystemUIUtils.setLightStatusBar(window, true)) {
      SystemUIUtils.setStatusBarColor(window, Color.WHITE);
    }
    // Resize mode makes the message list and input bar shrink above the keyboard. onDialogDismiss
    // restores this exact combination.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams
        .SOFT_INPUT_STATE_HIDDEN);
    setContentView(R.layout.im_activity_im);

    Intent getData = getIntent();
    Object object = null;
    if (getData != null) {
      object = getData.getExtras();
    }
    LogMsg.buildMsg("onCreate").addDetail(4, object == null ? "extra is null" : object).tag(TAG).submit();

    // A missing extra defaults to the SDK_1_0 version.
    int imVersion = getIntent().getIntExtra("me.ele.im.extra.IM_VERSION", EIMSdkVer.SDK_1_0.version);
    // && binds tighter than ||, so the screen closes when the version is 2.0 and IM2 is off, or
    // 1.0 and IM1 is off; any other version value passes the gate.
    if (imVersion == EIMSdkVer.SDK_2_0.version && !EIMGrayConfig.useIM2() || imVersion == EIMSdkVer.SDK_1_0.version && !EIMGrayConfig
        .useIM1()) {
      EIMLogManager.getInstance().reportIMError("enter_conv2_fail", null);
      finish();
      return;
    }
    // Only a literal 1 selects SDK_1_0; every other value selects SDK_2_0. MemberManager below
    // reads the result back through getImSdkVer().
    EIMClient.setImVersion(imVersion == 1 ? EIMSdkVer.SDK_1_0 : EIMSdkVer.SDK_2_0);
    //get conversationId
    conversationId = getData.getStringExtra("me.ele.im.extra.CONVERSATION_ID");
    // An empty or missing id is treated the same as a failed conversation load.
    if (TextUtils.isEmpty(conversationId)) {
      LogMsg.buildMsg("conversationId is null").e().submit();
      EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
      finish();
      return;
    }
    EIMLogUtil.i(TAG, "start IMActivity, conversationId=" + conversationId);
    // EIMMessageBuilder.isNeedSetReceiver is static, so this value stays in effect after the
    // activity closes until something sets it again.
    boolean messageReceiverEnable = getIntent().getBooleanExtra("me.ele.im.extra.MESSAGING_RECEIVER_ENABLE", true);
    EIMMessageBuilder.isNeedSetReceiver = messageReceiverEnable;

    // A missing extra gives null, which the cast passes through to setRoleType.
    EIMUserManager.getInstance().setRoleType((EIMRoleModel.EIMRoleType) getIntent().getSerializableExtra(
        "me.ele.im.extra.EXTRA_MESSAGE_ROLE_TYPE"));

    // Setting the activity as listener routes onConversationAdded, onConversationDeleted and
    // onRemoteExtChanged back here. onStop clears it when finishing.
    statusManager = new ConversationStatusManager(conversationId,
        imVersion == EIMSdkVer.SDK_1_0.version ? EIMSdkVer.SDK_1_0 : EIMSdkVer.SDK_2_0);
    statusManager.setListener(this);

    memberManager = new MemberManager(conversationId, EIMClient.getImSdkVer());

    FrameLayout customViewHolder = (FrameLayout) findViewById(R.id.custom_view_holder);
    // The banner is set up before any data loads, so onSlideUpdate may arrive before setupUi has
    // created menuController.
    setupCustomView(customViewHolder, getData);

    FrameLayout layoutFloat = (FrameLayout) findViewById(R.id.layout_float);
    // IM2 loads the conversation first and chains to obtainMemberInfos from ConversationCallback;
    // IM1 goes straight to the member refresh.
    if (EIMClient.useIm2()) {
      convDisposable = ConversationHelper.getConversationInfo(conversationId, imVersion == EIMSdkVer.SDK_1_0.version
          ? EIMSdkVer.SDK_1_0 : EIMSdkVer.SDK_2_0)
          .b(new ConversationCallback(getData, this, conversationId), new g<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
              finish();
            }
          });
    } else {
      obtainMemberInfos(getData);
    }
  }


  /**
   * Starts a member refresh. On success, RefreshMemberConsumer builds the UI; on error,
   * RefreshMemberErrorConsumer retries or reports. It is called again on retries, so it can run
   * several times per screen.
   */
  @SuppressLint("CheckResult")
  private void obtainMemberInfos(Intent getData) {
    memberDisposable = memberManager.refreshMemberInfos()
        .c(io.reactivex.f.b.b())
        .b(new RefreshMemberConsumer(this, getData), new RefreshMemberErrorConsumer(this));
  }

  /**
   * The toolbar goes first so menuController exists before InternalGroupAdapter captures it. The
   * message list goes before the shortcut bar because ShortCutAdapter is built with
   * messageController.
   */
  private synchronized void setupUi(Intent data) {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setupToolbar(toolbar, data);

    RecyclerView messageList = (RecyclerView) findViewById(R.id.message_list);
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    setupMessageList(messageList, refreshLayout, data);

    if(isShowShortCut(data)){//默认显示快捷栏
      loadInpuHint();
    }

    // On IM2 the input bar stays usable only when the stored conversation exists and its status is
    // NORMAL or HIDE. An empty hint makes disableInputBar fall back to the intent text or the
    // default string.
    if (EIMClient.useIm2()) {
      EIMConvManager convManager = EIMConvManager.getInstance();
      EIMConversationImpl eimconversation2 = (EIMConversationImpl) convManager.getConversation();
      if (eimconversation2 == null || eimconversation2.getAimConversation() == null || !(eimconversation2
          .getAimConversation()
          .getStatus
              () == AIMConvStatus.CONV_STATUS_NORMAL || eimconversation2.getAimConversation()
          .getStatus() == AIMConvStatus
          .CONV_STATUS_HIDE)) {
        //conversation is invalid
        disableInputBar(data, "");
      } else {
        setupInputBar(data);
      }
    } else {
      setupInputBar(data);
    }

    // Receives menuController as it is at this moment; the adapter keeps its own reference.
    internalGroupAdapter = new InternalGroupAdapter(this, memberManager,menuController,data, conversationId);
    EIMState.getInstance().addGroupListener(internalGroupAdapter);
  }

  /**
   * A null intent or a missing extra both mean the shortcut bar is shown.
   */
  private boolean isShowShortCut(Intent intent) {
    if(intent == null){
      return true;
    }
    return intent.getBooleanExtra("me.ele.im.extra.SHOW_SHORT_CUT_BAR", true);
  }

  /**
   * When shortcuts are enabled, shows the list cached in UISP at once, then asks the server. A
   * non-null result replaces the list only if the activity is still active. A null result goes to
   * onFailure with code "-1", which only calls the default handler.
   */
  private void loadInpuHint() {
    if (EIMAPI.enableShortCut()) {
      setupInputFunction(UISP.getShortCut());
      CouponHelper.requestShortCutList(new EIMHttpService.ResponseCallback.DefaultResponseCallback<List<ShortCutBean>>() {

        @Override
        public void onFailure(String errCode, String errMsg) {
          super.onFailure(errCode, errMsg);
        }

        @Override
        public void onSuccess(int statusCode, List<ShortCutBean> resultData, Map<String, List<String>> headers) {
          super.onSuccess(statusCode, resultData, headers);
          if (resultData != null) {
            if (AppUtils.isActive(IMActivity.this)) {
              setupInputFunction(resultData);
            }
          } else {
            onFailure("-1", "服务好像出错了...");
          }
        }
      });
    }
  }

  /**
   * 函数设置
   */
  private void setupInputFunction(List<ShortCutBean> shortCutBeans) {
    // An empty or null list hides the bar and leaves any existing adapter data as it was.
    if (shortCutBeans == null || shortCutBeans.size() == 0) {
      if (rvFunction != null) {
        rvFunction.setVisibility(View.GONE);
      }
      return;
    }

    // The adapter and horizontal layout are created once; later calls only swap the data and
    // refresh.
    if(mShortCutAdapter == null){
      if (rvFunction == null) {
        rvFunction = (RecyclerView) findViewById(R.id.rv_function);
      }
      mShortCutAdapter = new ShortCutAdapter(messageController);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      rvFunction.setLayoutManager(layoutManager);
      rvFunction.setAdapter(mShortCutAdapter);
    }

    mShortCutAdapter.setData(shortCutBeans);
    mShortCutAdapter.notifyDataSetChanged();
  }

  /**
   * Reuses a menuController that the banner may already have created, but runs setup on every
   * call.
   */
  private void setupToolbar(Toolbar toolbar, Intent data) {
    if (menuController == null) {
      menuController = new MenuController(toolbar);
    }
    menuController.setup(this, data, memberManager);
  }

  /**
   * Created and set up only once, even if setupUi runs again.
   */
  private void setupMessageList(RecyclerView messageList, SwipeRefreshLayout refreshLayout, Intent data) {
    if (messageController == null) {
      messageController = new MessageController(this, messageList, refreshLayout);
      messageController.setup(this, data, memberManager);
    }
  }

  /**
   * The banner class name comes from the intent and is loaded through classLoader with the custom
   * data bundle, then built with its no-argument constructor. Any failure is rethrown as a
   * RuntimeException, which fails onCreate. The banner is attached and detached with the parent
   * view's window attachment.
   */
  private void setupCustomView(final ViewGroup parent, Intent getData) {
    String clazz = getData.getStringExtra("me.ele.im.extra.BANNER_VIEW_IMPL");
    if (clazz == null) {
      return;
    }

    final Bundle customData = getData.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
    final EIMBannerView bannerView;
    try {
      Class<?> clz = classLoader.loadClass(customData, clazz);
      bannerView = (EIMBannerView) clz.newInstance();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        bannerView.onAttach(parent, customData, new EIMBannerListener() {
          @Override
          public void onSlideUpdate(Bundle bundle) {
            // A slide update can come before setupUi, so menuController is created here in that
            // case and reused by setupToolbar.
            if (menuController == null) {
              Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
              menuController = new MenuController(toolbar);
            }
            menuController.setTitle(bundle.getString("title"), bundle.getString("subTitle"));
            menuController.setBannerBundle(bundle);
          }
        });
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        bannerView.onDetach(parent);
      }
    });
  }

  /**
   * A null intent returns true before the negative-rating check. A negative rating turns the at
   * panel off, and otherwise the extra decides, defaulting to true.
   */
  private boolean isEnableShowAtPanel(Intent intent) {
    if (intent == null) {
      return true;
    }
    if (NegativeRatingManager.getInstance().isNegativeRating()) {
      return false;
    }
    return intent.getBooleanExtra("me.ele.im.extra.SHOW_AT_PANEL", true);
  }

  /**
   * Views are looked up again because disableInputBar nulls them; onConversationAdded calls this
   * again for the same reason. When MESSAGING_ENABLE is false, the bar is made visible and then
   * disabled.
   */
  private void setupInputBar(final Intent config) {
    if (disableView != null) {
      disableView.setVisibility(View.GONE);
    }
    richInputBar = (RichInputBar) findViewById(R.id.input_bar);
    panelHolder = (FrameLayout) findViewById(R.id.panel_holder);
    rvFunction = (RecyclerView) findViewById(R.id.rv_function);
    if (richInputBar != null) {
      richInputBar.setVisibility(View.VISIBLE);
    }
    if (panelHolder != null) {
      panelHolder.setVisibility(View.VISIBLE);
    }

    boolean canSend = config.getBooleanExtra("me.ele.im.extra.MESSAGING_ENABLE", true);
    if (!canSend) {
      disableInputBar(config, null);
      return;
    }

    if (richInputBar != null) {
      richInputBar.setOnSendTextListener(this);

      richInputBar.setOnDisplayModeChangedListener(new RichInputBar.OnDisplayModeChangedListener() {
        @Override
        public void onDisplayModeChanged(final RichInputBar.Mode mode) {
          // Every mode change first detaches all panels, so at most one panel sits in panelHolder.
          dismissPanels();
          EIMLogUtil.d(TAG, "mode :" + mode.name());
          switch (mode) {
            case KEYBOARD:
              // The at panel opens only when allowed and the chat is a multi-member conversation,
              // or always on IM1.
              if (isEnableShowAtPanel(config) && (!EIMClient.useIm2() || EIMConvManager.getInstance().isTypeMulti())) {
                showTextAtPanel();
              }
              break;
            case VOICE:
              requestAudioPermissionIfNeed();
              break;
            case EXTENSION:
              showExtensionPanel();
              break;
            case PHRASES:
              showPhrasesPanel();
              break;
          }
        }
      });
    }

    // The phrase panel is the starting mode unless turned off by the extra or the user has a
    // negative rating.
    boolean showPhrase = config.getBooleanExtra("me.ele.im.extra.SHOW_PHRASE_PANEL", true);
    if (showPhrase && !isNegative()) {
      if (richInputBar != null) {
        richInputBar.setDisplayMode(RichInputBar.Mode.PHRASES);
      }
    }
    // Built once against the input bar's voice board; if richInputBar is missing, no voice
    // controller exists.
    if (voiceController == null) {
      if (richInputBar != null) {
        voiceController = new VoiceController(richInputBar.getVoiceBoard(), this);
        voiceController.setup();
      }
    }

    if (EIMClient.useIm2()) {
      showReplyHint((EIMConversationImpl) EIMConvManager.getInstance().getConversation());
    }
  }

  /**
   * True if either of the two role types has a negative rating.
   */
  private boolean isNegative() {
    return NegativeRatingManager.getInstance().isNegativeRating(EIMRoleModel.EIMRoleType.NAPOS)
        || NegativeRatingManager.getInstance()
        .isNegativeRating(EIMRoleModel.EIMRoleType.ELEME);
  }

  /**
   * reply_begin_at and reply_end_at are epoch milliseconds from the remote extension; a parse
   * failure leaves both at -1. Example: now=1,000,000, begin=1,060,000, end=1,360,000 gives delay
   * 60,000. The hint is hidden for now and checked again after 60 s. Then delay is 0 or less and
   * about 300,000 ms remain, so a countdown starting at "5:0" appears.
   */
  private void showReplyHint(EIMConversationImpl conversation) {
    if (conversation != null && conversation.getAimConversation() != null) {
      mLayoutInputHint = (FrameLayout) findViewById(R.id.layout_input_hint);
      if (mLayoutInputHint == null || isFinishing() || isDestroyed()) {
        return;
      }
      final TextView hintView;
      long begin = -1;
      long end = -1;
      try {
        begin = Long.parseLong(conversation.getRemoteExt("reply_begin_at", "-1"));
        end = Long.parseLong(conversation.getRemoteExt("reply_end_at", "-1"));
      } catch (Exception e) {
        e.printStackTrace();
      }
      long delay = begin - System.currentTimeMillis();
      long duration = end - System.currentTimeMillis();
      if (delay > 0) {
        // The delayed re-check reads the current conversation from EIMConvManager, not the one
        // passed in, so it sees any newer remote values.
        UI.getHandler().postDelayed(new Runnable() {
          @Override
          public void run() {
            EIMConvManager convManager = EIMConvManager.getInstance();
            EIMConversation eimconversation2 = convManager.getConversation();
            if (eimconversation2 != null) {
              showReplyHint((EIMConversationImpl) eimconversation2);
            }
          }
        }, delay);
      }
      // A countdown is shown only when the feature is on, the window has started and at least one
      // second remains; every other case cancels the timer and hides the hint.
      if (EIMAPI.enableMsgTimeOut() && delay <= 0 && duration >= 1000) {
        mLayoutInputHint.removeAllViews();
        mLayoutInputHint.setVisibility(View.VISIBLE);
        hintView = getReplyHintView(duration);
        updateReplyHint(hintView, duration);
        hintView.setGravity(Gravity.CENTER);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12sp.
        hintView.setTextSize(2, 12);
        hintView.setTextColor(getResources().getColor(R.color.im_color_ee0000));
        hintView.setBackgroundColor(getResources().getColor(R.color.im_color_ffeeeb));
        // -1 is MATCH_PARENT width; the height is 30dp converted to pixels.
        hintView.setLayoutParams(new FrameLayout.LayoutParams(-1, Utils.dp2px(this, 30.0f)));
        mLayoutInputHint.addView(hintView);
        // Cancelling first keeps two timers from both writing to the hint area.
        if (replyCount != null) {
          replyCount.cancel();
        }
        // Ticks once a second with the remaining milliseconds; when it finishes, the whole hint
        // container is hidden.
        replyCount = new CountDownTimer(duration, 1000) {
          @Override
          public void onTick(long l) {
            if (hintView != null) {
              updateReplyHint(hintView, l);
            }
          }

          @Override
          public void onFinish() {
            if (mLayoutInputHint != null) {
              mLayoutInputHint.setVisibility(View.GONE);
            }
          }
        };
        replyCount.start();
      } else {
        if (replyCount != null) {
          replyCount.cancel();
        }
        if (mLayoutInputHint != null) {
          mLayoutInputHint.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * The duration argument is not used; a plain TextView is returned and styled by the caller.
   */
  private TextView getReplyHintView(long duration) {
    return new TextView(this);
  }

  public static void updateReplyHint(TextView hintView, long millis) {
    if (hintView != null) {
      hintView.setText(String.format("为提升顾客满意度，请在 %s 内回复顾客消息", getReplyTime(millis)));
    }
  }

  /**
   * Truncates to whole seconds, then splits into minutes and seconds. For example, 125,000 ms
   * gives 125 s and "2:5", and 59,999 ms gives "0:59". Seconds are not zero-padded.
   */
  public static String getReplyTime(long time) {
    long intTime = time / 1000;
    return (intTime / 60) + ":" + (intTime % 60);
  }

  /**
   * Text priority: a non-empty hint, then the intent's MESSAGING_DISABLE_INFO, then the default
   * string. The bar and panel are hidden and nulled only when both fields are set.
   */
  private void disableInputBar(Intent config, String hint) {
    disableView = (TextView) findViewById(R.id.tv_disable);
    if (disableView != null) {
      disableView.setVisibility(View.VISIBLE);
      String disableMessages = config.getStringExtra("me.ele.im.extra.MESSAGING_DISABLE_INFO");
      if (TextUtils.isEmpty(hint)) {
        if (TextUtils.isEmpty(disableMessages)) {
          disableView.setText(R.string.im_default_messaging_disable_info);
        } else {
          disableView.setText(disableMessages);
        }
      } else {
        disableView.setText(hint);
      }
    }
    if (richInputBar != null && panelHolder != null) {
      Utils.hideKeyboard(richInputBar);
      richInputBar.setVisibility(View.GONE);
      panelHolder.setVisibility(View.GONE);
      richInputBar = null;
      panelHolder = null;
    }
  }

  /**
   * Only the input bar is rebuilt; the message list and toolbar stay as they are.
   */
  @Override
  public void onConversationAdded() {
    Intent getData = getIntent();
    // 重新设置输入框，没有做其他初始化
    setupInputBar(getData);
  }

  @Override
  public void onConversationDeleted() {
    // Skipped while finishing, so a closing screen does not update views.
    if (!isFinishing()) {
      disableInputBar(getIntent(), null);
    }
  }

  @Override
  public void onRemoteExtChanged(List<EIMConversation> conversations) {
    // Only the first conversation in the list is checked; an empty or null list changes nothing.
    if (conversations == null || conversations.size() <= 0) {
      return;
    }
    EIMConversation eimConversation = conversations.get(0);
    if (eimConversation instanceof EIMConversationImpl) {
      showReplyHint((EIMConversationImpl) eimConversation);
    }
  }

  /**
   * Requests the runtime permission on API 23 and above when it is denied. Keep-bottom is set
   * whether or not permission was granted.
   */
  private void requestAudioPermissionIfNeed() {
    if (Build.VERSION.SDK_INT >= 23) {
      if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_AUDIO);
      }
    }
    if (messageController != null) {
      messageController.setKeepBottom(true);
    }
  }

  /**
   * The controller is created once and attached after the keyboard has had time to hide, so the
   * panel and keyboard do not take the space at the same time.
   */
  private void showTextAtPanel() {
    if (textPanelController == null) {
      textPanelController = new TextPanelController();
      textPanelController.setup(this, getIntent(), memberManager, this);
    }
    runAfterKeyBoardHide(new Runnable() {
      @Override
      public void run() {
        if (textPanelController != null) {
          textPanelController.attach(panelHolder);
        }
        if (messageController != null) {
          messageController.setKeepBottom(true);
        }
      }
    });
  }

  /**
   * Same lazy-create-then-attach pattern as the text panel, using PhrasePanelController.
   */
  private void showPhrasesPanel() {
    if (phrasePanelController == null) {
      phrasePanelController = new PhrasePanelController(this);
      phrasePanelController.setup(this, getIntent());
    }
    runAfterKeyBoardHide(new Runnable() {
      @Override
      public void run() {
        if (phrasePanelController != null) {
          phrasePanelController.attach(panelHolder);
        }
        if (messageController != null) {
          messageController.setKeepBottom(true);
        }
      }
    });
  }

  /**
   * Same pattern for the extension panel, which also gets the activity as ActivityResultDelegate
   * for camera, gallery and location results.
   */
  private void showExtensionPanel() {
    if (extensionPanelController == null) {
      extensionPanelController = new ExtensionPanelController();
      extensionPanelController.setup(this, this, getIntent());
    }
    runAfterKeyBoardHide(new Runnable() {
      @Override
      public void run() {
        if (extensionPanelController != null) {
          extensionPanelController.attach(panelHolder);
        }
        if (messageController != null) {
          messageController.setKeepBottom(true);
        }
      }
    });
  }

  /**
   * Detaches all three panels; controllers that were never created are skipped.
   */
  private void dismissPanels() {
    if (extensionPanelController != null) {
      extensionPanelController.detach();
    }
    if (phrasePanelController != null) {
      phrasePanelController.detach();
    }
    if (textPanelController != null) {
      textPanelController.detach();
    }
  }


  /**
   * Reads richInputBar without a null check, so it must only run while the bar is set. With input
   * focus, the runnable is posted through UI.postDelayFixed; otherwise it runs at once.
   */
  private void runAfterKeyBoardHide(Runnable runnable) {
    if (richInputBar.hasInputFocus()) {
      UI.postDelayFixed(runnable);
    } else {
      runnable.run();
    }
  }

  @Override
  protected void onPause() {
    // Releases the player only if one was created.
    VoicePlayerManager manager = voicePlayerManagerLazy.opt();
    if (manager != null) {
      manager.release();
    }
    // Arguments must match those in onResume so the page tracking pairs up.
    EIMUTManager.getInstance().trackPageDisappear(this, "Page_elemeIM", "13908179", Collections.EMPTY_MAP);
    super.onPause();

  }

  @Override
  protected void onResume() {
    EIMUTManager.getInstance().trackPageAppearDonnotSkip(this, "Page_elemeIM", "13908179", Collections.EMPTY_MAP);
    super.onResume();
  }

  /**
   * Clears process-wide state as well: EIMManager.reminderCallbackMap, MemberManager's static
   * data, the shared executor and UI's state. Pending handles are disposed only if they are still
   * live.
   */
  @Override
  protected void onDestroy() {
    if (EIMManager.reminderCallbackMap != null) {
      EIMManager.reminderCallbackMap.clear();
    }
    MemberManager.clear();
    ExecutorManager.getInstance().shutdown();
    if (memberDisposable != null && !memberDisposable.isDisposed()) {
      memberDisposable.dispose();
    }
    if (convDisposable != null && !convDisposable.isDisposed()) {
      convDisposable.dispose();
    }
    UI.clear();
    if (replyCount != null) {
      replyCount.cancel();
    }
    if (internalGroupAdapter != null) {
      EIMState.getInstance().removeGroupListener(internalGroupAdapter);
    }
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    // Teardown runs here only when the activity is finishing, so a stop from just going to the
    // background keeps the controllers.
    if (isFinishing()) {
      if (messageController != null) {
        messageController.cancel();
      }
      VoicePlayerManager manager = voicePlayerManagerLazy.opt();
      if (manager != null) {
        manager.release();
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
      if (replyCount != null) {
        replyCount.cancel();
      }
      EIMState.getInstance().removeGroupListener(internalGroupAdapter);
    }
    super.onStop();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results are ignored for all request codes.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode == REQUEST_CODE_CAMERA) {
      // The camera returns a file path extra, which is turned into a file Uri; the gallery returns
      // the Uri directly as data.
      File file = new File(data.getStringExtra("me.ele.im.camera.EXTRA.FILE_PATH"));
      if (messageController != null) {
        messageController.sendImageMessage(Uri.fromFile(file));
      }
    } else if (requestCode == REQUEST_CODE_GALLERY) {
      if (messageController != null) {
        messageController.sendImageMessage(data.getData());
      }
    } else if (requestCode == REQUEST_CODE_LOCATION) {
      // A missing location shows an alert instead of sending.
      LocationResult result = data.getParcelableExtra("location");
      if (result != null) {
        if (messageController != null) {
          messageController.sendLocationMessage(result);
        }
      } else {
        alertMessage("定位信息出错，请稍后重试");
      }
    }
  }

  /**
   * Gives the base class this activity as its IMServiceDelegate.
   */
  @Override
  protected IMServiceDelegate getIMServiceDelegate() {
    return this;
  }

  @Override
  public void onBackPressed() {
    // If the input bar returns true from onBackPressed, it has handled back and the activity stays
    // open.
    if (richInputBar != null && richInputBar.onBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onDialogShow() {
    // While a dialog is showing the window stops resizing for the keyboard; onDialogDismiss
    // restores the onCreate mode.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

  }

  @Override
  public void onDialogDismiss() {

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams
        .SOFT_INPUT_STATE_HIDDEN);
  }

  @Override
  public void onSendText(String text) {
    // Whitespace-only text is refused with an alert. At-models are pruned before sending so the
    // message carries only mentions still in the text. The input is cleared even when no
    // controller exists.
    if (text != null && text.trim().length() != 0) {
      if (messageController != null) {
        checkAtModel(text);
        messageController.sendTextMessage(text);
      }
      if (richInputBar != null) {
        richInputBar.clearText();
      }
    } else {
      alertMessage("不能发送空白消息");
    }
  }

  private void checkAtModel(String text) {
    // Iterates over a copy because removeAtModel changes the list being looped over. Example: the
    // list holds models for A and B and the text contains only A's at-name, so B is removed.
    for (TextAtModel atModel : new ArrayList<>(messageController.getAtList())) {
      if (!text.contains(atModel.getAtNameString())) {
        messageController.removeAtModel(atModel);
      }
    }
  }

  private void alertMessage(String msg) {
    new AlertDialog.Builder(this)
        .setMessage(msg)
        .setPositiveButton("确定", null)
        .show();
  }

  @Override
  public void onSendPhrase(String phrase, int itemPosition) {
    if (messageController != null) {
      messageController.sendTextMessage(phrase);
    }
    // Reports event 11 with the phrase's list position and text.
    tracker.onTracker(this, 11, new Pair<Integer, String>(itemPosition, phrase));
  }

  @Override
  public void onSendVoice(File file, long duration) {
    EIMLogUtil.d("elang", "file size:" + (file == null ? 0L : file.length()));
    // A null file or one under 100 bytes is dropped without any message.
    if (file == null || file.length() < 100) {
      return;
    }
    if (messageController != null) {
      messageController.sendAudioMessage(file, duration);
    }
  }

  @Override
  public void onBeginRecord() {
    // Releases the player, if one exists, when a recording starts.
    VoicePlayerManager manager = voicePlayerManagerLazy.opt();
    if (manager != null) {
      manager.release();
    }
  }

  @Override
  public void resendMessage(final Message message) {
    // Asks for confirmation, then resends the raw message behind the UI model.
    new AlertDialog.Builder(this)
        .setTitle("重发该消息？")
        .setPositiveButton("重发", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (messageController != null) {
              messageController.resendMessage(message.getRawMessage());
            }
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  @Override
  public void markAsRead(Message message) {
    if (messageController != null) {
      // Keep-bottom is turned off before the audio is marked as read.
      messageController.setKeepBottom(false);
      messageController.markAudioAsRead(message.getRawMessage());
    }
  }

  @Override
  public void previewImage(String imageUrl, int imageWidth, int imageHeight) {
    Intent intent = getIntent();
    // Copies the class-loader and loader-adapter extras from this screen's intent so the preview
    // screen receives the same settings.
    Intent startIntent = new Intent(this, ImagePreviewActivity.class);
    startIntent.putExtra("me.ele.im.extra.CLASS_LOADER", intent.getStringExtra("me.ele.im.extra.CLASS_LOADER"));
    startIntent.putExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER",
        intent.getStringExtra("me.ele.im.extra.IMAGE_LOADER_ADAPTER"));
    startIntent.putExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER",
        intent.getStringExtra("me.ele.im.extra.BITMAP_LOADER_ADAPTER"));
    startIntent.putExtra("me.ele.im.PREVIEW.IMAGE_URL", imageUrl);
    startIntent.putExtra("me.ele.im.PREVIEW.IMAGE_WIDTH", imageWidth);
    startIntent.putExtra("me.ele.im.PREVIEW.IMAGE_HEIGHT", imageHeight);
    startActivity(startIntent);
  }

  @Override
  public void playAudio(String id) {
    // get() creates the player on first use; the later calls share that instance.
    voicePlayerManagerLazy.get().play(id);
  }

  @Override
  public void playAudio(byte[] audioData, String id) {
    voicePlayerManagerLazy.get().play(audioData, id);
  }

  @Override
  public void registerAudioListener(String id, VoicePlayerManager.OnStateChangedListener listener) {
    voicePlayerManagerLazy.get().registerListener(id, listener);
  }

  @Override
  public void unregisterAudioListener(String id) {
    voicePlayerManagerLazy.get().unregisterListener(id);
  }

  @Override
  public void hidePanels() {
    if (richInputBar != null) {
      richInputBar.hidePanels();
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void onSendAtText(List<TextAtModel> atModels) {
    // An empty or null list does nothing. Only the first model's at-name is typed into the input
    // bar, and it also supplies the name reported with event 12.
    if (CollectionUtils.isEmpty(atModels)) {
      return;
    }
    //上报@按钮被点击
    tracker.onTracker(this, 12, atModels.get(0).getName());
    if (richInputBar != null) {
      richInputBar.addText(atModels.get(0).getAtNameString());
    }

    // Each TextAtModel reaching this accept callback is added to messageController's at list,
    // which checkAtModel later prunes against the sent text.
    z.e(atModels)
        .j(new g<TextAtModel>() {
          @Override
          public void accept(TextAtModel textAtModel) throws Exception {
            if (messageController != null) {
              messageController.addAtModel(textAtModel);
            }
          }
        });
  }

  /**
   * Registered with the EIMState singleton, so it holds the activity only weakly. memberManager,
   * menuController and the intent are captured strongly at construction.
   */
  private static class InternalGroupAdapter extends EIMGroupAdapter {
    private WeakReference<IMActivity> activityRef;
    private String conversationId;
    private MemberManager memberManager;
    private MenuController menuController;
    private Intent data;

    InternalGroupAdapter(IMActivity activity, MemberManager memberManager, MenuController menuController, Intent data, String conversationId) {
      this.activityRef = new WeakReference<>(activity);
      this.data = data;
      this.conversationId = conversationId;
      this.memberManager = memberManager;
      this.menuController = menuController;
    }

    @Override
    public void onDismiss(List<EIMGroup> groupList) {
      // Returns early when Utils.antiShakeCheck() is true, and also when the activity is gone,
      // destroyed or finishing.
      if (Utils.antiShakeCheck()) {
        return;
      }
      if (activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
        return;
      }
      super.onDismiss(groupList);
      if (groupList != null) {
        for (EIMGroup group : groupList) {
          // Only a dissolved group whose id equals this conversation shows the toast and disables
          // input.
          if (group.getId().equals(conversationId)) {
            UI.showToast(activityRef.get(), "当前群聊已经被解散");
            activityRef.get().disableInputBar(data, null);
          }
        }
      }
    }

    @Override
    public void onKickOut(List<EIMGroup> groupList) {
      if (Utils.antiShakeCheck()) {
        return;
      }
      if (activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
        return;
      }
      super.onKickOut(groupList);
      if (groupList != null) {
        for (EIMGroup group : groupList) {
          // Same rule as onDismiss, with a null check on the group id before comparing.
          if (group.getId() != null && group.getId().equals(conversationId)) {
            UI.showToast(activityRef.get(), "你已经被踢出该群聊");
            activityRef.get().disableInputBar(data, null);
          }
        }
      }
    }

    @Override
    public void onMemberAdd(List<EIMGroupMember> groupMembers) {
      super.onMemberAdd(groupMembers);
      // Converts the members with conversationId; an empty result leaves the list and toolbar
      // icons alone.
      List<MemberInfo> memberInfos = MemberManager.getMemberInfoList(groupMembers, conversationId);
      if (CollectionUtils.isEmpty(memberInfos)) {
        return;
      }
      memberManager.addMemberList(memberInfos);
      if (menuController != null) {
        // Toolbar icons are redrawn from the updated list, excluding the current user.
        menuController.updateMemberIcons(memberManager.getMemberListWithoutMine());
      }
    }

    @Override
    public void onMemberDel(List<EIMGroupMember> groupMembers) {
      super.onMemberDel(groupMembers);
      List<MemberInfo> memberInfos = MemberManager.getMemberInfoList(groupMembers, conversationId);
      if (CollectionUtils.isEmpty(memberInfos)) {
        return;
      }
      // Mirror of onMemberAdd: removes the converted members and redraws the icons.
      memberManager.removeMemberList(memberInfos);
      if (menuController != null) {
        menuController.updateMemberIcons(memberManager.getMemberListWithoutMine());
      }
    }
  }


  /**
   * The success path of obtainMemberInfos. It resets the retry count so later failures get fresh
   * retries, and posts setupUi to the UI thread because it touches views. It skips setupUi if the
   * activity is gone or finishing.
   */
  private static class RefreshMemberConsumer implements g<ArrayList<MemberInfo>> {
    private WeakReference<IMActivity> imActivityWeakReference;
    private Intent data;

    public RefreshMemberConsumer(IMActivity activity, Intent data) {
      this.imActivityWeakReference = new WeakReference<>(activity);
      this.data = data;
    }

    @Override
    public void accept(ArrayList<MemberInfo> memberInfos) throws Exception {
      imActivityWeakReference.get().tryCount = 0;
      UI.runOnUi(new Runnable() {
        @Override
        public void run() {
          IMActivity activity = imActivityWeakReference.get();
          if (activity != null && !activity.isFinishing()) {
            activity.setupUi(data);
          }
        }
      });
    }
  }

  /**
   * Retries while tryCount is below 2. Example: the first failure takes tryCount from 0 to 1 and
   * retries, and the second takes it to 2 and retries. A third failure reports LoadConvMemberFail,
   * giving three attempts in all. Only the ONLINE environment finishes the activity; elsewhere the
   * screen stays open without setupUi having run.
   */
  private static class RefreshMemberErrorConsumer implements g<Throwable> {

    private WeakReference<IMActivity> activityRef;

    public RefreshMemberErrorConsumer(IMActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void accept(final Throwable throwable) throws Exception {
      if (activityRef.get().tryCount < 2) {
        activityRef.get().tryCount++;
        activityRef.get().obtainMemberInfos(activityRef.get().getIntent());
        return;
      }
      UI.runOnUi(new Runnable() {
        @Override
        public void run() {
          throwable.printStackTrace();
          EIMLogManager.getInstance().reportIMError("LoadConvMemberFail", null);
          if (EIMClient.getIMEnv() == EIMClient.EIMEnv.ONLINE) {
            activityRef.get().finish();
          }
        }
      });
    }
  }

  /**
   * Success path of the IM2 conversation load. A null result reports LoadConvFail and finishes.
   * Otherwise the raw conversation is stored in the EIMConvManager singleton, which setupUi and
   * showReplyHint read later. The id is set as the active conversation, and the member refresh
   * starts, so the UI is built only after both loads.
   */
  private static class ConversationCallback implements g<ConversationInfo> {
    private WeakReference<IMActivity> activityWeakReference;
    private Intent intent;
    private String conversationId;

    ConversationCallback(Intent intent, IMActivity activity, String conversationId) {
      this.intent = intent;
      this.activityWeakReference = new WeakReference<>(activity);
      this.conversationId = conversationId;
    }

    @Override
    public void accept(ConversationInfo conversationInfo) throws Exception {
      if (conversationInfo == null) {
        EIMLogManager.getInstance().reportIMError("LoadConvFail", null);
        activityWeakReference.get().finish();
        return;
      }
      EIMConvManager manager = EIMConvManager.getInstance();
      manager.setConversation(conversationInfo.getRawConversation());

      AIMManager aimManager = EIMClient.getCurrentAIMManager();
      if (aimManager != null) {
        aimManager.GetConvService().SetActiveCid(conversationId);
      }
      activityWeakReference.get().obtainMemberInfos(intent);
    }
  }

}
