package me.ele.im.limoo.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.lbs.xinlingshou.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import me.ele.im.base.conversation.EIMConversationImpl;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.BizUtils;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.limoo.activity.emoticon.EmoticonPanel;
import me.ele.im.limoo.activity.member.IAddAtTextListener;
import me.ele.im.location.LocationUtils;
import me.ele.im.uikit.BaseIMActivity;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.ImagePreviewActivity;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.conversation.ConversationStatusManager;
import me.ele.im.uikit.internal.ActivityResultDelegate;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.message.model.IMCardOderInfo;
import me.ele.im.uikit.message.model.ShopInfoBean;
import me.ele.im.uikit.phrase.IPhrasePanelController;
import me.ele.im.uikit.phrase.OnEditPhraseListener;
import me.ele.im.uikit.phrase.OnSendPhraseListener;
import me.ele.im.uikit.service.config.EIMAPI;
import me.ele.im.uikit.shortcut.OnSendAtTextListener;
import me.ele.im.uikit.text.TextAtModel;
import me.ele.im.uikit.voice.VoiceController;
import me.ele.im.uikit.voice.VoicePlayerManager;
import me.ele.im.uikit.widget.RichInputBar;
import me.ele.privacy.error.InvokeOriginalMethodException;

import p.r.o.x.y.PrivacyApi;

