/*
 * Binds an AI answer message into a chat row. It shows the avatar and renders the answer text,
 * either at once or through a typewriter animation while the answer is still arriving, and it
 * shows or hides a stop button and a praise/disparage feedback bar based on the message's state.
 * bindData calls initAIText, which lazily takes a MessageController and an EIMAIOperateLoader from
 * the host activity and then wires one click listener to the retry, stop and feedback views. Stop
 * and feedback clicks build a parameter map from the message and send it through the loader. Retry
 * resends the stored question through the controller unless AISendStatusManager says an answer is
 * still in progress. When the typewriter finishes, initAIText runs again so the row redraws in its
 * finished state.
 */
package me.ele.im.uikit.message;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import me.ele.im.base.ai.AIOperateRequestBody;
import me.ele.im.base.ai.EIMAIOperateLoader;
import me.ele.im.base.utils.HttpUtil;
import me.ele.im.limoo.ai.AIIMActivity;
import me.ele.im.limoo.ai.AISendStatusManager;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MessageController;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.model.AIItem;
import me.ele.im.uikit.message.model.AIMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.TypewriterTextView;

import org.json.JSONObject;

/**
 * Rows are built only through create, since the constructor is private; each view reference is
 * looked up once in the constructor and reused across rebinds.
 */
public class LeftAIMessageViewHolder extends BaseMessageViewHolder {
    /**
     * Checked at the top of each method here; when AndroidInstantRuntime.support reports a handler
     * for a method's id, the call is forwarded through ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = "AIMessageInfo";
    private final RoundedImageView avatarView;
    private final TypewriterTextView textView;
    private final View bottomLayout;
    private final View retryBtn;
    private final ImageView praiseImage;
    private final ImageView disparageImage;
    private final View stopBtn;
    private final View mContentView;
    /**
     * Filled lazily by initController and left null when the row's context is not an AIIMActivity,
     * in which case retry clicks do nothing.
     */
    private MessageController controller;
    /**
     * Also filled lazily by initController; stop and feedback clicks and both network requests do
     * nothing while it is null.
     */
    private EIMAIOperateLoader aiOperateLoader;

