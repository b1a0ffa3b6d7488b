/*
 * Builds a search input bar with a delete icon and a cancel label, and passes typing and keyboard
 * search actions to callers through two listener interfaces. Construction inflates the layout into
 * this view, wires the listeners, requests focus and the soft keyboard, and prepares a main-thread
 * handler; window focus changes then schedule a delayed refocus until one has run. Text edits go
 * through a TextWatcher that reports each change unless sugTrigger has been cleared, which
 * setSelectSearchKey does so that its own setText goes unreported. The keyboard's search action
 * hides the keyboard and hands the current text to the search listener.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class SearchTitleBar extends LinearLayout {
    private static transient /* synthetic */ IpChange $ipChange;

    public EditText mSearchEt;
    public View mSearchEtDel;
    public TextView cancelTv;
    public OnTextChangeListener onTextChangeListener;
    public OnSearchClick onSearchClick;

    /**
     * Applied as a LengthFilter by setSugMaxLenth; field initializers run before the constructor
     * body calls initView, so the filter starts at 20.
     */
    public int sugMaxLenth = 20;

    private Context context;
    private Handler handler;
    /**
     * Set only when the delayed handler message runs; until then every window focus change queues
     * another refocus.
     */
    private boolean initialFocusDone = false;
    /**
     * When false, the next afterTextChanged skips the text-change callback and sets this back to
     * true, so exactly one change goes unreported.
     */
    private boolean sugTrigger = true;

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public SearchTitleBar(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context con) {
        IpChange ipChange = $ipChange;
        // If a replacement is registered for this method's key, the call is forwarded to $ipChange
        // and the body is skipped; every method here follows this pattern.
        if (AndroidInstantRuntime.support(ipChange, "-536269393")) {
            ipChange.ipc$dispatch("-536269393", new Object[]{this, con});
            return;
        }
        context = con;
        // Inflating with this as the root attaches the layout directly and returns this view, so
        // the lookups below search this bar's children.
        View rootView = inflate(context, R.layout.search_title_bar_layout, this);
        mSearchEt = rootView.findViewById(R.id.search_bar_et);
        mSearchEtDel = rootView.findViewById(R.id.search_bar_del_iv);
        cancelTv = rootView.findViewById(R.id.search_bar_tv);
        bindListeners();
        focusSearchInput();
        // The handler is created before the constructor returns, so it exists by the time
        // onWindowFocusChanged can first use it.
        initHandler();
    }

    private void focusSearchInput() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "285678685")) {
            ipChange.ipc$dispatch("285678685", new Object[]{this});
            return;
        }
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        // 获取焦点
        mSearchEt.requestFocus();
        // Reapplying the current limit replaces every filter on the EditText with a single
        // LengthFilter each time focus is requested.
        setSugMaxLenth(sugMaxLenth);
        // 显示键盘
        InputMethodManager imm =
            (InputMethodManager)mSearchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The result of showSoftInput is ignored; during construction the view has no window yet,
        // and the delayed message from onWindowFocusChanged repeats this whole call once it has
        // one.
        imm.showSoftInput(mSearchEt, 0);
    }

    private void initHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1478296889")) {
            ipChange.ipc$dispatch("-1478296889", new Object[]{this});
            return;
        }
        // Bound to the main looper so the retry touches views on the UI thread; the message's what
        // value is never checked.
        handler = new Handler(getContext().getMainLooper()) {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void handleMessage(Message msg) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1825740446")) {
                    ipChange.ipc$dispatch("-1825740446", new Object[]{this, msg});
                    return;
                }
                super.handleMessage(msg);
                focusSearchInput();
                initialFocusDone = true;
            }
        };
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-70868426")) {
            ipChange.ipc$dispatch("-70868426", new Object[]{this, Boolean.valueOf(hasWindowFocus)});
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
        if (!initialFocusDone) {
            // Runs on both gaining and losing focus. Each call before the first message is handled
            // queues another one, so several refocus attempts can fire, each 1000 ms after its own
            // trigger.
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void bindListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1245582053")) {
            ipChange.ipc$dispatch("1245582053", new Object[]{this});
            return;
        }
        mSearchEtDel.setOnClickListener(new OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1636745556")) {
                    ipChange.ipc$dispatch("-1636745556", new Object[]{this, v});
                    return;
                }
                clearInput();
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1830064823")) {
                    ipChange.ipc$dispatch("1830064823", new Object[]{this, s, Integer.valueOf(start),
                        Integer.valueOf(before), Integer.valueOf(count)});
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1370490217")) {
                    ipChange.ipc$dispatch("-1370490217", new Object[]{this, s, Integer.valueOf(start),
                        Integer.valueOf(count), Integer.valueOf(after)});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-112911060")) {
                    ipChange.ipc$dispatch("-112911060", new Object[]{this, s});
                    return;
                }
                // With no listener registered, sugTrigger is not reset, so a suppression set by
                // setSelectSearchKey carries over to the first change after a listener is
                // attached.
                if (onTextChangeListener != null) {
                    // a text change set programmatically skips one suggestion callback
                    if (sugTrigger) {
                        onTextChangeListener.onTextChange(s.toString());
                    } else {
                        sugTrigger = true;
                    }
                }
                // Runs on every change, including setText from clearInput or setSelectSearchKey,
                // so the delete icon follows the current text.
                updateClearButton();
            }

        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1154772938")) {
                    return (boolean)ipChange.ipc$dispatch("1154772938", new Object[]{this, textView,
                        Integer.valueOf(actionId), keyEvent});
                }
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the EditText apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dismissInputMethod();
                    if (null != onSearchClick) {
                        onSearchClick.onSearchClick(mSearchEt.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void updateClearButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "979036951")) {
            ipChange.ipc$dispatch("979036951", new Object[]{this});
            return;
        }
        if (TextUtils.isEmpty(mSearchEt.getEditableText().toString())) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            mSearchEtDel.setVisibility(View.INVISIBLE);
        } else {
            mSearchEtDel.setVisibility(View.VISIBLE);
        }
    }

    private void clearInput() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-410266725")) {
            ipChange.ipc$dispatch("-410266725", new Object[]{this});
            return;
        }
        // Goes through the TextWatcher, so the text-change listener receives an empty string
        // (unless suppressed) and the delete icon is hidden.
        mSearchEt.setText("");
    }

    public void dismissInputMethod() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-430668728")) {
            ipChange.ipc$dispatch("-430668728", new Object[]{this});
            return;
        }
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null manager is skipped; the token comes from the input field's application window.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEt.getApplicationWindowToken(), 0);
        }
    }

    public void setTextChangeListener(OnTextChangeListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1527063620")) {
            ipChange.ipc$dispatch("-1527063620", new Object[]{this, listener});
            return;
        }
        onTextChangeListener = listener;
    }

    public void setOnSearchClick(OnSearchClick listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-426698337")) {
            ipChange.ipc$dispatch("-426698337", new Object[]{this, listener});
            return;
        }
        onSearchClick = listener;
    }

    public String getSearchKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "451869400")) {
            return (String)ipChange.ipc$dispatch("451869400", new Object[]{this});
        }
        return mSearchEt.getText().toString();
    }

    /**
     * @return the sugMaxLenth
     */
    public int getSugMaxLenth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-46291640")) {
            return ((Integer)ipChange.ipc$dispatch("-46291640", new Object[]{this})).intValue();
        }
        return sugMaxLenth;
    }

    /**
     * @param sugMaxLenth the sugMaxLenth to set
     */
    public void setSugMaxLenth(int sugMaxLenth) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-514977342")) {
            ipChange.ipc$dispatch("-514977342", new Object[]{this, Integer.valueOf(sugMaxLenth)});
            return;
        }
        this.sugMaxLenth = sugMaxLenth;
        // The filter also truncates text set from code: with a limit of 20, a 25-character key
        // passed to setSelectSearchKey keeps its first 20 characters. Setting a new array drops
        // any other filters on the field.
        mSearchEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(sugMaxLenth)});
    }

    public boolean isSugTrigger() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "956553648")) {
            return ((Boolean)ipChange.ipc$dispatch("956553648", new Object[]{this})).booleanValue();
        }
        return sugTrigger;
    }

    public void setSugTrigger(boolean sugTrigger) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1354040312")) {
            ipChange.ipc$dispatch("-1354040312", new Object[]{this, Boolean.valueOf(sugTrigger)});
            return;
        }
        this.sugTrigger = sugTrigger;
    }

    public void setSelectSearchKey(String searchKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2142969286")) {
            ipChange.ipc$dispatch("-2142969286", new Object[]{this, searchKey});
            return;
        }
        //不再sug优先搜索
        if (!TextUtils.isEmpty(searchKey)) {
            // This must come before setText, which runs afterTextChanged synchronously; that
            // callback consumes the flag and restores it to true. A null or empty key leaves both
            // text and flag unchanged.
            setSugTrigger(false);
            mSearchEt.setText(searchKey);
            // The caret length is read back from the field rather than from searchKey, so it
            // matches the text even after the length filter has shortened it.
            mSearchEt.setSelection(mSearchEt.getText().length());
        }
    }

    public void setCancelTvClick(View.OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1599754714")) {
            ipChange.ipc$dispatch("1599754714", new Object[]{this, listener});
            return;
        }
        // A null listener is ignored, so any earlier click listener on the cancel label stays in
        // place.
        if (listener != null) {
            cancelTv.setOnClickListener(listener);
        }
    }

    /**
     * Receives the full current text after each change, except the one skipped while sugTrigger is
     * false.
     */
    public static interface OnTextChangeListener {
        public void onTextChange(String key);
    }

    /**
     * Receives the field's text when the keyboard search action fires, after the keyboard has been
     * hidden.
     */
    public static interface OnSearchClick {
        public void onSearchClick(String key);
    }
}
