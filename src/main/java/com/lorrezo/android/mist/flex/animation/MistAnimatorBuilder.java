/*
 * Turns a JSON animation description into Android animators that all run on one shared
 * MistAnimatorSet. setConfig copies duration, easing, delay and transform origin onto that set.
 * Each addAction call looks up a builder by action name and appends the animators that builder
 * returns. build then passes everything collected so far to playTogether. Builders read the target
 * value from the JSON array and convert numbers to pixels for dimensions and translations. Width
 * and height are animated by rewriting the target's layout parameters on every frame rather than
 * through a view property.
 */
package com.lorrezo.android.mist.flex.animation;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorrezo.android.mist.flex.node.FlexDimension;
import com.lorrezo.android.mist.flex.node.container.MistContainerView;
import com.lorrezo.android.mist.util.FlexParseUtil;
import com.lorrezo.android.mist.util.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动画构建器
 * 
 */
public class MistAnimatorBuilder {

    /**
     * Each side has its own bit, so a two-word origin combines into one key; "left top" is 0x8 |
     * 0x4 = 0xC.
     */
    private static int FLAG_LEFT = 0x8;
    private static int FLAG_TOP = 0x4;
    private static int FLAG_RIGHT = 0x2;
    private static int FLAG_BOTTOM = 0x1;
    /**
     * Maps origin keywords to side flags; words missing from this map contribute nothing to the
     * combined flag.
     */
    private static HashMap<String, Integer> sideFlags;

    static {
        sideFlags = new HashMap<String, Integer>() {{
            put("left", FLAG_LEFT);
            put("top", FLAG_TOP);
            put("right", FLAG_RIGHT);
            put("bottom", FLAG_BOTTOM);
        }};
    }

    /**
     * Pivot as (x, y) fractions of the view size, keyed by ORed side flags; "right bottom" is 0x2
     * | 0x1 = 0x3 and gives (1, 1). Opposite pairs such as "left right" (0xA) have no entry, and
     * neither does a flag of 0, so those origins fall through to numeric parsing.
     */
    private static SparseArray<Pair<Float, Float>> pivotPercents = new SparseArray<Pair<Float, Float>>() {{
        put(FLAG_LEFT, new Pair<>(0f, 0.5f));
        put(FLAG_TOP, new Pair<>(0.5f, 0f));
        put(FLAG_RIGHT, new Pair<>(1f, 0.5f));
        put(FLAG_BOTTOM, new Pair<>(0.5f, 1f));
        put(FLAG_LEFT | FLAG_TOP, new Pair<>(0f, 0f));
        put(FLAG_TOP | FLAG_RIGHT, new Pair<>(1f, 0f));
        put(FLAG_RIGHT | FLAG_BOTTOM, new Pair<>(1f, 1f));
        put(FLAG_BOTTOM | FLAG_LEFT, new Pair<>(0f, 1f));
    }};

    /**
     * Action name to builder. "rotate" and "rotateZ" both drive the 2D "rotation" property, and
     * "scale"/"scale3d" and "translate"/"translate3d" share one multi-axis builder each. addAction
     * ignores any name not in this map.
     */
    private static Map<String, ActionBuilder> actionBuilders = new HashMap<String, ActionBuilder>() {{
        put("opacity", new CommonActionBuilder("alpha"));
        put("backgroundColor", new BackgroundColorActionBuilder("backgroundColor"));
        put("width", new WidthActionBuilder());
        put("height", new HeightActionBuilder());
        put("top", new CommonDimensionActionBuilder("top"));
        put("left", new CommonDimensionActionBuilder("left"));
        put("bottom", new CommonDimensionActionBuilder("bottom"));
        put("right", new CommonDimensionActionBuilder("right"));
        put("rotate", new RotateActionBuilder("rotation"));
        put("rotateX", new RotateActionBuilder("rotationX"));
        put("rotateY", new RotateActionBuilder("rotationY"));
        put("rotateZ", new RotateActionBuilder("rotation"));
        put("scale", new ScaleActionBuilder());
        put("scaleX", new CommonActionBuilder("scaleX"));
        put("scaleY", new CommonActionBuilder("scaleY"));
        put("scaleZ", new CommonActionBuilder("scaleZ"));
        put("scale3d", new ScaleActionBuilder());
        put("translate", new TranslateActionBuilder());
        put("translateX", new CommonActionBuilder("translationX"));
        put("translateY", new CommonActionBuilder("translationY"));
        put("translateZ", new CommonActionBuilder("translationZ"));
        put("translate3d", new TranslateActionBuilder());

    }};

