package com.baidu.lbs.xinlingshou.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import androidx.fragment.app.Fragment;
import com.baidu.lbs.xinlingshou.im.adapter.IMMsgListAdapter;
import com.baidu.lbs.xinlingshou.im.chat.launcher.ConversationAdapter;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMDataUtils;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.im.model.IMCategoryModel;
import com.baidu.lbs.xinlingshou.im.model.IMMsgItemMo;
import com.baidu.lbs.xinlingshou.im.model.IMTabList;
import com.baidu.lbs.xinlingshou.model.IMTabEnum;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.uikit.EIMCallback;

/**
 * One page of the message centre: the shop's conversations of one IMTabEnum tag (all, customer,
 * platform or group), narrowed by a filter (all, unread, read but not replied). Loading the
 * conversations also refreshes the shared lists in EbaiIMDataUtils and the unread total.
 */
public class IMMsgListInnerFragment extends Fragment implements IMMsgListAdapter.onClickListener {

    public static final String KEY_TAG = "tag";
    public static final String KEY_TAB_TYPE = "tabType";

    public static final int FILTER_ALL = 0;
    public static final int FILTER_NOT_READ = 1;
    public static final int FILTER_READ_NOT_REPLY = 2;

    /** Conversations asked from the chat SDK in one request. */
    private static final int PAGE_SIZE = 200;

    private View mContentView;
    private RecyclerView rvMsgList;
    private TextView tvEmpty;
    private IMMsgListAdapter adapter;
    private String tag = IMTabEnum.NEW_FRAGMENT_TAG_ALL.tag;
    private int filter = FILTER_ALL;

    public static IMMsgListInnerFragment newInstance(String tag) {
        IMMsgListInnerFragment fragment = new IMMsgListInnerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    public static IMMsgListInnerFragment newInstance(IMTabList tab, int tabType) {
        IMMsgListInnerFragment fragment = newInstance(tab == null ? null : tab.tag);
        fragment.getArguments().putInt(KEY_TAB_TYPE, tabType);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getString(KEY_TAG) != null) {
            tag = getArguments().getString(KEY_TAG);
        }
        mContentView = inflater.inflate(R.layout.fragment_im_msg_list_inner, container, false);
        rvMsgList = mContentView.findViewById(R.id.rv_im_msg_list);
        tvEmpty = mContentView.findViewById(R.id.tv_im_msg_empty);
        adapter = new IMMsgListAdapter(getContext());
        adapter.setOnClickListener(this);
        rvMsgList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMsgList.setAdapter(adapter);
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Shows only the conversations that pass the filter (one of the FILTER_ constants).
     */
    public void setFilter(int filter) {
        this.filter = filter;
        if (mContentView != null) {
            showList();
        }
    }

    public void refresh() {
        if (IMTabEnum.NEW_FRAGMENT_TAG_PLATFORM.tag.equals(tag)) {
            showList();
            return;
        }
        EbaiIMUtils.getAllIMConversationListOffPage(0, PAGE_SIZE, new EIMCallback<List<EIMConversation>>() {
            @Override
            public void onResult(final List<EIMConversation> result) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onConversationsLoaded(result);
                    }
                });
            }
        });
    }

    private void onConversationsLoaded(List<EIMConversation> conversations) {
        List<IMMsgItemMo> all = new ArrayList<>();
        List<IMMsgItemMo> customer = new ArrayList<>();
        List<IMMsgItemMo> business = new ArrayList<>();
        if (conversations != null) {
            for (EIMConversation conversation : conversations) {
                if (conversation == null) {
                    continue;
                }
                IMMsgItemMo item = new IMMsgItemMo();
                item.mIMConversation = conversation;
                all.add(item);
                if (item.isBusinessConversation()) {
                    business.add(item);
                } else {
                    customer.add(item);
                }
            }
        }
        replace(EbaiIMDataUtils.allMsgList, all);
        replace(EbaiIMDataUtils.customerMsgList, customer);
        replace(EbaiIMDataUtils.businessMsgList, business);
        EbaiIMManager.getInstance().checkUnprocessedCount();
        if (mContentView != null) {
            showList();
        }
    }

    private static void replace(List<IMMsgItemMo> target, List<IMMsgItemMo> items) {
        target.clear();
        target.addAll(items);
    }

    private List<IMMsgItemMo> listOfTag() {
        if (IMTabEnum.NEW_FRAGMENT_TAG_CUSTOMER.tag.equals(tag)) {
            return EbaiIMDataUtils.customerMsgList;
        } else if (IMTabEnum.NEW_FRAGMENT_TAG_PLATFORM.tag.equals(tag)) {
            return EbaiIMDataUtils.platFromMsgList;
        } else if (IMTabEnum.NEW_FRAGMENT_TAG_BUSINESS.tag.equals(tag)) {
            return EbaiIMDataUtils.businessMsgList;
        }
        return EbaiIMDataUtils.allMsgList;
    }

    private void showList() {
        List<IMMsgItemMo> shown = new ArrayList<>();
        for (IMMsgItemMo item : listOfTag()) {
            if (passes(item)) {
                shown.add(item);
            }
        }
        // The adapter keeps the list it is given, so it gets a copy of the shared one.
        adapter.setData(shown);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean passes(IMMsgItemMo item) {
        if (filter == FILTER_NOT_READ) {
            return item.getUnReadCount() > 0;
        }
        if (filter == FILTER_READ_NOT_REPLY) {
            if (item.mIMConversation == null || item.getUnReadCount() > 0) {
                return false;
            }
            // Read, and the last word is still the other side's.
            EIMMessage last = item.mIMConversation.getLastMessage();
            return last != null && !TextUtils.equals(EbaiIMManager.getEimRoleUserId(), last.getSenderId());
        }
        return true;
    }

    @Override
    public void onClick(IMMsgItemMo item) {
        EIMConversation conversation = item.mIMConversation;
        OpenParams.newBuilder()
                .withConversationId(conversation.getId())
                .withTitle(conversation.getName())
                .withConversation(new ConversationAdapter(conversation))
                .build()
                .launch();
    }

    @Override
    public void onClickCategory(IMCategoryModel item) {
        // A category row has no conversation to open; its messages live on the platform's pages.
    }

    @Override
    public void onClickSupplierRefresh() {
        refresh();
    }
}
