/*
 * Builds a form row with a title, a star marker, a read-only content text view and an edit field,
 * all configured once from XML attributes in the constructor. The read-only view shows the entered
 * text in bg_color_6, or the hint in bg_color_27 when nothing is entered. Tapping it reveals the
 * edit field, focuses it and raises the keyboard. Losing focus hides the edit field and the
 * keyboard again. The class is its own click, focus and text-change listener: afterTextChanged
 * keeps the read-only view in sync and then calls an optional ItemTvEdLayout$TextWatcher, and
 * onFocusChange calls an optional ItemTvEdLayout$OnFocusChangeListener.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能：自定义TextView/EditText布局
 */

public class ItemTvEdLayout extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * When PatchProxy reports support for a method through this field, the methods below hand the
     * call to accessDispatch and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * contentText and contentHint start as empty strings, and the constructor and setters never
     * store null in them, so the isEmpty checks below only catch the empty case.
     */
    private String contentText = "";
    private String contentHint = "";
    /**
     * Stays null when the attribute is absent; the isEmpty guard in the constructor turns that
     * into an empty title.
     */
    private String titleText;
    private Drawable titleLeftDrawable;
    private Drawable titleRightDrawable;
    private int titleDrawablePadding;
    /**
     * Mode codes used for title and content: 0 visible, 1 gone, 2 invisible. 0 is also the default
     * when the attribute is absent, and any other value leaves the inflated layout's own
     * visibility untouched.
     */
    private int titleVisible;
    /**
     * The star is shown only when this is true and the title mode is 0.
     */
    private boolean titleMarkState;
    private int contentVisible;

    private TextView tvTitle;
    private TextView tvStar;
    private TextView tvContent;
    private EditText edContent;
    private View line;

    /**
     * Used to show the keyboard on click or focus gain and to hide it on focus loss.
     */
    private InputMethodManager inputManager;
    private Context context;

    /**
     * Both callbacks are optional; while null, nothing is forwarded.
     */
    private ItemTvEdLayout$OnFocusChangeListener focusChangeListener;
    private ItemTvEdLayout$TextWatcher textWatcher;

    public ItemTvEdLayout(Context context) {
        this(context, null);
    }

    public ItemTvEdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTvEdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Only attributes actually set in XML are visited, so an omitted attribute keeps its field
        // default; each case number is a position in the ItemTvEdLayout styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTvEdLayout);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case 0:
                    // A missing or empty string attribute is stored as an empty string, never
                    // null.
                    contentHint = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 1:
                    contentText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 2:
                    contentVisible = typedArray.getInt(index, 0);
                    break;
                case 4:
                    // The attribute must reference a drawable resource, since a non-reference
                    // value yields resource id 0 here.
                    titleLeftDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(index, 0));
                    break;
                case 5:
                    titleDrawablePadding = typedArray.getDimensionPixelSize(index, 0);
                    break;
                case 6:
                    titleRightDrawable = ContextCompat.getDrawable(context, typedArray.getResourceId(index, 0));
                    break;
                case 7:
                    titleMarkState = typedArray.getBoolean(index, false);
                    break;
                case 8:
                    titleText = TextUtils.isEmpty(typedArray.getString(index)) ? "" : typedArray.getString(index);
                    break;
                case 9:
                    titleVisible = typedArray.getInt(index, 0);
                    break;
            }
        }
        // The array is recycled before inflation, and no attribute is read after this point.
        typedArray.recycle();
        // With attachToRoot true, inflate returns this FrameLayout itself, so the lookups below
        // search the newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_tv_ed, this, true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvStar = view.findViewById(R.id.tv_star);
        tvContent = view.findViewById(R.id.tv_content);
        edContent = view.findViewById(R.id.ed_content);
        line = view.findViewById(R.id.view_line);
        // Mode 0 shows the title with its text, padding and left and right drawables, plus the
        // star if titleMarkState is set. Modes 1 and 2 hide both title and star (gone or
        // invisible) and skip the text and drawables.
        if (titleVisible == 0) {
            tvStar.setVisibility(titleMarkState ? View.VISIBLE : View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            tvTitle.setCompoundDrawablePadding(titleDrawablePadding);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(titleLeftDrawable, null, titleRightDrawable, null);
        } else if (titleVisible == 1) {
            tvStar.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else if (titleVisible == 2) {
            tvStar.setVisibility(View.INVISIBLE);
            tvTitle.setVisibility(View.INVISIBLE);
        }
        if (contentVisible == 0) {
            tvContent.setVisibility(View.VISIBLE);
            // Falls back from contentText to contentHint to empty; for example, an empty text with
            // a hint of "Enter name" displays "Enter name" in bg_color_27.
            tvContent.setText(TextUtils.isEmpty(contentText) ? TextUtils.isEmpty(contentHint) ? "" : contentHint : contentText);
            tvContent.setTextColor(TextUtils.isEmpty(contentText) ? ResUtil.getColor(R.color.bg_color_27) : ResUtil.getColor(R.color.bg_color_6));
            // In modes 0 to 2 the edit field starts gone; it appears only through onClick or a
            // focus gain.
            edContent.setVisibility(View.GONE);
        } else if (contentVisible == 1) {
            tvContent.setVisibility(View.GONE);
            edContent.setVisibility(View.GONE);
        } else if (contentVisible == 2) {
            tvContent.setVisibility(View.INVISIBLE);
            edContent.setVisibility(View.GONE);
        }
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clicking the read-only view is the way into editing; focus and text events from the edit
        // field come back to this object.
        tvContent.setOnClickListener(this);
        edContent.setOnFocusChangeListener(this);
        edContent.addTextChangedListener(this);
    }

    /**
     * Stores the hint and shows it in the read-only view in bg_color_27. It also clears the edit
     * field, so any entered text is discarded.
     */
    public void setContentHint(String hint) {
        if (PatchProxy.isSupport(new Object[]{hint}, this, changeQuickRedirect, false, 4372, new Class[] {String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{hint}, this, changeQuickRedirect, false, 4372, new Class[] {String.class}, Void.TYPE);
        } else {
            contentHint = TextUtils.isEmpty(hint) ? "" : hint;
            // The watcher is detached around setText, so clearing the field triggers neither the
            // visibility toggle nor the external textWatcher. It must be re-added afterwards, or
            // later typing would stop updating the read-only view.
            edContent.removeTextChangedListener(this);
            tvContent.setText(contentHint);
            tvContent.setTextColor(ResUtil.getColor(R.color.bg_color_27));
            edContent.setText("");
            edContent.addTextChangedListener(this);
        }
    }

    /**
     * Sets both views to the given text without storing it in contentText. A null or empty value
     * shows the current hint in bg_color_27 and empties the edit field.
     */
    public void setContentText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 4373, new Class[] {String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 4373, new Class[] {String.class}, Void.TYPE);
        } else {
            // Detached for the same reason as in setContentHint: programmatic text must not reach
            // the external textWatcher.
            edContent.removeTextChangedListener(this);
            tvContent.setText(TextUtils.isEmpty(text) ? contentHint : text);
            tvContent.setTextColor(TextUtils.isEmpty(text) ? ResUtil.getColor(R.color.bg_color_27) : ResUtil.getColor(R.color.bg_color_6));
            edContent.setText(TextUtils.isEmpty(text) ? "" : text);
            edContent.addTextChangedListener(this);
        }
    }

    /**
     * Replaces all input filters on the edit field. A value of 0 installs an empty filter array,
     * leaving length unlimited. Any other value installs a single LengthFilter; for example, 18
     * truncates typed or pasted input beyond 18 characters.
     */
    public void setMaxLength(int length) {
        if (PatchProxy.isSupport(new Object[]{length}, this, changeQuickRedirect, false, 4374, new Class[] {int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{length}, this, changeQuickRedirect, false, 4374, new Class[] {int.class}, Void.TYPE);
        } else {
            if (length == 0) {
                edContent.setFilters(new InputFilter[0]);
            } else {
                InputFilter[] filters = {new InputFilter.LengthFilter(length)};
                edContent.setFilters(filters);
            }
        }
    }

    /**
     * These getters expose inner views so callers can restyle the title, star or divider after
     * construction.
     */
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
     * Enters editing. The read-only view stays visible only while the edit field is empty; the
     * edit field is then shown, focused and given the keyboard.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4375, new Class[] {View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4375, new Class[] {View.class}, Void.TYPE);
        } else {
            if (TextUtils.isEmpty(edContent.getText())) {
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // The edit field is made visible before requestFocus, since a gone view cannot take
            // focus.
            edContent.setVisibility(View.VISIBLE);
            // If focus actually moves here, this also runs onFocusChange with true, which notifies
            // focusChangeListener.
            edContent.requestFocus();
            // Puts the cursor after the last character, e.g. at position 5 for "hello".
            edContent.setSelection(edContent.getText().length());

            //弹出键盘
            inputManager.showSoftInput(edContent, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Required by TextWatcher; nothing is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Shows the read-only view while the edit field is empty and hides it once any character is
     * present. For example, deleting the last character brings it back.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 4376, new Class[] {CharSequence.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 4376, new Class[] {CharSequence.class, int.class, int.class, int.class}, Void.TYPE);
        } else {
            if (TextUtils.isEmpty(charSequence)) {
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors the edit text into the read-only view, falling back to the hint in bg_color_27. It
     * then forwards edContent's text to textWatcher, and this mirroring keeps the read-only view
     * current for when focus is lost.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, 4377, new Class[] {Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, 4377, new Class[] {Editable.class}, Void.TYPE);
        } else {
            String textContent = TextUtils.isEmpty(editable.toString()) ? "" : editable.toString();
            tvContent.setText(TextUtils.isEmpty(textContent) ? contentHint : textContent);
            tvContent.setTextColor(TextUtils.isEmpty(textContent) ? ResUtil.getColor(R.color.bg_color_27) : ResUtil.getColor(R.color.bg_color_6));
            if (textWatcher != null) {
                textWatcher.itemAfterTextChanged(this, edContent.getText());
            }
        }
    }

    /**
     * On a focus gain, shows the edit field and the keyboard, with the read-only view following
     * the empty-field rule. On a loss, hides the edit field and the keyboard and shows the
     * read-only view, which afterTextChanged has already filled with the text or hint.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4378, new Class[] {View.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4378, new Class[] {View.class, boolean.class}, Void.TYPE);
        } else {
            if (b) {
                if (TextUtils.isEmpty(edContent.getText())) {
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                edContent.setVisibility(View.VISIBLE);
                //弹出键盘
                inputManager.showSoftInput(edContent, InputMethodManager.SHOW_IMPLICIT);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                edContent.setVisibility(View.GONE);
                //关闭键盘
                inputManager.hideSoftInputFromWindow(edContent.getWindowToken(), 0);
            }
            // Called for both gain and loss, after the views have been switched.
            if (focusChangeListener != null) {
                //外部获取焦点和失去焦点均可监听到
                focusChangeListener.itemOnFocusChange(this, b);
            }
        }
    }

    /**
     * Only one watcher is kept; a new one replaces the old, and null stops forwarding.
     */
    public void setItemTextWatcher(ItemTvEdLayout$TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Only one listener is kept; null stops forwarding.
     */
    public void setItemOnFocusChangeListener(ItemTvEdLayout$OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

}
