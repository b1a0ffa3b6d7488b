package com.baidu.lbs.newretail.tab_fourth.message_notice.present;

import android.content.Context;
import android.os.Bundle;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.common_function.shop_center.message_center.ItemMessageInfo;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one page a message category, the category's msg_type being its index ("0" lists every
 * message), and asks the server how many messages are still unread.
 */
public class MessageNoticePresent implements MessageNoticeConstract.Presenter {
    private static final String[] TITLES = {"全部", "公告", "营销", "订单", "商品", "财务", "物流", "其他"};

    private final Context mContext;
    private final MessageNoticeConstract.View mView;

    public MessageNoticePresent(Context context, MessageNoticeConstract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void loadData() {
        List<String> titles = new ArrayList<>();
        List<ClassificationMessageFragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            titles.add(TITLES[i]);
            ClassificationMessageFragment fragment = new ClassificationMessageFragment();
            Bundle args = new Bundle();
            args.putString("msg_type", String.valueOf(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        mView.refreshTitle(titles);
        mView.refreshViewPager(fragments);
        mView.refreshView();
        // One unread message is enough to learn the unread count of every category.
        NetInterface.getImportantMessages(0, 0, 1, 1, "0", new NetCallback<ItemMessageInfo>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, ItemMessageInfo data) {
                mView.setRightIconState(data == null ? 0 : data.unread_count);
            }
        });
    }

    @Override
    public void oneKeyRead() {
        NetInterface.setMsgOneKeyReaded(new NetCallback<Object>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, Object data) {
                loadData();
            }
        });
    }
}
