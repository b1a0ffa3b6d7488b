/*
 * Keeps one process-wide cache of business-scope lists keyed by a level-2 string, filled from a
 * network request and read back as fresh lists. getScopeListFormNet sends the request and stores
 * each non-null result through setScope before passing it on to the caller's callback. Errors skip
 * the cache and are only forwarded. getScopeByLevel2 never hands out the cached list itself: it
 * builds a new list of new items from the cached ones, and returns null when nothing is cached for
 * the key.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class EntBusinessScopeManager {
    private static final EntBusinessScopeManager instance = new EntBusinessScopeManager();

    /**
     * Keyed by level-2 string. Stays null until the first setScope call, which is why
     * getScopeByLevel2 checks it for null.
     */
    private Map<String, List<FoodBusinessScopeMo>> entBusinessData;

    private EntBusinessScopeManager() {
    }

    public static EntBusinessScopeManager getInstance() {
        return instance;
    }

    public List<FoodBusinessScopeMo> getScopeByLevel2(String level2) {
        if (entBusinessData != null && !TextUtils.isEmpty(level2)) {
            List<FoodBusinessScopeMo> foodBusinessScopeMos = entBusinessData.get(level2);
            if (foodBusinessScopeMos != null) {
                // Each item goes through the FoodBusinessScopeMo constructor that takes an
                // existing item, so callers get a new list and new item objects and can mutate
                // them without touching the cached entries.
                List<FoodBusinessScopeMo> scopeMos = new ArrayList<>();
                for (FoodBusinessScopeMo scopeMo : foodBusinessScopeMos) {
                    scopeMos.add(new FoodBusinessScopeMo(scopeMo));
                }
                return scopeMos;
            }
        }
        return null;
    }

    private void setScope(final String level2, final List<FoodBusinessScopeMo> scopeMoList) {
        if (entBusinessData == null) {
            entBusinessData = new HashMap<>();
        }
        // Empty lists and empty keys are not stored, so a later getScopeByLevel2 for that key
        // returns null rather than an empty list.
        if (!TextUtils.isEmpty(level2) && scopeMoList != null && scopeMoList.size() != 0) {
            entBusinessData.put(level2, scopeMoList);
        }
    }

    public void getScopeListFormNet(final String level2, final MtopDataListCallback<FoodBusinessScopeMo> callback){
        // For an empty key no request is made and the callback is never called, so a caller
        // waiting on it gets no answer.
        if (TextUtils.isEmpty(level2)) {
            return;
        }
        MtopService.getBusinessScope(level2, new MtopDataListCallback<FoodBusinessScopeMo>() {
            @Override
            public void onRequestComplete(String srvAbsTime, String totalCount, List<FoodBusinessScopeMo> dataList, int pageNo) {
                if (dataList != null) {
                    // The cache is written before the caller is notified, so the caller's
                    // onRequestComplete can already read the data through getScopeByLevel2.
                    setScope(level2, dataList);
                }
                if (callback != null) {
                    callback.onRequestComplete(srvAbsTime, totalCount, dataList, pageNo);
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMsg, Object data) {
                super.onCallError(errorCode, response, errorMsg, data);
                if (callback != null) {
                    callback.onCallError(errorCode, response, errorMsg, data);
                }
            }
        });
    }

}
