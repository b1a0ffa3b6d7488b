/*
 * Shows the messages of one message type in a pull-to-refresh list, with a title-bar button that
 * marks them all read. createContentView injects the title, type and unread count from the routed
 * intent, inflates the layout, wires the list's click and refresh listeners, then builds the
 * presenter for that type. onResume asks the presenter to load data each time the page shows.
 * refreshView and setRightIconState, the View callbacks, enable or grey out the button by unread
 * count and refresh the list. Tapping an item either routes to its URL or opens a web page built
 * from its mid, then logs a click event.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.widget.MsgListByTypeView;
import com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.present.MessageNoticeConstract;
import com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.present.MsgListByTypePresent;
import com.baidu.lbs.xinlingshou.model.MessageItemMo;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.List;

/**
 * 展示对应消息类型的消息列表，包括下拉刷新，上拉加载等
 * 此页面可接的本地跳转路由：
 * 1. /mine/msglist
 */
@Route(path = "/mine/msglist")
public class MsgListByTypeActivity extends BaseTitleActivity implements MessageNoticeConstract.View {

    // 消息列表页展示的title
    public static final String MSG_LIST_TITLE = "msg_list_title";
    // 消息类型
    public static final String MSG_TYPE = "msg_type";
    // 传递未读消息数
    public static final String MSG_UNREAD_COUNT = "msg_unread_count";
    /**
     * Created in initData, so it is null until createContentView has run; onResume and
     * onRightClick rely on it.
     */
    private MsgListByTypePresent present;
    @Autowired(name = MSG_LIST_TITLE, required = true)
    public String msgListTitle = "";
    @Autowired(name = MSG_TYPE, required = true)
    public String msgTypeList = "";
    /**
     * Also overwritten by setRightIconState, so after the first callback it holds the latest known
     * count, not the routed one.
     */
    @Autowired(name = MSG_UNREAD_COUNT, required = true)
    public int unReadCount = 0;


    private View view;

    private MsgListByTypeView mListView;

    /**
     * Receives pull-down events; when unset, pulling down does nothing.
     */
    private OnPullToRefreshListener listener;

    @Override
    protected View createContentView() {
        // Must run before intView and initData, which both read msgTypeList.
        ERouter.getInstance().inject(this);
        view = View.inflate(this, R.layout.activity_msg_list_by_type, null);
        // Asks the default UT tracker to skip this page; onResume reports page properties itself
        // and onPause reports its disappearance.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        intView();
        initData();
        return view;
    }

    private void initData() {
        present = new MsgListByTypePresent(this, this, msgTypeList);
    }

    private void intView() {
        mListView = (MsgListByTypeView) view.findViewById(R.id.listview);
        mListView.getListView().setOnItemClickListener(mItemClickListener);
        mListView.setCurrentMsgType(msgTypeList);
        mListView.getListView().setOnRefreshListener(mOnRefreshListener);
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener){
        this.listener = listener;
    }

