/*
 * Drives the important-notice section of a home view. It finds the container, the "all" link and
 * the RecyclerView under rootView, and wires them to an ImportantNoticeAdapter. It also registers
 * itself with ShopStatusObservableManager to learn the shop's business state.
 * refreshImportantNoticeView fetches messages, copies them into noticeList and hands that list to
 * the adapter. It then sets the container's visibility from the row count and the business state.
 * Viewing a notice routes to it; ignoring one removes its row. Either action marks the notice read
 * in new-notice mode and logs a UT event.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo.MessageInfo;
import com.baidu.lbs.xinlingshou.model.ReadMo;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;
import com.baidu.lbs.xinlingshou.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ImportantNoticeListController implements ShopStatusObservableManager.IsNoticeListener {

    private View rootView;

    private RecyclerView rv_notice;
    private ImportantNoticeAdapter importantNoticeAdapter;

    private View container_important_notice;
    private TextView tv_all;
    /**
     * After setData passes it on, the adapter holds this same object, so clearing either one
     * empties both.
     */
    private List<MessageInfo> noticeList = new ArrayList<>();
    /**
     * Stays null until onNotice runs, and it is read only when a refresh response arrives.
     */
    private String cBusinessState;

    public ImportantNoticeListController(View rootView) {
        this.rootView = rootView;

        container_important_notice = rootView.findViewById(R.id.container_important_notice);
        tv_all = (TextView) rootView.findViewById(R.id.tv_all);

        rv_notice = (RecyclerView) rootView.findViewById(R.id.rv_notice);
        importantNoticeAdapter = new ImportantNoticeAdapter(rootView.getContext());
        rv_notice.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        rv_notice.setAdapter(importantNoticeAdapter);
        rv_notice.setItemAnimator(new DefaultItemAnimator());
        // Must run after importantNoticeAdapter exists, because it installs the adapter's click
        // listener.
        initListener(rootView);
    }

    private void initListener(View rootView) {
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> mapUtParams = new HashMap<>();
                mapUtParams.put("clickTime",TimeUtils.getCurTimeString());
                UTUtil.sendControlEventInPage("Page_FragmentFirstTab",
                        "SeeAll", "a2f0g.13072357",mapUtParams);
                ERouter.getInstance().build("/mine/allmsglist").navigation();
            }
        });
        importantNoticeAdapter.setOnNoticeClickListener(new ImportantNoticeAdapter.OnNoticeClickListener() {
            @Override
            public void onSee(MessageInfo messageInfo) {
                if (messageInfo != null) {
                    // Opens the notice, marks it read and then logs. The row stays in the list.
                    onItemClick(messageInfo.getMid(), messageInfo.getUrl());
                    readCheck(messageInfo);

                    Map<String, String> mapUtParams = new HashMap<>();
                    mapUtParams.put("mid",messageInfo.getMid());
                    mapUtParams.put("clickTime",TimeUtils.getCurTimeString());
                    UTUtil.sendControlEventInPage("Page_FragmentFirstTab",
                            "See", "a2f0g.13072357",mapUtParams);
                }
            }

            @Override
            public void onCancel(int position, MessageInfo messageInfo) {
                if (messageInfo != null) {
                    // Removes the row at its bound position, then checkCount hides the whole
                    // section once no rows remain.
                    importantNoticeAdapter.removeData(position);

                    readCheck(messageInfo);
                    checkCount();

                    Map<String, String> mapUtParams = new HashMap<>();
                    mapUtParams.put("mid",messageInfo.getMid());
                    mapUtParams.put("clickTime",TimeUtils.getCurTimeString());
                    UTUtil.sendControlEventInPage("Page_FragmentFirstTab",
                            "Ignore", "a2f0g.13072357",mapUtParams);
                }
            }
        });
        // Registers this controller so that later onNotice calls update cBusinessState.
        ShopStatusObservableManager.getInstance().setNoticeListener(this);
    }

    /**
     * Outside new-notice mode the given url is ignored. It is replaced by the CRM message page,
     * built with mid and from=android.
     */
    private void onItemClick(String messageId, String url) {
        if (!LoopDialogManager.isToNewNotice()) {
            url = NetInterface.getWEB_URL_CRM_MESSAGE() + "mid=" + messageId + "&from=android";
        }
        ERouter.route(AppUtils.getApplicationContext(), url);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE,
                    url, ImportantNoticeListController.class.getSimpleName());
        UTUtil.sendControlEventInPage("Page_OrderNewFragment",
                "ImportantNotice", "a2f0g.13056939");
    }

    /**
     * On success the list is replaced, not appended. Failures and empty data hide the section and
     * clear the list.
     */
    public void refreshImportantNoticeView() {
        NetInterface.getNewImportantMessages(LoopDialogManager.getTargetId(),
                LoopDialogManager.getTargetType(),
                new NetCallback<MessageCategoryMo>() {
            @Override
            public void onRequestSuccess(int errno, String msg, MessageCategoryMo data) {
                if (data != null && data.list != null) {
                    // Clearing first makes noticeList hold only this response's messages.
                    ImportantNoticeListController.this.clearData();
                    noticeList.addAll(data.list);
                    setData(noticeList);
                    // With no business state yet, the method returns early. Visibility then stays
                    // as checkCount set it inside setData.
                    if (cBusinessState == null) return;
                    // Example: state "1" or "2" hides the section even with messages. State "3"
                    // with zero messages hides it. State "3" with messages shows it.
                    if (cBusinessState.equals("1") || cBusinessState.equals("2")
                            || data.list.size() < 1) {
                        container_important_notice.setVisibility(View.GONE);

                    } else {
                        container_important_notice.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Also covers a response with a null list. Only the adapter's list is cleared
                    // here.
                    container_important_notice.setVisibility(View.GONE);
                    importantNoticeAdapter.clearData();
                }
            }

            @Override
            public void onRequestFailure(int errno, String msg, MessageCategoryMo data) {
                container_important_notice.setVisibility(View.GONE);
                ImportantNoticeListController.this.clearData();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                container_important_notice.setVisibility(View.GONE);
                ImportantNoticeListController.this.clearData();
            }
        });
    }

    /**
     * Uses the capped count, so any number of messages above zero shows the section.
     */
    private void checkCount() {
        if (importantNoticeAdapter.getItemCount() <= 0) {
            container_important_notice.setVisibility(View.GONE);
        } else {
            container_important_notice.setVisibility(View.VISIBLE);
        }
    }

    //新版通知下，将消息标记为已读
    private void readCheck(MessageInfo messageInfo) {
        // Outside new-notice mode nothing is sent.
        if (LoopDialogManager.isToNewNotice()) {
            ReadMo mo = new ReadMo();
            mo.setMessageId(messageInfo.getMid());//取到messageId
            mo.setType(messageInfo.getType());
            read(mo);
        }
    }

    /**
     * Sends a one-element list. The callback results are not acted on.
     */
    private void read(ReadMo mo) {
        if (mo != null) {
            List<ReadMo> list = new ArrayList<>();
            list.add(mo);

            NetInterface.messageRead(LoopDialogManager.getTargetId(),
                    LoopDialogManager.getTargetType(),
                    list, new NetCallback(){
                        @Override
                        public void onCallFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onRequestFailure(int errno, String msg, Object data) {

                        }

                        @Override
                        public void onRequestSuccess(int errno, String msg, Object data) {

                        }
                    });
        }
    }

    /**
     * A null or empty list leaves the adapter's current list in place. checkCount still runs, so
     * visibility follows the current count.
     */
    public void setData(List<MessageInfo> list) {
        if (!CollectionUtil.isEmpty(list)) {
            importantNoticeAdapter.setData(list);
        }
        checkCount();
    }

    /**
     * When the adapter already holds noticeList, the second clear finds it empty but still redraws
     * the rows.
     */
    public void clearData() {
        noticeList.clear();
        importantNoticeAdapter.clearData();
    }


    /**
     * The drawable is loaded through rootView's context and the decoration through the given one.
     * The constructor does not install this divider.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, @DrawableRes int id) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(rootView.getContext().getResources().getDrawable(id));
        return itemDecoration;
    }

    @Override
    public void onNotice(ShopStatusMo mo) {
        cBusinessState = mo.getCBusinessState();
    }
}
