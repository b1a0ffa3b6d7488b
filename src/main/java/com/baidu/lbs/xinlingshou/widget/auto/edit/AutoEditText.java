/*
 * Turns an AppCompatEditText into a whole-number field clamped between min and max. init registers
 * one TextWatcher and sets numeric input. After every edit the watcher parses the text and
 * rewrites it to the bound when it falls outside. It then reports the outcome through an optional
 * IAutoEditTextChange callback. setSuggest writes a starting value through the same path, so it
 * triggers the same callback.
 */
package com.baidu.lbs.xinlingshou.widget.auto.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.TypeUtils;

public class AutoEditText extends AppCompatEditText {

	private static transient IpChange $ipChange;

	/**
	 * Field initializers for min, max and textWatcher run after super returns and before init, so
	 * the watcher is already built when init registers it.
	 */
	public AutoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoEditText(Context context) {
		super(context);
		init();
	}

	/**
	 * Defaults give the range 0 to Integer.MAX_VALUE; changing a bound does not re-check the text
	 * already shown, only the next edit does.
	 */
	private int min = 0;
	private int max = Integer.MAX_VALUE;
	private IAutoEditTextChange iAutoEditTextChange;
	/**
	 * afterTextChanged does the checking; the other two callbacks have no local work.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		private static transient IpChange $ipChange;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (AndroidInstantRuntime.support($ipChange, "1477056816")) {
				$ipChange.ipc$dispatch("1477056816", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (AndroidInstantRuntime.support($ipChange, "424666576")) {
				$ipChange.ipc$dispatch("424666576", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
			}
		}

		@Override
		public void afterTextChanged(Editable text) {
			if (AndroidInstantRuntime.support($ipChange, "-1959361805")) {
				$ipChange.ipc$dispatch("-1959361805", new Object[]{this, text});
				return;
			}

			String newString = text.toString();
			// Empty text is reported, not clamped, so the field may stay blank even when min is
			// above 0.
			if (TextUtils.isEmpty(newString)) {
				if (null != iAutoEditTextChange) {
					iAutoEditTextChange.onEmpty();
				}
				return;
			}

			int value = TypeUtils.parseInt(newString);
			if (value > max) {
				// setText re-enters this watcher before returning, so for text "150" with max 99
				// the nested call sees 99, lands in the else branch and fires onOk(99, suggest)
				// before onTooBig(150, 99) below runs.
				setCorrectText(max);
				if (null != iAutoEditTextChange) {
					iAutoEditTextChange.onTooBig(value, max);
				}
			} else if (value < min) {
				// With min 1 and text "0", the field becomes "1"; the nested watcher call fires
				// onOk(1, suggest), then onTooSmall(0, 1) follows.
				setCorrectText(min);
				if (null != iAutoEditTextChange) {
					iAutoEditTextChange.onTooSmall(value, min);
				}
			} else {
				if (null != iAutoEditTextChange) {
					// suggest is passed along unchanged; it is whatever setSuggest last stored, 0
					// by default.
					iAutoEditTextChange.onOk(value, suggest);
				}
			}
		}
	};
	private int suggest;

	private void init() {
		if (AndroidInstantRuntime.support($ipChange, "905361360")) {
			$ipChange.ipc$dispatch("905361360", new Object[]{this});
		} else {
			addTextChangedListener(textWatcher);
			// TYPE_CLASS_NUMBER without the signed flag asks for digit-only input, so the min
			// check matters mainly when min is above 0.
			setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	private void setCorrectText(String text) {
		if (AndroidInstantRuntime.support($ipChange, "-460221675")) {
			$ipChange.ipc$dispatch("-460221675", new Object[]{this, text});
		} else {
			setText(text);
			// Moves the cursor to the end after the rewrite, e.g. after "99" replaces "150" the
			// cursor sits at index 2.
			setSelection(getText().length());
		}
	}

	private void setCorrectText(int value) {
		if (AndroidInstantRuntime.support($ipChange, "-725909928")) {
			$ipChange.ipc$dispatch("-725909928", new Object[]{this, Integer.valueOf(value)});
		} else {
			// Converts the int to its decimal text, e.g. -5 gives "-5"; like the String overload,
			// setText re-runs the watcher.
			setText("" + value);
			setSelection(getText().length());
		}
	}

	public void setEndSelection() {
		if (AndroidInstantRuntime.support($ipChange, "-1452742185")) {
			$ipChange.ipc$dispatch("-1452742185", new Object[]{this});
		} else if (null != getText()) {
			setSelection(getText().length());
		}
	}

	public int getMin() {
		return AndroidInstantRuntime.support($ipChange, "-893465737") ? ((Integer) $ipChange.ipc$dispatch("-893465737", new Object[]{this})).intValue() : this.min;
	}

	public void setMin(int min) {
		if (AndroidInstantRuntime.support($ipChange, "9201011")) {
			$ipChange.ipc$dispatch("9201011", new Object[]{this, Integer.valueOf(min)});
		} else {
			this.min = min;
		}
	}

	public int getMax() {
		return AndroidInstantRuntime.support($ipChange, "-900555995") ? ((Integer) $ipChange.ipc$dispatch("-900555995", new Object[]{this})).intValue() : this.max;
	}

	public void setMax(int max) {
		if (AndroidInstantRuntime.support($ipChange, "-210596987")) {
			$ipChange.ipc$dispatch("-210596987", new Object[]{this, Integer.valueOf(max)});
		} else {
			this.max = max;
		}
	}

	public IAutoEditTextChange getiAutoEditTextChange() {
		return AndroidInstantRuntime.support($ipChange, "1956761516") ? (IAutoEditTextChange) $ipChange.ipc$dispatch("1956761516", new Object[]{this}) : this.iAutoEditTextChange;
	}

	public void setiAutoEditTextChange(IAutoEditTextChange iAutoEditTextChange) {
		if (AndroidInstantRuntime.support($ipChange, "2138905954")) {
			$ipChange.ipc$dispatch("2138905954", new Object[]{this, iAutoEditTextChange});
		} else {
			this.iAutoEditTextChange = iAutoEditTextChange;
		}
	}

	public TextWatcher getTextWatcher() {
		return AndroidInstantRuntime.support($ipChange, "1481119537") ? (TextWatcher) $ipChange.ipc$dispatch("1481119537", new Object[]{this}) : this.textWatcher;
	}

	/**
	 * Only the field is replaced; the watcher that init registered stays attached and the new one
	 * is not added as a listener.
	 */
	public void setTextWatcher(TextWatcher textWatcher) {
		if (AndroidInstantRuntime.support($ipChange, "-920285803")) {
			$ipChange.ipc$dispatch("-920285803", new Object[]{this, textWatcher});
		} else {
			this.textWatcher = textWatcher;
		}
	}

