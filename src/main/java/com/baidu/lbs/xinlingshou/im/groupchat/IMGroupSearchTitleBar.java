/*
 * A search bar view that inflates its layout, focuses the text box and asks for the soft keyboard,
 * then reports text changes and search requests to two optional callbacks. Non-empty text is
 * debounced: each edit schedules a check 700 ms later, and only text still unchanged by then is
 * reported, while cleared text is reported at once. The search label and keyboard action 3 both
 * hide the keyboard and pass the current text to the search callback. Until the delayed keyboard
 * request has run once, each window focus change schedules another try 300 ms later.
 */
package com.baidu.lbs.xinlingshou.im.groupchat;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class IMGroupSearchTitleBar extends LinearLayout{
    private Context context;
    public EditText ed_imGroup_search;
    private ImageView closeButton;

    public TextView tv_imGroup_search;


    public IMGroupSearchTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public IMGroupSearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * The views must be looked up before the keyboard call and the listeners use them, and the
     * handler must exist before any window focus change reaches onWindowFocusChanged.
     */
    private void initView(Context ctx) {
        context = ctx;
        // 根据xml生成View对象
        View view = this.inflate(context, R.layout.activity_im_group_search_title_bar, this);
        ed_imGroup_search = (EditText) view.findViewById(R.id.ed_imGroup_search);
        closeButton = (ImageView) view.findViewById(R.id.iv_imGroup_search_close);
        tv_imGroup_search = (TextView) view.findViewById(R.id.tv_imGroup_search);
        showKeyboard();
        initListeners();
        initHandler();
    }



    /**
     * When called from the constructor the view is not yet attached to a window, so this first
     * request may have no effect; the handler repeats it later.
     */
    private void showKeyboard() {
        //让输入框获取焦点
        ed_imGroup_search.setFocusable(true);
        ed_imGroup_search.setFocusableInTouchMode(true);
        //请求获取焦点
        ed_imGroup_search.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) ed_imGroup_search
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(ed_imGroup_search, 0);
    }

    public void setSugMaxLenth(int maxLength) {
        // Replaces any filters already on the field, so the limit is the only filter left; with
        // 10, an eleventh character is rejected.
        ed_imGroup_search.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    private Handler handler;
    /**
     * Stays false until the first delayed message is handled, so several focus changes within 300
     * ms can each queue a message and show the keyboard more than once.
     */
    private boolean searchReady = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(! searchReady){
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    private void initHandler(){
        handler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                showKeyboard();
                searchReady = true;
            }
        };
    }

    private void initListeners() {
        ed_imGroup_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Empty text skips the delay so clearing is reported immediately.
                if(TextUtils.isEmpty(s.toString())){
                    closeButton.setVisibility(View.GONE);
                    if (onTextChangeListener != null) {
                        onTextChangeListener.onTextChange(s.toString());
                    }
                }else{
                    closeButton.setVisibility(View.VISIBLE);
                    final String key = s.toString();
                    // A new runnable is posted for every non-empty edit; none is cancelled, and
                    // the text check in notifyTextChange drops the stale ones.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyTextChange(key);
                        }
                    }, 700);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the text watcher, which hides this button and reports the
                // empty text.
                ed_imGroup_search.setText("");
            }
        });

        tv_imGroup_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissInputMethod();
                //搜索
                if(onSearchClick != null){
                    onSearchClick.onSearchClick(ed_imGroup_search.getText().toString());
                }
            }
        });

        ed_imGroup_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘的搜索按钮
                if (actionId == 3) {
                    dismissInputMethod();
                    //搜索
                    if(onSearchClick != null){
                        onSearchClick.onSearchClick(ed_imGroup_search.getText().toString());
                    }
                    return true;
                } else {
                    // Returning false leaves other editor actions to the default handling.
                    return false;
                }
            }
        });

    }

    /**
     * Example: typing "a" then "ab" within 700 ms posts two checks; the check for "a" sees "ab"
     * and does nothing, and the one for "ab" matches and reports once.
     */
    private void notifyTextChange(String key) {
        // 延迟之后查看文字有没有改变
        if (ed_imGroup_search.getText().toString().equals(key)) {
            if (onTextChangeListener != null) {
                onTextChangeListener.onTextChange(key);
            }
        }
    }

    public String getSearchKey(){
        return ed_imGroup_search.getText().toString();
    }

    public void setSearchKey(String key){
        // Null or empty keys are ignored, so this cannot clear the field; a non-empty key goes
        // through the watcher's 700 ms check like typed text.
        if (!TextUtils.isEmpty(key)) {
            ed_imGroup_search.setText(key);
            // Puts the cursor after the last character.
            ed_imGroup_search.setSelection(key.length());
        }
    }



    public void dismissInputMethod() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides the keyboard if the input method service was returned.
        if (imm != null)
            imm.hideSoftInputFromWindow(
                    ed_imGroup_search.getApplicationWindowToken(), 0);
    }


    /**
     * May stay null; every call site checks before use.
     */
    public OnTextChangeListener onTextChangeListener;

    public void setTextChangeListener(OnTextChangeListener textChangeListener) {
        onTextChangeListener = textChangeListener;
    }

    public OnSearchClick onSearchClick;

    public void setOnSearchClick(OnSearchClick onSearchClick) {
        this.onSearchClick = onSearchClick;
    }

    public interface OnSearchClick {
        void onSearchClick(String key);
    }


    public interface OnTextChangeListener {
        void onTextChange(String keyword);
    }
}
