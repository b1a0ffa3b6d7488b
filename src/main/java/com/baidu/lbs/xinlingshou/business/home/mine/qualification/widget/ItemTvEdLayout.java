/*
 * Builds a form row that shows a title, with an optional star and drawables, and a value that is
 * either fixed text or edited in place. The value area pairs a TextView with an EditText. The
 * TextView shows the saved text, or the hint in gray, and a tap or focus gain reveals the EditText
 * and the soft keyboard. Each edit is copied back into the TextView by afterTextChanged and passed
 * to the optional itemTextWatcher. Losing focus hides the EditText again and notifies
 * itemFocusChangeListener. The public setters detach the internal watcher while they write, so
 * they raise no change callbacks.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;

/**
 * The row is its own TextWatcher, click listener and focus listener, so all three callbacks drive
 * the same tvContent and edContent pair.
 */
public class ItemTvEdLayout extends FrameLayout implements android.text.TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    private TextView  tvTitle;
    private TextView  tvStar;
    private TextView  tvContent;
    private TextView  tvTip;
    private EditText  edContent;
    private View      line;
    /**
     * When mode is 0 the row is read-only: tvContent is shown and edContent is gone. Any other
     * value leaves both views as inflated, unless state is 1 or 2.
     */
    private int       mode;
    /**
     * A state of 0 shows the title and shows the star according to showStar. A state of 1 removes
     * the title and star (GONE), and 2 hides them but keeps their space (INVISIBLE). Other values
     * change nothing.
     */
    private int       state;
    private Drawable  leftDrawable;
    private Drawable  rightDrawable;
    private boolean   showStar;
    private String    text;
    /**
     * Kept as a field because setContentText and afterTextChanged fall back to it whenever the
     * edited text is empty.
     */
    private String    hint;
    private String    titleText;
    private int       drawablePadding;
    /**
     * 输入框管理器
     */
    private InputMethodManager inputMethodManager;
    /**
     * 当输入文本发生变化的触发
     */
    private TextWatcher        itemTextWatcher;
    /**
     * 当EditText焦点key发生变化的触发
     */
    private OnFocusChangeListener itemFocusChangeListener;

    private Context context;

    public ItemTvEdLayout(Context context) {
        this(context, null);
    }

    public ItemTvEdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTvEdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting from empty strings means text and hint are never null, even when the XML omits
        // those attributes.
        text = "";
        hint = "";
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTvEdLayout);
        final int count = typedArray.getIndexCount();
        // Only attributes present in the XML are visited, and each case number is that attribute's
        // index in R.styleable.ItemTvEdLayout.
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 9:
                    state = typedArray.getInt(index, 0);
                    break;
                case 2:
                    mode = typedArray.getInt(index, 0);
                    break;
                case 8:
                    titleText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 4:
                    leftDrawable = ContextCompat.getDrawable(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 6:
                    rightDrawable = ContextCompat.getDrawable(context, (typedArray.getResourceId(index, 0)));
                    break;
                case 5:
                    drawablePadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 7:
                    showStar = typedArray.getBoolean(index, false);
                    break;
                case 1:
                    text = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 0:
                    hint = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is released before inflating, since nothing below reads it again.
        typedArray.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches item_tv_ed to this FrameLayout. tvTitle, tvStar, tvContent and edContent are
        // then used without null checks.
        View view = layoutInflater.inflate(R.layout.item_tv_ed, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStar = view.findViewById(R.id.tv_star);
        tvContent = view.findViewById(R.id.tv_content);
        tvTip = view.findViewById(R.id.tv_tip);
        edContent = view.findViewById(R.id.ed_content);
        line = view.findViewById(R.id.line);
        if (state == 0) {
            tvStar.setVisibility(showStar ? VISIBLE : GONE);
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            // 是否需要设置图片
            tvTitle.setCompoundDrawablePadding(drawablePadding);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
                    rightDrawable, null);

            // The tip is chosen by the exact title text. "店铺名称" shows tvTip with the layout's own
            // text, and the other two titles also replace that text. Any other title leaves tvTip
            // as inflated.
            String contentText = tvTitle.getText().toString();
            switch (contentText) {
                case "店铺名称":
                    tvTip.setVisibility(VISIBLE);
                    break;
                case "店铺LOGO":
                    tvTip.setVisibility(VISIBLE);
                    tvTip.setText("需与店铺名、店铺照片保持一致");
                    break;
                case "店铺照片":
                    tvTip.setVisibility(VISIBLE);
                    tvTip.setText("需与店铺名、logo保持一致");
                    break;
            }
        } else if (state == 1) {
            tvStar.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
        } else if (state == 2) {
            tvStar.setVisibility(INVISIBLE);
            tvTitle.setVisibility(INVISIBLE);
        }

        // Example: with text "" and hint "abc", tvContent shows "abc" in gray_C7CCD4. With text
        // "x", it shows "x" in com_text_color_n.
        if (mode == 0) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(TextUtils.isEmpty(text) ? (TextUtils.isEmpty(hint) ? "" : hint) : text);
            tvContent.setTextColor(ResUtil.getColor(TextUtils.isEmpty(text) ? R.color.gray_C7CCD4 : R.color.com_text_color_n));
            edContent.setVisibility(GONE);
        } else {
            // With mode not 0 and state 0, neither branch matches, so tvContent and edContent keep
            // the visibility set in the layout.
            if (state == 1) {
                tvContent.setVisibility(GONE);
                edContent.setVisibility(GONE);
            } else if (state == 2) {
                tvContent.setVisibility(INVISIBLE);
                edContent.setVisibility(GONE);
            }
        }
        // 初始化Edittext
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //初始化
        tvContent.setOnClickListener(this);
        // tvContent gets its click listener in every mode, so a tap reveals edContent even when
        // mode is 0.
        edContent.setOnFocusChangeListener(this);
        edContent.addTextChangedListener(this);
    }

    /**
     * 设置提示内容
     */
    public void setContentHint(String hintStr) {
        // The hint is shown only in the TextView, in the hint color. The EditText is emptied, so
        // the hint never becomes real text.
        hint = TextUtils.isEmpty(hintStr) ? "" : hintStr;
        // 控制自动触发监听事件
        edContent.removeTextChangedListener(this);
        // Because the watcher is detached, onTextChanged does not run either, so tvContent keeps
        // its current visibility.
        tvContent.setText(hint);
        tvContent.setTextColor(ResUtil.getColor(R.color.gray_C7CCD4));
        edContent.setText("");
        edContent.addTextChangedListener(this);
    }

    /**
     * 设置内容文本
     */
    public void setContentText(String text) {
        // 控制自动触发监听事件
        edContent.removeTextChangedListener(this);
        // Example: null or "" shows the stored hint in gray and clears edContent. "abc" puts "abc"
        // into both views in com_text_color_n. The hint field itself is not changed.
        tvContent.setText(TextUtils.isEmpty(text) ? hint : text);
        tvContent.setTextColor(ResUtil.getColor(TextUtils.isEmpty(text) ? R.color.gray_C7CCD4 : R.color.com_text_color_n));
        edContent.setText(TextUtils.isEmpty(text) ? "" : text);
        edContent.addTextChangedListener(this);
    }


    /**
     * 设置最大输入长度
     */
    public void setMaxLength(int length) {
        // A length of 0 clears every input filter, removing the limit. Any other value replaces
        // all existing filters with one LengthFilter, so filters set elsewhere are dropped.
        if (length == 0) {
            edContent.setFilters(new InputFilter[0]);
            return;
        } else {
            edContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvStar() {
        return tvStar;
    }

    public View getLine() {
        return line;
    }

    /**
     * 设置TextView点击事件
     */
    @Override
    public void onClick(View view) {
        // tvContent stays visible under an empty edContent so it can act as the hint. If focus
        // actually moves, requestFocus also runs onFocusChange, which repeats these steps and
        // notifies itemFocusChangeListener.
        tvContent.setVisibility(TextUtils.isEmpty(edContent.getText()) ? VISIBLE : GONE);
        edContent.setVisibility(VISIBLE);
        edContent.requestFocus();
        // Puts the cursor after the last character.
        edContent.setSelection(edContent.getText().length());
        inputMethodManager.showSoftInput(edContent, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // tvContent is hidden as soon as there is text and shown again when the field is cleared,
        // so the hint appears only over an empty field.
        tvContent.setVisibility(TextUtils.isEmpty(charSequence) ? VISIBLE : GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The edit is mirrored into tvContent so the value stays visible after focus loss removes
        // edContent. Empty text falls back to the hint in gray.
        String text = TextUtils.isEmpty(editable.toString()) ? "" : editable.toString();
        tvContent.setText(TextUtils.isEmpty(text) ? hint : text);
        tvContent.setTextColor(ResUtil.getColor(TextUtils.isEmpty(text) ? R.color.gray_C7CCD4 : R.color.com_text_color_n));

        if (itemTextWatcher != null) {
            // The outer watcher receives this row as the view, so one watcher can serve several
            // rows.
            itemTextWatcher.itemAfterTextChanged(this, edContent.getText());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            tvContent.setVisibility(TextUtils.isEmpty(edContent.getText()) ? VISIBLE : GONE);
            edContent.setVisibility(VISIBLE);
            inputMethodManager.showSoftInput(edContent, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Losing focus always shows tvContent and removes edContent, so the row reads as plain
            // text until it is tapped again.
            tvContent.setVisibility(VISIBLE);
            edContent.setVisibility(GONE);
            inputMethodManager.hideSoftInputFromWindow(edContent.getWindowToken(), 0);
        }
        // The outer listener runs after the views and the keyboard have been updated.
        if (itemFocusChangeListener != null) {
            itemFocusChangeListener.itemOnFocusChange(this, hasFocus);
        }
    }

    public void setItemTextWatcher(TextWatcher watcher) {
        itemTextWatcher = watcher;
    }

    public void setItemOnFocusChangeListener(OnFocusChangeListener listener) {
        itemFocusChangeListener = listener;
    }

    /**
     * Called only through afterTextChanged, so it skips text written by setContentText or
     * setContentHint.
     */
    public interface TextWatcher {
        void itemAfterTextChanged(View view, Editable editable);
    }

    public interface OnFocusChangeListener {
        void itemOnFocusChange(View view, boolean isFocus);
    }
}
