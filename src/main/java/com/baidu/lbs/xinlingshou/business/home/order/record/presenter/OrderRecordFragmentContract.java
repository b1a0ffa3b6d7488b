/*
 * Defines the view and presenter contracts for an order-record list. The presenter refreshes by
 * tab position, loads the next page, takes a calendar date and is destroyed. The view receives
 * pages of OrderInfo with a hasMore flag, loading state, errors and a styled header title.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.presenter;

import android.text.SpannableString;

import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public interface OrderRecordFragmentContract {

	int tabConfirmed = 0;
	int tabDone = 1;
	int tabCanceled = 2;



	interface IOrderRecordFragmentView {
		
		public void onDataLoad(List<OrderInfo> data, boolean hasMore);

		public void showLoading();

		public void hideLoading();

		public void onLoadError(String message);

		public void refreshHeader(SpannableString title);

		void onViewDestroy();
	}

	interface IOrderRecordFragmentPresenter {

		void refresh(int pos);

		void loadNextPage();

		void destroy();
		void setTime(CalendarMo calendarMo);
	}
}
