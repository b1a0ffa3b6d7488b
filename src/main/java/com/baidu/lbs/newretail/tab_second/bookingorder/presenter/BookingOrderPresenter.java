/*
 * Holds the currently selected tab tag and tells the view to show that tab, ignoring clicks on the
 * tab already selected.
 */
package com.baidu.lbs.newretail.tab_second.bookingorder.presenter;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;

public class BookingOrderPresenter extends BasePresenter<BookingOrderPresenter.UI> {

    private String tag;

    public interface UI {
        void showLoading();

        void hideLoading();

        void showTabView(String tag);


        void showTabCountView(int count1, int count2, int count3, int count4);
    }

    public BookingOrderPresenter(UI ui) {
        super(ui);
    }

    public void init(String tag) {
        this.tag = tag;
        // Assumes a view is attached, as getView() is not checked for null here.
        getView().showTabView(tag);
    }

    public void onClickTab(String tabTag) {
        // Before any init, tag is null, so any click re-inits; a null tabTag throws.
        if (!tabTag.equals(tag)) {
            init(tabTag);
        }
    }

    public String getTag() {
        return tag;
    }
}
