/*
 * Builds ObjectAnimators for view properties whose value is a PointF, covering scale and
 * translation. getProperty looks the parameter up in sPropertyMap. parseFromToValue resolves a
 * start and end PointF from from, to and by, with the view's current point as the default. valueOf
 * animates target between them through a linear TypeEvaluator. Scale takes single numbers applied
 * to both axes, translation takes PointF values, and the translation property scales by
 * AnimatorFactory.density on set and divides by it on get.
 */
package com.lorrezo.android.mist.core.animation;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.util.Property;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

import java.util.HashMap;
import java.util.Map;

public class PointValueAnimatorFactory extends AnimatorFactory {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Shared instance; the only state is the static sPropertyMap.
     */
    public static AnimatorFactory INSTANCE = new PointValueAnimatorFactory();
    /**
     * Only scale and translation are put, so any other key returns null from getProperty.
     */
    static Map<AnimatorParameter.Property, Property> sPropertyMap = new HashMap<AnimatorParameter.Property, Property>() {
        {
            put(AnimatorParameter.Property.scale, new Property<View, PointF>(PointF.class, "scale") {
                private transient /* synthetic */ IpChange $ipChange;

                @Override
                public PointF get(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "-1183562896")) {
                        return (PointF) $ipChange.ipc$dispatch("-1183562896", new Object[]{this, view});
                    }
                    // A new PointF is built on each call, so callers may change it without
                    // touching the view.
                    return new PointF(view.getScaleX(), view.getScaleY());
                }

                @Override
                public void set(View view, PointF pointF) {
                    if (AndroidInstantRuntime.support($ipChange, "310636194")) {
                        $ipChange.ipc$dispatch("310636194", new Object[]{this, view, pointF});
                        return;
                    }
                    try {
                        // Both axes are written from the one point. Errors, including a null
                        // point, are logged and not rethrown.
                        view.setScaleX(pointF.x);
                        view.setScaleY(pointF.y);
                    } catch (Throwable th) {
                        KbdLog.e("error occur while invoke Property<scale>.set().", th);
                    }
                }
            });
            put(AnimatorParameter.Property.translation, new Property<View, PointF>(PointF.class, "translation") {
                private transient /* synthetic */ IpChange $ipChange;

                @Override
                public PointF get(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "-414392881")) {
                        return (PointF) $ipChange.ipc$dispatch("-414392881", new Object[]{this, view});
                    }
                    // Divides by density so the point is in the unit set takes: translationX 30
                    // with density 3 reads as x 10.
                    return new PointF(view.getTranslationX() / AnimatorFactory.density, view.getTranslationY() / AnimatorFactory.density);
                }

