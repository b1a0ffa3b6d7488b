/*
 * Builds float ObjectAnimators for single-value view properties. getProperty maps an
 * AnimatorParameter.Property to an android.util.Property through propertyMap. parseFromToValue
 * turns the parameter's from, to and by into a two-element Float array, falling back to the view's
 * current value. valueOf then animates target between those two floats. FactorPropertyWrapper lets
 * translation and rotation be given in another unit by multiplying on set and dividing on get.
 */
package com.lorrezo.android.mist.core.animation;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;

public class DefaultAnimatorFactory extends AnimatorFactory {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Shared instance; the class keeps no per-instance state, only the static propertyMap.
     */
    public static AnimatorFactory INSTANCE = new DefaultAnimatorFactory();
    /**
     * Keys not put here, such as scale and translation, give null from getProperty. The
     * translation wrappers scale by AnimatorFactory.density, so a value of 10 is written to the
     * view as 10 times density.
     */
    static Map<AnimatorParameter.Property, Property<View, Float>> propertyMap = new HashMap<AnimatorParameter.Property, Property<View, Float>>() {
        {
            put(AnimatorParameter.Property.alpha, View.ALPHA);
            put(AnimatorParameter.Property.translationX, new FactorPropertyWrapper(View.TRANSLATION_X, AnimatorFactory.density));
            put(AnimatorParameter.Property.translationY, new FactorPropertyWrapper(View.TRANSLATION_Y, AnimatorFactory.density));
            put(AnimatorParameter.Property.scaleX, View.SCALE_X);
            put(AnimatorParameter.Property.scaleY, View.SCALE_Y);
            // rotation values are given in radians; 57.29578 converts them to degrees
            put(AnimatorParameter.Property.rotation, new FactorPropertyWrapper(View.ROTATION, 57.29578F));
            put(AnimatorParameter.Property.rotationX, new FactorPropertyWrapper(View.ROTATION_X, 57.29578F));
            put(AnimatorParameter.Property.rotationY, new FactorPropertyWrapper(View.ROTATION_Y, 57.29578F));
        }
    };

    @Override
    protected Property getProperty(AnimatorParameter animatorParameter) {
        if (AndroidInstantRuntime.support($ipChange, "-2114179743")) {
            return (Property) $ipChange.ipc$dispatch("-2114179743", new Object[]{this, animatorParameter});
        }
        return propertyMap.get(animatorParameter.property);
    }

    @Override
    protected ObjectAnimator valueOf(AnimatorParameter animatorParameter, Property property, Object[] fromTo) {
        if (AndroidInstantRuntime.support($ipChange, "-1431918707")) {
            return (ObjectAnimator) $ipChange.ipc$dispatch("-1431918707", new Object[]{this, animatorParameter, property, fromTo});
        }
        // Expects fromTo to hold two Float objects, index 0 the start and index 1 the end. The
        // given property decides how each animated float is written to target, so wrapped
        // properties apply their factor on every frame.
        return ObjectAnimator.ofFloat(animatorParameter.target, property, new float[]{((Float) fromTo[0]).floatValue(), ((Float) fromTo[1]).floatValue()});
    }

    @Override
    protected Object[] parseFromToValue(AnimatorParameter animatorParameter, Property property) {
        if (AndroidInstantRuntime.support($ipChange, "445784872")) {
            return (Object[]) $ipChange.ipc$dispatch("445784872", new Object[]{this, animatorParameter, property});
        }
        return parseFloatFromTo(animatorParameter, property);
    }

    /**
     * Both ends start at the property's current value read from target. The first matching rule
     * then overrides them: from and to; from and by (to = from + by); by and to (from = to − by);
     * from alone; to alone; by alone (to = current + by). For example, from 0.5 with by 0.25 gives
     * 0.5 to 0.75, and by 10 with to 30 gives 20 to 30. Values that are not Numbers are ignored,
     * so with none set both ends equal the current value.
     */
    public static Object[] parseFloatFromTo(AnimatorParameter animatorParameter, Property property) {
        if (AndroidInstantRuntime.support($ipChange, "-1662990339")) {
            return (Object[]) $ipChange.ipc$dispatch("-1662990339", new Object[]{animatorParameter, property});
        } else if (property == null) {
            return new Object[]{0, 0};
        } else {
            Float fromValue = (Float) property.get(animatorParameter.target);
            Float toValue = (Float) property.get(animatorParameter.target);
            if ((animatorParameter.from instanceof Number) && (animatorParameter.to instanceof Number)) {
                fromValue = Float.valueOf(((Number) animatorParameter.from).floatValue());
                toValue = Float.valueOf(((Number) animatorParameter.to).floatValue());
            } else if ((animatorParameter.from instanceof Number) && (animatorParameter.by instanceof Number)) {
                fromValue = Float.valueOf(((Number) animatorParameter.from).floatValue());
                toValue = Float.valueOf(fromValue.floatValue() + ((Number) animatorParameter.by).floatValue());
            } else if ((animatorParameter.by instanceof Number) && (animatorParameter.to instanceof Number)) {
                toValue = Float.valueOf(((Number) animatorParameter.to).floatValue());
                fromValue = Float.valueOf(toValue.floatValue() - ((Number) animatorParameter.by).floatValue());
            } else if (animatorParameter.from instanceof Number) {
                fromValue = Float.valueOf(((Number) animatorParameter.from).floatValue());
            } else if (animatorParameter.to instanceof Number) {
                toValue = Float.valueOf(((Number) animatorParameter.to).floatValue());
            } else if (animatorParameter.by instanceof Number) {
                toValue = Float.valueOf(fromValue.floatValue() + ((Number) animatorParameter.by).floatValue());
            }
            // Logs the resolved pair only on this path; the null-property branch above returns
            // without logging.
            KbdLog.d("animation for '" + animatorParameter.property.name() + "' from:" + fromValue + " to:" + toValue);
            return new Object[]{fromValue, toValue};
        }
    }

    /**
     * Adapts a float view property so callers work in a scaled unit: set multiplies the incoming
     * value by factor before writing, and get divides the stored value by factor. With factor
     * 57.29578 on View.ROTATION, get on a view rotated 90 degrees returns about 1.5708. The
     * wrapper reports the wrapped property's name.
     */
    public static class FactorPropertyWrapper extends Property<View, Float> {
        private static transient /* synthetic */ IpChange $ipChange;
        float factor = 1.0f;
        Property<View, Float> wrapped;

        public FactorPropertyWrapper(Property property, float f) {
            super(Float.class, property.getName());
            this.wrapped = property;
            this.factor = f;
        }

        @Override
        public Float get(View view) {
            if (AndroidInstantRuntime.support($ipChange, "568488459")) {
                return (Float) $ipChange.ipc$dispatch("568488459", new Object[]{this, view});
            }
            return Float.valueOf(this.wrapped.get(view).floatValue() / this.factor);
        }

        @Override
        public void set(View view, Float f) {
            if (AndroidInstantRuntime.support($ipChange, "-264406069")) {
                $ipChange.ipc$dispatch("-264406069", new Object[]{this, view, f});
                return;
            }
            try {
                // Any Throwable from the wrapped setter is logged and not rethrown. That includes
                // the one thrown for a null f when it is unboxed.
                this.wrapped.set(view, Float.valueOf(f.floatValue() * this.factor));
            } catch (Throwable th) {
                KbdLog.e("error occur while invoke Property<" + this.wrapped + ">.set().", th);
            }
        }
    }
}
