package com.baidu.lbs.manager;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CommodityCat;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The three-level commodity category tree, fetched one level at a time (the children of one
 * category, depth 1) and kept once fetched. Each fill call answers from what is kept or fetches it,
 * then tells the listener that the level changed; a failed fetch keeps nothing and tells nothing.
 */
public class CommodityCatManager {
    /** The parent id under which the first-level categories stand. */
    private static final String ROOT_PARENT_ID = "0";

    private static CommodityCatManager sInstance;

    private CommodityCatListener mListener;
    private final Map<String, List<CommodityCat>> mChildren = new HashMap<>();

    /** Told when a level's categories are at hand. */
    public interface CommodityCatListener {
        void onCommodityCatFirstUpdate();

        void onCommodityCatSecondUpdate();

        void onCommodityCatThirdUpdate();
    }

    private CommodityCatManager() {
    }

    public static synchronized CommodityCatManager getInstance() {
        if (sInstance == null) {
            sInstance = new CommodityCatManager();
        }
        return sInstance;
    }

    /** One listener at a time; null stops the updates. */
    public void setListener(CommodityCatListener listener) {
        mListener = listener;
    }

    public List<CommodityCat> getFirstCat() {
        return mChildren.get(ROOT_PARENT_ID);
    }

    public List<CommodityCat> getSecondCat(String firstCatId) {
        return mChildren.get(firstCatId);
    }

    public List<CommodityCat> getThirdCat(String secondCatId) {
        return mChildren.get(secondCatId);
    }

    public void fillFirstCat() {
        fill(ROOT_PARENT_ID, 1);
    }

    public void fillSecondCat(String firstCatId) {
        fill(firstCatId, 2);
    }

    public void fillThirdCat(String secondCatId) {
        fill(secondCatId, 3);
    }

    private void fill(final String parentId, final int level) {
        if (parentId == null) {
            return;
        }
        if (mChildren.containsKey(parentId)) {
            notifyUpdate(level);
            return;
        }
        NetInterface.getCommodityCatList(parentId, "1", new JsonDataCallback<List<CommodityCat>>() {
            @Override
            public void onRequestComplete(int errno, String errmsg, List<CommodityCat> data) {
                if (errno == 0 && data != null) {
                    mChildren.put(parentId, data);
                    notifyUpdate(level);
                }
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
            }

            @Override
            public void onCallCancel(Call call) {
            }
        });
    }

    private void notifyUpdate(int level) {
        CommodityCatListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (level == 1) {
            listener.onCommodityCatFirstUpdate();
        } else if (level == 2) {
            listener.onCommodityCatSecondUpdate();
        } else {
            listener.onCommodityCatThirdUpdate();
        }
    }
}