    // 上下拉刷新监听
    private PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase
            .OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-down is delegated entirely to the outside listener set through
            // setOnPullToRefreshListener.
            if (listener!=null){
                listener.onPullToRefresh();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up asks the list view itself to fetch more items.
            mListView.getData();
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object tag = parent.getItemAtPosition(position);
            // Rows that are not MessageInfo items are ignored.
            if (tag instanceof MessageItemMo.MessageInfo) {
                MessageItemMo.MessageInfo info2 = (MessageItemMo.MessageInfo) tag;
                // The global LoopDialogManager flag picks between routing to the item's own URL
                // and the web detail page.
                if (LoopDialogManager.isToNewNotice()) {
                    String routeUrl = info2.getUrl();
                    ERouter.route(AppUtils.getApplicationContext(), routeUrl);
                    EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE, routeUrl,
                            MsgListByTypeActivity.class.getSimpleName());
                } else {
                    // For mid 42 the result is the base URL followed by "mid=42&from=android"; no
                    // separator is added, so the base must supply one.
                    StringBuilder url = new StringBuilder();
                    url.append(NetInterface.getWEB_URL_CRM_MESSAGE());
                    url.append("mid=" + info2.getMid());
                    url.append("&from=android");
                    startWebview(getString(R.string.message_detail_title), url.toString());
                }
                // The click event is logged in both branches.
                HashMap<String, String> mapEventInfo = new HashMap<>();
                mapEventInfo.put("mid", ((MessageItemMo.MessageInfo)tag).getMid());
                mapEventInfo.put("clickTime", TimeUtils.getCurTimeString());
                UTUtil.sendControlEventInPage("Page_MessageCenter", "MessageContent", "a2f0g.13067499",
                        mapEventInfo);
            }
        }
    };

    /**
     * Opens NewWebContainerActivity, passing the title as "key_title" and the URL as "key_url".
     */
    private void startWebview(String title, String url) {
        Intent intent = new Intent(this, NewWebContainerActivity.class);
        intent.putExtra("key_title", getString(R.string.message_detail_title));
        intent.putExtra("key_url", url);
        startActivity(intent);
    }

    @Override
    protected String getMidText() {
        // Falls back to the default message-list title when no title was routed in, whether empty
        // or null.
        return TextUtils.isEmpty(msgListTitle) ? getResources().getString(R.string.message_list_title) : msgListTitle;
    }

    @Override
    protected void completeTitleView() {
        super.completeTitleView();
        // The right text acts as the one-key-read button; it starts grey until setRightIconState
        // sets its state.
        mTitle.setRightText(R.string.one_key_readed);
        mTitle.setRightTextColor(getResources().getColor(R.color.gray_99A0AD));
        mTitle.getmDividerView().setVisibility(View.GONE);
    }

    /**
     * No-op: this page has no tab titles or pager to refresh.
     */
    @Override
    public void refreshTitle(List<String> titles) {
    }

    @Override
    public void refreshViewPager(List<BaseFragment> fragments) {
    }

    @Override
    public void refreshView() {
        // The button state comes from the latest known unread count.
        setRightIconState(unReadCount);
        // The button state is updated even while finishing; only the list refresh is skipped.
        if (isFinishing()) {
            return;
        }
        mListView.refreshData();
    }

    @Override
    public void setRightIconState(int unRead) {
        // Stored so that a later refreshView reapplies the same state. A count of 3 enables the
        // button in blue; 0 or less disables it in grey.
        unReadCount = unRead;
        if (unRead > 0) {
            mTitle.getmRightView().setEnabled(true);
            mTitle.getmRightView().getmTextView().setEnabled(true);
            mTitle.getmRightView().getmTextView().setTextColor(getResources().getColor(R.color.blue_0088FF));
        } else {
            mTitle.getmRightView().setEnabled(false);
            mTitle.getmRightView().getmTextView().setEnabled(false);
            mTitle.getmRightView().getmTextView().setTextColor(getResources().getColor(R.color.gray_99A0AD));
        }
    }

    @Override
    protected void onRightClick() {
        // Mark-all-read is handed to the presenter; the click is then logged.
        present.oneKeyRead();

        // ut
        HashMap<String, String> mapEventInfo = new HashMap<>();
        mapEventInfo.put("clickTime", TimeUtils.getCurTimeString());
        UTUtil.sendControlEventInPage("Page_MessageCenter", "OneKeyRead", "a2f0g.13067499",
                mapEventInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every return to the foreground, including after coming back from a
        // detail page.
        present.loadData();
        UTUtil.sendActivityComPageProperties(this, "Page_MessageCenter", "a2f0g.13067499");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }

    /**
     * Callback for pull-down refresh, registered through setOnPullToRefreshListener.
     */
    public interface OnPullToRefreshListener{
        void onPullToRefresh();
    }

}
