package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.adapter.CommodityAdapter;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity.CommodityFrontListSupply.CommodityListListener;

import java.util.List;

/**
 * Searches the shop's goods by name, or by the bar code handed in under "upcCode" (from the
 * category page's scan), and lists what the search finds, on and off the shelf alike.
 */
public class CommoditySearchActivity extends BaseTitleActivity {
    private EditText mSearchEt;
    private TextView mEmptyView;
    private CommodityAdapter mAdapter;
    private final CommodityFrontListSupply mSupply = new CommodityFrontListSupply();

    private final CommodityListListener mListener = new CommodityListListener() {
        @Override
        public void onCommodityListDone(List<Commodity> data, int statusCode, String errMsg, boolean canLoadMore) {
            mAdapter.setGroup(statusCode == 0 ? data : null);
            mEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSupply.addListener(mListener);
        String upcCode = getIntent().getStringExtra("upcCode");
        if (!TextUtils.isEmpty(upcCode)) {
            mSearchEt.setText(upcCode);
            search("", upcCode);
        }
    }

    @Override
    protected void onDestroy() {
        mSupply.removeListener(mListener);
        super.onDestroy();
    }

    @Override
    protected View createContentView() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        mSearchEt = new EditText(this);
        mSearchEt.setSingleLine(true);
        mSearchEt.setHint(R.string.commodity_search_hint);
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String name = v.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    search(name, "");
                }
                return true;
            }
        });
        content.addView(mSearchEt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmptyView = new TextView(this);
        mEmptyView.setText(R.string.commodity_list_empty);
        mEmptyView.setVisibility(View.GONE);
        content.addView(mEmptyView);
        ListView listView = new ListView(this);
        mAdapter = new CommodityAdapter(this);
        listView.setAdapter(mAdapter);
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return content;
    }

    @Override
    protected String getMidText() {
        return getString(R.string.commodity_search_title);
    }

    private void search(String upcName, String upc) {
        mSupply.getCommodityFrontList(LoginManager.getInstance().getShopId(), upcName, upc, "", "", 1, "");
    }
}
