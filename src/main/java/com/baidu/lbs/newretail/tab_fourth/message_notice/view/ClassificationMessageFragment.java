package com.baidu.lbs.newretail.tab_fourth.message_notice.view;
import com.baidu.lbs.newretail.common_function.shop_center.message_center.ItemMessageInfo;

import com.baidu.lbs.xinlingshou.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.lbs.manager.FirstPageDataManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.FirstPageDatas;
import com.baidu.lbs.newretail.common_view.shop_center.item_view.ListViewMessage;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Shows one message list. Its category comes from the MSG_TYPE argument.
 */
public class ClassificationMessageFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String MSG_TYPE = "msg_type";
    onPullToRefreshListener listener;
    ListViewMessage mListView;
    private View view;
    private OnRefreshListener2<ListView> mOnRefreshListener = new OnRefreshListener2<ListView>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, 3122, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, 3122, new Class[]{PullToRefreshBase.class}, Void.TYPE);
            } else if (listener != null) {
                listener.onPullToRefresh();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, 3123, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, 3123, new Class[]{PullToRefreshBase.class}, Void.TYPE);
            } else {
                // Pull-up goes straight to the list view and does not use the listener.
                mListView.getData();
            }
        }
    };

    public interface onPullToRefreshListener {
        void onPullToRefresh();
    }

    public ClassificationMessageFragment() {
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 3124, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 3124, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            Object object = adapterView.getItemAtPosition(position);
            // Taps on any other kind of row object are ignored.
            if (object instanceof ItemMessageInfo.MessageInfo) {
                ItemMessageInfo.MessageInfo messageInfo = (ItemMessageInfo.MessageInfo) object;
                // The URL is the base plus "mid=" and the message id. For mid 42 the tail is
                // "mid=42&from=android".
                startWebview(getString(R.string.message_center),
                        NetInterface.getWEB_URL_CRM_MESSAGE() + "mid=" +
                                messageInfo.getMid() + "&from=android");
                // Done after the page is started, so the first-page unread list drops this message
                // locally.
                removeFirstPageItem(messageInfo);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 3125, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 3125, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated without a parent, so layout attributes that depend on the container are not
        // applied to the root.
        view = inflater.inflate(R.layout.fragment_classification_message,
                null);
        init();
        return view;
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3126, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3126, new Class[0], Void.TYPE);
            return;
        }
        mListView = (ListViewMessage) view.findViewById(R.id.listview);
        mListView.getListView().getRefreshableView().setOnItemClickListener(mItemClickListener);
        Bundle bundle = getArguments();
        // Without arguments, no message type is set and no initial refresh is made.
        if (bundle != null) {
            String msgType = bundle.getString(MSG_TYPE);
            mListView.setCurrentMsgType(msgType);
            mListView.refreshData();
        }

        mListView.getListView().setOnRefreshListener(mOnRefreshListener);
    }

    final void startWebview(String title, String webUrl) {
        if (PatchProxy.isSupport(new Object[]{title, webUrl}, this, changeQuickRedirect, false, 3127, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, webUrl}, this, changeQuickRedirect, false, 3127, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(getActivity(), BaseBridgeWebActivity.class);
        // Both extras keys are read by the web page activity.
        intent.putExtra("key_title", getString(R.string.message_center));
        intent.putExtra("key_url", webUrl);
        startActivity(intent);
    }

    final void removeFirstPageItem(ItemMessageInfo.MessageInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 3128, new Class[]{ItemMessageInfo.MessageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 3128, new Class[]{ItemMessageInfo.MessageInfo.class}, Void.TYPE);
        } else if (info != null && FirstPageDataManager.getInstance().getData() != null) {
            // This list belongs to FirstPageDataManager's data and is changed in place, so every
            // holder of that data sees the removal.
            List<FirstPageDatas.FeedInfo.UnreadMessage> unreadMessages = FirstPageDataManager.getInstance().getData().unread_message_list;
            if (unreadMessages == null || unreadMessages.size() <= 0) {
                return;
            }
            for (int i = 0; i < unreadMessages.size(); i++) {
                FirstPageDatas.FeedInfo.UnreadMessage message = unreadMessages.get(i);
                // Entries that are null or have a null mid are skipped and never matched.
                if (message != null && message.mid != null) {
                    if (message.mid.equals(info.getMid())) {
                        // Only the first entry with a matching mid is removed. Any later
                        // duplicates stay in the list.
                        unreadMessages.remove(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off the pull-down action.
     */
    public void setOnPullToRefreshListener(onPullToRefreshListener listener) {
        this.listener = listener;
    }
}
