/*
 * Shows commodity categories in two columns: top-level categories on the left and the chosen
 * category's children on the right, with a search box, a scan shortcut and an add action.
 * onCreateView runs initUI, initData and refreshData in that order. refreshData asks
 * CategoryByWidSuply to load categories for the shop. The result reaches CategoryInfoDoneListener,
 * which fills the shared lists and calls refreshUI. The separate listener classes read this
 * fragment's package-private fields and call its start methods. A scan result comes back through
 * onActivityResult and opens search.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.net.type.CommodityFrontCat;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.dtr.zxing.activity.CaptureActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CommodityCategoryFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for the scanner. onActivityResult matches on it to pick up the scanned text.
     */
    private static final int ZBAR_SCANNER_REQUEST = 0;
    private TitleTopView mTitleTopView;
    private View mCommoditySearchBar;
    /**
     * mCommoditySearch and mCommoditySplash are package-private so that SearchClickListener can
     * identify the clicked view by reference comparison.
     */
    EditText mCommoditySearch;
    View mCommoditySplash;

    private View mMultiListView;
    private ListView mCategoryOneLv;
    private TextView mCategoryTwoTv;
    private ListView mCategoryTwoLv;
    private CommodityCategoryOneAdapter mCommodityCategoryOneAdapter;
    private CommodityCategoryTwoAdapter mCommodityCategoryTwoAdapter;

    private View mShowLoadingView;
    private View mListErrorView;
    private View mListEmptyView;

    /**
     * initUI registers categoryInfoListener on this supplier before refreshData first calls
     * getCategoryInfo.
     */
    private CategoryByWidSuply mCategorySuply = new CategoryByWidSuply();
    /**
     * Top-level categories from the last load. CategoryInfoDoneListener writes this list;
     * refreshUI and CategoryOneItemClickListener read it.
     */
    List<CommodityFrontCat> mCategoryInfoList = new ArrayList<CommodityFrontCat>();
    /**
     * Holds at most one category, because both writers clear the list before adding. Its detail
     * children fill the right column, and refreshUI reads only element 0.
     */
    List<CommodityFrontCat> mSubCategoryInfoList = new ArrayList<CommodityFrontCat>();
    /**
     * Set in onAttach and cleared in onDetach. It is the Context for the adapters and for the
     * intents built by the start methods.
     */
    Activity mActivity;
    private String mShopId;
    private View refreshButtonTextView;
    /**
     * Index of the left row that the last tap flagged as selected. refreshData resets it to 0.
     */
    int mPreSelectedPosition = 0;
    /**
     * Set from the load result code. When true, refreshUI shows the error view instead of the
     * lists.
     */
    boolean mIsError = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy
                .isSupport(new Object[] {inflater, container, savedInstanceState}, this, changeQuickRedirect,
                        false, 8033, new Class[] {LayoutInflater.class, ViewGroup.class, Bundle.class},
                        View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[] {inflater, container, savedInstanceState},
                    this, changeQuickRedirect, false, 8033, new Class[] {LayoutInflater.class,
                            ViewGroup.class, Bundle.class}, View.class);
        } else {
            // mContentView comes from BaseFragment and must be assigned before init, because every
            // findViewById in initUI depends on it.
            mContentView = inflater.inflate(R.layout.yy_commodity_category_main, container, false);
            init();
            return mContentView;
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8034, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8034, new Class[0],
                    Void.TYPE);
        } else {
            // The order matters. initUI finds the views and registers the load listener, initData
            // reads the shop id and hides the panels, and only then does refreshData start a load
            // using that id.
            initUI();
            initData();
            refreshData();
        }
    }

    /**
     * 重新加载数据
     */
    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8035, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8035, new Class[0],
                    Void.TYPE);
        } else {
            // The reload replaces the whole list, so an old index such as 5 could exceed a shorter
            // new list. Resetting to 0 keeps the next tap's lookup of the previous row in range as
            // long as the list is not empty.
            mPreSelectedPosition = 0;
            mShowLoadingView.setVisibility(View.VISIBLE);
            // The loading view stays visible until refreshUI hides it. The result is delivered to
            // categoryInfoListener, not returned here.
            mCategorySuply.getCategoryInfo(mShopId);
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8036, new Class[0],
                    Void.TYPE);
        } else {
            mTitleTopView = (TitleTopView) mContentView.findViewById(R.id.yy_title_layout);
            mTitleTopView.setTitle(R.string.yy_title_category_main);
            mTitleTopView.setRightText(R.string.yy_right_action_category_main);
            mTitleTopView.hideDividerView();
            mTitleTopView.setOnRightClickListener(mOnRightClickListener);
            mTitleTopView.setLeftImageRes(R.drawable.yy_back_btn_selector);
            mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);

            mCommoditySearchBar = mContentView.findViewById(R.id.yy_search_category_main);
            mCommoditySearch = (EditText) mCommoditySearchBar.findViewById(R.id.yy_et_search);
            mCommoditySearch.setOnClickListener(mOnClickListener);
            // TYPE_NULL stops the soft keyboard from opening, so the box behaves as a button that
            // opens the search screen.
            mCommoditySearch.setInputType(InputType.TYPE_NULL);
            mCommoditySplash = mCommoditySearchBar.findViewById(R.id.yy_iv_split);
            mCommoditySplash.setOnClickListener(mOnClickListener);

            mShowLoadingView = mContentView.findViewById(R.id.yy_loading_view);
            // Kept hidden until refreshData shows it.
            mShowLoadingView.setVisibility(View.INVISIBLE);

            mListErrorView = mContentView.findViewById(R.id.yy_error_view);
            mListErrorView.setVisibility(View.INVISIBLE);
            refreshButtonTextView = mListErrorView.findViewById(R.id.yy_retry_btn);
            refreshButtonTextView.setOnClickListener(mOnRetryListener);

            mListEmptyView = mContentView.findViewById(R.id.yy_empty_view);

            // 2列列表
            mMultiListView = mContentView.findViewById(R.id.yy_multi_list_view);
            // mActivity is already set at this point because onAttach runs before onCreateView.
            mCommodityCategoryOneAdapter = new CommodityCategoryOneAdapter(mActivity);
            mCommodityCategoryTwoAdapter = new CommodityCategoryTwoAdapter(mActivity);

            mCategoryOneLv = (ListView) mContentView.findViewById(R.id.yy_category_one_lv);
            mCategoryOneLv.setAdapter(mCommodityCategoryOneAdapter);
            mCategoryOneLv.setOnItemClickListener(mCatItemOneClickListener);

            mCategoryTwoLv = (ListView) mContentView.findViewById(R.id.yy_category_two_lv);
            mCategoryTwoLv.setAdapter(mCommodityCategoryTwoAdapter);
            // Right-column rows get their click listener through the adapter rather than through
            // setOnItemClickListener on the ListView.
            mCommodityCategoryTwoAdapter.setOnClickListener(mCatItemTwoClickListener);
            mCategoryTwoTv = (TextView) mContentView.findViewById(R.id.yy_category_two_tv);

            // The listener is registered before refreshData runs, so the first load's result is
            // not missed.
            mCategorySuply.addListener(categoryInfoListener);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8037, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8037, new Class[0],
                    Void.TYPE);
        } else {
            // The shop id is read once per view creation. Every later refreshData, including
            // retries, reuses it.
            mShopId = LoginManager.getInstance().getShopId();
            // All panels start hidden, and refreshUI decides which one to show once the load
            // finishes.
            mMultiListView.setVisibility(View.INVISIBLE);
            mListEmptyView.setVisibility(View.INVISIBLE);
            mListErrorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * These initializers run when the fragment is constructed, so each listener holds this
     * fragment and reaches its package-private members.
     */
    private View.OnClickListener mOnRightClickListener = new AddCommodityClickListener(this);

    private View.OnClickListener mOnLeftClickListener = new BackClickListener(this);

    private View.OnClickListener mOnClickListener = new SearchClickListener(this);

    private CategoryByWidSuply.CategoryInfoListener categoryInfoListener = new CategoryInfoDoneListener(
            this);
    private AdapterView.OnItemClickListener mCatItemOneClickListener = new CategoryOneItemClickListener(this);
    private View.OnClickListener mCatItemTwoClickListener = new CategoryTwoItemClickListener(this);


    private View.OnClickListener mOnRetryListener = new RetryClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[] {activity}, this, changeQuickRedirect, false, 8038,
                new Class[] {Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {activity}, this, changeQuickRedirect, false, 8038,
                    new Class[] {Activity.class}, Void.TYPE);
        } else {
            super.onAttach(activity);
            mActivity = activity;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8039, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8039, new Class[0],
                    Void.TYPE);
        } else {
            // The activity reference is dropped on detach so the fragment does not keep a finished
            // activity.
            mActivity = null;
            super.onDetach();
        }
    }

    /**
     * 开始新建商品页面
     */
    final void startAddCommodityActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8040, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8040, new Class[0],
                    Void.TYPE);
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, AddCommodityActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 开始商品列表页面
     */
    final void startCommodityListActivity(String categoryId, String categoryName) {
        if (PatchProxy.isSupport(new Object[] {categoryId, categoryName}, this, changeQuickRedirect,
                false, 8041, new Class[] {String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {categoryId, categoryName}, this, changeQuickRedirect,
                    false, 8041, new Class[] {String.class, String.class}, Void.TYPE);
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, CommodityListActivity.class);
            // The tapped category's id and name travel under the extras key_category_id and
            // key_category_name.
            intent.putExtra("key_category_id", categoryId);
            intent.putExtra("key_category_name", categoryName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 开始商品搜索页面
     */
    final void startSearchActivity(String code) {
        if (PatchProxy.isSupport(new Object[] {code}, this, changeQuickRedirect, false, 8042,
                new Class[] {String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {code}, this, changeQuickRedirect, false, 8042,
                    new Class[] {String.class}, Void.TYPE);
        } else {
            Bundle bundle = new Bundle();
            // code is the scanned text, or an empty string when the search box was tapped. Either
            // way it is sent as the upcCode extra.
            bundle.putString("upcCode", code);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(mActivity, CommoditySearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * ZBar扫描
     */
    final void startZbarScannerActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8043, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8043, new Class[0],
                    Void.TYPE);
        } else {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            // Started for a result so that the scanned code comes back to onActivityResult tagged
            // with ZBAR_SCANNER_REQUEST.
            startActivityForResult(intent, ZBAR_SCANNER_REQUEST);
        }
    }

    /**
     * 更新页面
     */
    final void refreshUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8044, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8044, new Class[0],
                    Void.TYPE);
        } else {
            // Every panel is hidden first. Afterwards exactly one of the error, empty or list
            // views is made visible.
            mShowLoadingView.setVisibility(View.INVISIBLE);
            mListEmptyView.setVisibility(View.INVISIBLE);
            mMultiListView.setVisibility(View.INVISIBLE);

            if (!mIsError) {
                mListErrorView.setVisibility(View.INVISIBLE);
                if (mCategoryInfoList.isEmpty()) {
                    mListEmptyView.setVisibility(View.VISIBLE);
                    mMultiListView.setVisibility(View.INVISIBLE);
                } else {
                    mMultiListView.setVisibility(View.VISIBLE);
                    mListEmptyView.setVisibility(View.INVISIBLE);

                    // The left column is rebuilt from the full list on every call, including after
                    // a tap that only moved the isSelected flag.
                    mCommodityCategoryOneAdapter.setGroup(mCategoryInfoList);
                    // The right column changes only when a sub-category is set. Otherwise its
                    // title and list keep their previous contents.
                    if (mSubCategoryInfoList.size() > 0) {
                        CommodityFrontCat indexSubCategoryInfo = mSubCategoryInfoList.get(0);
                        if (indexSubCategoryInfo != null) {
                            mCategoryTwoTv.setText(indexSubCategoryInfo.category_name);
                            mCommodityCategoryTwoAdapter.setmCommodityCatList(indexSubCategoryInfo.detail);
                        }
                    }
                }
            } else {
                mListErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ZBar扫描完成
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(
                new Object[] {new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 8045,
                new Class[] {Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[] {new Integer(requestCode), new Integer(resultCode), data}, this,
                    changeQuickRedirect, false, 8045, new Class[] {Integer.TYPE, Integer.TYPE,
                            Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Canceled scans are ignored. Search opens only for an OK result whose intent and
            // extras are both non-null.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case ZBAR_SCANNER_REQUEST:
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                // The scanner returns its text under the result key. If that key
                                // is missing, getString returns null and the null is passed on to
                                // startSearchActivity.
                                String code = bundle.getString("result");
                                startSearchActivity(code);
                            }
                        }
                        break;
                }
            }
        }
    }

}
