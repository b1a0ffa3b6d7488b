/*
 * Renders a MistTextAreaView as a single-line text input from a RenderNode's TextInputProperties,
 * and reports user activity back to the node as template events. renderViewInternal builds or
 * reuses the view, applies padding, then runs three steps in order: applyNodeProperties (look,
 * filters, input type), bindListeners (focus, text and editor-action callbacks), and applyState
 * (pending value, selection and cursor). The callbacks write into the same TextInputProperties
 * object that rendering reads: inputChar is filled while typing, and the pending flags are cleared
 * once applied. Every event leaves through dispatchEvent, which builds a detail object from the
 * view's stored text.
 */
package me.ele.dynamic.mistx.render.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.node.edit.MistTextAreaView;
import com.lorrezo.android.mist.flex.node.text.SpannableHelper;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.dynamic.mistx.render.RenderNode;
import me.ele.dynamic.mistx.render.RenderPerformer;

public class TextInputRenderPerformer extends RenderPerformer {

    private static transient IpChange $ipChange;
    /**
     * A single shared instance; it keeps no per-view state, because all state lives in the view
     * and in the node's properties.
     */
    public static TextInputRenderPerformer INSTANCE = new TextInputRenderPerformer();
    private static final String TAG = TextInputRenderPerformer.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Digits plus a space, the characters a phone field accepts; the phone key listener below uses
     * the same characters as a literal.
     */
    private static final String DIGITS_AND_SPACE = "0123456789 ";

    /**
     * Event names passed to RenderNode.triggerEvent. dispatchEvent adds an extra detail entry for
     * on-confirm and on-input; on-end is not dispatched in this class.
     */
    private static final String EVENT_FOCUS = "on-focus";
    private static final String EVENT_BLUR = "on-blur";
    private static final String EVENT_INPUT = "on-input";
    private static final String EVENT_CONFIRM = "on-confirm";
    private static final String EVENT_END = "on-end";

    @Override
    public View renderViewInternal(final Context context, final RenderNode node, final ViewGroup parent, View reusableView) {
        // Each method here first asks AndroidInstantRuntime whether its dispatch id is supported;
        // if so, the call goes to ipChange with the same arguments and the body below is skipped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "395130080")) {
            return (View) ipChange.ipc$dispatch("395130080", new Object[]{this, context, node, parent, reusableView});
        }
        // The cast relies on create and renderViewType producing MistTextAreaView, so any reused
        // view is also of that type.
        final MistTextAreaView textAreaView = (MistTextAreaView) super.renderViewInternal(context, node, parent, reusableView);

        // Padding indices 0 to 3 feed left, top, right and bottom, scaled by density and rounded
        // to pixels; for example, a padding of 8 at density 2.0 becomes 16 px.
        textAreaView.setPadding(Math.round(node.getPadding(0) * density),
                Math.round(node.getPadding(1) * density),
                Math.round(node.getPadding(2) * density),
                Math.round(node.getPadding(3) * density));

        applyNodeProperties(textAreaView, node);
        bindListeners(textAreaView, node);
        // Runs after the listeners are bound, so a text change made while applying a pending value
        // reaches the new watcher, which skips on-input while valuePending is still set.
        applyState(textAreaView, (TextInputProperties) node.getProps());

