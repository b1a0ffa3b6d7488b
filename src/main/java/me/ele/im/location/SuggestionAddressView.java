/*
 * Shows POIs near a given point in a list and lets the user pick one. requestAddress starts an
 * asynchronous AMap POI search bounded around the point, with this view as the result listener.
 * onPoiSearched either reports an error or an empty result, or places a pending firstItem (a Tip)
 * into the first slot, hands the list to the adapter, selects and scrolls to row 0 and notifies
 * the RequestAddressListener. Row taps go through the adapter to the LocationSelectListener set
 * with setSuggestionSelectListener.
 */
package me.ele.im.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.HashMap;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.im.base.log.LogMsg;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.base.utils.UI;

public class SuggestionAddressView extends FrameLayout implements PoiSearch.OnPoiSearchListener {
    private static transient IpChange $ipChange;

    private View contentView;
    protected EMRecyclerView recyclerView;
    private SuggestionAddressAdapter adapter;
    private PoiSearch poiSearch;
    private RequestAddressListener requestAddressListener;
    /**
     * The point of the latest search, kept only so error logs and counters can say what was
     * searched.
     */
    private LatLonPoint lastPoint;
    /**
     * 第一个位置优先显示，用于POI地址
     */
    private Tip firstItem;

    public SuggestionAddressView(Context context) {
        this(context, null);
    }

    public SuggestionAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestionAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        removeView(contentView);
        if (contentView != null) {
            addView(contentView, 0);
        }
        setContentView(R.layout.im_suggestion_address_result);
        recyclerView = (EMRecyclerView) findViewById(R.id.suggestion_address_list);
        // Every row uses the item layout with an icon, whose ids the adapter's view holder looks
        // up.
        adapter = new SuggestionAddressAdapter(context, R.layout.im_address_suggestion_item_with_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public void setContentView(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1114221563")) {
            ipChange.ipc$dispatch("1114221563", new Object[]{this, resId});
            return;
        }
        // A resId of zero or below clears the content view instead of inflating one.
        setContentView(resId > 0 ? LayoutInflater.from(getContext()).inflate(resId, this, false) : null);
    }

