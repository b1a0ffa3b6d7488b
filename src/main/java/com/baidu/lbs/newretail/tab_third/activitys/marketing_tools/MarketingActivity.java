/*
 * Marketing-tools screen that switches between two fragments declared in its layout, a list for
 * creating new activities and a list of created ones, under a two-tab title bar. Several things
 * can choose the page: the tab bar, the KEY_CUR_PAGE extra of the launching or a newly delivered
 * intent, and the create fragment through onShowCreatedEndList. GlobalEvent messages on EventBus
 * can also preselect a status on the created list or refresh it. showTitleCreate and
 * showTitleCreated both swap fragment visibility and tell each fragment whether it is in the
 * foreground.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.createdlist.MarketingCreatedFragment;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.createlist.MarketingCreateListFragment;

import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销工具
 */
public class MarketingActivity extends BaseActivity implements MarketingCreateListFragment.OnShowCreatedList {
    /**
     * Read by every PatchProxy check in this class; each method runs its own body only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 显示新建还是已创建的key
     */
    public static String KEY_CUR_PAGE = "key_cur_page";
    /**
     * 已创建列表中显示的营销活动状态
     */
    public static String KEY_MARKETING_STATUS = "key_marketing_status";
    /**
     * Accepted values of the KEY_CUR_PAGE extra; any other or absent value leaves the page that is
     * already showing.
     */
    public static String CUR_PAGE_CREATE = "cur_page_create";
    public static String CUR_PAGE_CREATED = "cur_page_created";

    /**
     * Order matters: the layout must be set before initUI looks up views, and init must run before
     * initIntent because initIntent uses mCreatedFragment. After init the create page is showing,
     * and the intent may then switch it.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5056, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5056, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_layout);
        init();
        initIntent(getIntent());
        // Registration lets onEventMainThread receive GlobalEvent posts; onDestroy unregisters so
        // the bus stops holding this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 5057, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 5057, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Re-applies the page choice when an intent is delivered to the instance that is already
        // running.
        initIntent(intent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5058, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5058, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null intent is ignored. For the created page, the status extra is handed to the fragment
     * after switching, and getStringExtra gives null when that extra is absent.
     */
    private void initIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 5059, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 5059, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        if (intent != null) {
            String curPage = intent.getStringExtra(KEY_CUR_PAGE);
            if (CUR_PAGE_CREATE.equals(curPage)) {
                showTitleCreate();
            } else if (CUR_PAGE_CREATED.equals(curPage)) {
                showTitleCreated();
                String curStatus = intent.getStringExtra(KEY_MARKETING_STATUS);
                mCreatedFragment.setSelectedStatus(curStatus);
            }
        }
    }

    /**
     * Compared by identity in mOnClickListener to recognise clicks on title_left.
     */
    View mTitleLeft;

    private TitleTabView titleTabView;
    /**
     * 新建列表fragment
     */
    private MarketingCreateListFragment mCreateFragment;
    /**
     * 已创建列表fragment
     */
    private MarketingCreatedFragment mCreatedFragment;

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5060, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5060, new Class[0], Void.TYPE);
        } else {
            initUI();
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5061, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5061, new Class[0], Void.TYPE);
            return;
        }
        mTitleLeft = findViewById(R.id.title_left);
        mTitleLeft.setOnClickListener(mOnClickListener);
        titleTabView = (TitleTabView) findViewById(R.id.title_tab_view);
        // Tab position 0 is the new list and position 1 the created list. onCheck maps 0 to
        // showTitleCreate and any other position to showTitleCreated, so the order of these adds
        // must stay in step with it.
        List<PagerItemModel> tabItems = new ArrayList<>();
        PagerItemModel tab1 = new PagerItemModel(null);
        tab1.setTitle("新建");
        tab1.setCount(0);
        PagerItemModel tab2 = new PagerItemModel(null);
        tab2.setTitle("已创建");
        tab2.setCount(0);
        tabItems.add(tab1);
        tabItems.add(tab2);
        titleTabView.setTabItems(tabItems);
        titleTabView.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            @Override
            public void onCheck(int pos) {
                if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 5054, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 5054, new Class[]{Integer.TYPE}, Void.TYPE);
                } else {
                    if (pos == 0) {
                        showTitleCreate();
                    } else {
                        showTitleCreated();
                    }
                }
            }
        });
        // The fragments are not created here but looked up from the layout by id, so both ids must
        // exist in the content view.
        FragmentManager manager = getSupportFragmentManager();
        mCreateFragment = (MarketingCreateListFragment) manager.findFragmentById(R.id.create_fragment);
        mCreatedFragment = (MarketingCreatedFragment) manager.findFragmentById(R.id.created_fragment);
        // The create page is the default until an intent, event or tab click changes it.
        showTitleCreate();
    }

    /**
     * 显示新建列表
     */
    final void showTitleCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5062, new Class[0], Void.TYPE);
            return;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost of the change not surviving a state restore. The commit runs
        // asynchronously, while onSelect and the foreground flags below are set right away.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(mCreateFragment);
        transaction.hide(mCreatedFragment);
        transaction.commitAllowingStateLoss();

        mCreateFragment.onSelect();
        mCreateFragment.setIsForeground(true);
        mCreatedFragment.setIsForeground(false);
    }

    /**
     * 显示已创建列表
     */
    final void showTitleCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5063, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5063, new Class[0], Void.TYPE);
            return;
        }
        // Mirror of showTitleCreate with the two fragments' roles swapped.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show(mCreatedFragment);
        transaction.hide(mCreateFragment);
        transaction.commitAllowingStateLoss();

        mCreatedFragment.onSelect();
        mCreatedFragment.setIsForeground(true);
        mCreateFragment.setIsForeground(false);
    }

    @Override
    public void onShowCreatedEndList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5064, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5064, new Class[0], Void.TYPE);
        } else {
            mCreatedFragment.setSelectedStatus("1");
            showTitleCreated();
        }

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 5055, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 5055, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Only the title_left view closes the screen; any other view using this listener does
            // nothing.
            if (v == mTitleLeft) {
                finish();
            }
        }
    };

    /**
     * EventBus delivers GlobalEvent posts here on the main thread because of this method's name. A
     * null event is ignored, and the two message checks are independent, so each event is tested
     * against both.
     */
    public void onEventMainThread(GlobalEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 5065, new Class[]{GlobalEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 5065, new Class[]{GlobalEvent.class}, Void.TYPE);
            return;
        }
        if (event == null) {
            return;
        }
        if (event.msg == GlobalEvent.MSG_MARKETING_ON_STATUS_SELECTED) {
            // what must be a String for this message, or the cast throws ClassCastException.
            mCreatedFragment.setSelectedStatus(((String) event.what));
            // Moves the title bar to position 1, the created tab, after the status has been handed
            // to the fragment.
            titleTabView.setCurrentItem(1);
        }
        if (event.msg == GlobalEvent.MSG_REFRESH_MARKETING_LIST) {
            mCreatedFragment.refresh();
        }
    }
}
