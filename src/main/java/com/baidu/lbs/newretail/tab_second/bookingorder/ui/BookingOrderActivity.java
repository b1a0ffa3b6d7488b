/*
 * Hosts a title bar screen with four tabs, each showing a fragment keyed by one of the TAG
 * constants, and acts as the presenter's UI. onCreate builds the presenter and has it init with
 * the tab tag saved in onSaveInstanceState, or TAG3 on a fresh start. Tab click handlers pass
 * fixed tags to the presenter, and the presenter drives the screen back through showTabView,
 * showTabCountView and the loading methods. showTabView swaps fragments in one transaction, so
 * only the selected tag's fragment stays shown.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.BookingOrderPresenter;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.BookingOrderPresenter.UI;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookingOrderActivity extends BaseTitleActivity implements UI {

    /**
     * Each tag is used in three places: as the argument to presenter.onClickTab, as the fragment
     * tag in the FragmentManager, and as the argument to BookingOrderFragment.newInstance.
     */
    public static final String TAG1 = "Tag1";
    public static final String TAG2 = "Tag2";
    public static final String TAG3 = "Tag3";
    public static final String TAG4 = "Tag4";

    /**
     * Bundle key for the presenter's current tab tag, written in onSaveInstanceState and read in
     * initView.
     */
    private static final String FRAGMENTTAG = "FragmentTag";

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;

    /**
     * Count badges, one per tab, updated only by showTabCountView.
     */
    private TextView tvCount1;
    private TextView tvCount2;
    private TextView tvCount3;
    private TextView tvCount4;

    /**
     * Created in initView, so the click handlers, onSaveInstanceState and the UI callbacks assume
     * initView has already run.
     */
    private BookingOrderPresenter presenter;

    @Override public View createContentView() {
        // As everywhere in this class, the body below runs only when PatchProxy.isSupport returns
        // false.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4617, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4617, new Class[0], View.class);
        }
        // Inflated with a null parent, and the tab and badge references are cached here for
        // showTabView and showTabCountView.
        View view = View.inflate(this, R.layout.foggy_activity_my_order, null);

        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);

        tvCount1 = (TextView) view.findViewById(R.id.tv_count1);
        tvCount2 = (TextView) view.findViewById(R.id.tv_count2);
        tvCount3 = (TextView) view.findViewById(R.id.tv_count3);
        tvCount4 = (TextView) view.findViewById(R.id.tv_count4);

        // Badges start hidden until the presenter reports counts above zero.
        tvCount1.setVisibility(View.GONE);
        tvCount2.setVisibility(View.GONE);
        tvCount3.setVisibility(View.GONE);
        tvCount4.setVisibility(View.GONE);

        return view;
    }

    @Override public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4618, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4618, new Class[0], String.class);
        }
        // Supplies the title bar's middle text from a string resource.
        return ResUtil.getStringRes(R.string.booking_order_title);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4619, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4619, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, in this order; initVariable and loadData are empty, so
        // initView does all the setup.
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    private void initVariable() {
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4620, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4620, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Puts a search icon at the right end of the title bar's right text view, which opens
        // search through onRightClick.
        Drawable mDrawable = ResUtil.getDrawable(R.drawable.icon_title_search);
        mTitle.getmRightView().getmTextView()
            .setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
        mTitle.getmDividerView().setVisibility(View.GONE);

        // The activity passes itself as the presenter's UI, so init below may already call back
        // into showTabView or other UI methods.
        presenter = new BookingOrderPresenter(this);
        // A fresh start opens TAG3. After recreation, the tag saved under FRAGMENTTAG is used;
        // getString yields null if that key is absent.
        if (savedInstanceState == null) {
            presenter.init(TAG3);
        } else {
            presenter.init(savedInstanceState.getString(FRAGMENTTAG));
        }
    }

    private void loadData() {
    }

    @Override public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4621, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4621, new Class[0], Void.TYPE);
            return;
        }
        // Opens the search screen in booking order mode, passing null as the third argument.
        SearchActivity.start(this, SearchActivity.Type.BookingOrder, null);
    }

    public void onBookOrderAll(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4622, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4622, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Each tab handler takes a View, the form used for click handlers, and only passes its
        // fixed tag to the presenter; the presenter decides whether to call showTabView.
        presenter.onClickTab(TAG1);
    }

    public void onBookOrderUnReach(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4623, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4623, new Class[]{View.class}, Void.TYPE);
            return;
        }
        presenter.onClickTab(TAG2);
    }

    public void onBookOrder60Mins(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4624, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4624, new Class[]{View.class}, Void.TYPE);
            return;
        }
        presenter.onClickTab(TAG3);
    }

    public void onBookOrderOverTime(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4625, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4625, new Class[]{View.class}, Void.TYPE);
            return;
        }
        presenter.onClickTab(TAG4);
    }

    /**
     * Overridden only to expose the base class loading indicator through the presenter's UI
     * interface.
     */
    @Override public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4626, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4626, new Class[0], Void.TYPE);
        } else {
            super.showLoading();
        }
    }

    @Override public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4627, new Class[0], Void.TYPE);
        } else {
            super.hideLoading();
        }
    }

    @Override public void showTabCountView(int count1, int count2, int count3, int count4) {
        if (PatchProxy.isSupport(new Object[]{count1, count2, count3, count4}, this, changeQuickRedirect, false, 4628, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count1, count2, count3, count4}, this, changeQuickRedirect, false, 4628, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A badge is shown only for counts above zero, and text is capped at "99+". For example,
        // 150 shows "99+", 42 shows "42", and 0 hides the badge while its text is still set to
        // "0".
        tvCount1.setVisibility(count1 > 0 ? View.VISIBLE : View.GONE);
        tvCount1.setText(count1 > 99 ? "99+" : String.valueOf(count1));
        tvCount2.setVisibility(count2 > 0 ? View.VISIBLE : View.GONE);
        tvCount2.setText(count2 > 99 ? "99+" : String.valueOf(count2));
        tvCount3.setVisibility(count3 > 0 ? View.VISIBLE : View.GONE);
        tvCount3.setText(count3 > 99 ? "99+" : String.valueOf(count3));
        tvCount4.setVisibility(count4 > 0 ? View.VISIBLE : View.GONE);
        tvCount4.setText(count4 > 99 ? "99+" : String.valueOf(count4));
    }

    @Override public void showTabView(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 4629, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 4629, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // All hides, the show or add, and the commit happen in one transaction, so the tab switch
        // is applied as a single change.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Each tab is selected only if its constant equals the requested tag, so exactly one tab
        // is highlighted when the tag is one of the four.
        tv1.setSelected(TAG1.equals(tag));
        Fragment fragment1 = manager.findFragmentByTag(TAG1);
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        tv2.setSelected(TAG2.equals(tag));
        Fragment fragment2 = manager.findFragmentByTag(TAG2);
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
        tv3.setSelected(TAG3.equals(tag));
        Fragment fragment3 = manager.findFragmentByTag(TAG3);
        if (fragment3 != null) {
            transaction.hide(fragment3);
        }
        tv4.setSelected(TAG4.equals(tag));
        Fragment fragment4 = manager.findFragmentByTag(TAG4);
        if (fragment4 != null) {
            transaction.hide(fragment4);
        }

        // A fragment that was found was hidden above as well; the later show call in the same
        // transaction makes it visible again.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = BookingOrderFragment.newInstance(tag);
        }
        // A new fragment is added to fl_container under its tag, so later calls find and reuse it
        // instead of creating another.
        if (fragment.isAdded()) {
            transaction.show(fragment)
                .commit();
        } else {
            transaction.add(R.id.fl_container, fragment, tag)
                .commit();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 4630, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 4630, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Saves the presenter's current tag, so initView reopens the same tab after recreation.
        outState.putString(FRAGMENTTAG, presenter.getTag());
    }
}
