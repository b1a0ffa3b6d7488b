/*
 * Edits a single delivery range of a delivery region: its name, delivery fee, average delivery
 * time, minimum order price and whether an area has been drawn. The host activity implements
 * ScopeeditFragmentNotification and supplies the region, the range and a TitleView each time the
 * fragment is shown through onHiddenChanged(false). The text watchers then write each edit
 * straight into the shared mDistribution object, which the save button on the host's title bar
 * validates and sends as an add or an update request. Hiding the fragment detaches every listener
 * before clearing the inputs, so the views must exist from onCreateView before showing or hiding
 * it.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DeliveryRegion;
import com.baidu.lbs.uilib.widget.TitleView;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.waimai.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Every method and listener first asks PatchProxy whether a replacement is registered for its
 * index; if so it delegates and returns that result instead of running its own body.
 */
public class ScopeEditFragment extends Fragment {
    /**
     * Static hook passed to every PatchProxy check in this class, including those inside the
     * anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    EditText mDeliveryStartingprice;
    EditText mDeliveryPayment;
    EditText mDeliveryTime;
    private DeliveryRegion mDeliveryRegion;
    /**
     * Range being edited; it is shared with the host, so the watchers change the host's object
     * directly rather than a copy held here.
     */
    DeliveryRegion.Distribution mDistribution;
    /**
     * Host callback, set in onAttach only when the activity implements the interface and cleared
     * in onDetach and clear(); every use is null-checked.
     */
    ScopeeditFragmentNotification mScopeFragmentNotification;
    private TitleView mTitleView;
    private TextView mDrawScope;
    private EditText mName;
    /**
     * Installed as the title bar's right button by initListener. It runs isCanSave before
     * isDataLegal because isDataLegal parses takeout_average_time, which would fail on the empty
     * string that isCanSave rejects first.
     */
    private View.OnClickListener mOnSaveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9630, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9630, new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (!isCanSave()) {
                return;
            }
            if (!isDataLegal()) {
                return;
            }
            // A range without an id has not yet been stored on the server, so it is created;
            // otherwise the existing one is updated with the same object.
            if (mDistribution.id == null) {
                NetInterface.addScope(mDistribution, new NetCallback<Void>() {
                    // Only success is overridden here: it shows a toast and tells the host, which
                    // decides what happens next.
                    @Override
                    public void onRequestSuccess(int requestId, String url, Void data) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(requestId), url, data}, this, changeQuickRedirect, false, 9628, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(requestId), url, data}, this, changeQuickRedirect, false, 9628, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                            return;
                        }
                        Toast.makeText(DuApp.getAppContext(), "新增成功", Toast.LENGTH_SHORT).show();
                        if (mScopeFragmentNotification != null) {
                            mScopeFragmentNotification.onUpdateSucceed();
                        }
                    }
                });
            } else {
                NetInterface.updateScope(mDistribution, new NetCallback<Void>() {
                    // Mirrors the add callback, differing only in the toast text.
                    @Override
                    public void onRequestSuccess(int requestId, String url, Void data) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(requestId), url, data}, this, changeQuickRedirect, false, 9629, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(requestId), url, data}, this, changeQuickRedirect, false, 9629, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                            return;
                        }
                        Toast.makeText(DuApp.getAppContext(), "修改成功", Toast.LENGTH_SHORT).show();
                        if (mScopeFragmentNotification != null) {
                            mScopeFragmentNotification.onUpdateSucceed();
                        }
                    }
                });
            }
        }
    };
    /**
     * Copies every name change into the range; input has already passed the length and emoji
     * filters set in initListener.
     */
    TextWatcher mNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 9631, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 9631, new Class[]{Editable.class}, Void.TYPE);
            } else {
                mDistribution.name = s.toString();
            }
        }
    };

    /**
     * The delivery fee field has no input filter, so any text is stored as typed, and clearing the
     * field stores an empty string that isCanSave will later reject.
     */
    TextWatcher mDeliveryPaymentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 9632, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 9632, new Class[]{Editable.class}, Void.TYPE);
                return;
            }
            if (s == null || s.toString().equals("")) {
                mDistribution.takeout_cost = "";
                return;
            }
            mDistribution.takeout_cost = s.toString();
            // Keeps the cursor at the end of the text after each edit.
            mDeliveryPayment.setSelection(s.length());
        }
    };
    /**
     * Normalises the delivery time to a whole number of at most 1440. For example "2000" becomes
     * "1440" and "007" becomes "7"; text too long to parse as an int, such as "99999999999", also
     * becomes 1440.
     */
    TextWatcher mDeliveryTimeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 9633, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 9633, new Class[]{Editable.class}, Void.TYPE);
                return;
            }
            if (s == null || s.toString().equals("")) {
                mDistribution.takeout_average_time = "";
                return;
            }

            int i;
            try {
                i = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                i = 1440;
            }
            if (i > 1440) {
                i = 1440;
            }
            //去掉TextWatcher
            mDeliveryTime.removeTextChangedListener(this);

            mDeliveryTime.setText(String.valueOf(i));
            mDeliveryTime.setSelection(String.valueOf(i).length());
            //重新设置TextWatcher
            mDeliveryTime.addTextChangedListener(this);
            // The stored value is the normalised text, so the range and the field always hold the
            // same string.
            mDistribution.takeout_average_time = String.valueOf(i);
        }


    };
    /**
     * Same normalisation as the delivery time watcher but capped at 1000, so "1500" becomes "1000"
     * and "0050" becomes "50"; an empty field stores an empty string and skips the rewrite.
     */
    TextWatcher mDeliveryStartingpriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 9634, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 9634, new Class[]{Editable.class}, Void.TYPE);
                return;
            }
            if (s == null || s.toString().equals("")) {
                mDistribution.takeout_start_price = "";
                return;
            }
            int i;
            try {
                i = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                i = 1000;
            }
            if (i > 1000) {
                i = 1000;
            }

            //去掉TextWatcher
            mDeliveryStartingprice.removeTextChangedListener(this);

            mDeliveryStartingprice.setText(String.valueOf(i));
            mDeliveryStartingprice.setSelection(String.valueOf(i).length());
            //重新设置TextWatcher
            mDeliveryStartingprice.addTextChangedListener(this);
            mDistribution.takeout_start_price = String.valueOf(i);
        }
    };

    /**
     * Rejects the whole inserted chunk, with an alert, as soon as one of its chars fails
     * isEmojiCharacter; returning source unchanged accepts it as typed.
     */
    InputFilter mEmojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (PatchProxy.isSupport(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 9636, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 9636, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            }
            int len = source.length();
            for (int i = 0; i < len; i++) {
                if (!isEmojiCharacter(source.charAt(i))) {
                    AlertMessage.show("不可输入表情符号");
                    return "";
                }
            }
            return source;
        }
    };
    /**
     * Accepts an insertion only if every char is an ASCII digit, so pasting "12a" drops all three
     * chars. An empty source, as when deleting, yields "", which keeps the deletion.
     */
    InputFilter mIntegerFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (PatchProxy.isSupport(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 9637, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class)) {
                return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 9637, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
            }
            if (source != null && source.length() != 0) {
                for (int i = 0; i < source.length(); i++) {
                    Character ch = source.charAt(i);
                    if (ch < '0' || ch > '9') {
                        return "";
                    }
                }
                return source;
            }
            return "";
        }
    };

    /**
     * Only finds the views; listeners and data are attached later in onHiddenChanged, so nothing
     * is editable until the fragment is shown once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9638, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9638, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Without a container no view is inflated and the view fields stay unset.
        if (container == null) {
            return null;
        }
        View rootView = inflater.inflate(R.layout.fragment_scope_edit, container, false);
        mName = rootView.findViewById(R.id.name);
        mDeliveryPayment = rootView.findViewById(R.id.delivery_payment);
        mDeliveryTime = rootView.findViewById(R.id.delivery_time);
        mDeliveryStartingprice = rootView.findViewById(R.id.delivery_startingprice);
        mDrawScope = rootView.findViewById(R.id.draw_scope);

        return rootView;
    }

    /**
     * Takes the host as the callback only when it implements ScopeeditFragmentNotification;
     * otherwise the save, draw and data hooks stay inactive.
     */
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 9639, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 9639, new Class[]{Activity.class}, Void.TYPE);
        } else {
            super.onAttach(activity);
            Log.e("scopedev", "attach edit:" + this);
            if (activity instanceof ScopeeditFragmentNotification) {
                mScopeFragmentNotification = (ScopeeditFragmentNotification) activity;
            }
        }
    }

    /**
     * Drops the host reference so pending network callbacks and clicks do not reach a detached
     * activity.
     */
    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9640, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9640, new Class[0], Void.TYPE);
            return;
        }
        Log.e("scopedev", "detach list:" + this);
        mScopeFragmentNotification = null;
        super.onDetach();
    }

    /**
     * Clears every input; callers must detach the watchers first or the empty text would be
     * written into the range being edited.
     */
    private void resetEmptyData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9641, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9641, new Class[0], Void.TYPE);
            return;
        }
        mName.setText("");
        mDeliveryPayment.setText("");
        mDeliveryTime.setText("");
        mDeliveryStartingprice.setText("");
        mDrawScope.setText("");
    }

    /**
     * Undoes what initListener attached to the fields; running it before initListener keeps each
     * watcher registered once, since addTextChangedListener would otherwise add a duplicate.
     */
    private void removeCallbacks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9642, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9642, new Class[0], Void.TYPE);
            return;
        }
        mName.removeTextChangedListener(mNameTextWatcher);
        mDeliveryPayment.removeTextChangedListener(mDeliveryPaymentTextWatcher);
        mDeliveryTime.removeTextChangedListener(mDeliveryTimeTextWatcher);
        mDeliveryStartingprice.removeTextChangedListener(mDeliveryStartingpriceTextWatcher);
        mDrawScope.setOnClickListener(null);
    }

    /**
     * Hiding detaches listeners before clearing the inputs, so the shared range keeps its values.
     * Showing detaches them, loads data while no watcher runs, then calls initListener.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9643, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9643, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (hidden) {
            removeCallbacks();
            resetEmptyData();
        } else {
            removeCallbacks();

            // Pulls fresh state from the host each time the fragment is shown; without a host the
            // previous region and range are kept, or replaced by empty ones if absent.
            if (mScopeFragmentNotification != null) {
                mDeliveryRegion = mScopeFragmentNotification.getDeliveryRegion();
                mDistribution = mScopeFragmentNotification.getDistribution();
                mTitleView = mScopeFragmentNotification.getTitleView();
            }
            if (mDeliveryRegion == null) {
                mDeliveryRegion = new DeliveryRegion();
            }
            // No range from the host means a new one is being created; it is appended to the
            // region's list and handed back to the host before anything is saved.
            if (mDistribution == null) {
                mDistribution = mDeliveryRegion.new Distribution();
                if (mDeliveryRegion.distributions == null) {
                    mDeliveryRegion.distributions = new ArrayList<>();
                }
                // Number the new range one past the highest existing default-named range
                int max = 1;
                for (DeliveryRegion.Distribution distribution : mDeliveryRegion.distributions) {
                    if (distribution.name.contains("配送范围(")) {
                        // Every ")" in the name is removed, so a name with extra text after the
                        // bracket leaves non-digits and is skipped by the check below.
                        String number = distribution.name.replace("配送范围(", "").replace(")", "");
                        // An empty remainder such as from "配送范围()" passes isDigitsOnly, but
                        // parseInt then throws and the catch below leaves max unchanged.
                        if (TextUtils.isDigitsOnly(number)) {
                            try {
                                max = max <= Integer.parseInt(number) ? Integer.parseInt(number) + 1 : max;
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
                mDistribution.name = "配送范围(" + max + ")";
                // Watchers are detached at this point, so this only fills the view; the name is
                // already set on the range.
                mName.setText(mDistribution.name);
                mDeliveryRegion.distributions.add(mDistribution);
                if (mScopeFragmentNotification != null) {
                    mScopeFragmentNotification.setCurDistribution(mDistribution);
                }
                if (mTitleView != null) {
                    mTitleView.setMidText("新建配送范围");
                }
            } else {
                // Loads an existing range into the fields while the watchers are off, so the time
                // and price clamping does not rewrite the stored values during loading.
                mName.setText(mDistribution.name);
                mDeliveryPayment.setText(mDistribution.takeout_cost);
                mDeliveryTime.setText(mDistribution.takeout_average_time);
                mDeliveryStartingprice.setText(mDistribution.takeout_start_price);

                // The draw field only shows a marker; the drawn area lives in
                // expect_deliver_regions and is edited in the activity opened by clicking it.
                if (mDistribution.expect_deliver_regions != null && mDistribution.expect_deliver_regions.size() > 0) {
                    mDrawScope.setText("已绘制");
                } else {
                    mDrawScope.setText("");
                }
                if (mTitleView != null) {
                    // An existing range with an empty name gets the same title as a new one.
                    if (TextUtils.isEmpty(mDistribution.name)) {
                        mTitleView.setMidText("新建配送范围");
                    } else {
                        mTitleView.setMidText(mDistribution.name);
                    }
                }
            }
            initListener();
        }
    }

    /**
     * Wires the save button, the four watchers and the draw click. setFilters replaces any filters
     * already on a field, so these arrays are the complete input rules.
     */
    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9644, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9644, new Class[0], Void.TYPE);
            return;
        }
        if (mTitleView != null) {
            mTitleView.setRightClickListener(mOnSaveClickListener);
        }
        mName.addTextChangedListener(mNameTextWatcher);
        // Length is checked before emoji, so an over-long insertion is cut to fit before its
        // characters are checked.
        mName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), mEmojiFilter});
        mDeliveryPayment.addTextChangedListener(mDeliveryPaymentTextWatcher);
        mDeliveryTime.addTextChangedListener(mDeliveryTimeTextWatcher);
        mDeliveryTime.setFilters(new InputFilter[]{mIntegerFilter});
        mDeliveryStartingprice.addTextChangedListener(mDeliveryStartingpriceTextWatcher);
        mDeliveryStartingprice.setFilters(new InputFilter[]{mIntegerFilter});
        // A new click listener is created on each show; removeCallbacks clears the previous one by
        // setting null.
        mDrawScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9635, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9635, new Class[]{View.class}, Void.TYPE);
                } else if (mScopeFragmentNotification != null) {
                    // Passes the shared range, so the host can fill in expect_deliver_regions on
                    // the same object this fragment later validates and saves.
                    mScopeFragmentNotification.onScopeeditJump2ScopeDrawActivity(mDistribution);
                }
            }
        });

    }

    // Returns true for characters that are allowed; surrogate halves (emoji) return false
    static boolean isEmojiCharacter(char codePoint) {
        // Accepts tab, newline, carriage return and the BMP outside the surrogate block, so each
        // half of a surrogate pair, as used by most emoji, fails the check.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Rejects a delivery time under 20, for example "15", with a long toast; relies on isCanSave
     * having already ensured the field is not empty.
     */
    final boolean isDataLegal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9645, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9645, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (Integer.parseInt(mDistribution.takeout_average_time) < 20) {
            Toast.makeText(DuApp.getAppContext(), "配送时长需不小于20分钟", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Requires fee, time, start price and at least one drawn region; any one missing shows a
     * single generic toast and blocks saving.
     */
    final boolean isCanSave() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9646, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9646, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (Util.isEmpty(mDistribution.takeout_cost) ||
                Util.isEmpty(mDistribution.takeout_average_time) ||
                Util.isEmpty(mDistribution.takeout_start_price) ||
                Util.isEmpty(mDistribution.expect_deliver_regions)) {
            Toast.makeText(DuApp.getAppContext(), "您有选项未填写", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Contract the host activity implements: it owns the region, the range and the title bar, and
     * receives save results, draw requests and the newly created range.
     */
    public interface ScopeeditFragmentNotification {
        void onUpdateSucceed();

        void onScopeeditJump2ScopeDrawActivity(DeliveryRegion.Distribution distribution);

        DeliveryRegion getDeliveryRegion();

        DeliveryRegion.Distribution getDistribution();

        TitleView getTitleView();

        /**
         * Called only when a new range is created, so the host keeps track of the same object this
         * fragment edits.
         */
        void setCurDistribution(DeliveryRegion.Distribution mDistribution);
    }

    /**
     * Drops all shared references without touching the views or listeners; showing the fragment
     * again without a host then starts a fresh, empty region.
     */
    public void clear() {
        mDeliveryRegion = null;
        mDistribution = null;
        mTitleView = null;
        mScopeFragmentNotification = null;
    }
}
