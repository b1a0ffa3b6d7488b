/*
 * Builds and shows a configurable alert dialog fragment. A Builder collects a title, message,
 * button setups, an optional single- or multi-line text field, auxiliary links and an extra
 * content view, then creates an AlertDialogFragmentImpl that keeps a reference to that Builder.
 * processCustomView inflates the bound layout into the given container, stores its views in fields
 * and passes them to initViews. The subclass's initViews reads the Builder's fields and applies
 * them in a fixed order: title and message, input field, auxiliary row, buttons, extra content.
 * Every click handler that initViews installs runs the caller's listener, if one was given, and
 * then dismisses the dialog.
 */
package me.ele.kiwimobile.components.dialog.impl;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.kiwimobile.components.dialog.KiwiBaseDialogFragment;
import me.ele.kiwimobile.components.util.KiwiDimenUtil;
import me.ele.kiwimobile.databinding.KiwiAlertDialogFragmentBinding;

/**
 * Abstract base that owns the inflated views and the low-level button helpers. Subclasses supply
 * initViews to decide what each view shows.
 */
public abstract class KiwiAlertDialogFragment extends KiwiBaseDialogFragment {
    /**
     * The view fields below are filled by processCustomView from the data binding. They stay null
     * until it runs, so the protected set* helpers work only after that point.
     */
    TextView positiveButton;
    TextView negativeButton;
    TextView iKnowButton;
    /**
     * Made visible only by the CharSequence setNegative helper, so it appears together with a
     * negative button.
     */
    View buttonDivider;
    TextView title;
    TextView message;
    RelativeLayout editTextLayout;
    EditText editText;
    TextView editUnitTextView;
    TextView wordsNumberLimit;
    LinearLayout auxiliaryLayout;
    View auxiliaryDivider01;
    TextView auxiliaryTextViewO1;
    View auxiliaryDivider02;
    TextView auxiliaryTextViewO2;
    LinearLayout extendLayout;

    /**
     * The same resource id is passed to DataBindingUtil.inflate in processCustomView, so the
     * layout and the generated binding class must match.
     */
    @Override
    protected int getCustomViewRes() {
        return R.layout.kiwi_alert_dialog_fragment;
    }

    @Override
    public boolean useDataBinding() {
        return true;
    }