        return textAreaView;
    }

    @Override
    public View create(Context context, RenderNode node) {
        if (AndroidInstantRuntime.support($ipChange, "-1883003717")) {
            return (View) $ipChange.ipc$dispatch("-1883003717", new Object[]{this, context, node});
        }
        return new MistTextAreaView(context);
    }

    @Override
    public Class<? extends View> renderViewType(RenderNode node) {
        if (AndroidInstantRuntime.support($ipChange, "694484887")) {
            return (Class) $ipChange.ipc$dispatch("694484887", new Object[]{this, node});
        }
        return MistTextAreaView.class;
    }

    private void applyNodeProperties(final MistTextAreaView textAreaView, RenderNode node) {
        if (AndroidInstantRuntime.support($ipChange, "-759384094")) {
            $ipChange.ipc$dispatch("-759384094", new Object[]{this, textAreaView, node});
            return;
        }
        TextInputProperties props = (TextInputProperties) node.getProps();

        // Clears any filters left on a reused view; the length, ID-card and regex filters are then
        // added fresh for this node.
        textAreaView.setFilters(new InputFilter[]{});

        if (!TextUtils.isEmpty(props.fontName)) {
            SpannableHelper.FontInfo selectFontName = SpannableHelper.selectFontName(textAreaView.getContext(), props.fontName);
            if (selectFontName.typeface != null) {
                textAreaView.setTypeface(selectFontName.typeface);
            }
        }

        textAreaView.setTextColor(props.color);
        textAreaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, props.fontSize);
        // Horizontal and vertical gravity flags are OR-ed into one value; centered alignment also
        // switches text alignment to CENTER, and anything else follows gravity.
        textAreaView.setGravity(props.alignment | props.alignmentVertical);
        textAreaView.setTextAlignment(props.alignment == Gravity.CENTER ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_GRAVITY);
        if (!TextUtils.isEmpty(props.placeHolder)) {
            textAreaView.setHint(props.placeHolder);
        }
        textAreaView.setHintTextColor(props.placeHolderColor);

        // A non-editable field is only disabled; focusability is set only on the editable path,
        // and autoFocus may set it again below.
        textAreaView.setEnabled(props.editable);
        if (props.editable) {
            textAreaView.setFocusable(true);
            textAreaView.setFocusableInTouchMode(true);
        }

        if (props.passwordMode) {
            // applyInputType runs later and replaces this input type whenever its own computed
            // value differs, and that value depends on props.password rather than passwordMode.
            textAreaView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        // maxLength -1 means dont set
        if (props.maxLength >= 0) {
            // This replaces the empty array set above, so the length filter is always first in the
            // list when present.
            textAreaView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(props.maxLength)});
        }

        textAreaView.setCursorVisible(true);

        // Gives the view the same limit as the filter, with no length filter meaning
        // Integer.MAX_VALUE.
        textAreaView.setMaxLength(props.maxLength >= 0 ? props.maxLength : Integer.MAX_VALUE);

        if (props.autoFocus) {
            textAreaView.setFocusable(true);
            textAreaView.setFocusableInTouchMode(true);
            // Focus and the soft keyboard are requested 50 ms later, after the current layout
            // pass, instead of during rendering; SHOW_IMPLICIT asks for the keyboard without
            // forcing it.
            textAreaView.postDelayed(new Runnable() {
                private transient IpChange $ipChange;

                @Override // java.lang.Runnable
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-1140010281")) {
                        $ipChange.ipc$dispatch("-1140010281", new Object[]{this});
                        return;
                    }
                    textAreaView.requestFocus();
                    InputMethodManager mgr = (InputMethodManager) textAreaView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mgr != null) {
                        mgr.showSoftInput(textAreaView, InputMethodManager.SHOW_IMPLICIT);
                        logDebug("---input-method----------------------------------------------------");
                    }
                }
            }, 50);
        }
        textAreaView.setSingleLine();

        // Runs after setSingleLine, so the input type computed here is the one the view ends with.
        applyInputType(textAreaView, props);
        // confirmType serves both as the IME options and as the action id tied to the custom
        // label.
        textAreaView.setImeOptions(props.confirmType);
        if (!TextUtils.isEmpty(props.confirmTypeLabel)) {
            textAreaView.setImeActionLabel(props.confirmTypeLabel, props.confirmType);
        }
    }

    private void applyInputType(MistTextAreaView textAreaView, TextInputProperties props) {
        if (AndroidInstantRuntime.support($ipChange, "-1742740683")) {
            $ipChange.ipc$dispatch("-1742740683", new Object[]{this, textAreaView, props});
            return;
        }
        int inputType;

        // Maps the template input kind to Android input type bits, adding the password variation
        // that matches the class when props.password is set. For example, DIGIT with a password
        // gives TYPE_CLASS_NUMBER with the decimal flag and the number-password variation; TEXT
        // and any unknown kind give plain TYPE_CLASS_TEXT.
        switch (props.mistInputType) {
            case NUMBER:
                inputType = InputType.TYPE_CLASS_NUMBER | (props.password ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0);
                break;
            case ID_CARD:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                        | (props.password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
                break;
            case TEXT:
            default:
                inputType = InputType.TYPE_CLASS_TEXT | (props.password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
                break;
            case DIGIT:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | (props.password ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0);
                break;
        }

        // The ID-card and regex filters are appended after the length filter.
        if (textAreaView.getInputType() != inputType) {
            textAreaView.setInputType(inputType);
        }
        if (props.mistInputType == TextInputProperties.MistInputType.ID_CARD) {
            final List<InputFilter> filterList = new ArrayList<>(Arrays.asList(textAreaView.getFilters()));
            filterList.add(new IdCardInputFilter());
            textAreaView.setFilters(filterList.toArray(new InputFilter[]{}));
        }
        if (!TextUtils.isEmpty(props.regex)) {
            List<InputFilter> filterList = new ArrayList<>(Arrays.asList(textAreaView.getFilters()));
            filterList.add(new RegexInputFilter(props.regex));
            textAreaView.setFilters(filterList.toArray(new InputFilter[]{}));
        }
        // Phone fields get a key listener that reports TYPE_CLASS_PHONE and accepts only digits
        // and space; the grouping into 3-4-4 digits happens in afterTextChanged.
        if (props.phone) {
            textAreaView.setKeyListener(new NumberKeyListener() {
                private transient IpChange $ipChange;

                @Override
                public int getInputType() {
                    if (AndroidInstantRuntime.support($ipChange, "-806028244")) {
                        return ((Integer) $ipChange.ipc$dispatch("-806028244", new Object[]{this})).intValue();
                    }
                    return InputType.TYPE_CLASS_PHONE;
                }

                @Override // android.text.method.NumberKeyListener
                protected char[] getAcceptedChars() {
                    if (AndroidInstantRuntime.support($ipChange, "-1055778537")) {
                        return (char[]) $ipChange.ipc$dispatch("-1055778537", new Object[]{this});
                    }
                    return "0123456789 ".toCharArray();
                }
            });
            logDebug("---input-method---applyInputType-----------------------------------------------");
            logDebug("---input-method---inputType--" + inputType);
        }
    }

    /**
     * Limits the field to 18 characters: digits anywhere, and 'x' or 'X' only at the last
     * position. The returned builder always replaces the proposed text, so characters that do not
     * pass are dropped, not rejected as a whole.
     */
    public static class IdCardInputFilter implements InputFilter {
        private static transient IpChange $ipChange;

        IdCardInputFilter() {
        }

        @Override // android.text.InputFilter
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (AndroidInstantRuntime.support($ipChange, "-601061858")) {
                return (CharSequence) $ipChange.ipc$dispatch("-601061858", new Object[]{this, source, start, end, dest, dstart, dend});
            }

            final int length = 18;
            // kept is the number of existing characters left after the edit removes dest[dstart,
            // dend). remaining caps the insertion at the room left; if the field is full, it is
            // zero or negative and the loop adds nothing. Example: dest holds 10 characters,
            // nothing selected, and "12a4" is pasted; kept 10, remaining 4, giving "124".
            final int kept = dest.length() - (dend - dstart);
            int remaining = Math.min(end - start, length - kept);

            final StringBuilder sb = new StringBuilder();
            for (int i = start; i < start + remaining; i++) {
                final char c = source.charAt(i);
                if ((c >= '0') && (c <= '9')) {
                    // An 'x' is accepted only when it would become character 18; for example, kept
                    // 17 and source "X" gives 17 + 0 == 17, so it is appended, while at kept 5 it
                    // is dropped.
                    sb.append(c);
                } else if (kept + sb.length() == length - 1) {
                    // only the last character may be an 'x' or 'X'
                    if (c == 'x' || c == 'X') {
                        sb.append(c);
                    }
                }
            }

            return sb;
        }
    }

    public static class RegexInputFilter implements InputFilter {
        private static transient IpChange $ipChange;

        /**
         * Compiled once in the constructor; an invalid regex makes Pattern.compile throw there,
         * during applyInputType.
         */
        Pattern pattern;

        RegexInputFilter(String regex) {
            pattern = Pattern.compile(regex);
        }

        @Override // android.text.InputFilter
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (AndroidInstantRuntime.support($ipChange, "-980160084")) {
                return (CharSequence) $ipChange.ipc$dispatch("-980160084", new Object[]{this, source, start, end, dest, dstart, dend});
            }
            try {
                // Tests the text as it would be after the edit. The input is kept only if
                // a match is found and the matcher reached the end of that string; otherwise, or
                // on an exception, "" rejects it.
                String matchString = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                Matcher matcher = pattern.matcher(matchString);
                if (matcher.find() && matcher.hitEnd()) {
                    // Returning source unchanged keeps the edit as proposed, spans included.
                    // Example: dest "ab" with the caret at 2 and source "c" tests the string
                    // "abc".
                    return source;
                }
            } catch (Throwable e) {
                KbdLog.e("error occur while filter input by regex:" + pattern.pattern() + " input=" + source, e);
            }
            return "";
        }
    }

    private void bindListeners(final MistTextAreaView textAreaView, final RenderNode node) {
        if (AndroidInstantRuntime.support($ipChange, "-1963891781")) {
            $ipChange.ipc$dispatch("-1963891781", new Object[]{this, textAreaView, node});
            return;
        }
        // Every listener below captures this view, node and properties object, so a reused view
        // reports to the node it was most recently rendered for.
        if (textAreaView == null) {
            return;
        }

        final TextInputProperties properties = (TextInputProperties) node.getProps();
        final MistContext itemContext = node.getMistContext();

        textAreaView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private transient IpChange $ipChange;

            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (AndroidInstantRuntime.support($ipChange, "-2091486883")) {
                    $ipChange.ipc$dispatch("-2091486883", new Object[]{this, view, hasFocus});
                    return;
                }
                KbdLog.d("Mist.Event." + (hasFocus ? "onFocus" : "onBlur"));
                if (hasFocus) {
                    // Posted so that the selection and cursor sync run after the focus change has
                    // finished processing; both syncs do nothing unless their pending flags are
                    // still set.
                    textAreaView.post(new Runnable() {
                        private transient IpChange $ipChange;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (AndroidInstantRuntime.support($ipChange, "-1511679770")) {
                                $ipChange.ipc$dispatch("-1511679770", new Object[]{this});
                                return;
                            }
                            syncSelection(textAreaView, properties);
                            syncCursor(textAreaView, properties);
                        }
                    });
                }
                // The item in the node's MistContext hears about the focus change before the
                // template's on-focus or on-blur event is fired.
                itemContext.item.onFocusChange(view, hasFocus);
                String eventName = hasFocus ? EVENT_FOCUS : EVENT_BLUR;
                dispatchEvent(node, eventName, (MistTextAreaView) view, null);
            }
        });

        // Removes the watcher from an earlier render of a reused view, so only this node's watcher
        // reacts to edits.
        textAreaView.clearTextWatcher();
        textAreaView.setTextWatcher(new TextWatcher() {
            private transient IpChange $ipChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (AndroidInstantRuntime.support($ipChange, "213320674")) {
                    $ipChange.ipc$dispatch("213320674", new Object[]{this, s, start, count, after});
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AndroidInstantRuntime.support($ipChange, "-1720583806")) {
                    $ipChange.ipc$dispatch("-1720583806", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                } else {
                    // Records only the characters just inserted, which dispatchEvent later reports
                    // as "char". Example: typing "a" at offset 3 gives start 3, count 1, so "a"; a
                    // pure deletion has count 0 and gives "".
                    properties.inputChar = s.subSequence(start, count + start).toString();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String input;
                if (AndroidInstantRuntime.support($ipChange, "1435119873")) {
                    $ipChange.ipc$dispatch("1435119873", new Object[]{this, s});
                    return;
                }
                if (properties.phone) {
                    input = s.toString();
                    // Keeps digits only and regroups them as 3, 4 and 4 separated by spaces,
                    // dropping digits past the eleventh. Example: "13812345678" becomes "138 1234
                    // 5678"; "1381" becomes "138 1"; 3 digits or fewer stay as they are.
                    String _input = input.replaceAll("[^0-9]+", "");
                    if (_input.length() > 3) {
                        if (_input.length() <= 7) {
                            _input = _input.substring(0, 3) + " " + _input.substring(3, Math.min(_input.length(), 7));
                        } else {
                            _input = _input.substring(0, 3) + " " + _input.substring(3, 7) + " " + _input.substring(7, Math.min(_input.length(), 11));
                        }
                    }

                    if (!_input.equals(input)) {
                        // Rewrites the field with the formatted text and returns without storing
                        // or dispatching; the store and the on-input event happen on the pass
                        // where the text already matches its formatted form.
                        s.replace(0, s.length(), _input);
                        return;
                    }
                    textAreaView.storeText(input);
                } else {
                    // restoreText returns the last text stored on the view; an edit that leaves
                    // the text equal to it produces no store and no event.
                    final String oldValue = textAreaView.restoreText();
                    final String newValue = input = s.toString();

                    // Don't react to self-made text change.
                    if (TextUtils.equals(newValue, oldValue)) {
                        return;
                    }

                    final String temp = input;
                    textAreaView.storeText(temp);
                }

                // While a template value is still waiting to be applied, edits update the stored
                // text but do not fire on-input.
                if (!properties.valuePending) {
                    dispatchEvent(node, EVENT_INPUT, textAreaView, null);
                }
            }
        });

        textAreaView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            private transient IpChange $ipChange;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (AndroidInstantRuntime.support($ipChange, "-201288545")) {
                    return ((Boolean) $ipChange.ipc$dispatch("-201288545", new Object[]{this, v, Integer.valueOf(actionId), event})).booleanValue();
                }
                // Returning true consumes the action without firing on-confirm; this happens when
                // confirmHold is set or for action id 0, which is EditorInfo.IME_NULL. Otherwise
                // on-confirm fires and false lets the view's default action handling continue.
                if (properties.confirmHold || actionId == 0) {
                    return true;
                }

                dispatchEvent(node, EVENT_CONFIRM, (MistTextAreaView) v, null);
                return false;
            }
        });
    }

    private void syncSelection(MistTextAreaView textAreaView, TextInputProperties properties) {
        if (AndroidInstantRuntime.support($ipChange, "1365003874")) {
            $ipChange.ipc$dispatch("1365003874", new Object[]{this, textAreaView, properties});
            return;
        }
        // Acts only when both start and end are pending. Both flags are cleared before the range
        // check, so a range with start greater than end is dropped and not retried.
        if (!properties.selectionStartPending || !properties.selectionEndPending) {
            return;
        }

        properties.selectionStartPending = false;
        properties.selectionEndPending = false;

        if (properties.selectionStart > properties.selectionEnd) {
            return;
        }

        final int oldSelectionStart = textAreaView.restoreAttrSelectionStart();
        final int oldSelectionEnd = textAreaView.restoreAttrSelectionEnd();

        // Stored values are compared with the requested ones, so a range already applied is not
        // pushed to the view again. Example: stored (2, 5) and requested (2, 7) store and apply
        // (2, 7); stored (2, 5) and requested (2, 5) do nothing.
        final boolean selectionStartChanged = oldSelectionStart != properties.selectionStart;
        final boolean selectionEndChanged = oldSelectionEnd != properties.selectionEnd;

        if (!selectionStartChanged && !selectionEndChanged) {
            return;
        }

        int selectionStart = oldSelectionStart;
        int selectionEnd = oldSelectionEnd;

        if (selectionStartChanged) {
            selectionStart = properties.selectionStart;
        }

        if (selectionEndChanged) {
            selectionEnd = properties.selectionEnd;
        }

        textAreaView.storeAttrSelectionStart(selectionStart);
        textAreaView.storeAttrSelectionEnd(selectionEnd);

        textAreaView.updateSelection(selectionStart, selectionEnd);
    }

    private void syncCursor(MistTextAreaView textAreaView, TextInputProperties properties) {
        if (AndroidInstantRuntime.support($ipChange, "1623023134")) {
            $ipChange.ipc$dispatch("1623023134", new Object[]{this, textAreaView, properties});
            return;
        }
        // Clears the pending flag first, so a cursor request is applied at most once even when the
        // stored cursor already matches it.
        if (!properties.cursorPending) {
            return;
        }
        properties.cursorPending = false;

        final int oldCursor = textAreaView.restoreAttrCursor();
        final boolean cursorChanged = oldCursor != properties.cursor;

        if (!cursorChanged) {
            return;
        }

        textAreaView.storeAttrCursor(properties.cursor);

        textAreaView.updateCursor(properties.cursor);
    }

    /**
     * Sends eventName to the node with the argument {detail: {...}}. detail gets value from the
     * view's stored text, with null turned into ""; then the extra entries, which can overwrite
     * value; then "action" from confirmTypeKey for on-confirm or "char" from inputChar for
     * on-input, which override any extra key of the same name.
     */
    private void dispatchEvent(final RenderNode node, String eventName, MistTextAreaView textAreaView, Map<String, Object> extra) {
        if (AndroidInstantRuntime.support($ipChange, "431777481")) {
            $ipChange.ipc$dispatch("431777481", new Object[]{this, node, eventName, textAreaView, extra});
            return;
        }
        final TemplateObject arg = new TemplateObject();
        final TemplateObject detail = new TemplateObject();
        arg.put("detail", detail);
        if (textAreaView != null) {
            final String value = textAreaView.restoreText();
            detail.put("value", value != null ? value : "");

            logDebug("---value---createEventDetail---------------------------------------------------");
            logDebug("---value---value---" + value);
        }
        if (extra != null) {
            detail.putAll(extra);
        }
        if (EVENT_CONFIRM.equals(eventName)) {
            final String action = ((TextInputProperties) node.getProps()).confirmTypeKey;
            detail.put("action", action);
        } else if (EVENT_INPUT.equals(eventName)) {
            final String chars = ((TextInputProperties) node.getProps()).inputChar;
            detail.put("char", chars);
        }

        node.triggerEvent(eventName, arg);
    }

    private void applyState(MistTextAreaView textAreaView, TextInputProperties properties) {
        if (AndroidInstantRuntime.support($ipChange, "2025256210")) {
            $ipChange.ipc$dispatch("2025256210", new Object[]{this, textAreaView, properties});
            return;
        }
        // Value goes first so that the selection and cursor that follow are applied against the
        // new text.
        syncValue(textAreaView, properties);

        syncSelection(textAreaView, properties);

        syncCursor(textAreaView, properties);
    }

    private void syncValue(MistTextAreaView textAreaView, TextInputProperties properties) {
        if (AndroidInstantRuntime.support($ipChange, "-341379449")) {
            $ipChange.ipc$dispatch("-341379449", new Object[]{this, textAreaView, properties});
        } else if (!properties.valuePending) {
        } else {
            String old = textAreaView.restoreAttrValue();
            final String value = properties.value;
            // Clears the pending flag whether or not the text changes. When it is equal to the
            // stored attribute value, the view text is left alone, even if the user has since
            // typed something else.
            final boolean valueEqual = value.equals(old);
            if (valueEqual) {
                properties.valuePending = false;
                return;
            }
            textAreaView.storeAttrValue(value);
            // The second argument passes true only when no cursor update is pending, so a pending
            // cursor request can place the caret itself in syncCursor.
            textAreaView.updateText(value, !properties.cursorPending);
            properties.valuePending = false;
        }
    }

    private static void logDebug(String msg) {
        if (AndroidInstantRuntime.support($ipChange, "642988671")) {
            $ipChange.ipc$dispatch("642988671", new Object[]{msg});
        } else if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
