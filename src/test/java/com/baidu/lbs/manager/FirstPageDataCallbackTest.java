package com.baidu.lbs.manager;

import static org.junit.Assert.assertSame;

import com.baidu.lbs.net.type.FirstPageDatas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's feed: each successful reply with a new feed is kept. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageDataCallbackTest {
    private static FirstPageDatas reply(String md5) {
        FirstPageDatas data = new FirstPageDatas();
        data.feed_md5 = md5;
        data.feed = new FirstPageDatas.FeedInfo();
        return data;
    }

    @Test
    public void replyAfterOneWithoutChecksumIsKept() {
        FirstPageDataManager before = FirstPageDataManager.instance;
        FirstPageDataManager.instance = null;
        try {
            FirstPageDataManager manager = FirstPageDataManager.getInstance();
            FirstPageDataCallback callback = new FirstPageDataCallback(manager);
            callback.onRequestSuccess(0, "", reply(null));
            FirstPageDatas second = reply("md5-2");
            callback.onRequestSuccess(0, "", second);
            assertSame(second.feed, manager.getData());
        } finally {
            FirstPageDataManager.instance = before;
        }
    }
}