    @Override
    public void processCustomView(ViewGroup customView) {
        if (customView != null && customView.getContext() != null) {
            Context context = customView.getContext();
            // Inflating with attachToRoot true adds the layout directly under customView, and the
            // returned binding gives typed access to its views by id.
            KiwiAlertDialogFragmentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getCustomViewRes(), customView, true);
            positiveButton = binding.alertDialogPositiveTextView;
            negativeButton = binding.alertDialogNegativeTextView;
            iKnowButton = binding.alertDialogIKnowTextView;
            title = binding.alertDialogTitleTextView;
            message = binding.alertDialogMessageTextView;
            buttonDivider = binding.alertDialogButtonDividerView;
            editTextLayout = binding.alertDialogInputLayout;
            editText = binding.alertDialogInputEditText;
            editUnitTextView = binding.alertDialogInputUnitTextView;
            wordsNumberLimit = binding.alertDialogWordsNumberLimit;
            auxiliaryLayout = binding.alertDialogLayoutAuxiliary;
            auxiliaryDivider01 = binding.alertDialogAuxiliaryLine01;
            auxiliaryDivider02 = binding.alertDialogAuxiliaryLine02;
            auxiliaryTextViewO1 = binding.alertDialogAuxiliaryTextView01;
            auxiliaryTextViewO2 = binding.alertDialogAuxiliaryTextView02;
            extendLayout = binding.alertDialogExtendLayout;
            // Views are handed over positionally, so the argument order here must match the
            // abstract initViews signature exactly.
            initViews(context, title, message, editTextLayout, editText, editUnitTextView, wordsNumberLimit, auxiliaryLayout
                    , auxiliaryDivider01, auxiliaryTextViewO1, auxiliaryDivider02, auxiliaryTextViewO2, extendLayout);
        } else {
            // Without a container or a context there is nothing to inflate into, so the dialog is
            // dismissed without its state-loss check and no views are set up.
            this.dismissAllowingStateLoss();
        }

    }


    /**
     * Uses the default confirm string, and passes -1 as the color so the button keeps the text
     * color the layout gives it.
     */
    protected void setPositive(View.OnClickListener positiveListener) {
        setPositive(R.string.kiwi_confirm, -1, positiveListener);
    }

    /**
     * Resolves the string resource through the button's own context, which requires
     * processCustomView to have bound positiveButton first.
     */
    protected void setPositive(int positiveText, int positiveColor, View.OnClickListener positiveListener) {
        setPositive(positiveButton.getContext().getString(positiveText), positiveColor, positiveListener);
    }

    /**
     * A color of -1 or 0 means keep the current text color; any other value is treated as a color
     * resource id and resolved. For example, passing R.color.kiwiMain recolors the button, while a
     * Builder whose positiveColor was never set (0) leaves it unchanged.
     */
    protected void setPositive(String positiveText, int positiveColor, View.OnClickListener positiveListener) {
        positiveButton.setText(positiveText);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(positiveListener);
        if (positiveColor != -1 && positiveColor != 0 && positiveButton.getContext() != null) {
            positiveButton.setTextColor(positiveButton.getContext().getResources().getColor(positiveColor));
        }
    }

    /**
     * Uses the default cancel string with color -1, and through the two-argument overload gets a
     * listener that only dismisses.
     */
    protected void setNegative() {
        setNegative(R.string.kiwi_cancel, -1);
    }

    protected void setIKnow() {
        setIKnow(R.string.kiwi_i_know, -1);
    }

    /**
     * Passes a null listener, so the button gets no click action from this class and does not
     * dismiss the dialog on its own.
     */
    protected void setIKnow(int text, int color) {
        setIKnow(text, color, null);
    }

    /**
     * Resolves the text through negativeButton's context; both buttons come from the same
     * inflation, but negativeButton must already be bound.
     */
    protected void setIKnow(int text, int color, View.OnClickListener iKnowListener) {

        setIKnow(negativeButton.getContext().getString(text),
                color, iKnowListener);
    }

    protected void setNegative(int text, int color) {
        setNegative(negativeButton.getContext().getString(text), color);
    }

    protected void setNegative(int text, int color, View.OnClickListener negativeListener) {
        setNegative(negativeButton.getContext().getString(text), color, negativeListener);
    }

    /**
     * When no listener is supplied, the installed one does nothing except dismiss the dialog.
     */
    protected void setNegative(String negativeText, int negativeColor) {

        setNegative(negativeText, negativeColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiwiAlertDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Unlike the positive and I-know helpers, this also reveals the button divider.
     */
    protected void setNegative(CharSequence negativeText, int negativeColor, View.OnClickListener negativeListener) {
        buttonDivider.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(negativeListener);
        if (negativeColor != -1 && negativeColor != 0 && negativeButton.getContext() != null) {
            negativeButton.setTextColor(negativeButton.getContext().getResources().getColor(negativeColor));
        }
    }

    /**
     * Same color rule as the other helpers: -1 and 0 keep the layout's color. It does not touch
     * buttonDivider.
     */
    protected void setIKnow(CharSequence iKnowText, int iKnowColor, View.OnClickListener iKnowListener) {

        iKnowButton.setText(iKnowText);
        iKnowButton.setVisibility(View.VISIBLE);
        iKnowButton.setOnClickListener(iKnowListener);
        if (iKnowColor != -1 && iKnowColor != 0 && iKnowButton.getContext() != null) {
            iKnowButton.setTextColor(iKnowButton.getContext().getResources().getColor(iKnowColor));
        }
    }


    /**
     * Package-private hook that receives the freshly bound views plus their context. The subclass
     * must configure every section here, because nothing else in this class does.
     */
    abstract void initViews(Context context, TextView title, TextView message, RelativeLayout editTextLayout, EditText editText, TextView editUnitTextView, TextView wordsNumberLimit, LinearLayout auxiliaryLayout, View auxiliaryDivider01, TextView auxiliaryTextViewO1, View auxiliaryDivider02, TextView auxiliaryTextViewO2, LinearLayout extendLayout);

    /**
     * The type Builder.
     */
    public static class Builder {

        private String title;
        private String message;
        private Spanned spannedMessage;
        private String positiveText;
        private String iKnowText;
        private CharSequence negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View.OnClickListener iKnowListener;
        private Context context;
        /**
         * Defaults to true. It is applied both through setCancelable in initViews and through
         * enableCancel.
         */
        private boolean cancelable = true;
        /**
         * When true, setupButtons shows only the single I-know button; any positive or negative
         * settings stay stored but are not shown.
         */
        private boolean hasIKnow = false;
        /**
         * The three colors stay 0 unless a setter assigns them. The fragment treats 0 as keep the
         * layout color, so a button set only through a three-argument call with color 0 stays
         * uncolored.
         */
        private int positiveColor;
        private int negativeColor;
        private int iKnowColor;

        // 0 means no input field
        private int editModel = 0;

        /**
         * TYPE_NULL is 0. setupEditLayout applies inputType only when it is above 0, so the
         * default leaves the EditText's layout input type in place.
         */
        private int inputType = InputType.TYPE_NULL;

        private CharSequence editHint;

        /**
         * A color resource id, not a color value; it is resolved with getColor when the field is
         * set up.
         */
        private int hintColor = R.color.kiwiHint;

        private CharSequence editUnit;

        /**
         * 0 or less means no length filter and no counter. Only the multi-line mode reads this
         * value.
         */
        private int wordsLimit = 0;

        /**
         * Takes precedence over positiveListener on the positive click whenever editModel is
         * non-zero.
         */
        private OnEditTextListener editListener;

        private CharSequence auxiliaryText1;
        private CharSequence auxiliaryText2;
        private View.OnClickListener auxiliaryListener1;
        private View.OnClickListener auxiliaryListener2;

        /**
         * Added to the extend container at initViews time. It is detached from any earlier parent
         * at that point.
         */
        private View contentView;

        /**
         * The Dialog.
         */
        private AlertDialogFragmentImpl dialog = null;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets title.
         *
         * @param title the title
         * @return the title
         */
        public KiwiAlertDialogFragment.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets message.
         *
         * @param message the message
         * @return the message
         */
        public KiwiAlertDialogFragment.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets message.
         *
         * @param spannedMessage the message
         * @return the message
         */
        public KiwiAlertDialogFragment.Builder setMessage(Spanned spannedMessage) {
            this.spannedMessage = spannedMessage;
            return this;
        }

        /**
         * Sets positive.
         *
         * @param positiveText     the positive text
         * @param positiveColor    the positive color
         * @param positiveListener the positive listener
         * @return the positive
         */
        public KiwiAlertDialogFragment.Builder setPositive(int positiveText, int positiveColor, View.OnClickListener positiveListener) {
            // The int overloads resolve string resources through the Builder's context and then
            // delegate to the String versions.
            return setPositive(context.getString(positiveText), positiveColor, positiveListener);
        }

        /**
         * Sets positive.
         *
         * @param positiveText     the positive text
         * @param positiveListener the positive listener
         * @return the positive
         */
        public KiwiAlertDialogFragment.Builder setPositive(int positiveText, View.OnClickListener positiveListener) {
            return setPositive(context.getString(positiveText), positiveListener);
        }

        /**
         * Sets positive.
         *
         * @param positiveText     the positive text
         * @param positiveColor    the positive color
         * @param positiveListener the positive listener
         * @return the positive
         */
        public KiwiAlertDialogFragment.Builder setPositive(String positiveText, int positiveColor, View.OnClickListener positiveListener) {
            // Stores the given color as-is, so passing 0 or -1 here means the layout's color is
            // kept.
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            this.positiveColor = positiveColor;
            return this;
        }

        /**
         * Sets positive.
         *
         * @param positiveText     the positive text
         * @param positiveListener the positive listener
         * @return the positive
         */
        public KiwiAlertDialogFragment.Builder setPositive(String positiveText, View.OnClickListener positiveListener) {
            // Unlike the three-argument form, this assigns kiwiMain as the positive color.
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            this.positiveColor = R.color.kiwiMain;
            return this;
        }

        /**
         * Sets edit model positive.
         *
         * @param positiveText the positive text
         * @param positiveColor the positive color
         * @param editListener the edit listener
         * @return the edit model positive
         */
        public KiwiAlertDialogFragment.Builder setEditModelPositive(String positiveText, int positiveColor, OnEditTextListener editListener) {
            // Does not touch positiveListener. If both are set, the click routing in setupButtons
            // picks editListener when editModel is non-zero, and positiveListener otherwise.
            this.positiveText = positiveText;
            this.editListener = editListener;
            this.positiveColor = positiveColor;
            return this;
        }

        /**
         * Sets edit model positive.
         *
         * @param positiveText the positive text
         * @param positiveColor the positive color
         * @param editListener the edit listener
         * @return the edit model positive
         */
        public KiwiAlertDialogFragment.Builder setEditModelPositive(int positiveText, int positiveColor, OnEditTextListener editListener) {
            return setEditModelPositive(context.getString(positiveText), positiveColor, editListener);
        }

        /**
         * Sets edit model positive.
         *
         * @param positiveText the positive text
         * @param editListener the edit listener
         * @return the edit model positive
         */
        public KiwiAlertDialogFragment.Builder setEditModelPositive(String positiveText, OnEditTextListener editListener) {
            // Same as the three-argument String form, but with kiwiMain as the color.
            this.positiveText = positiveText;
            this.editListener = editListener;
            this.positiveColor = R.color.kiwiMain;
            return this;
        }

        /**
         * Sets edit model positive.
         *
         * @param positiveText the positive text
         * @param editListener the edit listener
         * @return the edit model positive
         */
        public KiwiAlertDialogFragment.Builder setEditModelPositive(int positiveText, OnEditTextListener editListener) {
            return setEditModelPositive(context.getString(positiveText), editListener);
        }

        /**
         * Sets I know button.
         *
         * @param iKnowText     the I know text
         * @param iKnowColor    the I know color
         * @param iKnowListener the I know listener
         * @return the I know
         */
        public KiwiAlertDialogFragment.Builder setIKnow(String iKnowText, int iKnowColor, View.OnClickListener iKnowListener) {
            // Setting any I-know variant turns on single-button mode through hasIKnow; nothing in
            // the Builder turns it off again.
            this.iKnowText = iKnowText;
            this.iKnowListener = iKnowListener;
            this.iKnowColor = iKnowColor;
            this.hasIKnow = true;
            return this;
        }

        /**
         * Set I know button.
         *
         * @param iKnowText     the I know text
         * @param iKnowColor    the I know color
         * @param iKnowListener the I know listener
         * @return the I know
         */
        public KiwiAlertDialogFragment.Builder setIKnow(int iKnowText, int iKnowColor, View.OnClickListener iKnowListener) {

            return setIKnow(context.getString(iKnowText), iKnowColor, iKnowListener);
        }

        /**
         * Set I know button.
         *
         * @param iKnowText     the I know text
         * @param iKnowListener the I know listener
         * @return the I know
         */
        public KiwiAlertDialogFragment.Builder setIKnow(String iKnowText, View.OnClickListener iKnowListener) {
            // Defaults the I-know color to kiwiMain.
            this.iKnowText = iKnowText;
            this.iKnowListener = iKnowListener;
            this.iKnowColor = R.color.kiwiMain;
            this.hasIKnow = true;
            return this;
        }

        /**
         * Set I know button.
         *
         * @param iKnowText     the I know text
         * @param iKnowListener the I know listener
         * @return the I know
         */
        public KiwiAlertDialogFragment.Builder setIKnow(int iKnowText, View.OnClickListener iKnowListener) {
            return setIKnow(context.getString(iKnowText), iKnowListener);
        }

        /**
         * Sets negative.
         *
         * @param negativeText     the negative text
         * @param negativeColor    the negative color
         * @param negativeListener the negative listener
         * @return the negative
         */
        public KiwiAlertDialogFragment.Builder setNegative(int negativeText, int negativeColor, View.OnClickListener negativeListener) {
            return setNegative(context.getString(negativeText), negativeColor, negativeListener);
        }

        /**
         * Sets negative.
         *
         * @param negativeText     the negative text
         * @param negativeColor    the negative color
         * @param negativeListener the negative listener
         * @return the negative
         */
        public KiwiAlertDialogFragment.Builder setNegative(CharSequence negativeText, int negativeColor, View.OnClickListener negativeListener) {
            // Color 0 or -1 here keeps the layout's color for the negative button.
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            this.negativeColor = negativeColor;
            return this;
        }

        /**
         * Sets negative.
         *
         * @param negativeText     the negative text
         * @param negativeListener the negative listener
         * @return the negative
         */
        public KiwiAlertDialogFragment.Builder setNegative(CharSequence negativeText, View.OnClickListener negativeListener) {
            // Defaults the negative color to kiwiTextRegular.
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            this.negativeColor = R.color.kiwiTextRegular;
            return this;
        }

        /**
         * Sets negative.
         *
         * @param negativeText     the negative text
         * @param negativeListener the negative listener
         * @return the negative
         */
        public KiwiAlertDialogFragment.Builder setNegative(int negativeText, View.OnClickListener negativeListener) {
            return setNegative(context.getString(negativeText), negativeListener);
        }

        /**
         * Sets cancelable.
         *
         * @param cancelable the cancelable
         * @return the cancelable
         */
        public KiwiAlertDialogFragment.Builder setCancelable(boolean cancelable) {
            // Read again at view setup time, so a change made after create() still applies if it
            // happens before the views are initialized.
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Expected values are the EditModel constants; any other value hides the input field in
         * setupEditLayout. Any non-zero value still routes the positive click to editListener.
         */
        public KiwiAlertDialogFragment.Builder setEditModel(int model) {
            editModel = model;
            return this;
        }

        public KiwiAlertDialogFragment.Builder setEditModel(int model, int inputType) {
            editModel = model;
            this.inputType = inputType;
            return this;
        }

        /**
         * hintColor is a color resource id. This overload is the only one that keeps a
         * caller-chosen hint color.
         */
        public KiwiAlertDialogFragment.Builder setEditModel(int model, int inputType, CharSequence hint, int hintColor) {
            editModel = model;
            this.inputType = inputType;
            this.editHint = hint;
            this.hintColor = hintColor;
            return this;
        }

        public KiwiAlertDialogFragment.Builder setEditModel(int model, int inputType, int hint, int hintColor) {
            return setEditModel(model, inputType, context.getString(hint), hintColor);
        }

        /**
         * Resets hintColor to kiwiHint, which overrides a color set by an earlier call.
         */
        public KiwiAlertDialogFragment.Builder setEditModel(int model, int inputType, CharSequence hint) {
            editModel = model;
            this.inputType = inputType;
            this.editHint = hint;
            this.hintColor = R.color.kiwiHint;
            return this;
        }

        public KiwiAlertDialogFragment.Builder setEditModel(int model, int inputType, int hint) {
            return setEditModel(model, inputType, context.getString(hint));
        }

        /**
         * Shown next to the field only in single-line mode; multi-line mode hides the unit view.
         */
        public KiwiAlertDialogFragment.Builder setEditUnit(CharSequence unit) {
            editUnit = unit;
            return this;
        }

        public KiwiAlertDialogFragment.Builder setEditUnit(int unit) {
            return setEditUnit(context.getString(unit));
        }

        /**
         * Used only by the multi-line mode, where it both caps the length and drives the counter
         * text.
         */
        public KiwiAlertDialogFragment.Builder setWordsLimit(int limit) {
            wordsLimit = limit;
            return this;
        }

        public KiwiAlertDialogFragment.Builder setAuxiliary(CharSequence auxiliaryText1, CharSequence auxiliaryText2) {
            this.auxiliaryText1 = auxiliaryText1;
            this.auxiliaryText2 = auxiliaryText2;
            return this;
        }

        public KiwiAlertDialogFragment.Builder setAuxiliary(int auxiliaryText1, int auxiliaryText2) {
            return setAuxiliary(context.getString(auxiliaryText1), context.getString(auxiliaryText2));
        }

        /**
         * Leaves auxiliaryText2 as it was, so an earlier two-text call keeps its second entry.
         */
        public KiwiAlertDialogFragment.Builder setAuxiliary(CharSequence auxiliaryText1) {
            this.auxiliaryText1 = auxiliaryText1;
            return this;
        }

        public KiwiAlertDialogFragment.Builder setAuxiliary(int auxiliaryText1) {
            return setAuxiliary(context.getString(auxiliaryText1));
        }

        public KiwiAlertDialogFragment.Builder setAuxiliaryListener(View.OnClickListener auxiliaryListener1, View.OnClickListener auxiliaryListener2) {
            this.auxiliaryListener1 = auxiliaryListener1;
            this.auxiliaryListener2 = auxiliaryListener2;
            return this;
        }

        /**
         * Leaves auxiliaryListener2 unchanged.
         */
        public KiwiAlertDialogFragment.Builder setAuxiliaryListener(View.OnClickListener auxiliaryListener1) {
            this.auxiliaryListener1 = auxiliaryListener1;
            return this;
        }

        /**
         * Added to the extend container below the buttons' setup. The view is taken from any
         * earlier parent when the dialog is built.
         */
        public KiwiAlertDialogFragment.Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Create kiwi alert dialog fragment.
         *
         * @return the kiwi alert dialog fragment
         */
        public KiwiAlertDialogFragment create() {
            // Each call makes a new fragment and replaces the stored one. The fragment keeps a
            // reference to this Builder, so it reads the Builder's fields when its views are
            // initialized, not at creation.
            dialog = new AlertDialogFragmentImpl();
            dialog.setBuilder(this);
            return dialog;
        }

        /**
         * Show dialog.
         */
        public void show(FragmentManager manager) {
            try {
                // Reuses the fragment from an earlier create() if there is one; otherwise it
                // creates one. Any exception while showing is printed and swallowed, so the caller
                // gets no failure signal.
                if (dialog != null) {
                    dialog.show(manager);
                } else {
                    this.create().show(manager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Before create() or show() the stored dialog is null; the resulting exception is caught
         * and printed like any other.
         */
        public void dismissDialog() {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The type Alert dialog fragment impl.
         */
        public static class AlertDialogFragmentImpl extends KiwiAlertDialogFragment {

            /**
             * The Builder.
             */
            Builder builder;

            /**
             * Sets builder.
             *
             * @param builder the builder
             */
            void setBuilder(Builder builder) {
                // Must run before the fragment's views are initialized, or initViews dismisses the
                // dialog immediately.
                this.builder = builder;
            }

            @Override
            public int getTheme() {
                return R.style.kiwiBaseDialogTransparent_Light;
            }

            @Override
            protected void initViews(Context context, TextView title, TextView message, RelativeLayout editTextLayout, EditText editText, TextView editUnitTextView, TextView wordsNumberLimit, LinearLayout auxiliaryLayout, View auxiliaryDivider01, TextView auxiliaryTextViewO1, View auxiliaryDivider02, TextView auxiliaryTextViewO2, LinearLayout extendLayout) {
                // A fragment made without a builder, for example through the no-argument
                // constructor rather than create(), dismisses itself instead of showing empty
                // views.
                if (this.builder == null) {
                    this.dismiss();
                    return;
                }
                this.setCancelable(builder.cancelable);
                // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
                title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(builder.title)) {
                    title.setText(builder.title);
                }
                // The message is shown if either form is set, and the Spanned form wins when both
                // are. For example, setMessage("a") plus a non-empty Spanned displays the Spanned
                // text.
                message.setVisibility(TextUtils.isEmpty(builder.spannedMessage) && TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(builder.spannedMessage)) {
                    message.setText(builder.spannedMessage);
                } else {
                    message.setText(builder.message);
                }
                // Message spacing and color depend on the title. With a title the top padding is
                // 2dp and the text uses kiwiTextSecondary; without one it is 8dp and
                // kiwiTextRegular. Both cases use 14dp sides.
                if (!TextUtils.isEmpty(builder.title)) {
                    message.setPadding(KiwiDimenUtil.dip2px(context, 14f), KiwiDimenUtil.dip2px(context, 2f), KiwiDimenUtil.dip2px(context, 14f), 0);
                    message.setTextColor(context.getResources().getColor(R.color.kiwiTextSecondary));
                } else {
                    message.setPadding(KiwiDimenUtil.dip2px(context, 14f), KiwiDimenUtil.dip2px(context, 8f), KiwiDimenUtil.dip2px(context, 14f), 0);
                    message.setTextColor(context.getResources().getColor(R.color.kiwiTextRegular));
                }
                // The input field is configured before setupButtons, which captures this same
                // editText for the positive click handler.
                setupEditLayout(context, editTextLayout, editText, editUnitTextView, wordsNumberLimit);
                setupAuxiliary(auxiliaryLayout, auxiliaryDivider01, auxiliaryTextViewO1, auxiliaryDivider02, auxiliaryTextViewO2);
                setupButtons(editText);
                // The extend container is visible only when a content view was supplied.
                extendLayout.setVisibility(builder.contentView != null ? View.VISIBLE : View.GONE);
                if (builder.contentView != null) {
                    // Clears children left from an earlier initialization, so the container holds
                    // only the current content view.
                    if ( extendLayout.getChildCount() > 0 ) {
                        extendLayout.removeAllViews();
                    }
                    // A View that already has a parent cannot be added to another ViewGroup
                    // (addView throws IllegalStateException), so it is detached first.
                    if (builder.contentView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) builder.contentView.getParent()).removeView(builder.contentView);
                    }
                    extendLayout.addView(builder.contentView);
                }

            }

            private void setupEditLayout(Context context, RelativeLayout inputLayout, EditText editText, TextView unitView, TextView wordsNumberLimitTextView) {
                // Single-line mode: shows the unit only when one was set and always hides the word
                // counter.
                if (builder.editModel == EditModel.MODEL_SINGLE_LINE) {

                    inputLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(builder.editUnit)) {
                        unitView.setVisibility(View.VISIBLE);
                        unitView.setText(builder.editUnit);
                    } else {
                        unitView.setVisibility(View.GONE);
                    }
                    // TYPE_NULL (0) is skipped, which keeps the input type from the layout.
                    if (builder.inputType > 0) {
                        editText.setInputType(builder.inputType);
                    }
                    if (!TextUtils.isEmpty(builder.editHint)) {
                        editText.setHint(builder.editHint);
                    }
                    // Both calls keep the field to one line even if inputType would allow more.
                    editText.setSingleLine(true);
                    editText.setMaxLines(1);
                    wordsNumberLimit.setVisibility(View.GONE);
                    editText.setHintTextColor(context.getResources().getColor(builder.hintColor));

                } else if (builder.editModel == EditModel.MODEL_MULTI_LINE) {

                    // Multi-line mode never shows the unit, even if editUnit was set.
                    inputLayout.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.GONE);
                    if (builder.inputType > 0) {
                        editText.setInputType(builder.inputType);
                    }
                    if (!TextUtils.isEmpty(builder.editHint)) {
                        editText.setHint(builder.editHint);
                    }
                    editText.setSingleLine(false);
                    editText.setHintTextColor(context.getResources().getColor(builder.hintColor));
                    // With a positive limit the field gets a 100 to 180dp height range, a visible
                    // counter and a LengthFilter. setFilters replaces any existing filters. For
                    // example, a limit of 50 starts at "0/50", shows "12/50" after 12 characters,
                    // and the filter stops input at "50/50".
                    if (builder.wordsLimit > 0) {
                        editText.setMinHeight(dipToPx(context, 100));
                        editText.setMaxHeight(dipToPx(context, 180));
                        wordsNumberLimitTextView.setVisibility(View.VISIBLE);
                        wordsNumberLimitTextView.setText("0/" + String.valueOf(builder.wordsLimit));
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.wordsLimit)});
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Counts every character of the Editable, including spaces and
                                // line breaks, because it uses s.length().
                                String counterText = String.valueOf(s.length() + "/" + String.valueOf(builder.wordsLimit));
                                wordsNumberLimitTextView.setText(counterText);
                            }
                        });
                    } else {
                        // Without a limit the field gets a taller 120 to 200dp range and the
                        // counter stays hidden.
                        editText.setMinHeight(dipToPx(context, 120));
                        editText.setMaxHeight(dipToPx(context, 200));
                        wordsNumberLimitTextView.setVisibility(View.GONE);
                    }

                } else {
                    // Reached for the default model 0 and for any value other than the two
                    // constants.
                    inputLayout.setVisibility(View.GONE);
                }
            }

            private void setupAuxiliary(LinearLayout auxiliaryLayout, View auxiliaryDivider01, TextView auxiliaryTextViewO1, View auxiliaryDivider02, TextView auxiliaryTextViewO2) {
                // The row is hidden only when both texts are null or empty.
                if(TextUtils.isEmpty(builder.auxiliaryText1) && TextUtils.isEmpty(builder.auxiliaryText2)) {
                    auxiliaryLayout.setVisibility(View.GONE);
                } else {
                    auxiliaryLayout.setVisibility(View.VISIBLE);
                    // Each slot and its divider are shown or hidden together, based on that slot's
                    // text.
                    if (!TextUtils.isEmpty(builder.auxiliaryText1)) {
                        auxiliaryDivider01.setVisibility(View.VISIBLE);
                        auxiliaryTextViewO1.setVisibility(View.VISIBLE);
                        auxiliaryTextViewO1.setText(builder.auxiliaryText1);
                    } else {
                        auxiliaryDivider01.setVisibility(View.GONE);
                        auxiliaryTextViewO1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(builder.auxiliaryText2)) {
                        auxiliaryDivider02.setVisibility(View.VISIBLE);
                        auxiliaryTextViewO2.setVisibility(View.VISIBLE);
                        auxiliaryTextViewO2.setText(builder.auxiliaryText2);
                    } else {
                        auxiliaryDivider02.setVisibility(View.GONE);
                        auxiliaryTextViewO2.setVisibility(View.GONE);
                    }

                    // Listeners are attached to both slots even if a slot is hidden. Each click
                    // runs the optional caller listener first and then dismisses.
                    auxiliaryTextViewO1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (builder.auxiliaryListener1 != null) {
                                builder.auxiliaryListener1.onClick(v);
                            }
                            dismiss();
                        }
                    });

                    auxiliaryTextViewO2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (builder.auxiliaryListener2 != null) {
                                builder.auxiliaryListener2.onClick(v);
                            }
                            dismiss();
                        }
                    });
                }
            }

            private void setupButtons(EditText editText) {
                // hasIKnow chooses between one I-know button and the positive and negative pair;
                // the two paths never mix.
                if (builder.hasIKnow) {

                    // An empty text is replaced by the default string and written back into the
                    // builder, so later initializations reuse it.
                    if (TextUtils.isEmpty(builder.iKnowText)) {
                        builder.iKnowText = getString(R.string.kiwi_i_know);
                    }
                    this.setIKnow(builder.iKnowText, builder.iKnowColor, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (builder.iKnowListener != null) {
                                builder.iKnowListener.onClick(v);
                            }
                            dismiss();
                        }
                    });
                } else {

                    if (TextUtils.isEmpty(builder.positiveText)) {
                        builder.positiveText = getString(R.string.kiwi_confirm);
                    }
                    // The positive button is always shown on this path, with the confirm string if
                    // no text was given.
                    this.setPositive(builder.positiveText, builder.positiveColor, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A non-zero editModel with an editListener hands the clicked view and
                            // the dialog's EditText to editListener, and positiveListener is
                            // skipped. Otherwise positiveListener runs if it is set. Dismissal
                            // follows in every case.
                            if (builder.editModel != 0 && builder.editListener != null) {
                                builder.editListener.onClick(v, editText);
                            } else if (builder.positiveListener != null) {
                                builder.positiveListener.onClick(v);
                            }
                            dismiss();
                        }
                    });
                    // Defaulting the text means the negative button, and with it the divider, is
                    // always shown when not in I-know mode.
                    if (TextUtils.isEmpty(builder.negativeText)) {
                        builder.negativeText = getString(R.string.kiwi_cancel);
                    }
                    this.setNegative(builder.negativeText, builder.negativeColor, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (builder.negativeListener != null) {
                                builder.negativeListener.onClick(v);
                            }
                            dismiss();
                        }
                    });
                }
            }

            /**
             * Converts dp to pixels using the display density and rounds to the nearest pixel. For
             * example, density 2.625 and 100dp gives 262.5 + 0.5 = 263.0, which is cast to 263.
             */
            private int dipToPx(Context context, float dpValue) {
                float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            }

            /**
             * Mirrors the builder's cancelable flag, so it matches the value given to
             * setCancelable in initViews.
             */
            @Override
            public boolean enableCancel() {
                return builder.cancelable;
            }
        }
    }

    /**
     * Callback for the positive button in input mode. It receives the clicked view and the
     * dialog's EditText, so the caller can read the entered text.
     */
    public interface OnEditTextListener {

        void onClick(View view, EditText editText);
    }

    /**
     * Values for Builder.setEditModel: 1 selects a single-line field and 2 a multi-line one. The
     * Builder's default of 0 means no field.
     */
    public class EditModel {

        public static final int MODEL_SINGLE_LINE = 0x0001;
        public static final int MODEL_MULTI_LINE = 0x0002;
    }
}
