/*
 * Forwards TextView operations to a target that may be a real TextView or another object exposing
 * the same methods. When the target is a view, each method casts it and calls the method directly.
 * Otherwise it looks the method up on the text class by name and parameter types and invokes it
 * reflectively. Unlike the image delegate, none of these methods checks the thread or posts work.
 */
package com.lorrezo.android.mist.delegate;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewDelegate extends ViewDelegate {
    public TextViewDelegate(Object target) {
        super(target);
    }

    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right,
                                                        Drawable bottom) {
        if (isInstanceOfView()) {
            ((TextView) mTarget).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        } else {
            // The four Drawable parameter types must match the reflected signature exactly; on a
            // TextView, a null drawable leaves that side empty.
            invokeMethod(getMethod(getTextClass(), "setCompoundDrawablesWithIntrinsicBounds", new Class[]{
                    Drawable.class,
                    Drawable.class,
                    Drawable.class,
                    Drawable.class
            }), null,
                    left, top, right, bottom);
        }
    }

    public void setSingleLine(boolean bl) {
        if (isInstanceOfView()) {
            ((TextView) mTarget).setSingleLine(bl);
        } else {
            // Primitive parameters are looked up with Boolean.TYPE or Integer.TYPE, because
            // reflection treats boolean.class and Boolean.class as different types; the argument
            // is boxed for the call.
            invokeMethod(getMethod(getTextClass(), "setSingleLine", Boolean.TYPE), null, bl);
        }
    }

    public void setMaxLines(int maxLine) {
        if (isInstanceOfView()) {
            ((TextView) mTarget).setMaxLines(maxLine);
        } else {
            invokeMethod(getMethod(getTextClass(), "setMaxLines", Integer.TYPE), null, maxLine);
        }
    }

    public CharSequence getText() {
        if (isInstanceOfView()) {
            return ((TextView) mTarget).getText();
        } else {
            // This is the only method here that passes CharSequence.class rather than null to
            // invokeMethod, and it returns that call's result as the text.
            return invokeMethod(getMethod(getTextClass(), "getText"), CharSequence.class);
        }
    }

    public void setText(CharSequence text) {
        if (isInstanceOfView()) {
            ((TextView) mTarget).setText(text);
        } else {
            invokeMethod(getMethod(getTextClass(), "setText", CharSequence.class), null, text);
        }
    }

    public void setTextColor(int textColor) {
        if (isInstanceOfView()) {
            ((TextView) mTarget).setTextColor(textColor);
        } else {
            invokeMethod(getMethod(getTextClass(), "setTextColor", Integer.TYPE), null, textColor);
        }
    }

    /**
     * Reflection selects this overload by its ColorStateList parameter type, separately from the
     * int color overload above.
     */
    public void setTextColor(ColorStateList colorStateList) {
        if (isInstanceOfView()) {
            ((TextView) mTarget).setTextColor(colorStateList);
        } else {
            invokeMethod(getMethod(getTextClass(), "setTextColor", ColorStateList.class), null, colorStateList);
        }
    }
}
