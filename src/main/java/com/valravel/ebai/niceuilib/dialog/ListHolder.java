/*
 * Builds a dialog body around a RecyclerView and routes setup calls, key events and item clicks
 * through it. getView inflates the layout and caches its containers in fields, so it must run
 * before setAdapter, setLayoutManager, setBottomButtonContainer and any header or footer added to
 * a container. Headers and footers placed in the list go to the adapter, so setAdapter must come
 * before them. Key events on the list go to the listener given to setOnKeyListener, and item
 * clicks go to the holder listener with the item and an adjusted position.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;

/**
 * Dialog content holder that shows its items in a RecyclerView.
 */
public class ListHolder implements HolderAdapter, OnHolderListener {

    private View outmostContainer;
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private View header, footer;
    /**
     * Set once a header is added to the adapter and never cleared; onItemClick uses it to shift
     * positions.
     */
    private boolean headerInList;
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;
    private OnHolderListener itemClickListener;
    private int backgroundResId;
    private View combinationContainer;
    private LinearLayout bottomButtonContainer;

    @Override
    public void addHeader(View header) {
        addHeader(header, false);
    }

    @Override
    public void addHeader(View header, boolean useContainer) {
        // Only the latest header is kept for getHeader; earlier ones stay where they were added.
        this.header = header;
        if (useContainer) {
            headerContainer.addView(this.header);
        } else {
            headerInList = true;
            adapter.addHeaderView(this.header);
        }
    }

    @Override
    public void addFooter(View footer) {
        addFooter(footer, false);
    }

    @Override
    public void addFooter(View footer, boolean useContainer) {
        this.footer = footer;
        if (useContainer) {
            footerContainer.addView(this.footer);
        } else {
            // No flag is set here, so onItemClick does not adjust positions for footers in the
            // list.
            adapter.addFooterView(this.footer);
        }
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The value is only stored and is applied in getView, so a call made after inflation has
        // no visible effect.
        backgroundResId = resId;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.dialog_content_list, parent, false);
        outmostContainer = view.findViewById(R.id.nice_dialog_outmost_container);
        outmostContainer.setBackgroundResource(backgroundResId);
        recyclerView = (RecyclerView) view.findViewById(R.id.nice_dialog_list);
        combinationContainer = view.findViewById(R.id.nice_dialog_container_combination);
        headerContainer = (ViewGroup) view.findViewById(R.id.nice_dialog_header_container);
        footerContainer = (ViewGroup) view.findViewById(R.id.nice_dialog_footer_container);
        bottomButtonContainer = (LinearLayout) view.findViewById(R.id.nice_dialog_button_container);
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The field is read when a key arrives, not when this listener is installed, so
                // setOnKeyListener may be called after getView; a key event with no listener set
                // throws.
                if (keyListener == null) {
                    throw new NullPointerException("keyListener should not be null");
                }
                return keyListener.onKey(v, keyCode, event);
            }
        });
        return view;
    }

    private View.OnKeyListener keyListener;

    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public View getInflatedView() {
        return outmostContainer;
    }

    @Override
    public View getCombinationContainer() {
        return combinationContainer;
    }

    @Override
    public View getHeader() {
        return header;
    }

    @Override
    public View getFooter() {
        return footer;
    }

    @Override
    public void setBottomButtonContainer(View view) {
        // Clearing first keeps exactly one custom view in the button area across repeated calls.
        bottomButtonContainer.removeAllViews();
        bottomButtonContainer.addView(view);
    }

    @Override
    public View getBottomButtonContainer() {
        return bottomButtonContainer;
    }

    @Override
    public void setOnItemClickListener(OnHolderListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemClick(Object adapter, View view, int position) {
        // With no listener set, the click is dropped silently.
        if (itemClickListener == null) return;
        // The item is fetched with the raw adapter position, but the position passed on drops by
        // one whenever a header has been added to the list itself; e.g. raw position 3 is
        // reported as 2.
        itemClickListener.onItemClick(((BaseQuickAdapter) adapter).getItem(position), view, headerInList ?
                position - 1 : position);
    }

}
