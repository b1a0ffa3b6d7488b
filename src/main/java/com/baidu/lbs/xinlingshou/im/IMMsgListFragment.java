package com.baidu.lbs.xinlingshou.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.lbs.xinlingshou.R;
import androidx.fragment.app.Fragment;
import com.baidu.lbs.xinlingshou.business.detail.component.UnreadBarView;
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.PagerIMTabAdapter;
import com.baidu.lbs.xinlingshou.im.dialog.ReplyRateDescDialog;
import com.baidu.lbs.xinlingshou.im.dialog.SwitchIMStatusDialog;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.model.IMChatInfo;
import com.baidu.lbs.xinlingshou.im.model.IMGetShopSettingBean;
import com.baidu.lbs.xinlingshou.model.IMTabEnum;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.google.android.material.tabs.TabLayout;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;

/**
 * Message list as a page: one tab per IMTabEnum (all, customer, platform, group), each an
 * IMMsgListInnerFragment, under a bar with the shop's reply status, its IM switch and the ways to
 * the IM and subscription settings.
 */
public class IMMsgListFragment extends Fragment {

    private View mContentView;
    RelativeLayout rlImTopPrompt;
    TextView tvImReplyStatus;
    TextView tv_msg_status;
    LinearLayout llImReplyGroup;
    LinearLayout llReplyRateRoot;
    ImageView ivImSetting;
    ImageView ivImCheckSetting;
    TextView tvImTitleMiddle;
    RelativeLayout rlImTitleWrapper;
    TextView tvImStatusPromptContent;
    TextView tvImOpenIm;
    TextView tv_reply_rate_value;
    TextView tv_reply_rate_desc;
    LinearLayout ll_reply_rate_container;
    UnreadBarView unreadBarView;
    TabLayout tabLayout;
    LinearLayout llChangeModel;
    TextView tvChangeModel;
    ScrollViewPager vpImMsg;
    ViewGroup mSupplierTitleBarContainer;
    ImageView mSupplierSetMsgReadIv;
    ImageView mSupplierSettingIv;
    ViewGroup mNormalShopTitleBarContainer;

    private Unbinder unbinder;
    private ReplyRateDescDialog replyRateDescDialog;
    /** The shop's current reply status code ("ONLINE" or "BUSY"), as the server last told it. */
    private String replyStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_im_msg_list, container, false);
        unbinder = ButterKnife.bind(this, mContentView);

        IMTabEnum[] tabs = IMTabEnum.values();
        vpImMsg.setAdapter(new PagerIMTabAdapter(getChildFragmentManager(), tabs));
        vpImMsg.setOffscreenPageLimit(tabs.length);
        tabLayout.setupWithViewPager(vpImMsg);
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(tabs[i].name);
            }
        }
        tvImOpenIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ERouter.getInstance().build("/mine/imsetting").navigation();
            }
        });
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_msg_status.setVisibility(EbaiIMManager.getInstance().isIMConnectSuccess() ? View.GONE : View.VISIBLE);
        refreshChatInfo();
        refreshIMSwitch();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_im_reply_group_v) {
            new SwitchIMStatusDialog(getActivity(), replyStatus, new SwitchIMStatusDialog.OnStatusListener() {
                @Override
                public void onClick(String status) {
                    switchReplyStatus(status);
                }
            }).show();
        } else if (id == R.id.iv_im_setting_v || id == R.id.supplier_setting_iv) {
            ERouter.getInstance().build("/mine/imsetting").navigation();
        } else if (id == R.id.iv_im_check_setting) {
            JumpByUrlManager.startPlatformImSettingPage();
        } else if (id == R.id.ll_reply_rate_container_v) {
            if (replyRateDescDialog == null) {
                replyRateDescDialog = new ReplyRateDescDialog(getActivity(), "https://docs.example/o/reply-explain#/");
            }
            replyRateDescDialog.show();
        }
    }

    private void refreshChatInfo() {
        MtopService.imGetChatInfo(new MtopDataCallback<IMChatInfo>() {
            @Override
            public void onRequestComplete(String code, String message, IMChatInfo data) {
                if (tvImReplyStatus == null || data == null || data.curStatusChatInfo == null) {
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
                if (rlImTopPrompt == null || data == null || data.getImStatus() == null) {
                    return;
                }
                boolean on = "1".equals(data.getImStatus().getAfterImStatus());
                rlImTopPrompt.setVisibility(on ? View.GONE : View.VISIBLE);
            }
        });
    }
}
