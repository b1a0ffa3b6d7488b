/*
 * Builds a search bar from an inflated layout: an edit field, a clear button, a cancel text
 * button, a top bar and a container around the field. Optional XML attributes set the hint,
 * colors, cancel text and size, visibility and backgrounds once, at construction. Taps and the
 * keyboard's search action go to four optional listener fields, each checked for null when the
 * event happens, so listeners can be set or replaced at any time after construction. A touch on
 * the cancel button moves focus off the field and hides the keyboard before normal dispatch.
 */
package me.ele.kiwimobile.components.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class NaposSearchView extends LinearLayout {

    public TextView cancelButton;
    public EditText content;
    /**
     * These fields stay null until their setters run, and each handler below skips its callback
     * while its field is null.
     */
    CancelButtonClickListener cancelButtonClickListener;
    EditTextClickListener editTextClickListener;
    ClearButtonClickListener clearButtonClickListener;
    SearchButtonClickListener searchButtonClickListener;
    public ImageView clearButton;
    public LinearLayout bar;
    public RelativeLayout searchContainer;

    public interface CancelButtonClickListener {
        void onClick();
    }

    public interface ClearButtonClickListener {
        void onClick();
    }

    public interface SearchButtonClickListener {
        void onClick(String content);
    }

    public interface EditTextClickListener {
        void onClick();
    }

    public void setEditTextClickListener(EditTextClickListener editTextClickListener) {
        this.editTextClickListener = editTextClickListener;
    }

    public void setClearButtonClickListener(ClearButtonClickListener clearButtonClickListener) {
        this.clearButtonClickListener = clearButtonClickListener;
    }

    public void setCancelButtonClickListener(CancelButtonClickListener cancelButtonClickListener) {
        this.cancelButtonClickListener = cancelButtonClickListener;
    }

    public void setSearchButtonClickListener(SearchButtonClickListener searchButtonClickListener) {
        this.searchButtonClickListener = searchButtonClickListener;
    }

    public NaposSearchView(Context context) {
        super(context);
        initView(null);
    }

    public NaposSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public NaposSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        // Inflating with this view as the root attaches the layout's children to this
        // LinearLayout, so the lookups below find them in the returned view.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.kiwi_napos_search_view, this);

        clearButton = (ImageView) mView.findViewById(R.id.clear_search_content_btn);
        content = (EditText) mView.findViewById(R.id.search_content);
        cancelButton = (TextView) mView.findViewById(R.id.cancel_btn);
        bar = (LinearLayout) mView.findViewById(R.id.top_action_bar);
        searchContainer = (RelativeLayout) mView.findViewById(R.id.search_content_container);

        // When attrs is null, as from the one-argument constructor, each read below returns its
        // default, so none of the styling branches runs.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KiwiNaposSearchView);

        String hint = a.getString(R.styleable.KiwiNaposSearchView_kiwi_hintTv);
        // Colors and backgrounds are read as resource IDs with 0 meaning unset, so only a
        // reference to a resource is applied.
        int hintColor = a.getResourceId(R.styleable.KiwiNaposSearchView_kiwi_hintColor, 0);
        boolean clearVisible = a.getBoolean(R.styleable.KiwiNaposSearchView_kiwi_clearButtonVisible, true);
        boolean cancelVisible = a.getBoolean(R.styleable.KiwiNaposSearchView_kiwi_cancelButtonVisible, true);
        int cancelColor = a.getResourceId(R.styleable.KiwiNaposSearchView_kiwi_cancelButtonColor, 0);
        String cancelText = a.getString(R.styleable.KiwiNaposSearchView_kiwi_cancelButtonText);
        // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX; 0
        // keeps the layout's size.
        float cancelTextSize = a.getDimension(R.styleable.KiwiNaposSearchView_kiwi_cancelButtonTextSize, 0);
        int barBgId = a.getResourceId(R.styleable.KiwiNaposSearchView_kiwi_topBarBg, 0);
        int searchBgId = a.getResourceId(R.styleable.KiwiNaposSearchView_kiwi_searchViewBg, 0);
        int contentBgId = a.getResourceId(R.styleable.KiwiNaposSearchView_kiwi_editContentBg, 0);

        if (hint != null) {
            content.setHint(hint);
        }
        if (hintColor != 0) {
            content.setHintTextColor(getContext().getResources().getColor(hintColor));
        }
        if (!clearVisible) {
           clearButton.setVisibility(GONE);
        }
        if (!cancelVisible) {
            cancelButton.setVisibility(GONE);
        }
        if (cancelColor != 0) {
            cancelButton.setTextColor(getContext().getResources().getColor(cancelColor));
        }
        if (cancelText != null) {
            cancelButton.setText(cancelText);
        }
        if (cancelTextSize != 0) {
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelTextSize);
        }
        // setBackground(Drawable) exists only from API 16, so on older devices the three
        // background attributes are ignored.
        if (contentBgId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            content.setBackground(getContext().getResources().getDrawable(contentBgId));
        }
        if (barBgId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bar.setBackground(getContext().getResources().getDrawable(barBgId));;
        }
        if (searchBgId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            searchContainer.setBackground(getContext().getResources().getDrawable(searchBgId));
        }

        // This handler only forwards the tap; focus and keyboard handling for the cancel button
        // happen in dispatchTouchEvent.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelButtonClickListener != null) {
                    cancelButtonClickListener.onClick();
                }
            }
        });

        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextClickListener != null) {
                    editTextClickListener.onClick();
                }
            }
        });

        // Only the keyboard's search action is consumed. Focus is dropped and the keyboard hidden
        // before the listener gets the text as it stands at that moment. Any other action returns
        // false, so the default editor handling still runs.
        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content.clearFocus();
                    hideKeyBoard(content);
                    if (searchButtonClickListener != null) {
                        searchButtonClickListener.onClick(content.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        // The field is emptied before the listener runs, so the listener already sees empty text.
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setText("");
                if (clearButtonClickListener != null) {
                    clearButtonClickListener.onClick();
                }
            }
        });

        // All attribute values were copied into locals above, and the TypedArray must not be read
        // after it is recycled.
        a.recycle();
    }

    /**
     * 点击取消按钮区域时清除输入框焦点并隐藏键盘.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(cancelButton != null && cancelButton.getVisibility() == VISIBLE) {
            int[] leftTop = { 0, 0 };
            //获取取消按钮当前的location位置
            cancelButton.getLocationOnScreen(leftTop);
            // Left and top are screen coordinates. Strict comparisons leave a touch exactly on the
            // button's edge outside the area.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + cancelButton.getHeight();
            int right = left + cancelButton.getWidth();
            // Raw coordinates match the screen position from getLocationOnScreen. For example, a
            // button at (900, 60) that is 120 by 80 matches touches with x from 901 to 1019 and y
            // from 61 to 139.
            if(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom) {
                // 点击的是取消按钮区域，让取消按钮获取焦点
                content.clearFocus();
                // Focus has to land somewhere other than the field, and making the cancel button
                // focusable in touch mode lets requestFocus succeed during a touch.
                cancelButton.setFocusable(true);
                cancelButton.setFocusableInTouchMode(true);
                cancelButton.requestFocus();
                hideKeyBoard(content);
            }
        }
        // The event is always passed on, so the cancel button still receives the touch.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Hides the soft keyboard for the window that holds the given view; nothing happens if the
     * input method service is unavailable.
     */
    public void hideKeyBoard(View view) {
        //获取InputMethodManager，隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * false uses GONE, so the cancel button gives up its space in the bar instead of leaving a
     * gap.
     */
    public void setCancelButtonVisibility( boolean visibility) {
        if (visibility) {
            cancelButton.setVisibility(VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }
    }

    /**
     * Passing false disables the field, so it takes neither typing nor taps, and the edit-text
     * listener is not reached through it.
     */
    public void setEditTextClick(boolean isclick) {
        content.setEnabled(isclick);
    }
}