                @Override
                public void set(View view, PointF pointF) {
                    if (AndroidInstantRuntime.support($ipChange, "-1614897117")) {
                        $ipChange.ipc$dispatch("-1614897117", new Object[]{this, view, pointF});
                        return;
                    }
                    try {
                        KbdLog.d("animator point(" + pointF.x + ", " + pointF.y + ").");
                        // Multiplies by density, the inverse of get, so x 10 with density 3 sets
                        // translationX 30.
                        view.setTranslationX(pointF.x * AnimatorFactory.density);
                        view.setTranslationY(pointF.y * AnimatorFactory.density);
                    } catch (Throwable th) {
                        KbdLog.e("error occur while invoke Property<translation>.set().", th);
                    }
                }
            });
        }
    };

    @Override
    protected Property getProperty(AnimatorParameter animatorParameter) {
        if (AndroidInstantRuntime.support($ipChange, "-828672741")) {
            return (Property) $ipChange.ipc$dispatch("-828672741", new Object[]{this, animatorParameter});
        }
        return sPropertyMap.get(animatorParameter.property);
    }

    @Override
    protected Object[] parseFromToValue(AnimatorParameter animatorParameter, Property property) {
        if (AndroidInstantRuntime.support($ipChange, "-1432068894")) {
            return (Object[]) $ipChange.ipc$dispatch("-1432068894", new Object[]{this, animatorParameter, property});
        }
        // Both ends start as separate reads of the current point, so replacing one leaves the
        // other intact. property is dereferenced directly here, so it must not be null.
        PointF fromPoint = (PointF) property.get(animatorParameter.target);
        PointF toPoint = (PointF) property.get(animatorParameter.target);
        // For scale only Numbers are read and the method returns early; for the other properties
        // only PointF values are read. Example: from 1 with by 0.5 gives (1,1) to (1.5,1.5).
        if (animatorParameter.property == AnimatorParameter.Property.scale) {
            // scale accepts a single number applied to both axes
            if ((animatorParameter.from instanceof Number) && (animatorParameter.to instanceof Number)) {
                float fromValue = ((Number) animatorParameter.from).floatValue();
                PointF newFrom = new PointF(fromValue, fromValue);
                float toValue = ((Number) animatorParameter.to).floatValue();
                toPoint = new PointF(toValue, toValue);
                fromPoint = newFrom;
            } else if ((animatorParameter.from instanceof Number) && (animatorParameter.by instanceof Number)) {
                float fromValue = ((Number) animatorParameter.from).floatValue();
                PointF newFrom = new PointF(fromValue, fromValue);
                float byValue = ((Number) animatorParameter.by).floatValue();
                fromPoint = newFrom;
                toPoint = new PointF(newFrom.x + byValue, newFrom.y + byValue);
            } else if ((animatorParameter.by instanceof Number) && (animatorParameter.to instanceof Number)) {
                float toValue = ((Number) animatorParameter.to).floatValue();
                float byValue = ((Number) animatorParameter.by).floatValue();
                fromPoint = new PointF(toValue - byValue, toValue - byValue);
                toPoint = new PointF(toValue, toValue);
            } else if (animatorParameter.from instanceof Number) {
                float fromValue = ((Number) animatorParameter.from).floatValue();
                fromPoint = new PointF(fromValue, fromValue);
            } else if (animatorParameter.to instanceof Number) {
                float toValue = ((Number) animatorParameter.to).floatValue();
                toPoint = new PointF(toValue, toValue);
            } else if (animatorParameter.by instanceof Number) {
                float byValue = ((Number) animatorParameter.by).floatValue();
                toPoint = new PointF(fromPoint.x + byValue, fromPoint.y + byValue);
            }
            // Returns before the debug log below, so only non-scale properties are logged.
            return new Object[]{fromPoint, toPoint};
        } else if ((animatorParameter.from instanceof PointF) && (animatorParameter.to instanceof PointF)) {
            // The parameter's own PointF objects become the animator's start and end values.
            fromPoint = (PointF) animatorParameter.from;
            toPoint = (PointF) animatorParameter.to;
        } else if ((animatorParameter.from instanceof PointF) && (animatorParameter.by instanceof PointF)) {
            fromPoint = (PointF) animatorParameter.from;
            PointF by = (PointF) animatorParameter.by;
            toPoint = new PointF(fromPoint.x + by.x, fromPoint.y + by.y);
        } else if ((animatorParameter.by instanceof PointF) && (animatorParameter.to instanceof PointF)) {
            toPoint = (PointF) animatorParameter.to;
            PointF by = (PointF) animatorParameter.by;
            // Per axis from = to − by: to (30,30) with by (10,0) gives from (20,30).
            fromPoint = new PointF(toPoint.x - by.x, toPoint.y - by.y);
        } else if (animatorParameter.from instanceof PointF) {
            fromPoint = (PointF) animatorParameter.from;
        } else if (animatorParameter.to instanceof PointF) {
            toPoint = (PointF) animatorParameter.to;
        } else if (animatorParameter.by instanceof PointF) {
            PointF by = (PointF) animatorParameter.by;
            // With only by, the end is the current point plus by, so by (5,0) from a current (2,2)
            // ends at (7,2).
            toPoint = new PointF(fromPoint.x + by.x, fromPoint.y + by.y);
        }
        KbdLog.d("animation for '" + animatorParameter.property.name() + "' from:" + fromPoint + " to:" + toPoint);
        return new Object[]{fromPoint, toPoint};
    }

    @Override
    protected ObjectAnimator valueOf(AnimatorParameter animatorParameter, Property property, Object[] fromTo) {
        if (AndroidInstantRuntime.support($ipChange, "-1371737325")) {
            return (ObjectAnimator) $ipChange.ipc$dispatch("-1371737325", new Object[]{this, animatorParameter, property, fromTo});
        }
        // Interpolates x and y linearly with fraction; at fraction 0.25 from (0,0) to (8,4) it
        // yields (2,1).
        return ObjectAnimator.ofObject(animatorParameter.target, property, new TypeEvaluator<PointF>() {
            private transient /* synthetic */ IpChange $ipChange;
            // This one PointF is filled and returned on every evaluate call, so each result is
            // overwritten by the next. The scale and translation setters read its x and y at once,
            // so they are not affected.
            PointF mPoint = new PointF();

            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                if (AndroidInstantRuntime.support($ipChange, "1151066153")) {
                    return (PointF) $ipChange.ipc$dispatch("1151066153", new Object[]{this, Float.valueOf(fraction), startValue, endValue});
                }
                float x = startValue.x + (endValue.x - startValue.x) * fraction;
                float y = startValue.y + fraction * (endValue.y - startValue.y);
                if (this.mPoint != null) {
                    this.mPoint.set(x, y);
                    return this.mPoint;
                }
                return new PointF(x, y);
            }
        }, new PointF[]{(PointF) fromTo[0], (PointF) fromTo[1]});
    }
}
