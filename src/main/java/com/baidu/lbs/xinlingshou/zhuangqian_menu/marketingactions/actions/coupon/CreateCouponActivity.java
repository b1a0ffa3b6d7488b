/*
 * Builds a coupon campaign from server suggestions and keeps one CouponCreate model in step with
 * the form, its hints and a preview header. onCreate reads the activity type in init, then
 * refreshData asks the server for suggestions; on success initCreateInfo seeds the model with
 * defaults and refresh(false) shows the form. Every radio group, text watcher, calendar and pop-up
 * writes into mCouponCreate and then calls refreshSuggestInfo, refreshCreateInfo or refreshHeader
 * to redraw from it. Shop choice comes back through onActivityResult into shop_list. Saving runs
 * checkEnter, then a confirmation dialog with the total count and cost, then
 * NetInterface.createCoupon; on success the success screen opens and this one finishes 800 ms
 * later.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.City;
import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.net.type.CouponActivityInfo;
import com.baidu.lbs.net.type.CouponCreate;
import com.baidu.lbs.net.type.CouponSuggest;
import com.baidu.lbs.net.type.Shop;
import com.baidu.lbs.pop.CouponReadMePopWindow;
import com.baidu.lbs.pop.DimensionCodePopWindow;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.uilib.calendar.CalendarAdapter;
import com.baidu.lbs.uilib.calendar.CalendarPopWindow;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.pop.SingleSelectPopWindow;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Nearly every method begins with the same guard: if PatchProxy.isSupport reports a redirect for
 * that method, accessDispatch runs instead and the body below it is skipped. The real logic
 * follows each guard. The integer in each guard differs per method, so a copied guard must get its
 * own value.
 */
public class CreateCouponActivity extends BaseTitleActivity {
    /**
     * Static handle that every PatchProxy guard in this class passes in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preview card at the top. It is hidden while suggestions load and shown only after a
     * successful fetch in refresh(false).
     */
    private View mHeaderWrapper;
    private TextView mHeaderAmount;
    private TextView mHeaderUseCondition;
    private TextView mHeaderTitle;
    private TextView mHeaderEffectiveDay;
    private TextView mHeaderShareOrNot;
    /**
     * Loading container that shows the loading, error and retry states around the form content.
     */
    private ComLoadingScrollViewPull mScrollView;
    /**
     * Title input. Its watcher copies each change into mCouponCreate.activity_name.
     */
    EditText mNameEt;
    /**
     * Shown only when the logged-in account is a supplier, because only suppliers must pick shops
     * before saving.
     */
    private View mJoinShopWrapper;
    TextView mJoinShop;
    TextView mCouponStartTime;
    TextView mCouponEndTime;
    private TextView mCouponTimeHint;
    private EditText mCouponAmount;
    private ImageView mIconShare;
    private TextView mCouponAmountHint;
    /**
     * Chooses whether mCouponCount edits the total stock (day_give 2) or the per-day stock
     * (day_give 1).
     */
    RadioGroup mCouponCountRg;
    private RadioButton mCouponCountTotal;
    private RadioButton mCouponCountDay;
    private EditText mCouponCount;
    private TextView mCouponCountHint;

    /**
     * Return-rule section, shown only for activity_type 2.
     */
    private View mCouponGiftWrapper;
    private RadioGroup mCouponGiftRg;
    EditText mCouponGiftEt;
    private TextView mCouponGiftHint;
    TextView mGetCouponRule;
    private RadioGroup mUseConditionRg;
    EditText mUseConditionEt;
    private TextView mUseConditionHint;
    private RadioGroup mEffectiveDateRadioGroup;
    private RelativeLayout mEffectiveDate;
    TextView mPeriod1Choice;
    TextView mPeriod2Choice;
    TextView mShareOrNotWithOtherAct;
    TextView mCouponProtocal;
    private CheckBox mCouponProtocalSwitch;
    View mSave;

    /**
     * Built anew each time showEffectiveDateWindow runs, so its OK listeners always refer to the
     * current instance.
     */
    EffectiveDateWheelWindow mEffectiveDateWindow;
    private DimensionCodePopWindow mDimensionCodePopWindow;
    private CouponReadMePopWindow mReadmePopWindow;
    private ShareOrNotPopWindow mSharedOrNotPopWindow;
    private CalendarPopWindow mCalendarWindow;
    private SingleSelectPopWindow mGetCouponRuleWindow;
    private ComDialog mExitDialog;
    private ComDialog mCreateDialog;

    /**
     * Null until the suggestion request succeeds. Every method that reads it checks for null first
     * and falls back to defaults or does nothing.
     */
    CouponSuggest mCouponSuggest;
    /**
     * Taken from the suggestion the first time shops are picked. After that it is replaced by the
     * list that SelectJoinShopActivity returns, so earlier selections are shown on the next visit.
     */
    private CityList mCityList;

    /**
     * The single model that all inputs write into. createCoupon sends it exactly as it stands when
     * the user confirms.
     */
    CouponCreate mCouponCreate = new CouponCreate();

    /**
     * Tags that say which date field the shared calendar window is editing. mCurCalendar holds the
     * active tag between opening the calendar and picking a date.
     */
    String CALENDAR_START = "calendar_start";
    String CALENDAR_END = "calendar_end";
    String mCurCalendar = "";
    /**
     * Request code for the shop picker; onActivityResult only handles results that carry this
     * code.
     */
    private int REQUEST_CODE_JOIN_SHOP = 0;
    /**
     * Suggested activity name joined with the coupon type name, set once in initCreateInfo. It is
     * used as the header title and the first line of the confirmation dialog.
     */
    private String name;