    /**
     * Holds the timing, the pivot and every collected animator; build returns this same instance.
     */
    private MistAnimatorSet animatorSet;
    /**
     * Animators appended by each addAction call; build passes them to playTogether, so the order
     * of actions does not set the order of playback.
     */
    private List<Animator> animators;

    public MistAnimatorBuilder() {
        animatorSet = new MistAnimatorSet();
        animators = new ArrayList<>();
    }

    /**
     * If "duration" or "delay" is absent, getIntValue yields 0, and a missing "timeFunction" maps
     * to linear. A null config leaves the set unchanged.
     */
    public void setConfig(JSONObject config) {
        if (config != null) {
            animatorSet.setDuration(config.getIntValue("duration"));
            animatorSet.setInterpolator(createInterpolator(config.getString("timeFunction")));
            animatorSet.setStartDelay(config.getIntValue("delay"));
            String origin = config.getString("transformOrigin");
            if (!TextUtils.isEmpty(origin)) {
                applyTransformOrigin(origin);
            }
        }
    }

    /**
     * Tries three steps in order: a keyword combination found in pivotPercents; a return with no
     * pivot if either of the first two parts parses as a plain number; and finally the first two
     * parts parsed as x and y dimensions.
     */
    private void applyTransformOrigin(String origin) {
        // Runs of whitespace count as one separator, so "left   top" gives two parts, but a
        // leading space produces an empty first part.
        String[] parts = origin.split("\\s+");

        if (parts.length > 0) {
            // Repeated words leave the flag unchanged ("left left" is still 0x8). If no keyword
            // matches, flag stays 0, which has no entry, and parsing continues below.
            int flag = 0;
            for (String part : parts) {
                if (sideFlags.get(part) != null) {
                    flag |= sideFlags.get(part);
                }
            }
            // A single keyword works as well: "top" alone gives 0x4, which maps to (0.5, 0) and
            // centres the pivot horizontally.
            if (pivotPercents.get(flag) != null) {
                animatorSet.setPivotXPercent(pivotPercents.get(flag).first);
                animatorSet.setPivotYPercent(pivotPercents.get(flag).second);
                return;
            }
        }

        // plain numbers without a unit are not accepted as an origin
        if (parts.length > 0) {
            // A result other than the NaN fallback means the part is a unitless number such as
            // "50", so the method exits without setting any pivot.
            if (!Float.isNaN(ValueUtils.parseFloat(parts[0], Float.NaN))) {
                return;
            }

            if (parts.length > 1 && !Float.isNaN(ValueUtils.parseFloat(parts[1], Float.NaN))) {
                return;
            }
        }

        // Only origins with at least two parts get this far. A lone non-keyword part such as "50%"
        // sets nothing.
        if (parts.length > 1 && parts[0] != null && parts[1] != null) {
            FlexDimension pivotX = FlexParseUtil.parseDimension(parts[0], FlexDimension.UNDEFINED(), true);
            FlexDimension pivotY = FlexParseUtil.parseDimension(parts[1], FlexDimension.UNDEFINED(), true);
            // type 2: percent, type 1: point
            if (pivotX.type == 2) {
                // For example, "25%" gives 25 / 100 = 0.25 of the view's size.
                animatorSet.setPivotXPercent(pivotX.value / 100.0F);
            } else if (pivotX.type == 1) {
                // Point values are converted to pixels with the screen density and set as an
                // absolute pivot. Any other type leaves this axis unchanged.
                animatorSet.setPivotX(pivotX.getValuePx(FlexParseUtil.getDensity()));
            }

            if (pivotY.type == 2) {
                animatorSet.setPivotYPercent(pivotY.value / 100.0F);
            } else if (pivotY.type == 1) {
                animatorSet.setPivotY(pivotY.getValuePx(FlexParseUtil.getDensity()));
            }
        }

    }

