/*
 * Shows a pushed message as a dialog with a title, body text, an optional "important" mark, an
 * optional main button and an optional ignore button. The base class supplies the message model,
 * the header views and the analytics extras that this class fills in when its layout is inflated.
 * The main button and a tap on the dialog body take the same path: report, route to the message
 * URL if it has one, then close. The ignore button reports, closes and logs the tap. For an
 * important message it also sends a request to mark the message, which ends with a confirmation
 * toast.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.bumptech.glide.Glide;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AlertMessage;

public class ReachNewMsgNormalDialog extends BasePushMsgDialog {

    @Override
    protected int getExpiredSeconds() {
        // A missing expireSeconds yields -1, and the base class decides what that means. The code
        // assumes msgModel.exts itself is never null, both here and in every other method of this
        // class.
        if (msgModel.exts.expireSeconds != null) {
            return msgModel.exts.expireSeconds.intValue();
        } else {
            return -1;
        }
    }

    @Override
    protected void onLayoutInflated(View contentView) {
        ivImHeadImg.setVisibility(View.GONE);
        tvImMsgTitle.setText(msgModel.title);
        tvImMsgContent.setText(msgModel.text);

        // The flag text and the icon are looked up separately, but only the text view's presence
        // decides whether this block runs at all.
        View tvPushImportMarkText = contentView.findViewById(R.id.tv_push_flag);
        ImageView ivBtnPushImportMark = (ImageView) contentView.findViewById(R.id.iv_btn_im_msg_flag);
        if (tvPushImportMarkText != null) {
            // Comparing against the literal "1" makes a null or any other isImportant value count
            // as not important, so both mark views are hidden.
            if ("1".equals(msgModel.exts.isImportant)) {
                UTUtil.spmExposure("Page_ShopMessageCenter", "Push_Mark_Exposure", "a2f0g.b77482710.c1701832380036.d1701832380036", utExtrasParams);
                tvPushImportMarkText.setVisibility(View.VISIBLE);
                ivBtnPushImportMark.setVisibility(View.VISIBLE);
                // While markIcon loads, and if it fails to load, the local button icon is shown,
                // so the mark is never left blank.
                Glide.with(mContext)
                        .load(msgModel.exts.markIcon)
                        .error(R.drawable.push_left_button_icon)
                        .placeholder(R.drawable.push_left_button_icon)
                        .centerCrop()
                        .into(ivBtnPushImportMark);
            } else {
                tvPushImportMarkText.setVisibility(View.GONE);
                ivBtnPushImportMark.setVisibility(View.GONE);
            }
        }

        final RelativeLayout btnLlImMsgNotDeal = (RelativeLayout) contentView.findViewById(R.id.btn_im_msg_not_deal);
        final TextView tvImMsgNotDeal = (TextView) contentView.findViewById(R.id.tv_im_msg_not_deal);
        // The click listener is attached even when the button is hidden, but a GONE view receives
        // no taps, so it only fires when secondButtonTextNew is non-empty.
        if (btnLlImMsgNotDeal != null && tvImMsgNotDeal != null) {
            if (!TextUtils.isEmpty(msgModel.exts.secondButtonTextNew)) {
                btnLlImMsgNotDeal.setVisibility(View.VISIBLE);
                tvImMsgNotDeal.setText(msgModel.exts.secondButtonTextNew);
            } else {
                btnLlImMsgNotDeal.setVisibility(View.GONE);
            }
            btnLlImMsgNotDeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ignore path reports 6 and the container path reports 4. The dialog
                    // closes before the optional favorite request, and that request outlives the
                    // dialog.
                    report(6);
                    closeDialog();
                    UTUtil.spmClick("Page_ShopMessageCenter", "Push_Ignore_Click", "a2f0g.b77482710.c1698031618544", utExtrasParams);
                    if ("1".equals(msgModel.exts.isImportant)) {
                        markMessageFavorite(msgModel);
                        UTUtil.spmClick("Page_ShopMessageCenter", "Push_Mark_Click", "a2f0g.b77482710.c1701832308835", utExtrasParams);
                    }
                }
            });
        }
        TextView tvImMsgReplyBtn = (TextView) contentView.findViewById(R.id.btn_im_msg_reply);
        if (tvImMsgReplyBtn != null) {
            if (!TextUtils.isEmpty(msgModel.exts.mainButtonText)) {
                tvImMsgReplyBtn.setVisibility(View.VISIBLE);
                tvImMsgReplyBtn.setText(msgModel.exts.mainButtonText);
            } else {
                tvImMsgReplyBtn.setVisibility(View.GONE);
            }
            // Delegating to onContainerClick makes the main button behave exactly like a tap on
            // the dialog body.
            tvImMsgReplyBtn.setOnClickListener(ReachNewMsgNormalDialog.this::onReplyClick);
        }

    }

    private void onReplyClick(View view) {
        onContainerClick(view);
    }

    @Override
    protected void onContainerClick(View v) {
        // The base handling runs first. Afterwards the dialog is always closed, whether or not
        // there was a URL to route to.
        super.onContainerClick(v);
        report(4);
        if (!TextUtils.isEmpty(msgModel.url)) {
            ERouter.route(v.getContext(), msgModel.url);
        }
        closeDialog();
    }

    /**
     * exts.mid must be a decimal long; for a null or non-numeric mid no request is sent.
     */
    private void markMessageFavorite(AgooMsgModel msgModel) {
        // Because mid is final and the catch returns, the compiler sees mid as definitely assigned
        // when the callback is built.
        final long mid;
        try {
            mid = Long.parseLong(msgModel.exts.mid);
        } catch (NumberFormatException e) {
            return;
        }
        // Status 1 is requested for this mid, and the toast is shown once the request completes.
        MtopService.setMessageFavoriteStatus(mid, 1, new MtopDataCallback<Void>() {
            @Override
            public void onRequestComplete(String errCode, String errMsg, Void data) {
                AlertMessage.showShort("标记成功");
            }
        });
    }

    @Override
    protected int onGetLayout() {
        return R.layout.dialog_im_msg_new_impor;
    }
}