    /**
     * Shown with the error state; tapping it repeats the suggestion request.
     */
    private View.OnClickListener mOnRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshData();
        }
    };

    /**
     * One listener shared by all clickable rows, dispatched by view id. The date rows set
     * mCurCalendar before showCalendarWindow, because that method reads it to choose the enabled
     * range.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.my_marketing_coupon_create_save) {
                checkEnter();
            } else if (id == R.id.my_marketing_coupon_create_protocal) {
                startCouponProtocalActivity();
            } else if (id == R.id.my_marketing_coupon_create_join_shop) {
                startSelectJoinShopActivityForResult();
            } else if (id == R.id.my_marketing_coupon_create_start_time) {
                mCurCalendar = CALENDAR_START;
                showCalendarWindow();
            } else if (id == R.id.my_marketing_coupon_create_end_time) {
                mCurCalendar = CALENDAR_END;
                showCalendarWindow();
            } else if (id == R.id.my_marketing_coupon_create_how_get) {
                showGetCouponRuleWindow();
            } else if (id == R.id.my_marketing_coupon_create_share_or_not) {
                showShareOrNotPopWindow();
            }
        }
    };

    /**
     * Writes the picked day into start_time or end_time, depending on mCurCalendar, then redraws
     * and closes the calendar.
     */
    private CalendarAdapter.OnCalendarSelectedListener mOnCalendarSelectedListener =
            new CalendarAdapter.OnCalendarSelectedListener() {
                @Override
                public void onCalendarSelected(int year, int month, int day) {
                    if (mCurCalendar.equals(CALENDAR_START)) {
                        mCouponCreate.start_time = Util.getTimeInMillis(year, month, day);
                        // Keeps end after start. For example, if start moves to the 10th while end
                        // is still the 8th, end becomes the 11th. Picking an end date needs no
                        // such check here, because showCalendarWindow only enables days from
                        // start_time onward.
                        if (mCouponCreate.end_time < mCouponCreate.start_time) {
                            mCouponCreate.end_time = mCouponCreate.start_time + Util.day2msTime(1);
                        }
                        refreshCreateInfo();
                    } else if (mCurCalendar.equals(CALENDAR_END)) {
                        mCouponCreate.end_time = Util.getTimeInMillis(year, month, day);
                        refreshCreateInfo();
                    }
                    dismissCalendarWindow();
                }
            };

    /**
     * Turns a list index into get_rule by adding one: index 0 gives 1 and index 1 gives 2, in the
     * order showGetCouponRuleWindow adds the entries.
     */
    private AdapterView.OnItemClickListener mGetCouponRuleItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                    mCouponCreate.get_rule = position + 1;
                    refreshCreateInfo();
                    dismissGetCouponRuleWindow();
                }
            };

    /**
     * Switching the count mode loads the stored value for the new mode into the count field.
     */
    private RadioGroup.OnCheckedChangeListener mCouponCountCheckedChangeListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.my_marketing_coupon_create_count_total) {
                        // day_give is set before setText on purpose. setText fires
                        // mCouponCountWatcher, which reads day_give to decide whether the text is
                        // a per-day or a total figure.
                        mCouponCreate.day_give = 2;
                        mCouponCount.setText("" + mCouponCreate.coupon_stock_total);
                    } else if (checkedId == R.id.my_marketing_coupon_create_count_day) {
                        mCouponCreate.day_give = 1;
                        mCouponCount.setText("" + mCouponCreate.coupon_stock_day);
                    }
                    refreshSuggestInfo();
                }
            };

    /**
     * fan_direct is 2 for the not-immediate choice and 1 for the immediate one. refreshSuggestInfo
     * then shows or hides the gift hint to match.
     */
    private RadioGroup.OnCheckedChangeListener mCouponGiftCheckedChangeListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.my_marketing_coupon_create_gift_noimmediately) {
                        mCouponCreate.fan_direct = 2;
                    } else if (checkedId == R.id.my_marketing_coupon_create_gift_immediately) {
                        mCouponCreate.fan_direct = 1;
                    }
                    refreshSuggestInfo();
                }
            };

    /**
     * use_direct is 2 or 1, mirroring fan_direct. refreshHeader later shows the no-limit text when
     * it is 1 and the spend threshold otherwise.
     */
    private RadioGroup.OnCheckedChangeListener mUseConditionCheckedChangeListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.my_marketing_coupon_create_can_use_when_buy) {
                        mCouponCreate.use_direct = 2;
                    } else if (checkedId == R.id.my_marketing_coupon_create_can_use_immediately) {
                        mCouponCreate.use_direct = 1;
                    }
                    refreshSuggestInfo();
                }
            };

    /**
     * Compares against the same raw ids that showEffectiveDateWindow takes. It sets
     * is_receive_invalid and copies that mode's day count into coupon_invalid_days, which
     * refreshCreateInfo repeats so the two stay consistent.
     */
    private RadioGroup.OnCheckedChangeListener mOnEffectiveDateCheckedChangeListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == 2131689934) {
                        mPeriod1Choice.setTextColor(getResources().getColor(R.color.black_1));
                        mPeriod2Choice.setTextColor(getResources().getColor(R.color.gray_2));
                        mCouponCreate.is_receive_invalid = 1;
                        mCouponCreate.coupon_invalid_days =
                                mCouponCreate.coupon_invalid_days_since_getting_day;
                    } else if (checkedId == 2131689935) {
                        mPeriod1Choice.setTextColor(getResources().getColor(R.color.gray_2));
                        mPeriod2Choice.setTextColor(getResources().getColor(R.color.black_1));
                        mCouponCreate.is_receive_invalid = 0;
                        mCouponCreate.coupon_invalid_days =
                                mCouponCreate.coupon_invalid_days_after_activity_day;
                    }
                    refreshCreateInfo();
                }
            };

    /**
     * Updates the name on every keystroke rather than after editing. refreshCreateInfo never
     * writes back into mNameEt, so this cannot loop.
     */
    private TextWatcher mCouponTitleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mCouponCreate.activity_name = s.toString();
            refreshCreateInfo();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Also fires when refreshCreateInfo calls setText, which writes the same amount back into the
     * model.
     */
    private TextWatcher mCouponAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field is ignored, so clearing it keeps the previous coupon_amount in the
            // model. For that reason checkEnter tests the field text, not the model.
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            mCouponCreate.coupon_amount = Integer.valueOf(s.toString());
            refreshSuggestInfo();
            refreshHeader();
        }
    };

    private TextWatcher mCouponCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs on user edits and also whenever refreshCreateInfo or the count-mode listener sets
        // the text.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            int countInput = Integer.valueOf(s.toString());
            // In per-day mode the total is derived over the inclusive date range. For example,
            // with the start and end nine days apart and msTime2Day returning 9, the range is 10
            // days, so a daily count of 5 stores a total of 50.
            if (mCouponCreate.day_give == 1) {
                mCouponCreate.coupon_stock_day = countInput;
                mCouponCreate.coupon_stock_total = (Util.msTime2Day(
                        mCouponCreate.end_time - mCouponCreate.start_time) + 1) * countInput;
            } else {
                // In total mode only the total changes; the per-day value stays as it was, ready
                // for switching back.
                mCouponCreate.coupon_stock_total = countInput;
            }
        }
    };

    /**
     * Feeds the return threshold (fan_limit_amount) used in the type-2 confirmation text. An empty
     * field is skipped as in the other watchers.
     */
    private TextWatcher mCouponGiftWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            mCouponCreate.fan_limit_amount = Integer.valueOf(s.toString());
            refreshSuggestInfo();
        }
    };

    /**
     * Feeds the spend threshold for using the coupon, which appears in the header and the
     * confirmation dialog. An empty field keeps the previous value.
     */
    private TextWatcher mUseConditionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }
            mCouponCreate.coupon_limit_amount = Integer.valueOf(s.toString());
            refreshSuggestInfo();
            refreshHeader();
        }
    };

    /**
     * Confirms leaving the screen: closes the dialog, then finishes without saving.
     */
    private DialogInterface.OnClickListener mExitOkClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissExitDialog();
                    finish();
                }
            };

    /**
     * Confirms creation. The request sends mCouponCreate as it is, and the result arrives in
     * mCreateCouponCallback.
     */
    private DialogInterface.OnClickListener mCreateOkClickListener =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissCreateDialog();
                    NetInterface.createCoupon(mCouponCreate, mCreateCouponCallback);
                }
            };

    /**
     * Inflates the header layout and puts the form content inside the loading scroll view. It also
     * wires every listener and watcher.
     */
    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9265,
                new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9265, new Class[0], View.class);
        }
        View view;
        view = View.inflate(this, R.layout.my_marketing_coupon_create, null);
        mHeaderWrapper = view.findViewById(R.id.my_marketing_coupon_create_head_info);
        mHeaderAmount = (TextView) view.findViewById(2131689897);
        mHeaderUseCondition = (TextView) view.findViewById(R.id.my_marketing_coupon_create_limit);
        mHeaderTitle = (TextView) view.findViewById(R.id.my_marketing_coupon_create_name);
        mHeaderEffectiveDay = (TextView) view.findViewById(R.id.my_marketing_coupon_create_effective_date);
        mHeaderShareOrNot = (TextView) view.findViewById(R.id.my_marketing_coupon_create_share);

        mScrollView = (ComLoadingScrollViewPull) view.findViewById(R.id.my_marketing_coupon_create_scrollview);
        // Pull-to-refresh is disabled, so the only way to reload after a failure is the retry
        // click.
        mScrollView.getScrollView().setMode(PullToRefreshBase.Mode.DISABLED);
        mScrollView.setOnRetryClickListener(mOnRetryClickListener);

        mIconShare = (ImageView) view.findViewById(R.id.my_marketing_coupon_create_icon_share);

        // The form lives inside the loading container, so the loading and error states cover it.
        // The header sits outside and is toggled separately.
        View contentView = View.inflate(this, R.layout.my_marketing_coupon_create_content, null);
        mScrollView.setContentView(contentView);
        mNameEt = (EditText) contentView.findViewById(R.id.et_comment);
        mJoinShopWrapper = contentView.findViewById(R.id.my_marketing_coupon_create_join_shop_wrapper);
        mJoinShop = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_join_shop);
        mCouponStartTime = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_start_time);
        mCouponEndTime = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_end_time);
        mCouponTimeHint = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_end_time_hint);
        mCouponAmount = (EditText) contentView.findViewById(R.id.my_marketing_coupon_create_amount);
        mCouponAmountHint = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_amount_hint);
        mCouponCountRg = (RadioGroup) contentView.findViewById(R.id.my_marketing_coupon_create_count_choice);
        mCouponCountTotal = (RadioButton) contentView.findViewById(R.id.my_marketing_coupon_create_count_total);
        mCouponCountDay = (RadioButton) contentView.findViewById(R.id.my_marketing_coupon_create_count_day);
        mCouponCount = (EditText) contentView.findViewById(R.id.my_marketing_coupon_create_count_number);
        mCouponCountHint = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_count_number_hint);

        mCouponGiftWrapper =contentView.findViewById(R.id.my_marketing_coupon_create_gift_wrapper);
        mCouponGiftRg = (RadioGroup) contentView.findViewById(R.id.my_marketing_coupon_create_gift_choice);
        mCouponGiftEt = (EditText) contentView.findViewById(R.id.my_marketing_coupon_create_gift_number);
        mCouponGiftHint = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_gift_hint);


        mGetCouponRule = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_how_get);
        mUseConditionRg = (RadioGroup) contentView.findViewById(R.id.my_marketing_coupon_create_can_use_choice);
        mUseConditionEt = (EditText) contentView.findViewById(R.id.my_marketing_coupon_create_can_use_number);
        mUseConditionHint = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_can_use_hint);
        mEffectiveDate = (RelativeLayout) contentView.findViewById(R.id.relativelayout_coupon_effective_date);
        mEffectiveDateRadioGroup = (RadioGroup) contentView.findViewById(R.id.my_marketing_coupon_create_effective_date_radiogroup);
        mPeriod1Choice = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_period1);
        mPeriod2Choice = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_period2);
        mShareOrNotWithOtherAct = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_share_or_not);

        mCouponProtocal = (TextView) contentView.findViewById(R.id.my_marketing_coupon_create_protocal);
        mCouponProtocalSwitch = (CheckBox) contentView.findViewById(R.id.my_marketing_coupon_create_protocal_switch);
        mSave = contentView.findViewById(R.id.my_marketing_coupon_create_save);


        mSave.setOnClickListener(mOnClickListener);
        mCouponProtocal.setOnClickListener(mOnClickListener);
        mJoinShop.setOnClickListener(mOnClickListener);
        mCouponStartTime.setOnClickListener(mOnClickListener);
        mCouponEndTime.setOnClickListener(mOnClickListener);
        mGetCouponRule.setOnClickListener(mOnClickListener);
        mShareOrNotWithOtherAct.setOnClickListener(mOnClickListener);

        // Watchers are attached here, so each later setText in refreshCreateInfo also runs them.
        mNameEt.addTextChangedListener(mCouponTitleWatcher);
        mCouponAmount.addTextChangedListener(mCouponAmountWatcher);
        mCouponCount.addTextChangedListener(mCouponCountWatcher);
        mCouponGiftEt.addTextChangedListener(mCouponGiftWatcher);
        mUseConditionEt.addTextChangedListener(mUseConditionWatcher);

        mCouponCountRg.setOnCheckedChangeListener(mCouponCountCheckedChangeListener);
        mCouponGiftRg.setOnCheckedChangeListener(mCouponGiftCheckedChangeListener);
        mUseConditionRg.setOnCheckedChangeListener(mUseConditionCheckedChangeListener);
        mEffectiveDateRadioGroup.setOnCheckedChangeListener(mOnEffectiveDateCheckedChangeListener);

        mPeriod1Choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opens the "valid since receiving" picker
                showEffectiveDateWindow(2131689934);
            }
        });
        return view;
    }

    /**
     * Empty here because init builds the real middle title from the activity type and sets it on
     * mTitle.
     */
    @Override
    public String getMidText() {
        return "";
    }

    /**
     * Adds the right-hand title button; onRightClick opens the read-me window from it.
     */
    @Override
    public void completeTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], void.class);
            return;
        }
        super.completeTitleView();
        mTitle.setRightText(R.string.my_marketing_coupon_create_title_right_btn);
    }

    /**
     * init must run before refreshData, because the suggestion request sends the activity_type
     * that init reads from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9267, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9267, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        init();
        refreshData();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9268, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9268, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing. No branch below matches -1, so the title keeps
        // only the base string and no read-me window is built.
        mCouponCreate.activity_type = intent.getIntExtra(Constant.KEY_COUPON_TYPE, -1);
        StringBuffer midText = new StringBuffer();
        midText.append(getResources().getString(R.string.marketing_create_coupon_title));
        // Types 1, 2 and 3 each pick their own title suffix and read-me string array for the
        // pop-up.
        if (1 == mCouponCreate.activity_type) {
            midText.append(getResources().getString(R.string.coupon_type_zhiling));
            mReadmePopWindow = new CouponReadMePopWindow(this,
                    mTitle.getRootView(),
                    getResources().getStringArray(R.array.coupon_readme_zhiling),
                    mCouponCreate.activity_type);
        } else if (2 == mCouponCreate.activity_type) {
            midText.append(getResources().getString(R.string.coupon_type_manfan));
            mReadmePopWindow = new CouponReadMePopWindow(this,
                    mTitle.getRootView(),
                    getResources().getStringArray(R.array.coupon_readme_manfan),
                    mCouponCreate.activity_type);
        } else if (3 == mCouponCreate.activity_type) {
            midText.append(getResources().getString(R.string.coupon_type_newuser));
            mReadmePopWindow = new CouponReadMePopWindow(this,
                    mTitle.getRootView(),
                    getResources().getStringArray(R.array.coupon_readme_newuser),
                    mCouponCreate.activity_type);
        }
        mTitle.setMidText(midText.toString());

        // Suppliers must choose shops before saving, so only they see the shop row. checkEnter
        // applies the same test.
        if (LoginManager.getInstance().isSupplier()) {
            Util.showView(mJoinShopWrapper);
        } else {
            Util.hideView(mJoinShopWrapper);
        }

        if (2 == mCouponCreate.activity_type) {
            Util.showView(mCouponGiftWrapper);
        } else {
            Util.hideView(mCouponGiftWrapper);
        }
    }

    /**
     * Hides the header, shows loading and requests suggestions for the current type.
     * mCouponSuggestCallback handles the reply.
     */
    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9269, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9269, new Class[0], Void.TYPE);
            return;
        }
        Util.hideView(mHeaderWrapper);
        mScrollView.showLoading();
        NetInterface.getCouponSuggest(mCouponSuggestCallback, mCouponCreate.activity_type);
    }

    /**
     * Ends the loading state. With isError true the scroll view shows its error and retry state;
     * otherwise the header and form are filled from the model.
     */
    final void refresh(boolean isError) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9270, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9270, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        mScrollView.hideLoading();
        mScrollView.refresh(isError);
        if (!isError) {
            Util.showView(mHeaderWrapper);
            refreshSuggestInfo();
            refreshCreateInfo();
            // The read-me pops up automatically only the first time per type. The flag is saved
            // before show, so it is not shown again even if the user closes it at once.
            if (1 == mCouponCreate.activity_type ) {
                if (!SharedPrefManager.getBoolean("coupon_read_first_zhiling", false)) {
                    SharedPrefManager.saveBoolean("coupon_read_first_zhiling", true);
                    mReadmePopWindow.show();
                }
            } else if (2 == mCouponCreate.activity_type ) {
                if (!SharedPrefManager.getBoolean("coupon_read_first_manfan", false)) {
                    SharedPrefManager.saveBoolean("coupon_read_first_manfan", true);
                    mReadmePopWindow.show();
                }
            } else if (3 == mCouponCreate.activity_type ) {
                if (!SharedPrefManager.getBoolean("coupon_read_first_newuser", false)) {
                    SharedPrefManager.saveBoolean("coupon_read_first_newuser", true);
                    mReadmePopWindow.show();
                }
            }
        }
    }

    /**
     * 初始化页面创建数据
     */
    final void initCreateInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9271, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9271, new Class[0], Void.TYPE);
            return;
        }
        // Without limit_tip_list nothing is seeded, not even name, and the model keeps its
        // construction defaults.
        if (null == mCouponSuggest || null == mCouponSuggest.limit_tip_list) {
            return;
        }

        mCouponCreate.activity_name = mCouponSuggest.activity_name;
        name = mCouponSuggest.activity_name + mCouponSuggest.coupon_type_name;

        CouponSuggest.LimitTipList tipList = mCouponSuggest.limit_tip_list;
        if (null != tipList.coupon_end_time) {
            // The suggestion is a day count that includes both ends. For example, a suggestion of
            // 7 gives end = start + 6 days, which refreshCreateInfo then reports as 7 days in
            // total.
            int endDayCount = tipList.coupon_end_time.suggest_price - 1;
            long diffMillis = Util.day2msTime(endDayCount);
            mCouponCreate.start_time = Util.getCurDayStartTime();
            // Type 3 campaigns start the next day. showCalendarWindow applies the same one-day
            // shift to its earliest selectable date.
            if (3 == mCouponCreate.activity_type) {
                mCouponCreate.start_time = mCouponCreate.start_time + Util.day2msTime(1);
            }
            mCouponCreate.end_time = diffMillis + mCouponCreate.start_time;
        }
        if (null != tipList.amount_limit) {
            mCouponCreate.coupon_amount = tipList.amount_limit.suggest_price;
        }
        // The form opens in total-count mode with the not-immediate gift and use choices. These
        // match the radio defaults that refreshSuggestInfo reads.
        mCouponCreate.day_give = 2;
        if (null != tipList.sum_stock_limit) {
            mCouponCreate.coupon_stock_total = tipList.sum_stock_limit.suggest_price;
        }
        if (null != tipList.day_stock_limit) {
            mCouponCreate.coupon_stock_day = tipList.day_stock_limit.suggest_price;
        }

        mCouponCreate.fan_direct = 2;
        if (null != tipList.return_rule) {
            mCouponCreate.fan_limit_amount = tipList.return_rule.suggest_price;
        }

        // Types 3 and 2 get a fixed get_rule and lose the arrow icon. Any other type keeps the
        // get_rule already in CouponCreate and shows the arrow that marks the row as a chooser.
        if (3 == mCouponCreate.activity_type) {
            mCouponCreate.get_rule = 1;
            mGetCouponRule.setCompoundDrawables(null, null, null, null);
        } else if (2 == mCouponCreate.activity_type) {
            mCouponCreate.get_rule = 3;
            mGetCouponRule.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = this.getResources().getDrawable(R.drawable.phone_com_arrow_right_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mGetCouponRule.setCompoundDrawables(null, null, drawable, null);
        }

        mCouponCreate.use_direct = 2;
        if (null != tipList.use_rule) {
            mCouponCreate.coupon_limit_amount = tipList.use_rule.suggest_price;
        }

        // This 60 does not last: is_receive_invalid is set to 1 right after, and refreshCreateInfo
        // then copies coupon_invalid_days_since_getting_day over it.
        mCouponCreate.coupon_invalid_days = 60;
        mCouponCreate.is_receive_invalid = 1;
        // A zero from the server leaves the model's value untouched instead of writing zero.
        if (0 != tipList.receive_day_limit) {
            mCouponCreate.coupon_invalid_days_since_getting_day = tipList.receive_day_limit;
        }
        if (0 != tipList.day_limit) {
            mCouponCreate.coupon_invalid_days_after_activity_day = tipList.day_limit;
        }

        // Starts as shared with other offers; showShareOrNotPopWindow can switch this to 1.
        mCouponCreate.is_conflict_activity = 0;

        // Copied from the suggestion. refreshCreateInfo reads it to decide whether the share row
        // gets a drop-down arrow.
        mCouponCreate.is_support_conflict_coupoon = mCouponSuggest.is_support_conflict_coupon;
    }

    /**
     * 刷新建议数据部分
     */
    final void refreshSuggestInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9272, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9272, new Class[0], Void.TYPE);
            return;
        }
        if (null == mCouponSuggest || null == mCouponSuggest.limit_tip_list) {
            return;
        }
        // Each hint is set only when its tip entry exists; otherwise the view keeps whatever text
        // it had.
        CouponSuggest.LimitTipList tipList = mCouponSuggest.limit_tip_list;
        if (null != tipList.amount_limit) {
            mCouponAmountHint.setText(tipList.amount_limit.tip);
        }

        // The count hint follows the selected mode. Total mode shows the server tip as is, while
        // per-day mode builds its own range.
        int checkedId = mCouponCountRg.getCheckedRadioButtonId();
        if (checkedId == R.id.my_marketing_coupon_create_count_total) {
            if (null != tipList.sum_stock_limit) {
                mCouponCountHint.setText(tipList.sum_stock_limit.tip);
            }
        } else if (checkedId == R.id.my_marketing_coupon_create_count_day) {
            if (null != tipList.day_stock_limit) {
                try {
                    // 左闭右闭区间
                    int size = Util.msTime2Day(mCouponCreate.end_time - mCouponCreate.start_time) + 1;
                    StringBuffer hint = new StringBuffer()
                            .append("建议值" + tipList.day_stock_limit.suggest_price + "，")
                            .append("可输入" + tipList.day_stock_limit.lower_limit + "~")
                            .append((tipList.day_stock_limit.upper_limit / size) + "的整数");
                    mCouponCountHint.setText(hint.toString());
                } catch (ArithmeticException e) {
                    e.printStackTrace();
                }
            }
        }

        // The gift hint is INVISIBLE, not GONE, in the not-immediate mode, so the layout keeps its
        // space.
        checkedId = mCouponGiftRg.getCheckedRadioButtonId();
        if (checkedId == R.id.my_marketing_coupon_create_gift_noimmediately) {
            mCouponGiftHint.setVisibility(View.INVISIBLE);
        } else if (checkedId == R.id.my_marketing_coupon_create_gift_immediately) {
            mCouponGiftHint.setVisibility(View.VISIBLE);
            if (null != tipList.return_rule) {
                mCouponGiftHint.setText(tipList.return_rule.tip);
            }
        }

        // Same visibility rule for the use-condition hint, keyed on the use-condition radio group.
        checkedId = mUseConditionRg.getCheckedRadioButtonId();
        if (checkedId == R.id.my_marketing_coupon_create_can_use_when_buy) {
            mUseConditionHint.setVisibility(View.INVISIBLE);
        } else if (checkedId == R.id.my_marketing_coupon_create_can_use_immediately) {
            mUseConditionHint.setVisibility(View.VISIBLE);
            if (null != tipList.use_rule) {
                mUseConditionHint.setText(tipList.use_rule.tip);
            }
        }
    }

    /**
     * 刷新创建数据
     */
    final void refreshCreateInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9273, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9273, new Class[0], Void.TYPE);
            return;
        }
        // Pushes the whole model into the form. Many of these setText calls fire the watchers,
        // which write the same values back.
        mCouponStartTime.setText(Util.msTime2YMDCn(mCouponCreate.start_time));
        mCouponEndTime.setText(Util.msTime2YMDCn(mCouponCreate.end_time));
        // Inclusive day count, matching the per-day totals in the count watcher and the
        // confirmation dialog.
        int dayCount = Util.msTime2Day(mCouponCreate.end_time - mCouponCreate.start_time) +  1;
        if (null != mCouponSuggest && null != mCouponSuggest.limit_tip_list
                && null != mCouponSuggest.limit_tip_list.coupon_end_time) {
            int maxCount = mCouponSuggest.limit_tip_list.coupon_end_time.upper_limit;
            // Reads as "N days in total, at most M days selectable", where M is the upper limit
            // from coupon_end_time.
            String timeHint = String.format("合计%s天, 最多可选%s天", dayCount, maxCount);
            mCouponTimeHint.setText(timeHint);
        }
        mCouponAmount.setText("" + mCouponCreate.coupon_amount);
        if (mCouponCreate.day_give == 1) {
            mCouponCount.setText("" + mCouponCreate.coupon_stock_day);
        } else {
            mCouponCount.setText("" + mCouponCreate.coupon_stock_total);
        }
        // Type 2 hides both count-mode buttons, so it stays in the total mode set by
        // initCreateInfo.
        if (mCouponCreate.activity_type == 2) {
            Util.hideView(mCouponCountDay);
            Util.hideView(mCouponCountTotal);
        } else {
            Util.showView(mCouponCountDay);
            Util.showView(mCouponCountTotal);
        }
        mCouponGiftEt.setText("" + mCouponCreate.fan_limit_amount);
        // Values 1, 2 and 3 map to the three how-to-get labels. Any other value leaves the row
        // blank, which checkEnter rejects.
        if (1 == mCouponCreate.get_rule) {
            mGetCouponRule.setText(R.string.coupon_how_get_all);
        } else if (2 == mCouponCreate.get_rule) {
            mGetCouponRule.setText(R.string.coupon_how_get_coupon_center);
        } else if (3 == mCouponCreate.get_rule) {
            mGetCouponRule.setText(R.string.coupon_how_get_shop);
        } else {
            mGetCouponRule.setText("");
        }

        // Repeats the mode sync from the effective-date radio listener, so pop-up edits also
        // refresh coupon_invalid_days.
        if (mCouponCreate.is_receive_invalid == 1) {
            mPeriod1Choice.setTextColor(getResources().getColor(R.color.black_1));
            mPeriod2Choice.setTextColor(getResources().getColor(R.color.gray_2));
            mCouponCreate.coupon_invalid_days = mCouponCreate.coupon_invalid_days_since_getting_day;
        } else if (mCouponCreate.is_receive_invalid == 0) {
            mPeriod2Choice.setTextColor(getResources().getColor(R.color.black_1));
            mPeriod1Choice.setTextColor(getResources().getColor(R.color.gray_2));
            mCouponCreate.coupon_invalid_days = mCouponCreate.coupon_invalid_days_after_activity_day;
        }
        mPeriod1Choice.setText(mCouponCreate.coupon_invalid_days_since_getting_day + "天内有效");
        mPeriod2Choice.setText(mCouponCreate.coupon_invalid_days_after_activity_day + "天内有效");
        mUseConditionEt.setText("" + mCouponCreate.coupon_limit_amount);
        // Any non-zero value shows the exclusive label "互斥"; 0 shows shared, "同享".
        if (mCouponCreate.is_conflict_activity == 0) {
            mShareOrNotWithOtherAct.setText("同享");
        } else {
            mShareOrNotWithOtherAct.setText("互斥");
        }

        // When support is 1 a blue drop-down arrow is drawn; when it is 0 the arrow is removed.
        // Other values leave the icon as it was.
        if (mCouponCreate.is_support_conflict_coupoon == 0) {
            mShareOrNotWithOtherAct.setTextColor(getResources().getColor(R.color.black_1));
            mShareOrNotWithOtherAct.setCompoundDrawables(null, null, null, null);
        } else if (mCouponCreate.is_support_conflict_coupoon == 1) {
            mShareOrNotWithOtherAct.setTextColor(getResources().getColor(R.color.black_1));
            Drawable drawable = this.getResources().getDrawable(R.drawable.phone_com_arrow_more_select_blue_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mShareOrNotWithOtherAct.setCompoundDrawables(null, null, drawable, null);
        }

        // Runs last so the header reflects every value set above.
        refreshHeader();
    }

    /**
     * Redraws the preview card from the model only; it never writes to it.
     */
    final void refreshHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9274, new Class[0], Void.TYPE);
            return;
        }
        mHeaderAmount.setText("" + mCouponCreate.coupon_amount);
        if (mCouponCreate.use_direct == 1) {
            mHeaderUseCondition.setText(R.string.coupon_create_header_amount_no_limit);
        } else {
            // Reads "spend X yuan to use"; use_direct 1 shows the no-limit string instead.
            mHeaderUseCondition.setText("满 " + mCouponCreate.coupon_limit_amount + " 元可用");
        }
        mHeaderTitle.setText(name);
        String disableDay = "";
        // is_receive_invalid 1 counts days from receipt and 0 counts days after the campaign ends.
        // Any other value leaves the line empty.
        if (mCouponCreate.is_receive_invalid == 1) {
            disableDay = "领取之日起 " + mCouponCreate.coupon_invalid_days_since_getting_day + " 天内有效";
        } else if (mCouponCreate.is_receive_invalid == 0) {
            disableDay = "活动结束后 " + mCouponCreate.coupon_invalid_days_after_activity_day + " 天内有效";
        }
        mHeaderEffectiveDay.setText(disableDay);
        String hintStr = "";
        if (mCouponCreate.is_conflict_activity == 0) {
            hintStr = "可与其他优惠同享";
        } else if (mCouponCreate.is_conflict_activity == 1) {
            hintStr = "不与其他优惠同享";
        }
        mHeaderShareOrNot.setText(hintStr);
        // The share icon shows only when the coupon can be combined with other offers.
        if (mCouponCreate.is_conflict_activity == 0) {
            mIconShare.setVisibility(View.VISIBLE);
        } else {
            mIconShare.setVisibility(View.GONE);
        }

    }

    /**
     * Counts selected shops, and cities with at least one of them, from the returned city list. It
     * also rebuilds shop_list.
     */
    private void refreshJoinShopInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9275, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9275, new Class[0], Void.TYPE);
            return;
        }
        int cityCount = 0;
        int shopCount = 0;
        List<Shop> shops = new ArrayList<Shop>();
        if (null != mCityList && null != mCityList.city_list) {
            for (int i = 0; i < mCityList.city_list.length; i ++) {
                City city = mCityList.city_list[i];
                boolean hasSelectShop = false;
                if (null != city && null != city.shop_list) {
                    for (int j = 0; j < city.shop_list.length; j ++) {
                        if (null != city.shop_list[j]) {
                            if (city.shop_list[j].isSelected) {
                                shopCount ++;
                                shops.add(city.shop_list[j]);
                                hasSelectShop = true;
                            }
                        }
                    }
                }
                // A city counts once, however many of its shops are selected. For example, cities
                // with 2, 0 and 1 selected shops give 2 cities and 3 shops.
                if (hasSelectShop) {
                    cityCount ++;
                }
            }
        }
        if (cityCount == 0 && shopCount == 0) {
            mJoinShop.setText("");
        } else {
            StringBuffer joinInfo = new StringBuffer()
                    .append(cityCount)
                    .append(getResources().getString(R.string.manage_common_city) + " ")
                    .append(shopCount)
                    .append(getResources().getString(R.string.manage_batch_total_shop));
            mJoinShop.setText(joinInfo.toString());
        }
        // Replaced on every call. With nothing selected it becomes an empty list, which checkEnter
        // rejects for suppliers.
        mCouponCreate.shop_list = shops;
    }

    /**
     * Puts the day count between two resource strings to form a recommendation line.
     */
    private String getHintStrEffectiveDay(int day) {
        if (PatchProxy.isSupport(new Object[]{new Integer(day)}, this, changeQuickRedirect, false, 9276, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(day)}, this, changeQuickRedirect, false, 9276, new Class[]{Integer.TYPE}, String.class);
        }
        StringBuffer hintStr = new StringBuffer();
        Resources res = getResources();
        hintStr.append(res.getString(R.string.coupon_recommend_start_string))
                .append(day)
                .append(res.getString(R.string.coupon_recommend_end_string));
        return hintStr.toString();
    }

    /**
     * Checks the form in a fixed order, shows the first failure and stops; the confirmation dialog
     * opens only when every check passes.
     */
    final void checkEnter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9277, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9277, new Class[0], Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(mCouponCreate.activity_name)) {
            AlertMessage.show(R.string.marketing_coupon_empty_title);
        } else if (LoginManager.getInstance().isSupplier()
                && (null == mCouponCreate.shop_list
                || mCouponCreate.shop_list.size() == 0)) {
            AlertMessage.show(R.string.marketing_coupon_empty_shop);
        } else if (TextUtils.isEmpty(mCouponAmount.getText().toString())) {
            AlertMessage.show(R.string.marketing_coupon_empty_amount);
        } else if (TextUtils.isEmpty(mCouponCount.getText().toString())) {
            AlertMessage.show(R.string.marketing_coupon_empty_count);
        } else if (2 == mCouponCreate.activity_type
                && mCouponGiftRg.getCheckedRadioButtonId()
                == R.id.my_marketing_coupon_create_gift_immediately
                && TextUtils.isEmpty(mCouponGiftEt.getText().toString())) {
            AlertMessage.show(R.string.marketing_coupon_empty_gift);
        } else if (1 == mCouponCreate.get_rule
                || 2 == mCouponCreate.get_rule
                || 3 == mCouponCreate.get_rule) {
            if (mUseConditionRg.getCheckedRadioButtonId()
                    == R.id.my_marketing_coupon_create_can_use_immediately
                    && TextUtils.isEmpty(mUseConditionEt.getText().toString())) {
                AlertMessage.show(R.string.marketing_coupon_empty_can_use_amount);
            } else if (!mCouponProtocalSwitch.isChecked()) {
                AlertMessage.show(R.string.marketing_coupon_protocal_unchecked);
            } else {
                showCreateDialog();
            }
        }  else {
            AlertMessage.show(R.string.marketing_coupon_how_get_empty);
        }
    }

    /**
     * Opens the shop picker with the current city list, choosing it from the suggestion by type on
     * first use.
     */
    final void startSelectJoinShopActivityForResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9278, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9278, new Class[0], Void.TYPE);
            return;
        }
        if (null == mCityList && null != mCouponSuggest) {
            if (1 == mCouponCreate.activity_type) {
                mCityList = mCouponSuggest.zhiling;
            } else if (2 == mCouponCreate.activity_type) {
                mCityList = mCouponSuggest.manfan;
            } else if (3 == mCouponCreate.activity_type) {
                mCityList = mCouponSuggest.newuser;
            }
        }
        // Does nothing if the suggestion has not loaded or the type has no list.
        if (null == mCityList) {
            return;
        }
        Intent joinShopIntent = new Intent(this, SelectJoinShopActivity.class);
        joinShopIntent.putExtra(Constant.KEY_JOIN_SHOP_CITY_LIST, mCityList);
        startActivityForResult(joinShopIntent, REQUEST_CODE_JOIN_SHOP);
    }

    /**
     * Opens the agreement page inside the bridge web activity, titled "商家自主营销协议".
     */
    final void startCouponProtocalActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9279, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9279, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, BaseBridgeWebActivity.class);
        intent.putExtra("key_title", "商家自主营销协议");
        intent.putExtra("key_url", NetInterface
                .getWEB_URL_COUPON_AGREEMENT());
        startActivity(intent);
    }

    /**
     * The calendar is built once and reused. It is dismissed first so a second tap does not show
     * it twice.
     */
    final void showCalendarWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9280, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9280, new Class[0], Void.TYPE);
            return;
        }
        dismissCalendarWindow();
        if (null == mCalendarWindow) {
            mCalendarWindow = new CalendarPopWindow(this, mTitle);
            mCalendarWindow.setOnCalendarSelectedListener(mOnCalendarSelectedListener);
        }
        // mCurCalendar, set by the click handler just before this call, decides both which range
        // is enabled here and which field onCalendarSelected writes.
        if (mCurCalendar.equals(CALENDAR_START)) {
            // Start dates run from today (tomorrow for type 3) through upper_limit - 1 more days.
            // For example, an upper limit of 30 enables 30 days. With no limit, only the first day
            // is enabled.
            long start = Util.getCurDayStartTime();
            if (3 == mCouponCreate.activity_type) {
                start = start + Util.day2msTime(1);
            }
            long range = 0L;
            if (null != mCouponSuggest && null != mCouponSuggest.limit_tip_list
                    && null != mCouponSuggest.limit_tip_list.coupon_start_time) {
                range = Util.day2msTime(mCouponSuggest.limit_tip_list.coupon_start_time.upper_limit - 1);
            }
            long end = start + range;
            mCalendarWindow.setEnableDateBucket(start, end);
            mCalendarWindow.setSelectedDate(Util.getMsTimeYear(mCouponCreate.start_time),
                    Util.getMsTimeMonth(mCouponCreate.start_time),
                    Util.getMsTimeDay(mCouponCreate.start_time));
        } else if (mCurCalendar.equals(CALENDAR_END)) {
            // End dates run from the current start_time through coupon_end_time.upper_limit - 1
            // more days, so the campaign can never exceed that many days.
            long start = mCouponCreate.start_time;
            long range = 0L;
            if (null != mCouponSuggest && null != mCouponSuggest.limit_tip_list
                    && null != mCouponSuggest.limit_tip_list.coupon_end_time) {
                range = Util.day2msTime(mCouponSuggest.limit_tip_list.coupon_end_time.upper_limit - 1);
            }
            long end = start + range;
            mCalendarWindow.setEnableDateBucket(start, end);
            mCalendarWindow.setSelectedDate(Util.getMsTimeYear(mCouponCreate.end_time),
                    Util.getMsTimeMonth(mCouponCreate.end_time),
                    Util.getMsTimeDay(mCouponCreate.end_time));
        }
        mCalendarWindow.show();
    }

    final void dismissCalendarWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9281, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9281, new Class[0], Void.TYPE);
            return;
        }
        if (null != mCalendarWindow) {
            mCalendarWindow.dismiss();
        }
    }

    /**
     * The list is rebuilt on every open; type 3 gets only the "all" entry. The shop option,
     * get_rule 3, is never listed; only initCreateInfo sets it, for type 2.
     */
    final void showGetCouponRuleWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9282, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9282, new Class[0], Void.TYPE);
            return;
        }
        List<String> getRule = new ArrayList<String>();
        getRule.add(getResources().getString((R.string.coupon_how_get_all)));
        if (3 != mCouponCreate.activity_type) {
            getRule.add(getResources().getString((R.string.coupon_how_get_coupon_center)));
        }
        dismissGetCouponRuleWindow();
        mGetCouponRuleWindow = new SingleSelectPopWindow(this, mTitle.getRootView());
        mGetCouponRuleWindow.setOnItemClickListener(mGetCouponRuleItemClickListener);
        mGetCouponRuleWindow.setStrArray(getRule);
        mGetCouponRuleWindow.show();
    }

    final void dismissGetCouponRuleWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9283, new Class[0], Void.TYPE);
            return;
        }
        if (null != mGetCouponRuleWindow) {
            mGetCouponRuleWindow.dismiss();
        }
    }

    /**
     * Asks before leaving. Any earlier exit dialog is dismissed and a fresh one is built.
     */
    private void showExitDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9284, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9284, new Class[0], Void.TYPE);
            return;
        }
        dismissExitDialog();
        mExitDialog = new ComDialog(this);
        mExitDialog.getContentView().setText(R.string.marketing_coupon_create_exit);
        mExitDialog.setOkClickListener(mExitOkClickListener);
        mExitDialog.show();
    }

    /**
     * Null-safe, so it can run before the first dialog exists.
     */
    final void dismissExitDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9285, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9285, new Class[0], Void.TYPE);
            return;
        }
        if (null != mExitDialog) {
            mExitDialog.dismiss();
        }
    }

    /**
     *弹出确认创建的提示框
     */
    private void showCreateDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9286, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9286, new Class[0], Void.TYPE);
            return;
        }
        StringBuffer titleStr = new StringBuffer();
        titleStr.append(getResources().getString(R.string.marketing_coupon_dialog_title));
        if (1 == mCouponCreate.activity_type) {
            titleStr.append(getResources().getString(R.string.coupon_type_zhiling));
        } else if (2 == mCouponCreate.activity_type) {
            titleStr.append(getResources().getString(R.string.coupon_type_manfan));
        } else if (3 == mCouponCreate.activity_type) {
            titleStr.append(getResources().getString(R.string.coupon_type_newuser));
        }
        StringBuffer contentStr = new StringBuffer();
        contentStr.append(name + "\n");
        // Type 2 adds the return rule: "下单即返券" when fan_direct is 1, otherwise "满 threshold 返
        // amount 元".
        if (2 == mCouponCreate.activity_type) {
            if (mCouponCreate.fan_direct == 1) {
                contentStr.append("下单即返券");
            } else {
                contentStr.append("满" + mCouponCreate.fan_limit_amount + "返"
                        + mCouponCreate.coupon_amount + "元 ");
            }
        }
        if (mCouponCreate.use_direct == 1) {
            contentStr.append("下单后直接使用\n");
        } else {
            contentStr.append("满" + mCouponCreate.coupon_limit_amount + "可用\n");
        }
        // Total mode uses the total directly, while per-day mode multiplies by the inclusive day
        // count. For example, 10 days at 20 per day gives 200, and at an amount of 5 the estimated
        // cost shown is 1000.
        int totalSize;
        if (mCouponCreate.day_give == 2) {
            totalSize = mCouponCreate.coupon_stock_total;
        } else {
            int dayCount = Util.msTime2Day(mCouponCreate.end_time - mCouponCreate.start_time) + 1;
            totalSize = dayCount * mCouponCreate.coupon_stock_day;
        }
        contentStr.append(totalSize + "张\n");
        contentStr.append("预计花费：" + totalSize * mCouponCreate.coupon_amount + "元\n");
        // Campaign dates in dotted year-month-day form, joined by "~".
        contentStr.append("发券日期：" + Util.msTime2YMDPoint(mCouponCreate.start_time)
                + "~" + Util.msTime2YMDPoint(mCouponCreate.end_time));

        // Any earlier confirmation is dismissed before a new one is built, so only one is on
        // screen.
        dismissCreateDialog();
        mCreateDialog = new ComDialog(this);
        mCreateDialog.setTitleText(titleStr.toString());
        mCreateDialog.getContentView().setText(contentStr.toString());
        mCreateDialog.setOkClickListener(mCreateOkClickListener);
        mCreateDialog.show();
    }

    final void dismissCreateDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9287, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9287, new Class[0], Void.TYPE);
            return;
        }
        if (null != mCreateDialog) {
            mCreateDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard. An open calendar is closed first; otherwise the exit confirmation
     * appears.
     */
    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9288, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9288, new Class[0], Void.TYPE);
            return;
        }
        Util.dismissInputMethod(mTitle);
        if (null != mCalendarWindow
                && mCalendarWindow.isShowing()) {
            dismissCalendarWindow();
        } else {
            showExitDialog();
        }

    }

    /**
     * Hides the keyboard and opens the read-me window built in init.
     */
    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9289, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9289, new Class[0], Void.TYPE);
        } else {
            Util.dismissInputMethod(mTitle);
            mReadmePopWindow.show();
        }
    }

    /**
     * Back mirrors the left title button and returns true, so the default back behaviour never
     * closes the screen directly. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 9290, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 9290, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != mCalendarWindow
                    && mCalendarWindow.isShowing()) {
                dismissCalendarWindow();
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示同享或者是互斥的确认提示框。
     */
    private class ShareOrNotPopWindow extends SingleSelectPopWindow {

        /**
         * Lists the two choices in a fixed order: index 0 is shared ("同享") and index 1 is
         * exclusive ("互斥"). The click handler in showShareOrNotPopWindow maps them to
         * is_conflict_activity 0 and 1.
         */
        public ShareOrNotPopWindow(Context context, View parent) {
            super(context, parent);
            List<String> items = new ArrayList<String>();
            items.add("同享");
            items.add("互斥");
            setStrArray(items);
        }
    }

    /**
     * A new window is created on every open. Choosing an option updates the model, redraws and
     * closes the window.
     */
    final void showShareOrNotPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9292, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9292, new Class[0], Void.TYPE);
            return;
        }
        dismissShareOrNotPopWindow();
        mSharedOrNotPopWindow = new ShareOrNotPopWindow(this, mTitle.getRootView());
        mSharedOrNotPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mCouponCreate.is_conflict_activity = 0;
                } else if (position == 1) {
                    mCouponCreate.is_conflict_activity = 1;
                }
                refreshCreateInfo();
                dismissShareOrNotPopWindow();
            }
        });
        mSharedOrNotPopWindow.show();
    }

    /**
     * Unlike the other dismiss methods, the redirect branch uses else instead of an early return;
     * the effect is the same.
     */
    final void dismissShareOrNotPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9291, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9291, new Class[0], Void.TYPE);
        } else if (null != mSharedOrNotPopWindow) {
            mSharedOrNotPopWindow.dismiss();
        }
    }

    /**
     * 展示设置有效期的窗口
     */
    final void showEffectiveDateWindow(int resViewId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resViewId)}, this, changeQuickRedirect, false, 9293, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resViewId)}, this, changeQuickRedirect, false, 9293, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        int dayLimit = 60;

        // This branch uses the "领取之日起" (from receipt) labels and edits
        // coupon_invalid_days_since_getting_day. The other id edits the after-campaign value with
        // the "活动结束后" labels.
        if (resViewId == 2131689934) {
            if (mCouponSuggest != null && null != mCouponSuggest.limit_tip_list
                    && 0 != mCouponSuggest.limit_tip_list.receive_day_limit) {
                dayLimit = mCouponSuggest.limit_tip_list.receive_day_limit;
            }
            dismissEffectiveDateWindow();
            mEffectiveDateWindow =
                    new EffectiveDateWheelWindow(this, mTitle.getRootView(),
                            dayLimit, 1, "领取之日起", "天内有效");
            // Opens on the current value so the wheel starts where the user left it.
            mEffectiveDateWindow.setEffectiveDate(mCouponCreate.coupon_invalid_days_since_getting_day);
            mEffectiveDateWindow.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming also switches the mode to from-receipt. refreshCreateInfo then
                    // copies the new day count into coupon_invalid_days.
                    mCouponCreate.coupon_invalid_days_since_getting_day = mEffectiveDateWindow.getEffectiveDate();
                    mCouponCreate.is_receive_invalid = 1;
                    refreshCreateInfo();
                    dismissEffectiveDateWindow();
                }
            });
            mEffectiveDateWindow.show();
        } else if (resViewId == 2131689935) {
            if (mCouponSuggest != null && null != mCouponSuggest.limit_tip_list
                    && 0 != mCouponSuggest.limit_tip_list.day_limit) {
                dayLimit = mCouponSuggest.limit_tip_list.day_limit;
            }
            dismissEffectiveDateWindow();
            mEffectiveDateWindow =
                    new EffectiveDateWheelWindow(this, mTitle.getRootView(),
                            dayLimit, 1, "活动结束后", "天内有效");
            mEffectiveDateWindow.setEffectiveDate(mCouponCreate.coupon_invalid_days_after_activity_day);
            mEffectiveDateWindow.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCouponCreate.coupon_invalid_days_after_activity_day = mEffectiveDateWindow.getEffectiveDate();
                    // Switches to the after-campaign mode; refreshCreateInfo copies the new day
                    // count into coupon_invalid_days.
                    mCouponCreate.is_receive_invalid = 0;
                    refreshCreateInfo();
                    dismissEffectiveDateWindow();
                }
            });
            mEffectiveDateWindow.show();
        }
    }

    /**
     * 取消设置有效期的窗口
     */
    final void dismissEffectiveDateWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9294, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9294, new Class[0], Void.TYPE);
            return;
        }
        if (null != mEffectiveDateWindow) {
            mEffectiveDateWindow.dismiss();
        }
    }

    /**
     * Handles only a successful shop-picker result. The returned list replaces mCityList, keeping
     * the selection flags for the next visit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9295, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9295, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_JOIN_SHOP) {
            if (null != data) {
                Serializable serializable =
                        data.getSerializableExtra(Constant.KEY_JOIN_SHOP_CITY_LIST);
                if (null != serializable) {
                    mCityList = (CityList) serializable;
                    // Recounts the selection and rebuilds shop_list from the new list.
                    refreshJoinShopInfo();
                }
            }
        }
    }

    /**
     * On success it stores the suggestion, seeds the model and shows the form, in that order,
     * because refresh reads what initCreateInfo writes.
     */
    private NetCallback<CouponSuggest> mCouponSuggestCallback = new NetCallback<CouponSuggest>() {
        @Override
        public void onRequestSuccess(int errno, String tag, CouponSuggest obj) {
            mCouponSuggest = obj;
            initCreateInfo();
            refresh(false);
        }

        @Override
        public void onRequestFailure(int statusCode, String content, CouponSuggest obj) {
            // Shows the server message, then the error state with the retry button.
            AlertMessage.show(content);
            refresh(true);
        }

        // Nothing extra runs when the request finishes.
        public void onFinish(String tag) {
        }
    };

    NetCallback<CouponActivityInfo> mCreateCouponCallback = new NetCallback<CouponActivityInfo>() {
        @Override
        public void onRequestSuccess(int errno, String tag, CouponActivityInfo obj) {
            // Shows "创建成功" (created successfully) and schedules this screen to finish 800 ms
            // later.
            AlertMessage.show("创建成功");
            // Any pending finish is removed first, so a repeated success queues only one.
            Util.removeRunnable(mFinishRunnable);
            Util.postRunnable(mFinishRunnable, 800);

            // Opens the success screen with the returned campaign info while this screen closes
            // behind it.
            Intent intent = new Intent(CreateCouponActivity.this,
                    SuccessCouponCreateActivity.class);
            intent.putExtra(Constant.KEY_COUPON_INFO, obj);
            startActivity(intent);
        }

        @Override
        public void onRequestFailure(int statusCode, String content, CouponActivityInfo obj) {
            // On failure only the message is shown; the form stays so the user can correct it and
            // save again.
            AlertMessage.show(content);
        }

        public void onFinish(String tag) {
        }
    };

    /**
     * Posted from the create callback to close this screen after the success toast.
     */
    private Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
}
