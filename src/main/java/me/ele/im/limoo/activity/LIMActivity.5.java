package me.ele.im.limoo.activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.dingpaas.aim.AIMConvStatus;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.EIMClient;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.utils.LimooSwitchManager;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.limoo.activity.message.HandDownView;
import me.ele.im.limoo.activity.message.HandView;
import me.ele.im.limoo.utils.KeyboardHelper;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMBannerListener;
import me.ele.im.uikit.EIMBannerView;
import me.ele.im.uikit.EIMRailListener;
import me.ele.im.uikit.EIMRailView;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.menu.MenuController;
import me.ele.im.uikit.phrase.IPhrasePanelController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.phrase.PhraseDataMananger;
import me.ele.im.uikit.phrase.PhrasePanelController;
import me.ele.im.uikit.phrase.PhrasePanelControllerEx;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.shortcut.ShortCutPanel;
import me.ele.im.uikit.voice.SpeechRecognizerController;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.widget.RichInputBar;

public class LIMActivity extends BaseIMActivity
        implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener, ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate, IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener, VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {

    /**
     * When a replacement is registered for a method's key, each method forwards its arguments to
     * it and skips its own body. Every guarded method in this class follows that shape.
     */
    private static transient IpChange $ipChange;
    
    private EIMBannerView bannerView;
    private boolean isLargeGroup = false;
    private int memberCount = 0;
    private boolean isFansGroup = false;
    private MenuController menuController;
    private int unReadCount = 0;
    private MessageController messageController;
    private MediaResultHandler mHandler = new MediaResultHandler(this);

    private FrameLayout panelHolder;
    private FrameLayout extensionPanelHolder;
    private FrameLayout phrasePanelHolder;
    private FrameLayout emoticonPanelHolder;
    private FrameLayout textHolder;
    private RichInputBar richInputBar;
    private VoiceController voiceController;
    private KeyboardHelper keyboardHelper;
    private SpeechRecognizerController recognizeController;
    private IPhrasePanelController phrasePanelController;
    private ShortCutPanel mShorCutPanel;
    private FrameLayout customViewHolder;
    private TextView disableView;
    private String conversationType;
    private String conversationId;

    private boolean negativeRatingInputProcess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-165302705")) {
            return (Boolean) ipChange.ipc$dispatch("-165302705", new Object[]{this});
        }
        // Large groups return true and leave the input bar as it is. Other conversations re-enable
        // the bar and return false.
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
        // The banner callbacks may already have created the controller from the toolbar view.
        // Reuse it so their title and banner state are kept.
        if (this.menuController == null) {
            this.menuController = new MenuController(toolbar);
        }
        // setup runs before the divider callback and keyboard menu refresh are applied to the
        // controller.
        this.menuController.setup(this, intent, MemberManager.INT(), this.isLargeGroup, this.isFansGroup, this.conversationType, this.memberCount);
        this.menuController.setDividerCallBack(this.mRefreshDivider);
        refreshKeyBoardMenu();
        this.menuController.setMenuTitleClickListener(this.menuTitleClickListener);
    }

    public void refreshBannerHeight(int i) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-442205271")) {
            FrameLayout frameLayout = this.customViewHolder;
            // A holder that is not yet inflated is ignored. Passing the params back through
            // setLayoutParams applies the new height.
            if (frameLayout != null) {
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                layoutParams.height = i;
                this.customViewHolder.setLayoutParams(layoutParams);
                this.customViewHolder.invalidate();
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("-442205271", new Object[]{this, Integer.valueOf(i)});
    }

    private boolean isHaveBanner() {
        IpChange ipChange = $ipChange;
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "-548610360")) {
            return ((Boolean) ipChange.ipc$dispatch("-548610360", new Object[]{this})).booleanValue();
        }
        FrameLayout frameLayout = this.customViewHolder;
        if (frameLayout == null) {
            return false;
        }
        // A banner counts as present only when the holder exists and has at least one child.
        if (frameLayout.getChildCount() <= 0) {
            z = false;
        }
        return z;
    }

    public void setUnReadCount(int i) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-2031299265")) {
            this.unReadCount = i;
        } else {
            ipChange.ipc$dispatch("-2031299265", new Object[]{this, Integer.valueOf(i)});
        }
    }

    private void setupMessageList(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, HandView handView, HandDownView handDownView, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1840473017")) {
            ipChange.ipc$dispatch("-1840473017", new Object[]{this, recyclerView, swipeRefreshLayout, handView, handDownView, intent});
        } else if (this.messageController == null) {
            this.messageController = new MessageController(this, recyclerView, swipeRefreshLayout, handView, handDownView);
            // unReadCount is read only here, so setUnReadCount must run before the first
            // setupMessageList call to have any effect.
            this.messageController.setup(this, intent, MemberManager.INT(), this.unReadCount, this.mShortCutClickListener);
            Message obtainMessage = this.mHandler.obtainMessage(1736);
            // Message 1736 is posted 100 ms after setup rather than handled at once.
            this.mHandler.sendMessageDelayed(obtainMessage, 100);
        }
    }

    public MessageController getMessageController() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "270527251")) {
            return (MessageController) ipChange.ipc$dispatch("270527251", new Object[]{this});
        }
        return this.messageController;
    }

    private void setupCustomView(ViewGroup viewGroup, Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1800146735")) {
            ipChange.ipc$dispatch("-1800146735", new Object[]{this, viewGroup, intent});
            return;
        }
        String stringExtra = intent.getStringExtra("me.ele.im.extra.BANNER_VIEW_IMPL");
        // With no banner class name, no banner is created and no attach listener is added.
        if (!TextUtils.isEmpty(stringExtra)) {
            final Bundle bundleExtra = intent.getBundleExtra("me.ele.im.extra.CUSTOM_DATA");
            try {
                // The class name comes from BANNER_VIEW_IMPL and is loaded with the CUSTOM_DATA
                // bundle. Any failure to load or instantiate it is rethrown unchecked and ends
                // setup.
                this.bannerView = (EIMBannerView) classLoader.loadClass(bundleExtra, stringExtra).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            final ViewGroup viewGroup2 = viewGroup;
            final Intent intent2 = intent;
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onViewAttachedToWindow(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "607898821")) {
                        ipChange.ipc$dispatch("607898821", new Object[]{this, view});
                        return;
                    }
                    LIMActivity.this.attachBanner(viewGroup2, intent2);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "198718466")) {
                        ipChange.ipc$dispatch("198718466", new Object[]{this, view});
                    } else {
                        LIMActivity.this.bannerView.onDetach(viewGroup2);
                    }
                }
            };
            // The listener stays registered, so every time the view group attaches to a window the
            // banner is attached again, and every detach calls onDetach.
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
                    // The banner can report slides before the toolbar is set up, so the controller
                    // is created on demand here. The title and subtitle come from the "title" and
                    // "subTitle" keys of the bundle.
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
                        // Large groups never get the banner tip.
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
        String stringExtra = intent.getStringExtra("me.ele.im.extra.RAIL_VIEW_IMPL");
        if (!TextUtils.isEmpty(stringExtra)) {
            final Bundle bundleExtra = intent.getBundleExtra("me.ele.im.extra.RAIL_DATA");
            final EIMRailView eIMRailView;
            try {
                // The rail instance lives only in this method and is held by the listener below.
                // It is attached and detached with the view group each time, like the banner.
                eIMRailView = (EIMRailView) classLoader.loadClass(bundleExtra, stringExtra).newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            final ViewGroup viewGroup2 = viewGroup;
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onViewAttachedToWindow(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "254810439")) {
                        ipChange.ipc$dispatch("254810439", new Object[]{this, view});
                        return;
                    }
                    eIMRailView.onAttach(viewGroup2, bundleExtra, new EIMRailListener() {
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
                        eIMRailView.onDetach(viewGroup2);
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
        // With no intent, or when the extra is absent, the extension icon is shown.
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
        boolean z = false;
        if (AndroidInstantRuntime.support(ipChange, "1532533858")) {
            return ((Boolean) ipChange.ipc$dispatch("1532533858", new Object[]{this, intent})).booleanValue();
        }
        boolean z2 = true;
        if (intent != null) {
            z2 = intent.getBooleanExtra("me.ele.im.extra.SHOW_AT_PANEL", true);
        }
        // Large groups take the SHOW_AT_PANEL extra as-is, whatever the member count.
        if (this.isLargeGroup) {
            return z2;
        }
        // Outside large groups, both the extra and the member count must allow the panel. Robots
        // are not counted, so with 2 members the result is false, and with 3 it follows the extra.
        if (z2 && MemberManager.INT().getMemberCountExcludeRobot() > 2) {
            z = true;
        }
        return z;
    }

    private void hideShorCutPanelIfEmpty() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-790378220")) {
            ShortCutPanel shortCutPanel = this.mShorCutPanel;
            // Does nothing before the shortcut panel is created in initInputView.
            if (shortCutPanel != null) {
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
        boolean booleanExtra = intent.getBooleanExtra("me.ele.im.extra.MESSAGING_ENABLE", true);
        EIMConversationImpl eIMConversationImpl = (EIMConversationImpl) EIMConvManager.getInstance().getConversation();
        // Input is enabled only when MESSAGING_ENABLE is true (default true) and a current
        // conversation with an AIM conversation exists whose status is NORMAL or HIDE. A missing
        // conversation, a missing AIM conversation or any other status disables the bar.
        if (booleanExtra && eIMConversationImpl != null && eIMConversationImpl.getAimConversation() != null && (eIMConversationImpl.getAimConversation().getStatus() == AIMConvStatus.CONV_STATUS_NORMAL || eIMConversationImpl.getAimConversation().getStatus() == AIMConvStatus.CONV_STATUS_HIDE)) {
            initInputBar(intent);
        } else {
            // The disabled bar shows "会话已结束". HIDE_INPUT_BAR_LAYOUT (default false) decides
            // whether the whole bar layout is hidden as well.
            disableInputBar(intent, "会话已结束", intent.getBooleanExtra("me.ele.im.extra.HIDE_INPUT_BAR_LAYOUT", false));
        }
    }

    private void initInputView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-157079863")) {
            ipChange.ipc$dispatch("-157079863", new Object[]{this});
            return;
        }
        // Must run before setupInputBar, because the input setup reads richInputBar and the panel
        // holders found here.
        this.disableView = (TextView) findViewById(R.id.tv_disable);
        this.richInputBar = (RichInputBar) findViewById(R.id.input_bar);
        this.panelHolder = (FrameLayout) findViewById(R.id.panel_holder);
        this.extensionPanelHolder = (FrameLayout) findViewById(R.id.extension_panel_holder);
        this.phrasePanelHolder = (FrameLayout) findViewById(R.id.phrase_panel_holder);
        this.emoticonPanelHolder = (FrameLayout) findViewById(R.id.emoticon_panel_holder);
        this.textHolder = (FrameLayout) findViewById(R.id.text_holder);
        // The shortcut panel is built with conversationId as it is at this point, so the id must
        // be set before this runs.
        this.mShorCutPanel = new ShortCutPanel(this, (RecyclerView) findViewById(R.id.rv_function), this.conversationId);
        // The extension icon follows the activity's own intent, not an intent passed by a caller.
        this.richInputBar.setExtensionShow(isShowExtensionIcon(getIntent()));
    }

    private boolean isUseNewShortCut() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-746633667")) {
            return ((Boolean) ipChange.ipc$dispatch("-746633667", new Object[]{this})).booleanValue();
        }
        // The switch is read under the key "short_cup_switch" as written.
        return LimooSwitchManager.getInstance().getSwitchValue("short_cup_switch");
    }

    private void initInputBar(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1700025350")) {
            ipChange.ipc$dispatch("1700025350", new Object[]{this, intent});
            return;
        }
        // The shortcut panel is initialised before new shortcut data is loaded, and loading also
        // needs a toolbar loader.
        initShortCutPanel();
        if (isEnableRvFunction(intent) && this.mToolBarLoader != null) {
            loadNewShortCutData();
        }
        // Every listener and controller here needs the input bar found by initInputView. Without
        // it, only the shortcut setup and judgeSlience run.
        if (this.richInputBar != null) {
            this.richInputBar.setOnSendTextListener(this);
            this.richInputBar.setOnTextChangeListener(this);
            final Intent intent2 = intent;
            RichInputBar.OnDisplayModeChangedListener listener = new RichInputBar.OnDisplayModeChangedListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onDisplayModeChanged(RichInputBar.Mode mode) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "65544215")) {
                        ipChange.ipc$dispatch("65544215", new Object[]{this, mode});
                        return;
                    }
                    // Open panels are dismissed before every mode switch, so only the panel for
                    // the new mode is shown.
                    LIMActivity.this.dismissPanels();
                    EIMLogUtil.d("LIMActivity", "mode :" + mode.name());
                    switch (mode) {
                        case KEYBOARD:
                            LIMActivity.this.showKeyboard();
                            // In KEYBOARD mode the at panel needs the check above, and then either
                            // the non-IM2 path or a multi-person conversation.
                            if (LIMActivity.this.isEnableShowAtPanel(intent2) && (!EIMClient.useIm2() || EIMConvManager.getInstance().isTypeMulti())) {
                                LIMActivity.this.showTextAtPanel();
                            }
                            break;
                        case VOICE:
                            // 8 is View.GONE. Every non-keyboard mode removes the text holder from
                            // layout.
                            LIMActivity.this.textHolder.setVisibility(8);
                            LIMActivity.this.requestAudioPermissionIfNeed();
                            break;
                        case EXTENSION:
                            LIMActivity.this.textHolder.setVisibility(8);
                            LIMActivity.this.showExtensionPanel();
                            break;
                        case PHRASES:
                            LIMActivity.this.textHolder.setVisibility(8);
                            LIMActivity.this.showPhrasesPanel();
                            break;
                        case EMOTICON:
                            LIMActivity.this.textHolder.setVisibility(8);
                            LIMActivity.this.showEmoticonPanel();
                            break;
                        default:
                            break;
                    }
                }
            };
            this.richInputBar.setOnDisplayModeChangedListener(listener);
            // The voice controller is created once and reused. The keyboard helper below is
            // replaced on every call.
            if (this.voiceController == null) {
                this.voiceController = new VoiceController(this.richInputBar.getVoiceBoard(), this);
                this.voiceController.setup();
            }
            this.keyboardHelper = new KeyboardHelper(this);
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.container);
            this.keyboardHelper.bindRichInputBar(this.richInputBar);
            this.keyboardHelper.bindRootLayout(viewGroup);
            // Phrase data is cleared before a new panel controller is set up, so phrases from an
            // earlier conversation are not shown.
            PhraseDataMananger.INT().clear();
            if (isNewPhrase()) {
                this.phrasePanelController = new PhrasePanelControllerEx(this, this, loadPhraseCallback);
            } else {
                this.phrasePanelController = new PhrasePanelController(this, this);
            }
            this.phrasePanelController.setup(this, getIntent(), this.mFixedPhraseLoader);
            this.phrasePanelController.attach(this.phrasePanelHolder);
            this.recognizeController = new SpeechRecognizerController(this);
            // The phrase icon shows unless SHOW_PHRASE_ICON is false. Whether the panel opens at
            // once is decided separately below.
            this.richInputBar.setIsShowPhrases(intent.getBooleanExtra("me.ele.im.extra.SHOW_PHRASE_ICON", true));
            if (isShowPhrase(intent)) {
                this.richInputBar.showPhrasesPanel();
            }
            this.richInputBar.setHint(getInputHintText(intent));
        }
        // Runs whether or not the input bar was found.
        judgeSlience();
    }

}
