/*
 * Presents the shop's advance-order settings. init reads the cached settings from
 * ShopInfoNewManager, turns them into one CustomItem and hands it to the UI, and the save methods
 * react to user edits. Changes to the open switch and to the accepted day range go to the server
 * through MtopService. On success the UI row is updated in place and the same value is written
 * back to ShopInfoNewManager, so a later init sees it. The notice-time path and the index-based
 * arrange-time method only reshape values for the UI, with no server call. init must run first,
 * since the item is built from the advanceOrder it stores.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.presenter;

import android.util.Pair;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.OrderSettingDetailNew;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class OrderBookSettingPresenter extends BasePresenter<OrderBookSettingPresenter.UI> {

	/**
	 * When AndroidInstantRuntime reports that this holder supports a method key, each method
	 * forwards its arguments to the holder and skips its own body; otherwise the body below runs.
	 */
	private static transient IpChange $ipChange;

	/**
	 * updateArrangeTimeView is called in two ways. With updateAdapter false it gets four picker
	 * values: the choice list, the selected start, the end-choice list and the selected end. With
	 * updateAdapter true it gets one Pair of false and the packed day range.
	 */
	public interface UI {
		public void showMessage(String msg);

		public void showView(List<CustomItem> items);

		public void updateOpenView(int position, Pair<Boolean, Boolean> customItem);

		public void updateArrangeTimeView(boolean updateAdapter, int position, Object... customItem);
		public void updateNoticeTimeView(boolean updateAdapter, int position, Object... customItem);

		public void showLoading();
		public void hideLoading();
	}
	/**
	 * Set only by init from the shop settings; it stays null if those are missing, and then
	 * addAdvanceOrderItem adds nothing.
	 */
	private OrderSettingDetailNew.AdvanceOrderBean advanceOrder;

	public OrderBookSettingPresenter(UI ui) {
		super(ui);
	}

	public void init() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1516837846")) {
			change.ipc$dispatch("1516837846", new Object[]{this});
			return;
		}
		OrderSettingDetailNew settingDetail = ShopInfoNewManager.getInstance().getOrderSettingDetail();
		// If there are no cached settings or no advance-order block, nothing is shown and no
		// message appears either.
		if(settingDetail == null || settingDetail.advanceOrder == null) return;
		advanceOrder = settingDetail.advanceOrder;
		List<CustomItem> list = new ArrayList<>();
		addAdvanceOrderItem(list);
		// The list is empty here only if addAdvanceOrderItem added nothing, and then a message is
		// shown instead of an empty view.
		if(CollectionUtil.isEmpty(list)){
			getView().showMessage("\u5f53\u524d\u8d26\u6237\u5f00\u5e97\u4fe1\u606f\u4e3a\u7a7a");
			return;
		}
		getView().showView(list);
	}

	/**
	 * 预定单设置
	 */
	private void addAdvanceOrderItem(List<CustomItem> list) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "631663655")) {
			change.ipc$dispatch("631663655", new Object[]{this, list});
			return;
		}
		if(advanceOrder == null) return;
		CustomItem item = new CustomItem();
		item.setTag("Ele");
		item.arg0 = ResUtil.getStringRes(R.string.shifouzhichiyuding);
		item.arg1 = "\u652f\u6301\u9884\u8ba2\u5355\u6709\u52a9\u4e8e\u63d0\u5347\u5e97\u94fa\u9500\u91cf\uff0c\u63a8\u8350\u5f00\u542f";
		// The first element is true unless businessCanSet is 1; the second is true when
		// nonBusinesshoursBooking is the string "1".
		item.arg2 = new Pair<>(1 != advanceOrder.businessCanSet,"1".equals(advanceOrder.nonBusinesshoursBooking));
		item.arg3 = "\u63a5\u53d7\u9884\u8ba2\u65f6\u95f4\u8303\u56f4";
		// 高4位为最少提前天数，低4位为最多提前天数
		item.arg4 = new Pair<>(1 != advanceOrder.advanceCanSet, NumberUtil.String2Int(advanceOrder.eleMinAdvanceOrderDay, 0) << 4 | NumberUtil.String2Int(advanceOrder.eleAdvanceOrderDay, 0));
		item.arg5 = "\u9884\u8ba2\u5355\u63d0\u9192\u65f6\u95f4";
		// The first element is fixed at true, the same value used above when the setting flag is
		// not 1, and the index starts at 0.
		item.arg6 = new Pair<>(true, 0);
		list.add(item);
	}

	public void saveIsOpen(final int position, String tag, boolean isChecked) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1901008892")) {
			change.ipc$dispatch("1901008892", new Object[]{this, position, tag, isChecked});
			return;
		}
		// The server value is inverted: a checked switch sends 0 and an unchecked one sends 1.
		int value = isChecked ? 0 : 1;
		getView().showLoading();
		MtopService.modifyShopOrderSetBookingOrderIsOpen(value, new MtopNetCallback() {
			private static transient IpChange $ipChange;

			@Override
			public void onRequestSuccess(String api, String v, Object response) {
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "1717143254")) {
					change.ipc$dispatch("1717143254", new Object[]{this, api, v, response});
					return;
				}
				getView().hideLoading();
				// The second element is true only when 1 was sent, that is, when the switch was
				// unchecked. The first element is false, the value used in addAdvanceOrderItem
				// when the flag is 1.
				getView().updateOpenView(position, new Pair<>(false,"1".equals(String.valueOf(value))));
				// Writing the sent value to the cache keeps a later init in step with the server.
				ShopInfoNewManager.getInstance().setBookingOrderIsOpenNew(String.valueOf(value));
				getView().showMessage("\u6570\u636e\u4fee\u6539\u6210\u529f");
			}

			@Override
			public void onCallError(int code, MtopResponse mtopResponse, String error, Object extra) {
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "1409768328")) {
					change.ipc$dispatch("1409768328", new Object[]{this, code, mtopResponse, error, extra});
					return;
				}
				// The base callback handles the error first; then the loading indicator is cleared
				// and a failure message is shown.
				super.onCallError(code, mtopResponse, error, extra);
				getView().hideLoading();
				getView().showMessage("\u6570\u636e\u4fdd\u5b58\u5931\u8d25");
			}
		});
	}

	/**
	 * Nothing is sent to the server. start and end are picker indices that become choice lists and
	 * selected labels, and the end choices come from getOtherArrangeTimes(start), so they depend
	 * on the chosen start.
	 */
	public void saveArrangeTime(final int position, final String tag, int start, final int end) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1809201883")) {
			change.ipc$dispatch("-1809201883", new Object[]{this, position, tag, start, end});
			return;
		}
		List<String> times = Utils.getArrangeTimes(7);
		String selectTime = Utils.getArrangeTimeByIndex(start);
		List<String> toTimes = Utils.getOtherArrangeTimes(start);
		String selectToTime = Utils.getArrangeTimeByIndex(end);
		getView().updateArrangeTimeView(false, position, times, selectTime, toTimes, selectToTime);
	}

	public void saveArrangeTime(final int position, String start, final String end) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-296721265")) {
			change.ipc$dispatch("-296721265", new Object[]{this, position, start, end});
			return;
		}
		// Both labels are mapped back to indices. Equal indices are accepted; only a start after
		// the end is rejected, before any request is made.
		final int tag0 = Utils.getIndexByArrangeTime(start);
		final int tag1 = Utils.getIndexByArrangeTime(end);
		if (tag0 > tag1) {
			getView().showMessage("\u7ed3\u675f\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e\u5f00\u59cb\u65f6\u95f4");
			return;
		}
		MtopService.modifyShopOrderSetBookingOrderArrangeTime(String.valueOf(tag0), String.valueOf(tag1), new MtopNetCallback<Object>() {
			private static transient IpChange $ipChange;

			@Override
			public void onRequestSuccess(String api, String v, Object response) {
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "-1469008843")) {
					change.ipc$dispatch("-1469008843", new Object[]{this, api, v, response});
					return;
				}
				getView().hideLoading();
				// Packed the same way as arg4 in addAdvanceOrderItem, so start 2 and end 5 give 2
				// << 4 | 5 = 37.
				getView().updateArrangeTimeView(true, position, new Pair<>(false, tag0 << 4 | tag1));
				ShopInfoNewManager.getInstance().setBookingOrderArrangeTimeNew(String.valueOf(tag0), String.valueOf(tag1));
				getView().showMessage("\u6570\u636e\u4fee\u6539\u6210\u529f");
			}

			@Override
			public void onCallError(int code, MtopResponse mtopResponse, String error, Object extra) {
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "-1235062169")) {
					change.ipc$dispatch("-1235062169", new Object[]{this, code, mtopResponse, error, extra});
					return;
				}
				super.onCallError(code, mtopResponse, error, extra);
				getView().hideLoading();
				getView().showMessage("\u6570\u636e\u4fdd\u5b58\u5931\u8d25");
			}
		});
	}

	public void saveNoticeTime(int position, String tag, int start) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "202778586")) {
			change.ipc$dispatch("202778586", new Object[]{this, position, tag, start});
			return;
		}
		List<String> times = Utils.getNoticeTimes(7);
		String selectTime = Utils.getNoticeTimeByIndex(start);
	}

	public void saveNoticeTime(final int position, String time) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2071669687")) {
			change.ipc$dispatch("-2071669687", new Object[]{this, position, time});
			return;
		}
		// The index is looked up with the notice-time table and passed on without a server call.
		final int tag = Utils.getNoticeTimes(7).indexOf(time);
		// tag is -1 when time is not in the table, and it is passed to the UI unchanged.
		getView().updateNoticeTimeView(true, position, new Pair<>(false, tag));
	}

	@Override
	public void onDestory() {
		// The presenter releases nothing itself here; the only work is forwarding to the dispatch
		// holder when one is present.
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1906729905")) {
			change.ipc$dispatch("-1906729905", new Object[]{this});
		}
	}
}