	public int getSuggest() {
		return AndroidInstantRuntime.support($ipChange, "-1304140667") ? ((Integer) $ipChange.ipc$dispatch("-1304140667", new Object[]{this})).intValue() : this.suggest;
	}

	public void setSuggest(int suggest) {
		if (AndroidInstantRuntime.support($ipChange, "749605925")) {
			$ipChange.ipc$dispatch("749605925", new Object[]{this, Integer.valueOf(suggest)});
			return;
		}

		// suggest is stored before the text is set so the onOk fired by the watcher already
		// carries the new value, e.g. setSuggest(5) with range 0 to 99 gives onOk(5, 5).
		this.suggest = suggest;
		setCorrectText(suggest);
	}

	public int getValue() {
		if (AndroidInstantRuntime.support($ipChange, "383824824")) {
			return ((Integer) $ipChange.ipc$dispatch("383824824", new Object[]{this})).intValue();
		}
		try {
			// Falls back to 0 when the text is empty or not a valid int, e.g. "" or "99999999999",
			// which overflows int.
			return Integer.parseInt(getText().toString());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * onTooSmall and onTooBig receive the typed value and the bound it was clamped to; onOk
	 * receives an accepted value and the current suggest.
	 */
	public interface IAutoEditTextChange {
		void onTooSmall(int value, int min);

		void onTooBig(int value, int max);

		void onEmpty();

		void onOk(int value, int suggestNum);
	}
}
