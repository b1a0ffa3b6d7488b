package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.net.type.CommodityList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fetches the goods of one front category page by page and hands every listener the goods of all
 * pages fetched so far: page 1 starts the list again, later pages add to it, and more can be
 * loaded while fewer goods are held than the reply's total.
 */
public class CommodityFrontListSupply {

    public interface CommodityListListener {
        void onCommodityListDone(List<Commodity> data, int statusCode, String errMsg, boolean canLoadMore);
    }

    private final List<CommodityListListener> mListeners = new ArrayList<>();
    private final List<Commodity> mCommodities = new ArrayList<>();
    private int mPageNo;

    private final NetCallback<CommodityList> mCallback = new NetCallback<CommodityList>() {
        @Override
        public void onRequestSuccess(int errno, String errmsg, CommodityList result) {
            if (mPageNo <= 1) {
                mCommodities.clear();
            }
            int total = 0;
            if (result != null) {
                if (result.sku_list != null) {
                    mCommodities.addAll(result.sku_list);
                }
                total = result.total;
            }
            notifyDone(errno, errmsg, mCommodities.size() < total);
        }

        @Override
        public void onRequestFailure(int errno, String errmsg, CommodityList result) {
            super.onRequestFailure(errno, errmsg, result);
            notifyDone(errno, errmsg, false);
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
            notifyDone(-1, "", false);
        }
    };

    public void addListener(CommodityListListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(CommodityListListener listener) {
        mListeners.remove(listener);
    }

    public void getCommodityFrontList(String wid, String upcName, String upc, String id, String enable,
                                      int pageNo, String categoryFrontId) {
        mPageNo = pageNo;
        NetInterface.getCommodityFrontList(wid, upcName, upc, id, enable, pageNo, categoryFrontId, mCallback);
    }

    private void notifyDone(int statusCode, String errMsg, boolean canLoadMore) {
        List<Commodity> data = new ArrayList<>(mCommodities);
        for (CommodityListListener listener : new ArrayList<>(mListeners)) {
            listener.onCommodityListDone(data, statusCode, errMsg, canLoadMore);
        }
    }
}
