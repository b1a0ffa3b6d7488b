/*
 * Hosts a search bar with a cancel button over an address suggestion list and wires the search
 * field's events to that list. Gaining focus takes a location snapshot from the provider, shows
 * the list and cancel button, and opens the keyboard; losing focus resets the query and empties
 * the list. Text changes are debounced and then sent, together with the snapshot, to the list's
 * suggestion request. Cancel taps and item selections are forwarded to listeners set by the host.
 * The host should call unsubscribeSearchSubscription when the view goes away.
 */
package me.ele.im.location;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.help.Tip;
import com.baidu.lbs.xinlingshou.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchAddressView extends LinearLayout {
    /**
     * Quiet period, in milliseconds, that the text must hold before a suggestion request is sent.
     */
    private static final int debounceMillis = 500;
    protected LinearLayout toolbar;

    protected TextView cancel;

    protected SearchView searchView;

    protected SearchDeliverAddressView searchAddressListView;

    private String lastQuery;
    private Subscription searchSubscription;
    /**
     * Location snapshot taken from locationProvider each time the search field gains focus; it
     * stays null until a provider is set and focus is gained.
     */
    private AMapLocation currentLocation;
    private ILocationProvider locationProvider;
    Activity activity;
    private OnClickCancelListener cancelListener;

    public SearchAddressView(Context context) {
        this(context, null);
    }

    public SearchAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSelectListener(LocationSelectListener<Tip> selectListener) {
        searchAddressListView.setSelectListener(selectListener);
    }

    public SearchAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.im_ap_address_search_view, this);
        toolbar = (LinearLayout) findViewById(R.id.tool_bar);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        searchView = (SearchView) findViewById(R.id.search_view);
        searchAddressListView = (SearchDeliverAddressView) findViewById(R.id.search_deliver_address);
        activity = ViewUtils.getActivity(getContext());
        // Bound after all child views are found, because binding uses searchView and
        // searchAddressListView right away.
        bindSearchListeners();
    }


    public void setLocationProvider(ILocationProvider locationService) {
        this.locationProvider = locationService;
    }

    private void bindSearchListeners() {
        searchView.setOnClearQueryListener(new SearchView.OnClearQueryListener() {
            @Override
            public void onClear() {
                // Clearing the query empties the list but keeps it visible, ready for the next
                // input.
                searchAddressListView.clearSearchResults();
                searchAddressListView.setVisibility(View.VISIBLE);
            }
        });


        searchView.setQueryChangeListener(new SearchView.OnQueryChangeListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change builds a chain on searchView.queryTextChanges() and stores its
                // subscription; emissions pass the filter, wait out the debounce, then trigger the
                // suggestion request on the main thread.
                searchSubscription = searchView.queryTextChanges()
                        .filter(new Func1<SearchView.QueryText, Boolean>() {
                            @Override
                            public Boolean call(SearchView.QueryText queryText) {
                                // When the field has no query, the results are wiped at once and
                                // the emission is dropped, so no request is sent for empty text.
                                boolean valid = searchView.hasQuery();
                                if (!valid) searchAddressListView.clearSearchResults();
                                return valid;
                            }
                        })
                        .debounce(new Func1<SearchView.QueryText, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(final SearchView.QueryText searchQuery) {
                                // Each new emission restarts a 500 ms timer, and only the last
                                // text before 500 ms of quiet passes on; typing at 0, 200 and 400
                                // ms sends just the text from 400 ms, at about 900 ms.
                                return Observable.timer(SearchAddressView.debounceMillis, TimeUnit.MILLISECONDS);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<SearchView.QueryText>() {
                            @Override
                            public void call(SearchView.QueryText queryText) {
                                // The location may be null here; the suggestion request then uses
                                // an empty city.
                                searchAddressListView.requestAddressSuggestions(getGeohash(), queryText.getText());
                            }
                        });
                return true;
            }
        });


        searchView.setSearchEditViewFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Without a provider, the previous snapshot, possibly null, is kept.
                    if (locationProvider != null)
                        currentLocation = locationProvider.onProviderLocation();
                    searchAddressListView.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                    SoftInputManager.showSoftInput(activity, searchView.searchEditView);
                } else {
                    cancel.setVisibility(View.GONE);
                    // Losing focus resets the query text to empty and empties the results, so the
                    // next focus starts from a blank search.
                    searchView.setQuery("", false);
                    searchAddressListView.clearSearchResults();
                    SoftInputManager.hideSoftInput(activity);
                }
            }
        });
        searchView.setQuerySubmitListener(new SearchView.OnQuerySubmitListener() {
            @Override
            public void onSubmit(String query) {
                // A non-blank submit only hides the keyboard and keeps focus and results; a blank
                // one also clears the search view's focus.
                if (StringUtil.isNotBlank(query)) {
                    SoftInputManager.hideSoftInput(activity);
                } else {
                    searchView.clearFocus();
                    SoftInputManager.hideSoftInput(activity);
                }
            }
        });

        // The results list starts hidden and is shown when the field gains focus or the query is
        // cleared.
        searchAddressListView.setVisibility(View.GONE);
    }

    private AMapLocation getGeohash() {
        // Returns the location captured at the last focus gain, which may be null.
        return currentLocation;
    }

    /**
     * unsubscribe some observables
     */
    public void unsubscribeSearchSubscription() {
        // Drops the stored subscription if there is one, then destroys the search view.
        if (searchSubscription != null) searchSubscription.unsubscribe();
        searchView.destroy();
    }

    private void handleQuery(String query) {
    }

    public void onBackClick(View view) {
        // Without a listener, a cancel tap does nothing.
        if (cancelListener != null) {
            cancelListener.onClick();
        }
    }

    public void searchViewRequestFocus() {
        searchView.searchEditView.requestFocus();
    }

    public interface OnClickCancelListener {
        void onClick();
    }

    public void setClickCancelListener(OnClickCancelListener listener) {
        this.cancelListener = listener;
    }
}
