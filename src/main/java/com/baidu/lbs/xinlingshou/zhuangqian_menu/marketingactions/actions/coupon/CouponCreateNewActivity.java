/*
 * Builds and checks a coupon-creation form whose values all live in the shared CouponCreate model
 * mCouponCreate. createContentView inflates the views and ends with initIntentData, which reads
 * the coupon type, sets the title and requests a server suggestion for that type. initContent then
 * presets mCouponCreate from the suggestion's limit tips and wires the row listeners. After that,
 * each picker or input writes one model field and redraws its row. When the model reports a
 * change, an effect preview is requested. checkEnter validates the form and submits it through a
 * confirmation dialog.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.City;
import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.net.type.CouponCreate;
import com.baidu.lbs.net.type.CouponCreate.OnCouponDataChangeListener;
import com.baidu.lbs.net.type.CouponEffect;
import com.baidu.lbs.net.type.CouponSuggest;
import com.baidu.lbs.net.type.Shop;
import com.baidu.lbs.pop.CouponReadMeNewPopWindow;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.uilib.calendar.CalendarAdapter.OnCalendarSelectedListener;
import com.baidu.lbs.uilib.calendar.CalendarPopWindow;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.pop.SingleSelectPopWindow;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.xinlingshou.widget.TitleTabView.OnTabCheckListener;
import com.baidu.lbs.xinlingshou.widget.auto.edit.AutoEditText;
import com.baidu.lbs.widget.dotloadview.CouponLoadingLayout;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every tappable row registered in the init methods and as the
 * data-change listener of mCouponCreate, so both UI clicks and model changes arrive here.
 */