    /**
     * Maps CSS timing-function names to interpolators. "ease" and "ease-out" both decelerate, and
     * null, empty or unknown names fall back to linear.
     */
    private Interpolator createInterpolator(String timeFunct) {
        switch (timeFunct == null ? "" : timeFunct) {
            case "linear":
                return new LinearInterpolator();
            case "ease":
                return new DecelerateInterpolator();
            case "ease-in":
                return new AccelerateInterpolator();
            case "ease-in-out":
                return new AccelerateDecelerateInterpolator();
            case "ease-out":
                return new DecelerateInterpolator();
            case "step-start":
                // Every input maps to 1, so the property jumps to its end value as soon as the
                // animation starts.
                return new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return 1;
                    }
                };
            case "step-end":
                // Holds the start value until the input is exactly 1.0, then jumps to the end
                // value.
                return new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return input == 1.0 ? 1 : 0;
                    }
                };
            default:
                return new LinearInterpolator();
        }
    }

    /**
     * Returns this so calls can be chained. Most builders read element 0 of actionValue without
     * checking its size, so those actions need a non-empty array.
     */
    public MistAnimatorBuilder addAction(String type, JSONArray actionValue, View target) {
        if (actionBuilders.get(type) != null) {
            animators.addAll(actionBuilders.get(type).build(actionValue, target));
        }
        return this;
    }

    public MistAnimatorSet build() {
        animatorSet.playTogether(animators);
        return animatorSet;
    }

    /**
     * Builds zero or more animators for one action; some implementations read starting values from
     * the target at build time.
     */
    private interface ActionBuilder {
        List<? extends Animator> build(JSONArray actionValue, View target);
    }

    /**
     * Animates the named float property to element 0. Only "alpha" captures an explicit start
     * value from the target; every other property gets just the end value, so ObjectAnimator reads
     * the start from the property when it begins.
     */
    public static class CommonActionBuilder implements ActionBuilder {
        String propertyName;

        CommonActionBuilder(String propName) {
            this.propertyName = propName;
        }

        @Override
        public List<ObjectAnimator> build(JSONArray actionValue, View target) {
            ObjectAnimator animator = new ObjectAnimator();
            animator.setPropertyName(propertyName);
            // NaN means no start value has been captured.
            float baseValue = Float.NaN;
            switch (propertyName) {
                case "alpha":
                    // If the view's alpha is 1.0 and the action is opacity [0.3], the animation
                    // runs 1.0 → 0.3, with the start read now rather than when playback begins.
                    baseValue = target.getAlpha();
                    break;
            }
            if (Float.isNaN(baseValue)) {
                animator.setFloatValues(actionValue.getFloat(0));
            } else {
                animator.setFloatValues(baseValue, actionValue.getFloat(0));
            }

            List<ObjectAnimator> animators = new ArrayList<>();
            animators.add(animator);
            return animators;
        }
    }

    /**
     * Always supplies both values, starting from the view's angle at build time.
     */
    public static class RotateActionBuilder implements ActionBuilder {
        String propertyName;

        RotateActionBuilder(String propName) {
            this.propertyName = propName;
        }

        @Override
        public List<ObjectAnimator> build(JSONArray actionValue, View target) {
            ObjectAnimator animator = new ObjectAnimator();
            animator.setPropertyName(propertyName);
            float baseValue;
            switch (propertyName) {
                case "rotationX":
                    baseValue = target.getRotationX();
                    break;
                case "rotationY":
                    baseValue = target.getRotationY();
                    break;
                default:
                    baseValue = target.getRotation();
                    break;

            }
            // If the view sits at 10 and the action is rotate [90], the animation runs 10 → 90;
            // the value is an absolute angle, not an increment.
            animator.setFloatValues(baseValue, actionValue.getFloat(0));

            List<ObjectAnimator> animators = new ArrayList<>();
            animators.add(animator);
            return animators;
        }
    }

    /**
     * Uses an ARGB evaluator so each colour channel blends separately instead of the packed int
     * being counted up.
     */
    public static class BackgroundColorActionBuilder implements ActionBuilder {
        String propertyName;

        BackgroundColorActionBuilder(String propertyName) {
            this.propertyName = propertyName;
        }

        @Override
        public List<ObjectAnimator> build(JSONArray actionValue, View target) {
            ObjectAnimator animator = new ObjectAnimator();
            animator.setPropertyName(propertyName);

            // Stays 0 when element 0 is neither an Integer nor a String.
            int targetColor = 0x00000000;
            if (actionValue.get(0) instanceof Integer) {
                targetColor = actionValue.getInteger(0);
            } else if (actionValue.get(0) instanceof String) {
                targetColor = FlexParseUtil.getHtmlColor(actionValue.getString(0), true);
            }

            // Starts from the current colour only when the background is a ColorDrawable;
            // otherwise only the end value is given and the animator supplies the start.
            if (target.getBackground() instanceof ColorDrawable) {
                animator.setIntValues(((ColorDrawable) target.getBackground().mutate()).getColor(), targetColor);
            } else {
                animator.setIntValues(targetColor);
            }

            animator.setEvaluator(new ArgbEvaluator());

            List<ObjectAnimator> animators = new ArrayList<>();
            animators.add(animator);
            return animators;
        }
    }

    /**
     * Animates an int edge property (top, left, bottom or right) to a pixel value. Numbers are
     * scaled by density; strings go through the dimension parser.
     */
    public static class CommonDimensionActionBuilder implements ActionBuilder {

        String propertyName;

        CommonDimensionActionBuilder(String propertyName) {
            this.propertyName = propertyName;
        }

        @Override
        public List<ObjectAnimator> build(JSONArray actionValue, View target) {
            ObjectAnimator animator = new ObjectAnimator();
            animator.setPropertyName(propertyName);

            // Stays 0 if element 0 is neither a Number nor a String.
            int value = 0;

            if (actionValue.get(0) instanceof Number) {
                // For example, 10 at density 2.5 gives round(25.0) = 25 px, and 10.1 gives
                // round(25.25) = 25.
                value = Math.round(actionValue.getFloatValue(0) * FlexParseUtil.getDensity());
            } else if (actionValue.get(0) instanceof String) {
                value = FlexParseUtil.parseDimension(actionValue.getString(0), FlexDimension.UNDEFINED(), true).getValuePx(FlexParseUtil.getDensity());
            }
            // Gives only the end value; the start comes from the property when the animation
            // begins.
            animator.setIntValues(value);

            List<ObjectAnimator> animators = new ArrayList<>();
            animators.add(animator);
            return animators;
        }
    }

    /**
     * Animates width by moving the layout params' left and right edges around the pivot, not
     * through a view property.
     */
    public static class WidthActionBuilder implements ActionBuilder {

        private WidthActionBuilder() {
        }

        @Override
        public List<MistValueAnimator> build(JSONArray actionValue, View target) {
            int value = 0;

            List<MistValueAnimator> animators = new ArrayList<>();

            if (actionValue.get(0) instanceof Number) {
                value = Math.round(actionValue.getFloatValue(0) * FlexParseUtil.getDensity());
            } else if (actionValue.get(0) instanceof String) {
                value = FlexParseUtil.parseDimension(actionValue.getString(0), FlexDimension.UNDEFINED(), true).getValuePx(FlexParseUtil.getDensity());
            }

            // Effectively final copy that the target listener can capture.
            int finalWidth = value;
            MistValueAnimator animator = new MistValueAnimator();
            animator.setOnTargetSetListener(new MistValueAnimator.OnTargetSetListener() {
                @Override
                public void onTargetSet(View target) {
                    // The start value is the view's laid-out width at the moment MistValueAnimator
                    // reports its target, so the animation runs from the current width to the
                    // requested one.
                    animator.setIntValues(target.getWidth(), finalWidth);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                // Captured from params.width() on the first frame and kept for the listener's
                // lifetime, so a rerun measures the pivot against the same base.
                private int baseWidth = Integer.MIN_VALUE;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    MistValueAnimator anim = (MistValueAnimator) animation;
                    View target = anim.getTarget();
                    MistContainerView.LayoutParams params = (MistContainerView.LayoutParams) target.getLayoutParams();

                    if (baseWidth == Integer.MIN_VALUE) {
                        baseWidth = params.width();
                    }

                    // Pivot as a fraction of the base width; a pivot of 50 px on a base of 200
                    // gives 0.25.
                    float originXPers = (float) target.getPivotX() / baseWidth;
                    // The shrink for this frame, measured from the current laid-out width. With
                    // width 200 and an animated value of 160 the offset is 40: left moves in by
                    // 0.25·40 = 10 and right by 0.75·40 = 30. The compound assignments cast back
                    // to int, truncating fractions.
                    int offset = target.getWidth() - value;
                    params.left += originXPers * offset;
                    params.right -= (1f - originXPers) * offset;
                    // Setting the params again makes the view request a new layout with the moved
                    // edges.
                    anim.getTarget().setLayoutParams(params);
                }
            });
            animators.add(animator);
            return animators;
        }
    }

    /**
     * Height counterpart of the width builder, moving the top and bottom edges around pivotY.
     */
    public static class HeightActionBuilder implements ActionBuilder {

        private HeightActionBuilder() {
        }

        @Override
        public List<MistValueAnimator> build(JSONArray actionValue, View target) {
            int value = 0;

            List<MistValueAnimator> animators = new ArrayList<>();

            if (actionValue.get(0) instanceof Number) {
                value = Math.round(actionValue.getFloatValue(0) * FlexParseUtil.getDensity());
            } else if (actionValue.get(0) instanceof String) {
                value = FlexParseUtil.parseDimension(actionValue.getString(0), FlexDimension.UNDEFINED(), true).getValuePx(FlexParseUtil.getDensity());
            }

            int finalHeight = value;
            MistValueAnimator animator = new MistValueAnimator();
            animator.setOnTargetSetListener(new MistValueAnimator.OnTargetSetListener() {
                @Override
                public void onTargetSet(View target) {
                    animator.setIntValues(target.getHeight(), finalHeight);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                // Base height, captured from params.height() on the first frame and then reused.
                private int baseHeight = Integer.MIN_VALUE;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    MistValueAnimator anim = (MistValueAnimator) animation;
                    View target = anim.getTarget();
                    MistContainerView.LayoutParams params = (MistContainerView.LayoutParams) target.getLayoutParams();

                    if (baseHeight == Integer.MIN_VALUE) {
                        baseHeight = params.height();
                    }

                    // A pivotY of 0 keeps the top edge fixed and moves the bottom edge by the
                    // whole offset.
                    float originYPers = (float) target.getPivotY() / baseHeight;
                    int offset = target.getHeight() - value;
                    params.top += originYPers * offset;
                    params.bottom -= (1f - originYPers) * offset;
                    anim.getTarget().setLayoutParams(params);
                }
            });
            animators.add(animator);
            return animators;
        }
    }

    /**
     * Elements 0, 1 and 2 are the x, y and z scale factors. Missing or non-number entries are
     * skipped, so [2] animates scaleX only. Each animator gets just an end value.
     */
    public static class ScaleActionBuilder implements ActionBuilder {

        private ScaleActionBuilder() {
        }

        @Override
        public List<ObjectAnimator> build(JSONArray actionValue, View target) {
            List<ObjectAnimator> animators = new ArrayList<>();
            if (actionValue.size() > 0 && actionValue.get(0) instanceof Number) {
                ObjectAnimator animScaleX = new ObjectAnimator();
                animScaleX.setPropertyName("scaleX");
                animScaleX.setFloatValues(actionValue.getFloatValue(0));
                animators.add(animScaleX);
            }

            if (actionValue.size() > 1 && actionValue.get(1) instanceof Number) {
                ObjectAnimator animScaleX = new ObjectAnimator();
                animScaleX.setPropertyName("scaleY");
                animScaleX.setFloatValues(actionValue.getFloatValue(1));
                animators.add(animScaleX);
            }

            if (actionValue.size() > 2 && actionValue.get(2) instanceof Number) {
                ObjectAnimator animScaleX = new ObjectAnimator();
                animScaleX.setPropertyName("scaleZ");
                animScaleX.setFloatValues(actionValue.getFloatValue(2));
                animators.add(animScaleX);
            }

            return animators;
        }
    }

    /**
     * Each axis is scaled by density and rounded to whole pixels; [8, -4] at density 2 gives 16
     * and -8 px. Missing or non-number axes are not animated.
     */
    public static class TranslateActionBuilder implements ActionBuilder {

        private TranslateActionBuilder() {
        }

        @Override
        public List<ObjectAnimator> build(JSONArray actionValue, View target) {
            List<ObjectAnimator> animators = new ArrayList<>();
            if (actionValue.size() > 0 && actionValue.get(0) instanceof Number) {
                ObjectAnimator animator = new ObjectAnimator();
                animator.setPropertyName("translationX");
                animator.setFloatValues(Math.round(actionValue.getFloatValue(0) * FlexParseUtil.getDensity()));
                animators.add(animator);
            }

            if (actionValue.size() > 1 && actionValue.get(1) instanceof Number) {
                ObjectAnimator animator = new ObjectAnimator();
                animator.setPropertyName("translationY");
                animator.setFloatValues(Math.round(actionValue.getFloatValue(1) * FlexParseUtil.getDensity()));
                animators.add(animator);
            }

            if (actionValue.size() > 2 && actionValue.get(2) instanceof Number) {
                ObjectAnimator animator = new ObjectAnimator();
                animator.setPropertyName("translationZ");
                animator.setFloatValues(Math.round(actionValue.getFloatValue(2) * FlexParseUtil.getDensity()));
                animators.add(animator);
            }

            return animators;
        }
    }
}
