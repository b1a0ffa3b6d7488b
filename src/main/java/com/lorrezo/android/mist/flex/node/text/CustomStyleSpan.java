/*
 * A text span that sets the paint's typeface for both drawing and measuring, so measured widths
 * match what is drawn. A given typeface is applied as is; without one, the paint's current
 * typeface is re-created with the style flags, such as Typeface.BOLD.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

public class CustomStyleSpan extends MetricAffectingSpan {
	private static transient IpChange $ipChange;

	private final int style;
	private final Typeface typeface;

	public CustomStyleSpan(int style, Typeface typeface) {
		this.style = style;
		this.typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		IpChange ipChange = $ipChange;
		// The guard is inverted here: the local body runs when the runtime does not support this
		// key, otherwise the call is forwarded.
		if (!AndroidInstantRuntime.support(ipChange, "-1510697720")) {
			if (this.typeface == null) {
				// If creating the styled typeface throws, the error is logged and the paint keeps
				// its previous typeface.
				try {
					ds.setTypeface(Typeface.create(ds.getTypeface(), this.style));
				} catch (Throwable e) {
					KbdLog.e("error occur while create styled typeface in updateDrawState.", e);
				}
			} else {
				ds.setTypeface(typeface);
			}
			return;
		}
		ipChange.ipc$dispatch("-1510697720", new Object[]{this, ds});
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		IpChange ipChange = $ipChange;
		if (!AndroidInstantRuntime.support(ipChange, "-964597150")) {
			if (this.typeface == null) {
				try {
					paint.setTypeface(Typeface.create(paint.getTypeface(), this.style));
				} catch (Throwable e) {
					KbdLog.e("error occur while create styled typeface in updateMeasureState.", e);
				}
			} else {
				paint.setTypeface(typeface);
			}
			return;
		}
		ipChange.ipc$dispatch("-964597150", new Object[]{this, paint});
	}
}
