/*
 * Renders a leave-info chat card and lets the user change and submit a phone number from it.
 * bindData stores the message, hides every section, then runs one builder per section: title,
 * poster, activity list, phone, tip, submit button and submission tip. Each section is shown only
 * if its data passes that builder's checks. The submit button and submission tip read their title,
 * state and text from JSON strings in the raw message's remote ext, not from the card payload. The
 * phone number comes from a three-level precedence and is stored in newestPhone, which the submit
 * click handler reads at click time. Phone changes go through an EIMLeaveInfoPhone service looked
 * up from the context.
 */
package me.ele.im.uikit.message;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.ut.EIMUTManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.EIMLeaveInfoPhone;
import me.ele.im.uikit.EIMLeaveInfoPhoneCallback;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.message.model.LeaveInfoMessage;
import me.ele.im.uikit.message.model.Message;

public class LeaveInfoViewHolder extends BaseMessageViewHolder {

    /**
     * Whenever AndroidInstantRuntime.support reports that it handles a method's key, that method
     * forwards its arguments to this object and returns its result, skipping its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Image shown above the message in the success dialog only.
     */
    private static final String HOOK_URL = "https://img.example/icons/submit_success.png";
    private static final String TAG = "LeaveInfoViewHolder";

    /**
     * Inflates without attaching, so the row gets layout params from parent while the adapter
     * stays in charge of adding it.
     */
    public static LeaveInfoViewHolder create(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-2039640101")) {
            return (LeaveInfoViewHolder) $ipChange.ipc$dispatch("-2039640101", new Object[]{parent});
        }
        return new LeaveInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_view_message_leave_info, parent, false));
    }

    private ViewGroup iconTitleContainer;
    private ImageView iconView;
    private TextView titleView;

    private ViewGroup activityPictureContainer;
    private ImageView activityPictureView;

    private LinearLayout activityListContainer;

    private TextView phoneNumShowView;
    private TextView phoneNumModifyView;

    private TextView tipView;

    private TextView submitView;

    private View divideLineView;
    private ImageView modifyTipIconView;
    private TextView modifyTipTextView;

    /**
     * Set on each bind and read later by click and callback code, so a handler always sees the
     * message bound most recently, not the one bound when the listener was made.
     */
    private LeaveInfoMessage leaveInfoMessage;
    private EIMMessage rawMessage;
    /**
     * The number that will be submitted: null when the phone section is hidden, "" when there is
     * no number, otherwise the unmasked number on display.
     */
    private String newestPhone;

    private LeaveInfoViewHolder(View itemView) {
        super(itemView);

        iconTitleContainer = (ViewGroup) itemView.findViewById(R.id.icon_title_container);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        activityPictureContainer = (ViewGroup) itemView.findViewById(R.id.activity_picture_container);
        activityPictureView = (ImageView) itemView.findViewById(R.id.activity_picture);
        activityListContainer = (LinearLayout) itemView.findViewById(R.id.activity_list_container);
        phoneNumShowView = (TextView) itemView.findViewById(R.id.phone_number_show);
        phoneNumModifyView = (TextView) itemView.findViewById(R.id.phone_number_modify);
        tipView = (TextView) itemView.findViewById(R.id.tip);
        submitView = (TextView) itemView.findViewById(R.id.submit);
        divideLineView = itemView.findViewById(R.id.divide_line);
        modifyTipIconView = (ImageView) itemView.findViewById(R.id.modify_tip_icon);
        modifyTipTextView = (TextView) itemView.findViewById(R.id.modify_tip_text);
    }

    @Override
    void bindData(Message message) {
        if (AndroidInstantRuntime.support($ipChange, "-1329605862")) {
            $ipChange.ipc$dispatch("-1329605862", new Object[]{this, message});
            return;
        }
        // Any other message type, or one without a raw message, leaves the views exactly as the
        // previous bind left them. The builders below call rawMessage.getRemoteExt and so need a
        // non-null raw message.
        if (!(message instanceof LeaveInfoMessage) || message.getRawMessage() == null) {
            return;
        }
        leaveInfoMessage = ((LeaveInfoMessage) message);
        rawMessage = message.getRawMessage();
        // Hides every section first, so nothing shown for an earlier bind stays visible when this
        // message lacks that section. Each builder then only switches on what it needs.
        resetViewsVisibility();

        // 图标和标题
        if (!TextUtils.isEmpty(leaveInfoMessage.titleIcon)) {
            iconTitleContainer.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            // The icon is requested at 20dp square. The shared container is shown if either the
            // icon or the title is present.
            int targetSize = me.ele.im.base.utils.Utils.dp2px(context, 20);
            EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(targetSize, targetSize);
            imageLoader.loadImage(leaveInfoMessage.titleIcon, iconView, quality, -1);
        }
        if (!TextUtils.isEmpty(leaveInfoMessage.mainTitle)) {
            iconTitleContainer.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(BrandColorManager.getInstance().getParsedBrandColor());
            titleView.setText(leaveInfoMessage.mainTitle);
        }

        // 海报
        buildActivityPictureView(leaveInfoMessage.activityPicData);

        // 活动列表
        buildActivityList(leaveInfoMessage.activityListData);

        // 手机号
        buildPhoneNumber(leaveInfoMessage.phoneInfo);

        // tip
        if (!TextUtils.isEmpty(leaveInfoMessage.subTitle)) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(leaveInfoMessage.subTitle);
        }

        // 提交按钮
        buildSubmitBtn(leaveInfoMessage.submitBtn);

        // 用户是否提交提示
        buildModifyTip(leaveInfoMessage.modifyTip);
    }

    public void resetViewsVisibility() {
        if (AndroidInstantRuntime.support($ipChange, "1601330324")) {
            $ipChange.ipc$dispatch("1601330324", new Object[]{this});
            return;
        }
        iconTitleContainer.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        activityPictureContainer.setVisibility(View.GONE);
        activityListContainer.setVisibility(View.GONE);
        phoneNumShowView.setVisibility(View.GONE);
        phoneNumModifyView.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        divideLineView.setVisibility(View.GONE);
        modifyTipIconView.setVisibility(View.GONE);
        modifyTipTextView.setVisibility(View.GONE);
    }

    public void buildActivityPictureView(final LeaveInfoMessage.ActivityPicData activityPicData) {
        if (AndroidInstantRuntime.support($ipChange, "1561333453")) {
            $ipChange.ipc$dispatch("1561333453", new Object[]{this, activityPicData});
            return;
        }
        if (activityPicData == null) {
            return;
        }
        // -1 marks "no usable ratio". A null or non-numeric string makes parseDouble throw, which
        // is caught, so the value stays -1 and the poster stays hidden.
        double widthHeightRatio = -1;
        String temp = activityPicData.widthHeightRatio;
        try {
            widthHeightRatio = Double.parseDouble(temp);
        } catch (Exception e) {
            EIMLogUtil.e(TAG, "widthHeightRatio parse error: " + e.getMessage());
        }
        if (widthHeightRatio == -1 || TextUtils.isEmpty(activityPicData.picUrl)) {
            return;
        }

        // 长宽比已经准备好了
        activityPictureContainer.setVisibility(View.VISIBLE);
        final double finalRatio = widthHeightRatio;

        // The container is made visible first and its height is computed in a posted task.
        // getWidth returns 0 until a layout pass has run.
        activityPictureContainer.post(new Runnable() {
            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-951162553")) {
                    $ipChange.ipc$dispatch("-951162553", new Object[]{this});
                    return;
                }
                int containerWidth = activityPictureContainer.getWidth();
                // Height is width divided by the ratio. For example, a width of 1080px and a ratio
                // of "2.0" give a height of 540px, and the image is requested at 1080x540.
                int h = (int) (containerWidth / finalRatio);
                ViewGroup.LayoutParams params = activityPictureContainer.getLayoutParams();
                params.height = h;
                activityPictureContainer.setLayoutParams(params);
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(containerWidth, h);
                imageLoader.loadImage(activityPicData.picUrl, activityPictureView, quality, -1);

                // The click listener is cleared when there is no target url. Without that, a
                // listener left from an earlier bind would still fire.
                final String targetUrl2 = Utils.getTargetUrl2(activityPicData.urlDispatchModels);
                if (TextUtils.isEmpty(targetUrl2)) {
                    activityPictureView.setOnClickListener(null);
                } else {
                    final Map<String, String> params2 = new HashMap<>();
                    params2.put("url", targetUrl2);

                    activityPictureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AndroidInstantRuntime.support($ipChange, "1677127004")) {
                                $ipChange.ipc$dispatch("1677127004", new Object[]{this, v});
                                return;
                            }
                            if (msgCallback != null) {
                                // 19：活动海报点击跳转
                                msgCallback.onMsgClick(v.getContext(), 19, params2);
                            }
                        }
                    });
                }
            }
        });
    }

    public void buildActivityList(final LeaveInfoMessage.ActivityListData activityList) {
        if (AndroidInstantRuntime.support($ipChange, "1577034300")) {
            $ipChange.ipc$dispatch("1577034300", new Object[]{this, activityList});
            return;
        }
        // Old rows are removed before the null check, so a message without list data never shows
        // the previous message's rows.
        activityListContainer.removeAllViews();

        if (activityList == null) {
            return;
        }

        // A null or malformed background string falls back to #f5f5f5.
        int color;
        try {
            color = Color.parseColor(activityList.background);
        } catch (Exception e) {
            EIMLogUtil.e(TAG, "构建列表，解析背景色，error: " + e.getMessage());
            color = Color.parseColor("#f5f5f5");
        }
        // The layout's background must be a GradientDrawable, or this cast throws. Only its fill
        // colour is changed, so the shape from the layout stays.
        GradientDrawable background = (GradientDrawable) activityListContainer.getBackground();
        background.setColor(color);
        activityListContainer.setBackground(background);

        boolean hasAddChild = false;
        List<LeaveInfoMessage.ActivityListData.ListItem> listItems = activityList.list;
        if (CollectionUtils.isNotEmpty(listItems)) {
            // The size of the whole list, including items that are later skipped for having no
            // icon, title or content.
            int count = listItems.size();
            for (LeaveInfoMessage.ActivityListData.ListItem item : listItems) {
                View itemRoot = LayoutInflater.from(context).inflate(R.layout.im_item_leaveinfo_list_item, activityListContainer, false);
                ImageView icon = (ImageView) itemRoot.findViewById(R.id.icon);
                TextView content = (TextView) itemRoot.findViewById(R.id.content);

                icon.setVisibility(View.GONE);
                content.setVisibility(View.GONE);

                // 只有一条时，最多显示6行
                if (count == 1) {
                    content.setMaxLines(6);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                }

                boolean hasIcon = !TextUtils.isEmpty(item.icon);
                boolean hasTitle = !TextUtils.isEmpty(item.title);
                boolean hasContent = !TextUtils.isEmpty(item.content);

                // An item with no icon, no title and no content is never inflated into the
                // container. If every item is like that, hasAddChild stays false and the container
                // stays hidden.
                if (hasIcon || hasTitle || hasContent) {

                    if (hasIcon) {
                        icon.setVisibility(View.VISIBLE);
                        int size = me.ele.im.base.utils.Utils.dp2px(context, 18);
                        EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(size, size);
                        imageLoader.loadImage(item.icon, icon, quality, -1);
                    }

                    if (hasTitle || hasContent) {
                        content.setVisibility(View.VISIBLE);
                        SpannableStringBuilder spannable = new SpannableStringBuilder();
                        if (hasTitle) {
                            String title = item.title;
                            // Titles longer than 5 characters are cut. For example, "ABCDEFGH"
                            // becomes "ABCDE...", so the bold span below covers those 8 characters
                            // and the two spaces and content follow in normal weight.
                            if (!TextUtils.isEmpty(title) && title.length() > 5) {
                                title = title.substring(0, 5) + "...";
                            }
                            spannable.append(title);
                            spannable.append("  ");
                            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (hasContent) {
                            spannable.append(item.content);
                        }

                        content.setText(spannable);
                    }

                    activityListContainer.addView(itemRoot);
                    hasAddChild = true;
                }
            }
        }
        // The container is shown only when at least one row was actually added.
        if (hasAddChild) {
            activityListContainer.setVisibility(View.VISIBLE);
        }
    }

    public void buildPhoneNumber(LeaveInfoMessage.PhoneInfo phoneInfoObject) {
        if (AndroidInstantRuntime.support($ipChange, "-929018189")) {
            $ipChange.ipc$dispatch("-929018189", new Object[]{this, phoneInfoObject});
            return;
        }
        // Cleared first, so any early return below leaves nothing to submit, and the submit click
        // shows the "empty phone" toast.
        newestPhone = null;
        // The section appears only if visible, modifyBtnTitle with a non-empty title, and a
        // resolvable actionUrl are all present. Failing any of them hides both the number and the
        // modify button.
        if (phoneInfoObject == null || Utils.getTargetObject(phoneInfoObject.visible) == null) { // 要求不显示
            return;
        }
        if (phoneInfoObject.modifyBtnTitle == null) {
            return;
        }
        if (TextUtils.isEmpty(phoneInfoObject.modifyBtnTitle.title)) {
            return;
        }

        //noinspection unchecked
        final LeaveInfoMessage.PhoneInfo.ModifyBtnTitle.ActionUrl actionUrl = Utils.getTargetObject(phoneInfoObject.modifyBtnTitle.actionUrl);
        if (actionUrl == null) {
            // 未配置修改跳转按钮url
            return;
        }

        // 进入这里，phoneNumber（电话号码文本）和phoneNumberModify（修改电话跳转按钮文本）都是对外显示的
        phoneNumShowView.setVisibility(View.VISIBLE);
        phoneNumModifyView.setVisibility(View.VISIBLE);

        // Precedence runs from lowest to highest: the payload phone, then a non-empty remote ext
        // "modifyPhone", then any cached value from a successful in-app modification.
        String tempPhone = phoneInfoObject.phone;
        // ext有值，就要用ext的值来渲染，否则还用原来的
        String phoneFromExt = rawMessage.getRemoteExt("modifyPhone", "");
        if (!TextUtils.isEmpty(phoneFromExt)) {
            tempPhone = phoneFromExt;
        }

        String messageId = leaveInfoMessage.getId();
        // The cache is keyed by the hash of the message id and is written in the modify callback
        // below. A cached "" is still non-null, so it overrides the other sources and shows
        // "无手机号".
        String messageCachePhone = MessageAdapter.leaveInfoTempPhoneMap.get(messageId.hashCode());
        if (messageCachePhone != null) {
            tempPhone = messageCachePhone;
        }

        if (!TextUtils.isEmpty(tempPhone)) {
            // Only the displayed text is masked. newestPhone keeps the full number for submission.
            phoneNumShowView.setText(makePhoneSecret(tempPhone));
            newestPhone = tempPhone;
        } else {
            phoneNumShowView.setText("无手机号");
            newestPhone = "";
        }
        phoneNumModifyView.setTextColor(BrandColorManager.getInstance().getParsedBrandColor());
        phoneNumModifyView.setText(phoneInfoObject.modifyBtnTitle.title);

        // Gives the modify button a 0.5dp border in the brand colour, keeping the drawable's other
        // attributes.
        GradientDrawable bg = (GradientDrawable) phoneNumModifyView.getBackground();
        bg.setStroke(me.ele.im.base.utils.Utils.dp2px(context, 0.5f), BrandColorManager.getInstance().getParsedBrandColor());
        phoneNumModifyView.setBackground(bg);

        // The service is looked up by a custom name on each bind. If the context doesn't provide
        // it, the button only logs and shows an error toast.
        EIMLeaveInfoPhone temp = (EIMLeaveInfoPhone) context.getSystemService("me.ele.im.service.LEAVE_INFO_PHONE");
        final EIMLeaveInfoPhone leaveInfoPhone = temp;
        if (leaveInfoPhone != null) {
            phoneNumModifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "1526956136")) {
                        $ipChange.ipc$dispatch("1526956136", new Object[]{this, v});
                        return;
                    }
                    // context must be an Activity here, or the cast throws on click.
                    // actionUrl.url1 and url2 are captured from the bind that created this
                    // listener.
                    leaveInfoPhone.modifyPhone((Activity) context, leaveInfoMessage.cardsType, leaveInfoMessage.industryType, actionUrl.url1, actionUrl.url2, new EIMLeaveInfoPhoneCallback() {
                        @Override
                        public void onSuccess(String currentPhone, String phoneMockTitle) {
                            if (AndroidInstantRuntime.support($ipChange, "-2107069904")) {
                                $ipChange.ipc$dispatch("-2107069904", new Object[]{this, currentPhone, phoneMockTitle});
                                return;
                            }
                            // Updates the visible number and newestPhone together, so a following
                            // submit uses the number just chosen.
                            if (!TextUtils.isEmpty(currentPhone)) {
                                phoneNumShowView.setText(makePhoneSecret(currentPhone));
                                newestPhone = currentPhone;
                            } else {
                                phoneNumShowView.setText("无手机号");
                                newestPhone = "";
                            }

                            String messageId = leaveInfoMessage.getId();
                            // Caching the result makes the next bind of this message show the new
                            // number instead of the ext or payload value.
                            MessageAdapter.leaveInfoTempPhoneMap.put(messageId.hashCode(), newestPhone);
                        }

                        @Override
                        public void onFail(int code, String errorCode, String errorMessage) {
                            if (AndroidInstantRuntime.support($ipChange, "-433498774")) {
                                $ipChange.ipc$dispatch("-433498774", new Object[]{this, code, errorCode, errorMessage});
                            }
                        }
                    });

                    // Tracking fires right after modifyPhone is called, whatever its outcome.
                    UTTrackLeaveMessage(phoneNumShowView, "dx94299_1");
                }
            });
        } else {
            phoneNumModifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-483147705")) {
                        $ipChange.ipc$dispatch("-483147705", new Object[]{this, v});
                        return;
                    }
                    EIMLogUtil.e(TAG, "点击手机修改按钮，EIMLeaveInfoPhone为空，封装层未提供回调");
                    UI.showToast(v.getContext(), "系统出错了");
                }
            });
        }
    }

    private void UTTrackLeaveMessage(View view, String cx) {
        if (AndroidInstantRuntime.support($ipChange, "828383923")) {
            $ipChange.ipc$dispatch("828383923", new Object[]{this, view, cx});
            return;
        }
        // Starts from the map given by getCurCidDataMap and, when a raw message exists, adds its
        // id and business type. The event code joins three parts with dots, for example cx
        // "dx94299_1" gives "bx24059.cx94123.dx94299_1".
        Map<String, String> prop = EIMUTManager.getCurCidDataMap();
        if (rawMessage != null) {
            prop.put("limoo_message_id", rawMessage.getId());
            prop.put("limoo_biztype_ext", "到店");
        }
        EIMUTManager.getInstance().trackClickEvent(view, "IM", "Click_IM_Leave_Info_Message",
                String.format("%s.%s.%s", "bx24059", "cx94123", cx), prop);
    }

    /**
     * Keeps the first 3 characters. Numbers of 4 to 7 characters mask the rest with one '*' each,
     * for example "12345" gives "123**". Longer numbers mask exactly positions 3 to 6, for example
     * "13812345678" gives "138****5678". Empty or null input and inputs of up to 3 characters come
     * back unchanged.
     */
    public String makePhoneSecret(String rawPhone) {
        if (AndroidInstantRuntime.support($ipChange, "572217601")) {
            return (String) $ipChange.ipc$dispatch("572217601", new Object[]{this, rawPhone});
        }
        if (TextUtils.isEmpty(rawPhone)) {
            return rawPhone;
        }
        int length = rawPhone.length();
        if (length <= 3) {
            // 什么都不做，用系统默认的展示方式
            return rawPhone;
        } else if (length <= 7) {
            // 把3后面的字符都脱敏
            int fixCount = length - 3;
            StringBuilder sb = new StringBuilder(rawPhone.substring(0, 3));
            while (fixCount-- > 0) {
                sb.append("*");
            }
            return sb.toString();
        } else {
            // 把3到7之间的字符脱敏
            return rawPhone.substring(0, 3) + "****" + rawPhone.substring(7, length);
        }
    }

    /**
     * visible comes from the card payload, but the title and enabled state come from the remote
     * ext "submitBtn" JSON. A missing ext, malformed JSON or an empty title leaves the button
     * hidden.
     */
    public void buildSubmitBtn(LeaveInfoMessage.SubmitBtn submitBtn) {
        if (AndroidInstantRuntime.support($ipChange, "993543070")) {
            $ipChange.ipc$dispatch("993543070", new Object[]{this, submitBtn});
            return;
        }
        if (submitBtn == null) {
            return;
        }
        if (Utils.getTargetObject(submitBtn.visible) == null) {
            return;
        }
        String submitBtnString = rawMessage.getRemoteExt("submitBtn", "");
        if (TextUtils.isEmpty(submitBtnString)) {
            return;
        }

        LeaveInfoMessage.RemoteSubmitBtn remoteSubmitBtn = null;
        try {
            remoteSubmitBtn = GsonUtils.singleton().fromJson(submitBtnString, LeaveInfoMessage.RemoteSubmitBtn.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (remoteSubmitBtn == null || TextUtils.isEmpty(remoteSubmitBtn.title)) {
            return;
        }

        submitView.setVisibility(View.VISIBLE);

        // An enabled button is drawn at full brand colour even when the url or service is missing.
        // In that case a tap only logs and shows an error toast.
        if (remoteSubmitBtn.enable) { // 按钮可点击，需要url和EIMLeaveInfoPhone都存在才能提交
            submitViewEnable(remoteSubmitBtn.title);

            EIMLeaveInfoPhone temp = (EIMLeaveInfoPhone) context.getSystemService("me.ele.im.service.LEAVE_INFO_PHONE");
            final EIMLeaveInfoPhone leaveInfoPhone = temp;
            final String url = Utils.getTargetUrl2(submitBtn.actionUrl);
            if (TextUtils.isEmpty(url) || leaveInfoPhone == null) {
                submitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "-208388091")) {
                            $ipChange.ipc$dispatch("-208388091", new Object[]{this, v});
                            return;
                        }
                        EIMLogUtil.e(TAG, "点击提交按钮，url为空或者EIMLeaveInfoPhone为空，封装层未提供回调");
                        UI.showToast(v.getContext(), "系统出错了");
                    }
                });
            } else {
                final LeaveInfoMessage.RemoteSubmitBtn finalRemoteSubmitBtn = remoteSubmitBtn;
                submitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AndroidInstantRuntime.support($ipChange, "1801715750")) {
                            $ipChange.ipc$dispatch("1801715750", new Object[]{this, v});
                            return;
                        }
                        // newestPhone is read at tap time. It is null when the phone section was
                        // hidden for this bind and "" when the number was cleared, and both block
                        // submission.
                        if (TextUtils.isEmpty(newestPhone)) {
                            EIMLogUtil.e(TAG, "要提交的手机号为空");
                            UI.showToast(context, "要提交的手机号不能为空");
                            return;
                        }

                        // 点击提交按钮，立即按钮状态变灰
                        submitViewDisable("正在提交");

                        // Sends the full number plus the message's card and industry types, the
                        // conversation id and the message id.
                        leaveInfoPhone.submitPhone(context, url, newestPhone, leaveInfoMessage.cardsType, leaveInfoMessage.industryType, rawMessage.getConvId(), leaveInfoMessage.getId(), new EIMLeaveInfoPhoneCallback() {
                            @Override
                            public void onSuccess(String currentPhone, String phoneMockTitle) {
                                if (AndroidInstantRuntime.support($ipChange, "-1663169230")) {
                                    $ipChange.ipc$dispatch("-1663169230", new Object[]{this, currentPhone, phoneMockTitle});
                                    return;
                                }
                                // Falls back to a fixed confirmation text when the service returns
                                // no title. After success the button stays disabled with its
                                // "submitting" label.
                                String mock = phoneMockTitle;
                                if (TextUtils.isEmpty(phoneMockTitle)) {
                                    mock = "手机号已发送";
                                }
                                showResultDialog(true, mock, "");

                                // 埋点
                                UTTrackLeaveMessage(submitView, "dx94299_2");
                            }

                            @Override
                            public void onFail(int code, String errorCode, String errorMessage) {
                                if (AndroidInstantRuntime.support($ipChange, "1832882412")) {
                                    $ipChange.ipc$dispatch("1832882412", new Object[]{this, Integer.valueOf(code), errorCode, errorMessage});
                                    return;
                                }
                                EIMLogUtil.e(TAG, String.format("提交手机号失败, code:%s, errorCode:%s, errorMessage:%s", code, errorCode, errorMessage));
                                String mock = errorMessage;
                                if (TextUtils.isEmpty(errorMessage)) {
                                    mock = "发送失败，请稍后重试";
                                }
                                // The remote button title is passed as resumeText, so after the
                                // failure dialog closes the button shows its original label again.
                                showResultDialog(false, mock, finalRemoteSubmitBtn.title);
                            }
                        });
                    }
                });
            }
        } else {
            // 按钮不可点击
            submitViewDisable(remoteSubmitBtn.title);
        }
    }

    /**
     * Shows a full-screen, non-focusable and non-touchable popup centred over the activity
     * content, so touches pass through to the screen below. It closes itself after 1500 ms.
     */
    public void showResultDialog(final boolean isSuccess, String content, final String resumeText) {
        if (AndroidInstantRuntime.support($ipChange, "444971365")) {
            $ipChange.ipc$dispatch("444971365", new Object[]{this, Boolean.valueOf(isSuccess), content, resumeText});
            return;
        }
        View dialogRoot = LayoutInflater.from(context).inflate(R.layout.im_dialog_leaveinfo_submit_phone, null);
        ImageView icon = (ImageView) dialogRoot.findViewById(R.id.icon);
        TextView contentV = (TextView) dialogRoot.findViewById(R.id.content);
        if (isSuccess) {
            icon.setVisibility(View.VISIBLE);
            int iconSize = me.ele.im.base.utils.Utils.dp2px(context, 38);
            imageLoader.loadImage(HOOK_URL, icon, new EIMImageLoaderAdapter.Quality(iconSize, iconSize), -1);
            contentV.setText(content);
        } else {
            icon.setVisibility(View.GONE);
            contentV.setText(content);
        }

        // The last argument false makes the window non-focusable, and setTouchable(false) below
        // keeps it from taking input.
        final PopupWindow submitPhoneResultDialog = new PopupWindow(dialogRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        submitPhoneResultDialog.setTouchable(false);
        submitPhoneResultDialog.setBackgroundDrawable(null);
        submitPhoneResultDialog.setOutsideTouchable(false);

        // Requires context to be an Activity, because the popup is anchored to its content view.
        Activity activity = (Activity) context;
        View parent = activity.findViewById(android.R.id.content);
        submitPhoneResultDialog.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // 一段时间后自动消失
        new Handler().postDelayed(new Runnable() {
            // Runs on the looper of the thread that created the Handler. On failure it restores
            // the button, using the title passed in as resumeText.
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "-1398500276")) {
                    $ipChange.ipc$dispatch("-1398500276", new Object[]{this});
                    return;
                }
                if (submitPhoneResultDialog != null) {
                    submitPhoneResultDialog.dismiss();
                }
                if (!isSuccess) {
                    // 发送失败，允许重新提交
                    submitViewEnable(resumeText);
                }
            }
        }, 1500);
    }

    /**
     * Brand colour at alpha 255 marks the button as active. This method and submitViewDisable
     * below differ only in clickability and alpha.
     */
    public void submitViewEnable(String content) {
        if (AndroidInstantRuntime.support($ipChange, "-1290851121")) {
            $ipChange.ipc$dispatch("-1290851121", new Object[]{this, content});
            return;
        }
        submitView.setText(content);
        submitView.setClickable(true);
        GradientDrawable bg = (GradientDrawable) submitView.getBackground();
        bg.setColor(BrandColorManager.getInstance().getParsedBrandColor());
        bg.setAlpha(255);
        submitView.setBackground(bg);
    }

    /**
     * The same brand colour at alpha 128, about half opacity, marks the disabled state. It is used
     * both while a submission is pending and when the remote state says the button is disabled.
     */
    public void submitViewDisable(String content) {
        if (AndroidInstantRuntime.support($ipChange, "2043084292")) {
            $ipChange.ipc$dispatch("2043084292", new Object[]{this, content});
            return;
        }
        submitView.setText(content);
        submitView.setClickable(false);
        GradientDrawable bg = (GradientDrawable) submitView.getBackground();
        bg.setColor(BrandColorManager.getInstance().getParsedBrandColor());
        bg.setAlpha(128);
        submitView.setBackground(bg);
    }

    /**
     * Like the submit button, this reads payload visibility, but its content, colour and icon come
     * from the remote ext "modifyTip" JSON. An empty content hides the divider and the tip.
     */
    public void buildModifyTip(LeaveInfoMessage.ModifyTip modifyTipObject) {
        if (AndroidInstantRuntime.support($ipChange, "-1121338652")) {
            $ipChange.ipc$dispatch("-1121338652", new Object[]{this, modifyTipObject});
            return;
        }
        if (modifyTipObject == null) {
            return;
        }
        if (Utils.getTargetObject(modifyTipObject.visible) == null) {
            return;
        }
        String modifyTipString = rawMessage.getRemoteExt("modifyTip", "");
        if (TextUtils.isEmpty(modifyTipString)) {
            return;
        }

        LeaveInfoMessage.RemoteModifyTip remoteModifyTip = null;
        try {
            remoteModifyTip = GsonUtils.singleton().fromJson(modifyTipString, LeaveInfoMessage.RemoteModifyTip.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (remoteModifyTip == null || TextUtils.isEmpty(remoteModifyTip.content)) {
            return;
        }

        divideLineView.setVisibility(View.VISIBLE);
        modifyTipTextView.setVisibility(View.VISIBLE);
        modifyTipTextView.setText(remoteModifyTip.content);

        // -1 is the "parse failed" marker. A null or invalid colour string throws, the error is
        // logged, and the text falls back to #11192D.
        int color = -1;
        try {
            color = Color.parseColor(remoteModifyTip.color);
        } catch (Exception e) {
            EIMLogUtil.e(TAG, "用户是否提交的提示，解析颜色，error: " + e.getMessage());
        }
        if (color != -1) {
            modifyTipTextView.setTextColor(color);
        } else {
            modifyTipTextView.setTextColor(Color.parseColor("#11192D"));
        }

        // The icon is optional and loaded at 16dp square. The tip text can show without it.
        if (!TextUtils.isEmpty(remoteModifyTip.icon)) {
            modifyTipIconView.setVisibility(View.VISIBLE);
            int iconSize = me.ele.im.base.utils.Utils.dp2px(context, 16);
            EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(iconSize, iconSize);
            imageLoader.loadImage(remoteModifyTip.icon, modifyTipIconView, quality, -1);
        }
    }

    /**
     * Adds nothing beyond the forwarding check, so member-info refreshes don't change this card.
     */
    @Override
    void doSelfMemberInfoRefresh(Message message, boolean isPeerInfo) {
        if (AndroidInstantRuntime.support($ipChange, "1268566693")) {
            $ipChange.ipc$dispatch("1268566693", new Object[]{this, message, Boolean.valueOf(isPeerInfo)});
        }
    }
}
