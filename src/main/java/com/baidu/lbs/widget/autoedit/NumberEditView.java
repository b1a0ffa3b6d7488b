/*
 * A stepper control inflated from a layout: a minus button, a number field, a plus button and a
 * unit label. The field is an AutoEditText that takes min, max and the default from XML attributes
 * or setters. Its range callbacks switch the buttons' enabled state and show messages. The buttons
 * step the number by one, either in the field's text or, when useCacheNum is set, in numCache
 * alone, and then notify the registered OnNumChangeListener. A value of zero hides the minus
 * button and the field, leaving the plus button and the unit.
 */
package com.baidu.lbs.widget.autoedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NumberEditView extends RelativeLayout {
    /**
     * Robust patch hook: each method below runs an installed patch through PatchProxy in place of
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    ImageButton deleteBtn;
    ImageButton addBtn;
    AutoEditText autoEditText;
    private TextView unitTv;

    /**
     * This view keeps its own copies of the range and default, alongside those in autoEditText;
     * the setters below update both.
     */
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int defaultNum = 0;
    /**
     * The count used in place of the field's text when useCacheNum is true; setValue also writes
     * it.
     */
    private int numCache;
    private String uint = "";
    /**
     * When false, the field is disabled and taps on the view do not open the keyboard.
     */
    private boolean canEdit = false;
    /**
     * When true, the buttons only change numCache and never write to the field, so the field's
     * range checks and button enabling do not apply to those steps.
     */
    private boolean useCacheNum = false;
    private OnNumChangeListener listener;

    public NumberEditView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NumberEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 6568, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, 6568, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.context = context;
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below search them.
        View view = inflate(context, R.layout.number_edit_view, this);
        deleteBtn = (ImageButton) view.findViewById(R.id.delete_btn);
        addBtn = (ImageButton) view.findViewById(R.id.add_btn);
        unitTv = (TextView) view.findViewById(R.id.unit);
        autoEditText = (AutoEditText) view.findViewById(R.id.edit);

        if (attrs != null) {
            // Values are read by index in the NumberEditView styleable array: 0 min, 1 max, 2
            // default, 3 editable, 5 cache mode, 6 unit. Reordering that array changes which value
            // lands in which field. The code-only constructor skips this and keeps the field
            // defaults.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberEditView, defStyle, 0);
            min = ta.getInt(0, 0);
            max = ta.getInt(1, Integer.MAX_VALUE);
            defaultNum = ta.getInt(2, 0);
            canEdit = ta.getBoolean(3, false);
            uint = ta.getString(6);
            useCacheNum = ta.getBoolean(5, false);
            ta.recycle();
        }
        deleteBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6562, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6562, new Class[]{View.class}, Void.TYPE);
                } else {
                    onDeleteClick();
                }
            }
        });

        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6563, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6563, new Class[]{View.class}, Void.TYPE);
                } else {
                    onAddClick();
                }
            }
        });

        // A tap anywhere on the control focuses the field and opens the keyboard, but only when
        // canEdit is true.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6564, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6564, new Class[]{View.class}, Void.TYPE);
                } else {
                    openInput(autoEditText);
                }
            }
        });

        autoEditText.setiAutoEditTextChange(new AutoEditText.IAutoEditTextChange() {

            @Override
            public void onTooSmall(int value, int min) {

                if (PatchProxy.isSupport(new Object[]{new Integer(value), new Integer(min)}, this, changeQuickRedirect, false, 6565, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(value), new Integer(min)}, this, changeQuickRedirect, false, 6565, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    // By the time this runs, the field has been reset to min. The nested onOk has
                    // already disabled delete, because the value now equals min.
                    AlertMessage.show("不能为" + value);
                    deleteBtn.setEnabled(false);
                }
            }

            @Override
            public void onTooBig(int value, int max) {
                if (PatchProxy.isSupport(new Object[]{new Integer(value), new Integer(max)}, this, changeQuickRedirect, false, 6566, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(value), new Integer(max)}, this, changeQuickRedirect, false, 6566, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // This only shows a message. Button state comes from the nested onOk for the
                // clamped max, which disables add.
                AlertMessage.show("超出最大值" + max);
            }

            @Override
            public void onOk(int num, int sugguest) {
                if (PatchProxy.isSupport(new Object[]{new Integer(num), new Integer(sugguest)}, this, changeQuickRedirect, false, 6567, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(num), new Integer(sugguest)}, this, changeQuickRedirect, false, 6567, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }

                // Compares against the field's own bounds, which setMin and setMax keep equal to
                // this view's copies. For min 0 and max 5, a value of 0 disables delete, 5
                // disables add, and 3 enables both.
                if (num == autoEditText.getMin()) {
                    /*到最小值了，一旦赋值进来最小值也不能变小*/
                    deleteBtn.setEnabled(false);
                } else {
                    deleteBtn.setEnabled(true);
                }

                if (num == autoEditText.getMax()) {
                    addBtn.setEnabled(false);
                } else {
                    addBtn.setEnabled(true);
                }
            }

            // Clearing the field changes no button state, so the buttons keep what the last
            // in-range value set.
            @Override
            public void onEmpty() {

            }
        });

        // Runs after the change listener is set, so writing the default through setSuggest already
        // sets the buttons' enabled state via onOk.
        setEditText();
        // Zero hides the delete button and the field.
        int shown = autoEditText.getValue() == 0 ? INVISIBLE : VISIBLE;
        deleteBtn.setVisibility(shown);
        autoEditText.setVisibility(shown);
        unitTv.setText(uint);
    }


    public void setCanClick(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6569, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6569, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only the two buttons' clickability changes; the field and the tap-to-edit listener are
        // not affected.
        deleteBtn.setClickable(flag);
        addBtn.setClickable(flag);
    }

    private void setEditText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6570, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6570, new Class[0], Void.TYPE);
            return;
        }
        // A disabled field cannot be typed into, so with canEdit false the number changes only
        // through the buttons or the setters.
        autoEditText.setEnabled(canEdit);
        autoEditText.setMin(min);
        autoEditText.setMax(max);
        // The bounds are set before the suggestion, so setSuggest's trip through the watcher
        // checks the default against them.
        autoEditText.setSuggest(defaultNum);
    }

    final void onDeleteClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6571, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6571, new Class[0], Void.TYPE);
            return;
        }
        String numStr = "";
        try {
            if (useCacheNum) {
                numStr = numCache + "";
            } else {
                numStr = autoEditText.getText().toString();
            }
            // An empty field counts as 0.
            if (TextUtils.isEmpty(numStr)) {
                numStr = "0";
            }
            int num = Integer.parseInt(numStr);

            // Stepping down from 1 gives 0, which hides the minus button and the field. Any other
            // result leaves them visible, including one outside the range.
            --num;
            deleteBtn.setVisibility(VISIBLE);
            autoEditText.setVisibility(VISIBLE);
            if (num == 0) {
                deleteBtn.setVisibility(INVISIBLE);
                autoEditText.setVisibility(INVISIBLE);
            }

            // In cache mode only numCache moves. Otherwise setText runs the watcher, which clamps
            // the number to the range and updates the buttons.
            if (useCacheNum) {
                numCache = num;
            } else {
                autoEditText.setText(String.valueOf(num));
            }
            autoEditText.setEndSelection();
            // The listener receives no value, so it must read getValue or getNumCache itself.
            onNumChange();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    final void onAddClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6572, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6572, new Class[0], Void.TYPE);
            return;
        }
        String numStr = "";
        try {
            if (useCacheNum) {
                numStr = numCache + "";
            } else {
                numStr = autoEditText.getText().toString();
            }
            if (TextUtils.isEmpty(numStr)) {
                numStr = "0";
            }
            int num = Integer.parseInt(numStr);
            ++num;
            // Visibility is restored only outside cache mode; in cache mode the controls keep
            // their current visibility.
            if (!useCacheNum && num > 0) {
                deleteBtn.setVisibility(VISIBLE);
                autoEditText.setVisibility(VISIBLE);
            }
            if (useCacheNum) {
                numCache = num;
            } else {
                autoEditText.setText(String.valueOf(num));
            }
            autoEditText.setEndSelection();
            onNumChange();
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    final void openInput(EditText editText) {
        if (PatchProxy.isSupport(new Object[]{editText}, this, changeQuickRedirect, false, 6573, new Class[]{EditText.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editText}, this, changeQuickRedirect, false, 6573, new Class[]{EditText.class}, Void.TYPE);
            return;
        }
        // Does nothing when editing is off, matching the disabled field.
        if (canEdit) {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first, because showSoftInput acts on the focused view.
            inputManager.showSoftInput(editText, 0);
        }
    }


    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (PatchProxy.isSupport(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, 6574, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(max)}, this, changeQuickRedirect, false, 6574, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Both copies are updated, but the current text is not re-checked until the next edit.
        this.max = max;
        autoEditText.setMax(max);
    }

    public void setMin(int min) {
        if (PatchProxy.isSupport(new Object[]{new Integer(min)}, this, changeQuickRedirect, false, 6575, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(min)}, this, changeQuickRedirect, false, 6575, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.min = min;
        autoEditText.setMin(min);
    }

    public int getDefaultNum() {
        return defaultNum;
    }

    public void setDefaultNum(int defaultNum) {
        if (PatchProxy.isSupport(new Object[]{new Integer(defaultNum)}, this, changeQuickRedirect, false, 6576, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(defaultNum)}, this, changeQuickRedirect, false, 6576, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.defaultNum = defaultNum;
        // setSuggest writes the default into the field, so the watcher clamps it to the range
        // before the visibility check below reads the value.
        autoEditText.setSuggest(defaultNum);
        // A default other than 0 shows the field and the delete button, as a tap to it would.
        int shown = autoEditText.getValue() == 0 ? INVISIBLE : VISIBLE;
        deleteBtn.setVisibility(shown);
        autoEditText.setVisibility(shown);
    }

    public void setValue(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 6577, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 6577, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The text is written before parsing, so a non-numeric value still reaches the field and
        // its watcher. Only numCache and visibility are skipped when parsing fails.
        autoEditText.setText(value);
        try {
            int num = Integer.parseInt(value);
            numCache = num;
            // Zero and negative values hide the controls here, whereas the minus button hides them
            // only at exactly 0.
            if (num > 0) {
                deleteBtn.setVisibility(VISIBLE);
                autoEditText.setVisibility(VISIBLE);
            } else {
                deleteBtn.setVisibility(INVISIBLE);
                autoEditText.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6578, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6578, new Class[0], Integer.TYPE);
        }
        // Read from the field's text rather than numCache, so in cache mode it does not show
        // button steps.
        int value = autoEditText.getValue();
        return value;
    }

    private void onNumChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6579, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6579, new Class[0], Void.TYPE);
        } else if (listener != null) {
            listener.onNumChangeItem();
        }
    }

    public int getNumCache() {
        return numCache;
    }

    public void setNumCache(int numCache) {
        this.numCache = numCache;
    }

    /**
     * Only one listener is kept: a second call replaces the first, and null stops notifications.
     */
    public void register(OnNumChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called with no arguments after each button step.
     */
    public interface OnNumChangeListener {
        void onNumChangeItem();
    }
}