    public static LeftAIMessageViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-1753956555")) {
            return (LeftAIMessageViewHolder) $ipChange.ipc$dispatch("-1753956555", new Object[]{parent});
        }
        // Inflated with attachToRoot false, so the view is not added to parent here; the holder's
        // owner attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_ai_left, parent, false);
        return new LeftAIMessageViewHolder(view);
    }

    private LeftAIMessageViewHolder(View itemView) {
        super(itemView);
        this.mContentView = itemView.findViewById(R.id.message_bubble);
        this.avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar_iv);
        this.textView = (TypewriterTextView) itemView.findViewById(R.id.text);
        this.bottomLayout = itemView.findViewById(R.id.im_ai_bottom_layout);
        this.retryBtn = itemView.findViewById(R.id.ai_retry_btn);
        this.praiseImage = (ImageView) itemView.findViewById(R.id.im_ai_praise_iv);
        this.disparageImage = (ImageView) itemView.findViewById(R.id.im_ai_disparage_iv);
        this.stopBtn = itemView.findViewById(R.id.ai_stop_btn);
        // Starts with the placeholder so the avatar slot has an image before
        // doSelfMemberInfoRefresh loads the real one.
        this.avatarView.setImageResource(R.drawable.im_image_placeholder);
    }

    @Override
    void bindData(final Message message) {
        if (AndroidInstantRuntime.support($ipChange, "1402109421")) {
            $ipChange.ipc$dispatch("1402109421", new Object[]{this, message});
            return;
        }
        // Only AIMessage rows are drawn; any other Message type leaves the views as they were.
        if (message instanceof AIMessage) {
            AIMessage aiMessage = (AIMessage) message;
            initAIText(aiMessage);
            doSelfMemberInfoRefresh(message, false);
            // A new listener is set on every bind so it captures the current message rather than
            // one a reused holder showed before.
            this.avatarView.setOnClickListener(new DebouncingOnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void doClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-2076201366")) {
                        $ipChange.ipc$dispatch("-2076201366", new Object[]{this, v});
                        return;
                    }
                    LeftAIMessageViewHolder.this.onAvatarAction(v.getContext(), message);
                }
            });
        }
    }

    private void initAIText(final AIMessage message) {
        if (AndroidInstantRuntime.support($ipChange, "661066835")) {
            $ipChange.ipc$dispatch("661066835", new Object[]{this, message});
            return;
        }
        // initData runs on every bind and again on each animation end, before currentItem and data
        // are read below.
        message.initData();
        initController();
        if (message.data != null) {
            final String question = message.data.getQuestion();
            final AIItem item = message.currentItem;
            if (item != null) {
                // A type 3 item with data is shown at once as parsed HTML, ends any running
                // typewriter animation and clears the answering flag for this row's adapter
                // position.
                if (item.getType() == 3 && !TextUtils.isEmpty(item.getData())) {
                    TypewriterTextView.stopAnimal();
                    this.textView.setMessage(message);
                    this.textView.setText(Html.fromHtml(item.getData()));
                    AISendStatusManager.stopAIAnswering(getAdapterPosition());
                }
                if (item.getType() == 0) {
                    // For a type 0 item, a stopped or completed message is shown as plain text
                    // with no animation. Otherwise the answer is still arriving: empty data shows
                    // the placeholder with the stop button hidden, and non-empty data starts typed
                    // output with the stop button visible.
                    if (message.isStop() || message.isComplete()) {
                        TypewriterTextView.stopAnimal();
                        this.textView.setMessage(message);
                        this.textView.setText(item.getData());
                    } else {
                        this.textView.setCharacterFrequency(40);
                        this.textView.setMessage(message);
                        if (TextUtils.isEmpty(item.getData())) {
                            this.textView.setText("内容等待中...");
                            this.stopBtn.setVisibility(View.GONE);
                        } else {
                            this.stopBtn.setVisibility(View.VISIBLE);
                            this.textView.setTypeWriterText(item.getData());
                        }
                    }
                }
            } else {
                // With no current item yet, any animation is halted and the placeholder text is
                // shown.
                TypewriterTextView.stopAnimal();
                this.textView.setMessage(message);
                this.textView.setText("内容等待中...");
            }
            // The feedback bar appears only once the answer is complete and was not stopped, and
            // it also hides the stop button that the streaming branch may have shown. Feedback 1
            // lights the disparage icon, 2 lights the praise icon, and any other value shows both
            // unselected.
            if (message.isComplete() && !message.isStop()) {
                this.bottomLayout.setVisibility(View.VISIBLE);
                this.stopBtn.setVisibility(View.GONE);
                if (message.data.getFeedBack() == 1) {
                    this.praiseImage.setImageResource(R.drawable.im_ai_praise_normal);
                    this.disparageImage.setImageResource(R.drawable.im_ai_disparaged);
                } else if (message.data.getFeedBack() == 2) {
                    this.praiseImage.setImageResource(R.drawable.im_ai_praised);
                    this.disparageImage.setImageResource(R.drawable.im_ai_disparage_normal);
                } else {
                    this.praiseImage.setImageResource(R.drawable.im_ai_praise_normal);
                    this.disparageImage.setImageResource(R.drawable.im_ai_disparage_normal);
                }
            } else {
                this.bottomLayout.setVisibility(View.GONE);
            }
            // Runs after the branches above, so a stopped message hides the stop button whichever
            // path set it visible.
            if (message.isStop()) {
                this.stopBtn.setVisibility(View.GONE);
            }
            // One listener serves all four buttons and branches on the clicked view's id; it
            // captures question and message from this bind.
            View.OnClickListener listener = new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-502417291")) {
                        $ipChange.ipc$dispatch("-502417291", new Object[]{this, v});
                        return;
                    }
                    // Retry resends the stored question as a new text message only when there is a
                    // controller and a non-empty question. It is refused with a toast while
                    // AISendStatusManager reports an answer still in progress.
                    if (v.getId() == R.id.ai_retry_btn && LeftAIMessageViewHolder.this.controller != null && !TextUtils.isEmpty(question)) {
                        if (AISendStatusManager.isAIAnswering()) {
                            UI.showToast(LeftAIMessageViewHolder.this.context, "请耐心等待哦");
                            return;
                        }
                        LeftAIMessageViewHolder.this.controller.sendTextMessage(question);
                    }
                    // Stopping first halts the animation and marks the message stopped and reset.
                    // It then hides the button and clears the answering flag, and finally reports
                    // the text the typewriter had shown so far, read from getCurrentContent after
                    // the animation is halted.
                    if (v.getId() == R.id.ai_stop_btn && LeftAIMessageViewHolder.this.aiOperateLoader != null) {
                        TypewriterTextView.stopAnimal();
                        message.setStop();
                        message.resetCurrentData();
                        LeftAIMessageViewHolder.this.stopBtn.setVisibility(View.GONE);
                        AISendStatusManager.stopAIAnswering(LeftAIMessageViewHolder.this.getAdapterPosition());
                        LeftAIMessageViewHolder.this.sendStopRequest(message, LeftAIMessageViewHolder.this.textView.getCurrentContent());
                    }
                    // Praise passes true and disparage passes false; sendFeedBackRequest turns
                    // that into the status code to send.
                    if (v.getId() == R.id.im_ai_praise_iv && LeftAIMessageViewHolder.this.aiOperateLoader != null) {
                        LeftAIMessageViewHolder.this.sendFeedBackRequest(message, true);
                    }
                    if (v.getId() == R.id.im_ai_disparage_iv && LeftAIMessageViewHolder.this.aiOperateLoader != null) {
                        LeftAIMessageViewHolder.this.sendFeedBackRequest(message, false);
                    }
                }
            };
            this.retryBtn.setOnClickListener(listener);
            this.stopBtn.setOnClickListener(listener);
            this.praiseImage.setOnClickListener(listener);
            this.disparageImage.setOnClickListener(listener);
            // When typed output finishes, initAIText runs again for that message so the row is
            // redrawn for its new state, for example with the feedback bar once it is complete,
            // and the answering flag for this position is cleared.
            this.textView.setOnAnimalEndListener(new TypewriterTextView.OnTypeWriterAnimalListener() {
                private static transient IpChange $ipChange;

                @Override // me.ele.im.uikit.widget.TypewriterTextView.OnTypeWriterAnimalListener
                public void onAnimalEnd(AIMessage message) {
                    if (AndroidInstantRuntime.support($ipChange, "-1623703783")) {
                        $ipChange.ipc$dispatch("-1623703783", new Object[]{this, message});
                        return;
                    }
                    LeftAIMessageViewHolder.this.initAIText(message);
                    AISendStatusManager.stopAIAnswering(LeftAIMessageViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Returns the current item's brief content, or a fixed marker string instead when there is no
     * current item.
     */
    private String getBriefContent(AIMessage message) {
        if (AndroidInstantRuntime.support($ipChange, "-1630617341")) {
            return (String) $ipChange.ipc$dispatch("-1630617341", new Object[]{this, message});
        } else if (message.currentItem != null) {
            return message.currentItem.getBriefContent();
        } else {
            return "currentItem is null";
        }
    }

    /**
     * Pulls the controller and loader from the host activity only when context is an AIIMActivity,
     * and only for fields still null, so repeated binds keep the first instances.
     */
    private void initController() {
        if (AndroidInstantRuntime.support($ipChange, "1826156422")) {
            $ipChange.ipc$dispatch("1826156422", new Object[]{this});
        } else if (this.context instanceof AIIMActivity) {
            if (this.controller == null) {
                this.controller = ((AIIMActivity) this.context).getMessageController();
            }
            if (this.aiOperateLoader == null) {
                this.aiOperateLoader = ((AIIMActivity) this.context).getAIOperateLoader();
            }
        }
    }

    /**
     * Sends the chosen feedback for this answer; nothing is sent without message data or a loader.
     */
    private void sendFeedBackRequest(AIMessage message, boolean feedBack) {
        int finalStatus;
        if (AndroidInstantRuntime.support($ipChange, "-1574907030")) {
            $ipChange.ipc$dispatch("-1574907030", new Object[]{this, message, Boolean.valueOf(feedBack)});
        } else if (message.data != null && this.aiOperateLoader != null) {
            // Clicking the already selected option again clears the feedback (0)
            if (feedBack) {
                // For example, praise on a message whose feedback is 2 sends 0, while praise on 0
                // or 1 sends 2; disparage maps 1 to 0 and anything else to 1.
                finalStatus = message.data.getFeedBack() == 2 ? 0 : 2;
            } else {
                finalStatus = message.data.getFeedBack() == 1 ? 0 : 1;
            }
            // In the request parameters, cid has its suffix dropped through
            // Utils.getCidWithoutSuffix, and feedBackType is the status written as a decimal
            // string.
            HashMap<String, String> map = new HashMap<>();
            map.put("cid", Utils.getCidWithoutSuffix(message.cId));
            map.put("messageId", message.messageId);
            map.put("question", message.data.getQuestion());
            map.put("questionId", message.data.getQuestionId());
            map.put("questionType", message.data.getQuestionType());
            map.put("answerId", message.data.getAnswerId());
            map.put("feedBackType", "" + finalStatus);
            // content is added only when a current item exists; otherwise the key is absent from
            // the request.
            if (message.currentItem != null) {
                map.put("content", message.currentItem.getBriefContent());
            }
            // The request body is built from the map with the row's context. Success and failure
            // each only show a toast, and message.data is not changed here, so the icons change
            // only on a later bind.
            this.aiOperateLoader.load("mtop.alsc.impaas.answerFeedBackWithAuth", AIOperateRequestBody.createBody(this.context, map), new HttpUtil.Callback() {
                private static transient IpChange $ipChange;

                @Override // me.ele.im.base.utils.HttpUtil.Callback
                public void onSuccess(JSONObject responseObject) {
                    if (AndroidInstantRuntime.support($ipChange, "-140307750")) {
                        $ipChange.ipc$dispatch("-140307750", new Object[]{this, responseObject});
                        return;
                    }
                    UI.showToast(LeftAIMessageViewHolder.this.context, "感谢反馈，我们将做的更好");
                }

                @Override // me.ele.im.base.utils.HttpUtil.Callback
                public void onFailure(int code, String message) {
                    if (AndroidInstantRuntime.support($ipChange, "1390378096")) {
                        $ipChange.ipc$dispatch("1390378096", new Object[]{this, Integer.valueOf(code), message});
                        return;
                    }
                    UI.showToast(LeftAIMessageViewHolder.this.context, "反馈失败，请稍后重试");
                }
            });
        }
    }

    /**
     * Tells the server an answer was stopped, passing the partial text shown so far; skipped
     * without message data or a loader.
     */
    private void sendStopRequest(AIMessage message, String currentContent) {
        if (AndroidInstantRuntime.support($ipChange, "1249254455")) {
            $ipChange.ipc$dispatch("1249254455", new Object[]{this, message, currentContent});
        } else if (message.data != null && this.aiOperateLoader != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("cid", Utils.getCidWithoutSuffix(message.cId));
            map.put("messageId", message.messageId);
            map.put("question", message.data.getQuestion());
            map.put("questionId", message.data.getQuestionId());
            map.put("questionType", message.data.getQuestionType());
            map.put("currentContent", currentContent);
            // Both callbacks do nothing beyond the patch check, so the outcome of the stop request
            // is not shown to the user.
            this.aiOperateLoader.load("mtop.alsc.impaas.stopAiReplyWithAuth", AIOperateRequestBody.createBody(this.context, map), new HttpUtil.Callback() {
                private static transient IpChange $ipChange;

                @Override // me.ele.im.base.utils.HttpUtil.Callback
                public void onSuccess(JSONObject responseObject) {
                    if (AndroidInstantRuntime.support($ipChange, "1809992505")) {
                        $ipChange.ipc$dispatch("1809992505", new Object[]{this, responseObject});
                    }
                }

                @Override // me.ele.im.base.utils.HttpUtil.Callback
                public void onFailure(int code, String message) {
                    if (AndroidInstantRuntime.support($ipChange, "-1879097201")) {
                        $ipChange.ipc$dispatch("-1879097201", new Object[]{this, Integer.valueOf(code), message});
                    }
                }
            });
        }
    }

    @Override // me.ele.im.uikit.message.BaseMessageViewHolder
    void doSelfMemberInfoRefresh(Message message, boolean shouldRefreshName) {
        if (AndroidInstantRuntime.support($ipChange, "1407020920")) {
            $ipChange.ipc$dispatch("1407020920", new Object[]{this, message, Boolean.valueOf(shouldRefreshName)});
        } else if (this.avatarView != null && message != null && message.getMemberInfo() != null && this.imageLoader != null) {
            // The placeholder is reset before loading so the row does not keep the previous
            // sender's avatar while the new one loads, or when the URL is empty.
            this.avatarView.setImageResource(R.drawable.im_image_placeholder);
            String avatarUrl = getFinalUrl(message.getMemberInfo().avatar, this.avatarQuality);
            if (!TextUtils.isEmpty(avatarUrl)) {
                // The requested quality is a 40dp square converted to pixels for this device.
                int size = me.ele.im.base.utils.Utils.dp2px(this.avatarView.getContext(), 40.0f);
                this.imageLoader.loadImage(avatarUrl, this.avatarView, new EIMImageLoaderAdapter.Quality(size, size), 1);
            }
        }
    }

    @Override // me.ele.im.uikit.message.BaseMessageViewHolder
    protected View getMainView() {
        if (AndroidInstantRuntime.support($ipChange, "-11414138")) {
            return (View) $ipChange.ipc$dispatch("-11414138", new Object[]{this});
        }
        return this.mContentView;
    }
}
