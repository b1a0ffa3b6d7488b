/*
 * Binds an announcement message into a chat row: an avatar click handler, a 40dp icon, an optional
 * title, and content text in which each configured phrase becomes a coloured clickable span that
 * sends its own target URL to msgCallback. When the message carries dispatch URLs, the card and
 * the content view also get whole-message click listeners. Every bind of an announcement first
 * clears both of those listeners, so a recycled row does not keep the previous message's handlers.
 * Subclasses rely on the constructor's view lookups and call bindData once per message.
 */
package me.ele.im.uikit.message;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.location.DimenUtil;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.message.model.AnnouncementMessage;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.widget.AvatarView;

public abstract class BaseAnnounceMessageHolder extends BaseMessageViewHolder {
    protected TextView nickname;  // 昵称
    protected AvatarView avatar;  // 头像
    protected View cardView;  // 公告卡片
    protected ImageView iconView;  // 图标
    protected TextView titleView;  // 标题
    protected TextView contentView;   // 内容

    protected String TAG = "AnnouncementMsgVH";

    public BaseAnnounceMessageHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        cardView = itemView.findViewById(R.id.card_view);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }

    @Override
    void bindData(final Message message) {
        // Anything other than an AnnouncementMessage returns before any view is touched, so the
        // row keeps whatever the previous bind left in it.
        if (message == null || !(message instanceof AnnouncementMessage)) {
            return;
        }

        AnnouncementMessage msg = (AnnouncementMessage) message;
        doSelfMemberInfoRefresh(message, false);
        refreshMemberInfo(message);

        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onAvatarAction(v.getContext(), message);
            }
        });

        AnnouncementMessage.AnnouncementMsgData data = msg.defaultData;
        // When defaultData is null, the icon, title and content keep their previous values; only
        // the click listeners further down are reset.
        if (data != null) {
            // fixed announcement icon
            String icon = "https://images.example/announcement-icon.png";

            if (TextUtils.isEmpty(icon)) {
                iconView.setVisibility(View.GONE);
            } else {
                // The image is requested at 40dp square in pixels, and the member's role id is
                // passed to the loader as its last argument.
                int dp40 = DimenUtil.dip2px(40);
                EIMImageLoaderAdapter.Quality quality = new EIMImageLoaderAdapter.Quality(dp40, dp40);
                imageLoader.loadImage(icon, iconView, quality, msg.getMemberInfo().roleType.roleId());
            }

            if (TextUtils.isEmpty(data.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                // Visibility is set back explicitly because an earlier bind of this recycled row
                // may have hidden the title.
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.title);
            }

            String content = data.content;
            if (!TextUtils.isEmpty(content)) {
                SpannableStringBuilder sb = new SpannableStringBuilder(content);
                List<AnnouncementMessage.TextClickItem> textClickItemList = msg.textClickItemList;
                if (CollectionUtils.isNotEmpty(textClickItemList)) {

                    // indexOf marks only the first occurrence of each phrase, and phrases that are
                    // not found are skipped. For example, content "Tap here, here" with item
                    // "here" gets a span over 4..8.
                    for (AnnouncementMessage.TextClickItem item : textClickItemList) {
                        final AnnouncementMessage.TextClickItem foItem = item;
                        int start = content.indexOf(item.content);
                        if (start >= 0) {
                            sb.setSpan(new ClickableSpan() {

                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (msgCallback != null) {
                                        Log.i(TAG, "消息中的网页地址被点击");
                                        msgCallback.onMsgClick(widget.getContext(), 18, new HashMap<String, String>() {
                                            {
                                                // The URL is resolved from the item's own list when
                                                // the span is tapped; if it comes out empty, the
                                                // callback still fires but the map has no "url" key.
                                                String targetUrl = Utils.getTargetUrl(foItem.targetUrlList);
                                                if (!TextUtils.isEmpty(targetUrl)) {
                                                    put("url", targetUrl);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    // Replaces the default link look with no underline and a fixed
                                    // blue colour.
                                    ds.setUnderlineText(false);
                                    ds.setColor(Color.parseColor("#01BEFD"));
                                }
                            }, start, start + item.content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // LinkMovementMethod is what routes taps to the ClickableSpans; the
                    // transparent highlight hides the selection tint it draws while a link is
                    // pressed.
                    contentView.setHighlightColor(Color.TRANSPARENT);
                    contentView.setMovementMethod(new LinkMovementMethod());
                }
                contentView.setText(sb);
            } else {
                // Clears text left from a previous bind when this message has no content.
                contentView.setText(null);
            }
        }

        // Clearing both listeners first means a message without a usable dispatch URL leaves the
        // card and content not clickable as a whole.
        cardView.setOnClickListener(null);
        contentView.setOnClickListener(null);
        List<MsgTargetUrl2> urlDispatchModels = msg.urlDispatchModels;
        if (CollectionUtils.isNotEmpty(urlDispatchModels)) {
            final String targetUrl = Utils.getTargetUrl2(urlDispatchModels);
            if (!TextUtils.isEmpty(targetUrl)) {
                // One params map is shared by both listeners and captured once per bind.
                final Map<String, String> params = new HashMap<>();
                params.put("url", targetUrl);

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (msgCallback != null) {
                            Log.i(TAG, "整个消息被点击，跳转url:" + targetUrl);
                            msgCallback.onMsgClick(v.getContext(), 18, params);
                        }
                    }
                });
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fires only while the text has no selection; LinkMovementMethod selects a
                        // link's range when it is pressed, so a tap on a span does not also
                        // trigger the whole-message callback.
                        if (msgCallback != null && contentView.getSelectionStart() == -1 && contentView.getSelectionEnd() == -1) {
                            Log.i(TAG, "整个消息被点击(内容视图被点击)，跳转url:" + targetUrl);
                            msgCallback.onMsgClick(v.getContext(), 18, params);
                        }
                    }
                });
            }
        }
    }
}
