/*
 * Fills the base push dialog with an IM message: an avatar, a scene label, the customer name,
 * content whose tag text is coloured, and a reply button. Timed closing applies only when the
 * extras carry an expiry. Tapping the dialog or the reply button records the click, routes to the
 * message URL in popup style and closes the dialog.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.router.EBRouterManager;
import com.bumptech.glide.Glide;

/**
 * IM消息弹窗
 */

public class IMPushMsgDialog extends BasePushMsgDialog implements View.OnClickListener{
    @Override
    protected boolean supportAutoDismiss() {
        // Without an expiry value, the dialog stays open until it is swiped up or tapped.
        return msgModel != null && msgModel.exts != null && msgModel.exts.IM_PUSH_EXPIRE_SECONDS != null;
    }

    @Override
    protected int getExpiredSeconds() {
        if (msgModel != null && msgModel.exts != null && msgModel.exts.IM_PUSH_EXPIRE_SECONDS != null) {
            return msgModel.exts.IM_PUSH_EXPIRE_SECONDS.intValue();
        }
        // -1 tells the base class to use its default duration.
        return -1;
    }

    @Override
    protected void onLayoutInflated(View dialogView) {
        if (msgModel == null)
            return;

        // Without extras, only the model's plain title and text are shown, and the reply button
        // gets no listener.
        if (msgModel.exts != null) {
            if (!TextUtils.isEmpty(msgModel.exts.IM_ICON)) {
                Glide.with(dialogView.getContext()).load(msgModel.exts.IM_ICON).into(ivImHeadImg);
            }

            final TextView tvImMsgScene = dialogView.findViewById(R.id.tv_im_msg_scene);
            if (!TextUtils.isEmpty(msgModel.exts.IM_SCENE_TEXT)) {
                tvImMsgScene.setText(msgModel.exts.IM_SCENE_TEXT);
                tvImMsgScene.setVisibility(View.VISIBLE);
            } else {
                tvImMsgScene.setVisibility(View.GONE);
            }
            tvImMsgTitle.setText(msgModel.exts.IM_CUSTOMER_NAME);

            if (!TextUtils.isEmpty(msgModel.exts.IM_MESSAGE_CONTENT)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(msgModel.exts.IM_MESSAGE_CONTENT);
                String tag = msgModel.exts.IM_TAG_TEXT;
                // The span covers the first occurrence of the tag in the content.
                if (!TextUtils.isEmpty(tag) && msgModel.exts.IM_MESSAGE_CONTENT.contains(tag)) {
                    // Red is the fallback; IM_TAG_COLOR is read as hex digits without the hash,
                    // and any value Color.parseColor rejects keeps the red.
                    int tagTextColorResId = mContext.getResources().getColor(R.color.red_FF2D4B);
                    try {
                        if (!TextUtils.isEmpty(msgModel.exts.IM_TAG_COLOR)) {
                            tagTextColorResId = Color.parseColor("#"+msgModel.exts.IM_TAG_COLOR);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    ForegroundColorSpan span = new ForegroundColorSpan(tagTextColorResId);
                    // For the content "New order 123" and the tag "order", tagStart is 4 and the
                    // span covers 4 to 9.
                    int tagStart = msgModel.exts.IM_MESSAGE_CONTENT.indexOf(tag);
                    builder.setSpan(span, tagStart, tagStart + tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvImMsgContent.setText(builder);
            }

            dialogView.findViewById(R.id.btn_im_msg_reply).setOnClickListener(this);
        } else {
            tvImMsgTitle.setText(msgModel.title);
            tvImMsgContent.setText(msgModel.text);
        }
    }

    @Override
    public void onClick(View v) {
        onContainerClick(v);
    }

    @Override
    protected void onContainerClick(View dialogView) {
        super.onContainerClick(dialogView);
        // The style parameter is appended with an ampersand, and the dialog closes whether or not
        // a route was made.
        if (msgModel != null && !TextUtils.isEmpty(msgModel.url)) {
            // 拼接popup参数
            EBRouterManager.route(mContext, msgModel.url + "&style=popup", null);
        }
        closeDialog();
    }

    @Override
    protected int onGetLayout() {
        return R.layout.dialog_im_msg_push;
    }
}
