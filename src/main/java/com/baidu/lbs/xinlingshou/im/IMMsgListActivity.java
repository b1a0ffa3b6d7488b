package com.baidu.lbs.xinlingshou.im;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.im.dialog.ReplyRateDescDialog;
import com.baidu.lbs.xinlingshou.im.dialog.SwitchIMStatusDialog;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.model.IMChatInfo;
import com.baidu.lbs.xinlingshou.im.model.IMGetShopSettingBean;
import com.baidu.lbs.xinlingshou.model.IMTabEnum;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.erouter.ERouter;

/**
 * Message centre (route /mine/msgcenter): the shop's chat conversations, filtered by all, unread
 * or read but not replied, under a bar with the shop's reply status, its IM switch and the way to
 * the IM settings. The list itself is an IMMsgListInnerFragment in fl_im_container.
 */
public class IMMsgListActivity extends BaseEBaiActivity {

    LinearLayout llImTopPromptNet;
    TextView tvImTabTitleUnread;
    ImageView ivImTitleLeft;
    TextView tvImReplyStatus;
    LinearLayout llImReplyGroup;
    ImageView ivImSetting;
    TextView tvImTitleMiddle;
    RelativeLayout rlImTitleWrapper;
    ImageView ivImIconTips;
    TextView tvImStatusPromptContent;
    TextView tvImOpenIm;
    TextView tvNewMsgTip;
    TextView tv_reply_rate_value;
    TextView tv_reply_rate_desc;
    LinearLayout llImTopPrompt;
    LinearLayout llImMsgAll;
    LinearLayout llImMsgNotRead;
    LinearLayout llImReadNotReply;
    LinearLayout llContainerKingkong;
    LinearLayout ll_reply_rate_container;
    FrameLayout flImContainer;

    private Unbinder unbinder;
    private IMMsgListInnerFragment listFragment;
    private ReplyRateDescDialog replyRateDescDialog;
    /** The shop's current reply status code ("ONLINE" or "BUSY"), as the server last told it. */
    private String replyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_msg_list);
        unbinder = ButterKnife.bind(this);

        listFragment = (IMMsgListInnerFragment) getSupportFragmentManager().findFragmentById(R.id.fl_im_container);
        if (listFragment == null) {
            listFragment = IMMsgListInnerFragment.newInstance(IMTabEnum.NEW_FRAGMENT_TAG_ALL.tag);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_im_container, listFragment).commit();
        }
        selectFilter(llImMsgAll, IMMsgListInnerFragment.FILTER_ALL);
        tvImOpenIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ERouter.getInstance().build("/mine/imsetting").navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        llImTopPromptNet.setVisibility(EbaiIMManager.getInstance().isIMConnectSuccess() ? View.GONE : View.VISIBLE);
        int unread = EbaiIMManager.getInstance().getUnProcessedCount();
        tvImTabTitleUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        tvImTabTitleUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        refreshChatInfo();
        refreshIMSwitch();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_im_title_left) {
            finish();
        } else if (id == R.id.ll_im_reply_group) {
            new SwitchIMStatusDialog(this, replyStatus, new SwitchIMStatusDialog.OnStatusListener() {
                @Override
                public void onClick(String status) {
                    switchReplyStatus(status);
                }
            }).show();
        } else if (id == R.id.iv_im_setting) {
            ERouter.getInstance().build("/mine/imsetting").navigation();
        } else if (id == R.id.ll_im_msg_all) {
            selectFilter(llImMsgAll, IMMsgListInnerFragment.FILTER_ALL);
        } else if (id == R.id.ll_im_msg_not_read) {
            selectFilter(llImMsgNotRead, IMMsgListInnerFragment.FILTER_NOT_READ);
        } else if (id == R.id.ll_im_read_not_reply) {
            selectFilter(llImReadNotReply, IMMsgListInnerFragment.FILTER_READ_NOT_REPLY);
        } else if (id == R.id.ll_reply_rate_container) {
            if (replyRateDescDialog == null) {
                replyRateDescDialog = new ReplyRateDescDialog(this, "https://docs.example/o/reply-explain#/");
            }
            replyRateDescDialog.show();
        }
    }

    private void selectFilter(LinearLayout selected, int filter) {
        llImMsgAll.setSelected(selected == llImMsgAll);
        llImMsgNotRead.setSelected(selected == llImMsgNotRead);
        llImReadNotReply.setSelected(selected == llImReadNotReply);
        listFragment.setFilter(filter);
    }

    private void refreshChatInfo() {
        MtopService.imGetChatInfo(new MtopDataCallback<IMChatInfo>() {
            @Override
            public void onRequestComplete(String code, String message, IMChatInfo data) {
                if (isFinishing() || tvImReplyStatus == null || data == null || data.curStatusChatInfo == null) {
                    return;
                }
                replyStatus = data.curStatusChatInfo.code;
                tvImReplyStatus.setText(data.curStatusChatInfo.codeDesc);
            }
        });
    }

    private void switchReplyStatus(String status) {
        MtopService.imChatStatusSwitch(status, new MtopDataCallback<Object>() {
            @Override
            public void onRequestComplete(String code, String message, Object data) {
                refreshChatInfo();
            }
        });
    }

    /**
     * Shows the prompt to turn IM on while the shop's IM switch is off ("1" is on).
     */
    private void refreshIMSwitch() {
        MtopService.imGetShopSetting(new MtopDataCallback<IMGetShopSettingBean>() {
            @Override
            public void onRequestComplete(String code, String message, IMGetShopSettingBean data) {
                if (isFinishing() || llImTopPrompt == null || data == null || data.getImStatus() == null) {
                    return;
                }
                boolean on = "1".equals(data.getImStatus().getAfterImStatus());
                llImTopPrompt.setVisibility(on ? View.GONE : View.VISIBLE);
            }
        });
    }
}