public class CouponCreateNewActivity extends BaseTitleActivity implements
		OnClickListener, OnCouponDataChangeListener {
	private ComLoadingScrollViewPull scrollViewPull;
	private TextView couponProctral;

	/**
	 * The one form model; pickers, text-field callbacks and initContent all write into it, and the
	 * same object is sent for the effect preview and for submission.
	 */
	CouponCreate mCouponCreate = new CouponCreate();
	/**
	 * Read by the init methods and pickers for limits and suggested values; most readers check it
	 * for null before reading.
	 */
	CouponSuggest mCouponSuggest;
	/**
	 * Taken lazily from the suggestion list that matches activity_type on the first shop pick,
	 * then replaced by the list returned from SelectJoinShopActivity, so earlier selections carry
	 * over to the next pick.
	 */
	private CityList mCityList;

	/**
	 * Request code that onActivityResult matches to recognise the join-shop result.
	 */
	private int REQUEST_CODE_JOIN_SHOP = 0;

	/**
	 * 参与店铺
	 */
	private CouponCreateLineView joinShopLineView;
	private View startTimeLy;
	private TextView startTimeTv;

	private View endTimeLy;
	private TextView endTimeTv;
	private TextView endTiemTitleTv;

	private CouponCreateLineView validDateLineView;
	private CouponCreateLineView ruleLineView;

	private TitleTabView numberTabView;
	private View numberLy;
	private AutoEditText numberEt;
	CouponLoadingLayout loadingLayout;

	private CouponCreateLineView otherActLineView;

	private View priceHotLy;
	private View limitHotLy;

	private AutoEditText priceEt;
	private AutoEditText limitEt;
	private ImageView limitTips;

	private CheckBox limitCheckBox;
	View noLimitView;
	View limitView;

	private Button send;
	private CheckBox couponCheck;

	private CouponReadMeNewPopWindow popWindow;

	/**
	 * Only finds views and starts loading; the form values are filled in later by initContent once
	 * a suggestion is available.
	 */
	@Override
	public View createContentView() {
		View contentView = View.inflate(this, R.layout.activity_coupon_create, null);
		scrollViewPull = (ComLoadingScrollViewPull) contentView.findViewById(R.id.comscrollview);
		// Pull-to-refresh is turned off, so the only way to reload after a failure is the retry
		// button, which reruns refreshData.
		scrollViewPull.getScrollView().setMode(PullToRefreshBase.Mode.DISABLED);
		scrollViewPull.setOnRetryClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshData();
			}
		});
		View topView = View.inflate(this, R.layout.activity_coupon_create_form,
				null);
		/* 参与店铺 */
		joinShopLineView = (CouponCreateLineView) topView.findViewById(R.id.couponCreate_joinShopLv);
		/* 适用顾客 */
		guestLineView = (CouponCreateLineView) topView.findViewById(R.id.couponCreate_guestLv);
		/* 有效领券时间 */
		validDateLineView = (CouponCreateLineView) topView.findViewById(R.id.couponCreate_valideLv);
		/* 领券规则 */
		ruleLineView = (CouponCreateLineView) topView.findViewById(R.id.couponCreate_ruleLv);

		startTimeLy = topView.findViewById(R.id.couponCreate_startTimelv);
		endTimeLy = topView.findViewById(R.id.couponCreate_endTimeLv);
		startTimeTv = (TextView) topView.findViewById(R.id.couponCreate_startTimeTv);
		endTimeTv = (TextView) topView.findViewById(R.id.couponCreate_endTimeTv);
		endTiemTitleTv = (TextView) topView.findViewById(R.id.couponCreate_endTimeTitle);

		numberTabView = (TitleTabView) topView.findViewById(R.id.couponCreate_numberTab);
		numberLy = topView.findViewById(R.id.couponCreate_numberLy);
		numberEt = (AutoEditText) topView
				.findViewById(R.id.couponCreate_stockEt);

		loadingLayout = (CouponLoadingLayout) topView.findViewById(R.id.clayout_loading);

		otherActLineView = (CouponCreateLineView) topView.findViewById(R.id.couponCreate_joinShopDateLv);

		priceHotLy = topView.findViewById(R.id.couponCreate_priceLv);
		limitHotLy = topView.findViewById(R.id.couponCreate_limitPriceLv);
		priceEt = (AutoEditText) topView
				.findViewById(R.id.couponCreate_priceEt);
		limitEt = (AutoEditText) topView
				.findViewById(R.id.couponCreate_limitPriceEt);
		limitTips  = (ImageView) topView.findViewById(R.id.couponCreate_limitPriceTip);

		limitCheckBox = (CheckBox) topView
				.findViewById(R.id.couponCreate_limitPriceCb);
		noLimitView = topView.findViewById(R.id.couponCreate_noUseTv);
		limitView = topView.findViewById(R.id.couponCreate_limitLayout);

		send = (Button) topView.findViewById(R.id.couponCreate_sendBtn);
		couponProctral = (TextView) topView.findViewById(R.id.couponCreate_couponProctral);
		send.setOnClickListener(this);
		couponProctral.setOnClickListener(this);
		couponCheck = (CheckBox) topView.findViewById(R.id.couponCreate_couponProctralCb);

		// The whole form sits inside scrollViewPull, so its loading, empty and retry states cover
		// every row at once.
		scrollViewPull.setContentView(topView);

		// Registered before any field is set, so later model changes reported by mCouponCreate
		// reach onDataChange and trigger refreshEffect.
		mCouponCreate.setOnCouponDataChangeListener(this);
		popWindow = new CouponReadMeNewPopWindow(this, mTitle.getRootView());
		mTitle.setRightText("创建必读");
		// Runs last because it uses mTitle and scrollViewPull, and it starts the suggestion
		// request that everything else waits on.
		initIntentData();

		return contentView;
	}

	/**
	 * Passes isEmpty to scrollViewPull.refresh and then runs the init methods. Those methods read
	 * mCouponSuggest, so it should be set before this call. With it null, the date, number, price,
	 * limit and conflict rows get no values, and number, price and limit also get no tap
	 * listeners. initEffect runs last to stop the effect indicator.
	 */
	final void initContent(boolean isEmpty) {
		scrollViewPull.hideLoading();
		scrollViewPull.refresh(isEmpty);
		// On first use this also opens the read-me popup before the rows are filled.
		initReadMe();
		initShop();
		initDate();
		initValidDate();
		initRule();
		initNumber();
		initOtherAct();
		initGuest();
		initPrice();
		initLimit();
		initEffect();
	}


	@Override
	public void onRightClick() {
		super.onRightClick();
		Util.dismissInputMethod(mTitle);
		popWindow.show();
	}

	@Override
	public void onClick(View v) {
		Util.dismissInputMethod(v);
		switch (v.getId()) {
		case R.id.couponCreate_joinShopLv:
			startSelectJoinShopActivityForResult();
			break;
		case R.id.couponCreate_startTimelv:
			// mCurCalendar tells the shared calendar window and its selection listener which date
			// is being edited.
			mCurCalendar = CALENDAR_START;
			showCalendarWindow();
			break;
		case R.id.couponCreate_endTimeLv:
			mCurCalendar = CALENDAR_END;
			showCalendarWindow();
			break;
		case R.id.couponCreate_valideLv:
			// Category 0 opens the days-since-receipt picker, which writes coupon_invalid_days.
			showEffectiveDateWindow(0);
			break;
		case R.id.couponCreate_ruleLv:
			showGetCouponRuleWindow();
			break;
		case R.id.couponCreate_numberLy:
			openInput(numberEt);
			break;
		case R.id.couponCreate_joinShopDateLv:
			// With no suggestion the tap does nothing. A suggestion whose
			// is_support_conflict_coupon is 0 only gets a toast, and any other value opens the
			// shared/exclusive picker.
			if (mCouponSuggest != null) {
				if (mCouponSuggest.is_support_conflict_coupon == 0) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.coupon_not_support), Toast.LENGTH_SHORT).show();
				} else {
					showShareOrNotPopWindow();
				}
			}
			break;
		case R.id.couponCreate_guestLv:
			showGuestPopWindow();
			break;
		case R.id.couponCreate_priceLv:
			openInput(priceEt);
			break;
		case R.id.couponCreate_limitPriceLv:
			openInput(limitEt);
			break;
		case R.id.couponCreate_sendBtn:
			checkEnter();
			break;
		case R.id.couponCreate_couponProctral:
			startCouponProtocalActivity();
			break;
		}
	}

	/**
	 * Shows the read-me popup only while the stored flag is false, then saves true so later
	 * openings skip it.
	 */
	private void initReadMe() {
		if (!SharedPrefManager.getBoolean("coupon_read_first_intelligent", false)) {
			popWindow.show();
			SharedPrefManager.saveBoolean("coupon_read_first_intelligent", true);
		}
	}

	@Override
	public void onDataChange() {
		refreshEffect();
	}

	/**
	 * A missing extra gives activity_type -1. setCouponType then matches no case and couponName
	 * stays null, and the suggestion is still requested with -1.
	 */
	private void initIntentData() {
		Intent intent = getIntent();
		mCouponCreate.activity_type = intent.getIntExtra(Constant.KEY_COUPON_TYPE, -1);
		setCouponType();
		refreshData();
	}

	private String couponName;

	/**
	 * Types 1 to 4 each pick a title string. Any other value leaves couponName unchanged before it
	 * is put in the title.
	 */
	private void setCouponType() {
		if (1 == mCouponCreate.activity_type) {
			couponName = getResources().getString(R.string.new_coupon_intelligent);
		} else if (2 == mCouponCreate.activity_type) {
			couponName = getResources().getString(R.string.new_coupon_full_pack);
		} else if (3 == mCouponCreate.activity_type) {
			couponName = getResources().getString(R.string.new_coupon_new_user);
		}  else if (4 == mCouponCreate.activity_type) {
			couponName = getResources().getString(R.string.new_coupon_uplift);
		}
		mTitle.setMidText(couponName);
	}

	/**
	 * Shows the loading state and requests the suggestion for the current activity_type. This is
	 * also what the retry button calls.
	 */
	final void refreshData() {
		scrollViewPull.showLoading();
		NetInterface.getCouponSuggest(mCouponSuggestCallback,
				mCouponCreate.activity_type);
	}

	/**
	 * Returns an empty mid text; the real title is set by setCouponType.
	 */
	@Override
	public String getMidText() {
		return "";
	}

	// A success builds the form from the suggestion; a failure builds it empty.
	private NetCallback<CouponSuggest> mCouponSuggestCallback = new CouponCreateNewActivity$16(this);

	private ComDialog comdialog;
	/**
	 * Checks run in order and stop at the first failure, so one message shows at a time. Price and
	 * number are checked by field text, not by model values. A customer_type of -1 counts as
	 * unselected, and the limit text is required only while the limit box is checked. For example,
	 * a supplier with an empty shop_list sees only the join-shop message, whatever else is filled
	 * in.
	 */
	private void checkEnter() {
		if (LoginManager.getInstance().isSupplier() && (mCouponCreate.shop_list == null || mCouponCreate.shop_list.size() == 0)) {
			AlertMessage.show(R.string.coupon_join_shop_should);
		} else if (TextUtils.isEmpty(priceEt.getText().toString())) {
			AlertMessage.show(R.string.coupon_price_not_null);
		} else if (TextUtils.isEmpty(numberEt.getText().toString())) {
			AlertMessage.show(R.string.coupon_number_not_null);
		} else if (1 == mCouponCreate.get_rule || 2 == mCouponCreate.get_rule || 3 == mCouponCreate.get_rule) {
			if (mCouponCreate.customer_type == -1) {
				AlertMessage.show("请选择适用顾客");
			} else if (limitCheckBox.isChecked() && TextUtils.isEmpty(limitEt.getText().toString())) {
				AlertMessage.show(R.string.coupon_full_limit_not_null);
			} else if (!couponCheck.isChecked()) {
				AlertMessage.show(R.string.coupon_proctral);
			} else {
				// The dialog is built once and reused, so its text keeps the couponName from the
				// first build. Pressing OK sends mCouponCreate as it stands at that moment. The
				// loading it shows is hidden in mCreateCouponCallback.
				if (comdialog == null) {
					comdialog = new ComDialog(this);
					comdialog.getContentView().setText("是否发布" + couponName);
					comdialog.getOkView().setText("确认发布");
					comdialog.getCancelView().setText("返回修改");
					comdialog.setOkClickListener(new CouponCreateNewActivity$2(this));
				}
				comdialog.show();
			}
		} else {
			AlertMessage.show(R.string.coupon_rule_not_null);
		}
	}

	/**
	 * Only suppliers see the shop row, which matches the supplier-only shop check in checkEnter.
	 */
	private void initShop() {
		joinShopLineView.setOnClickListener(this);
		if (LoginManager.getInstance().isSupplier()) {
			Util.showView(joinShopLineView);
		} else {
			Util.hideView(joinShopLineView);
		}
	}
	private void refreshShopData(List<Shop> shopList) {
		mCouponCreate.setShop_list(shopList);
	}
	/**
	 * Counts the selected shops, and the cities that have at least one selected shop, skipping
	 * null cities and shops. For example, city A with 2 selected, city B with none and city C with
	 * 1 gives cityCount 2 and shopcount 3, shown as the city count, the city unit, a space, the
	 * shop count and the shop unit. With nothing selected the row text is cleared.
	 */
	private void refreshJoinShopInfo() {
		List<Shop> shopList = new ArrayList<Shop>();
		int cityCount = 0;
		int shopcount = 0;
		if (mCityList != null && mCityList.city_list != null) {
			for (int i = 0; i < mCityList.city_list.length; ++i) {
				City city = mCityList.city_list[i];
				boolean isBer = false;
				if (city != null && city.shop_list != null) {
					for (int j = 0; j < city.shop_list.length; ++j) {
						if (city.shop_list[j] != null
								&& city.shop_list[j].isSelected) {
							shopcount++;
							shopList.add(city.shop_list[j]);
							isBer = true;
						}
					}
				}
				if (isBer) {
					cityCount++;
				}
			}
		}
		if (cityCount == 0 && shopcount == 0) {
			joinShopLineView.setValueText("");
		} else {
			StringBuffer str = new StringBuffer();
			str.append(cityCount).append(getResources().getString(R.string.account_shop_city) + " ").append(shopcount).append(getResources().getString(R.string.modify_push_unit));
			joinShopLineView.setValueText(str.toString());
		}
		// The list is always stored, even when empty, so deselecting every shop clears shop_list
		// in the model.
		refreshShopData(shopList);
	}
	private void startSelectJoinShopActivityForResult() {
		// The list is derived from the suggestion only once. With an unmatched activity_type or no
		// suggestion, mCityList stays null and no screen is launched.
		if (mCityList == null && mCouponSuggest != null) {
			if (1 == mCouponCreate.activity_type) {
				mCityList = mCouponSuggest.zhiling;
			} else if (2 == mCouponCreate.activity_type) {
				mCityList = mCouponSuggest.manfan;
			} else if (3 == mCouponCreate.activity_type) {
				mCityList = mCouponSuggest.newuser;
			} else if (4 == mCouponCreate.activity_type) {
				mCityList = mCouponSuggest.intelligent;
			}
		}
		if (mCityList != null) {
			Intent intent = new Intent(this, SelectJoinShopActivity.class);
			intent.putExtra(Constant.KEY_JOIN_SHOP_CITY_LIST, mCityList);
			startActivityForResult(intent, REQUEST_CODE_JOIN_SHOP);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK
				&& requestCode == REQUEST_CODE_JOIN_SHOP
				&& data != null) {
			Serializable object = data.getSerializableExtra(Constant.KEY_JOIN_SHOP_CITY_LIST);
			if (object != null) {
				mCityList = (CityList) object;
				refreshJoinShopInfo();
			}
		}
	}

	/**
	 * Tags compared by equals against mCurCalendar; an empty mCurCalendar matches neither.
	 */
	String CALENDAR_START = "calendar_start";
	String CALENDAR_END = "calendar_end";

	/**
	 * Start is today's start, plus one day for type 3. End is start plus (suggest_price - 1) days,
	 * so suggest_price counts days inclusively. For example, suggest 7 gives an end six days after
	 * the start, and the row shows 7 days.
	 */
	private void initDate() {
		startTimeLy.setOnClickListener(this);
		endTimeLy.setOnClickListener(this);
		if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null) {
			CouponSuggest.LimitTipList l = mCouponSuggest.limit_tip_list;
			if (l.coupon_end_time != null) {
				long timeEnd = Util.day2msTime(l.coupon_end_time.suggest_price - 1);
				mCouponCreate.start_time = Util.getCurDayStartTime();
				if (3 == mCouponCreate.activity_type) {
					mCouponCreate.start_time = mCouponCreate.start_time + Util.day2msTime(1);
				}
				mCouponCreate.end_time = timeEnd + mCouponCreate.start_time;
			}
			// Runs whenever limit tips exist, even if coupon_end_time is missing and the times
			// were left as they were.
			refreshDateUi();
		}
	}

	/**
	 * The day count is inclusive: the whole days between end and start, plus one. A start and end
	 * on the same day gives 1.
	 */
	private void refreshDateUi() {
		startTimeTv.setText(Util.msTime2YMDCn(mCouponCreate.start_time));
		endTimeTv.setText(Util.msTime2YMDCn(mCouponCreate.end_time));
		int i = Util.msTime2Day(mCouponCreate.end_time - mCouponCreate.start_time);
		i = i + 1;
		String text = "合计%s天, 最多可选%s天";
		if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null
				&& mCouponSuggest.limit_tip_list.coupon_end_time != null) {
			text = String.format(text, i, mCouponSuggest.limit_tip_list.coupon_end_time.upper_limit);
		}
		endTiemTitleTv.setText("结束发券(共" + i + "天)");
	}

	final void refreshStartDate(long startTime) {
		mCouponCreate.setStart_time(startTime);
		refreshDateUi();
	}

	final void refreshEndDate(long endTime) {
		mCouponCreate.setEnd_time(endTime);
		refreshDateUi();
	}

	private CalendarPopWindow mCalendarWindow;
	String mCurCalendar = "";

	/**
	 * The window is built once and reused. For the start date, the enabled range runs from today
	 * (tomorrow for type 3) to that day plus (start upper_limit - 1) days. For the end date, it
	 * runs from start_time to start_time plus (end upper_limit - 1) days. For example, upper_limit
	 * 30 enables 30 days including the first. Without limits both ends are equal, so only one day
	 * is enabled.
	 */
	private void showCalendarWindow() {
		// Closes any open instance before it is reconfigured and shown again.
		dismissCalendarWindow();
		if (mCalendarWindow == null) {
			mCalendarWindow = new CalendarPopWindow(this, mTitle);
			mCalendarWindow.setOnCalendarSelectedListener(mOnCalendarSelectedListener);
		}
		if (mCurCalendar.equals(CALENDAR_START)) {
			//开始时间
			long leftDisTime = Util.getCurDayStartTime();
			if (3 == mCouponCreate.activity_type) {
				leftDisTime = leftDisTime + Util.day2msTime(1);
			}

			long rightDisTime = 0;
			if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null &&
					mCouponSuggest.limit_tip_list.coupon_start_time != null) {
				rightDisTime = Util.day2msTime(mCouponSuggest.limit_tip_list.
						coupon_start_time.upper_limit - 1);
			}
			rightDisTime = rightDisTime + leftDisTime;
			mCalendarWindow.setEnableDateBucket(leftDisTime, rightDisTime);
			// Preselects the date already stored in the model, so reopening shows the current
			// choice.
			mCalendarWindow.setSelectedDate(
					Util.getMsTimeYear(mCouponCreate.start_time),
					Util.getMsTimeMonth(mCouponCreate.start_time),
					Util.getMsTimeDay(mCouponCreate.start_time));
		} else if (mCurCalendar.equals(CALENDAR_END)) {
			long leftDisTime = mCouponCreate.start_time;
			long rightDisTime = 0;
			if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null
					&& mCouponSuggest.limit_tip_list.coupon_end_time != null) {
				rightDisTime = Util.day2msTime(mCouponSuggest.limit_tip_list.
						coupon_end_time.upper_limit - 1);
			}
			rightDisTime = rightDisTime + leftDisTime;
			mCalendarWindow.setEnableDateBucket(leftDisTime, rightDisTime);
			mCalendarWindow.setSelectedDate(
					Util.getMsTimeYear(mCouponCreate.end_time),
					Util.getMsTimeMonth(mCouponCreate.end_time),
					Util.getMsTimeDay(mCouponCreate.end_time));
		}
		mCalendarWindow.show();
	}
	final void dismissCalendarWindow() {
		if (mCalendarWindow != null) {
			mCalendarWindow.dismiss();
		}
	}

	private OnCalendarSelectedListener mOnCalendarSelectedListener = new OnCalendarSelectedListener() {
		@Override
		public void onCalendarSelected(int year, int month, int day) {
			long ms = Util.date2MsTime(year, month, day);
			if (mCurCalendar.equals(CALENDAR_START)) {
				refreshStartDate(ms);
			} else if (mCurCalendar.equals(CALENDAR_END)) {
				refreshEndDate(ms);
			}
		}
	};

	/**
	 * Presets 3 valid days and sets is_receive_invalid to 1. A non-zero receive_day_limit sets the
	 * since-receipt days to that limit, except for type 4, which copies the preset 3. A zero limit
	 * leaves that field unchanged.
	 */
	private void initValidDate() {
		validDateLineView.setOnClickListener(this);
		if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null) {
			CouponSuggest.LimitTipList l = mCouponSuggest.limit_tip_list;
			mCouponCreate.coupon_invalid_days = 3;//默认3天有效
			mCouponCreate.is_receive_invalid = 1;
			if (l.receive_day_limit != 0) {
				if (mCouponCreate.activity_type == 4) {
					mCouponCreate.coupon_invalid_days_since_getting_day = mCouponCreate.coupon_invalid_days;
				} else {
					mCouponCreate.coupon_invalid_days_since_getting_day = l.receive_day_limit;
				}
			}
			// day_limit is copied only when it is non-zero.
			if (l.day_limit != 0) {//活动结束后n天内有效
				mCouponCreate.coupon_invalid_days_after_activity_day = l.day_limit;
			}
			refreshValidDateUi();
		}
	}

	/**
	 * Shows only coupon_invalid_days; the other validity fields set in initValidDate do not appear
	 * on this row.
	 */
	private void refreshValidDateUi() {
		validDateLineView.setValueText("领取之日起" + mCouponCreate.coupon_invalid_days + "天内有效");
	}

	final void refreshValidDateData(int validDay) {
		mCouponCreate.setCoupon_invalid_days(validDay);
		refreshValidDateUi();
	}

	EffectiveDateWheelWindow mEffectiveDateWindow;

	/**
	 * Each call builds a new wheel window. It passes max, which is 60 unless the suggestion gives
	 * a non-zero limit, with 1, then preselects the current model value. For example,
	 * receive_day_limit 30 builds it with 30.
	 */
	private void showEffectiveDateWindow(int category) {
		if (category == 0) {//领取之日起
			int max = 60;
			if (mCouponSuggest != null
					&& mCouponSuggest.limit_tip_list != null
					&& mCouponSuggest.limit_tip_list.receive_day_limit != 0) {
				max = mCouponSuggest.limit_tip_list.receive_day_limit;
			}
			dismissEffectiveDateWindow();
			mEffectiveDateWindow = new EffectiveDateWheelWindow(this,
					mTitle.getRootView(), max, 1, "领取之日起", "天内有效");
			mEffectiveDateWindow
					.setEffectiveDate(mCouponCreate.coupon_invalid_days);
			mEffectiveDateWindow.setOnOkClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					refreshValidDateData(mEffectiveDateWindow
							.getEffectiveDate());
					dismissEffectiveDateWindow();
				}
			});
			mEffectiveDateWindow.show();
		} else if (category == 1) {//活动结束后
			int max = 60;
			if (mCouponSuggest != null
					&& mCouponSuggest.limit_tip_list != null
					&& mCouponSuggest.limit_tip_list.day_limit != 0) {
				max = mCouponSuggest.limit_tip_list.day_limit;
			}
			dismissEffectiveDateWindow();
			mEffectiveDateWindow = new EffectiveDateWheelWindow(this, mTitle.getRootView(), max, 1, "活动结束后", "天内有效");
			mEffectiveDateWindow.setEffectiveDate(mCouponCreate.coupon_invalid_days_after_activity_day);
			mEffectiveDateWindow.setOnOkClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// This branch writes the field directly and redraws no row.
					mCouponCreate.coupon_invalid_days_after_activity_day = mEffectiveDateWindow.getEffectiveDate();
					dismissEffectiveDateWindow();
				}
			});
			mEffectiveDateWindow.show();
		}
	}
	final void dismissEffectiveDateWindow() {
		if (mEffectiveDateWindow != null) {
			mEffectiveDateWindow.dismiss();
		}
	}

	/**
	 * Type 3 fixes rule 1 and type 2 fixes rule 3. Other types keep the current get_rule, so the
	 * user must pick a rule in the picker for checkEnter to pass.
	 */
	private void initRule() {
		ruleLineView.setOnClickListener(this);
		if (3 == mCouponCreate.activity_type) {
			mCouponCreate.get_rule = 1;
		} else if (2 == mCouponCreate.activity_type) {
			mCouponCreate.get_rule = 3;
		}
		refreshRuleUi();
	}

	/**
	 * Rules 1 to 3 map to their item strings; any other value shows the prompt text.
	 */
	private void refreshRuleUi() {
		if (1 == mCouponCreate.get_rule) {
			ruleLineView.setValueText(getString(R.string.coupon_rule_item_0));
		} else if (2 == mCouponCreate.get_rule) {
			ruleLineView.setValueText(getString(R.string.coupon_rule_item_1));
		} else if (3 == mCouponCreate.get_rule) {
			ruleLineView.setValueText(getString(R.string.coupon_rule_item_2));
		} else {
			ruleLineView.setValueText("请选择");
		}
	}

	final void refreshRuleData(int ruleType) {
		mCouponCreate.setGet_rule(ruleType);
		refreshRuleUi();
	}

	private SingleSelectPopWindow mGetCouponRuleWindow;

	/**
	 * Only types 1 and 4 open a picker, and it offers the first two rule items. For other types
	 * the tap does nothing, so the rule set by initRule stays fixed.
	 */
	private void showGetCouponRuleWindow() {
		if (1 == mCouponCreate.activity_type || 4 == mCouponCreate.activity_type) {
			List<String> list = new ArrayList<String>();
			list.add(getResources().getString(R.string.coupon_rule_item_0));
			if (3 != mCouponCreate.activity_type) {
				list.add(getResources().getString(R.string.coupon_rule_item_1));
			}
			dismissGetCouponRuleWindow();
			mGetCouponRuleWindow = new SingleSelectPopWindow(this,
					mTitle.getRootView());
			mGetCouponRuleWindow
					.setOnItemClickListener(mGetCouponRuleItemClickListener);
			mGetCouponRuleWindow.setStrArray(list);
			mGetCouponRuleWindow.show();
		}
	}

	final void dismissGetCouponRuleWindow() {
		if (mGetCouponRuleWindow != null) {
			mGetCouponRuleWindow.dismiss();
		}
	}

	private OnItemClickListener mGetCouponRuleItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The list index becomes the rule value: position 0 stores rule 1 and position 1
			// stores rule 2.
			refreshRuleData(position + 1);
			dismissGetCouponRuleWindow();
		}
	};

	/**
	 * day_give 2 means the total-stock tab (position 0) and 1 means the daily tab (position 1).
	 * Both stocks are preset from the suggestion, but the field shows the one for the current
	 * mode.
	 */
	private void initNumber() {
		if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null) {
			CouponSuggest.LimitTipList l = mCouponSuggest.limit_tip_list;
			mCouponCreate.day_give = 2;
			// Bounds are set before the change listener is attached, so the field checks typed
			// values against the total limits from the start.
			setTotalEdit();
			numberEt.setiAutoEditTextChange(numberChangeListener);
			numberLy.setOnClickListener(this);

			List<PagerItemModel> list = new ArrayList<PagerItemModel>();
			PagerItemModel m1 = new PagerItemModel(null);
			m1.setTitle("合计");
			m1.setCount(0);
			PagerItemModel m2 = new PagerItemModel(null);
			m2.setTitle("每天限发");
			m2.setCount(0);
			list.add(m1);
			list.add(m2);
			numberTabView.setTabItems(list);
			numberTabView.setOnTabCheckListener(new OnTabCheckListener() {
				@Override
				public void onCheck(int position) {
					// Switching tabs changes day_give and the min and max of numberEt; the text
					// already typed is left as is.
					if (position == 0) {
						mCouponCreate.setDay_give(2);
						setTotalEdit();
					} else if (position == 1) {
						mCouponCreate.setDay_give(1);
						setDayEdit();
					}
				}
			});

			if (l.sum_stock_limit != null) {
				mCouponCreate.coupon_stock_total = l.sum_stock_limit.suggest_price;
			}
			if (l.day_stock_limit != null) {
				mCouponCreate.coupon_stock_day = l.day_stock_limit.suggest_price;
			}

			refreshNumberUi();
		}
	}

	/**
	 * Copies the total-stock bounds into numberEt; with no total limit tip the previous bounds
	 * stay.
	 */
	final void setTotalEdit() {
		if (mCouponSuggest != null
				&& mCouponSuggest.limit_tip_list != null
				&& mCouponSuggest.limit_tip_list.sum_stock_limit != null) {
			CouponSuggest.LimitTipItem l = mCouponSuggest.limit_tip_list.sum_stock_limit;
			Log.i("att", "set min max");
			numberEt.setMin(l.lower_limit);
			numberEt.setMax(l.upper_limit);
		}
	}

	/**
	 * Copies the daily-stock bounds into numberEt; with no daily limit tip the previous bounds
	 * stay.
	 */
	final void setDayEdit() {
		if (mCouponSuggest != null
				&& mCouponSuggest.limit_tip_list != null
				&& mCouponSuggest.limit_tip_list.day_stock_limit != null) {
			CouponSuggest.LimitTipItem l = mCouponSuggest.limit_tip_list.day_stock_limit;
			numberEt.setMin(l.lower_limit);
			numberEt.setMax(l.upper_limit);
		}
	}

	/**
	 * The selected tab, not day_give, decides whether the value goes to the total or the daily
	 * stock.
	 */
	final void refreshTotalOrDay(int stock) {
		if (numberTabView.getSelectPosition() == 0) {
			refreshTotalData(stock);
		} else {
			refreshDayData(stock);
		}
	}
	/**
	 * Shows the tip for the limit of the selected tab; it is reached only from
	 * numberChangeListener.
	 */
	final void alterTotalOrDay() {
		if (numberTabView.getSelectPosition() == 0) {
			AlertMessage.show(mCouponSuggest.limit_tip_list.sum_stock_limit.tip);
		} else {
			AlertMessage.show(mCouponSuggest.limit_tip_list.day_stock_limit.tip);
		}
	}

	/**
	 * Shows the daily stock when day_give is 1 and the total stock otherwise, with the cursor
	 * moved to the end.
	 */
	private void refreshNumberUi() {
		if (mCouponCreate.day_give == 1) {
			numberEt.setText("" + mCouponCreate.coupon_stock_day);
			numberEt.setSelection(numberEt.getText().length());
		} else {
			numberEt.setText("" + mCouponCreate.coupon_stock_total);
			numberEt.setSelection(numberEt.getText().length());
		}
	}

	/**
	 * Sets day_give and redraws numberEt with the stock that matches the new mode.
	 */
	final void refreshStockData(int category) {
		mCouponCreate.setDay_give(category);
		refreshNumberUi();
	}

	/**
	 * The value is stored into the stock of the selected tab: the crossed bound when out of range,
	 * with that tab's tip shown, else the typed value. Empty input keeps the stored stock.
	 */
	private AutoEditText.IAutoEditTextChange numberChangeListener = new AutoEditText.IAutoEditTextChange() {
		@Override
		public void onTooSmall(int src, int limit) {
			refreshTotalOrDay(limit);
			alterTotalOrDay();
		}

		@Override
		public void onTooBig(int src, int limit) {
			refreshTotalOrDay(limit);
			alterTotalOrDay();
		}

		@Override
		public void onOk(int src, int limit) {
			refreshTotalOrDay(src);
		}

		@Override
		public void onEmpty() {
		}
	};

	private void refreshDayData(int sotck) {
		mCouponCreate.setCoupon_stock_day(sotck);
	}

	private void refreshTotalData(int stock) {
		mCouponCreate.setCoupon_stock_total(stock);
	}

	/**
	 * Focuses the field, puts the cursor at the end and opens the keyboard, so tapping anywhere on
	 * the row edits its field.
	 */
	private void openInput(EditText editText) {
		editText.requestFocus();
		editText.setSelection(editText.getText().length());
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService("input_method");
		imm.showSoftInput(editText, 0);
	}

	/**
	 * Hides the keyboard shown for the window that holds the given view.
	 */
	private void hideInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * use_direct is reset to 0 even when no suggestion exists; the row is wired only when one
	 * does.
	 */
	private void initOtherAct() {
		mCouponCreate.use_direct = 0;
		if (mCouponSuggest == null)
			return;
		otherActLineView.setConflict(mCouponSuggest.is_support_conflict_coupon);
		otherActLineView.setOnClickListener(this);
		refreshOtherUi();
	}

	/**
	 * A conflict value of 0 shows the first label and any other value shows the second.
	 */
	private void refreshOtherUi() {
		if (mCouponCreate.is_conflict_activity == 0) {
			otherActLineView.setValueText("同享");
		} else {
			otherActLineView.setValueText("互斥");
		}
	}

	final void refreshOtherData(int category) {
		mCouponCreate.setIs_conflict_activity(category);
		refreshOtherUi();
	}

	private SingleSelectPopWindow mSharedOrNotPopWindow;

	/**
	 * The picker is built once. The chosen position is stored directly as is_conflict_activity, so
	 * the order of coupon_shared must match the values, with index 0 meaning 0.
	 */
	private void showShareOrNotPopWindow() {
		dismissShareOrNotPopWindow();
		if (mSharedOrNotPopWindow == null) {
			mSharedOrNotPopWindow = new SingleSelectPopWindow(this, mTitle.getRootView());
			mSharedOrNotPopWindow.setStrArray(getResources().getStringArray(R.array.coupon_shared));
			mSharedOrNotPopWindow.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					refreshOtherData(position);
					dismissShareOrNotPopWindow();
				}
			});
		}
		mSharedOrNotPopWindow.show();
	}
	final void dismissShareOrNotPopWindow() {
		if (mSharedOrNotPopWindow != null) {
			mSharedOrNotPopWindow.dismiss();
		}
	}

	private CouponCreateLineView guestLineView; // 适用顾客

	/**
	 * The row opens the guest picker, and its icon has a separate listener.
	 */
	private void initGuest() {
		guestLineView.setOnClickListener(this);
		guestLineView.getIconIv().setOnClickListener(new CouponCreateNewActivity$10(this));
	}


	/**
	 * Values 0, 1 and 2 each set a label; any other value, such as -1, leaves the row text
	 * untouched.
	 */
	private void refreshGuestUi() {
		if (mCouponCreate.customer_type == 0) {
			guestLineView.setValueText("全部");
		} else if (mCouponCreate.customer_type == 1) {
			guestLineView.setValueText("新顾客");
		} else if (mCouponCreate.customer_type == 2) {
			guestLineView.setValueText("老顾客");
		}
	}

    final void refereshGuestData(int guest) {
		mCouponCreate.setCustomer_type(guest);
		refreshGuestUi();
	}

	private SingleSelectPopWindow guestPopWindow;

	/**
	 * Built once and reused. The position is stored directly as customer_type, so
	 * coupon_customer_type must list its entries in the order 0, 1, 2.
	 */
	private void showGuestPopWindow() {
		dismissGuestPopWindow();
		if (guestPopWindow == null) {
			guestPopWindow = new SingleSelectPopWindow(this, mTitle.getRootView());
			guestPopWindow.setStrArray(getResources().getStringArray(R.array.coupon_customer_type));
			guestPopWindow.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					refereshGuestData(position);
					dismissGuestPopWindow();
				}
			});
		}
		guestPopWindow.show();
	}
	final void dismissGuestPopWindow() {
		if (guestPopWindow != null) {
			guestPopWindow.dismiss();
		}
	}

	/**
	 * Presets coupon_amount to the suggested price. Out-of-range input to priceEt stores
	 * the crossed bound, in-range input the typed value. If amount_limit is missing, coupon_amount is left unchanged.
	 */
	private void initPrice() {
		if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null &&
				mCouponSuggest.limit_tip_list.amount_limit != null) {
			CouponSuggest.LimitTipItem l = mCouponSuggest.limit_tip_list.amount_limit;
			priceHotLy.setOnClickListener(this);
			// Bounds and suggestion are set on priceEt before its change listener is attached.
			priceEt.setMax(l.upper_limit);
			priceEt.setMin(l.lower_limit);
			priceEt.setSuggest(l.suggest_price);
			mCouponCreate.coupon_amount = l.suggest_price;
			final String tips = mCouponSuggest.limit_tip_list.amount_limit.tip;
			priceEt.setiAutoEditTextChange(new CouponCreateNewActivity$12(this, tips));
		}
	}

	private void refershPriceUi() {
		priceEt.setText(mCouponCreate.coupon_amount + "");
		priceEt.setSelection(priceEt.getText().length());
	}

	final void refershPriceData(int price) {
		mCouponCreate.setCoupon_amount(price);
	}

	/**
	 * Sets limitEt bounds and suggestion and presets coupon_limit_amount to the suggested value.
	 * The checkbox listener shows either the limit layout or the no-limit text.
	 */
	private void initLimit() {
		if (mCouponSuggest != null && mCouponSuggest.limit_tip_list != null &&
				mCouponSuggest.limit_tip_list.use_rule != null) {
			CouponSuggest.LimitTipList l = mCouponSuggest.limit_tip_list;
			limitHotLy.setOnClickListener(this);
			limitEt.setMin(l.use_rule.lower_limit);
			limitEt.setMax(l.use_rule.upper_limit);
			limitEt.setSuggest(l.use_rule.suggest_price);
			final String tips = l.use_rule.tip;
			limitEt.setiAutoEditTextChange(new CouponCreateNewActivity$13(this, tips));
			mCouponCreate.coupon_limit_amount = l.use_rule.suggest_price;
			limitCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					boolean checked = buttonView.isChecked();
					if (checked) {
						limitView.setVisibility(View.VISIBLE);
						noLimitView.setVisibility(View.GONE);
					} else {
						limitView.setVisibility(View.GONE);
						noLimitView.setVisibility(View.VISIBLE);
					}
				}
			});
			// The listener fires only when the checked state actually changes. If the box is
			// already checked in the layout, the visibility stays as the layout set it.
			limitCheckBox.setChecked(true);
			final CouponSuggest.LimitTipList lLimitTipList = l;
			limitTips.setOnClickListener(new CouponCreateNewActivity$15(this, lLimitTipList));
		}
	}

	final void refreshLimitData(int limitPrice) {
		mCouponCreate.setCoupon_limit_amount(limitPrice);
	}

	/**
	 * Opens the agreement page in the bridge web activity, passing a title and the agreement URL.
	 */
	private void startCouponProtocalActivity() {
		Intent intent = new Intent(this, BaseBridgeWebActivity.class);
		intent.putExtra("key_title", "商家自主营销协议");
		intent.putExtra("key_url", NetInterface.getWEB_URL_COUPON_AGREEMENT());
		startActivity(intent);
	}

	/**
	 * Stops the effect indicator that refreshEffect starts.
	 */
	private void initEffect() {
		loadingLayout.stopLoad();
	}

	/**
	 * Shows the indicator and sends the whole model for an effect preview. Since onDataChange
	 * calls this, each change the model reports starts a new request.
	 */
	private void refreshEffect() {
		loadingLayout.showLoad();
		Log.i("lkk","show-load");
		NetInterface.getCouponEffect(mCouponCreate, mEffectCallBack);
		Log.i("lkk","get-net");
	}

	/**
	 * Receives the result of the effect request started in refreshEffect.
	 */
	private NetCallback<CouponEffect> mEffectCallBack = new CouponCreateNewActivity$17(this);

	/**
	 * Receives the result of the create request sent from the confirmation dialog in checkEnter.
	 */
	NetCallback<CouponActivityInfo> mCreateCouponCallback = new CouponCreateNewActivity$18(this);

}
