/*
 * A text view that always draws its text with one of two fonts loaded from the app assets. It uses
 * the bold file when the inherited typeface or a requested style is bold, and the regular file
 * otherwise. Both fonts are loaded once and shared by every instance.
 */
package me.ele.pay.uiv2.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NumTextView extends AppCompatTextView {

    /**
     * Lazily filled process-wide cache. The first load is reused by all later instances, together
     * with boldTypeface.
     */
    private static Typeface regularTypeface;

    private static Typeface boldTypeface;

    public NumTextView(Context context) {
        this(context, null);
    }

    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context);
    }

    private void initTypeface(Context context) {
        boolean isBold = false;
        // This is the typeface the super constructor applied from the XML attributes, so a bold
        // text style in a layout maps to the bold font file.
        final Typeface oldTypeface = getTypeface();
        if (oldTypeface != null && oldTypeface.isBold()) {
            isBold = true;
        }
        applyFont(context, isBold);
    }

    /**
     * The passed typeface is ignored and only the style picks the file. Only a style exactly equal
     * to BOLD gives bold, so BOLD_ITALIC (3) falls back to the regular font.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        boolean isBold = false;
        if (style == Typeface.BOLD) {
            isBold = true;
        }
        applyFont(getContext(), isBold);
    }

    private void applyFont(Context context, boolean isBold) {
        // Uses the one-argument setTypeface, which this class does not override, so it does not
        // loop back into the override above.
        super.setTypeface(isBold ? loadBoldTypeface(context) : loadRegularTypeface(context));
    }

    private static Typeface loadRegularTypeface(Context context) {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "CSD_R.otf");
        }
        return regularTypeface;
    }

    private static Typeface loadBoldTypeface(Context context) {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "CSD_B.otf");
        }
        return boldTypeface;
    }
}