    public void setContentView(View contentView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1180214218")) {
            ipChange.ipc$dispatch("1180214218", new Object[]{this, contentView});
            return;
        }
        // The old content view is removed before the new one is inserted at index 0, so at most
        // one content view is present and it sits beneath any later children.
        removeView(this.contentView);
        if (contentView != null) {
            addView(contentView, 0);
        }
        this.contentView = contentView;
    }

    public void requestAddress(LatLonPoint latLonPoint) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2077148732")) {
            ipChange.ipc$dispatch("-2077148732", new Object[]{this, latLonPoint});
        } else {
            doSearchQuery(latLonPoint);
        }
    }

    public void setRequestAddressListener(RequestAddressListener requestAddressListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "63098903")) {
            ipChange.ipc$dispatch("63098903", new Object[]{this, requestAddressListener});
            return;
        }
        this.requestAddressListener = requestAddressListener;
    }

    /**
     * 设置选中地址的回调
     *
     * @param listener
     */
    public void setSuggestionSelectListener(LocationSelectListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1230705579")) {
            ipChange.ipc$dispatch("-1230705579", new Object[]{this, listener});
            return;
        }
        // The adapter is created in the constructor, so this check only matters if it is later
        // cleared.
        if (this.adapter != null) {
            this.adapter.setSugeestionSelectListener(listener);
        }
    }

    public void setFirstItem(Tip item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "873459887")) {
            ipChange.ipc$dispatch("873459887", new Object[]{this, item});
            return;
        }
        // Used once: the next successful search with results puts this Tip in slot 0 and then
        // clears it.
        this.firstItem = item;
    }

    /**
     * Replaces the first search result with a PoiItem built from firstItem, keeping the list
     * length. For example, results [A, B, C] with pending tip T become [T, B, C]. City code, city
     * name, district name and ad code are copied from A, so the adapter's address line still has a
     * city and district part.
     */
    private List<PoiItem> mergeFirstItem(List<PoiItem> pois) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "429305142")) {
            return (List) ipChange.ipc$dispatch("429305142", new Object[]{this, pois});
        }
        // With a null or empty list nothing is merged and firstItem stays pending for a later
        // search.
        if (this.firstItem != null && pois != null && pois.size() != 0) {
            try {
                PoiItem tipPoi = new PoiItem(this.firstItem.getPoiID(), this.firstItem.getPoint(), this.firstItem.getName(), this.firstItem.getAddress());
                PoiItem normalPoi = pois.get(0);
                tipPoi.setCityCode(normalPoi.getCityCode());
                tipPoi.setCityName(normalPoi.getCityName());
                tipPoi.setAdName(normalPoi.getAdName());
                tipPoi.setAdCode(normalPoi.getAdCode());
                pois.set(0, tipPoi);
                // Cleared only after a successful merge; if anything above throws, the list keeps
                // its first entry and the tip stays pending.
                this.firstItem = null;
            } catch (Exception e) {
            }
        }
        return pois;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2031344406")) {
            ipChange.ipc$dispatch("-2031344406", new Object[]{this, poiResult, rCode});
        } else if (rCode != 1000) {
            UI.showToast(getContext(), "搜索失败，错误 " + rCode);
            LogMsg.buildMsg("location search error, code: " + rCode + ", bean: " + this.lastPoint).e().submit();
            final int finalRCode = rCode;
            ApfUtils.logCount("EIMSearchLocationError", null, new HashMap<String, Object>() {
                {
                    put("code", Integer.valueOf(finalRCode));
                    put("bean", String.valueOf(SuggestionAddressView.this.lastPoint));
                }
            });
        } else if (poiResult == null || poiResult.getPois().size() <= 0) {
            UI.showToast(getContext(), "无搜索结果");
        } else {
            // The merged list is what the adapter shows and what the request listener gets, so
            // both see the tip in slot 0.
            List<PoiItem> list = mergeFirstItem(poiResult.getPois());
            this.adapter.replaceItem(list);
            this.adapter.notifyDataSetChanged();
            // Rows are rebound on a later layout pass, so resetting the selection to 0 here still
            // highlights the first row of the new results.
            this.adapter.setSelectPosition(0);
            this.recyclerView.getRecyclerView().smoothScrollToPosition(0);
            if (this.requestAddressListener != null) {
                this.requestAddressListener.onSuccess(list);
            }
        }
    }

    private void doSearchQuery(LatLonPoint latLonPoint) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1581513142")) {
            ipChange.ipc$dispatch("1581513142", new Object[]{this, latLonPoint});
            return;
        }
        LogMsg.buildMsg("location doSearchQuery: " + latLonPoint).i().submit();
        this.lastPoint = latLonPoint;
        // Empty keyword, type and city make the search depend only on the bound set below; the
        // first page of up to 20 results is requested.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        query.setPageNum(0);
        try {
            // The AMap SDK needs privacy consent recorded before a search object is created; a
            // failure here is only printed and the search is still attempted.
            ServiceSettings.updatePrivacyShow(getContext(), true, true);
            ServiceSettings.updatePrivacyAgree(getContext(), true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Each request creates a new PoiSearch, replacing the field; results from any search
            // still come back to this view.
            this.poiSearch = new PoiSearch(getContext(), query);
            this.poiSearch.setOnPoiSearchListener(this);
            // Limits the search to a radius of 1000 around the given point.
            this.poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
            this.poiSearch.searchPOIAsyn();
        } catch (AMapException e2) {
            e2.printStackTrace();
            // A failure to create or start the search is shown as a toast with the SDK error code;
            // onPoiSearched is not reached in this case.
            UI.showToast(getContext(), "搜索失败，错误 " + e2.getErrorCode());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1770232150")) {
            ipChange.ipc$dispatch("1770232150", new Object[]{this, item, rCode});
        }
    }

    /**
     * Called only after a search that returned results, with the same list the adapter shows.
     */
    public interface RequestAddressListener {
        void onSuccess(List<PoiItem> list);

    }
}