public class LIMActivity extends BaseIMActivity implements EmoticonPanel.OnEmoticonListener, IAddAtTextListener,
        ConversationStatusManager.Listener, ActivityResultDelegate, DialogDelegate,
        IMServiceDelegate, OnEditPhraseListener, OnSendPhraseListener, OnSendAtTextListener, VoiceController.OnSendVoiceListener, RichInputBar.OnSendTextListener, RichInputBar.OnTextChangeListener {
    private MessageController messageController;
    private IPhrasePanelController phrasePanelController;
    private RichInputBar richInputBar;
    private boolean isLargeGroup = false;//是否大群
    private boolean mFirstShowAtRole = false;//第一次显示@多个人


    /**
     * The controller's phrases take precedence; otherwise the intent extra is used, which is null
     * when absent.
     */
    private ArrayList<String> getFixPhrase() {
        if (phrasePanelController != null) {
            return phrasePanelController.getFixPhrase();
        }
        return getIntent().getStringArrayListExtra("me.ele.im.extra.FIXED_PHRASES");
    }

    @Override
    public void onSendVoice(File voice, long duration) {
        EIMLogUtil.d("elang", "file size:" + voice.length());
        // Recordings shorter than 100 bytes, or arriving while no controller exists, are dropped
        // without any message to the user.
        if (voice != null && voice.length() >= 100 && messageController != null) {
            messageController.sendAudioMessage(voice, duration);
        }
    }

    @Override
    public void onBeginRecord() {
        // opt() can return null and is checked, so no player is created here; releasing matters
        // only for a player that already exists.
        VoicePlayerManager playerManager = voicePlayerManagerLazy.opt();
        if (playerManager != null) {
            playerManager.release();
        }
    }

    /**
     * Asks for confirmation first; cancelling does nothing, and the controller is checked only
     * when the positive button is pressed.
     */
    @Override
    public void resendMessage(final me.ele.im.uikit.message.model.Message message) {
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
            messageController.setKeepBottom(false);
            messageController.markAudioAsRead(message.getRawMessage());
        }
    }

    @Override
    public void previewImage(String imageUrl, int imageWidth, int imageHeight) {
        // The loader and callback extras are copied from this activity's own intent so the preview
        // uses the same adapters; any that are missing are passed on as null.
        Intent oldIntent = getIntent();
        Intent intent = new Intent(this, ImagePreviewActivity.class);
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
        // get() is used here because playback needs a player, so one is created if none exists
        // yet.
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
        if (null != richInputBar) {
            richInputBar.hidePanels();
        }
    }

    /**
     * 发送店铺信息
     */
    public void setUpShopInfoHolder(final ViewGroup parent, Intent intent) {
        // No card is built when sending shop info is disabled or the keyboard is forbidden.
        if (!EIMAPI.enableSendShopInfo() || isForbidKeyBoard()) {
            return;
        }
        ShopInfoBean shopInfo = (ShopInfoBean) intent.getSerializableExtra("me.ele.im.extra.SHOPINFO_MESSAGE_CONTENT");
        final IMCardOderInfo imCardOderInfo = (IMCardOderInfo)
                intent.getSerializableExtra("me.ele.im.extra.IMCARDODERINFO_MESSAGE_CONTENT");

        // A shop card takes priority; the order card is shown only when there is no shop info and
        // the order carries a card to send.
        if (shopInfo != null) {
            initShopInfoCardUI(parent, shopInfo);
        } else {
            if (imCardOderInfo != null && imCardOderInfo.getNeedSendCard() != null) {
                initOderInfoCardUI(parent, imCardOderInfo);
            }
        }
    }

    private void initOderInfoCardUI(final ViewGroup parent, final IMCardOderInfo imCardOderInfo) {
        // With attachToRoot true, inflate returns parent rather than the card, so the lookups
        // below search the whole parent. Calling this twice would add a second card.
        View oderInfoCardRootView = LayoutInflater.from(this).inflate(R.layout.im_item_order_info, parent, true);
        ImageView ivContent = (ImageView) oderInfoCardRootView.findViewById(R.id.iv_content);
        TextView tvTitle = (TextView) oderInfoCardRootView.findViewById(R.id.tv_title);
        TextView tvSubTitle = oderInfoCardRootView.findViewById(R.id.tv_subtitle);
        Button btnClose = oderInfoCardRootView.findViewById(R.id.close);

        // The image is requested at 60dp square, matching both card layouts.
        int width = me.ele.im.uikit.internal.Utils.dp2px(this, 60.0F);
        int height = me.ele.im.uikit.internal.Utils.dp2px(this, 60.0F);

        me.ele.im.uikit.AppUtils.getImageLoader().loadImage(imCardOderInfo.getNeedSendCard().getSkuPicUrl(), ivContent, new EIMImageLoaderAdapter.Quality(width, height), 10002);

        tvTitle.setText(imCardOderInfo.getNeedSendCard().getItems());
        tvSubTitle.setText("\u5171" + imCardOderInfo.getNeedSendCard().getTotalQuantity() + "\u4ef6\u5546\u54c1\uff0c\u5408\u8ba1\uffe5" + imCardOderInfo.getNeedSendCard().getTotalPay());


        oderInfoCardRootView.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageController.sendIMCardOderInfo(imCardOderInfo);
                // The whole parent container is hidden, not just the card; the card stays
                // attached.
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

        me.ele.im.uikit.AppUtils.getImageLoader().loadImage(shopInfoBean.getShopIcon(), ivContent, new EIMImageLoaderAdapter.Quality(width, height), 10002);

        tvTitle.setText(shopInfoBean.getShopName());


        tvSubTitle.setVisibility(View.VISIBLE);
        if (!LocationUtils.isBlank(shopInfoBean.getSaleCount()) && !LocationUtils.isBlank(shopInfoBean.getGoodEvaluationRate())) {
            tvSubTitle.setText(shopInfoBean.getSaleCount() + "  " + shopInfoBean.getGoodEvaluationRate());
        } else if (!LocationUtils.isBlank(shopInfoBean.getSaleCount())) {
            tvSubTitle.setText(shopInfoBean.getSaleCount());
        } else if (!LocationUtils.isBlank(shopInfoBean.getGoodEvaluationRate())) {
            tvSubTitle.setText(shopInfoBean.getGoodEvaluationRate());
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so the layout does not shift
            // when both values are blank.
            tvSubTitle.setVisibility(View.INVISIBLE);
        }

        tvPriceReal.setText(shopInfoBean.getRealPrice());


        tvPriceOrigin.setText(shopInfoBean.getOriginPrice());
        // setFlags replaces every paint flag with these two, giving a struck-through, anti-aliased
        // original price.
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        shopInfoCardRootView.findViewById(R.id.bt_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageController.sendShopInfo(shopInfoBean);
                parent.setVisibility(View.GONE);
                // Built on each click, so the user id is read at click time, not when the card was
                // created.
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


        // Exposure is tracked once, when the card is built.
        HashMap<String, String> properties = new HashMap<String, String>() {
            {
                put("id", BizUtils.getImPaaSUserId());
            }
        };

        EIMUTManager.getInstance().trackExposureView(shopInfoCardRootView, "Page_elemeIM", "FaSongShangPingKaPian-BaoGuang", String.format("%s.%s.%s", "13908179", "c1594111201899", "d1594111201899"), properties);

    }


    @Override
    public void onAddAtText(List<me.ele.im.uikit.text.TextAtModel> listTextAtModel, boolean isAt) {
        // The text insert returns early on an empty list or a missing input bar, but the models
        // are still handed to the controller afterwards.
        addAtTextToRichInput(listTextAtModel, isAt);
        addAtModelToController(listTextAtModel);
    }

    @Override
    public void onSendAtText(List<TextAtModel> listTextAtModel) {
        if (CollectionUtils.isEmpty(listTextAtModel)) {
            return;
        }
        // Only the first model's name is tracked, even when several are selected.
        tracker.onTracker(LIMActivity.this, 12, listTextAtModel.get(0).getName());
        if (richInputBar != null) {
            if (isLargeGroup) {
                //大群只能@一个人，将之前@的人给替换掉
                richInputBar.addTextInSelection(listTextAtModel.get(0).getAtNameString(), false);
            } else {
                // Outside large groups the name is appended, so several people can be mentioned in
                // one message.
                richInputBar.addText(listTextAtModel.get(0).getAtNameString());
            }
            //@之后弹起键盘
            if(!mFirstShowAtRole){
                richInputBar.showKeyboard();
            }else{
                // When the flag is set, the keyboard stays hidden this one time and the flag is
                // cleared, so later @ selections show it.
                mFirstShowAtRole = false;
            }
        }
        // The whole list reaches the controller, even in a large group where only the first name
        // was put into the text.
        addAtModelToController(listTextAtModel);
    }

    private void addAtTextToRichInput(List<me.ele.im.uikit.text.TextAtModel> listTextAtModel, boolean isAt) {
        if (CollectionUtils.isEmpty(listTextAtModel)) {
            return;
        }
        if (richInputBar == null) {
            return;
        }

        // Null entries are skipped and names are joined with no separator; an all-null list
        // inserts an empty string but still shows the keyboard.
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
        // With no scheduler set, fromIterable emits synchronously on the calling thread, so every
        // model is added before this method returns. A null list is rejected by fromIterable, so
        // callers must pass a non-null list.
        Observable.fromIterable(listTextAtModel).subscribe(new Consumer<TextAtModel>() {
            @Override
            public void accept(TextAtModel textAtModel) throws Exception {
                if (messageController != null) {
                    messageController.addAtModel(textAtModel);
                }
            }
        });
    }

    /**
     * If PrivacyApi throws InvokeOriginalMethodException, the request falls back to the platform
     * Activity.requestPermissions, which needs API level 23 or later.
     */
    private static void requestPermissionsSafely(LIMActivity activity, String[] permissionToken, int requestCode) {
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
        return this;
    }

    @Override
    public void onClickShortBean(ShortCutBean bean) {
    }


    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity alive; a
     * message arriving after it is collected is dropped.
     */
    public static class MediaResultHandler extends Handler {
        WeakReference<LIMActivity> weakReference;

        public MediaResultHandler(LIMActivity reference) {
            this.weakReference = new WeakReference<LIMActivity>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1736) {
                LIMActivity activity = weakReference.get();
                if (activity == null) {
                    return;
                }
                activity.handleCachedMediaResult();
            }
        }
    }



}
