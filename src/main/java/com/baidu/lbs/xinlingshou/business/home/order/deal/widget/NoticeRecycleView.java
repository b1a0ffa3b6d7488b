/*
 * Shows a titled, vertically scrolling list of important notices with a "see all" link, and
 * reports what the user does with each notice. initView connects the adapter's cancel and see
 * callbacks. Cancel removes the row, marks the notice read and rechecks whether the title row
 * should show. See hands the message id and url to the host's listener and marks the notice read.
 * Marking read goes through readCheck, which sends a request only when LoopDialogManager allows
 * it, then through read, which posts a one-item list.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.ImportantNoticeAdapter;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo;
import com.baidu.lbs.xinlingshou.model.ReadMo;
import com.baidu.lbs.xinlingshou.net.http.NetCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NoticeRecycleView extends LinearLayout {
    private Context mContext;
    private View view;
    private ScrollRecyclerView recyclerView;
    private ImportantNoticeAdapter adapter;
    private RelativeLayout rlTitle;
    private TextView tvAll;
    /**
     * Host callback for see taps, set through setOnItemClickListener; while it is null, a see tap
     * does nothing at all, not even the read marking or the tracking event.
     */
    private onItemClickListener listener;

    public NoticeRecycleView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public NoticeRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        view = inflate(mContext, R.layout.notice_important_containers, this);
        recyclerView = (ScrollRecyclerView) view.findViewById(R.id.rv);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        adapter = new ImportantNoticeAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The divider drawable is applied through getRecyclerViewDivider, which builds a vertical
        // DividerItemDecoration so a line is drawn between stacked rows.
        RecyclerView.ItemDecoration divider = getRecyclerViewDivider(mContext, R.drawable.inset_recyclerview_divider);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        tvAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                // Every tracking event here sends the click time, and uses the same page name and
                // tracking id as the notice actions below.
                map.put("clickTime", TimeUtils.getCurTimeString());//点击事件
                UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "SeeAll",  "a2f0g.13072357", map);
                // After logging, routes to the full message list by its router path; this view
                // holds no reference to that screen.
                ERouter.getInstance().build("/mine/allmsglist").navigation();
            }
        });
        adapter.setOnNoticeClickListener(new ImportantNoticeAdapter.OnNoticeClickListener() {
            @Override
            public void onCancel(int pos, MessageCategoryMo.MessageInfo message) {
                if (message != null) {
                    // The row is removed before checkCount runs, so the count already reflects the
                    // removal: with one notice left, cancelling it drops the count to 0 and hides
                    // the title row.
                    adapter.removeData(pos);
                    readCheck(message);
                    checkCount();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mid", message.getMid());
                    map.put("clickTime", TimeUtils.getCurTimeString());//点击事件
                    UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "Ignore", "a2f0g.13072357", map);
                }
            }

            @Override
            public void onSee(MessageCategoryMo.MessageInfo message) {
                if (listener != null && message != null) {
                    listener.onItemClick(message.getMid(), message.getUrl());
                    readCheck(message);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mid", message.getMid());
                    map.put("clickTime", TimeUtils.getCurTimeString());//点击事件
                    UTUtil.sendControlEventInPage("Page_FragmentFirstTab", "See", "a2f0g.13072357", map);
                }
            }
        });
    }

    /**
     * Keeps the title row in step with the adapter. A count of 0 or less hides it with GONE, so it
     * takes no layout space; any positive count shows it.
     */
    private void checkCount() {
        if (adapter.getItemCount() <= 0) {
            rlTitle.setVisibility(GONE);
        } else {
            rlTitle.setVisibility(VISIBLE);
        }
    }

	/*********************************readCheck start**************************************/
    /**
     * 重要通知取消可读
     *
     * @param message
     */
    private void readCheck(MessageCategoryMo.MessageInfo message) {
        // Only when LoopDialogManager reports the new-notice mode is the notice reported as read;
        // otherwise cancel and see change only the local list.
        if (LoopDialogManager.isToNewNotice()) {
            ReadMo mo = new ReadMo();
            mo.setMessageId(message.getMid());
            mo.setType(message.getType());
            read(mo);
        }
    }

    private void read(ReadMo mo) {
        if (mo == null) {
            return;
        }
        // The read API takes a list, so the single notice is wrapped in a one-element list
        // together with the target id and type from LoopDialogManager.
        List<ReadMo> listmos = new ArrayList<>();
        listmos.add(mo);
        // No callback method acts on the result, so the list and title row never wait on or react
        // to this request.
        NetInterface.messageRead(LoopDialogManager.getTargetId(), LoopDialogManager.getTargetType(), listmos, new NetCallback() {
            @Override
            public void onCallFailure(Call call, IOException e) {

            }

            @Override
            public void onRequestSuccess(int i, String s, Object o) {

            }

            @Override
            public void onRequestFailure(int code, String failureMsg, Object errorResult) {

            }
        });
    }
	/*********************************readCheck end**************************************/

    public void setData(List<MessageCategoryMo.MessageInfo> messages) {
        // An empty list does not reach the adapter, so its current items stay, but checkCount
        // still runs and sets the title row from whatever count remains.
        if (!CollectionUtil.isEmpty(messages)) {
            adapter.setData(messages);
        }
        checkCount();
    }

    public void clearData() {
        adapter.clearData();
    }

    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context mContext, @DrawableRes int drawableId) {
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        ((DividerItemDecoration) itemDecoration).setDrawable(getResources().getDrawable(drawableId));
        return itemDecoration;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(String messageId, String url);
    }
}
