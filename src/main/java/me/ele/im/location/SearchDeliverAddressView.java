/*
 * Shows input-tip suggestions from the AMap search SDK in a recycler list with a hint footer.
 * requestAddressSuggestions builds a query from the keyword and the given location's city and
 * starts it asynchronously. The result comes back through onGetInputtips, which drops tips without
 * a point and replaces the adapter content. Tapping an item hands its Tip to the select listener.
 * clearSearchResults hides the footer and empties the adapter, and it is also used for blank
 * keywords.
 */
package me.ele.im.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.baidu.lbs.xinlingshou.R;

import java.util.Iterator;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;

/**
 * 地址搜索结果列表，根据输入关键字和当前城市请求输入提示
 */
public class SearchDeliverAddressView extends FrameLayout implements Inputtips.InputtipsListener {
    private AddressSearchResultAdapter suggestionAdapter;
    protected EMRecyclerView recyclerView;
    private LocationSelectListener selectListener;
    private View hintFooter;
    private OnHistoryViewClickListener historyClickListener;

    public SearchDeliverAddressView(Context context) {
        this(context, null);
    }

    public SearchDeliverAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchDeliverAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        View.inflate(getContext(), R.layout.im_deliver_address_search_content, this);
        recyclerView = (EMRecyclerView) findViewById(R.id.address_list_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item taps are forwarded as the tapped Tip only; the position and keyword are ignored.
        suggestionAdapter = new AddressSearchResultAdapter(R.layout.im_address_suggestion_item_with_icon) {
            @Override
            protected void onItemClick(View targetView, int position, Tip tip, String searchKeyword) {
                if (selectListener != null) {
                    selectListener.selectUpdate(tip);
                }
            }
        };
        // Inflated with a null parent and added as the list footer; it is hidden whenever results
        // are cleared and shown when a successful response has tips.
        hintFooter = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.im_search_deliver_address_hint_layout, null);
        recyclerView.addFooterView(hintFooter);
        recyclerView.setAdapter(suggestionAdapter);
    }

    public void setSelectListener(LocationSelectListener<Tip> selectListener) {
        this.selectListener = selectListener;
    }

    public void requestAddressSuggestions(AMapLocation geohash, String keyword) {
        cancelPendingSearch();
        if (!LocationUtils.isBlank(keyword)) {
            // When no location is given, the query gets an empty city string instead of null.
            InputtipsQuery inputTipQuery = new InputtipsQuery(keyword, geohash != null ? geohash.getCity() : "");
            // Built with the application context rather than the view's; its result comes back to
            // this view through onGetInputtips.
            Inputtips mInputtips = new Inputtips(getContext().getApplicationContext(), inputTipQuery);
            mInputtips.setInputtipsListener(this);
            mInputtips.requestInputtipsAsyn();
        } else {
            // A blank keyword sends no request and clears the list.
            clearSearchResults();
        }
    }

    public void clearSearchResults() {
        cancelPendingSearch();
        hintFooter.setVisibility(View.GONE);
        suggestionAdapter.clear();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        suggestionAdapter.getItemCount();
    }

    public void setHistoryViewClickListener(OnHistoryViewClickListener listener) {
        this.historyClickListener = listener;
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int code) {
        // Only code 1000 is handled; any other code leaves the list and footer unchanged.
        if (code == 1000) {
            if (LocationUtils.isEmpty(tipList)) {
                hintFooter.setVisibility(View.GONE);
                suggestionAdapter.clear();
            } else {
                // The footer is made visible before filtering, so it stays visible even if every
                // tip is then removed.
                hintFooter.setVisibility(View.VISIBLE);
                Iterator<Tip> iterator = tipList.iterator();
                while (iterator.hasNext()) {
                    Tip next = iterator.next();
                    // Null tips and tips with no point are removed in place from the list the SDK
                    // passed, so the adapter only gets entries that have coordinates.
                    if (next == null || next.getPoint() == null) {
                        iterator.remove();
                    }
                }
                suggestionAdapter.replaceItem(tipList);
            }
        }
    }

    public interface OnHistoryViewClickListener {
        void onClick();
    }

    private void cancelPendingSearch() {

    }

}
