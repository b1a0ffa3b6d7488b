/*
 * Search title bar that inflates an edit box, a clear button and a cancel label, keeps the soft
 * keyboard up, and reports typing and search actions. Each text change reaches
 * onTextChangeListener unless sugTrigger was cleared; in that case that one change is swallowed
 * and the flag is set back. setSelectSearchKey uses this to fill the box without triggering a
 * suggestion. The search key on the keyboard hides the keyboard and passes the current text to
 * onSearchClick.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class SearchTitleBar extends LinearLayout{

    private Context context;
    public EditText mSearchEt;
    public View mSearchEtDel;
    public TextView cancelTv;
    /**
     * The longest text the box accepts, 20 by default. It takes effect only through
     * setSugMaxLenth, which installs a LengthFilter, so assigning the field directly does not
     * change the box.
     */
    public int sugMaxLenth = 20;
    private Handler handler;
    /**
     * Set once the delayed keyboard retry has run, so later focus changes stop scheduling it.
     */
    boolean inited=false;
    /**
     * When false, the next text change skips onTextChangeListener and turns this back to true.
     */
    boolean sugTrigger=true;
    public OnTextChangeListener onTextChangeListener;
    public OnSearchClick onSearchClick;
    public interface OnSearchClick{
        public void onSearchClick(String key);
    }
    public interface OnTextChangeListener{
        public void onTextChange(String text);
    }

    public SearchTitleBar(Context context) {
        super(context);
        init(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        // Inflates the layout into this LinearLayout; the three lookups below need those ids to
        // exist in it.
        View v=inflate(context, R.layout.search_titlebar_view, this);
        mSearchEt= (EditText) v.findViewById(R.id.search_et);
        mSearchEtDel = v.findViewById(R.id.search_image_ll);
        cancelTv= (TextView) v.findViewById(R.id.search_cancel);
        initListener();
        initInputBoard();
        // Created in the constructor, so handler is non-null before onWindowFocusChanged can use
        // it.
        initHandler();
    }

    /**
     * Focuses the box, reapplies the current length limit and asks the input method to show the
     * keyboard. It runs at construction and again from the handler.
     */
    final void initInputBoard(){
        mSearchEt.setFocusable(true);
        mSearchEt.setFocusableInTouchMode(true);
        mSearchEt.requestFocus();
        setSugMaxLenth(sugMaxLenth);
        InputMethodManager imm = (InputMethodManager) mSearchEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEt, 0);
    }


    private void initHandler(){
        // Bound to the main looper, so the retry runs on the UI thread. Any message, whatever its
        // what, reruns initInputBoard and marks the bar inited.
        handler=new Handler(getContext().getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                initInputBoard();
                inited=true;
            }
        };
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // show the soft keyboard again shortly after the window first gains focus
        if(!inited){
            // Uses a 1000 ms delay. Until the first message is handled, each focus change queues
            // one more message.
            handler.sendEmptyMessageDelayed(0,1000);
        }
    }

    private void initListener(){
        mSearchEtDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the box still passes through afterTextChanged, so the listener receives
                // an empty string and the clear button hides.
                resetEditText();
            }
        });


        mSearchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, sugTrigger is neither read nor reset, so a pending false
                // stays in place.
                if(onTextChangeListener!=null){
                    if(sugTrigger){
                        Log.i("lkk",s.toString()+"--trigger--"+sugTrigger);
                        onTextChangeListener.onTextChange(s.toString());
                    }else{
                        Log.i("lkk",s.toString()+"--trigger--"+sugTrigger);
                        sugTrigger=true;
                    }

                }
                // Runs after every change, whether or not a listener is set.
                refreshBtnDel();
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dismissInputMethod();
                    if(onSearchClick!=null){
                        // Passes the raw text, which may be empty.
                        onSearchClick.onSearchClick(mSearchEt.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    final void refreshBtnDel() {
        if (TextUtils.isEmpty(mSearchEt.getEditableText().toString())) {
            // INVISIBLE keeps the button's space, so the layout does not shift when text appears.
            mSearchEtDel.setVisibility(INVISIBLE);
        } else {
            mSearchEtDel.setVisibility(VISIBLE);
        }
    }

    /**
     * reset the editText.
     */
    final void resetEditText() {
        mSearchEt.setText("");
            }

    public void dismissInputMethod() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service lookup yields null, nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEt.getApplicationWindowToken(), 0);
        }
    }

    public void setTextChangeListener(OnTextChangeListener onTextChangeListener){
        this.onTextChangeListener=onTextChangeListener;
    }

    public void setOnSearchClick(OnSearchClick onSearchClick){
        this.onSearchClick=onSearchClick;
    }

    public String getSearchKey(){
        return mSearchEt.getText().toString();
    }

    public int getSugMaxLenth() {
        return sugMaxLenth;
    }

    public void setSugMaxLenth(int length) {
        sugMaxLenth = length;
        // Replaces any existing input filters with a single length filter of the given size.
        mSearchEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public boolean isSugTrigger() {
        return sugTrigger;
    }

    public void setSugTrigger(boolean sugTrigger) {
        this.sugTrigger = sugTrigger;
    }

    public void setSelectSearchKey(String key){
        // A null or empty key is ignored, leaving the text and sugTrigger unchanged.
        if(!TextUtils.isEmpty(key)){
            // Cleared before setText, so the text change this causes is not reported to
            // onTextChangeListener.
            setSugTrigger(false);
            mSearchEt.setText(key);
            // Puts the cursor after the last character of the new text.
            mSearchEt.setSelection(mSearchEt.getText().length());
        }
    }
    public void setCancelTvClick(View.OnClickListener cancelTvClick) {
        // A null listener is ignored, and any earlier listener stays in place.
        if(cancelTvClick!=null){
            cancelTv.setOnClickListener(cancelTvClick);
        }
    }
}
